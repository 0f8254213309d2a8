/*
 * Shows a splash layout for 3000 ms, then opens MainActivity and closes itself. If an interstitial
 * ad has loaded by then, it is shown first and MainActivity opens only when the ad is closed;
 * otherwise MainActivity opens at once.
 */
package livewallpaper.zone.snakewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
    InterstitialAd interstitialAd;
    /**
     * Replaces the ad object on each call, so a close listener has to be set on the current
     * instance just before show.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(Splash.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        loadInterstitialAd();
        // The delay gives the ad 3000 ms to load before the choice is made.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Back during the wait has already finished the splash, so nothing opens.
                if (isFinishing())
                    return;
                // This method will be executed once the timer is over
                // Start your app main activity
                if (interstitialAd.isLoaded()) {
                    // Navigation waits for the ad to close, and finish keeps the splash out of the
                    // back stack.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();

                            Intent intent = new Intent(Splash.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            // close this activity
                        }
                    });
                    interstitialAd.show();

                } else {
                    // No ad is ready after the wait, so MainActivity opens without one.
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // close this activity
                }
            }
        }, 3000);
    }

    /**
     * Requests a new ad when the splash returns to the foreground and none is loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!interstitialAd.isLoaded()) {
            loadInterstitialAd();
        }
    }
}
