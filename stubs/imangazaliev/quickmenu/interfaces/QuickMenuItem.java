package imangazaliev.quickmenu.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the quick menu library's item interface, which no package registry serves.
 * An entry of the menu gives the view that shows it.
 */
public interface QuickMenuItem {
    View getView(Context context, ViewGroup parent);
}
