package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stands in for GPUImage, which draws its filters through OpenGL ES. Robolectric has no OpenGL ES,
 * so here the filter computes the pixels on the CPU instead.
 */
public class GPUImage {

    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** Returns a new mutable ARGB_8888 bitmap; the image that was set is left unchanged. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(image);
    }
}
