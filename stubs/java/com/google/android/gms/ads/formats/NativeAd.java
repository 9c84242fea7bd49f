// Stands in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads, old native API, which
// here never fills, so no native ad or image exists).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
