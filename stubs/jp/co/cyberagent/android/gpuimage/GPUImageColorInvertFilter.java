package jp.co.cyberagent.android.gpuimage;

/** Stands in for GPUImage's colour invert shader (no OpenGL ES here): inverts each channel. */
public class GPUImageColorInvertFilter extends GPUImageFilter {

    @Override
    protected int filter(int c) {
        return colour(c, 1 - red(c), 1 - green(c), 1 - blue(c));
    }
}
