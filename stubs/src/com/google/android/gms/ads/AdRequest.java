package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request (no ads SDK is served here): nothing is fetched, so the test
 * device ids it is built with are not kept.
 */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
