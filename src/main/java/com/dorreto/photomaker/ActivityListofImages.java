/*
 * Shows wallpaper categories in a single-column list, each row with a horizontal strip of images,
 * and mixes AdMob native ads into that list when the stored ad settings allow. onCreate clears the
 * static StickerRepository.wallpaperCategories list, may start the ad loader, then fetches or
 * reuses the categories and attaches CategoryAdapter, which renders that same list object. Tapping
 * a strip image runs ImageDownloadTask, which saves the image as tempImg.jpg, has it media-scanned
 * and opens UCrop on it. onActivityResult then shows an interstitial, and once it is dismissed
 * opens ActivityImageEditor with the cropped URI and deletes the temp file.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dorreto.photomaker.ads.AppAdsTextOpenManager;
import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.view.AssetCatalog;
import com.yalantis.ucrop.UCrop;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onAdsLoaded and onAdError come from the Facebook NativeAdsManager.Listener interface;
 * onAdsLoaded rebuilds the list by the same steps as loadCategories.
 */
public class ActivityListofImages extends androidx.appcompat.app.AppCompatActivity implements NativeAdsManager.Listener {
   /**
    * Read from MyApplication in onCreate only when no purchase is recorded; loadNativeAds takes
    * its AdMob native unit id from it.
    */
   AppDetail appDetail;
   RecyclerView Rvcategory;
   LinearLayout llbanner;
    private NativeAdsManager nativeAdsManager;


    private AdLoader adLoader;
    /**
     * Filled by the AdLoader callback in the order ads arrive; insertAds walks it from the start
     * and stops adding after three.
     */
    private List<UnifiedNativeAd> nativeAds = new ArrayList();
    /**
     * Optional parts are hidden with INVISIBLE, so the ad keeps its layout space.
     * Each branch also sets VISIBLE, because reused views may still carry the
     * hidden state from an earlier ad.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, once every asset view has its content, so the view is registered with a
        // fully populated ad.
        adView.setNativeAd(nativeAd);
    }
    // Inserts up to three loaded native ads into the category list, every fourth position starting at 2
    private void insertAds() {
        // With no loaded ads the method leaves the list unchanged.
        if (this.nativeAds.size() <= 0) {

        } else {
            int j = 2;
            // Index 2 must exist before the first insert. Each insert shifts the later rows, so
            // ads end up at 2, 6 and 10 of the final list, with three categories between them; an
            // ad whose index is past the end of the list is left out.
            if (StickerRepository.wallpaperCategories.size() > 2) {
                Integer insertedAds = 0;

                for (UnifiedNativeAd ad : this.nativeAds) {
                    // The count of three applies within one call. Example with 5 categories: the
                    // ad at j=2 makes the size 6, j=6 is not past 6 so the second ad is appended
                    // at the end (size 7), and j=10 exceeds 7, so the third ad is skipped.
                    if (insertedAds.intValue() < 3 && j <= StickerRepository.wallpaperCategories.size()) {
                        insertedAds = insertedAds.intValue() + 1;
                        StickerRepository.wallpaperCategories.add(j, ad);
                        j += 4;
                    }
                }
            }
        }
    }

    private void loadNativeAds() {
        // appDetail must already be set; onCreate assigns it just before calling this method.
        AdLoader.Builder builder = new AdLoader.Builder(this, this.appDetail.getAdmobnative());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                ActivityListofImages.this.nativeAds.add(unifiedNativeAd);
                // Every delivered ad goes into nativeAds. It is merged into the category list only
                // when adLoader.isLoading() returns false.
                if (!ActivityListofImages.this.adLoader.isLoading()) {
                    ActivityListofImages.this.insertAds();
                }
            }
        });
        // The failure callback is empty, so a failed load adds nothing to nativeAds.
        this.adLoader = builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        // Asks for up to five ads in one load; the loaded callback runs once for each ad
        // delivered.
        this.adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    /**
     * Set by ImageDownloadTask to the downloaded file; onActivityResult deletes it after the
     * editor has been started.
     */
    private File tempFile;
    /**
     * Read in onResume as the path of a file to delete and rescan.
     */
    Uri outputUri;
   void setupExtras(){
   }

