package imangazaliev.quickmenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import imangazaliev.quickmenu.interfaces.QuickMenuItem;

/**
 * Stands in for the quick menu library, which no package registry serves. show() lays the items
 * in a row on a panel over the activity's content; hide() takes it away again.
 */
public class QuickMenu {

    private Activity activity;
    private QuickMenuItem[] items = new QuickMenuItem[0];
    private QuickMenuProperties properties = new QuickMenuProperties.Builder(null).build();
    private FrameLayout layer;

    public boolean isShowing() {
        return layer != null;
    }

    /**
     * The layer covers the content but takes no touch unless a touch outside should close the
     * menu, so the rest of the screen stays usable while it shows.
     */
    public void show() {
        if (layer != null) {
            return;
        }
        layer = new FrameLayout(activity);
        layer.setBackground(properties.layoutBackground);
        if (properties.cancelOnTouchOutside) {
            layer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    hide();
                    return true;
                }
            });
        }

        LinearLayout panel = new LinearLayout(activity);
        panel.setBackground(properties.background);
        panel.setClickable(true);
        for (QuickMenuItem item : items) {
            panel.addView(item.getView(activity, panel),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(properties.left, properties.top, properties.right, properties.bottom);
        layer.addView(panel, params);

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(layer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (layer != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            layer = null;
        }
    }

    public static class Builder {
        private final QuickMenu menu = new QuickMenu();

        public Builder(Activity activity) {
            menu.activity = activity;
        }

        public Builder withItems(QuickMenuItem... items) {
            menu.items = items;
            return this;
        }

        public Builder withProperties(QuickMenuProperties properties) {
            menu.properties = properties;
            return this;
        }

        public QuickMenu build() {
            return menu;
        }
    }
}
