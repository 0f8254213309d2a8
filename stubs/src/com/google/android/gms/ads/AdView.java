package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner (no ads SDK is served here): a plain view whose ad loads at
 * once and is reported to the listener. Nothing is fetched or shown.
 */
public class AdView extends View {
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * onAdLoaded fires before loadAd returns, whatever the request holds; the SDK's banner fetches
     * over the network and reports later.
     */
    public void loadAd(AdRequest request) {
        if (!destroyed && adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
