package com.dranevex;

import android.app.Application;
import android.util.Log;

/**
 * The application named in the manifest. Every screen reports its views and events here. Google
 * Analytics is a service that can't be had here, so both are written to the log instead of being
 * sent.
 */
public class PhotoApplication extends Application {

    private static final String TAG = "Analytics";

    public void sendGAScreenView(String screenName) {
        Log.i(TAG, "screen view: " + screenName);
    }

    public void sendGAEvent(String event) {
        Log.i(TAG, "event: " + event);
    }
}
