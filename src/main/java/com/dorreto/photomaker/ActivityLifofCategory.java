/*
 * Shows a fixed single-column list of quote categories and opens a quotes screen for the tapped
 * one after an interstitial ad. It then passes the quote chosen on that screen back to its own
 * caller. onCreate fills the category list, builds the adapter and then loads a banner. Each row
 * tap goes through IntAdDorreToManager and starts ActivityLifofquotes with request code 33, and
 * onActivityResult matches that code to forward the result and finish.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import java.util.ArrayList;

public class ActivityLifofCategory extends AppCompatActivity {

    /**
     * Created in onCreate and used in onResume to log the screen name.
     */
    private FirebaseAnalytics firebaseAnalytics;

    AppDetail appDetail;
    /**
     * Assigned by the binding but not read in this class, because loadBannerAd looks up the same
     * id again itself.
     */
    LinearLayout llbanner;

    RecyclerView RvCatlist;

    /**
     * Row labels. A tap sends the row's index to the quotes screen, so the order of the add calls
     * fixes which category each index means.
     */
    ArrayList<String> categories = new ArrayList<>();

    /**
     * Decides what goes into the banner container by comparing the two status strings in the app
     * details to "2", ignoring case. If both match, the container is hidden. If only the facebook
     * status matches, googlebanner is added, and if only the admob status matches, banner is
     * added. If neither matches, the two banners alternate.
     */
    void loadBannerAd() {
        FBloadadsDorreTo.getInstance();
        // isPurchase is a static flag. When it is true nothing below runs, so the container keeps
        // whatever visibility the layout gives it.
        if (!FBloadadsDorreTo.isPurchase) {
            appDetail = MyApplication.getInstance().getAppDetailDorreTo();

            LinearLayout LlBnner = (LinearLayout) findViewById(R.id.llbanner);

            if (appDetail.getFacebookadstatus().equalsIgnoreCase("2") && appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                LlBnner.setVisibility(View.GONE);
            } else if (appDetail.getFacebookadstatus().equalsIgnoreCase("2")) {
                LlBnner.setVisibility(View.VISIBLE);
                LlBnner.addView(loadintertialadsDorreTo.getInstance().googlebanner(ActivityLifofCategory.this));

            } else if (appDetail.getAdmobadstatus().equalsIgnoreCase("2")) {
                LlBnner.setVisibility(View.VISIBLE);
                LlBnner.addView(loadintertialadsDorreTo.getInstance().banner(ActivityLifofCategory.this));

            } else {
                LlBnner.setVisibility(View.VISIBLE);

                // Alternate between Facebook and Google banners on each load
                if (Splashscreen.ads_fb_banner) {
                    LlBnner.addView(loadintertialadsDorreTo.getInstance().banner(ActivityLifofCategory.this));
                    // The flag is static and shared, so the next banner load that reads it takes
                    // the other branch. For example, true here adds banner and leaves the flag
                    // false, so the next load adds googlebanner.
                    Splashscreen.ads_fb_banner = false;
                } else {
                    LlBnner.addView(loadintertialadsDorreTo.getInstance().googlebanner(ActivityLifofCategory.this));
                    Splashscreen.ads_fb_banner = true;
                }

            }


        }
    }

    /**
     * Target of the back button wired by the binding, which is why the method must not be private.
     */
    void callonback() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 33 with RESULT_OK is handled. The quotes extra is copied into this screen's
        // own result before finish, so the caller receives the quote. A cancelled result or any
        // other code leaves this screen open.
        if (requestCode == 33) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("quotes", data.getStringExtra("quotes"));
                setResult(RESULT_OK, intent);
                finish();

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifof_category);
        // Must come after setContentView so the binding can find RvCatlist, llbanner and Imgback
        // in the inflated layout.
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        categories.add("Motivational thoughts");
        categories.add("Hindi thoughts");
        categories.add("Good Morning thoughts");
        categories.add("Good Night thoughts");
        categories.add("Love thoughts");
        categories.add("Friendship thoughts");
        categories.add("Birthday Message");
        categories.add("Thank you Quotes");

        // Eight labels were just added, so this check always passes.
        if (categories.size() > 0) {
            // A grid with a span count of 1 lays the rows out as a single column.
            RvCatlist.setLayoutManager(new GridLayoutManager(ActivityLifofCategory.this, 1));
            RvCatlist.setHasFixedSize(true);
            ActivityLifofCategory.CategoryAdapter CatAdapter = new ActivityLifofCategory.CategoryAdapter(this, categories);
            RvCatlist.setAdapter(CatAdapter);
        }
        loadBannerAd();

    }

    /**
     * An inner, non-static class, so row clicks can use the enclosing activity for the ad call and
     * for startActivityForResult.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<ActivityLifofCategory.CategoryAdapter.CategoryViewHolder> {

        private ArrayList<String> items;
        private LayoutInflater inflater;

        public CategoryAdapter(Context context, ArrayList<String> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = this.inflater.inflate(R.layout.catlistitem, parent, false);
            return new CategoryAdapter.CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, final int position) {
            holder.title.setText(items.get(position));
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The quotes screen starts only from onAdDismiss, so navigation depends on the
                    // ad manager calling back.
                    IntAdDorreToManager.getInstance().showInterstitialAds(
                            ActivityLifofCategory.this,
                            new IntAdDorreToManager.AdCallBack() {
                                @Override
                                public void onAdDismiss() {
                                    Intent intent = new Intent(ActivityLifofCategory.this, ActivityLifofquotes.class);
                                    // The extra is the row position, an int from 0 to 7, not the
                                    // label text.
                                    intent.putExtra("quotes", position);
                                    startActivityForResult(intent, 33);
                                }
                            });


                }
            });

        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            private TextView title;
            LinearLayout itemLayout;

            private CategoryViewHolder(View itemView) {
                super(itemView);
                this.title = (TextView) itemView.findViewById(R.id.tvlbl);

                this.itemLayout = (LinearLayout) itemView.findViewById(R.id.llview);

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets the shared static flag on every resume, not just once in onCreate.
        AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
        firebaseAnalytics
                .setCurrentScreen(this, "CurrentScreen: " + ActivityLifofCategory.class.getSimpleName(),
                        null);

    }

}