    public void loadCategories(){
        // Shown before either branch; each branch dismisses it, the fetching one inside the load
        // callback whether or not the load failed.
        AssetCatalog.getInstance().show(this);
        // An empty list is fetched; a non-empty one is reused as is. When called from onCreate the
        // list has just been cleared, so that call fetches.
        if(StickerRepository.wallpaperCategories.size()==0){
            StickerRepository.loadWallpapers(new StickerRepository.LoadCallback() {
                @Override
                public void onLoaded(boolean hasError) {
                    AssetCatalog.getInstance().dismiss();
                    if(!hasError)
                    {
                        // Span count 1 gives a single column. When hasError is true no adapter is
                        // attached and the list shows nothing.
                        Rvcategory.setLayoutManager(new GridLayoutManager(ActivityListofImages.this, 1));
                        Rvcategory.setHasFixedSize(true);

                        // The adapter keeps the same static list object, so entries insertAds adds
                        // later land in the list being rendered.
                        ActivityListofImages.CategoryAdapter adapter = new ActivityListofImages.CategoryAdapter(ActivityListofImages.this, StickerRepository.wallpaperCategories, nativeAdsManager);
                        Rvcategory.setAdapter(adapter);
                    }
                }
            });
        } else {
            AssetCatalog.getInstance().dismiss();
            Rvcategory.setLayoutManager(new GridLayoutManager(ActivityListofImages.this, 1));
            Rvcategory.setHasFixedSize(true);

            ActivityListofImages.CategoryAdapter adapter = new ActivityListofImages.CategoryAdapter(ActivityListofImages.this, StickerRepository.wallpaperCategories, nativeAdsManager);
            Rvcategory.setAdapter(adapter);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_images);
        ButterKnife.bind(this);

        // Empties the static list shared with StickerRepository so loadCategories fetches anew
        // instead of reusing rows, ad entries included, left by an earlier instance.
        StickerRepository.wallpaperCategories.clear();

        // With a recorded purchase no ad setup runs and appDetail stays null.
        if (!FBloadadsDorreTo.getInstance().isPurchase) {
            this.appDetail = MyApplication.getInstance().getAppDetailDorreTo();
            // Traced: loadNativeAds runs when the Facebook status is "2" and the AdMob status is
            // not "2" (e.g. "2"/"1"), or when both are "1"; "1"/"2" and "2"/"2" load nothing.
            if (!this.appDetail.getFacebookadstatus().equalsIgnoreCase("2") || !this.appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                if (this.appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                    loadNativeAds();
                } else if (this.appDetail.getFacebookadstatus().equalsIgnoreCase("1") && this.appDetail.getAdmobadstatus().equalsIgnoreCase("1")) {
                    loadNativeAds();
                }
            }
        }

        loadCategories();
        setupExtras();
    }

