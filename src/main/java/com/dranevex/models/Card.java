package com.dranevex.models;

/**
 * A text template read by Gson from assets/cards.json, so the field names are the JSON keys.
 * style, color, size, alignment and position are words that Utils turns into view settings; font
 * is a file under assets/fonts, image and thumbnail are files under assets/backgrounds.
 */
public class Card {

    private String text;
    private String font;
    private String style;
    private String color;
    private String size;
    private String alignment;
    private String position;
    private String image;
    private String thumbnail;

    public String getText() {
        return text;
    }

    public String getFont() {
        return font;
    }

    public String getStyle() {
        return style;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
