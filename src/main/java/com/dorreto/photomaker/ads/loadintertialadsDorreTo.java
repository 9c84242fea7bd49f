/*
 * Shows ads through one shared instance: a Facebook Audience Network or AdMob banner view, an
 * AdMob interstitial that stands in front of a caller's next step, and an AdMob native app-install
 * ad placed in a FrameLayout. Each call reads its ad unit id from the AppDetail that MyApplication
 * supplies. loadintertialads must run before displayInterstitial can show anything; until then
 * interstitial is null and the caller's callback runs at once. The waiting callback lives in
 * myCallbackPhoto so the listener set in loadintertialads can run it when the ad closes. The
 * loader views from refreshAd are kept in fields so loadNativeAd's listener can hide them.
 */
package com.dorreto.photomaker.ads;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.dorreto.photomaker.R;

public class loadintertialadsDorreTo {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static loadintertialadsDorreTo mInstance = null;
    /**
     * Stays null until loadintertialads finds a non-blank AdMob interstitial id;
     * displayInterstitial treats null as having no ad to show.
     */
    public InterstitialAd interstitial;
    /**
     * One request reused for every interstitial load: the first load, the reload after each close,
     * and the reload displayInterstitial starts when it finds the ad idle.
     */
    AdRequest adRequest;
    AppDetail appDetail;
    public boolean isfb = true;
    public boolean isfbbanner = true;
    /**
     * Gates displayInterstitial: when false, the callback runs at once with no progress dialog and
     * no ad.
     */
    boolean isshow = true;
    /**
     * Shimmer placeholder inflated by refreshAd and hidden by loadNativeAd's listener once a
     * native ad arrives.
     */
    com.cooltechworks.views.shimmer.ShimmerRecyclerView shimmerRecyclerPhoto;
    LinearLayout linearLayoutLoader;
    /**
     * Callback waiting on the current interstitial. Each path runs it once and then sets it to
     * null, so it never fires twice.
     */
    MyCallback myCallbackPhoto;
    MyCallbackreturn myCallbackreturn;

    public static loadintertialadsDorreTo getInstance() {
        if (mInstance == null)
            mInstance = new loadintertialadsDorreTo();

        return mInstance;
    }

