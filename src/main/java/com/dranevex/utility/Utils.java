package com.dranevex.utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranevex.R;
import com.dranevex.models.CardsWrapper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Static helpers for sizes, picture decoding, folders, masks, text cards, fonts and collages.
 */
public class Utils {

    /**
     * Row count - 2 is the photo count 2 to 5, column id - 1 is the layout number 1 to 6.
     */
    private static final int[][] COLLAGE_LAYOUTS = {
            {R.layout.collage_2_1, R.layout.collage_2_2, R.layout.collage_2_3,
                    R.layout.collage_2_4, R.layout.collage_2_5, R.layout.collage_2_6},
            {R.layout.collage_3_1, R.layout.collage_3_2, R.layout.collage_3_3,
                    R.layout.collage_3_4, R.layout.collage_3_5, R.layout.collage_3_6},
            {R.layout.collage_4_1, R.layout.collage_4_2, R.layout.collage_4_3,
                    R.layout.collage_4_4, R.layout.collage_4_5, R.layout.collage_4_6},
            {R.layout.collage_5_1, R.layout.collage_5_2, R.layout.collage_5_3,
                    R.layout.collage_5_4, R.layout.collage_5_5, R.layout.collage_5_6}};

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float convertDipToPixels(Context context, float dips) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The rotation in degrees the media store records for the picked image, 0 when it has none.
     */
    public static int getOrientation(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        int orientation = 0;
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
            if (index >= 0 && cursor.moveToFirst()) {
                orientation = cursor.getInt(index);
            }
            cursor.close();
        }
        return orientation;
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps its longer side at
     * maxSize or more, so a big photo never needs its full size in memory, then scales it down to
     * maxSize and turns it by orientation degrees. Returns null when the file can't be decoded.
     */
    public static Bitmap decodePicture(String path, int maxSize, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longerSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longerSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return rotate(decodePicture(bitmap, maxSize), orientation);
    }

    /**
     * The bitmap scaled so its longer side is at most maxSize; a smaller one comes back as is.
     */
    public static Bitmap decodePicture(Bitmap bitmap, int maxSize) {
        int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longerSide <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longerSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Turns the bitmap by the EXIF orientation of the file it came from. Cameras often store the
     * picture as the sensor saw it and only record the turn in the EXIF tag.
     */
    public static Bitmap validateImageOrientation(Bitmap bitmap, String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            default:
                return bitmap;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    /**
     * Saved pictures go to a folder named after the app in the device's pictures folder, where
     * galleries find them.
     */
    public static String getAppFolder(Context context) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictures, context.getString(R.string.app_name)).getAbsolutePath();
    }

    /**
     * Shared pictures only need to live until the receiving app has read them, so they go to the
     * cache, on external storage when there is one.
     */
    public static String getTempFolder(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return cache.getAbsolutePath();
    }

    /**
     * A new empty file in the pictures folder for the camera app to write into; null when it
     * can't be made.
     */
    public static File createTempPictureFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try {
            return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Shows the photo cut to the shape of the mask: the mask is stretched over the photo and DST_IN
     * keeps the photo only where the mask is opaque.
     */
    public static void setMask(Context context, ImageView imageView, Bitmap photo, int maskRes) {
        Bitmap mask = BitmapFactory.decodeResource(context.getResources(), maskRes);
        mask = Bitmap.createScaledBitmap(mask, photo.getWidth(), photo.getHeight(), true);
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        imageView.setImageBitmap(result);
    }

    /**
     * The text templates of assets/cards.json; no cards when the file can't be read.
     */
    public static CardsWrapper getTextCards(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("cards.json"), "UTF-8")) {
            return new Gson().fromJson(reader, CardsWrapper.class);
        } catch (IOException e) {
            return new CardsWrapper();
        }
    }

    public static int getTextStyle(String style) {
        if ("bold".equals(style)) {
            return Typeface.BOLD;
        } else if ("italic".equals(style)) {
            return Typeface.ITALIC;
        } else if ("bold_italic".equals(style)) {
            return Typeface.BOLD_ITALIC;
        } else {
            return Typeface.NORMAL;
        }
    }

    /**
     * Takes anything Color.parseColor takes, such as "#FFFFFF" or "red".
     */
    public static int getColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * The same words as BottomBarItemViewHolder.getTextSize, but in sp for the text on the photo,
     * which is larger than the card's thumbnail.
     */
    public static float getTextSize(String size) {
        if ("big".equals(size)) {
            return 36f;
        } else if ("medium".equals(size)) {
            return 28f;
        } else {
            return 20f;
        }
    }

    /**
     * The same gravities as the align buttons of the text tools.
     */
    public static int getTextGravity(String alignment) {
        if ("left".equals(alignment)) {
            return Gravity.LEFT;
        } else if ("right".equals(alignment)) {
            return Gravity.RIGHT;
        } else {
            return Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * Adds the rules that place the text at the top, centre or bottom of the photo, horizontally
     * centred, and returns the same params.
     */
    public static RelativeLayout.LayoutParams getTextPosition(RelativeLayout.LayoutParams params,
                                                              String position) {
        if ("top".equals(position)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("bottom".equals(position)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        return params;
    }

    /**
     * The file names under assets/fonts.
     */
    public static List<String> getAllFonts(Context context) {
        try {
            return Arrays.asList(context.getAssets().list("fonts"));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * The file name without its extension, dashes and underscores read as spaces:
     * "DejaVuSerif-Bold.ttf" gives "DejaVuSerif Bold".
     */
    public static String getFontName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String name = dot > 0 ? fileName.substring(0, dot) : fileName;
        return name.replace('-', ' ').replace('_', ' ');
    }

    /**
     * Only collages of 2 to 5 photos have icons.
     */
    public static List<Integer> getCollageIcons(int n) {
        switch (n) {
            case 2:
                return Constants.COLLAGE_ICONS_2;
            case 3:
                return Constants.COLLAGE_ICONS_3;
            case 4:
                return Constants.COLLAGE_ICONS_4;
            case 5:
                return Constants.COLLAGE_ICONS_5;
            default:
                throw new IllegalArgumentException("No collage of " + n + " photos");
        }
    }

    /**
     * R.layout.collage_<count>_<id>, for count 2 to 5 and id 1 to 6.
     */
    public static int getCollageLayout(int count, int id) {
        return COLLAGE_LAYOUTS[count - 2][id - 1];
    }
}
