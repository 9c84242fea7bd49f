/*
 * Fills this page with at most one native ad, unless FBloadadsDorreTo.isPurchase is set. It reads
 * the ad settings from MyApplication and shows one of two containers while hiding the other:
 * native_ad_container, filled by FBloadadsDorreTo.showNativeAdDorreTo, or framelayout, filled by
 * loadintertialadsDorreTo.refreshAd. With both networks on, the static Splashscreen.ads_fb_native
 * alternates the two from one open to the next.
 */
package com.dorreto.photomaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.ads.Splashscreen;
import com.dorreto.photomaker.ads.loadintertialadsDorreTo;

/**
 * The app's ads page, opened from My files: the native ad, chosen by the same rules as on the
 * photo-pick screen.
 */
public class ActivityAds extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        AppDetail appDetail = MyApplication.getInstance().getAppDetailDorreTo();
        LinearLayout layout = findViewById(R.id.native_ad_container);
        FrameLayout frameLayout = findViewById(R.id.framelayout);

        // When ad-free, neither container's visibility is set, so both keep the layout's defaults.
        if (!FBloadadsDorreTo.isPurchase) {
            // Both statuses "2": nothing is loaded and both containers are hidden.
            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2") && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                layout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                frameLayout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                loadintertialadsDorreTo.getInstance().refreshAd(this, frameLayout);
            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                frameLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                // Inflated against layout so it gets that container's layout params, but not
                // attached; showNativeAdDorreTo adds it only once the ad has loaded.
                RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fbnativeviewpager, layout, false);
                FBloadadsDorreTo.getInstance().showNativeAdDorreTo(this, layout, adView);
            } else if (Splashscreen.ads_fb_native) {
                frameLayout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                loadintertialadsDorreTo.getInstance().refreshAd(this, frameLayout);
                // Flipping the flag makes opens alternate: true leads to refreshAd here and is set
                // to false, so the next open takes the Facebook branch and sets it back to true.
                Splashscreen.ads_fb_native = false;
            } else {
                frameLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fbnativeviewpager, layout, false);
                FBloadadsDorreTo.getInstance().showNativeAdDorreTo(this, layout, adView);
                Splashscreen.ads_fb_native = true;
            }
        }
    }
}
