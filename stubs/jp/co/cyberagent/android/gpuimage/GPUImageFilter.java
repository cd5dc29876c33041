package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stands in for GPUImage's filter base class (GPUImage's filters are OpenGL ES shaders, which
 * Robolectric can't run). A filter here works on the image's pixels on the CPU: subclasses
 * override filter(int) to change one colour, or filter(int[], int, int) to see the whole image.
 * This base filter leaves the image unchanged.
 */
public class GPUImageFilter {

    /** Returns a new mutable ARGB_8888 bitmap of the input's size with the filter applied. */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        filter(pixels, width, height);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    protected void filter(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) pixels[i] = filter(pixels[i]);
    }

    protected int filter(int colour) {
        return colour;
    }

    // Channels as 0..1, the units the filters' parameters are given in.
    static float red(int colour) {
        return ((colour >> 16) & 0xff) / 255f;
    }

    static float green(int colour) {
        return ((colour >> 8) & 0xff) / 255f;
    }

    static float blue(int colour) {
        return (colour & 0xff) / 255f;
    }

    static float luminance(int colour) {
        return 0.2125f * red(colour) + 0.7154f * green(colour) + 0.0721f * blue(colour);
    }

    /** Packs 0..1 channels, clamped, with the alpha of the given colour. */
    static int colour(int alphaFrom, float r, float g, float b) {
        return (alphaFrom & 0xff000000) | (channel(r) << 16) | (channel(g) << 8) | channel(b);
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255);
    }
}
