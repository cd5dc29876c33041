package com.dranevex;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranevex.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import assetserver.AssetServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the tests share: the editor started as a user finds it after the walkthrough, photos on
 * disk, the gallery's content provider, the asset server, permissions and waiting for the main
 * looper.
 */
public class TestSupport {

    /** Starts the editor as on any launch after the first, so the walkthrough stays closed. */
    public static MainActivity startEditor() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("walkthroughShown", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Lets an app on the device answer this intent, as a camera or gallery app does. */
    public static void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(intent, info);
    }

    /** A JPEG whose left half is left and right half right. */
    public static File photo(String name, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(right);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Serves stubs/assetserver/files, or another folder, as the app's asset server. */
    public static AssetServer serve(File folder) throws IOException {
        AssetServer server = AssetServer.start(folder);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Runs the main looper until the condition holds; Picasso and AsyncTask deliver later. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Clicks a view and runs the main looper: ButterKnife's click debounce is static and cleared
     * only by a post, so a click left pending would swallow the next one, even in the next test.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the list to a row and clicks it once a frame has laid it out. */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Loads the file as the user does: quick menu, gallery, and the picked image's address. */
    public static void load(MainActivity activity, File file) {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        handle(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        activity.onBottomBarOptionClicked(1);
        activity.onMenuItemClicked(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Gallery.with(0, file)[0]));
    }

    /** Colours alike within JPEG's error. */
    public static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 16
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 16
                && Color.alpha(expected) == Color.alpha(actual);
    }

    public static int pixel(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }

    /**
     * MediaStore.Images.Media.getBitmap as a device runs it, decoding what the address holds;
     * Robolectric's own answers a blank 100x100 picture. Tests that load the camera's or a sample
     * photo name it in @Config(shadows = ...).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The media store's images as the system's provider answers: _id, data and orientation. */
    public static class Gallery extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        /** Registers the provider with just these files, each turned by orientation degrees. */
        public static Uri[] with(int orientation, File... files) {
            rows.clear();
            Uri[] uris = new Uri[files.length];
            for (File file : files) {
                rows.add(new Object[]{rows.size() + 1, file.getAbsolutePath(), orientation});
                uris[rows.size() - 1] = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + rows.size());
            }
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            return uris;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] all = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.ImageColumns.ORIENTATION};
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : all);
            for (Object[] row : rows) {
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        || uri.getLastPathSegment().equals("" + row[0])) {
                    MatrixCursor.RowBuilder builder = cursor.newRow();
                    for (int i = 0; i < all.length; i++) {
                        builder.add(all[i], row[i]);
                    }
                }
            }
            return cursor;
        }

        /**
         * The media scanner's answer: Intent asks it for a content address of each file address
         * it hands to another app (the camera's output), so the file gets a row here.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            rows.add(new Object[]{rows.size() + 1, arg, 0});
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM,
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + rows.size()));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
    }
}
