package com.dranevex.models;

/**
 * One icon of the tertiary bar. The id is what a click reports; its meaning depends on the list
 * the icon came from.
 */
public class BackgroundIconItem {

    private int id;
    private int iconRes;

    public BackgroundIconItem(int id, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }
}
