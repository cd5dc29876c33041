package com.dranevex.models;

/**
 * One entry of the secondary bottom bar: either a plain option with a name and an icon, or a text
 * template card, in which case getCard() is not null and the name and icon are 0.
 */
public class BottomBarItem {

    private int id;
    private int nameRes;
    private int iconRes;
    private Card card;

    /**
     * A nameRes of 0 means the option shows its icon without a label.
     */
    public BottomBarItem(int id, int nameRes, int iconRes) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public BottomBarItem(int id, Card card) {
        this.id = id;
        this.card = card;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Card getCard() {
        return card;
    }
}
