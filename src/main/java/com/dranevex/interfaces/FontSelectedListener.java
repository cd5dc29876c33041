package com.dranevex.interfaces;

/**
 * Callback that reports a chosen font by its name string.
 */
public interface FontSelectedListener {

    void onFontSelected(String fontName);

}
