/*
 * Shows one swatch per Shader in the list. Each bind makes a new PaintDrawable whose paint uses
 * the shader at that position, and a tap passes that same Shader object to the listener. The
 * swatch and the listener share the instance, so a change the listener makes to it, such as a new
 * local matrix, also shows on the swatch when it is next drawn.
 */
package com.dorreto.photomaker.test;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.R;

import java.util.List;

/**
 * Swatches painted with each shader (the callers lay them out in a grid); a tap hands the shader
 * to the listener.
 */
public class GradientListAdapter extends RecyclerView.Adapter<GradientListAdapter.GradientViewHolder> {

    private LayoutInflater inflater;
    private GradientPickListener listener;
    private List<Shader> shaders;

    public GradientListAdapter(Context context, GradientPickListener listener, List<Shader> shaders) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.shaders = shaders;
    }

    public interface GradientPickListener {
        void onGradientPicked(Shader shader);
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GradientViewHolder(inflater.inflate(R.layout.gradientlistitem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final GradientViewHolder viewHolder, final int i) {
        PaintDrawable swatch = new PaintDrawable();
        // The shader is not resized to the swatch, so which part of the gradient shows depends on
        // the shader's own coordinates.
        swatch.getPaint().setShader(shaders.get(i));
        viewHolder.swatchView.setImageDrawable(swatch);
        viewHolder.swatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at tap time, using the index from bind time.
                listener.onGradientPicked(shaders.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shaders.size();
    }

    class GradientViewHolder extends RecyclerView.ViewHolder {
        ImageView swatchView;

        private GradientViewHolder(View itemView) {
            super(itemView);
            swatchView = (ImageView) itemView.findViewById(R.id.imgGradient);
        }
    }
}
