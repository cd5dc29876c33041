package jp.co.cyberagent.android.gpuimage;

/**
 * Stands in for GPUImage's sepia shader (no OpenGL ES here): mixes each pixel towards its sepia
 * tone by the intensity, 0 changing nothing and 1 giving the full tone.
 */
public class GPUImageSepiaFilter extends GPUImageFilter {

    private final float intensity;

    public GPUImageSepiaFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected int filter(int c) {
        float r = red(c), g = green(c), b = blue(c);
        // the usual sepia tone: a warm brown of the pixel's brightness
        float sr = 0.393f * r + 0.769f * g + 0.189f * b;
        float sg = 0.349f * r + 0.686f * g + 0.168f * b;
        float sb = 0.272f * r + 0.534f * g + 0.131f * b;
        return colour(c, r + (sr - r) * intensity, g + (sg - g) * intensity, b + (sb - b) * intensity);
    }
}
