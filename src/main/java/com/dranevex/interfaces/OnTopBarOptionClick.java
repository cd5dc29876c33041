package com.dranevex.interfaces;

/**
 * Callback that receives TopBarController's BUTTON_DELETE, BUTTON_SAVE or BUTTON_SHARE code.
 */
public interface OnTopBarOptionClick {

    void onTopBarOptionClicked(int option);

}
