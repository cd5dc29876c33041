package jp.co.cyberagent.android.gpuimage;

/**
 * Stands in for GPUImage's posterize shader (no OpenGL ES here): rounds each channel to the
 * nearest of the given number of evenly spaced levels, black and full included.
 */
public class GPUImagePosterizeFilter extends GPUImageFilter {

    private final int steps;

    public GPUImagePosterizeFilter(int levels) {
        steps = levels - 1;
    }

    @Override
    protected int filter(int c) {
        return colour(c, level(red(c)), level(green(c)), level(blue(c)));
    }

    private float level(float value) {
        return Math.round(value * steps) / (float) steps;
    }
}