    /**
     * Returns a Facebook banner 50 dp high that has already started loading. It returns null when
     * the Facebook banner id is null or empty, so callers must check for null before adding it to
     * a layout.
     */
    public View banner(Activity activity) {
        appDetail = MyApplication.getInstance().getAppDetailDorreTo();
        AdView adView = null;
        if (appDetail.getFbbanner() != null && !TextUtils.isEmpty(appDetail.getFbbanner())) {
            adView = new AdView(activity, appDetail.getFbbanner(), AdSize.BANNER_HEIGHT_50);
            adView.loadAd();
            return adView;
        }
        return adView;

    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.625 gives 411.43, which truncates to 411 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize(Activity mContext) {
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    /**
     * Unlike banner, this always returns a non-null AdMob view. When the id is null or empty, the
     * view gets no size, unit id or request, so it stays empty.
     */
    public View googlebanner(Activity activity) {
        appDetail = MyApplication.getInstance().getAppDetailDorreTo();

        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        if (appDetail.getAdmobbanner() != null && !TextUtils.isEmpty(appDetail.getAdmobbanner())) {
            adView.setAdSize(getAdSize(activity));
            adView.setAdUnitId(appDetail.getAdmobbanner());
            adView.loadAd(new AdRequest.Builder().build());
        }
        return adView;
    }

    /**
     * Runs the callback exactly once, either now or after the ad closes. For a purchase, or when
     * isshow is false, it runs at once. Otherwise a progress dialog shows for 2000 ms. Then a
     * loaded ad is shown and the callback waits for onAdClosed, while a loading, idle or null ad
     * lets the callback run right away.
     */
    public void displayInterstitial(Activity mcontext, MyCallback myCallback) {
        // Kept in a field so the listener from loadintertialads can reach it. A second call before
        // the first finishes replaces the earlier callback.
        myCallbackPhoto = myCallback;

        if (FBloadadsDorreTo.getInstance().isPurchase) {
            if (myCallbackPhoto != null) {
                myCallbackPhoto.callbackCall();
                myCallbackPhoto = null;
            }

            return;
        }
        if (isshow) {
            FBloadadsDorreTo.getInstance().showprogress(mcontext);

            // new Handler() uses the calling thread's Looper, so this method must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FBloadadsDorreTo.getInstance().hideprogress();

                    if (interstitial != null) {
                        if (interstitial.isLoaded()) {
                            // The callback is not run here; onAdClosed runs it after the user
                            // dismisses the ad.
                            interstitial.show();
                        } else if (interstitial.isLoading()) {


                            if (myCallbackPhoto != null) {
                                myCallbackPhoto.callbackCall();
                                myCallbackPhoto = null;
                            }

                        } else {
                            // An idle ad, for example after a failed load, starts a new load for
                            // next time instead of making the user wait for it.
                            interstitial.loadAd(adRequest);

                            if (myCallbackPhoto != null) {
                                myCallbackPhoto.callbackCall();
                                myCallbackPhoto = null;
                            }
                        }

                    } else {
                        if (myCallbackPhoto != null) {
                            myCallbackPhoto.callbackCall();
                            myCallbackPhoto = null;
                        }

                    }

                }
            }, 2000);


        } else {
            if (myCallbackPhoto != null) {
                myCallbackPhoto.callbackCall();
                myCallbackPhoto = null;
            }
        }

    }

    /**
     * Builds a new interstitial and starts loading it only when the AdMob interstitial id is
     * non-blank after trimming. Otherwise interstitial keeps its earlier value. Each call replaces
     * the previous ad object.
     */
    public void loadintertialads(Activity activity) {
        appDetail = MyApplication .getInstance().getAppDetailDorreTo();

        if (appDetail != null && appDetail.getAdmobinter() != null && appDetail.getAdmobinter().toString().trim().length() != 0) {

            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(appDetail.getAdmobinter());
            adRequest = new AdRequest.Builder().build();


            interstitial.loadAd(adRequest);

            // This listener reloads the ad after every close, so a later displayInterstitial
            // usually finds an ad ready.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // Running the waiting callback here is how a shown ad hands control back to
                    // the caller.
                    if (myCallbackPhoto != null) {
                        myCallbackPhoto.callbackCall();
                        myCallbackPhoto = null;

                    }

                    interstitial.loadAd(adRequest);

                    // Both close and failure restart the splash screen's ad countdown from the
                    // beginning and clear Splashscreen.timerAds.
                    if (Splashscreen.adsCountDownTimer != null) {

                        Splashscreen.adsCountDownTimer.cancel();
                        Splashscreen.adsCountDownTimer.start();
                    }
                    Splashscreen.timerAds = false;

                    setdelay();



                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    setdelay();
                    if (Splashscreen.adsCountDownTimer != null) {

                        Splashscreen.adsCountDownTimer.cancel();
                        Splashscreen.adsCountDownTimer.start();
                    }
                    Splashscreen.timerAds = false;



                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }
            });


        }
    }

    void setdelay() {
    }


    /**
     * Adds a shimmer placeholder to the frame and requests a native ad to replace it. The
     * placeholder views go into fields so the load listener can hide them.
     */
    public void refreshAd(Activity activity, FrameLayout frameLayout) {

        linearLayoutLoader = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadernative_dialog1, frameLayout, false);
        shimmerRecyclerPhoto = linearLayoutLoader.findViewById(R.id.shimmer_recycler_view);
        shimmerRecyclerPhoto.showShimmerAdapter();

        loadNativeAd(activity, frameLayout);

        frameLayout.addView(linearLayoutLoader);
    }

    public void loadNativeAd(final Activity context, final FrameLayout frameLayout) {

        appDetail = MyApplication
                .getInstance().getAppDetailDorreTo();
        AdLoader.Builder builder = new AdLoader.Builder(context, appDetail.getAdmobnative());
        // Only app-install native ads are requested; no listener is registered for other native
        // formats.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override

            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
                try {
                    // Hides the placeholder, then replaces everything in the frame, placeholder
                    // included, with the filled ad view. Any exception during this is caught and
                    // printed.
                    linearLayoutLoader.setVisibility(View.GONE);
                    shimmerRecyclerPhoto.hideShimmerAdapter();
                    frameLayout.setVisibility(View.VISIBLE);
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) context.getLayoutInflater().inflate(R.layout.main_nativelayout, null);
                    populateAppInstallAdView(nativeAd, adView);

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();
        if (!adLoader.isLoading())
            adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Links each asset view in the app-install layout to its ad asset, fills in the headline,
     * body, call to action and icon, and then shows either the video media view or the first
     * image.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView imageView = adView.findViewById(R.id.appinstall_image);
        // Video ads use the MediaView. Other ads show their first image, so an empty image list
        // throws IndexOutOfBoundsException, which loadNativeAd's catch prints.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.INVISIBLE);
            imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        // A missing rating hides the stars with INVISIBLE rather than GONE, so the layout keeps
        // their space.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is set, so the ad is registered with the fully filled
        // view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Invoked when the caller may go on after an interstitial attempt, whether or not an ad was
     * shown.
     */
    public interface MyCallback {
        void callbackCall();
    }

    public interface MyCallbackreturn {
        void callbackCallreturn();
    }

}
