/*
 * Shows a row of color swatches and reports a tapped swatch's position to the hosting activity
 * through ColorSelectListener. The constructor requires the context to implement that listener.
 * Each bind paints one swatch and attaches a click handler that passes the adapter position, not
 * the color value.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ColorViewHolder> {

    private LayoutInflater inflater;
    private int [] colors;

    /**
     * Fails at construction with its own message when the context is not a ColorSelectListener, so
     * a missing callback is found before any click.
     */
    public ColorListAdapter(Context context, int [] colors) {
        inflater = LayoutInflater.from(context);
        this.colors = colors;
        // The hosting activity receives the color clicks.
        try {
            callback = (ColorSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    public interface ColorSelectListener {
        public void onColorSelected(int position);
    }

    private ColorSelectListener callback;

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.colorlistitem, viewGroup, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder viewHolder, final int i) {
        // Position 0 shows the transparent image instead of colors[0], and the listener still
        // receives 0 for it. Other positions set a plain color background, which replaces the
        // image left on a reused holder.
        if (i == 0) {
            viewHolder.colorView.setBackgroundResource(R.mipmap.transparentimg);
        } else {
        viewHolder.colorView.setBackgroundColor(colors[i]);
        }

        viewHolder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    callback.onColorSelected(i);
                } catch (ClassCastException e) {
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One swatch per array entry, index 0 included.
        return colors.length;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        ImageView colorView;

        private ColorViewHolder(View itemView) {
            super(itemView);
            colorView = (ImageView) itemView.findViewById(R.id.cardfont);
        }
    }

}
