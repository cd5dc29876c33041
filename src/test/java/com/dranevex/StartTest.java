/*
 * Checks under Robolectric what a user meets when the editor opens. The first launch builds both
 * bottom bars, shows the banner and the toolbar, and starts the walkthrough, while a second launch
 * in the same test starts nothing. A gallery photo whose store row gives it a 90-degree
 * orientation is shown turned.
 */
package com.dranevex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranevex.activity.MainActivity;
import com.dranevex.controllers.BottomBarOptions;
import com.dranevex.activity.WalkThroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchOpensEditorAndWalkthroughOnce() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar's scrolling view holds one row, so the options are the children of its first
        // child.
        ViewGroup primary = (ViewGroup) ((ViewGroup) first.findViewById(R.id.hsv_bottom_bar)).getChildAt(0);
        assertEquals(11, primary.getChildCount());
        RecyclerView secondary = first.findViewById(R.id.rv_bottom_bar_secondary);
        assertEquals(BottomBarOptions.getPhotoEditOptions().size(), secondary.getAdapter().getItemCount());
        assertTrue(first.findViewById(R.id.mopub_banner).isShown());
        assertTrue(first.findViewById(R.id.toolbar).isShown());
        // On this first launch, the walkthrough is the next activity the editor started.
        Intent walkthrough = shadowOf(first).getNextStartedActivity();
        assertEquals(WalkThroughActivity.class.getName(), walkthrough.getComponent().getClassName());

        // Application state carries over within one test, so this second launch finds the
        // walkthrough already shown and starts no activity.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void galleryPhotoLoadsTurned() throws Exception {
        MainActivity activity = TestSupport.startEditor();
        // Storage permission and an app that answers ACTION_PICK are both in place before the pick
        // is asked for, so the editor's pick intent resolves.
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.handle(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        File file = TestSupport.photo("wide.jpg", 400, 200, Color.RED, Color.BLUE);
        // The provider row gives this file an orientation of 90 degrees, which the editor must
        // apply when it loads the file.
        Uri uri = TestSupport.Gallery.with(90, file)[0];

        // Option 1 and then menu item 1 open the gallery pick, the same steps TestSupport.load
        // takes.
        activity.onBottomBarOptionClicked(1);
        activity.onMenuItemClicked(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the picked content address as an OK result makes the editor decode and show
        // it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        ImageView foreground = activity.findViewById(R.id.img_foreground);
        android.graphics.Bitmap shown = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
        // Turned by 90 degrees, the 400x200 picture shows 200 wide and 400 tall.
        assertEquals(200, shown.getWidth());
        assertEquals(400, shown.getHeight());
        RecyclerView secondary = activity.findViewById(R.id.rv_bottom_bar_secondary);
        assertEquals(4, secondary.getAdapter().getItemCount());
        assertNotNull(activity.getRawBitmap());
    }
}
