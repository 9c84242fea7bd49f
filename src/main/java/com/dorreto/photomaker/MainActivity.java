/*
 * Lets the user pick a photo from the gallery or take one with the camera, crops it with UCrop,
 * and then opens the screen that the shared `mode` field selects. onCreate binds the views,
 * chooses which native ad container to show, wires the click listeners, reads `mode` from the
 * "ispip" extra and asks for permissions. onClick starts the gallery (request 1) or the camera
 * (request 5 below Android R, RxImagePicker from R on). onActivityResult turns each picked or
 * captured image into a crop request and routes the crop output by `mode`. The views must be bound
 * in onCreate before any listener or visibility call touches them.
 */
package com.dorreto.photomaker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.ads.Splashscreen;
import com.dorreto.photomaker.ads.loadintertialadsDorreTo;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.AssetCatalog;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These view fields are filled by MainActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, so they are null until then.
     */
    ImageView btnCamera;
    ImageView btnGallery;
    LinearLayout bottpmview;
    ImageView btnpic;
    ImageView imggallery;
    ImageView imgcamera;
    LinearLayout Llpipview;
    LinearLayout Llbtntext;

    private FirebaseAnalytics firebaseAnalytics;
    AppDetail appDetail;
    /**
     * Set from the "ispip" extra in onCreate. After a crop, 2 opens Activitypipimage, 1 opens
     * ActivityImageEditor, and any other value opens ActivityLifofSmokeEffect; in onClick, 3 sends
     * btnpic to the smoke effect screen.
     */
    int mode = 0;

    /**
     * Only write storage is tested here; the camera button checks the camera permission on its
     * own.
     */
    private boolean hasStoragePermission() {
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    private void askForPermissions() {

        // Asks for read storage, write storage and camera in one request. The listener only reacts
        // when a permission is permanently denied, by offering the app settings; an ordinary
        // denial leaves the screen as it is.
        Dexter.withActivity(MainActivity.this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("Change Permissions in Settings")
                                    .setMessage("\nClick SETTINGS to Manually Set\n" +
                                            "Permissions to use this app")
                                    .setCancelable(false)
                                    .setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // A "package" scheme URI with this package name makes
                                            // the settings screen open this app's details page.
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, 1000);
                                        }
                                    })
                                    .create().show();

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token shows the system prompt again without first showing
                        // an explanation.
                        token.continuePermissionRequest();

                    }
                }).onSameThread().check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 5 comes from the camera path below Android R, which told the camera app to write
        // temp.jpg in the storage root.
        if (requestCode == 5) {
            File sd = new File(Environment.getExternalStorageDirectory().toString());
            // If temp.jpg is not found, or the directory cannot be listed, temp stays the storage
            // directory itself. Decoding then gives no bitmap, and the exception that follows is
            // caught below, so no crop starts.
            File temp = sd;

            File[] listed = sd.listFiles();
            // When listFiles returns null, an empty array takes its place, so the loop is skipped
            // instead of throwing.
            for (File file : listed != null ? listed : new File[0]) {
                if (file.getName().equals("temp.jpg")) {
                    temp = file;

                    break;
                }
            }

            try {

                BitmapFactory.Options bitOpt = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(temp.getAbsolutePath(), bitOpt);

                String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

                // The bitmap is already decoded in memory, so deleting temp.jpg here does not lose
                // the photo.
                temp.delete();

                // The current millisecond count gives each capture its own name, for example
                // 123456.jpg.
                File file = new File(storageRoot, System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Re-encodes the photo as JPEG at quality 85. If decoding returned null, this
                    // throws, the exception is caught below, and no crop starts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                    fos.flush();
                    fos.close();

                    // Every crop in this class writes to the same destination.jpg in the cache
                    // directory, so each crop overwrites the one before.
                    UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(getCacheDir(), "destination.jpg"))).start(MainActivity.this);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A gallery pick is handled only on RESULT_OK, so `intent` is non-null when getData is
        // read.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri pickedUri = intent.getData();
            try {
                UCrop.of(pickedUri, Uri.fromFile(new File(getCacheDir(), "destination.jpg"))).start(MainActivity.this);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            try {
                // For modes 1 and 2 the next screen is started and this activity finishes. For any
                // other mode, the return skips finish, so this screen stays on the back stack
                // under ActivityLifofSmokeEffect.
                if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                    final Uri resultUri = UCrop.getOutput(intent);
                    if (mode == 2) {
                        Intent intent1 = new Intent(this, Activitypipimage.class);
                        intent1.putExtra("imageUri", resultUri.toString());
                        startActivity(intent1);
                    } else if (mode == 1) {
                        Intent intent1 = new Intent(this, ActivityImageEditor.class);
                        intent1.putExtra("imageUri", resultUri.toString());
                        intent1.putExtra("valuecall", 1);
                        startActivity(intent1);
                    } else {
                        startActivity(new Intent(MainActivity.this, ActivityLifofSmokeEffect.class));
                        return;
                    }
                    finish();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Toast.makeText(this, "Please Don't Select Corrupted Image", Toast.LENGTH_LONG).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen and finishes this one, instead of returning to whatever
        // screen launched it.
        Intent intent = new Intent(MainActivity.this, ActivityHomescreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The bind must come before any use of the bound view fields further down.
        ButterKnife.bind(this);
        //Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The two status strings in appDetail decide which of the two ad containers below is
        // shown.
        appDetail = MyApplication.getInstance().getAppDetailDorreTo();
        LinearLayout layout = findViewById(R.id.native_ad_container);
        FrameLayout frameLayout = findViewById(R.id.framelayout);

        //Show ads only to users who have not purchased ad removal
        if (!FBloadadsDorreTo.isPurchase) {
            // When both statuses equal "2", both containers are hidden and no ad is loaded.
            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2") && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                layout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                frameLayout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                //start load ad again
                loadintertialadsDorreTo.getInstance().refreshAd(MainActivity.this, frameLayout);
            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                frameLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fbnativeviewpager, layout, false);
                FBloadadsDorreTo.getInstance().showNativeAdDorreTo(this, layout, adView);
            } else {
                //Alternate between the two native ad types on each visit
                if (Splashscreen.ads_fb_native) {
                    frameLayout.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    //start load ad again
                    loadintertialadsDorreTo.getInstance().refreshAd(MainActivity.this, frameLayout);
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
        // The two image views forward their taps to the buttons, so both sets of controls share
        // the same onClick path.
        imggallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGallery.performClick();
            }
        });
        imgcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCamera.performClick();
            }
        });
        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        bottpmview.setOnClickListener(this);
        btnpic.setOnClickListener(this);

        // Without the extra, `mode` is 0, which shows the button-text layout and later routes the
        // crop to the smoke effect screen.
        mode = getIntent().getIntExtra("ispip", 0);
        if (mode == 2) {
            Llpipview.setVisibility(View.VISIBLE);
            Llbtntext.setVisibility(View.GONE);
            btnpic.setVisibility(View.GONE);
        } else {
            Llpipview.setVisibility(View.GONE);
            Llbtntext.setVisibility(View.VISIBLE);
        }
        // Permissions are requested on every creation.
        askForPermissions();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGallery:
                // Clears the `loading` flag on the shared StickerRepository instance before a new
                // image is picked.
                StickerRepository.getInstance().loading = false;
                if (!hasStoragePermission()) {
                    askForPermissions();
                    break;
                }
                try {

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.btnCamera:
                StickerRepository.getInstance().loading = false;
                // This branch means the camera permission is granted.
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                    // From Android R on, RxImagePicker delivers the captured URI straight to the
                    // callback, which starts the crop. Only the crop result then comes back
                    // through onActivityResult.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        RxImagePicker.with(this).requestImage(Sources.CAMERA).subscribe(new Consumer<Uri>() {
                            @Override
                            public void accept(Uri uri) {
                                try {
                                    UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "destination.jpg"))).start(MainActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failed pick or capture leaves this screen as it is.
                                throwable.printStackTrace();
                            }
                        });
                    } else {
                        // NORMAL WAY: call camera
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera app writes to this file, and onActivityResult later looks for
                        // it by the name temp.jpg.
                        File file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file));
                        startActivityForResult(intent, 5);
                    }
                } else {
                    askForPermissions();
                    return;
                }
                break;

            case R.id.btnpic:
                if (!hasStoragePermission()) {
                    askForPermissions();
                    break;
                }

                // Both branches wait for the interstitial callback before navigating. Mode 3 opens
                // the smoke effect screen and keeps this one, while any other mode opens
                // ActivityListofImages and finishes this screen.
                if (mode == 3) {
                    IntAdDorreToManager.getInstance().showInterstitialAds(this, new IntAdDorreToManager.AdCallBack() {
                        @Override
                        public void onAdDismiss() {
                            startActivity(new Intent(MainActivity.this, ActivityLifofSmokeEffect.class));
                        }
                    });
                } else {
                    IntAdDorreToManager.getInstance().showInterstitialAds(this, new IntAdDorreToManager.AdCallBack() {
                        @Override
                        public void onAdDismiss() {
                            startActivity(new Intent(MainActivity.this, ActivityListofImages.class));
                            finish();
                        }
                    });
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (AssetCatalog.getInstance().purchased)
            ;
        // Logs this activity's simple name as the current screen to Firebase Analytics each time
        // it resumes.
        firebaseAnalytics.setCurrentScreen(this, "CurrentScreen: " + MainActivity.class.getSimpleName(), null);
    }
}
