// Stands in for com.google.android.gms.ads.AdRequest (Google Mobile Ads). No ads service is rebuilt:
// a request is an empty token, and every load made with it never fills.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
