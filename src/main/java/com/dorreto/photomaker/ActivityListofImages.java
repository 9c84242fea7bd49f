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
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.k_2;
import com.dorreto.photomaker.ads.AppAdsTextOpenManager;
import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.view.AssetCatalog;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the wallpaper categories from StickerRepository, each with a horizontal strip of images.
 * Tapping an image downloads it, crops it with UCrop and then opens ActivityImageEditor.
 */
public class ActivityListofImages extends androidx.appcompat.app.e_2 implements NativeAdsManager.Listener {
   AppDetail appDetail;
   RecyclerView Rvcategory;
   LinearLayout llbanner;
    private NativeAdsManager nativeAdsManager;


    private com.google.android.gms.ads.e_2 adLoader;
    private List<k_2> nativeAds = new ArrayList();
    /**
     * Optional parts are hidden with visibility 4 (INVISIBLE), so the ad keeps its layout space.
     * Each branch also sets visibility 0 (VISIBLE), because reused views may still carry the
     * hidden state from an earlier ad.
     */
    private void populateNativeAdView(k_2 nativeAd, UnifiedNativeAdView adView) {
        ((TextView)adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView)adView.getBodyView()).setText(nativeAd.b());
        ((Button)adView.getCallToActionView()).setText(nativeAd.c());
        com.google.android.gms.ads.formats.c_2.b_2 icon = nativeAd.e();
        if (icon == null) {
            adView.getIconView().setVisibility(4);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.a());
            adView.getIconView().setVisibility(0);
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(0);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(0);
        }

        adView.setNativeAd(nativeAd);
    }
    // Inserts up to three loaded native ads into the category list, every fourth position starting at 2
    private void insertAds() {
        if (this.nativeAds.size() <= 0) {

        } else {
            int j = 2;
            // Index 2 must exist before the first insert. Each insert shifts the later rows, so
            // ads end up at 2, 6 and 10 of the final list, with three categories between them.
            if (StickerRepository.wallpaperCategories.size() > 2) {
                Integer offset = 0;

                for (k_2 ad : this.nativeAds) {
                    if (offset.intValue() < 3) {
                        offset = offset.intValue() + 1;
                        StickerRepository.wallpaperCategories.add(j, ad);
                        j += 4;
                    }
                }
            }
        }
    }

    private void loadNativeAds() {
        // appDetail must already be set. onCreate assigns it only for non-purchasers, and only
        // then calls this.
        com.google.android.gms.ads.e_2.a_2 builder = new com.google.android.gms.ads.e_2.a_2(this, this.appDetail.getAdmobnative());
        builder.a(new com.google.android.gms.ads.formats.k_2.a_2() {
            public void a(k_2 unifiedNativeAd) {
                ActivityListofImages.this.nativeAds.add(unifiedNativeAd);
                // Every delivered ad goes into nativeAds. It is merged into the category list only
                // when adLoader.a() returns false.
                if (!ActivityListofImages.this.adLoader.a()) {
                    ActivityListofImages.this.insertAds();
                }
            }
        });
        this.adLoader = builder.a(new com.google.android.gms.ads.c_2() {
            public void onAdFailedToLoad(int errorCode) {
            }
        }).a();
        this.adLoader.a(new f_2.a_2().a(), 5);
    }

    private File tempFile;
    Uri outputUri;
   void setupExtras(){
   }

    /**
     * The AssetCatalog overlay is shown here and dismissed on every path. The list is fetched only
     * when wallpaperCategories is empty; otherwise the cached list is bound directly.
     */
    public void loadCategories(){
        AssetCatalog.getInstance().show(this);
        if(StickerRepository.wallpaperCategories.size()==0){
            StickerRepository.loadCategories(new StickerRepository.LoadCallback() {
                @Override
                public void onLoaded(boolean loaded) {
                    AssetCatalog.getInstance().dismiss();
                    if(!loaded)
                    {
                        Rvcategory.setLayoutManager(new GridLayoutManager(ActivityListofImages.this, 1));
                        Rvcategory.setHasFixedSize(true);

                        // The adapter holds the shared static list itself, not a copy, so later
                        // insertAds calls change its contents.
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
        setContentView((int) R.layout.activity_listof_images);
        ButterKnife.a(this);

        // Cleared on each create so categories reload and ads from an earlier visit do not stay in
        // the static list.
        StickerRepository.wallpaperCategories.clear();

        // Ads load only for non-purchasers. They load when the Facebook status is "2" and AdMob's
        // is not "2", or when both are "1".
        if (!FBloadadsDorreTo.getInstance().isPurchase) {
            this.appDetail = MyApplication.getInstance().getAppDetailDorreTo();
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
            // Set first so it still applies when the file steps below throw. Any exception is
            // caught so it never stops onResume.
            AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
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
            // -1 is RESULT_OK and 69 is UCrop's crop request code, started from ImageDownloadTask.
            if (resultCode == -1 && requestCode == 69) {

//            show ads then open editor
                IntAdDorreToManager.getInstance().showInterstitialAds(ActivityListofImages.this, new IntAdDorreToManager.AdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        // The crop result is read only after the interstitial callback, so the
                        // editor opens after the ad. tempFile, the downloaded original, is deleted
                        // once the editor has been started.
                        final Uri resultUri = UCrop.getOutput(data);
                        StickerRepository.getInstance().loading  =true;
                        Intent intent = new Intent(ActivityListofImages.this, ActivityImageEditor.class);
                        intent.putExtra("imageUri", resultUri.toString());
                        ActivityListofImages.this.startActivity(intent);
                        try {
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                        }
                        catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                });

            } else if (resultCode == 96) {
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
        // Repeats loadCategories step for step, including the overlay show/dismiss pairing. Keep
        // the two in step.
        AssetCatalog.getInstance().show(this);
        if(StickerRepository.wallpaperCategories.size()==0){
            StickerRepository.loadCategories(new StickerRepository.LoadCallback() {
                @Override
                public void onLoaded(boolean loaded) {
                    AssetCatalog.getInstance().dismiss();
                    if(!loaded)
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
     * items mixes Category and k_2 entries. b(int) picks the view type, and the bind casts rely on
     * that.
     */
    public class CategoryAdapter extends RecyclerView.g_2<RecyclerView.d0> {
        ArrayList<Object> items;
        private LayoutInflater inflater;
        private Context context;

        public CategoryAdapter(Context context, ArrayList<Object> items, NativeAdsManager adManager) {

            Integer offset = 0;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.items = items;
            // This assigns the activity's nativeAdsManager field; the adapter has no field of its
            // own for it.
            nativeAdsManager = adManager;
            ArrayList<String> urls = new ArrayList<>();
        }


        public int a() {
            return this.items.size();
        }

        // View type 1 marks a native ad, 0 a category row
        public int b(int position) {
            if (this.items.get(position) instanceof k_2) {
                return 1;
            }

            return 0;
        }

        public RecyclerView.d0 b(ViewGroup viewGroup, int viewType) {
            if (viewType == 1) {

                View unifiedNativeLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false);
                NativeAdViewHolder view = new NativeAdViewHolder(unifiedNativeLayoutView);
                return view;

            }

            View view = this.inflater.inflate(R.layout.listitem_img, viewGroup, false);
            return new CategoryHolder(view);


        }

        public void b(RecyclerView.d0 viewHolder, int position) {
            if (viewHolder.h() == 1) {
                // The cast holds only because b(int) returns 1 solely for k_2 entries.
                k_2 nativeAd = (k_2) this.items.get(position);

                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) viewHolder;
                UnifiedNativeAdView view = adViewHolder.getAdView();

                ActivityListofImages.this.populateNativeAdView(nativeAd, view);
                return;
            }
            CategoryHolder holder = (CategoryHolder) viewHolder;
            Category category = (Category) this.items.get(position);
            // Upper-cases the first letter, e.g. "nature" becomes "Nature". An empty name makes
            // substring(0, 1) throw.
            String catname = category.getCategory().substring(0, 1).toUpperCase() + category.getCategory().substring(1);
            holder.titleView.setText(catname);
            // The label is set in both branches because holders are reused across categories.
            if (category.getItems().equals("1")) {
                holder.newLabel.setVisibility(View.VISIBLE);
            } else {
                holder.newLabel.setVisibility(View.GONE);
            }

            ArrayList<String> arrayList = new ArrayList<>();
            try {
                // category.isNew is parsed as a JSON array of objects, each with a "url" string. A
                // parse error or a missing key is logged, and no strip adapter is set for that
                // row.
                JSONArray jsonArray = new JSONArray(category.isNew);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    arrayList.add(jsonObject.getString("url"));
                }
                if (arrayList.size() > 0) {
                    holder.nestedRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                    holder.nestedRecycler.setHasFixedSize(true);
                    ActivityListofImages.NestedImageAdapter nestedAdapter = new ActivityListofImages.NestedImageAdapter(this.context, arrayList);
                    holder.nestedRecycler.setAdapter(nestedAdapter);


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        class CategoryHolder extends RecyclerView.d0 {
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
    public class NestedImageAdapter extends RecyclerView.g_2<NestedImageAdapter.NestedImageHolder> {
        private Context context;
        private ArrayList<String> imageUrls;

        private LayoutInflater inflater;
        public NestedImageAdapter(Context context, ArrayList<String> imageUrls) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.imageUrls = imageUrls;
        }
        @Override
        public int a() {
            return imageUrls.size();
        }

        @Override
        public void b(final NestedImageHolder holder, final int i) {
            b(i);
            try {
                d.c.a.s.h.d_2 simpleTarget = new d.c.a.s.h.d_2(holder.imageView);
                d.c.a.e_2<String> img = d.c.a.h_2.c(context).a(imageUrls.get(i));
                img.a_10(d.c.a.o.i.b_2.SOURCE);
                img.c_5();
                // Both callbacks hide the spinner, so it disappears whether the image loads or
                // fails.
                img.a_11(new d.c.a.s.d_2<String, d.c.a.o.k.f.b_2>() {
                    public boolean a(d.c.a.o.k.f.b_2 resource, String model, d.c.a.s.h.j_2<d.c.a.o.k.f.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }


                    public boolean a(Exception e, String model, d.c.a.s.h.j_2<d.c.a.o.k.f.b_2> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
                img.a(simpleTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // i is the position captured at bind time. Each tap starts a separate
                        // download of that url.
                        new ImageDownloadTask().execute(new String[]{(String) imageUrls.get(i)});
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
        public NestedImageHolder b(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.listitem_catimg, parent, false);
            return new NestedImageHolder(itemView);
        }

        class NestedImageHolder extends RecyclerView.d0 {
            private ImageView imageView;
            ProgressBar progressBar;

            private NestedImageHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imgShape);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            }
        }
    }
    /**
     * Every download writes the same tempImg.jpg, so a newer download replaces the previous one.
     * onActivityResult later deletes that file.
     */
    private class ImageDownloadTask extends AsyncTask<String, Integer, String> {
        private ImageDownloadTask() {
        }

        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                InputStream input = new BufferedInputStream(url.openStream());
                File destinationDirectory = null;
                // From API 30, shared storage roots are not directly writable, so the app-specific
                // external directory is used there. Older versions write under the external
                // storage root.
                if (Build.VERSION.SDK_INT >= 30) {
                    destinationDirectory = new File(getExternalFilesDir("") + File.separator + "Share Images" + File.separator + "sent" + File.separator);

                } else {
                    destinationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);

                }

                destinationDirectory.mkdirs();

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
                    // Progress is a percentage computed in long to avoid overflow, e.g. 256 of
                    // 1024 bytes gives 25. A content length of 0 makes the division throw, and the
                    // catch abandons the download. A length of -1 (unknown) gives negative values.
                    publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / ((long) lenghtOfFile)))});
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // Closes the overlay opened in onPreExecute.
                AssetCatalog.getInstance().dismiss();

                MediaScannerConnection.scanFile(ActivityListofImages.this, new String[]{tempFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        // From API 30 the crop source is a FileProvider uri whose authority,
                        // packageName + ".provider", must match a provider declared in the
                        // manifest. Older versions use the uri returned by the media scan.
                        if (Build.VERSION.SDK_INT >= 30) {
                            UCrop.of(FileProvider.a(ActivityListofImages.this, ActivityListofImages.this.getPackageName() + ".provider", new File(tempFile.getAbsolutePath())), Uri.fromFile(new File(getExternalFilesDir("") + "/destination.jpg"))).start(ActivityListofImages.this);

                        } else {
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

            AssetCatalog.getInstance().show(ActivityListofImages.this);

        }

    }
}
