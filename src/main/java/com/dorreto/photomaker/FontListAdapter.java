/*
 * Lists font previews, each drawn in a typeface read from the app's assets under fonts/, and
 * reports the tapped position to the hosting activity through FontSelectListener. The constructor
 * requires the context to implement that listener; each bind sets typeface, text size and click
 * handler, and the item count follows the font array.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private String[] fonts;

    public FontListAdapter(Context context, String[] fonts) {
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.fonts = fonts;
        // The hosting activity receives the font clicks.
        try {
            callback = (FontSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    public interface FontSelectListener {
        public void onFontSelected(int position);
    }

    private FontSelectListener callback;

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.fontlistitem, viewGroup, false);

        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FontViewHolder viewHolder, final int i) {

        // fonts[i] is a file name under assets/fonts, for example name.ttf gives fonts/name.ttf; a
        // new Typeface is read on every bind, and a missing file makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[i]);
        viewHolder.fontName.setTypeface(typeface);
        viewHolder.fontName.setVisibility(View.VISIBLE);
        // Position 1 is drawn at 13 sp and every other position at 25 sp; both branches set the
        // size, so a reused holder never keeps the other value. The text itself is not set here.
        if (i == 1) {
            viewHolder.fontName.setTextSize(13);
        } else {
            viewHolder.fontName.setTextSize(25);
        }

        viewHolder.fontName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    callback.onFontSelected(i);
                } catch (ClassCastException e) {
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of throwing.
        return fonts == null ? 0 : fonts.length;

    }

    class FontViewHolder extends RecyclerView.ViewHolder {

        private TextView fontName;

        private FontViewHolder(View itemView) {
            super(itemView);
            fontName = (TextView) itemView.findViewById(R.id.app_name);
        }
    }

}
