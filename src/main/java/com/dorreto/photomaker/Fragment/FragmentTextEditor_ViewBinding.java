/*
 * Fills each of the fragment's view fields by looking up a view id in the inflated layout and
 * checking its type, as ButterKnife does when FragmentTextEditor calls ButterKnife.bind. The
 * lookups run in the constructor, so all fields are set before setupViews runs. If an id is
 * missing from the layout or the view has the wrong class, the lookup throws, and the quoted field
 * name is used in that error.
 */
package com.dorreto.photomaker.Fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorreto.photomaker.DottedSeekbar;
import com.dorreto.photomaker.R;

public class FragmentTextEditor_ViewBinding implements Unbinder {
    public FragmentTextEditor_ViewBinding(FragmentTextEditor fragmentTextEditor, View view) {
        fragmentTextEditor.llTextColor = Utils.findRequiredViewAsType(view, R.id.llTextColor, "field 'llTextColor'", LinearLayout.class);
        fragmentTextEditor.llTextstyle = Utils.findRequiredViewAsType(view, R.id.llTextstyle, "field 'llTextstyle'", LinearLayout.class);
        fragmentTextEditor.llTextalign = Utils.findRequiredViewAsType(view, R.id.llTextalign, "field 'llTextalign'", LinearLayout.class);
        fragmentTextEditor.llTextshadow = Utils.findRequiredViewAsType(view, R.id.llTextshadow, "field 'llTextshadow'", LinearLayout.class);
        fragmentTextEditor.llTextbackground = Utils.findRequiredViewAsType(view, R.id.llTextbackground, "field 'llTextbackground'", LinearLayout.class);
        fragmentTextEditor.llCahngeText = Utils.findRequiredViewAsType(view, R.id.llCahngeText, "field 'llCahngeText'", LinearLayout.class);
        fragmentTextEditor.llborder = Utils.findRequiredViewAsType(view, R.id.llborder, "field 'llborder'", LinearLayout.class);
        fragmentTextEditor.llAddText = Utils.findRequiredViewAsType(view, R.id.llAddText, "field 'llAddText'", LinearLayout.class);
        fragmentTextEditor.llback = Utils.findRequiredViewAsType(view, R.id.llback, "field 'llback'", LinearLayout.class);
        fragmentTextEditor.Llcolor = Utils.findRequiredViewAsType(view, R.id.Llcolor, "field 'Llcolor'", LinearLayout.class);
        fragmentTextEditor.txtscrollView = Utils.findRequiredViewAsType(view, R.id.txtscrollView, "field 'txtscrollView'", LinearLayout.class);
        fragmentTextEditor.RvFontlist = Utils.findRequiredViewAsType(view, R.id.RvFontlist, "field 'RvFontlist'", RecyclerView.class);
        fragmentTextEditor.Rltextview = Utils.findRequiredViewAsType(view, R.id.Rltextview, "field 'Rltextview'", RelativeLayout.class);
        fragmentTextEditor.Cardtext = Utils.findRequiredViewAsType(view, R.id.Cardtext, "field 'Cardtext'", CardView.class);
        fragmentTextEditor.edttext = Utils.findRequiredViewAsType(view, R.id.edttext, "field 'edttext'", AutoCompleteTextView.class);
        fragmentTextEditor.Rvcolorlist = Utils.findRequiredViewAsType(view, R.id.Rvcolorlist, "field 'Rvcolorlist'", RecyclerView.class);
        fragmentTextEditor.seekBarColorPicker = Utils.findRequiredViewAsType(view, R.id.seekBarColorPicker, "field 'seekBarColorPicker'", SeekBar.class);
        fragmentTextEditor.seekBarshadowcolor = Utils.findRequiredViewAsType(view, R.id.seekBarshadowcolor, "field 'seekBarshadowcolor'", DottedSeekbar.class);
        fragmentTextEditor.borderSeekbar = Utils.findRequiredViewAsType(view, R.id.borderSeekbar, "field 'borderSeekbar'", SeekBar.class);
        fragmentTextEditor.seekbartextsize = Utils.findRequiredViewAsType(view, R.id.seekbartextsize, "field 'seekbartextsize'", SeekBar.class);
        // The field seekbarletterpadding is bound to the view with id seekbartextspace, so
        // renaming either side means updating this line.
        fragmentTextEditor.seekbarletterpadding = Utils.findRequiredViewAsType(view, R.id.seekbartextspace, "field 'seekbarletterpadding'", SeekBar.class);
        fragmentTextEditor.imgdown = Utils.findRequiredViewAsType(view, R.id.imgdown, "field 'imgdown'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the fragment's fields keep pointing at their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
