// Stand-in for the ad request of Google Mobile Ads, which no registry here serves. There is no
// ad server to send it to, so it carries nothing.
package com.google.android.gms.ads;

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
