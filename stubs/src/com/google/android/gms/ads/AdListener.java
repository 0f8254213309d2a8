package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (no ads SDK is served here): the callbacks the app
 * overrides, empty by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
