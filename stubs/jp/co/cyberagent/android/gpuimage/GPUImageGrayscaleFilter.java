package jp.co.cyberagent.android.gpuimage;

/** Stands in for GPUImage's grayscale shader (no OpenGL ES here): each pixel becomes its luminance. */
public class GPUImageGrayscaleFilter extends GPUImageFilter {

    @Override
    protected int filter(int c) {
        float l = luminance(c);
        return colour(c, l, l, l);
    }
}
