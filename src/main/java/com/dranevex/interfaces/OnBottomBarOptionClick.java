package com.dranevex.interfaces;

/**
 * Callback that reports a chosen bottom-bar option as an integer code.
 */
public interface OnBottomBarOptionClick {

    void onBottomBarOptionClicked(int option);

}
