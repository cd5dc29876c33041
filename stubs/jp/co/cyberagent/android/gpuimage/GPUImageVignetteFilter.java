package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Stands in for GPUImage's vignette shader (no OpenGL ES here). Distances are measured in the
 * image's 0..1 coordinates from the centre: pixels nearer than start are unchanged, pixels
 * between start and end are mixed linearly towards the colour, and pixels beyond end take it fully.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    private final PointF centre;
    private final float[] rgb;
    private final float start, end;

    public GPUImageVignetteFilter(PointF centre, float[] rgb, float start, float end) {
        this.centre = centre;
        this.rgb = rgb;
        this.start = start;
        this.end = end;
    }

    @Override
    protected void filter(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - centre.x;
                float dy = (y + 0.5f) / height - centre.y;
                float d = (float) Math.sqrt(dx * dx + dy * dy);
                float t = Math.max(0f, Math.min(1f, (d - start) / (end - start)));
                int c = pixels[y * width + x];
                pixels[y * width + x] = colour(c, red(c) + (rgb[0] - red(c)) * t,
                        green(c) + (rgb[1] - green(c)) * t, blue(c) + (rgb[2] - blue(c)) * t);
            }
        }
    }
}
