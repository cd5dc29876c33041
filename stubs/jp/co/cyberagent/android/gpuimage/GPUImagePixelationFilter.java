package jp.co.cyberagent.android.gpuimage;

/**
 * Stands in for GPUImage's pixelation shader (no OpenGL ES here): each 10 by 10 pixel block takes
 * the average colour of the block. Each pixel keeps its own alpha.
 */
public class GPUImagePixelationFilter extends GPUImageFilter {

    private static final int BLOCK = 10;

    @Override
    protected void filter(int[] pixels, int width, int height) {
        for (int top = 0; top < height; top += BLOCK) {
            for (int left = 0; left < width; left += BLOCK) {
                int bottom = Math.min(top + BLOCK, height);
                int right = Math.min(left + BLOCK, width);
                float r = 0, g = 0, b = 0;

                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * width + x];
                        r += red(c);
                        g += green(c);
                        b += blue(c);
                    }
                }

                int count = (bottom - top) * (right - left);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = colour(pixels[y * width + x], r / count, g / count, b / count);
                    }
                }
            }
        }
    }
}
