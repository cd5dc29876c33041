/*
 * Drives the editor activity through its option handlers and checks the results on the pixels,
 * transforms and views the user sees. Each test starts a fresh editor through TestSupport and,
 * where a tool needs one, loads a generated two-colour photo. Options are triggered by numeric id
 * or by tapping rows of the secondary and tertiary bars. Results are read back as the bitmap
 * inside an ImageView or as a rendering of a whole view. Filter and effect results are compared
 * with FiltersEffectsManager called directly on the bitmap that was shown before the tap, so the
 * expected picture comes from the same code at a chosen seek-bar value.
 */
package com.dranevex;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dranevex.activity.MainActivity;
import com.dranevex.controllers.FiltersEffectsManager;
import com.dranevex.widget.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo edit tools, filters, effects, stickers, mirrors, shapes and frames, checked on the
 * pictures the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class EditingTest {

    @Test
    public void brushDrawsErasesAndKeepsItsSizeBounds() {
        // With no brush picked yet, a stroke across y=40 must leave the point (100, 40), which
        // lies on the stroke, transparent.
        MainActivity activity = TestSupport.startEditor();
        DrawingView drawing = activity.findViewById(R.id.drawing_view);
        stroke(drawing, 40);
        assertEquals(Color.TRANSPARENT, drawn(drawing, 100, 40));

        // Option 201 shows the brush panel, whose list holds six rows; row 1 must paint with the
        // red colour resource, compared with a tolerance through TestSupport.near.
        activity.onBottomBarOptionClicked(201);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_brush_wrapper).getVisibility());
        RecyclerView brushes = activity.findViewById(R.id.rv_brushes);
        assertEquals(6, brushes.getAdapter().getItemCount());
        TestSupport.clickRow(brushes, 1);
        stroke(drawing, 40);
        assertTrue(TestSupport.near(activity.getResources().getColor(R.color.red), drawn(drawing, 100, 40)));

        // With the eraser on, the same stroke must clear the red line again; only alpha is
        // asserted for the erased pixel.
        TestSupport.click(activity.findViewById(R.id.img_eraser));
        stroke(drawing, 40);
        assertEquals(0, Color.alpha(drawn(drawing, 100, 40)));

        // Row 5, the last of the six, opens a dialog fragment; fragment commits run later, so
        // pending transactions are executed first or the lookup by tag would find nothing.
        TestSupport.clickRow(brushes, 5);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SpectrumDialog"));

        // Twenty taps on either size button go past each bound, so the size must stop at 10 at the
        // small end and at 80 at the big end.
        for (int i = 0; i < 20; i++) {
            TestSupport.click(activity.findViewById(R.id.img_brush_small));
        }
        assertEquals(10, drawing.getBrushSize());
        for (int i = 0; i < 20; i++) {
            TestSupport.click(activity.findViewById(R.id.img_brush_big));
        }
        assertEquals(80, drawing.getBrushSize());
    }

    @Test
    public void rotateFlipZoomAndReset() {
        MainActivity activity = TestSupport.startEditor();
        ImageView photo = activity.findViewById(R.id.img_foreground);
        // The x scale of the image matrix with the photo just fitted, kept so the reset at the end
        // can be checked against it.
        float fit = scale(photo);

        // Two presses of 204 give 10 degrees, so from an upright start each press turns the photo
        // by 5. Each press of 205 negates scaleX, so a second press restores 1.
        activity.onBottomBarOptionClicked(204);
        activity.onBottomBarOptionClicked(204);
        assertEquals(10f, photo.getRotation(), 0);
        activity.onBottomBarOptionClicked(205);
        assertEquals(-1f, photo.getScaleX(), 0);
        activity.onBottomBarOptionClicked(205);
        assertEquals(1f, photo.getScaleX(), 0);

        // The seek bar's panel takes room from the photo, so zoom is compared at that size.
        activity.onBottomBarOptionClicked(206);
        // Idling the main looper runs queued main-thread work, such as the relayout after the
        // panel appears, before the scale is read.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_seek_bar).getVisibility());
        // The zoom bar opens at 15. At 15 the photo must be 2.5 times its scale at progress 0, and
        // at the bar's maximum 4 times that scale. Forty taps on either button reach each end,
        // which the progress asserts confirm.
        assertEquals(15, seekBar.getProgress());
        float half = scale(photo);
        for (int i = 0; i < 40; i++) {
            TestSupport.click(activity.findViewById(R.id.img_less));
        }
        assertEquals(0, seekBar.getProgress());
        float least = scale(photo);
        assertEquals(least * 2.5f, half, 0.01f);
        for (int i = 0; i < 40; i++) {
            TestSupport.click(activity.findViewById(R.id.img_more));
        }
        assertEquals(seekBar.getMax(), seekBar.getProgress());
        assertEquals(least * 4, scale(photo), 0.01f);

        // Option 202 must undo both rotation and zoom. Idling lets the refit run, after which the
        // scale must equal the fitted value read before any change.
        activity.onBottomBarOptionClicked(202);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, photo.getRotation(), 0);
        assertEquals(fit, scale(photo), 0.01f);
    }

    @Test
    public void filtersNeedAPhotoApplyOnceAtTheMidpointAndFollowTheSeekBar() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        // Before any photo is loaded, option 3 must give only the no-photo toast and an empty
        // secondary bar.
        assertNoPhotoToast(activity, 3);
        // A 200x100 photo in two colours, built the same way as the camera photo in
        // PhotoSourcesTest.
        TestSupport.load(activity, TestSupport.photo("filters.jpg", 200, 100, 0xFFC86432, 0xFF2878C8));
        ImageView photo = activity.findViewById(R.id.img_foreground);

        activity.onBottomBarOptionClicked(3);
        RecyclerView secondary = activity.findViewById(R.id.rv_bottom_bar_secondary);
        // Six filters with ids 301 to 306, in row order. The id only chooses the expected result
        // through once and decides which view is read.
        assertEquals(6, secondary.getAdapter().getItemCount());
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        for (int i = 0; i < 6; i++) {
            int id = 301 + i;
            // This is read fresh on each pass, so every filter is checked on the photo left by the
            // previous filter at its maximum, not on the photo as first loaded.
            Bitmap before = shown(photo);
            TestSupport.clickRow(secondary, i);
            // A tap applies the option once, at the midpoint, to the photo as it was.
            assertEquals("filter " + id, seekBar.getMax() / 2, seekBar.getProgress());
            // Ids 301 and 302 must leave the foreground bitmap as it was. The others must equal,
            // through sameAs, FiltersEffectsManager applied once at the midpoint.
            assertTrue("filter " + id, shown(photo).sameAs(id < 303 ? before : once(activity, id, before, seekBar.getProgress())));
            // the blurs draw the background, the others the photo itself
            ImageView view = activity.findViewById(id < 303 ? R.id.img_background : R.id.img_foreground);
            // SeekBar.setProgress notifies the bar's change listener even when the change does not
            // come from the user. The pictures at 0 and at the maximum must differ, which shows
            // that the bar drives the filter.
            seekBar.setProgress(0);
            Bitmap low = shown(view);
            seekBar.setProgress(seekBar.getMax());
            assertFalse("filter " + id, shown(view).sameAs(low));
            // each move filters the photo as it was when the bar opened, so moves don't compound
            assertTrue("filter " + id, id < 303 || shown(photo).sameAs(once(activity, id, before, seekBar.getMax())));
        }
    }

    @Test
    public void effectsFollowTheirPixelRules() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        // Effects, option 4, need a photo in the same way as filters.
        assertNoPhotoToast(activity, 4);
        // The photo is 210 pixels wide so that the colour edge falls between x=104 and x=105,
        // which the pixelate check at the end relies on.
        TestSupport.load(activity, TestSupport.photo("effects.jpg", 210, 100, Color.BLUE, Color.WHITE));
        ImageView photo = activity.findViewById(R.id.img_foreground);
        activity.onBottomBarOptionClicked(4);
        RecyclerView secondary = activity.findViewById(R.id.rv_bottom_bar_secondary);

        // Each effect works on the result of the one before, as the user sees it; a tap on one
        // with the seek bar applies it once, at the midpoint.
        Bitmap plain = shown(photo);
        TestSupport.clickRow(secondary, 0);
        // The value 15 is passed as sepia's midpoint, and 8 later as posterize's, to match the
        // midpoint value that a tap sets.
        assertTrue("sepia once", shown(photo).sameAs(once(activity, 401, plain, 15)));
        // sides samples one pixel in each colour half, so every rule is checked on both colours.
        for (int c : sides(photo)) {
            assertTrue("sepia is warm", Color.red(c) >= Color.green(c) && Color.green(c) >= Color.blue(c));
        }
        TestSupport.clickRow(secondary, 1);
        for (int c : sides(photo)) {
            assertTrue("grayscale", Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        }
        // Invert is checked on red only: each side's red must become 255 minus its earlier value,
        // within 1. For example, a red of 76 must read 179 ± 1.
        int[] before = sides(photo);
        TestSupport.clickRow(secondary, 2);
        int[] after = sides(photo);
        for (int i = 0; i < 2; i++) {
            assertEquals("invert", 255 - Color.red(before[i]), Color.red(after[i]), 1);
        }
        TestSupport.clickRow(secondary, 3);
        for (int c : sides(photo)) {
            // between dark blue and yellow by brightness
            assertEquals("false colour", Color.red(c), Color.green(c));
            // For example, a pixel with blue 100 must have red and green near 55, since 55 + 2 ×
            // 100 = 255, within 3.
            assertEquals("false colour", 255, Color.red(c) + 2 * Color.blue(c), 3);
        }
        Bitmap coloured = shown(photo);
        TestSupport.clickRow(secondary, 4);
        // Posterize is compared on the false-colour result shown just before it, not on the loaded
        // photo.
        assertTrue("posterize once", shown(photo).sameAs(once(activity, 405, coloured, 8)));
        for (int c : sides(photo)) {
            // 12 levels at the seek bar's midpoint 8
            int level = Math.round(Color.blue(c) * 11 / 255f);
            // A blue of 139 gives level round(6.0) = 6 and 6 × 255 / 11 ≈ 139.1, so it passes. A
            // blue of 130 also rounds to level 6, but it lies about 9 away and fails.
            assertEquals("posterize", level * 255 / 11f, Color.blue(c), 1);
        }
        Bitmap edge = shown(photo);
        // Before pixelate, the two pixels straddling the edge differ. After it they must match, so
        // they share one block, while x=50 must still differ from x=104, so a single block does
        // not span the photo.
        assertFalse(edge.getPixel(104, 50) == edge.getPixel(105, 50));
        TestSupport.clickRow(secondary, 5);
        Bitmap blocks = shown(photo);
        assertEquals("pixelate", blocks.getPixel(104, 50), blocks.getPixel(105, 50));
        assertFalse(TestSupport.near(blocks.getPixel(50, 50), blocks.getPixel(104, 50)));
    }

    @Test
    public void stickersOfEachCategoryAreAddedAndHiddenControlsInCaptures() {
        MainActivity activity = TestSupport.startEditor();
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onBottomBarOptionClicked(6);
        RecyclerView secondary = activity.findViewById(R.id.rv_bottom_bar_secondary);
        RecyclerView tertiary = activity.findViewById(R.id.rv_bottom_bar_tertiary);
        ViewGroup canvas = activity.findViewById(R.id.canvasView);
        // Thumbnail counts of the eight categories, in row order. Category i is option 1000 +
        // 100·i and its stickers follow from that id at +0. For example, i = 2 with 15 thumbnails
        // ends at 1214.
        int[] counts = {19, 13, 15, 11, 19, 23, 14, 10};
        assertEquals(counts.length, secondary.getAdapter().getItemCount());

        for (int i = 0; i < counts.length; i++) {
            activity.onBottomBarOptionClicked(1000 + 100 * i);
            assertEquals(View.VISIBLE, tertiary.getVisibility());
            assertEquals(counts[i], tertiary.getAdapter().getItemCount());
            // the last thumbnail adds its full sticker
            activity.onBackgroundIconOptionClicked(1000 + 100 * i + counts[i] - 1);
            // Stickers are appended in order, so category i's sticker is canvas child i. Its first
            // child holds the image, compared with mipmap sticker_<i+1>_<count> because those
            // names count categories and thumbnails from 1.
            ViewGroup sticker = (ViewGroup) canvas.getChildAt(i);
            Bitmap image = shown((ImageView) sticker.getChildAt(0));
            assertTrue(image.sameAs(resource("sticker_" + (i + 1) + "_" + counts[i])));
        }

        // The second child of a sticker is visible while editing; top-bar option 1 must set it to
        // GONE, checked here on the first sticker.
        ViewGroup sticker = (ViewGroup) canvas.getChildAt(0);
        assertEquals(View.VISIBLE, sticker.getChildAt(1).getVisibility());
        activity.onTopBarOptionClicked(1);
        assertEquals(View.GONE, sticker.getChildAt(1).getVisibility());
    }

    @Test
    public void mirrorsReflectTheTwoColourPhoto() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        // Mirrors, option 7, also refuse to open without a photo.
        assertNoPhotoToast(activity, 7);
        TestSupport.load(activity, TestSupport.photo("mirror.jpg", 200, 100, Color.RED, Color.BLUE));
        ImageView photo = activity.findViewById(R.id.img_foreground);
        activity.onBottomBarOptionClicked(7);
        RecyclerView secondary = activity.findViewById(R.id.rv_bottom_bar_secondary);

        // The colour at the left edge; 5000 to 5002 keep the halves, 5003 and on are symmetric.
        int[] left = {Color.RED, Color.RED, Color.RED, Color.RED, Color.BLUE, Color.RED, Color.BLUE,
                Color.RED, Color.BLUE};
        for (int i = 0; i < 9; i++) {
            TestSupport.clickRow(secondary, i);
            Bitmap shown = shown(photo);
            // The colour the test expects from the other half of the photo.
            int other = left[i] == Color.RED ? Color.BLUE : Color.RED;
            assertTrue("mirror " + i, TestSupport.near(left[i], TestSupport.pixel(shown, 0.1f, 0.25f)));
            // For the first three options the right side at (0.9, 0.75) must stay the other
            // colour. From option 3 on, it must repeat the left edge, and the inner points at 0.4
            // and 0.6 must hold the other colour.
            assertTrue("mirror " + i, TestSupport.near(i < 3 ? other : left[i], TestSupport.pixel(shown, 0.9f, 0.75f)));
            if (i >= 3) {
                assertTrue("mirror " + i, TestSupport.near(other, TestSupport.pixel(shown, 0.4f, 0.25f)));
                assertTrue("mirror " + i, TestSupport.near(other, TestSupport.pixel(shown, 0.6f, 0.75f)));
            }
            // Option 0 must keep the height at 100, options 1 and 2 double it to 200, and options
            // 3 and on keep it at 100.
            assertEquals("mirror " + i, i == 0 ? 100 : i < 3 ? 200 : 100, shown.getHeight());
        }

        // A panorama, four times as wide as high, is reflected whole below itself.
        TestSupport.load(activity, TestSupport.photo("panorama.jpg", 400, 100, Color.RED, Color.BLUE));
        // The new load replaces the photo, so option 7 is opened again before row 1 is tapped. The
        // 400x100 input must come out 400x200, with red at the lower left and blue at the upper
        // right.
        activity.onBottomBarOptionClicked(7);
        TestSupport.clickRow(secondary, 1);
        Bitmap shown = shown(photo);
        assertEquals(400, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertTrue(TestSupport.near(Color.RED, TestSupport.pixel(shown, 0.1f, 0.9f)));
        assertTrue(TestSupport.near(Color.BLUE, TestSupport.pixel(shown, 0.9f, 0.1f)));
    }

    @Test
    public void shapesMaskThePhotoAndRevert() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        TestSupport.load(activity, TestSupport.photo("shapes.jpg", 200, 100, Color.RED, Color.BLUE));
        ImageView photo = activity.findViewById(R.id.img_foreground);
        // Option 9 opens the shape list, and shapes 7001 to 7007 are then chosen through the same
        // option handler.
        activity.onBottomBarOptionClicked(9);

        for (int id = 7001; id <= 7007; id++) {
            activity.onBottomBarOptionClicked(id);
            Bitmap masked = shown(photo);
            // Every mask must clear the top-left and bottom-right corners and keep the centre
            // fully opaque.
            assertEquals("shape " + id, 0, Color.alpha(TestSupport.pixel(masked, 0, 0)));
            assertEquals("shape " + id, 0, Color.alpha(TestSupport.pixel(masked, 1, 1)));
            assertEquals("shape " + id, 255, Color.alpha(TestSupport.pixel(masked, 0.5f, 0.5f)));
        }
        // Option 7000 must restore the unmasked photo, with red at the top-left corner and blue at
        // the bottom-right.
        activity.onBottomBarOptionClicked(7000);
        assertTrue(TestSupport.near(Color.RED, TestSupport.pixel(shown(photo), 0, 0)));
        assertTrue(TestSupport.near(Color.BLUE, TestSupport.pixel(shown(photo), 1, 1)));
    }

    @Test
    public void framesShowOverThePhotoAndNoneClearsThem() {
        MainActivity activity = TestSupport.startEditor();
        ImageView frame = activity.findViewById(R.id.img_frame);
        // Option 10 must show the frame view. Ids 8001 to 8010 must show mipmap frame1 to frame10,
        // and 8000 must show a picture whose centre is fully transparent.
        activity.onBottomBarOptionClicked(10);
        assertEquals(View.VISIBLE, frame.getVisibility());

        for (int i = 1; i <= 10; i++) {
            activity.onBottomBarOptionClicked(8000 + i);
            assertTrue("frame " + i, shown(frame).sameAs(resource("frame" + i)));
        }
        activity.onBottomBarOptionClicked(8000);
        assertEquals(0, Color.alpha(TestSupport.pixel(shown(frame), 0.5f, 0.5f)));
    }

    private static void assertNoPhotoToast(MainActivity activity, int option) {
        // Triggers the option before a photo exists and checks two things: the latest toast is the
        // no-photo message, and the secondary bar holds no items.
        activity.onBottomBarOptionClicked(option);
        assertEquals(activity.getString(R.string.message_error_no_photo), ShadowToast.getTextOfLatestToast());
        RecyclerView secondary = activity.findViewById(R.id.rv_bottom_bar_secondary);
        assertEquals(0, secondary.getAdapter().getItemCount());
    }

    /** The filter or effect applied once to the bitmap at this value. */
    private static Bitmap once(MainActivity activity, int id, Bitmap bitmap, int value) {
        // Ids 303 to 306 are filters and 401 is sepia. Every other id falls to posterize, which
        // the effects test passes as 405.
        switch (id) {
            case 303: return FiltersEffectsManager.applyBrightnessFilter(activity, bitmap, value);
            case 304: return FiltersEffectsManager.applyVignetteFilter(activity, bitmap, value);
            case 305: return FiltersEffectsManager.applyContrastFilter(activity, bitmap, value);
            case 306: return FiltersEffectsManager.applyExposureFilter(activity, bitmap, value);
            case 401: return FiltersEffectsManager.applySepiaFilter(activity, bitmap, value);
            default: return FiltersEffectsManager.applyPosterizeFilter(activity, bitmap, value);
        }
    }

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable, such
        // as a ColorDrawable background.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The pixels a quarter and three quarters across the middle row. */
    private static int[] sides(ImageView view) {
        // On the 210-wide effects photo these land at about x=52 and x=157, one in each colour
        // half.
        Bitmap bitmap = shown(view);
        return new int[]{TestSupport.pixel(bitmap, 0.25f, 0.5f), TestSupport.pixel(bitmap, 0.75f, 0.5f)};
    }

    private static Bitmap resource(String name) {
        // Finds the mipmap by name in the app package and decodes it, giving the bitmap that a
        // frame or sticker option should show.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        return BitmapFactory.decodeResource(res, res.getIdentifier(name, "mipmap", "com.dranevex"));
    }

    private static float scale(ImageView view) {
        float[] values = new float[9];
        // Index 0 of the nine matrix values is the x scale. The rotation under test is set on the
        // view itself, so it does not enter the image matrix.
        view.getImageMatrix().getValues(values);
        return values[0];
    }

    /** A finger put down at the left and moved right along y. */
    private static void stroke(View view, float y) {
        // The three events share one down time and are 10 ms apart, forming a complete gesture
        // from x=20 to x=200 at height y, so (100, y) lies on it.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, y, 0));
    }

    private static int drawn(View view, int x, int y) {
        // Renders the view into a new ARGB_8888 bitmap of its current size and reads one pixel.
        // The view must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
