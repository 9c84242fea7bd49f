/* Stand-in for Facebook Audience Network (its served SDK loads its code from a dex file, which cannot run on the JVM): no ad ever fills. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    /** Every load answers no fill, on the main thread, as the SDK answers its callbacks. */
    static void noFill(Ad ad, AdListener listener) {
        if (listener != null)
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(ad, NO_FILL));
    }
}
