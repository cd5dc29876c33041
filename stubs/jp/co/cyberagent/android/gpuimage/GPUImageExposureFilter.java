package jp.co.cyberagent.android.gpuimage;

/**
 * Stands in for GPUImage's exposure shader (no OpenGL ES here): multiplies each channel by 2 to
 * the power of the exposure, as a camera's stops do, so 0 changes nothing.
 */
public class GPUImageExposureFilter extends GPUImageFilter {

    private final float factor;

    public GPUImageExposureFilter(float exposure) {
        factor = (float) Math.pow(2, exposure);
    }

    @Override
    protected int filter(int c) {
        return colour(c, red(c) * factor, green(c) * factor, blue(c) * factor);
    }
}
