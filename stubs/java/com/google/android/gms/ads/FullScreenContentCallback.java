// Stands in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads, which here
// never fills, so no full-screen ad is ever shown to call these).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
