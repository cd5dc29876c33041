package com.dranevex.interfaces;

/**
 * Callback that reports a clicked dialog button, naming it by string.
 */
public interface DialogListener {

    void onDialogButtonClicked(String button);

}
