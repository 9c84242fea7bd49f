/*
 * Shows shape images from drawable resource ids and reports the tapped position to the hosting
 * activity through ShapeSelectListener. The constructor requires the context to implement that
 * listener and throws at once otherwise. Each bind sets the image for shapes[i] and a click
 * handler that carries i.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ShapeListAdapter extends RecyclerView.Adapter<ShapeListAdapter.ShapeViewHolder> {

    private LayoutInflater inflater;
    private int[] shapes;

    public ShapeListAdapter(Context context, int[] shapes) {
        inflater = LayoutInflater.from(context);

        this.shapes = shapes;
        // The hosting activity receives the shape clicks.
        try {
            this.callback = (ShapeSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    public interface ShapeSelectListener {
        public void onShapeSelected(int position);
    }

    private ShapeSelectListener callback;

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.shapetlistitem, viewGroup, false);
        return new ShapeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShapeListAdapter.ShapeViewHolder viewHolder, final int i) {

        // Every position, 0 included, shows its own resource; the color list is the one that
        // treats index 0 differently.
        viewHolder.shapeView.setImageResource(shapes[i]);

        // The host receives the index captured at bind time, not the resource id.
        viewHolder.shapeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    callback.onShapeSelected(i);
                } catch (ClassCastException e) {
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per resource id in the array.
        return shapes.length;
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder {

        private ImageView shapeView;

        private ShapeViewHolder(View itemView) {
            super(itemView);
            shapeView = (ImageView) itemView.findViewById(R.id.imgShape);
        }

    }

}
