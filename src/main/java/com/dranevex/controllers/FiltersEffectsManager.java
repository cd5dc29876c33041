/*
 * Static Android image-editing helpers. They cover GPUImage colour filters, a RenderScript blur, a
 * nested blurred-frame composite and mirror or kaleidoscope layouts. Each GPU filter method
 * follows one sequence: map an integer intensity to the filter's parameter, give GPUImage a
 * mutable copy of the input, and return the rendered bitmap. When the input is null, it shows a
 * toast and returns null instead. applyBlur returns a blurred bitmap, and applyStackedBlur builds
 * on it, writing its composite straight into an ImageView, as applyMirrorEffect does too. No
 * fields exist, so calls share no state; each filter call creates its own GPUImage and each blur
 * its own RenderScript context.
 */
package com.dranevex.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import com.dranevex.R;
import com.dranevex.utility.AlertUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class FiltersEffectsManager {

    /**
     * Brightness shift from an integer slider value: intensity 0 gives -0.5, 25 gives 0.0
     * (unchanged) and 75 gives 1.0, one unit per 50 steps.
     */
    public static Bitmap applyBrightnessFilter(Context context, Bitmap bitmap, int intensity) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            // centred on an intensity of 25
            float change = ((float) intensity - 25) / 50;

            // A fresh filter and GPUImage are built per call, so nothing carries over from a
            // previous filter choice.
            GPUImageFilter filter = new GPUImageBrightnessFilter(change);

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            // GPUImage receives a mutable copy in the input's own config, so the caller's bitmap
            // object is not the one handed to the renderer.
            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            // Renders the copy through the filter and returns the result as the method's output.
            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        // Null here means the input was null and the user has already seen the no-photo toast.
        return newBitmap;
    }

    /**
     * Contrast factor rising linearly from 0.5: intensity 0 gives 0.5, 10 gives 1.0 and 20 gives
     * 1.5; the cast keeps the division fractional.
     */
    public static Bitmap applyContrastFilter(Context context, Bitmap bitmap, int intensity) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            // starts at 0.5 for an intensity of 0
            float change = 0.5f + ((float) intensity / 20);

            GPUImageFilter filter = new GPUImageContrastFilter(change);

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Exposure offset ten times steeper than brightness: intensity 0 gives -2.5, 25 gives 0.0 and
     * 35 gives 1.0.
     */
    public static Bitmap applyExposureFilter(Context context, Bitmap bitmap, int intensity) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            // centred on an intensity of 25
            float change = ((float) intensity - 25) / 10;

            GPUImageFilter filter = new GPUImageExposureFilter(change);

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Uses the same mapping as contrast: intensity 0 gives 0.5, 10 gives 1.0 and 30 gives 2.0.
     */
    public static Bitmap applySepiaFilter(Context context, Bitmap bitmap, int intensity) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            // starts at 0.5 for an intensity of 0
            float change = 0.5f + ((float) intensity / 20);

            GPUImageFilter filter = new GPUImageSepiaFilter(change);

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Start and end rise together, so the fade band stays 0.5 wide and only moves outwards:
     * intensity 10 gives start 0.2 and end 0.7.
     */
    public static Bitmap applyVignetteFilter(Context context, Bitmap bitmap, int intensity) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            // vignette start, from 0.1 upwards
            float start = 0.1f + intensity * 0.01f;

            // vignette end, from 0.6 upwards
            float end = 0.6f + intensity * 0.01f;

            // Centre at the middle of the image in normalised coordinates, with the colour set to
            // black through an RGB triple of zeros.
            GPUImageFilter filter = new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, start, end);

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Grayscale takes no parameter; otherwise the copy, render and null handling match the
     * intensity-driven filters.
     */
    public static Bitmap applyGrayscaleFilter(Context context, Bitmap bitmap) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            GPUImageFilter filter = new GPUImageGrayscaleFilter();

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Colour inversion with no parameter, same copy-and-render sequence.
     */
    public static Bitmap applyInvertFilter(Context context, Bitmap bitmap) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            GPUImageFilter filter = new GPUImageColorInvertFilter();

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * False-colour filter built with its own default colours; no intensity is taken.
     */
    public static Bitmap applyFalseColorFilter(Context context, Bitmap bitmap) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            GPUImageFilter filter = new GPUImageFalseColorFilter();

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Adds the intensity to a floor of four colour levels: intensity 0 gives 4 levels, 4 gives 8.
     */
    public static Bitmap applyPosterizeFilter(Context context, Bitmap bitmap, int intensity) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            // at least 4 colour levels
            GPUImageFilter filter = new GPUImagePosterizeFilter(4 + intensity);

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Pixelation at the filter's default block size; no intensity reaches it.
     */
    public static Bitmap applyPixelateFilter(Context context, Bitmap bitmap) {
        Bitmap newBitmap = null;

        if (bitmap != null) {
            GPUImageFilter filter = new GPUImagePixelationFilter();

            GPUImage gpuImage = new GPUImage(context);

            gpuImage.setFilter(filter);

            gpuImage.setImage(bitmap.copy(bitmap.getConfig(), true));

            newBitmap = gpuImage.getBitmapWithFilterApplied();
        }
        else AlertUtils.showShortToast(context, R.string.message_error_no_photo);

        return newBitmap;
    }

    /**
     * Gaussian blur through the RenderScript blur intrinsic. A null input returns null without a
     * toast, unlike the GPU filters. Any exception, including a radius the intrinsic rejects (it
     * supports values above 0 up to 25), ends in a toast and the unblurred input being returned.
     */
    public static Bitmap applyBlur(Context context, Bitmap sentBitmap, int radius) {
        Bitmap bitmap;
        // Declared outside the try so the finally block can destroy the context even when a later
        // step throws.
        RenderScript rs = null;

        if (sentBitmap == null) bitmap = null;
        else {
            try {
                // Destination bitmap; the blurred pixels are copied back into it.
                bitmap = Bitmap.createBitmap(sentBitmap);

                rs = RenderScript.create(context);
                final Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
                final Allocation output = Allocation.createFromBitmap(rs, bitmap);
                // The U8_4 element means four 8-bit channels per pixel, which matches the
                // ARGB_8888 copy applyStackedBlur passes in.
                final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                script.setRadius(radius);
                script.setInput(input);
                // Runs the blur from the input allocation into the output allocation; copyTo then
                // moves the pixels back into the destination bitmap.
                script.forEach(output);
                output.copyTo(bitmap);
            }
            catch (Exception e) {
                AlertUtils.showShortToast(context, R.string.message_error_processing);
                // Falls back to the caller's own bitmap, so a non-null input never comes back as
                // null.
                bitmap = sentBitmap;
            }
            finally {
                // Destroying the context releases its allocations and script with it.
                if (rs != null) rs.destroy();
            }
        }

        return bitmap;
    }

    /**
     * Draws the blurred photo numViews times into an 800x800 bitmap, each copy inset further on
     * all four sides, and shows the result in the view. Later draws cover earlier ones, so the
     * smallest copy ends up on top. A numViews of 0 throws ArithmeticException at the division, as
     * a null bitmap throws on the copy; both reach the catch.
     */
    public static void applyStackedBlur(Context context, ImageView imageView, Bitmap originalBitmap, int numViews) {
        try {
            // copy distinct bitmap for editing, add blur to distinct bitmap
            Bitmap origBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Blurs at radius 25; if the blur fails, applyBlur hands back the unblurred copy and
            // stacking still proceeds.
            origBitmap = FiltersEffectsManager.applyBlur(context, origBitmap, 25);

            // create new bitmap for canvas
            int background = 800;
            // The canvas size is fixed whatever the source size; each drawable stretches the photo
            // into its square bounds, so the aspect ratio is not kept.
            Bitmap bitmap = Bitmap.createBitmap(background, background, Bitmap.Config.ARGB_8888);

            // draw images onto bitmap
            Canvas canvas = new Canvas(bitmap);

            // Integer division sets the inset per copy: 4 views give 50, so the bounds are 0-800,
            // 50-750, 100-700 and 150-650. Above 200 views it becomes 0, and every copy fills the
            // whole canvas.
            int stepSize = 200 / numViews;

            for (int i = 0; i < numViews; i ++) {
                Drawable drawable = new BitmapDrawable(origBitmap);
                drawable.setBounds(i * stepSize, i * stepSize, background - (i * stepSize), background - (i * stepSize));
                drawable.draw(canvas);
            }

            imageView.setImageBitmap(bitmap);

        }
        catch (Exception e) {
            AlertUtils.showShortToast(context, R.string.message_error_processing);
            // On any failure the view shows the white colour resource rather than keeping its
            // previous image.
            imageView.setImageResource(R.color.white);
        }

    }

    /**
     * Position picks the layout. 0 shows a plain copy. 1 and 2 stack a horizontal strip with its
     * vertical flip. 3 and 4 place a vertical strip beside its horizontal flip. 5 to 8 tile a
     * centre square 2x2 with all four flip combinations, the unflipped square sitting top-left,
     * top-right, bottom-left or bottom-right. Positions above 8 set nothing. A negative position
     * takes the strip branch but draws nothing, leaving an empty strip-sized bitmap in the view.
     */
    public static void applyMirrorEffect(ImageView imageView, Bitmap bitmap, int position) {
        if (position == 0) {
            // A mutable copy keeps the view from holding the caller's bitmap object itself.
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);

            imageView.setImageBitmap(copy);
        }
        else if (position < 3) {
            // get dimensions for partial bitmap
            int width = bitmap.getWidth();
            // The strip is half as high as the photo is wide and taken from the vertical centre.
            // For 1000x800 this gives a height of 500, a diff of 150 and a 1000x1000 result. A
            // photo shorter than half its width gives its whole height.
            int height = Math.min(width / 2, bitmap.getHeight());
            // Offset of the strip from the top; when the strip takes the full height this is 0.
            int diff = (bitmap.getHeight() - height) / 2;

            // crop a strip of the bitmap and flip a copy of it vertically
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, diff, width, height);
            Matrix matrix = new Matrix();

            // A negative y scale mirrors top to bottom; createBitmap applies the matrix while
            // copying the strip.
            matrix.preScale(1.0f, -1.0f);

            Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, false);

            // draw bitmaps onto a canvas
            Bitmap bmOverlay = Bitmap.createBitmap(width, height * 2, bitmap1.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();

            if (position == 1) {
                // Position 1 puts the original on top and its reflection below, so the strip's
                // bottom edge meets its own mirror image at the seam; position 2 reverses the
                // order.
                canvas.drawBitmap(bitmap1, 0, 0, paint);
                canvas.drawBitmap(bitmap2, 0, height, paint);
            }
            else if (position == 2) {
                canvas.drawBitmap(bitmap1, 0, height, paint);
                canvas.drawBitmap(bitmap2, 0, 0, paint);
            }

            imageView.setImageBitmap(bmOverlay);
        }
        else if (position < 5) {
            // get dimensions for partial bitmap
            int height = bitmap.getHeight();
            // This is the strip case turned sideways. Odd sizes lose a pixel: a height of 801
            // gives a width of 400 and an 800-wide result. A photo narrower than half its height
            // gives its whole width.
            int width = Math.min(height / 2, bitmap.getWidth());
            // Horizontal offset that centres the strip: 1000 wide by 801 tall gives width 400 and
            // diff 300.
            int diff = (bitmap.getWidth() - width) / 2;


            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, diff, 0, width, height);
            Matrix matrix = new Matrix();

            // A negative x scale mirrors left to right.
            matrix.preScale(-1.0f, 1.0f);

            Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, false);

            // draw bitmaps onto a canvas
            Bitmap bmOverlay = Bitmap.createBitmap(width * 2, height, bitmap1.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();

            if (position == 3) {
                // Position 3 places the original on the left with the mirror to its right;
                // position 4 swaps them.
                canvas.drawBitmap(bitmap1, 0, 0, paint);
                canvas.drawBitmap(bitmap2, width, 0, paint);
            }
            else if (position == 4) {
                canvas.drawBitmap(bitmap1, width, 0, paint);
                canvas.drawBitmap(bitmap2, 0, 0, paint);
            }

            imageView.setImageBitmap(bmOverlay);
        }
        else {
            // get dimensions for crop
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;
            // Offsets that centre a square of half the shorter side: for 1000x800 the side is 400,
            // diffHorizontal 300 and diffVertical 200, and the tiled result is 800x800.
            int diffHorizontal = (bitmap.getWidth() - width) / 2;
            int diffVertical = (bitmap.getHeight() - width) / 2;

            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, diffHorizontal, diffVertical, width, width);

            // draw bitmaps onto a canvas
            Bitmap bmOverlay = Bitmap.createBitmap(width * 2, width * 2, bitmap1.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();

            if (position == 5) {
                // Position 5 uses the original top-left, the horizontal flip top-right, the
                // vertical flip bottom-left and the double flip bottom-right.
                canvas.drawBitmap(bitmap1, 0, 0, paint);

                Matrix matrix2 = new Matrix();
                matrix2.preScale(-1.0f, 1.0f);

                Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix2, false);
                canvas.drawBitmap(bitmap2, width, 0, paint);

                Matrix matrix3 = new Matrix();
                matrix3.preScale(1.0f, -1.0f);

                Bitmap bitmap3 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix3, false);
                canvas.drawBitmap(bitmap3, 0, width, paint);

                Matrix matrix4 = new Matrix();
                matrix4.preScale(-1.0f, -1.0f);

                Bitmap bitmap4 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix4, false);
                canvas.drawBitmap(bitmap4, width, width, paint);

                imageView.setImageBitmap(bmOverlay);
            }
            else if (position == 6) {
                // Position 6 mirrors the position 5 layout left to right, so the original sits
                // top-right and the double flip bottom-left.
                Matrix matrix1 = new Matrix();
                matrix1.preScale(-1.0f, 1.0f);

                Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix1, false);
                canvas.drawBitmap(bitmap2, 0, 0, paint);

                canvas.drawBitmap(bitmap1, width, 0, paint);

                Matrix matrix3 = new Matrix();
                matrix3.preScale(-1.0f, -1.0f);

                Bitmap bitmap3 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix3, false);
                canvas.drawBitmap(bitmap3, 0, width, paint);

                Matrix matrix4 = new Matrix();
                matrix4.preScale(1.0f, -1.0f);

                Bitmap bitmap4 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix4, false);
                canvas.drawBitmap(bitmap4, width, width, paint);

                imageView.setImageBitmap(bmOverlay);
            }
            else if (position == 7) {
                // Position 7 mirrors the position 5 layout top to bottom, so the original sits
                // bottom-left and the double flip top-right.
                Matrix matrix1 = new Matrix();
                matrix1.preScale(1.0f, -1.0f);

                Bitmap bitmap3 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix1, false);
                canvas.drawBitmap(bitmap3, 0, 0, paint);

                Matrix matrix2 = new Matrix();
                matrix2.preScale(-1.0f, -1.0f);

                Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix2, false);
                canvas.drawBitmap(bitmap2, width, 0, paint);

                canvas.drawBitmap(bitmap1, 0, width, paint);

                Matrix matrix4 = new Matrix();
                matrix4.preScale(-1.0f, 1.0f);

                Bitmap bitmap4 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix4, false);
                canvas.drawBitmap(bitmap4, width, width, paint);

                imageView.setImageBitmap(bmOverlay);
            }
            else if (position == 8) {
                // Position 8 puts the double flip top-left, the vertical flip top-right and the
                // horizontal flip bottom-left, leaving the original bottom-right.
                Matrix matrix1 = new Matrix();
                matrix1.preScale(-1.0f, -1.0f);

                Bitmap bitmap4 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix1, false);
                canvas.drawBitmap(bitmap4, 0, 0, paint);

                Matrix matrix2 = new Matrix();
                matrix2.preScale(1.0f, -1.0f);

                Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix2, false);
                canvas.drawBitmap(bitmap2, width, 0, paint);

                Matrix matrix3 = new Matrix();
                matrix3.preScale(-1.0f, 1.0f);

                Bitmap bitmap3 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix3, false);
                canvas.drawBitmap(bitmap3, 0, width, paint);

                canvas.drawBitmap(bitmap1, width, width, paint);

                imageView.setImageBitmap(bmOverlay);
            }
        }
    }

}
