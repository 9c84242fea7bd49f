// Stands in for com.cooltechworks.views.shimmer.ShimmerRecyclerView (cooltechworks ShimmerRecyclerView):
// a RecyclerView that shows a few pulsing grey placeholder rows while loading and gives back its own
// adapter and layout manager when the placeholder is hidden.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 3;

    private final Adapter<ViewHolder> shimmerAdapter = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float dp = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (64 * dp));
            params.setMargins((int) (8 * dp), (int) (4 * dp), (int) (8 * dp), (int) (4 * dp));
            row.setLayoutParams(new LayoutParams(params));
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
            pulse.setDuration(800);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            holder.itemView.startAnimation(pulse);
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    };
    private Adapter<?> actualAdapter;
    private LayoutManager actualLayoutManager;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showShimmerAdapter() {
        if (getAdapter() != shimmerAdapter) {
            actualAdapter = getAdapter();
            actualLayoutManager = getLayoutManager();
        }
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        if (getAdapter() != shimmerAdapter) {
            return;
        }
        setLayoutManager(actualLayoutManager);
        setAdapter(actualAdapter);
    }
}
