package com.dranevex.interfaces;

/**
 * Callback that reports a chosen background icon option as an integer type code.
 */
public interface OnBackgroundIconOptionClick {

    void onBackgroundIconOptionClicked(int type);

}
