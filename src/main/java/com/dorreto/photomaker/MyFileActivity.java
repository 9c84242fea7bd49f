/*
 * Shows the images saved in the Text on photo folder as a two-column grid, newest first, with a
 * delete button per image, a long-press selection mode for deleting several at once, and a tap
 * that opens the image in ActivityOutput after an interstitial ad. onCreate binds the views and
 * calls loadFiles, which rescans the folder, rebuilds the files list and a new FileListAdapter,
 * and shows a native ad for an empty list or a banner otherwise. The inner adapter reads and
 * writes the activity's files list and selectionMode flag directly, and each deletion path ends in
 * loadFiles.
 */
package com.dorreto.photomaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorreto.photomaker.ads.AppAdsTextOpenManager;
import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.ads.Splashscreen;
import com.dorreto.photomaker.ads.loadintertialadsDorreTo;
import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.o.StickerRepository;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class
MyFileActivity extends AppCompatActivity {

    /**
     * One Category per listed image, in display order; adapter positions index into it, and each
     * entry's selected flag holds its checkbox state.
     */
    ArrayList<Category> files = new ArrayList<>();
    TextView noListText;
    RecyclerView Rvfilelist;
    /**
     * Set by a long press, when rows show checkboxes instead of delete buttons and taps stop
     * opening images; cleared by back or by a bulk deletion.
     */
    boolean selectionMode = false;
    /**
     * Bulk-delete button, bound in MyFileActivity_ViewBinding and visible only in selection mode.
     */
    ImageView imgdelete;



    void callads() {
        startActivity(new Intent(MyFileActivity.this, ActivityAds.class));
    }


    void callonback() {
        onBackPressed();
    }



    /**
     * Asks for confirmation, then deletes the file of every selected entry. If any entry was
     * selected, the grid is reloaded and onBackPressed, still in selection mode, leaves that mode;
     * with nothing selected the dialog just closes and selection mode stays on.
     */
    void calltodeleteall() {
        new AlertDialog.Builder(this).setTitle("Alert!!").setMessage("Are you sure to delete selected image ?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            boolean deleted = false;
                            for (int i = 0; i < files.size(); i++) {
                                if (files.get(i).selected){
                                    files.get(i).getCacheFile().delete();
                                    deleted = true;
                                }
                            }
                            if (deleted) {
                                files.clear();
                                loadFiles();
                                onBackPressed();
                            }

                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setIcon(R.drawable.alert)
                .show();
    }

    @Override
    public void onBackPressed() {
        // In selection mode the first back press only leaves that mode and rebinds the rows to
        // swap checkboxes back to delete buttons; the next press closes the activity.
        if (selectionMode) {
            selectionMode = false;
            imgdelete.setVisibility(View.GONE);
            fileAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * llbanner is set by the view binding and bannerLayout by findViewById on the same id, so both
     * name one view.
     */
    LinearLayout llbanner,nativeAdLayout;
    FrameLayout adLayout;
    AppDetail appDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        // Must run before loadFiles, which uses Rvfilelist and llbanner from this binding; the
        // views looked up next are needed by loadFiles too.
        ButterKnife.bind(this);

        noListText = (TextView) findViewById(R.id.nolisttxt);
        appDetail = MyApplication.getInstance().getAppDetailDorreTo();
        bannerLayout = (LinearLayout) findViewById(R.id.llbanner);
        nativeAdLayout = (LinearLayout) findViewById(R.id.native_ad_container);
        adLayout = (FrameLayout) findViewById(R.id.framelayout);

        loadFiles();

    }

    /**
     * Picks the ad for an empty list. A purchase skips all of it and leaves the containers as
     * loadFiles set them. Otherwise: both statuses "2" hides both containers; only
     * getFacebookadstatus "2" fills adLayout through refreshAd; only getAdmobadstatus "2" inflates
     * a native view into nativeAdLayout; neither alternates between the two using the static
     * Splashscreen.ads_fb_native, for example true gives refreshAd and sets it false, so the next
     * call inflates the native view.
     */
    void setupNativeAd() {

        // Native ads
        if (!FBloadadsDorreTo.getInstance().isPurchase) {
            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")
                    && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                nativeAdLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                adLayout.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
                loadintertialadsDorreTo.getInstance().refreshAd(MyFileActivity.this, adLayout);
            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                adLayout.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.VISIBLE);
                RelativeLayout adView = (RelativeLayout) LayoutInflater.from(MyFileActivity.this).inflate(R.layout.fbnativeviewpager, nativeAdLayout, false);
                FBloadadsDorreTo.getInstance().showNativeAdDorreTo(MyFileActivity.this, nativeAdLayout, adView);

            } else {

                if (Splashscreen.ads_fb_native) {
                    adLayout.setVisibility(View.VISIBLE);
                    nativeAdLayout.setVisibility(View.GONE);
                    loadintertialadsDorreTo.getInstance().refreshAd(MyFileActivity.this, adLayout);
                    Splashscreen.ads_fb_native = false;

                } else {
                    adLayout.setVisibility(View.GONE);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    RelativeLayout adView = (RelativeLayout) LayoutInflater.from(MyFileActivity.this).inflate(R.layout.fbnativeviewpager, nativeAdLayout, false);
                    FBloadadsDorreTo.getInstance().showNativeAdDorreTo(MyFileActivity.this, nativeAdLayout, adView);
                    Splashscreen.ads_fb_native = true;
                }


            }
        }
    }

    /**
     * Same choice as setupNativeAd, applied to bannerLayout, and alternated through
     * Splashscreen.ads_fb_banner. Each call replaces the banner an earlier call added.
     */
    void setupBannerAd() {
        // Banner ads
        bannerLayout.removeAllViews();

        if (!FBloadadsDorreTo.getInstance().isPurchase) {
            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")
                    && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                bannerLayout.setVisibility(View.GONE);
            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(loadintertialadsDorreTo.getInstance().googlebanner(this));
            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(loadintertialadsDorreTo.getInstance().banner(this));
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                // The flag is a static field, so the alternation carries over between calls and
                // between instances of this activity.
                if (Splashscreen.ads_fb_banner) {
                    bannerLayout.addView(loadintertialadsDorreTo.getInstance().banner(this));
                    Splashscreen.ads_fb_banner = false;
                } else {
                    bannerLayout.addView(loadintertialadsDorreTo.getInstance().googlebanner(this));
                    Splashscreen.ads_fb_banner = true;
                }


            }
        }
    }

    /**
     * Replaced by a new instance on every loadFiles call; the long-press handler and onBackPressed
     * notify whichever instance is current.
     */
    FileListAdapter fileAdapter;
    LinearLayout bannerLayout;

    /**
     * Rescans the folder and rebuilds everything shown: the list, the empty-state text, the ad
     * choice, the layout manager and a fresh adapter. Runs from onCreate and after each deletion,
     * and needs the views bound in onCreate.
     */
    public void loadFiles() {
        files.clear();
        File folder;
        // From Android 11 (API 30) the folder sits in the app-specific external files directory;
        // earlier versions use the root of shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            folder = new File(getExternalFilesDir("") + "/Text on photo/");
        } else  {
            folder = new File(Environment.getExternalStorageDirectory().toString() + "/Text on photo/");
        }

        // Creates the folder if it does not exist yet, so listFiles has a directory to read.
        folder.mkdirs();
        File[] listFile = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The match is case-sensitive, so a file named x.JPG is not listed.
                return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
            }
        });

        if (listFile != null && listFile.length > 0) {
            try {
                if (listFile.length > 1) {
                    // newest first
                    Collections.sort(Arrays.asList(listFile), new Comparator<File>() {
                        @Override
                        public int compare(File lhs, File rhs) {

                            long lastModLong1 = lhs.lastModified();
                            long lastModLong2 = rhs.lastModified();

                            // Descending by modification time: lhs at 2000 and rhs at 1000 gives
                            // -1, putting the newer lhs first; equal times give 0.
                            return lastModLong2 < lastModLong1 ? -1 : lastModLong2 > lastModLong1 ? 1 : 0;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; listFile != null && i < listFile.length; i++) {
            // A file named exactly a.jpg is left out even though it passes the filter.
            if (!listFile[i].getName().equals("a.jpg")) {
                Category category = new Category();
                category.setCacheFile(listFile[i]);
                category.setSelected(false);
                files.add(category);
            }
        }



        // Empty shows the no-images text and both native ad containers, after which setupNativeAd
        // hides the one it does not use, or both; non-empty shows the grid and a banner instead.
        if (files.size() == 0) {
            noListText.setVisibility(View.VISIBLE);
            Rvfilelist.setVisibility(View.GONE);

            nativeAdLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            llbanner.setVisibility(View.GONE);
            setupNativeAd();
        } else {
            noListText.setVisibility(View.GONE);
            Rvfilelist.setVisibility(View.VISIBLE);


            nativeAdLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
            llbanner.setVisibility(View.VISIBLE);
            setupBannerAd();

        }
        // Rows bound against the previous list are dropped together with the old adapter when the
        // new one is set.
        Rvfilelist.setLayoutManager(new GridLayoutManager(this, 2));
        Rvfilelist.setHasFixedSize(true);
        fileAdapter = new FileListAdapter(this);
        Rvfilelist.setAdapter(fileAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
    }

    /**
     * Binds each Category in files to a thumbnail with a delete button or, in selection mode, a
     * checkbox, reading the activity's files and selectionMode rather than holding data of its
     * own.
     */
    public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

        private LayoutInflater inflater;

        public FileListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.filelistitem, viewGroup, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FileViewHolder viewHolder, final int i) {

            try {
                // Loads the image through a content URI from the FileProvider whose authority is
                // the package name plus .provider; if getUriForFile throws, the catch at the end
                // leaves the rest of this row unbound.
                Uri photoURI = FileProvider.getUriForFile(MyFileActivity.this, getPackageName() + ".provider", files.get(i).getCacheFile());
                Glide.with(MyFileActivity.this).load(photoURI).into(viewHolder.thumbnail);
                viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectionMode is read at tap time. The file goes into StickerRepository
                        // before the ad, so it is already stored when the dismiss callback starts
                        // ActivityOutput with back and send set to 1.
                        if (!selectionMode) {
                            StickerRepository.getInstance().cacheFile = files.get(i).cacheFile;
                           IntAdDorreToManager.getInstance().showInterstitialAds(MyFileActivity.this, new IntAdDorreToManager.AdCallBack() {
                               @Override
                               public void onAdDismiss() {
                                   Intent intent = new Intent(MyFileActivity.this, ActivityOutput.class);
                                   intent.putExtra("back", 1);
                                   intent.putExtra("send", 1);
                                   startActivity(intent);
                               }
                           });


                        }

                    }
                });

                // Both branches set both views, so a reused holder shows the right control either
                // way.
                if (selectionMode) {
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    viewHolder.deleteButton.setVisibility(View.GONE);
                } else {
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                }

                // Restores the checkbox from the model, because holders are reused across
                // positions. The listener of the position bound before is dropped first, so
                // this does not change that item's selection.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                if (files.get(i).selected) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }

                // Writes the user's choice back to the model, where calltodeleteall reads it.
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        files.get(i).setSelected(isChecked);
                    }
                });


                // Deletes the file at the position captured at bind time after confirmation, then
                // rescans the folder with loadFiles.
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(MyFileActivity.this).setTitle("Alert!!").setMessage("Are you sure to delete image ?")
                                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            files.get(i).getCacheFile().delete();
                                            loadFiles();
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.alert)
                                .show();
                    }
                });

                // Starts selection mode with nothing selected, rebinds all rows to show checkboxes
                // and shows the bulk-delete button. Returning false leaves the press unconsumed; a
                // click that follows finds selectionMode already true and does not open the image.
                viewHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        try {
                            for (int i = 0; i < files.size(); i++) {
                                files.get(i).setSelected(false);
                            }
                            selectionMode = true;
                            fileAdapter.notifyDataSetChanged();
                            imgdelete.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {

            return files.size();
        }

        class FileViewHolder extends RecyclerView.ViewHolder {

            private ImageView thumbnail;
            RelativeLayout deleteButton;
            private CheckBox checkBox;

            private FileViewHolder(View itemView) {
                super(itemView);
                // The delete container uses the same imgdelete id as the activity's bulk-delete
                // button but is looked up inside the row, so the two do not clash.
                thumbnail = (ImageView) itemView.findViewById(R.id.imgShape);
                deleteButton = (RelativeLayout) itemView.findViewById(R.id.imgdelete);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

            }

        }

    }

}
