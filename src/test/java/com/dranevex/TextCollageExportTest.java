/*
 * Drives the app's screens under Robolectric: the walkthrough pager, the text cards and emoji
 * input, the fonts dialog, the photo chooser and collage, magic export with its crops, the top
 * bar's save, share, like and clear, the banners and interstitial toggle, and the Picasso loader.
 * Most tests start from TestSupport.startEditor and act through the editor's option and menu
 * callbacks, then read views, toasts and started intents back. State that outlives one call is
 * shared through MainActivity's static fields, the JVM's proxy properties, the Gallery provider's
 * rows and the app folder. The private helpers at the end build touch events, search view trees,
 * read grid cells and check share intents.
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevex.activity.ChoosePhotosActivity;
import com.dranevex.activity.MagicExportActivity;
import com.dranevex.activity.MainActivity;
import com.dranevex.activity.SamplePhotosActivity;
import com.dranevex.activity.WalkThroughActivity;
import com.dranevex.utility.Constants;
import com.dranevex.utility.Utils;
import com.github.ixtanix.xintro.imageloaders.PicassoImageLoader;
import com.mopub.mobileads.MoPubView;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import assetserver.AssetServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the screen at 360x720 dp, so the photo area and the lists have the sizes the
 * assertions measure against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class TextCollageExportTest {

    /**
     * Write access to external storage is the only runtime permission these tests grant.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void walkthroughShowsDoneOnLastPageOnly() {
        WalkThroughActivity activity = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.simple_view_pager);
        View done = activity.findViewById(R.id.txt_button_done);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, done.getVisibility());
        // Visiting pages 1, 2, 3, 0 and then 3 again checks that the done button hides again after
        // the last page is left and shows on return, not just the first time.
        for (int page : new int[]{1, 2, 3, 0, 3}) {
            pager.setCurrentItem(page);
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, done.getVisibility());
        }
        // TestSupport.click runs the looper afterwards, so ButterKnife's debounce is cleared for
        // later clicks.
        TestSupport.click(done);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textToolsCardsEmojiInputAndDrag() {
        MainActivity activity = TestSupport.startEditor();
        // Without storage permission, option 5 only asks for it with request code 101 and keeps
        // the text tools hidden.
        activity.onBottomBarOptionClicked(5);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        View tools = activity.findViewById(R.id.lin_text_templates_wrapper);
        assertEquals(View.GONE, tools.getVisibility());

        TestSupport.grant(STORAGE);
        // The granted result for code 101 is what shows the tools; granting alone does not.
        activity.onRequestPermissionsResult(101, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, tools.getVisibility());
        RecyclerView cards = activity.findViewById(R.id.rv_bottom_bar_secondary);
        // The card list needs a frame to lay out before its view holders can be found.
        idle();
        assertEquals(3, cards.getAdapter().getItemCount());

        // The third card: DejaVuSansMono, normal, yellow, small, right, bottom.
        ImageView foreground = activity.findViewById(R.id.img_foreground);
        Drawable before = foreground.getDrawable();
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextView text = activity.findViewById(R.id.txt_text);
        assertEquals("See you soon", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // assertSame holds only if the app and the test get the very same Typeface object for this
        // asset path.
        assertSame(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSansMono.ttf"), text.getTypeface());
        assertEquals(Color.parseColor("#FFEB3B"), text.getCurrentTextColor());
        // sp converts 20 sp to pixels with the test display's metrics, so the size check does not
        // depend on density.
        assertEquals(sp(20), text.getTextSize(), 0.01);
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the right
        // alignment is compared.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // Picking a card also replaces the foreground picture, not only the text.
        assertNotEquals(before, foreground.getDrawable());

        // A double tap on 'tap to write' opens the input; what is typed shows, empty hides.
        View tapToWrite = activity.findViewById(R.id.txt_tap_to_write);
        // Two down/up pairs 100 ms apart, each lifting 20 ms after it touches, make a double tap
        // well inside the platform's double-tap timeout.
        long t = SystemClock.uptimeMillis();
        touch(tapToWrite, MotionEvent.ACTION_DOWN, t, t, 5, 5);
        touch(tapToWrite, MotionEvent.ACTION_UP, t, t + 20, 5, 5);
        touch(tapToWrite, MotionEvent.ACTION_DOWN, t + 100, t + 100, 5, 5);
        touch(tapToWrite, MotionEvent.ACTION_UP, t + 100, t + 120, 5, 5);
        View emojis = activity.findViewById(R.id.frame_emojis);
        assertEquals(View.VISIBLE, emojis.getVisibility());
        // find walks the emoji frame depth-first and returns the first EditText it meets.
        EditText input = find(emojis, EditText.class);
        input.setText("Hi");
        assertEquals("Hi", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        input.setText("");
        assertEquals(View.GONE, text.getVisibility());
        input.setText("Hello");

        // The size button sits after the input; the padding goes 10 dp -> 20 -> 1 -> 10.
        ViewGroup row = (ViewGroup) input.getParent();
        // The size button is found by its place, as the input's next sibling in the same row.
        View size = row.getChildAt(row.indexOfChild(input) + 1);
        // Starting at 10 dp, each click moves the padding on one step: 20, then 1, then back to
        // 10. The bottom padding stays 6 px more than the left, for example dpToPx(20) + 6.
        for (int dp : new int[]{20, 1, 10}) {
            size.performClick();
            assertEquals(Utils.dpToPx(activity, dp), text.getPaddingLeft());
            assertEquals(Utils.dpToPx(activity, dp) + 6, text.getPaddingBottom());
        }

        float x = text.getX();
        float y = text.getY();
        // A down time a second later starts a fresh gesture, apart from the taps above.
        t += 1000;
        touch(text, MotionEvent.ACTION_DOWN, t, t, 10, 10);
        // Moving from (10, 10) to (60, 40) is a drag of 50 across and 30 down, so the view should
        // shift by exactly that, within half a pixel.
        touch(text, MotionEvent.ACTION_MOVE, t, t + 50, 60, 40);
        touch(text, MotionEvent.ACTION_UP, t, t + 60, 60, 40);
        assertEquals(x + 50, text.getX(), 0.5);
        assertEquals(y + 30, text.getY(), 0.5);

        // The first back press only closes the emoji input; the second finishes the editor.
        activity.onBackPressed();
        assertEquals(View.GONE, emojis.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fontsDialogListsPicksAndCancels() {
        MainActivity activity = TestSupport.startEditor();
        TestSupport.click(activity.findViewById(R.id.img_fonts));
        DialogFragment dialog = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("FontsListDialog");
        RecyclerView list = dialog.getView().findViewById(R.id.rv_fonts_list);
        assertTrue(dialog.getDialog().isShowing());
        List<String> names = new ArrayList<>();
        View pick = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and given a frame, so its view holder exists even when it
            // starts off screen.
            list.scrollToPosition(i);
            idle();
            TextView row = (TextView) list.findViewHolderForAdapterPosition(i).itemView;
            String name = row.getText().toString();
            names.add(name);
            // Only the bold serif font's file name differs from its label, using a hyphen; each
            // other file is the label plus .ttf.
            String file = name.equals("DejaVuSerif Bold") ? "DejaVuSerif-Bold.ttf" : name + ".ttf";
            assertSame(Typeface.createFromAsset(activity.getAssets(), "fonts/" + file), row.getTypeface());
            if (file.equals("DejaVuSerif-Bold.ttf")) {
                pick = row;
            }
        }
        assertEquals(Arrays.asList("DejaVuSans", "DejaVuSansMono", "DejaVuSerif Bold"), names);
        TestSupport.click(pick);
        TextView text = activity.findViewById(R.id.txt_text);
        assertSame(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSerif-Bold.ttf"), text.getTypeface());
        // Picking a font applies it to the text and removes the dialog in the same step.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FontsListDialog"));

        TestSupport.click(activity.findViewById(R.id.img_fonts));
        dialog = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("FontsListDialog");
        TestSupport.click(dialog.getView().findViewById(R.id.txt_cancel));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FontsListDialog"));
    }

    @Test
    public void collageOfChosenPhotosAndItsLayouts() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        activity.onBottomBarOptionClicked(8);
        // Before storage is granted, option 8 starts one activity for result with request code
        // 101, and nothing else, as the next line checks.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        TestSupport.grant(STORAGE);
        activity.onBottomBarOptionClicked(8);
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChoosePhotosActivity.class.getName(), choose.intent.getComponent().getClassName());
        // Once storage is granted, the same option opens the photo chooser with request code 1004,
        // which the editor's result handling keys on.
        assertEquals(1004, choose.requestCode);

        File[] files = new File[7];
        // The first photo is red and the second blue, so the collage's two cells can be told apart
        // by their centre pixel. The other five are filler green.
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN};
        for (int i = 0; i < files.length; i++) {
            files[i] = TestSupport.photo("c" + i + ".jpg", 16, 16, colours[i], colours[i]);
        }
        // The Gallery provider now lists just these seven files, in this order, with no
        // orientation.
        TestSupport.Gallery.with(0, files);
        ChoosePhotosActivity chooser = Robolectric.buildActivity(ChoosePhotosActivity.class, choose.intent).setup().get();
        // The activity requeries the cursors it manages when it restarts, which fails on a closed one.
        for (Cursor cursor : shadowOf(chooser).getManagedCursors()) {
            // An open managed cursor is checked because the activity requeries its cursors when it
            // restarts.
            assertFalse(cursor.isClosed());
        }
        idle();
        GridView grid = chooser.findViewById(R.id.gv_photos);
        TextView label = chooser.findViewById(R.id.txt_selected_images);
        View done = chooser.findViewById(R.id.txt_button_done);
        // All seven cells fit in the grid at once, so child positions match adapter positions and
        // cell can index them directly.
        assertEquals(7, grid.getChildCount());
        assertEquals("0 selected", label.getText().toString());
        // Checkbox and thumbnail toggle the same photo; 7, 6 and then 1 chosen are refused.
        // The adapter renumbers a cell's views, so they are found by place: thumbnail, checkbox.
        cell(grid, 0, 1).performClick();
        for (int i = 1; i < 7; i++) {
            cell(grid, i, 0).performClick();
        }
        assertEquals("7 selected", label.getText().toString());
        TestSupport.click(done);
        assertEquals("Choose 2 to 5 photos", ShadowToast.getTextOfLatestToast());
        // six are refused too: no collage holds them
        cell(grid, 6, 0).performClick();
        assertEquals("6 selected", label.getText().toString());
        ShadowToast.reset();
        TestSupport.click(done);
        assertEquals("Choose 2 to 5 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        for (int i = 1; i < 6; i++) {
            // With i % 2, cells 1, 3 and 5 are toggled by their checkbox and cells 2 and 4 by
            // their thumbnail. That unselects photos 1 to 5 and leaves only photo 0.
            cell(grid, i, i % 2).performClick();
        }
        assertEquals("1 selected", label.getText().toString());
        ShadowToast.reset();
        TestSupport.click(done);
        assertEquals("Choose 2 to 5 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        // Photo 1's checkbox brings the count to two, the smallest number the chooser accepts.
        cell(grid, 1, 1).performClick();
        TestSupport.click(done);
        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The result lists the chosen paths in grid order, each followed by a bar, including the
        // last.
        assertEquals(files[0].getAbsolutePath() + "|" + files[1].getAbsolutePath() + "|", result.getStringExtra("urls"));

        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, result);
        ViewGroup collage = activity.findViewById(R.id.rel_collage);
        assertEquals(View.VISIBLE, collage.getVisibility());
        // With two photos, the collage's single child is a horizontal row.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) collage.getChildAt(0)).getOrientation());
        ImageView first = activity.findViewById(R.id.img_collage_1);
        ImageView second = activity.findViewById(R.id.img_collage_2);
        // The collage cells are filled asynchronously, so the test runs the looper until both have
        // a drawable.
        TestSupport.await(() -> first.getDrawable() != null && second.getDrawable() != null);
        // JPEG shifts colours slightly, so near allows up to 16 per channel.
        assertTrue(TestSupport.near(Color.RED, centre(first)));
        assertTrue(TestSupport.near(Color.BLUE, centre(second)));

        // Option 6202 rebuilds the collage as one vertical row, and option 6200 empties it and
        // brings the foreground back.
        activity.onBottomBarOptionClicked(6202);
        assertEquals(1, collage.getChildCount());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) collage.getChildAt(0)).getOrientation());
        activity.onBottomBarOptionClicked(6200);
        assertEquals(0, collage.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_foreground).getVisibility());
    }

    @Test
    public void magicExportCropsSavesAndShares() {
        // Permission is granted before the editor starts, so export can write to the app folder
        // from the first option.
        TestSupport.grant(STORAGE);
        MainActivity activity = TestSupport.startEditor();
        View photo = activity.findViewById(R.id.rel_photo);
        File folder = new File(Utils.getAppFolder(activity));
        // Options 10001 to 10004 crop at 92:35, 16:9, the photo area's own shape and 1:1, in that
        // order.
        int[][] ratios = {{92, 35}, {16, 9}, {photo.getWidth(), photo.getHeight()}, {1, 1}};
        MagicExportActivity export = null;
        Bitmap crop = null;
        for (int i = 0; i < 4; i++) {
            clear(folder);
            activity.onBottomBarOptionClicked(10001 + i);
            // Each export option writes exactly one file into the cleared app folder before it
            // opens the export screen.
            assertEquals(1, folder.listFiles().length);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MagicExportActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(10001 + i, intent.getIntExtra("id", 0));
            // MainActivity.finalBitmap is static and holds a rendering the size of the photo area,
            // which the export screen reads.
            assertEquals(photo.getWidth(), MainActivity.finalBitmap.getWidth());
            assertEquals(photo.getHeight(), MainActivity.finalBitmap.getHeight());
            export = Robolectric.buildActivity(MagicExportActivity.class, intent).setup().get();
            crop = ((CropImageView) export.findViewById(R.id.civ_export)).getCroppedImage();
            // The crop's height should equal its width times the ratio's height over its width,
            // within one pixel. For example, a 320-wide crop at 16:9 should be 180 tall.
            assertEquals(crop.getWidth() * ratios[i][1] / (float) ratios[i][0], crop.getHeight(), 1);
        }

        clear(folder);
        // After the loop, export and crop belong to the last option, the square crop.
        TestSupport.click(export.findViewById(R.id.img_save));
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        assertEquals(crop.getWidth(), saved.getWidth());
        assertEquals(crop.getHeight(), saved.getHeight());

        TestSupport.click(export.findViewById(R.id.img_share));
        assertShared(shadowOf(export).getNextStartedActivity(), new File(Utils.getTempFolder(export), "temp_image.jpg"));
    }

    @Test
    public void topBarClearSaveShareLike() throws Exception {
        TestSupport.grant(STORAGE);
        MainActivity activity = TestSupport.startEditor();
        TestSupport.handle(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        // A 60x40 red and blue photo, unturned, is picked through the gallery the same way
        // TestSupport.load does it.
        Uri uri = TestSupport.Gallery.with(0, TestSupport.photo("p.jpg", 60, 40, Color.RED, Color.BLUE))[0];
        activity.onBottomBarOptionClicked(1);
        activity.onMenuItemClicked(1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(uri));
        // Options 5, 9000 and 204 change the editor before the top bar is tried, so the delete at
        // the end has state to clear.
        activity.onBottomBarOptionClicked(5);
        activity.onBottomBarOptionClicked(9000);
        activity.onBottomBarOptionClicked(204);
        View photo = activity.findViewById(R.id.rel_photo);

        File folder = new File(Utils.getAppFolder(activity));
        clear(folder);
        TestSupport.click(activity.findViewById(R.id.img_save));
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        // Saving from the editor writes a picture the size of the photo area, not the size of the
        // 60x40 source.
        assertEquals(photo.getWidth(), saved.getWidth());
        assertEquals(photo.getHeight(), saved.getHeight());

        TestSupport.click(activity.findViewById(R.id.img_share));
        assertShared(shadowOf(activity).getNextStartedActivity(), new File(Utils.getTempFolder(activity), "temp_image.jpg"));

        // The store page: by market: when an app takes it, else by web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.dranevex");
        Uri market = Uri.parse("market://details?id=com.dranevex");
        // With only the web address handled, the like button opens the web page.
        TestSupport.handle(new Intent(Intent.ACTION_VIEW, web));
        TestSupport.click(activity.findViewById(R.id.img_like));
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        // Once an app also handles the market address, the like button prefers it.
        TestSupport.handle(new Intent(Intent.ACTION_VIEW, market));
        TestSupport.click(activity.findViewById(R.id.img_like));
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
        // Activity checks are turned back off so later starts in this test need no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        TestSupport.click(activity.findViewById(R.id.img_delete));
        ImageView foreground = activity.findViewById(R.id.img_foreground);
        TextView text = activity.findViewById(R.id.txt_text);
        // Delete resets everything checked below: raw bitmap, default picture, rotation, text,
        // tap-to-write hint, templates and the secondary list.
        assertNull(activity.getRawBitmap());
        assertTrue(((BitmapDrawable) foreground.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.default_photo)));
        assertEquals(0, foreground.getRotation(), 0);
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_tap_to_write).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_text_templates_wrapper).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_bottom_bar_secondary)).getAdapter().getItemCount());
    }

    @Test
    public void bannersAndLaunchInterstitialToggle() throws Exception {
        // A toggle server that answers "true" only when the test lets it: the editor opens
        // without waiting for it.
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system choose a free loopback port, which the proxy settings below then
        // point at.
        HttpServer toggle = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        toggle.createContext("/", exchange -> {
            try {
                // The handler holds each request until the test counts down, or for five seconds
                // at most, so the editor's start can be checked while the answer is still pending.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The length of 4 matches the four bytes of true written next.
            exchange.sendResponseHeaders(200, 4);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("true".getBytes());
            }
        });
        toggle.start();
        // The proxy properties send the app's HTTP requests, whatever their host, to this local
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(toggle.getAddress().getPort()));
        try {
            MainActivity.shouldDisplay = true;
            MainActivity activity = TestSupport.startEditor();
            // The flag is still set right after start, which shows the editor did not block on the
            // toggle request.
            assertTrue(MainActivity.shouldDisplay);
            answer.countDown();
            // Once the answer is released, the test runs the looper until the flag clears; the
            // stored toggle file then reads true.
            TestSupport.await(() -> !MainActivity.shouldDisplay);
            assertTrue(activity.readInterstitialToggleFile());
        } finally {
            // Stopping with no delay frees the port at once. The proxy properties are set again by
            // TestSupport.serve below.
            toggle.stop(0);
        }

        AssetServer server = TestSupport.serve(new File("stubs/assetserver/files"));
        try {
            MainActivity.shouldDisplay = true;
            TestSupport.grant(STORAGE);
            MainActivity activity = TestSupport.startEditor();
            assertTrue(MainActivity.shouldDisplay);
            // Served by the stub asset server, the flag stays set and the toggle file reads false.
            assertFalse(activity.readInterstitialToggleFile());

            activity.onBottomBarOptionClicked(10003);
            // The Gallery provider is registered with no files, so the chooser opened below lists
            // no photos.
            TestSupport.Gallery.with(0);
            List<Activity> screens = Arrays.asList(activity,
                    Robolectric.buildActivity(MagicExportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get(),
                    Robolectric.buildActivity(ChoosePhotosActivity.class).setup().get(),
                    Robolectric.buildActivity(SamplePhotosActivity.class).setup().get());
            for (Activity screen : screens) {
                assertTrue(((MoPubView) screen.findViewById(R.id.mopub_banner)).isShown());
            }
            // Each screen reports its view to the application's analytics.
            List<String> logged = new ArrayList<>();
            // Log lines from every screen in this test carry the Analytics tag, so all four screen
            // views can be checked at once.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
                logged.add(item.msg);
            }
            for (String screen : new String[]{Constants.SCREEN_PHOTO_EDIT, Constants.SCREEN_MAGIC_EXPORT,
                    Constants.SCREEN_CHOOSE_PHOTOS, Constants.SCREEN_SAMPLE_PHOTOS}) {
                assertTrue(screen, logged.contains("screen view: " + screen));
            }
        } finally {
            server.stop();
            // Clearing the proxy properties lets later tests connect directly.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void picassoLoaderShowsDrawable() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Picasso loads the resource off the calling step, so the test waits for the drawable
        // before comparing pixels.
        new PicassoImageLoader().loadImage(RuntimeEnvironment.getApplication(), view, R.mipmap.walkthrough_1);
        TestSupport.await(() -> view.getDrawable() != null);
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), R.mipmap.walkthrough_1);
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected));
    }

    private static void idle() {
        // Long enough for a frame, so a new window is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    /**
     * down is the gesture's start time and time is this event's own time; matching down times join
     * events into one gesture. The event is recycled once dispatched.
     */
    private static void touch(View view, int action, long down, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Searches depth-first, pre-order, and returns the first view of the type, or null when none
     * is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * position is the grid child, and child is the view's place inside that cell: 0 is the
     * thumbnail and 1 is the checkbox.
     */
    private static View cell(GridView grid, int position, int child) {
        return ((ViewGroup) grid.getChildAt(position)).getChildAt(child);
    }

    /**
     * For a 16x16 bitmap, pixel reads (7, 7), since 0.5 times 15 truncates to 7.
     */
    private static int centre(ImageView view) {
        return TestSupport.pixel(((BitmapDrawable) view.getDrawable()).getBitmap(), 0.5f, 0.5f);
    }


    /**
     * Deletes only the folder's top-level files. A missing folder gives null from listFiles and is
     * skipped.
     */
    private static void clear(File folder) {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * Sharing wraps a SEND intent in a chooser. The stream must be this file's address, and the
     * file must be non-empty.
     */
    private static void assertShared(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.length() > 0);
    }
}
