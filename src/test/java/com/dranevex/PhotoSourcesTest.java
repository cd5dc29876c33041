/*
 * Checks each way a photo or background reaches the editor: the quick menu layered over the
 * editor, the camera with its permission and EXIF rotation, and the sample-photo activity fed by a
 * local asset server. It also covers the no-background choice and the background lists of the
 * tertiary bar. Menu taps go through menu and panel, which walk the activity's content view.
 * Started activities are read and answered through Robolectric's shadow activity, and permission
 * outcomes are passed straight to onRequestPermissionsResult. Codes 101 and 102 appear as the
 * storage and camera permission requests, and 1001 and 1002 as the gallery pick and camera capture
 * they lead to.
 */
package com.dranevex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevex.activity.MainActivity;
import com.dranevex.activity.SamplePhotosActivity;
import com.dranevex.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import assetserver.AssetServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where the photo comes from: the quick menu, camera, sample photos, no background, the backgrounds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.MediaBitmaps.class)
public class PhotoSourcesTest {

    /**
     * One-element result arrays for onRequestPermissionsResult, matching the single permission
     * passed with each call.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Test
    public void quickMenuOpensOverEditorAndCloses() {
        MainActivity activity = TestSupport.startEditor();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View background = activity.findViewById(R.id.lin_background);

        // A tap on the background strip must add a full-size second layer to the content view, and
        // a second tap must remove it.
        TestSupport.click(background);
        assertEquals(2, content.getChildCount());
        View layer = content.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().width);
        ViewGroup panel = panel(activity);
        // The four items in order, as menu indexes them: 0 camera, 1 gallery, 2 sample
        // backgrounds, 3 no background.
        int[] names = {R.string.take_photo, R.string.load_gallery, R.string.sample_background,
                R.string.no_background};
        assertEquals(4, panel.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView name = panel.getChildAt(i).findViewById(R.id.txt_name);
            assertEquals(activity.getString(names[i]), name.getText().toString());
        }

        TestSupport.click(background);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void cameraPhotoLoadsTurnedSharpOverBlur() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        TestSupport.handle(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        menu(activity, 0);
        // Without camera permission, the tap must start only the permission request with code 102;
        // no capture follows.
        assertEquals(102, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        takePhoto(activity);
        Bitmap front = bitmap(activity, R.id.img_foreground);
        Bitmap back = bitmap(activity, R.id.img_background);
        // Turned a quarter clockwise by the EXIF tag: red on top, blue below, the edge at half height.
        assertEquals(200, front.getWidth());
        assertEquals(400, front.getHeight());
        assertTrue(TestSupport.near(Color.RED, TestSupport.pixel(front, 0.5f, 0.48f)));
        assertTrue(TestSupport.near(Color.BLUE, TestSupport.pixel(front, 0.5f, 0.52f)));
        // The background must be a blurred copy: red holds far from the edge, but near the edge
        // neither colour is pure.
        assertTrue(TestSupport.near(Color.RED, TestSupport.pixel(back, 0.5f, 0.1f)));
        assertFalse(TestSupport.near(Color.RED, TestSupport.pixel(back, 0.5f, 0.48f)));
        assertFalse(TestSupport.near(Color.BLUE, TestSupport.pixel(back, 0.5f, 0.52f)));
    }

    @Test
    public void samplePhotoPickedFromServerLoads() throws Exception {
        // Serves the files under stubs/assetserver/files. The finally block stops the server even
        // when an assert fails.
        AssetServer server = TestSupport.serve(new File("stubs/assetserver/files"));
        try {
            MainActivity activity = TestSupport.startEditor();
            menu(activity, 2);
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(SamplePhotosActivity.class.getName(), request.getComponent().getClassName());

            SamplePhotosActivity samples = Robolectric.buildActivity(SamplePhotosActivity.class, request)
                    .setup().get();
            GridView grid = samples.findViewById(R.id.grid_photos);
            // The grid fills asynchronously from the server, so the test waits until six photos
            // are listed.
            TestSupport.await(() -> grid.getAdapter().getCount() == 6);
            grid.performItemClick(null, 1, 1);
            assertTrue(samples.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(samples).getResultCode());
            Intent result = shadowOf(samples).getResultIntent();
            // Position 1 must return the address ending in 2.jpg, since the sample names count
            // from 1.
            assertEquals(Constants.URL_IMAGES + "2.jpg", result.getDataString());

            // Handing the result back makes the editor load the address. The loaded bitmap must
            // equal the same file decoded straight from the served folder.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
            Bitmap expected = BitmapFactory.decodeFile("stubs/assetserver/files/photoapp/10095/2.jpg");
            TestSupport.await(() -> activity.getRawBitmap() != null);
            assertTrue(expected.sameAs(bitmap(activity, R.id.img_foreground)));

            // A sample activity built without the editor's intent must still close from its back
            // button.
            SamplePhotosActivity again = Robolectric.buildActivity(SamplePhotosActivity.class).setup().get();
            TestSupport.click(again.findViewById(R.id.img_back));
            assertTrue(again.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void noBackgroundTurnsBlurWhite() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        takePhoto(activity);
        // Item 3 must close the menu and replace the blurred background with plain white.
        menu(activity, 3);
        assertNull(panel(activity));
        assertEquals(Color.WHITE, ((ColorDrawable) image(activity, R.id.img_background)).getColor());
    }

    @Test
    public void backgroundsFromTertiaryBar() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        takePhoto(activity);
        RecyclerView tertiary = activity.findViewById(R.id.rv_bottom_bar_tertiary);

        // Options 102 and 104 fill the tertiary bar with gradients and tiles. A row's index
        // matches its index in Constants.GRADIENTS or Constants.TILES, and the drawable's source
        // resource id shows which one was set.
        activity.onBottomBarOptionClicked(102);
        assertEquals(View.VISIBLE, tertiary.getVisibility());
        assertEquals(10, tertiary.getAdapter().getItemCount());
        TestSupport.clickRow(tertiary, 1);
        assertEquals((int) Constants.GRADIENTS.get(1), createdFrom(activity));

        activity.onBottomBarOptionClicked(104);
        TestSupport.clickRow(tertiary, 2);
        assertEquals((int) Constants.TILES.get(2), createdFrom(activity));

        // Option 101 must hide the tertiary bar and set a white background.
        activity.onBottomBarOptionClicked(101);
        assertEquals(View.GONE, tertiary.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) image(activity, R.id.img_background)).getColor());

        // Option 103 lists Constants.COLORS: row 1 must give red, and the last row must open the
        // colour dialog once the main looper has run the fragment transaction.
        activity.onBottomBarOptionClicked(103);
        TestSupport.clickRow(tertiary, 1);
        assertEquals(activity.getResources().getColor(R.color.red),
                ((ColorDrawable) image(activity, R.id.img_background)).getColor());
        TestSupport.clickRow(tertiary, Constants.COLORS.size() - 1);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SpectrumDialog"));
    }

    @Test
    public void permissionResultsResumeTheAskingAction() {
        MainActivity activity = TestSupport.startEditor();
        TestSupport.handle(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        TestSupport.handle(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        menu(activity, 1);
        // The gallery tap lacks storage permission, so the started entry read and dropped here is
        // its permission request.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.onRequestPermissionsResult(101, storage, DENIED);
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, DENIED);
        // Neither denied result may start anything.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A granted 101 must resume the gallery pick, with code 1001.
        activity.onRequestPermissionsResult(101, storage, GRANTED);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Option 5 also asks for storage, and its request is dropped the same way. A granted 101
        // must now open the text templates, so the grant resumes whichever action asked last.
        activity.onBottomBarOptionClicked(5);
        shadowOf(activity).getNextStartedActivityForResult();
        View text = activity.findViewById(R.id.lin_text_templates_wrapper);
        assertEquals(View.GONE, text.getVisibility());
        activity.onRequestPermissionsResult(101, storage, GRANTED);
        assertEquals(View.VISIBLE, text.getVisibility());

        TestSupport.Gallery.with(0);
        // A granted camera result must start the capture, with code 1002.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, GRANTED);
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void galleryResultCancelledOrWithoutAddress() {
        MainActivity activity = TestSupport.startEditor();
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.handle(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        TestSupport.Gallery.with(0);
        menu(activity, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Drawable before = image(activity, R.id.img_foreground);
        RecyclerView secondary = activity.findViewById(R.id.rv_bottom_bar_secondary);
        int items = secondary.getAdapter().getItemCount();
        // A cancelled pick with null data must leave the very same drawable and the same secondary
        // item count.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertSame(before, image(activity, R.id.img_foreground));
        assertEquals(items, secondary.getAdapter().getItemCount());

        menu(activity, 1);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with an Intent that has no data address must show the loading error and keep
        // the raw bitmap null.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.message_error_loading_photo),
                ShadowToast.getTextOfLatestToast());
        assertNull(activity.getRawBitmap());
    }

    /**
     * Takes a 400x200 photo, red left and blue right, through the camera: the picture is written
     * to the capture intent's file with an EXIF tag saying it is turned a quarter.
     */
    private static void takePhoto(MainActivity activity) throws Exception {
        TestSupport.grant(Manifest.permission.CAMERA);
        TestSupport.handle(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        TestSupport.Gallery.with(0);
        menu(activity, 0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // With camera permission already granted, the tap must go straight to the capture, with
        // code 1002.
        assertEquals(1002, capture.requestCode);
        // The app supplies the output address; its DATA column gives the file path, which must
        // already exist before the photo is written.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Cursor row = activity.getContentResolver().query(output,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        assertTrue(file.exists());
        File photo = TestSupport.photo("camera.jpg", 400, 200, Color.RED, Color.BLUE);
        // The generated photo overwrites that file. The result carries no data, so the app has to
        // read its own output file.
        Files.copy(photo.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** Opens the quick menu from the primary bar and taps its item. */
    private static void menu(MainActivity activity, int item) {
        // The first tap opens the quick menu, so this expects the menu to be closed.
        TestSupport.click(activity.findViewById(R.id.lin_background));
        panel(activity).getChildAt(item).performClick();
    }

    /** The quick menu's row of items over the editor, null while it is closed. */
    private static ViewGroup panel(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View layer = content.getChildAt(1);
        // ViewGroup.getChildAt returns null when the content view has no second child, which is
        // how a closed menu yields null.
        return layer == null ? null : (ViewGroup) ((ViewGroup) layer).getChildAt(0);
    }

    private static Drawable image(Activity activity, int id) {
        return ((ImageView) activity.findViewById(id)).getDrawable();
    }

    private static Bitmap bitmap(Activity activity, int id) {
        return ((BitmapDrawable) image(activity, id)).getBitmap();
    }

    private static int createdFrom(Activity activity) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, which
        // tells which gradient or tile was set.
        return shadowOf(image(activity, R.id.img_background)).getCreatedFromResId();
    }
}
