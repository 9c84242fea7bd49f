// Stands in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, which here never fills):
// the error every load answers with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