    protected void onResume() {
        super.onResume();

        try {
            // Set first, so it takes effect even when the file steps below throw.
            AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
            // Needs outputUri to be set; otherwise the exception is caught and printed. Scanning
            // the deleted path lets the media index drop its entry.
            File scan = new File(outputUri.getPath());
            scan.delete();
            MediaScannerConnection.scanFile(this, new String[]{scan.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        try {
            // UCrop's crop, started from ImageDownloadTask.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

//            show ads then open editor
                IntAdDorreToManager.getInstance().showInterstitialAds(ActivityListofImages.this, new IntAdDorreToManager.AdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        final Uri resultUri = UCrop.getOutput(data);
                        // Set on the repository's shared instance before the editor activity
                        // starts.
                        StickerRepository.getInstance().loading  =true;
                        Intent intent = new Intent(ActivityListofImages.this, ActivityImageEditor.class);
                        // The editor receives the cropped file's URI as a string under the
                        // "imageUri" extra.
                        intent.putExtra("imageUri", resultUri.toString());
                        ActivityListofImages.this.startActivity(intent);
                        try {
                            // The temp download is removed only after cropping has written its own
                            // output file and the editor has been started.
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                        }
                        catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                });

            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onAdError(AdError adError) {

    }

    @Override
    public void onAdsLoaded() {
        // Mirrors loadCategories step for step, including the show and dismiss pairing.
        AssetCatalog.getInstance().show(this);
        if(StickerRepository.wallpaperCategories.size()==0){
            StickerRepository.loadWallpapers(new StickerRepository.LoadCallback() {
                @Override
                public void onLoaded(boolean hasError) {
                    AssetCatalog.getInstance().dismiss();
                    if(!hasError)
                    {
                        Rvcategory.setLayoutManager(new GridLayoutManager(ActivityListofImages.this, 1));
                        Rvcategory.setHasFixedSize(true);

                        ActivityListofImages.CategoryAdapter adapter = new ActivityListofImages.CategoryAdapter(ActivityListofImages.this, StickerRepository.wallpaperCategories, nativeAdsManager);
                        Rvcategory.setAdapter(adapter);
                    }
                }
            });
        } else {
            AssetCatalog.getInstance().dismiss();
            Rvcategory.setLayoutManager(new GridLayoutManager(ActivityListofImages.this, 1));
            Rvcategory.setHasFixedSize(true);

            ActivityListofImages.CategoryAdapter adapter = new ActivityListofImages.CategoryAdapter(ActivityListofImages.this, StickerRepository.wallpaperCategories, nativeAdsManager);
            Rvcategory.setAdapter(adapter);
        }
    }

    /**
     * items mixes Category and UnifiedNativeAd entries. getItemViewType picks the view type, and the bind casts rely on
     * that.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<Object> items;
        private LayoutInflater inflater;
        private Context context;

        public CategoryAdapter(Context context, ArrayList<Object> items, NativeAdsManager adManager) {

            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.items = items;
            // This assigns the activity's nativeAdsManager field, not an adapter field, so
            // building an adapter replaces the activity's value.
            nativeAdsManager = adManager;
        }


        public int getItemCount() {
            return this.items.size();
        }

        // View type 1 marks a native ad, 0 a category row
        public int getItemViewType(int position) {
            if (this.items.get(position) instanceof UnifiedNativeAd) {
                return 1;
            }

            return 0;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == 1) {

                // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
                View unifiedNativeLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false);
                return new NativeAdViewHolder(unifiedNativeLayoutView);

            }

            View view = this.inflater.inflate(R.layout.listitem_img, viewGroup, false);
            return new CategoryHolder(view);


        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder.getItemViewType() == 1) {
                // The cast holds only because getItemViewType returns 1 solely for ad entries.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) this.items.get(position);

                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) viewHolder;
                UnifiedNativeAdView view = adViewHolder.getAdView();

                ActivityListofImages.this.populateNativeAdView(nativeAd, view);
                return;
            }
            CategoryHolder holder = (CategoryHolder) viewHolder;
            Category category = (Category) this.items.get(position);
            // Capitalizes only the first character, e.g. "nature" becomes "Nature". The name needs
            // at least one character, since substring(0, 1) throws on an empty string.
            String catname = category.getCategory().substring(0, 1).toUpperCase() + category.getCategory().substring(1);
            holder.titleView.setText(catname);
            // A flag of "1" shows the label; any other value hides it with GONE so it takes no
            // space. Both branches are needed because holders are reused across rows.
            if (category.getNewFlag().equals("1")) {
                holder.newLabel.setVisibility(View.VISIBLE);
            } else {
                holder.newLabel.setVisibility(View.GONE);
            }

            // Built fresh on each bind, so a row's strip reflects only its own category's JSON.
            ArrayList<String> imageUrls = new ArrayList<>();
            try {
                // category.itemsJson is parsed as a JSON array of objects, each with a "url" string. A
                // parse error or a missing key is logged, and no strip adapter is set for that
                // row.
                JSONArray jsonArray = new JSONArray(category.itemsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    imageUrls.add(jsonObject.getString("url"));
                }
                if (imageUrls.size() > 0) {
                    holder.nestedRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                    holder.nestedRecycler.setHasFixedSize(true);
                    // A new strip adapter is created every time the row is bound.
                    ActivityListofImages.NestedImageAdapter nestedAdapter = new ActivityListofImages.NestedImageAdapter(this.context, imageUrls);
                    holder.nestedRecycler.setAdapter(nestedAdapter);


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        class CategoryHolder extends RecyclerView.ViewHolder {
            private TextView newLabel;
            RecyclerView nestedRecycler;
            private TextView titleView;

            private CategoryHolder(View itemView) {
                super(itemView);

                this.titleView = (TextView) itemView.findViewById(R.id.tvCatName);

                nestedRecycler = itemView.findViewById(R.id.Rvimg);

                newLabel = itemView.findViewById(R.id.lblnew);

            }
        }
    }
    public class NestedImageAdapter extends RecyclerView.Adapter<NestedImageAdapter.NestedImageHolder> {
        private Context context;
        private ArrayList<String> imageUrls;

        private LayoutInflater inflater;
        public NestedImageAdapter(Context context, ArrayList<String> imageUrls) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.imageUrls = imageUrls;
        }
        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @Override
        public void onBindViewHolder(final NestedImageHolder holder, final int i) {
            try {
                GlideDrawableImageViewTarget simpleTarget = new GlideDrawableImageViewTarget(holder.imageView);
                DrawableTypeRequest<String> img = Glide.with(context).load(imageUrls.get(i));
                // SOURCE keeps the original downloaded data in the disk cache rather than resized
                // copies.
                img.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                img.crossFade();
                // Both callbacks hide the spinner and return false, so Glide still shows the image
                // or runs its default failure handling.
                img.listener(new RequestListener<String, GlideDrawable>() {
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }


                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
                img.into(simpleTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener captures the position from this bind, and a tap downloads the URL at
            // that position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Each tap starts a separate download task.
                        new ImageDownloadTask().execute(new String[]{imageUrls.get(i)});
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            });
        }
        @Override
        public NestedImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.listitem_catimg, parent, false);
            return new NestedImageHolder(itemView);
        }

        class NestedImageHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            ProgressBar progressBar;

            private NestedImageHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imgShape);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            }
        }
    }
    private class ImageDownloadTask extends AsyncTask<String, Integer, String> {
        private ImageDownloadTask() {
        }

        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server does not send a length.
                int fileLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream());
                File destinationDirectory = null;
                // From Android 11 (API 30) on, the file goes under the app-specific external files
                // directory; below that, under the shared external storage root, both in "Share
                // Images/sent".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    destinationDirectory = new File(getExternalFilesDir("") + File.separator + "Share Images" + File.separator + "sent" + File.separator);

                } else {
                    destinationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);

                }

                destinationDirectory.mkdirs();

               // A fixed name, so each download overwrites the previous temp file.
               tempFile = new File(destinationDirectory, "tempImg.jpg");

                FileOutputStream output = new FileOutputStream(tempFile);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += (long) count;
                    // Percent done, e.g. 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
                    publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / ((long) fileLength)))});
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // The file's absolute path is the result; any exception above makes the method
                // return null.
                return tempFile.getAbsolutePath();
            } catch (Exception e) {
            }
            return null;
        }

        /** result is the downloaded file's path, or null when the download failed: then there is nothing to crop. */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                AssetCatalog.getInstance().dismiss();
                if (result == null)
                    return;

                // Cropping starts inside the scan callback, so UCrop opens only after the scan has
                // finished.
                MediaScannerConnection.scanFile(ActivityListofImages.this, new String[]{tempFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // The FileProvider authority is the package name plus ".provider", and
                            // the crop output goes to destination.jpg in the app's external files
                            // directory.
                            UCrop.of(FileProvider.getUriForFile(ActivityListofImages.this, ActivityListofImages.this.getPackageName() + ".provider", new File(tempFile.getAbsolutePath())), Uri.fromFile(new File(getExternalFilesDir("") + "/destination.jpg"))).start(ActivityListofImages.this);

                        } else {
                            // Below API 30 the source is the URI handed back by the media scan,
                            // and the output goes to the cache directory.
                            UCrop.of(uri, Uri.fromFile(new File(ActivityListofImages.this.getCacheDir(), "destination.jpg"))).start(ActivityListofImages.this);
                        }

                    }
                });
            } catch (Exception localException) {
                localException.printStackTrace();
            }

        }

        protected void onPreExecute() {
            super.onPreExecute();

            // Paired with the dismiss at the start of onPostExecute, which runs for a null result
            // too.
            AssetCatalog.getInstance().show(ActivityListofImages.this);

        }

    }
}
