package com.dorreto.photomaker.ads;

import android.app.Activity;

/**
 * The interstitial gate every screen goes through before it moves on. onAdDismiss is called
 * exactly once: when the shown ad closes, or at once when no ad is due, allowed or loaded.
 */
public class IntAdDorreToManager {
    private static IntAdDorreToManager mInstance = null;

    public static IntAdDorreToManager getInstance() {
        if (mInstance == null)
            mInstance = new IntAdDorreToManager();
        return mInstance;
    }

    public void showInterstitialAds(Activity activity, AdCallBack adCallBack) {
        AppDetail appDetail = MyApplication.getInstance().getAppDetailDorreTo();
        // Splashscreen.timerAds turns true when the counter from the settings has run out.
        if (FBloadadsDorreTo.isPurchase || !Splashscreen.timerAds) {
            adCallBack.onAdDismiss();
        } else if (!appDetail.getFacebookadstatus().equalsIgnoreCase("2") && FBloadadsDorreTo.getInstance().showintertialads(adCallBack)) {
            Splashscreen.timerAds = false;
        } else if (!appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
            loadintertialadsDorreTo.getInstance().displayInterstitial(activity, new loadintertialadsDorreTo.MyCallback() {
                @Override
                public void callbackCall() {
                    adCallBack.onAdDismiss();
                }
            });
        } else {
            adCallBack.onAdDismiss();
        }
    }

    public interface AdCallBack {
        void onAdDismiss();
    }
}
