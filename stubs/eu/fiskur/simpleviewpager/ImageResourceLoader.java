package eu.fiskur.simpleviewpager;

import android.widget.ImageView;

/**
 * Stands in for the simple view pager library's loader interface, which no package registry
 * serves. The caller decides how a page's image resource gets into its ImageView.
 */
public interface ImageResourceLoader {
    void loadImageResource(ImageView imageView, int resId);
}
