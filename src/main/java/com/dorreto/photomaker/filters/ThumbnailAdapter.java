/*
 * Lists filter thumbnails in a RecyclerView, fading each one in as it is bound and passing taps to
 * the listener along with that thumbnail's filter and position. The adapter uses the given list as
 * is, so changes to it need a notify call before they appear.
 */
package com.dorreto.photomaker.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.R;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FilterThumbnail> items;
    private FilterClickListener listener;

    public ThumbnailAdapter(List<FilterThumbnail> items, FilterClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_thumbnail_item, viewGroup,false);
        return new ThumbnailViewHolder(view);
    }



    // Fades the thumbnail in from fully transparent.
    private void animateIn(View view, int position) {
        // Setting alpha to 0 first makes even a recycled, fully visible view fade again. Every
        // bind restarts the 250 ms fade, so rows re-animate when scrolled back into view.
        ViewHelper.setAlpha(view, 0.0F);
        ViewPropertyAnimator.animate(view)
                .alpha(1.0F)
                .setDuration(250L)
                .start();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FilterThumbnail thumbnail = items.get(position);
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
        thumbnailViewHolder.imageView.setImageBitmap(thumbnail.bitmap);
        animateIn(thumbnailViewHolder.imageView, position);
        // Each bind replaces the click listener, so a recycled view always reports the thumbnail
        // it now shows.
        thumbnailViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFilterSelected(thumbnail.filter, position);
            }
        });
    }

    /**
     * Holds the image view looked up by R.id.thumbnail once per inflated row, so binding skips
     * that lookup.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ThumbnailViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.thumbnail);
        }
    }
}
