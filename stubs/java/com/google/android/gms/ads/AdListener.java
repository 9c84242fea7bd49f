// Stands in for com.google.android.gms.ads.AdListener (Google Mobile Ads, old API). Loads here never
// fill, so only onAdFailedToLoad(ERROR_CODE_NO_FILL) is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
