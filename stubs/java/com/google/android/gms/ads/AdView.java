// Stands in for com.google.android.gms.ads.AdView (Google Mobile Ads): a banner that never fills, so
// it stays an empty FrameLayout that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Never fills; the banner has no listener to tell, so it just stays empty. */
    public void loadAd(AdRequest request) {
    }
}
