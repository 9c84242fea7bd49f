/*
 * Shows app entries as images in a RecyclerView, loading each picture from a URL with Glide and
 * opening the entry's thumbUrl with ACTION_VIEW when its image is tapped. layoutMode 2 selects
 * banner rows built from bannerUrl; any other value selects icon rows built from iconUrl, whose
 * layout also depends on whether the list holds exactly two items. The list is kept by reference,
 * not copied, so changes made by the caller show up only after the adapter is notified.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.n.ImageItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    ArrayList<ImageItem> apps;
    int layoutMode;

    public AppListAdapter(Context context, ArrayList<ImageItem> apps, int layoutMode) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.apps = apps;
        this.layoutMode = layoutMode;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Chosen once per new holder: mode 2 uses the banner layout; otherwise exactly two items
        // give the grid layout and any other count, for example 1 or 3, gives the plain list
        // layout. A reused holder keeps the layout it was created with.
        View view = layoutMode == 2 ? inflater.inflate(R.layout.listitem_banner, viewGroup, false) : (apps.size() == 2 ? inflater.inflate(R.layout.applistgrid, viewGroup, false) : inflater.inflate(R.layout.applist, viewGroup, false));
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder viewHolder, final int i) {
        com.bumptech.glide.request.target.GlideDrawableImageViewTarget target;
        com.bumptech.glide.DrawableTypeRequest<String> request;
        if (layoutMode == 2) {
            String urlDorreTo = apps.get(i).bannerUrl;
            target = new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(viewHolder.icon);
            // Banner rows load bannerUrl with no placeholder; icon rows below show applogo while
            // their URL loads.
            request = Glide.with(context).load(urlDorreTo);

        } else {
            target = new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(viewHolder.icon);
            request = Glide.with(context).load(apps.get(i).iconUrl);
            request.placeholder(R.drawable.applogo);

        }
        // SOURCE keeps the downloaded original on disk rather than a resized result, so a later
        // bind of the same URL can be served from disk.
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
        request.into(target);
        // An item whose thumbUrl equals this fixed address gets its icon hidden; any other shows
        // it, also in a holder reused from a hidden one.
        if (apps.get(i).getThumbUrl().equals("https://play.google.com/store/apps/details?id=com.example.otherapp")) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        // The position i is captured at bind time and looked up in apps only when tapped, so the
        // list must still hold that index then.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(apps.get(i).getThumbUrl()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        private AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.btncallapp);
        }
    }

}
