// Stands in for com.google.android.gms.ads.AdSize (Google Mobile Ads, which here never fills): a
// banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The given width; a height in the banner's 320:50 ratio, at least 50 and at most 15% of the screen height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxHeight = Math.max(50, (int) (metrics.heightPixels / metrics.density * 0.15f));
        return new AdSize(width, Math.min(maxHeight, Math.max(50, width * 50 / 320)));
    }
}
