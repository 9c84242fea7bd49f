/* Stand-in for Facebook Audience Network (its served SDK loads its code from a dex file, which cannot run on the JVM): no ad ever fills. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
