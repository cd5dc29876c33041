package jp.co.cyberagent.android.gpuimage;

/**
 * Stands in for GPUImage's contrast shader (no OpenGL ES here): scales each channel's distance
 * from mid grey, so 1.0 changes nothing.
 */
public class GPUImageContrastFilter extends GPUImageFilter {

    private final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int filter(int c) {
        return colour(c, scale(red(c)), scale(green(c)), scale(blue(c)));
    }

    private float scale(float value) {
        return (value - 0.5f) * contrast + 0.5f;
    }
}
