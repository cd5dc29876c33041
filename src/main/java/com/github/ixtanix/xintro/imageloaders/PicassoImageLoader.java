/*
 * Implements the loader with Picasso, passing the drawable resource id to Picasso's shared
 * instance for the given context.
 */
package com.github.ixtanix.xintro.imageloaders;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Image Loader based on Picasso.
 */

public class PicassoImageLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, ImageView target, @DrawableRes int drawable) {
        // Picasso loads asynchronously, so the image appears on the target later, after this call
        // returns.
        Picasso.with(context).load(drawable).into(target);
    }
}
