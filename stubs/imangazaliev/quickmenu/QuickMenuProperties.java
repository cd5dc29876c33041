package imangazaliev.quickmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the quick menu library's properties, which no package registry serves. It holds
 * the panel's background and margins, the background behind the panel, and whether a touch
 * outside the panel closes it.
 */
public class QuickMenuProperties {

    Drawable background;
    Drawable layoutBackground;
    int left, top, right, bottom;
    boolean cancelOnTouchOutside;

    public static class Builder {
        private final QuickMenuProperties properties = new QuickMenuProperties();

        public Builder(Context context) {
        }

        public Builder withBackground(Drawable background) {
            properties.background = background;
            return this;
        }

        public Builder withMargins(int left, int top, int right, int bottom) {
            properties.left = left;
            properties.top = top;
            properties.right = right;
            properties.bottom = bottom;
            return this;
        }

        public Builder withLayoutBackground(Drawable layoutBackground) {
            properties.layoutBackground = layoutBackground;
            return this;
        }

        public Builder withCancelOnTouchOutside(boolean cancel) {
            properties.cancelOnTouchOutside = cancel;
            return this;
        }

        public QuickMenuProperties build() {
            return properties;
        }
    }
}
