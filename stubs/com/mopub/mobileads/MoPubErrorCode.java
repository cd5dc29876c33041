package com.mopub.mobileads;

/**
 * Stands in for MoPub's error codes (the MoPub ad service is not served by any registry). The
 * stand-in ad views only ever report NO_FILL, since there is no ad server to fill them.
 */
public enum MoPubErrorCode {
    NO_FILL
}
