/*
 * Keeps one shared set of MoPub interstitials for the app, reached through get(). Each init builds
 * a fresh ad for the given activity, with the ad unit id read from its string resources, attaches
 * the one shared listener and starts loading. The matching show call displays it only if loading
 * has finished, and the destroy call releases it and clears the field. The calls for one ad are
 * meant to run in that order: init, any number of shows, then destroy.
 */
package com.dranevex.utility;

import android.app.Activity;
import android.util.Log;

import com.dranevex.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Holds the four full-screen ads: start, save, share and restart. Each init loads its ad; the
 * start ad shows as soon as it has loaded, the others wait for their show call and show only if
 * their ad is ready by then.
 */
public class MopubHelper {

    /**
     * Made by the first get() call and kept for the life of the process, so the ad fields outlive
     * the activity that started them.
     */
    private static MopubHelper instance;

    private MoPubInterstitial interstitialStart;
    private MoPubInterstitial interstitialSave;
    private MoPubInterstitial interstitialShare;
    private MoPubInterstitial interstitialRestart;

    /**
     * The one listener shared by all four ads. Apart from logging, it acts only on a loaded ad,
     * which it identifies by comparing references with the fields.
     */
    private final MoPubInterstitial.InterstitialAdListener listener =
            new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    Log.i("Mopub", "onInterstitialLoaded");
                    // Only the ad currently held in interstitialStart matches. A save ad that
                    // loads is left waiting for showMopubInterstitialSave, and once the start
                    // field is cleared no loaded ad is shown here.
                    if (interstitial == interstitialStart) {
                        interstitial.show();
                    }
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Log.i("Mopub", "onInterstitialFailed " + errorCode);
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    Log.i("Mopub", "onInterstitialShown");
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    Log.i("Mopub", "onInterstitialClicked");
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    Log.i("Mopub", "onInterstitialDismissed");
                }
            };

    public static MopubHelper get() {
        if (instance == null) {
            instance = new MopubHelper();
        }
        return instance;
    }

    public void initMopubInterstitialStart(Activity activity) {
        interstitialStart = create(activity, R.string.mopub_interstitial_start_id);
        interstitialStart.load();
    }

    public void initMopubInterstitialSave(Activity activity) {
        interstitialSave = create(activity, R.string.mopub_interstitial_save_id);
        interstitialSave.load();
    }

    public void initMopubInterstitialShare(Activity activity) {
        interstitialShare = create(activity, R.string.mopub_interstitial_share_id);
        interstitialShare.load();
    }

    public void initMopubInterstitialRestart(Activity activity) {
        interstitialRestart = create(activity, R.string.mopub_interstitial_restart_id);
        interstitialRestart.load();
    }

    public void showMopubInterstitialSave() {
        show(interstitialSave);
    }

    public void showMopubInterstitialShare() {
        show(interstitialShare);
    }

    public void showMopubInterstitialRestart() {
        show(interstitialRestart);
    }

    public void destroyMopubInterstitalStart() {
        destroy(interstitialStart);
        interstitialStart = null;
    }

    public void destroyMopubInterstitalSave() {
        destroy(interstitialSave);
        // Clearing the field after destroy makes later show calls skip this ad rather than reach a
        // destroyed one.
        interstitialSave = null;
    }

    public void destroyMopubInterstitalShare() {
        destroy(interstitialShare);
        interstitialShare = null;
    }

    public void destroyMopubInterstitalRestart() {
        destroy(interstitialRestart);
        interstitialRestart = null;
    }

    /**
     * The field is set before load(), so a listener called back during load already knows which
     * ad it is.
     */
    private MoPubInterstitial create(Activity activity, int adUnitRes) {
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, activity.getString(adUnitRes));
        interstitial.setInterstitialAdListener(listener);
        return interstitial;
    }

    private void show(MoPubInterstitial interstitial) {
        // Either check failing, for an ad never initialised, already destroyed or still loading,
        // skips the ad silently. The call is not remembered, so the ad is not shown later when it
        // finishes loading.
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }

    /**
     * The start ad exists only when the launch toggle asked for it, so it may be null here.
     */
    private void destroy(MoPubInterstitial interstitial) {
        if (interstitial != null) {
            interstitial.destroy();
        }
    }
}
