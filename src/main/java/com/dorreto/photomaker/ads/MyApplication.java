package com.dorreto.photomaker.ads;

import android.app.Application;
import android.content.SharedPreferences;

import com.dorreto.photomaker.view.AssetCatalog;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Holds the ad settings read at start and the app-open ad manager. The instance is set in the
 * constructor, before any activity is created.
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;
    public static AppAdsTextOpenManager appOpenManager;
    /** 0 no decision yet or the open ad failed, 1 go home, 2 an open ad is on screen. */
    public static int openAdState = 0;
    public static boolean isSplashFinished = false;
    public SharedPreferences preferences;
    private AppDetail appDetail = new AppDetail();

    public MyApplication() {
        mInstance = this;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The editors copy the font list in field initialisers, on every start path.
        AssetCatalog.getInstance().init(this);
    }

    /** Never null: until the settings are read, the defaults (both networks off) stand. */
    public AppDetail getAppDetailDorreTo() {
        return appDetail;
    }

    public void setAppDetail(AppDetail appDetail) {
        if (appDetail != null)
            this.appDetail = appDetail;
    }

    public void initializeOpenAd() {
        if (appOpenManager == null)
            appOpenManager = new AppAdsTextOpenManager(this);
    }

    public void initializeonly_fb() {
        AudienceNetworkAds.initialize(this);
    }
}
