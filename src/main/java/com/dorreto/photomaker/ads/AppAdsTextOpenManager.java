/*
 * Loads and shows an app-open full-screen ad when the process comes to the foreground, and follows
 * the app's activities to decide whether and where the ad may appear. The constructor registers
 * the instance for activity callbacks and for process lifecycle events, so ON_START calls
 * showAdIfAvailable, which shows a cached ad, retries once, or fetches a new one.
 * onActivityCreated and onActivityResumed record the latest activity's toString in checkAppOpen,
 * and showAdIfAvailable skips any activity whose text contains a listed name. While the splash
 * flow runs (isFirst), a finished load is shown at once, and closing the ad leads to
 * openNextScreen, which may relaunch Splashscreen. Started activities other than the splash and ad
 * screens share a connectivity receiver that opens InternetConnection when the network drops and a
 * ping also fails.
 */
package com.dorreto.photomaker.ads;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AppAdsTextOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * When true, the next fetchAd or showAdIfAvailable call that reaches its check skips loading
     * or showing and resets this to false, so it suppresses exactly that one action.
     */
    public static boolean doNotDisplayAdDorreTo = false;
    public static boolean isOpenApp = false;
    /**
     * SharedPreferences file that openNextScreen writes to.
     */
    public static final String MyPREFERENCES = "MyAdsPrefs";
    public int valuetime = 0;
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Ad unit passed to AppOpenAd.load; fetchAd uses whatever value this holds at the moment it
     * runs.
     */
    public static String AD_UNIT_ID = "";

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public static Activity splashActivity = null;
    private final MyApplication myApplication;

    public AppOpenAd appOpenAd = null;
    /**
     * Static guard against showing two ads at once. It is set before show, cleared on dismissal or
     * failure to show, and also cleared when any non-splash activity is created.
     */
    private static boolean isShowingAd = false;

    /**
     * Wall-clock milliseconds of the last successful load. At 0 the elapsed time equals the
     * current epoch time, so isAdAvailable is false until a load succeeds.
     */
    private long loadTime = 0;
    /**
     * Activity the ad is shown on and that openNextScreen navigates from. onActivityCreated sets
     * it only for Splashscreen, onActivityResumed for every other activity, and
     * onActivityDestroyed clears it.
     */
    private Activity currentActivity;
    /**
     * toString text of the most recently created or resumed activity, matched by substring in
     * showAdIfAvailable.
     */
    private String checkAppOpen = "";
    /**
     * True during the splash flow: set when Splashscreen is created and cleared by openNextScreen.
     * While it is true, a finished load shows the ad immediately.
     */
    public static boolean isFirst = false;

    public SharedPreferences preferences;
    LinearLayout ll;


    /**
     * Constructor.
     */
    public AppAdsTextOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Compares the time elapsed since loadTime with numHours in milliseconds. For 4 hours the
     * limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 14,400,001 ms ago is rejected.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {

        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * An ad is usable only if one is cached and it was loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        // A usable cached ad makes a new request unnecessary.
        if (isAdAvailable()) {
            return;
        }

        if (!doNotDisplayAdDorreTo) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(appOpenAd);

                            // Caching the ad and stamping loadTime makes isAdAvailable true for
                            // the next four hours.
                            AppAdsTextOpenManager.this.appOpenAd = ad;
                            AppAdsTextOpenManager.this.loadTime = (new Date()).getTime();
                            // During the splash flow the ad is shown as soon as it arrives, rather
                            // than at the next ON_START.
                            if (isFirst) {
                                showAdIfAvailable();
                            }
                        }


                        @Override
                        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load resets openAdState to 0. A shown ad sets it to 2.
                            MyApplication.openAdState = 0;

                        }
                    };
            com.google.android.gms.ads.AdRequest request = getAdRequest();
            // The load runs asynchronously, and its result arrives only through loadCallback.
            AppOpenAd.load(
                    this.myApplication,
                    AD_UNIT_ID,
                    request,
                    1,
                    this.loadCallback);
        } else {
            // While the flag is set, this request is skipped and the flag is consumed.
            doNotDisplayAdDorreTo = false;
        }

    }

    /**
     * Runs the system ping once and treats exit status 0 as online. Any exception, including an
     * interruption while waiting, gives false. The call blocks until ping exits, which is why the
     * receiver runs it on a separate thread.
     */
    public Boolean isOnline() {
        try {
            Process process = java.lang.Runtime.getRuntime().exec("ping -c 1 www.google.com");
            int returnVal = process.waitFor();
            return returnVal == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts the delayed retries posted by showAdIfAvailable. It is only incremented, never reset.
     */
    int counter = 0;

    public void showAdIfAvailable() {

        // A recorded purchase in FBloadadsDorreTo turns off app-open ads.
        FBloadadsDorreTo fBloadadsDorreTo = FBloadadsDorreTo.getInstance();
        boolean isAdFree = fBloadadsDorreTo.isPurchase;

        // Ads are allowed only when the last recorded activity text contains none of these names.
        // Matching is by substring, so a name also excludes any longer class name that contains
        // it, and a screen that must stay ad-free needs its name added here.
        if (!isAdFree && !checkAppOpen.contains("ActivityExit") && !checkAppOpen.contains("MainActivity") && !checkAppOpen.contains("ActivityAds") && !checkAppOpen.contains("DexterActivity") && !checkAppOpen.contains("Activityblackandwhite") && !checkAppOpen.contains("Activitycreatequotes") && !checkAppOpen.contains("ActivityImageEditor") && !checkAppOpen.contains("ActivityLifofquotes") && !checkAppOpen.contains("ActivityLifofSmokeEffect") && !checkAppOpen.contains("ActivityListofImages") && !checkAppOpen.contains("ActivityNameArt") && !checkAppOpen.contains("ActivityOutput") && !checkAppOpen.contains("Activitypipimage") && !checkAppOpen.contains("ActivitySettings") && !checkAppOpen.contains("ActivityStickerCategory") && !checkAppOpen.contains("AndroidDrawActivity") && !checkAppOpen.contains("Exitscreen") && !checkAppOpen.contains("MyFileActivity") && !checkAppOpen.contains("SplashOther") && !checkAppOpen.contains("AndroidDrawActivity") && !checkAppOpen.contains("Splashscreen") && !checkAppOpen.contains("ActivityHomescreen") && !checkAppOpen.contains("UCropActivity") && !checkAppOpen.contains("ActivityLifofCategory") && !checkAppOpen.contains("TestActivity")) {

            // If the splash has not finished and both the DNS lookup and ConnectivityManager
            // report no network, the splash layout is shown instead of an ad. The lookup blocks
            // the calling thread for up to 1500 ms.
            if (!MyApplication.isSplashFinished && !internetConnectionAvailable(1500) && !isNetworkAvailable()) {
                RelativeLayout rSplashLayout = Splashscreen.rSplashLayout;
                if (rSplashLayout != null) {
                    rSplashLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (!doNotDisplayAdDorreTo) {
                    // Shows only when no ad is on screen and a fresh cached ad exists. isShowingAd
                    // is set first so that a repeated call does not show a second ad.
                    if (!isShowingAd && isAdAvailable()) {
                        isShowingAd = true;

                        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A shown ad cannot be reused, so it is dropped and a new one is
                                // requested for the next foreground.
                                appOpenAd = null;
                                isShowingAd = false;
                                // Closing the ad during the splash flow moves on to the next
                                // screen.
                                if (isFirst) {
                                    openNextScreen();
                                }
                                fetchAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // As on dismissal, the ad that could not be shown is dropped.
                                appOpenAd = null;
                                isShowingAd = false;
                                openNextScreen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when an ad is shown.
                                isShowingAd = true;
                                check();
                                changeBackground();
                            }
                        };

                        // The ad is actually shown only while the splash is unfinished.
                        if (!MyApplication.isSplashFinished) {
                            try {
                                // Hides the splash progress view behind the ad. Errors are ignored
                                // because the splash instance may already be gone.
                                Splashscreen splash = Splashscreen.getInstance();
                                if (splash != null) {
                                    if (splash.rSeekProgressPhotoLayout != null)
                                        splash.rSeekProgressPhotoLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                            Splashscreen.isgotoNext = true;

                            // Removing the splash's pending runnable and cancelling its progress
                            // timer stops them from firing while the ad is up. Moving on then
                            // comes from the ad callbacks through openNextScreen.
                            try {
                                Splashscreen splash = Splashscreen.getInstance();
                                if (splash != null) {
                                    try {
                                        if (splash.handlerMain != null) {
                                            splash.handlerMain.removeCallbacks(splash.runnableMain);
                                        }

                                    } catch (Exception ignored) {
                                    }
                                    if (splash.progressTimer != null)
                                        splash.progressTimer.cancel();

                                }

                            } catch (Exception e) {
                            }

                            // The callback must be attached before show so that dismissal and
                            // failure reach this class.
                            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                            appOpenAd.show(currentActivity);
                            MyApplication.openAdState = 2;

                        }
                    } else {
                        // During the splash flow with no ad ready yet, the whole check is repeated
                        // one second later on the main looper.
                        if (!isShowingAd && isFirst) {

                            // Retry once after a short delay while the first ad may still be loading.
                            if (counter < 1) {
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.postDelayed(() -> {
                                    showAdIfAvailable();
                                    counter++;
                                }, 1000);

                            }

                        } else {

                            // Outside the splash flow, or while an ad is showing, this requests a
                            // new ad. fetchAd returns at once if a fresh one is already cached.
                            fetchAd();
                        }
                    }
                } else {
                    // While the flag is set, this pass shows nothing and the flag is consumed.
                    doNotDisplayAdDorreTo = false;
                }
            }
        }
    }

    /**
     * Creates and returns ad request.
     */
    private com.google.android.gms.ads.AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    public void onStart() {
        // Called through the lifecycle adapter on each process ON_START, which happens when the
        // app returns to the foreground.
        showAdIfAvailable();
    }




    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity's toString text is stored so that showAdIfAvailable can match it against
        // excluded names.
        checkAppOpen = activity.toString();
        if (activity.toString().contains("Splashscreen")) {
            this.currentActivity = activity;
            // Creating the splash starts the splash flow and makes the splash the activity the ad
            // is shown on.
            isFirst = true;
        } else {
            // Creating any other activity clears the showing guard.
            isShowingAd = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities whose text contains Splashscreen or AdActivity get no connectivity receiver.
        if (!activity.toString().contains("Splashscreen") && !activity.toString().contains("AdActivity")) {

            // The receiver is built once and reused, so the activity it starts InternetConnection
            // from is the one captured when it was built.
            if (broadcastReceiver == null) {
                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle b = intent.getExtras();
                        // Reads the networkInfo extra that the CONNECTIVITY_ACTION broadcast
                        // carries.
                        NetworkInfo netInfo = b.getParcelable("networkInfo");
                        // A broadcast whose network state is not CONNECTED falls back to ping.
                        // Only when ping also fails does it open InternetConnection. ping runs on
                        // its own thread, so the main thread does not wait for it.
                        if (netInfo.getState() != NetworkInfo.State.CONNECTED) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isOnline()) {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent1 = new Intent(activity, InternetConnection.class);
                                                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                activity.startActivity(intent1);
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }
                };
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is registered on each qualifying start and unregistered in
            // onActivityStopped.
            activity.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        checkAppOpen = activity.toString();
        if (!activity.toString().contains("Splashscreen")) {
            this.currentActivity = activity;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (broadcastReceiver != null) {
            try {
                // Unregistering from an activity that never registered the receiver, such as the
                // splash, throws IllegalArgumentException. That exception is swallowed here.
                activity.unregisterReceiver(broadcastReceiver);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Connectivity receiver shared by all activities, created lazily in onActivityStarted.
     */
    BroadcastReceiver broadcastReceiver;

    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity's destruction clears the reference.
        if (currentActivity == activity)
            currentActivity = null;
    }

    private void changeBackground() {

    }

    private void check() {
    }

    // Resolves a host name on a worker thread, giving up after the timeout.
    private boolean internetConnectionAvailable(int timeOut) {
        InetAddress inetAddress = null;
        try {
            // The lookup runs on its own executor so that the caller can limit the wait through
            // future.get.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            // Its thread ends once the lookup returns.
            executor.shutdown();
            // Waits at most timeOut ms. A timeout, interruption or lookup failure leaves
            // inetAddress null, so the result is false. For example, with 1500 a lookup that takes
            // 2 s returns false.
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException ignored) {
        } catch (ExecutionException ignored) {
        } catch (TimeoutException ignored) {
        }
        // True only when the lookup returned an address.
        return inetAddress != null && !inetAddress.equals("");
    }

    /**
     * Asks ConnectivityManager for the active network. No active network, or one that is not
     * connected, gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) myApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Ends the splash flow. Only when both the DNS lookup and ConnectivityManager report a
     * connection does it store Appooen=true, relaunch Splashscreen without animation and finish
     * the current activity. It blocks for up to 1500 ms on the lookup.
     */
    private void openNextScreen() {
        // Cleared first so that later loads stop auto-showing even when navigation is skipped.
        isFirst = false;
        if (internetConnectionAvailable(1500) && isNetworkAvailable()) {
            AppAdsTextOpenManager.splashActivity = null;
            if (currentActivity != null) {
                preferences = currentActivity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                preferences.edit().putBoolean("Appooen", true).apply();
                currentActivity.startActivity(new Intent(currentActivity, Splashscreen.class));
                currentActivity.overridePendingTransition(0, 0);
                currentActivity.finish();
            }
        }
    }

    /**
     * Hides the layout held in ll when one is set, ignoring any error.
     */
    private void goneview() {
        try {
            if (ll != null) {
                ll.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
