/*
 * Shows a grid or list of sticker images loaded by Glide from the strings in items and reports a
 * tapped item to the host through StickerCallback. The constructor requires the context to
 * implement that interface and throws otherwise. Each bind shows a progress bar, starts a Glide
 * request into the thumbnail, hides the bar when the request succeeds or fails, and sets a click
 * listener that passes the item at that position back to the host.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {

    
    /**
     * Not copied, so changes made to this list by the caller appear after the next notify or
     * rebind.
     */
    ArrayList<String> items;
    private StickerCallback callback;
    private Context context;
    private LayoutInflater inflater;

    public StickerListAdapter(final Context context, ArrayList<String> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;

        try {
            // Failing fast here means a wrong host shows up when the adapter is created, not on
            // the first tap.
            callback = (StickerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {
        final GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(
                holder.thumbnail);
        holder.progressBar.setVisibility(View.VISIBLE);
        DrawableTypeRequest<String> spinrequest = Glide.with( context ).load( items.get(position) );
        // SOURCE caches the original downloaded data, so rebinding the same URL does not fetch it
        // again.
        spinrequest.diskCacheStrategy( DiskCacheStrategy.SOURCE);
        spinrequest.crossFade();
        spinrequest.listener( new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromCache, boolean isFirstResource) {
                holder.progressBar.setVisibility( View.GONE );
                // Returning false lets Glide still place the image into the target; only the
                // progress bar is handled here.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility( View.GONE );
                // On failure the bar is hidden too, and the thumbnail is left as Glide's failure
                // handling leaves it.
                return false;
            }
        } );
        spinrequest.into(target);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the position captured when the row was bound, so items that move
                    // without a rebind can report the wrong entry.
                    callback.onItemSelected(items.get(position));
                } catch (ClassCastException e) {
                    return;
                }
            }
        });
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitemsticker, parent, false);
        return new StickerViewHolder(view);
    }

    public interface StickerCallback {
        void onItemSelected(String selected_content);
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        ProgressBar progressBar;

        private StickerViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgShape);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
