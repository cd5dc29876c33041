package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stands in for MoPub's full-screen ad (the MoPub ad service is not served by any registry, and
 * there is no ad server here). Loading reports no fill, so an ad is never ready and never shown.
 */
public class MoPubInterstitial {

    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
    }

    public boolean isReady() {
        return false;
    }

    /** Returns whether an ad was shown, which is never. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }

    /** What MopubHelper hears about an ad. Only onInterstitialFailed is ever called. */
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
