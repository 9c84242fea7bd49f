/*
 * Shows a two-column grid of smoke backgrounds taken from the "Smokebg" category of
 * StickerRepository, plus a native ad chosen from app settings. onCreate binds the views, clears
 * and reloads the repository between AssetCatalog show and dismiss calls, and fills the grid once
 * loading succeeds. setupAds runs straight away rather than waiting for the load. Tapping a tile
 * shows an interstitial and, once it is dismissed, opens ActivityNameArt with the tile's index.
 * The back image reaches callonback through the generated binding class.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorreto.photomaker.ads.AppAdsTextOpenManager;
import com.dorreto.photomaker.ads.AppDetail;
import com.dorreto.photomaker.ads.FBloadadsDorreTo;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.ads.Splashscreen;
import com.dorreto.photomaker.ads.loadintertialadsDorreTo;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.view.AssetCatalog;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityLifofSmokeEffect extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, as is tvtitle; both are null before that call.
     */
    RecyclerView RvCatlist;
    TextView tvtitle;
    private FirebaseAnalytics firebaseAnalytics;
    AppDetail appDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifof_category);
        // Must run before tvtitle or RvCatlist is touched, since the binding is what assigns them;
        // the setText below would otherwise fail on a null field.
        ButterKnife.bind(this);

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        tvtitle.setText("Choose Effect");

        // Emptying the shared list first makes the size check true, so the categories are fetched
        // again each time this screen is created.
        StickerRepository.wallpaperCategories.clear();

        if (StickerRepository.wallpaperCategories.size() == 0) {
            AssetCatalog.getInstance().show(this);
            StickerRepository.loadWallpapers(new StickerRepository.LoadCallback() {
                @Override
                public void onLoaded(boolean hasError) {
                    // Dismissed on both outcomes; after an error no adapter is set and the grid
                    // stays empty.
                    AssetCatalog.getInstance().dismiss();

                    if (!hasError)
                        loadSmokeEffects();
                }
            });
        } else {
            loadSmokeEffects();
        }
        // Not tied to the load callback, so the ad area fills independently of the grid.
        setupAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen as "CurrentScreen: ActivityLifofSmokeEffect" on every resume, including
        // returns from ActivityNameArt.
        this.firebaseAnalytics.setCurrentScreen(this, "CurrentScreen: " + ActivityLifofSmokeEffect.class.getSimpleName(), null);
        AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
    }

    void setupAds() {
        appDetail = MyApplication.getInstance().getAppDetailDorreTo();

        LinearLayout fl_adplaceholder = findViewById(R.id.native_ad_container);
        FrameLayout frame_layout = findViewById(R.id.framelayout);

        // When isPurchase is true none of this runs, and both containers keep the visibility the
        // layout gives them.
        if (!FBloadadsDorreTo.getInstance().isPurchase) {

            // Both statuses "2" hide both containers; only getFacebookadstatus "2" uses
            // frame_layout; only getAdmobadstatus "2" uses the LinearLayout; neither falls through
            // to the alternation.
            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2") && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                fl_adplaceholder.setVisibility(View.GONE);
                frame_layout.setVisibility(View.GONE);

            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {

                frame_layout.setVisibility(View.VISIBLE);
                fl_adplaceholder.setVisibility(View.GONE);

                loadintertialadsDorreTo.getInstance().refreshAd(ActivityLifofSmokeEffect.this, frame_layout);

            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                frame_layout.setVisibility(View.GONE);
                fl_adplaceholder.setVisibility(View.VISIBLE);
                // Inflated without attaching, so FBloadadsDorreTo receives both the container and
                // the unattached view to place.
                RelativeLayout adView = (RelativeLayout) LayoutInflater.from(ActivityLifofSmokeEffect.this).inflate(R.layout.fbnativeviewpager, fl_adplaceholder, false);
                FBloadadsDorreTo.getInstance().showNativeAdDorreTo(ActivityLifofSmokeEffect.this, fl_adplaceholder, adView);

            } else {
                // Alternate between the two native ad sources on each call
                if (Splashscreen.ads_fb_native) {
                    // The flag is static on Splashscreen, so it outlives this screen: true here
                    // shows the frame ad and stores false, and the next setupAds call then takes
                    // the native layout branch.
                    frame_layout.setVisibility(View.VISIBLE);
                    fl_adplaceholder.setVisibility(View.GONE);
                    loadintertialadsDorreTo.getInstance().refreshAd(ActivityLifofSmokeEffect.this, frame_layout);
                    Splashscreen.ads_fb_native = false;
                } else {
                    frame_layout.setVisibility(View.GONE);
                    fl_adplaceholder.setVisibility(View.VISIBLE);
                    RelativeLayout adView = (RelativeLayout) LayoutInflater.from(ActivityLifofSmokeEffect.this).inflate(R.layout.fbnativeviewpager, fl_adplaceholder, false);
                    FBloadadsDorreTo.getInstance().showNativeAdDorreTo(ActivityLifofSmokeEffect.this, fl_adplaceholder, adView);
                    Splashscreen.ads_fb_native = true;
                }
            }
        }
    }

    void loadSmokeEffects() {
        for (int j = 0; j < StickerRepository.wallpaperCategories.size(); j++) {
            Category category = (Category) StickerRepository.wallpaperCategories.get(j);

            // Exact, case-sensitive match. If several categories match, each one replaces the
            // adapter and the last one is what shows.
            if (category.category.equals("Smokebg")) {
                ArrayList<String> imageUrls = new ArrayList<>();
                try {
                    // itemsJson holds a JSON array of objects, each with a "url" string. For example,
                    // [{"url":"a"},{"url":"b"}] gives two tiles.
                    JSONArray arr = new JSONArray(category.itemsJson);
                    for (int i = 0; i < arr.length(); i++) {
                        // A non-object element or a missing "url" key throws JSONException, which
                        // drops the whole category rather than one tile.
                        imageUrls.add(arr.getJSONObject(i).getString("url"));
                    }

                    // Two columns, so for example 10 URLs give 5 rows.
                    RvCatlist.setLayoutManager(new GridLayoutManager(this, 2));
                    RvCatlist.setHasFixedSize(true);

                    CategoryAdapter adapter = new CategoryAdapter(ActivityLifofSmokeEffect.this, imageUrls);
                    RvCatlist.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the URL list by reference, so the item count always equals the list's current size.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {
        private ArrayList<String> imageUrls;
        private LayoutInflater inflater;

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        public CategoryAdapter(Context ctx, ArrayList<String> imageUrls) {
            this.inflater = LayoutInflater.from(ctx);
            this.imageUrls = imageUrls;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.smokeeffectlistitem, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(holder.thumbnail);
            // SOURCE caching keeps the downloaded original on disk, so rebinding a scrolled tile
            // avoids another download.
            DrawableTypeRequest<String> thumbnail = Glide.with(ActivityLifofSmokeEffect.this).load(imageUrls.get(position));
            thumbnail.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            thumbnail.into(target);

            // Replaced on every bind, so a recycled holder always reports its current position.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntAdDorreToManager.getInstance().showInterstitialAds(ActivityLifofSmokeEffect.this, new IntAdDorreToManager.AdCallBack() {
                        @Override
                        public void onAdDismiss() {
                            // Runs only after the interstitial is dismissed. The extra is the
                            // index into imageUrls, so the third tile sends 2.
                            Intent intent = new Intent(ActivityLifofSmokeEffect.this, ActivityNameArt.class);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            });
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;

            private ItemViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.background);
            }
        }
    }

    /**
     * Called by the binding when Imgback is clicked.
     */
    void callonback() {
        onBackPressed();
    }

}
