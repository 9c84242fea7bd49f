/*
 * Binds an int array of colours to a list of swatches. Each row's ImageView gets colors[i] as its
 * background, and a tap reports i to the context, which the constructor casts to
 * ColorSelectListener. The array is kept by reference, so the item count and the colours follow
 * its current contents.
 */
package com.dorreto.photomaker.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.R;

/**
 * The drawing screen's colour swatches; a tap reports the position to the host.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private LayoutInflater inflater;
    private int[] colors;
    private ColorSelectListener callback;

    /** The context must implement ColorSelectListener; otherwise the constructor throws ClassCastException. */
    public ColorAdapter(Context context, int[] colors) {
        inflater = LayoutInflater.from(context);
        this.colors = colors;
        callback = (ColorSelectListener) context;
    }

    public interface ColorSelectListener {
        void onColorSelected(int position);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(inflater.inflate(R.layout.colorlistitem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder viewHolder, final int i) {
        viewHolder.colorView.setBackgroundColor(colors[i]);
        viewHolder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the colour itself.
                callback.onColorSelected(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty array gives an empty list.
        return colors.length;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView colorView;

        private ColorViewHolder(View itemView) {
            super(itemView);
            // The row layout's cardfont view must be an ImageView, or this cast throws
            // ClassCastException.
            colorView = (ImageView) itemView.findViewById(R.id.cardfont);
        }
    }
}
