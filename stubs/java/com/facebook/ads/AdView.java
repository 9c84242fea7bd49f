/* Stand-in for Facebook Audience Network (its served SDK loads its code from a dex file, which cannot run on the JVM): no ad ever fills. */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner slot of the given height that stays empty. */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void loadAd() {
    }
}
