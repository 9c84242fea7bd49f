/*
 * Wires ActivityImageEditor1's view fields to its inflated layout and hooks up its back button, so
 * the activity can use those fields once binding returns. The constructor does all the work in one
 * pass. Each lookup searches the given source hierarchy by resource id, checks the view against
 * the field's declared type and assigns the field directly, so the target's fields must not be
 * private. An id that is missing stops the constructor with an exception and leaves every later
 * field unset. unbind is empty, so nothing is cleared afterwards.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreto.photomaker.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Implements Unbinder so that ButterKnife.bind can return it. ButterKnife finds this class for the
 * activity by its name, which is the activity class name plus _ViewBinding.
 */
public class ActivityImageEditor1_ViewBinding implements Unbinder {
    /**
     * target is the activity being filled in and source is the root view to search, which for an
     * activity is its window's decor view. The layout must already be inflated, so binding has to
     * run after setContentView.
     */
    public ActivityImageEditor1_ViewBinding(final ActivityImageEditor1 target, View source) {
        // The quoted description, such as field 'cardScreen', only appears in the exception
        // message when the id is missing or the view has another type.
        target.cardScreen = Utils.findRequiredViewAsType(source, R.id.cardScreen, "field 'cardScreen'", CardView.class);
        target.Cardbw = Utils.findRequiredViewAsType(source, R.id.Cardbw, "field 'Cardbw'", CardView.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
        target.imgdone = Utils.findRequiredViewAsType(source, R.id.imgdone, "field 'imgdone'", ImageView.class);
        target.llbackground = Utils.findRequiredViewAsType(source, R.id.llbackground, "field 'llbackground'", LinearLayout.class);
        target.lltexteditor = Utils.findRequiredViewAsType(source, R.id.lltexteditor, "field 'lltexteditor'", LinearLayout.class);
        target.tvShape = Utils.findRequiredViewAsType(source, R.id.tvShape, "field 'tvShape'", TextView.class);
        target.imgSticker = Utils.findRequiredViewAsType(source, R.id.imgSticker, "field 'imgSticker'", ImageView.class);
        target.llTextshape = Utils.findRequiredViewAsType(source, R.id.llTextshape, "field 'llTextshape'", LinearLayout.class);
        target.llblackwhite = Utils.findRequiredViewAsType(source, R.id.llblackwhite, "field 'llblackwhite'", LinearLayout.class);
        target.llsticker = Utils.findRequiredViewAsType(source, R.id.llsticker, "field 'llsticker'", LinearLayout.class);
        target.llemoji = Utils.findRequiredViewAsType(source, R.id.llemoji, "field 'llemoji'", LinearLayout.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
        target.llstickerlayer = Utils.findRequiredViewAsType(source, R.id.llstickerlayer, "field 'llstickerlayer'", LinearLayout.class);
        target.llframe = Utils.findRequiredViewAsType(source, R.id.llframe, "field 'llframe'", LinearLayout.class);
        target.llframelist = Utils.findRequiredViewAsType(source, R.id.llframelist, "field 'llframelist'", LinearLayout.class);
        target.imgblackleft = Utils.findRequiredViewAsType(source, R.id.imgblackleft, "field 'imgblackleft'", ImageView.class);
        target.imgblackright = Utils.findRequiredViewAsType(source, R.id.imgblackright, "field 'imgblackright'", ImageView.class);
        target.imgnon = Utils.findRequiredViewAsType(source, R.id.imgnon, "field 'imgnon'", ImageView.class);
        target.imgblackbottom = Utils.findRequiredViewAsType(source, R.id.imgblackbottom, "field 'imgblackbottom'", ImageView.class);
        target.imgblacktop = Utils.findRequiredViewAsType(source, R.id.imgblacktop, "field 'imgblacktop'", ImageView.class);
        // The imgadd fields are typed as the app's ShapedDraweeView, so the layout must use that
        // class at these ids or the type check fails.
        target.imgaddb = Utils.findRequiredViewAsType(source, R.id.imgaddb, "field 'imgaddb'", ShapedDraweeView.class);
        target.imgaddl = Utils.findRequiredViewAsType(source, R.id.imgaddl, "field 'imgaddl'", ShapedDraweeView.class);
        target.imgaddt = Utils.findRequiredViewAsType(source, R.id.imgaddt, "field 'imgaddt'", ShapedDraweeView.class);
        target.imgaddr = Utils.findRequiredViewAsType(source, R.id.imgaddr, "field 'imgaddr'", ShapedDraweeView.class);
        target.imgadd = Utils.findRequiredViewAsType(source, R.id.imgadd, "field 'imgadd'", ShapedDraweeView.class);
        target.imgBgblur = Utils.findRequiredViewAsType(source, R.id.imgBgblur, "field 'imgBgblur'", ImageView.class);
        target.rlmainscreen = Utils.findRequiredViewAsType(source, R.id.rlmainscreen, "field 'rlmainscreen'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
        target.Rvshapelist = Utils.findRequiredViewAsType(source, R.id.Rvshapelist, "field 'Rvshapelist'", RecyclerView.class);
        target.Rvstickerlist = Utils.findRequiredViewAsType(source, R.id.Rvstickerlist, "field 'Rvstickerlist'", RecyclerView.class);
        target.Rvthumbnails = Utils.findRequiredViewAsType(source, R.id.Rvthumbnails, "field 'Rvthumbnails'", RecyclerView.class);
        target.Rvsticker_list = Utils.findRequiredViewAsType(source, R.id.Rvsticker_list, "field 'Rvsticker_list'", RecyclerView.class);
        target.RvFramlist = Utils.findRequiredViewAsType(source, R.id.RvFramlist, "field 'RvFramlist'", RecyclerView.class);
        // The field name and the id differ here: the view with id sticker_view goes into the
        // stickerView field.
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.sbOpacitybar = Utils.findRequiredViewAsType(source, R.id.sbOpacitybar, "field 'sbOpacitybar'", SeekBar.class);
        target.imgtemp = Utils.findRequiredViewAsType(source, R.id.imgtemp, "field 'imgtemp'", ImageView.class);
        target.imgdown = Utils.findRequiredViewAsType(source, R.id.imgdown, "field 'imgdown'", ImageView.class);
        target.fltexteditor = Utils.findRequiredViewAsType(source, R.id.fltexteditor, "field 'fltexteditor'", FrameLayout.class);
        // The back button is looked up without a type and is not stored, because it is only needed
        // to attach the listener below.
        View backButton = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
        // DebouncingOnClickListener drops further debounced clicks until the current one has been
        // posted through, so a fast double tap calls callonback only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // callonback is called on the captured final target, so the method must not be
                // private on the activity.
                target.callonback();
            }
        });
    }

    /**
     * Left empty, so after unbind the target's fields still hold their views and the listener
     * stays attached.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
