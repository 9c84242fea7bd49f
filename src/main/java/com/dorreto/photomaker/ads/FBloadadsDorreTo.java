/*
 * Keeps one shared instance that holds the current InterstitialAd, the callback of the
 * interstitial on screen and the progress dialog. loadintertialads must run first: until it has
 * created and loaded an ad, showintertialads returns false and the caller carries on by itself.
 * When a shown ad is dismissed, the same object starts loading the next one and the stored
 * callback runs once. Native ads are separate: each showNativeAdDorreTo call loads a new ad and
 * fills the view it is given.
 */
package com.dorreto.photomaker.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.photomaker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Facebook Audience Network helper: the interstitial preloaded at start, native ads for the
 * screens' containers, and the "loading ad" progress shown before an interstitial.
 */
public class FBloadadsDorreTo {
    private static FBloadadsDorreTo mInstance = null;
    /** Ad-free. No purchase exists in this app, so nothing sets it. */
    public static boolean isPurchase = false;
    InterstitialAd interstitialAd;
    /**
     * Set only by showintertialads and cleared after it runs, so each shown ad calls back once.
     */
    IntAdDorreToManager.AdCallBack interstitialCallBack;
    ProgressDialog progressDialog;

    public static FBloadadsDorreTo getInstance() {
        if (mInstance == null)
            mInstance = new FBloadadsDorreTo();
        return mInstance;
    }

    public void loadintertialads(Activity activity) {
        AppDetail appDetail = MyApplication.getInstance().getAppDetailDorreTo();
        // No load when ad-free, when Facebook is off or when there is no placement id;
        // interstitialAd then keeps its previous value, which is null if none was ever made.
        if (isPurchase || appDetail.getFacebookadstatus().equalsIgnoreCase("2") || TextUtils.isEmpty(appDetail.getFbinter()))
            return;
        // Each call replaces the previous InterstitialAd with a new one.
        interstitialAd = new InterstitialAd(activity, appDetail.getFbinter());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The next one is loaded at once; the waiting screen goes on.
                interstitialAd.loadAd();
                if (interstitialCallBack != null) {
                    interstitialCallBack.onAdDismiss();
                    interstitialCallBack = null;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /** Shows the loaded interstitial; false when none is loaded, so the caller goes on itself. */
    public boolean showintertialads(IntAdDorreToManager.AdCallBack adCallBack) {
        // onError does nothing, so after a failed load this stays false until loadintertialads
        // runs again.
        if (interstitialAd == null || !interstitialAd.isAdLoaded())
            return false;
        // Stored before show() so that the dismissal listener finds it.
        interstitialCallBack = adCallBack;
        interstitialAd.show();
        return true;
    }

    /** Loads a native ad, fills adView (inflated from fbnativeviewpager) and adds it to container. */
    public void showNativeAdDorreTo(Activity activity, LinearLayout container, RelativeLayout adView) {
        AppDetail appDetail = MyApplication.getInstance().getAppDetailDorreTo();
        // The Facebook status is not checked here; ActivityAds checks it before calling.
        if (isPurchase || TextUtils.isEmpty(appDetail.getFbnative()))
            return;
        NativeAd nativeAd = new NativeAd(activity, appDetail.getFbnative());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdHeadline());
                ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
                ((Button) adView.findViewById(R.id.native_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
                nativeAd.registerViewForInteraction(adView);
                // Clears earlier views, so a repeat call on the same container replaces the old ad
                // instead of stacking a second one.
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
        });
        nativeAd.loadAd();
    }

    public void showprogress(Activity activity) {
        // Closes any dialog still open first, since the field can track only one.
        hideprogress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideprogress() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        // The field is cleared even when dismiss throws or when no dialog was showing.
        progressDialog = null;
    }
}
