package jp.co.cyberagent.android.gpuimage;

/**
 * Stands in for GPUImage's false colour shader (no OpenGL ES here): each pixel's luminance picks
 * a colour between a dark blue for black and a yellow for white.
 */
public class GPUImageFalseColorFilter extends GPUImageFilter {

    private static final float[] DARK = {0.0f, 0.0f, 0.5f};
    private static final float[] BRIGHT = {1.0f, 1.0f, 0.0f};

    @Override
    protected int filter(int c) {
        float l = luminance(c);
        return colour(c, DARK[0] + (BRIGHT[0] - DARK[0]) * l, DARK[1] + (BRIGHT[1] - DARK[1]) * l,
                DARK[2] + (BRIGHT[2] - DARK[2]) * l);
    }
}
