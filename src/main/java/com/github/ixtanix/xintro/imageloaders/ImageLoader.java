/*
 * Defines one call for putting a drawable resource into an ImageView, so any image library can
 * supply it.
 */
package com.github.ixtanix.xintro.imageloaders;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * Interface providing external image loader.
 */
public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, @DrawableRes int resId);
}
