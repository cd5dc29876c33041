package android.support.v8.renderscript;

/**
 * Stands in for RenderScript's blur script (RenderScript does not run under Robolectric): a
 * Gaussian blur of the given radius computed on the CPU, across then down. Edge pixels repeat
 * beyond the image.
 */
public class ScriptIntrinsicBlur {

    private float radius = 5;
    private Allocation input;

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    /** Accepts radii above 0 and at most 25, as RenderScript does. */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) throw new IllegalArgumentException("Radius out of range (0 < r <= 25): " + radius);
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int r = (int) Math.ceil(radius);
        // the kernel reaches about two and a half standard deviations
        float sigma = radius / 2.5f;
        float[] kernel = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            kernel[i + r] = (float) Math.exp(-i * i / (2 * sigma * sigma));
            sum += kernel[i + r];
        }
        for (int i = 0; i < kernel.length; i++) kernel[i] /= sum;

        int[] across = blur(input.pixels, input.width, input.height, kernel, 1, 0);
        output.pixels = blur(across, input.width, input.height, kernel, 0, 1);
    }

    /** One pass of the kernel along (dx, dy), over all four channels. */
    private static int[] blur(int[] src, int width, int height, float[] kernel, int dx, int dy) {
        int r = kernel.length / 2;
        int[] dst = new int[src.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    int sx = Math.max(0, Math.min(width - 1, x + i * dx));
                    int sy = Math.max(0, Math.min(height - 1, y + i * dy));
                    int c = src[sy * width + sx];
                    float k = kernel[i + r];
                    a += (c >>> 24) * k;
                    red += ((c >> 16) & 0xff) * k;
                    g += ((c >> 8) & 0xff) * k;
                    b += (c & 0xff) * k;
                }
                dst[y * width + x] = (channel(a) << 24) | (channel(red) << 16) | (channel(g) << 8) | channel(b);
            }
        }
        return dst;
    }

    private static int channel(float value) {
        return Math.min(255, Math.round(value));
    }
}
