/*
 * Shows the finished image and lets the user save it to a storage folder, share it through a
 * chooser or one specific app, or pass it to a "Set As" chooser, while also filling a banner ad
 * slot. onCreate takes the image from StickerRepository: a cached file is loaded with Glide,
 * otherwise the repository bitmap is set directly, and outputFile records which case applies. Each
 * share button sets pendingShare and checks the storage permission. It then sends either the
 * cached file or a fresh PNG capture of the image view through shareFile into shareImage with a
 * type code. The pendingShare and pendingSave flags decide when AssetCatalog is told about an
 * export: on resume, or after a save.
 */
package com.dorreto.photomaker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.dd.ShadowLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorreto.photomaker.ads.AppAdsTextOpenManager;
import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.ads.Splashscreen;
import com.dorreto.photomaker.ads.loadintertialadsDorreTo;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.AssetCatalog;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityOutput extends AppCompatActivity {
   /**
    * Set by the generated binding during ButterKnife.bind in onCreate, and null before that call.
    */
   ImageView Imgback;
    ImageView Imgoutput;
    TextView TvTitle;
    LinearLayout llbanner;

    AppDetail appDetail;
    /**
     * Becomes true only after a gallery save succeeds; from then on saveImageToGallery returns at
     * once, so each screen instance saves at most once.
     */
    private Boolean downloaded;
    private FirebaseAnalytics firebaseAnalytics;

    public ActivityOutput() {
        this.downloaded = false;
        this.pendingShare = false;
        this.saveRequested = false;
    }

    /**
     * Writes the bundled app logo as a.jpg into the same folder as saved images, replacing any
     * earlier copy, and asks the media scanner to index it. Without permission it only requests
     * the permission and returns. Exceptions are printed and otherwise ignored.
     */
    void saveAppLogo() {

        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {

            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.applogo);

                final String dirPath;
                // From API 30 the app-specific external folder is used; on earlier versions the
                // folder sits under the shared storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    dirPath = getExternalFilesDir("") + "/" + "Text on photo" + "/";
                } else {

                    dirPath = Environment.getExternalStorageDirectory().toString() + "/" + "Text on photo" + "/";
                }


                File fileDir = new File(dirPath);
                // mkdirs returns false when the folder already exists, which is harmless here; a
                // real failure shows up as an exception from the stream below.
                fileDir.mkdirs();

                File destFile = new File(fileDir, "a.jpg");
                FileOutputStream output = new FileOutputStream(destFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
                output.close();

                // The scan result is not used; the listener only satisfies the call.
                MediaScannerConnection.scanFile(this, new String[]{destFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * General chooser share, type "1". pendingShare is set before the permission check, so even
     * when only a permission prompt appears, the next onResume still reports an export.
     */
    public void Imgshare() {
        pendingShare = true;
        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            if (outputFile != null) {
                shareFile("1", outputFile);
            } else {
                shareScreenshot("1");
            }
        }

    }

    /**
     * Set by every share action and never cleared in this class, so once it is set, each later
     * onResume calls AssetCatalog.onImageExported.
     */
    boolean pendingShare = false;
    /**
     * Set to true by shareFile and saveBitmap.
     */
    boolean saveRequested = false;
    /**
     * Cached image from StickerRepository. When non-null it is shared directly without a capture,
     * and saveImageToGallery answers "Already downloaded" instead of writing.
     */
    File outputFile;

    /**
     * Set only by the download button. AssetCatalog therefore hears about a gallery save only for
     * that button, not when back or home triggers the save.
     */
    private Boolean pendingSave = false;

    private boolean hasStoragePermission() {
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 1 is the code onRequestPermissionsResult checks. Below API 23 nothing is
     * requested, so the calling action simply ends with no prompt.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Captures Imgoutput as drawn and writes it as "Dorreto" plus a yyyyMMdd_HHmmss timestamp, so
     * two saves in the same second share one name. After the file is written and scanned, it sets
     * downloaded, notifies AssetCatalog when the download button started it, shows a toast and
     * copies the app logo.
     */
    void saveImageToGallery() {
        if (downloaded == false) {
            if (outputFile != null) {
                Toast.makeText(this, "Already downloaded", Toast.LENGTH_SHORT).show();
            } else {
                if (!hasStoragePermission()) {
                    requestStoragePermission();
                } else {

                    String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    try {
                        // Caching is enabled only long enough to read the rendered pixels, so the
                        // saved image is what the view shows, at the view's size rather than the
                        // source bitmap's.
                        Imgoutput.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(Imgoutput.getDrawingCache());
                        Imgoutput.setDrawingCacheEnabled(false);

                        final String dirPath;
                        // Same folder choice as saveAppLogo, so the logo and the saved images land
                        // in one place.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                            dirPath = getExternalFilesDir("") + "/" + "Text on photo" + "/";
                        } else {

                            dirPath = Environment.getExternalStorageDirectory().toString() + "/" + "Text on photo" + "/";
                        }


                        File dirs = new File(dirPath);
                        dirs.mkdirs();
                        File imageFile = new File(dirs, "Dorreto" + currentDateandTime + ".jpg");

                        FileOutputStream outputStream = new FileOutputStream(imageFile);

                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();

                        MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });

                        // Set only after writing succeeds; an exception leaves it false, so a
                        // later call tries again.
                        downloaded = true;
                        if (pendingSave) {

                            AssetCatalog.getInstance().onImageExported(this);
                        }
                        Toast.makeText(this, "Download Completed aT Internal Storage/Text on Photo", Toast.LENGTH_SHORT).show();
                        // Permission was already confirmed above, so this takes the writing branch
                        // of saveAppLogo.
                        saveAppLogo();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Used when there is no cached file: the shown image must first exist on disk so FileProvider
     * can expose it.
     */
    void shareScreenshot(String shareType) {
        saveScreenshotForShare(shareType);
    }

    /**
     * Writes "tempImg" plus a timestamp under Share Images/sent and passes the file on. If writing
     * fails, the stack trace is printed and no share starts, with no message to the user.
     */
    void saveScreenshotForShare(String shareType) {
        String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            Imgoutput.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(Imgoutput.getDrawingCache());
            Imgoutput.setDrawingCacheEnabled(false);

            File dirs;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                dirs = new File(getExternalFilesDir("") + File.separator + "Share Images" + File.separator + "sent" + File.separator);
            } else {

                dirs = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
            }
            dirs.mkdirs();
            File imageFile = new File(dirs, "tempImg" + currentDateandTime + ".jpg");
            FileOutputStream outputStream = new FileOutputStream(imageFile);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            shareFile(shareType, imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // "1" share chooser, "2" WhatsApp, "3" Facebook, "4" Instagram, "7" set as
    void shareImage(String shareType, File imageFile) {
        // Each branch turns the file into a content URI through the authority
        // "<package>.provider". getUriForFile throws for paths outside the provider's configured
        // roots, and that branch's catch handles it. A code that matches no branch does nothing.
        Uri uri;

        if (shareType.equals("1")) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                // Only the chooser branch starts for a result, with request code 33.
                startActivityForResult(Intent.createChooser(shareIntent, "Share File"), 33);
                return;

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (shareType.equals("2")) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/png");
                // Fixing the target package makes startActivity throw when that app is missing,
                // and the catch turns this into the toast.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Whatsapp App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (shareType.equals("3")) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/png");
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Facebook App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (shareType.equals("4")) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/png");
                shareIntent.setPackage("com.instagram.android");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Instagram App not found.Please intsall it", Toast.LENGTH_SHORT).show();
            }
        } else if (shareType.equals("7")) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
                // ACTION_ATTACH_DATA opens the system "Set As" chooser. Unlike the send branches,
                // this one adds the read-URI grant flag explicitly.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/jpg");
                intent.putExtra("mimeType", "image/jpg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Set As"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The path every button handler uses to reach shareImage; it marks saveRequested first.
     */
    void shareFile(String shareType, File imageFile) {
        if (!saveRequested) {
            saveRequested = true;
        }

        shareImage(shareType, imageFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Any result other than a grant for request 1 shows a dialog whose positive button
            // asks again. On a grant nothing is retried, so the user must tap the action again.
            if (requestCode != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder;
                // Theme_Material_Dialog_Alert exists only from API 21, hence the plain builder
                // below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("Permission alert")
                        .setMessage("If you don't give permission you can't save or share it.")
                        .setPositiveButton("Give Permission", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                requestStoragePermission();

                            }
                        })
                        .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Runs again after returning from a chooser, a target app or the permission prompt, which
        // is when a pending share gets reported.
        super.onResume();

          if(pendingShare){
              AssetCatalog.getInstance().onImageExported(this);
          }

        AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
        // firebaseAnalytics is assigned in onCreate, which always runs before onResume.
        firebaseAnalytics.setCurrentScreen(this, "CurrentScreen: " + ActivityOutput.class.getSimpleName(), null);
    }

    /**
     * Does nothing when FBloadadsDorreTo.isPurchase is true. Otherwise the two status strings from
     * AppDetail choose the banner. When both are "2", the slot is hidden. When only the Facebook
     * status is "2", googlebanner is added, and when only the AdMob status is "2", banner is
     * added. In any other case the two alternate through the shared Splashscreen.ads_fb_banner
     * flag.
     */
    void loadBannerAd() {
        FBloadadsDorreTo.getInstance();
        if (!FBloadadsDorreTo.isPurchase) {
            appDetail = MyApplication.getInstance().getAppDetailDorreTo();


            LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.llbanner);
            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2") && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                bannerLayout.setVisibility(View.GONE);
            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(loadintertialadsDorreTo.getInstance().googlebanner(this));
            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(loadintertialadsDorreTo.getInstance().banner(this));
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                // With the flag true, this screen adds banner and sets the flag to false, so the
                // next screen that runs this code adds googlebanner and sets it back to true.
                if (Splashscreen.ads_fb_banner) {
                    bannerLayout.addView(loadintertialadsDorreTo.getInstance().banner(this));
                    Splashscreen.ads_fb_banner = false;
                    return;
                }
                bannerLayout.addView(loadintertialadsDorreTo.getInstance().googlebanner(this));
                Splashscreen.ads_fb_banner = true;
            }
        }
    }

    /**
     * Click target of Imgback in the generated binding.
     */
    void callonback() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // An extra "back" of 1 just closes this screen without saving. Any other value, including
        // a missing extra (read as 0), saves to the gallery and opens the home screen.
        Integer backint = getIntent().getIntExtra("back", 0);
        if(backint==1){
            finish();
        }else {

            saveImageToGallery();
            Intent intent = new Intent(this, ActivityHomescreen.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_output);
        // Must come before Imgoutput and TvTitle are used below, because
        // ActivityOutput_ViewBinding assigns them here.
        ButterKnife.bind(this);
        // A "send" extra of 1 hides the download button, but back and home still run
        // saveImageToGallery.
        Integer send = getIntent().getIntExtra("send", 0);

        ImageView home=findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving and navigation happen only in onAdDismiss, so they wait until the
                // interstitial flow reports a dismissal.
                IntAdDorreToManager.getInstance().showInterstitialAds(ActivityOutput.this, new IntAdDorreToManager.AdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        saveImageToGallery();
                        Intent i = new Intent(ActivityOutput.this, ActivityHomescreen.class);
                        startActivity(i);
                        finish();
                    }
                });
            }
        });

        ShadowLayout Sldownload=findViewById(R.id.Sldownload);
        if(send==1){
            Sldownload.setVisibility(View.GONE);
        }



        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        try {


            outputFile = StickerRepository.getInstance().cacheFile;
            if (outputFile == null) {
                outputBitmap = StickerRepository.getInstance().sourceBitmap;

                Imgoutput.setImageBitmap(outputBitmap);


            } else {
                // Both caches are skipped so the file's current contents are read, not a copy
                // cached from an earlier load of the same path.
                com.bumptech.glide.DrawableRequestBuilder<File> request = Glide.with(this).load(outputFile);
                request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                request.skipMemoryCache(true);
                request.into(Imgoutput);
            }

            TvTitle.setText("Save Image");


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try, so the banner still loads when reading the image fails.
        loadBannerAd();
    }

    /**
     * Download button: setting pendingSave here is what makes a successful save notify
     * AssetCatalog.
     */
    public void saveBitmap() {
        pendingSave = true;
        if (!saveRequested) {
            saveRequested = true;
        }
        saveImageToGallery();
    }

    /**
     * "Set As" action, type "7", with the same permission and file-or-capture steps as the other
     * share actions.
     */
    public void setwallpaper() {

        pendingShare = true;
        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            if (outputFile != null) {
                shareFile("7", outputFile);
            } else {
                shareScreenshot("7");
            }
        }
    }

    /**
     * Share to one fixed app, type "2".
     */
    void callwhtup() {
        pendingShare = true;
        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            if (outputFile != null) {
                shareFile("2", outputFile);
            } else {
                shareScreenshot("2");
            }
        }
    }

    /**
     * Share to one fixed app, type "3".
     */
    void callfb() {
        pendingShare = true;
        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            if (outputFile != null) {
                shareFile("3", outputFile);
            } else {
                shareScreenshot("3");
            }
        }
    }

    /**
     * Share to one fixed app, type "4".
     */
    void callinsta() {
        pendingShare = true;
        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            if (outputFile != null) {
                shareFile("4", outputFile);
            } else {
                shareScreenshot("4");
            }
        }
    }
    /**
     * Holds the repository bitmap only when no cached file exists. Saving and sharing capture the
     * view rather than reading this field.
     */
    Bitmap outputBitmap;
}
