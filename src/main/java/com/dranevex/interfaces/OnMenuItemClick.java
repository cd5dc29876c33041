package com.dranevex.interfaces;

/**
 * Callback that receives the id an IconTextMenuItem was built with when its view is clicked.
 */
public interface OnMenuItemClick {

    void onMenuItemClicked(int itemId);

}
