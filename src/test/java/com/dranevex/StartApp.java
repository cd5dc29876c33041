/*
 * Runs the app's start as a chain of activities under Robolectric on a 360x720 dp screen and saves
 * a PNG of each window. HTTP requests go to a local asset server through the proxy properties. The
 * first launch intent comes from the package manager. After each activity is set up and the main
 * looper idled, the next activity it started, if any, becomes the next launch.
 */
package com.dranevex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import assetserver.AssetServer;

/**
 * The host's part of a start, run by `mvn -Pstart test`: serves the sample assets, launches the
 * activity that the manifest marks MAIN/LAUNCHER, then each activity that it starts in turn, and
 * writes every window to target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AssetServer server = AssetServer.start(new File("stubs/assetserver/files"));
        // The http.proxyHost and http.proxyPort properties make plain HTTP connections in this JVM
        // go to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        int n = 1;
        while (launch != null) {
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            // Two seconds of simulated main-looper time let posted and delayed work run before the
            // window is drawn.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            View window = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            // Files are numbered from 1 in launch order, for example 1-MainActivity.png for a
            // first activity named MainActivity.
            File file = new File(screens, n++ + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + file);
            // Only the next activity this one started is followed; null ends the loop.
            launch = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }
}
