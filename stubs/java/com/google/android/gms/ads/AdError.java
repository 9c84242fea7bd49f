// Stands in for com.google.android.gms.ads.AdError (Google Mobile Ads, which here never fills):
// a failure, of which the app reads nothing.
package com.google.android.gms.ads;

public class AdError {
}
