/*
 * On first launch this splash activity checks for a working connection and loads the app's ad
 * settings from one Firestore document. It then starts the interstitial loaders and may fetch an
 * app-open ad, while a 9000 ms progress bar runs. When the delayed runnable fires, it opens
 * ActivityHomescreen, unless the ad state shared through MyApplication.openAdState holds it back.
 * startProcess must run before getdata, so that the shared state is reset to 0 before the
 * Firestore callback can set it to 1. When the "Appooen" preference is true, the activity skips
 * all of this and opens the home screen after 2000 ms.
 */
package com.dorreto.photomaker.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dorreto.photomaker.ActivityHomescreen;
import com.dorreto.photomaker.R;
import com.dorreto.photomaker.view.AssetCatalog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Splashscreen extends AppCompatActivity {
    /**
     * Static flag read in onResume. When it is true and appopencheck is true, the home screen
     * opens 3000 ms later. onCreate, onPause and onResume all reset it to false.
     */
    public static boolean isgotoNext=false;

    /**
     * Becomes true when adsCountDownTimer finishes, that is, the configured counter seconds after
     * the settings document loads.
     */
    public static boolean timerAds=false;
    public static CountDownTimer adsCountDownTimer;

    public RelativeLayout rSeekProgressPhotoLayout;
    public static final String MyPREFERENCES = "MyAdsPrefs";

    public SharedPreferences preferences;
    public Boolean inapp=false;
    public MyApplication myApp = MyApplication.getInstance();
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the activity being
     * destroyed. This keeps an older instance from unregistering a newer one.
     */
    public static Splashscreen splashDorreToActivity = null;
    public static Splashscreen getInstance() { return splashDorreToActivity; }

    /**
     * Set true in both branches of onCreate and onResume. It gates the 3000 ms delayed jump in
     * onResume.
     */
    public static Boolean appopencheck=true;
    Context context;
    /**
     * Holds the "Appooen" preference. When true, onCreate, onPause and onResume skip the Firestore
     * and progress flow.
     */
    Boolean app;
    /**
     * Drives the seek bar. startProcess cancels it, then creates and starts a new one.
     */
    public CountDownTimer progressTimer;
    public Dialog dialog;

    public static RelativeLayout rSplashLayout;
    public static Boolean ads_fb_native=false,ads_fb_banner=false;
    public Handler handlerMain;
    public Runnable runnableMain;
    SeekBar progress_seek;
    /**
     * Serves as both the seek bar maximum and the delay before runnableMain fires, so the progress
     * value is in milliseconds.
     */
    int totalMillis=9000;

    /**
     * runnableMain returns without opening the home screen while this is false. onResume then
     * finishes the move by way of is15SecOver.
     */
    boolean isResumed=true;
    /**
     * Set true when runnableMain fires and reset by startProcess. onResume uses it to open the
     * home screen if the runnable ran while the activity was paused.
     */
    boolean is15SecOver=false;

    FirebaseFirestore firebaseFirestore;
    DocumentReference documentReference;
    AppDetail dataDorreTo;
    /**
     * The package name with its dots replaced by underscores, used as the field key inside the
     * settings document. For example, a.b.c becomes a_b_c.
     */
    String finalid;

    // Resolves a host name within the given time to check for a working connection.
    private boolean internetConnectionAvailable(int timeOut) {
        InetAddress inetAddress = null;
        try {
            // The lookup runs on a single background thread, so the caller waits at most timeOut
            // ms. On timeout, interruption or lookup failure, inetAddress stays null and the
            // method returns false. The calling thread is blocked for that wait.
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
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (TimeoutException e) {
        }
        return inetAddress!=null && !inetAddress.equals("");
    }

    /**
     * Reports whether the system has an active network that is connected or connecting. Within
     * this class only the Retry button calls it, alongside the DNS check.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts both interstitial loaders, then decides whether to fetch an app-open ad or go
     * straight to openNext. Tracing the branches, the fetch happens only when inapp is false, the
     * AdMob status is not "2" and getAdmobnew is non-empty. For example, Facebook "1" with AdMob
     * "2" sets isOpenApp to false, falls through to openNext, and openAdState becomes 1.
     */
    private void openMainActivity() {

        // Both loaders start before any of the checks below, so they run on every path, including
        // when inapp is true.
        FBloadadsDorreTo.getInstance().loadintertialads(this);
        loadintertialadsDorreTo.getInstance().loadintertialads(this);
        if (!inapp) {
            if (!myApp.getAppDetailDorreTo().getFacebookadstatus().equalsIgnoreCase("2")||!myApp.getAppDetailDorreTo().getAdmobadstatus().equalsIgnoreCase("2")){
                if (myApp.getAppDetailDorreTo().getFacebookadstatus().equalsIgnoreCase("2")) {
                    AppAdsTextOpenManager.isOpenApp = true;
                    if (myApp.getAppDetailDorreTo() != null) {
                        if (myApp.getAppDetailDorreTo().getAdmobnew() != null) {
                            if (!TextUtils.isEmpty(myApp.getAppDetailDorreTo().getAdmobnew())) {
                                AppAdsTextOpenManager.AD_UNIT_ID = myApp.getAppDetailDorreTo().getAdmobnew();
                                myApp.initializeOpenAd();
                                if (MyApplication.appOpenManager != null) {
                                    AppAdsTextOpenManager.isFirst = true;
                                    MyApplication.appOpenManager.fetchAd();
                                    // Returning here skips openNext, so openAdState keeps the value
                                    // startProcess gave it while the open ad is fetched.
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    if (myApp.getAppDetailDorreTo().getAdmobadstatus().equalsIgnoreCase("2")) {
                        AppAdsTextOpenManager.isOpenApp = false;

                    } else {
                        AppAdsTextOpenManager.isOpenApp = true;
                        if (myApp.getAppDetailDorreTo() != null) {
                            if (myApp.getAppDetailDorreTo().getAdmobnew() != null) {
                                if (!TextUtils.isEmpty(myApp.getAppDetailDorreTo().getAdmobnew())) {
                                    AppAdsTextOpenManager.AD_UNIT_ID = myApp.getAppDetailDorreTo().getAdmobnew();
                                    myApp.initializeOpenAd();
                                    if (MyApplication.appOpenManager != null) {
                                        AppAdsTextOpenManager.isFirst = true;
                                        MyApplication.appOpenManager.fetchAd();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        openNext();
    }

    private void openNext() {
        // Clears the isFirst flag that the fetch branches in openMainActivity set to true.
        AppAdsTextOpenManager.isFirst = false;
        // openAdState 1 makes the runnable in startProcess open the home screen when it fires.
        MyApplication.openAdState = 1;
    }

    /**
     * Shows a non-cancelable offline dialog with an exit button and a retry button. It also hides
     * the progress bar and stops the pending runnable and timer, so the 9000 ms step cannot
     * navigate behind the dialog.
     */
    public void InternetDialog() {
        rSplashLayout.setBackground(getResources().getDrawable(R.drawable.ic_splashscreen));
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_dialog);
        dialog.setCancelable(false);
        rSeekProgressPhotoLayout.setVisibility(View.GONE);

        RelativeLayout yes = dialog.findViewById(R.id.yes);
        RelativeLayout r_Retry = dialog.findViewById(R.id.r_retry);
        TextView txt =  dialog.findViewById(R.id.txt);

        txt.setText("Internet is not working.\nStart your Internet and restart app.");
        // When onCreate finds no connection, startProcess has not run yet and progressTimer is
        // still null. This catch absorbs the resulting exception.
        try {
            progressTimer.cancel();
            handlerMain.removeCallbacks(runnableMain);
        } catch (Exception e) {
        }

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes every activity in this task, so the app exits rather than
                // returning to an earlier screen.
                finishAffinity();
                dialog.dismiss();
            }
        });

        r_Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    progressTimer.cancel();
                    handlerMain.removeCallbacks(runnableMain);
                } catch (Exception e) {
                }
                // Retry needs both a DNS answer within 1500 ms and an active network. Otherwise
                // the dialog stays and a toast is shown.
                if (internetConnectionAvailable(1500) && isNetworkAvailable()) {
                    MyApplication.isSplashFinished=false;
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    rSeekProgressPhotoLayout.setVisibility(View.VISIBLE);
                    // startProcess runs before getdata for the same reason as in onCreate:
                    // openAdState must be back at 0 before the Firestore callback can set it.
                    startProcess();
                    getdata();

                }else {
                    Toast.makeText(Splashscreen.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Avoids attaching a dialog window to an activity that is already finishing.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Fetches the shared settings document. Both listeners are registered with this activity, so
     * Firestore's Task API drops them when the activity stops, and a late result is then ignored.
     */
    void getdata() {
        Task<DocumentSnapshot> task = documentReference.get();
        task.addOnSuccessListener(this, new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // When the document does not exist, nothing runs here. The 9000 ms runnable later
                // opens the home screen with openAdState still 0.
                if (documentSnapshot.exists()) {
                    // Maps the field keyed by finalid into an AppDetail and stores it on the
                    // application object, where openMainActivity reads it.
                    dataDorreTo = documentSnapshot.get(finalid, AppDetail.class);
                    myApp.setAppDetail(dataDorreTo);

                    // The counter is a string of seconds. For example, "30" gives a 30000 ms ad
                    // timer. A value that is not a number makes parseLong throw.
                    Long counterMillis=Long.parseLong(myApp.getAppDetailDorreTo().getCounter())*1000;
                    adsCountDownTimer=new CountDownTimer(counterMillis, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            timerAds=true;
                        }
                    }.start();
                    openMainActivity();
                    // The isFirstTime flag is cleared only after a document that exists has been
                    // processed.
                    myApp.preferences.edit().putBoolean("isFirstTime", false).apply();
                }
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
               // On a failed read, the flow continues with whatever AppDetail the application
               // object already holds.
               openMainActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashlayout);

        // The ad preferences come from "MyAdsPrefs". The popup flag below comes from a separate
        // "popupview" file.
        preferences = getApplicationContext().getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
        app = preferences.getBoolean("Appooen", false);
        inapp = preferences.getBoolean("inapp", false);
        if (!app) {

            SharedPreferences shared = getSharedPreferences("popupview", Context.MODE_PRIVATE);
            // The popup flag is copied into AssetCatalog before its init and load calls run.
            AssetCatalog.getInstance().isPopup = (shared.getBoolean("ispopup", false));
            AssetCatalog.getInstance().init(this);
            AssetCatalog.getInstance().load(this);

            context=this;

            com.google.firebase.FirebaseApp.initializeApp(this);
            firebaseFirestore = FirebaseFirestore.getInstance();
            // Settings for each app sit in one document with a fixed collection and id, and each
            // app is told apart by its finalid field.
            documentReference = firebaseFirestore.collection("tbltextonphoto").document("4eiuLAFrjFzLlfjrRh1f");
            finalid =this.getPackageName();
            finalid = finalid.replace(".", "_");

            MyApplication.isSplashFinished=false;

            isgotoNext=false;

            AppAdsTextOpenManager.doNotDisplayAdDorreTo =true;
            AppAdsTextOpenManager.splashActivity=this;
            splashDorreToActivity =this;

            progress_seek=findViewById(R.id.progress_seek);
            rSeekProgressPhotoLayout=findViewById(R.id.rSeekLayout);
            rSplashLayout=findViewById(R.id.rSplashLayout);

            try {
                // Setting the maximum to totalMillis lets onTick pass elapsed milliseconds
                // straight to setProgress.
                progress_seek.setMax(totalMillis);
            } catch (Exception e) {
            }

            // handlerMain exists before startProcess runs, so startProcess can remove callbacks
            // from it.
            handlerMain = new Handler();
            handlerMain.postDelayed(runnableMain, totalMillis);

            // This check blocks the main thread for up to 2500 ms before the flow or the offline
            // dialog starts.
            if (internetConnectionAvailable(2500)){

                    try {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }

                    startProcess();
                    getdata();

            }else {
                rSeekProgressPhotoLayout.setVisibility(View.GONE);
                InternetDialog();
            }

        } else {
            // A returning user gets no progress bar or Firestore read, only a 2000 ms delay before
            // the home screen.
            AppAdsTextOpenManager.doNotDisplayAdDorreTo =true;
            findViewById(R.id.rSeekLayout).setVisibility(View.GONE);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(Splashscreen.this, ActivityHomescreen.class));
                    finish();
                }
            }, 2000);
            appopencheck=true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pending runnable and progress timer, so neither touches views or starts an
        // activity after destroy.
        try {
            if (handlerMain != null)
                handlerMain.removeCallbacks(runnableMain);
        } catch (Exception e) {
        }
        try {
            if (progressTimer!=null)
                progressTimer.cancel();
        } catch (Exception e) {
        }
        if (splashDorreToActivity == this) {
            splashDorreToActivity = null;
            AppAdsTextOpenManager.splashActivity = null;
            rSplashLayout = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marking the activity as not resumed stops runnableMain from starting the home screen
        // while the app is in the background.
        if (!app) {
            isResumed=false;
            if (isgotoNext) {
                isgotoNext=false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked again on every resume, including the one right after onCreate,
        // so a first launch can wait up to 2500 ms twice.
        if (!app) {
            isResumed=true;
            try {
                if (internetConnectionAvailable(2500)) {
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    rSeekProgressPhotoLayout.setVisibility(View.VISIBLE);
                    if (isgotoNext) {
                        isgotoNext=false;
                        if (appopencheck) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(Splashscreen.this, ActivityHomescreen.class));
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            }, 3000);
                        }
                    }else{
                        // The runnable already fired but returned early because the activity was
                        // paused, so the home screen opens now.
                        if (is15SecOver) {
                            is15SecOver=false;
                            MyApplication.isSplashFinished=true;
                            startActivity(new Intent(this, ActivityHomescreen.class));
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }
                }else{
                    // When the activity resumes offline, it marks the splash finished, hides
                    // progress and replaces any dialog that is open. InternetDialog builds a new
                    // Dialog on each call, so the old one is dismissed first.
                    MyApplication.isSplashFinished=true;
                    rSeekProgressPhotoLayout.setVisibility(View.GONE);
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    InternetDialog();
                }
            } catch (Exception ex) {
            }
        } else {
            // A second 2000 ms runnable is posted here in addition to the one from onCreate.
            findViewById(R.id.rSeekLayout).setVisibility(View.GONE);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onCreate's runnable, posted first, has already opened the home screen.
                    if (isFinishing()) return;
                    AppAdsTextOpenManager.doNotDisplayAdDorreTo =true;
                    startActivity(new Intent(Splashscreen.this, ActivityHomescreen.class));
                    finish();
                }
            }, 2000);
            appopencheck=true;
        }
    }

    /**
     * Resets the shared ad state and the fired flag, then builds the runnable that decides, 9000
     * ms later, whether to open the home screen. It also starts the progress timer. Both onCreate
     * and Retry call it just before getdata.
     */
    public void startProcess(){
        MyApplication.openAdState=0;
        is15SecOver=false;
        runnableMain = new Runnable() {
            @Override
            public void run() {
                // The flag is set before any early return, so onResume can still navigate if the
                // activity was paused when this fired.
                is15SecOver=true;
                if (internetConnectionAvailable(2500) ) {
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    // initializeonly_fb runs on every online firing, whatever openAdState holds.
                    myApp.initializeonly_fb();
                    // openAdState 1 and any value other than 2 both open the home screen. With 2, the
                    // splash stays and isSplashFinished is left false.
                    if (MyApplication.openAdState == 1) {
                        if (!isResumed) return;
                        MyApplication.isSplashFinished=true;
                        startActivity(new Intent(Splashscreen.this, ActivityHomescreen.class));
                        overridePendingTransition(0, 0);
                        finish();
                    } else if (MyApplication.openAdState == 2) {
                        MyApplication.isSplashFinished=false;
                    } else {
                        if (!isResumed) return;
                        MyApplication.isSplashFinished=true;
                        startActivity(new Intent(Splashscreen.this, ActivityHomescreen.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }else{
                    // If the connection is gone when the runnable fires, it shows the offline
                    // dialog instead of navigating. Retry then starts the process again.
                    MyApplication.isSplashFinished=true;
                    rSeekProgressPhotoLayout.setVisibility(View.GONE);
                    try {
                        if (dialog != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                    InternetDialog();
                }
            }
        };
        try {
            if (handlerMain != null)
                handlerMain.removeCallbacks(runnableMain);
        } catch (Exception e) {
        }
        try {
            if (progressTimer!=null)
                progressTimer.cancel();
        } catch (Exception e) {
        }
        handlerMain = new Handler();
        // The runnable fires after 9000 ms, the same span the progress bar covers.
        handlerMain.postDelayed(runnableMain, totalMillis);
        // Ticks every 100 ms to advance the seek bar across the same 9000 ms that runnableMain
        // waits.
        progressTimer = new CountDownTimer(totalMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Progress is elapsed time against a max of totalMillis. With 2500 ms left of
                    // 9000, the bar shows 6500.
                    progress_seek.setProgress(totalMillis - (int) millisUntilFinished);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

}
