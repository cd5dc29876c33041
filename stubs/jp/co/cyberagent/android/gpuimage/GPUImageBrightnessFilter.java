package jp.co.cyberagent.android.gpuimage;

/** Stands in for GPUImage's brightness shader (no OpenGL ES here): adds to each channel. */
public class GPUImageBrightnessFilter extends GPUImageFilter {

    private final float brightness;

    /** brightness is in 0..1 channel units: -0.5 darkens by half the range, 0 changes nothing. */
    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int filter(int c) {
        return colour(c, red(c) + brightness, green(c) + brightness, blue(c) + brightness);
    }
}
