package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Stands in for RenderScript's allocation (RenderScript does not run under Robolectric): a copy of
 * a bitmap's pixels that a script reads or writes, until copyTo puts them into a bitmap.
 */
public class Allocation {

    final int width, height;
    int[] pixels;

    private Allocation(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(bitmap);
    }

    /**
     * Fills an ARGB_8888 bitmap of the same size, even an immutable one (RenderScript writes
     * straight into the bitmap's memory). setPixels refuses immutable bitmaps but
     * copyPixelsFromBuffer does not, so the pixels go through a buffer in the bitmap's own layout.
     */
    public void copyTo(Bitmap bitmap) {
        Bitmap source = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteBuffer buffer = ByteBuffer.allocate(source.getByteCount());
        source.copyPixelsToBuffer(buffer);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
    }
}
