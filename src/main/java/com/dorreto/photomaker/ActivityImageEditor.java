/*
 * Android screen for composing an image: it loads a chosen picture as the background and lets the
 * user add text and drawable stickers, style them, apply filters, frames, borders, patterns and
 * flips, then capture the result and hand it to another screen. onCreate binds the views and calls
 * setupListeners, which wires every control and starts loadBackground; about 2 s later a one-shot
 * pre-draw callback sizes the canvas and builds filter thumbnails. Toolbar taps go through
 * onClick, which closes other panels and toggles one. Colour tools set currentTool, which
 * applyStickerColor reads whenever a colour or alpha arrives for the sticker selected in
 * stickerView.
 */
package com.dorreto.photomaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.filters.FilterCache;
import com.dorreto.photomaker.filters.FilterClickListener;
import com.dorreto.photomaker.filters.FilterThumbnail;
import com.dorreto.photomaker.filters.ThumbnailAdapter;
import com.dorreto.photomaker.n.FavoriteItem;
import com.dorreto.photomaker.o.FavoritesStore;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.test.GradientListAdapter;
import com.dorreto.photomaker.test.TestActivity;
import com.dorreto.photomaker.view.AssetCatalog;
import com.dorreto.photomaker.view.CustomTextView;
import com.dorreto.photomaker.view.ImageTouchListener;
import com.dorreto.photomaker.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import lib.editor.callback.EditorCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityImageEditor extends AppCompatActivity implements OnClickListener, FontListAdapter.FontSelectListener, ShapeListAdapter.ShapeSelectListener, EmptyMarker2, ColorListAdapter.ColorSelectListener, EmptyMarker, EditorCallback, FilterClickListener, TextWatcher, GradientListAdapter.GradientPickListener {

    static {
        // Runs once when the class is first loaded, before any Filter.processFilter call, because
        // the photofilters processors call into this native library. If the library is missing,
        // class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Order matters: ShapeListAdapter shows these icons by position, and onShapeSelected(i) adds
     * shapeIcons[i] as a sticker, so list position and array index must stay aligned.
     */
    public int[] shapeIcons;
    /**
     * Shown in RvFramlist through ImageAdapter type 2; a tapped entry is set as the imgBgblur
     * image over a freshly reloaded background.
     */
    public int[] frameDrawables;
    /**
     * Shown in rvPatterns through ShapeAdapter; a tapped entry is decoded and tiled with REPEAT as
     * the text shader of the selected text sticker.
     */
    public int[] patternDrawables;
    /**
     * Shown in RvPatternlist through ImageAdapter type 3. Index 0 is special: tapping it clears
     * tvText's shader and sets white text instead of decoding the resource, so inserting anything
     * at the front changes which entry acts as the reset.
     */
    public int[] textureDrawables;

    /**
     * Shown one per row in Rvtext_list by TextAdapter; a tapped quote is copied into tvText.
     */
    public String[] quotes;

    @BindView(R.id.lltexteditor)
    LinearLayout lltexteditor;

    @BindView(R.id.llblackwhite)
    LinearLayout llblackwhite;

    @BindView(R.id.llback)
    LinearLayout llback;

    @BindView(R.id.llTextbackground)
    LinearLayout llTextbackground;

    @BindView(R.id.llbackground)
    LinearLayout llbackground;

    @BindView(R.id.llTextshape)
    LinearLayout llTextshape;

    @BindView(R.id.llFilter)
    LinearLayout llFilter;

    @BindView(R.id.llAddText)
    LinearLayout llAddText;

    @BindView(R.id.llTextColor)
    LinearLayout llTextColor;

    @BindView(R.id.llTextstyle)
    LinearLayout llTextstyle;

    @BindView(R.id.llTextalign)
    LinearLayout llTextalign;

    @BindView(R.id.llTextshadow)
    LinearLayout llTextshadow;

    @BindView(R.id.textfullscreen)
    LinearLayout textfullscreen;

    @BindView(R.id.llCahngeText)
    LinearLayout llCahngeText;

    @BindView(R.id.llemoji)
    LinearLayout llemoji;

    @BindView(R.id.llremovetext)
    LinearLayout llremovetext;

    @BindView(R.id.llframe)
    LinearLayout llframe;

    @BindView(R.id.lltextureshader)
    LinearLayout lltextureshader;

    @BindView(R.id.llborder)
    LinearLayout llborder;

    @BindView(R.id.llframelist)
    LinearLayout llframelist;

    @BindView(R.id.llpatternlist)
    LinearLayout llpatternlist;

    @BindView(R.id.llstickerlayer)
    LinearLayout llstickerlayer;

    @BindView(R.id.imgnon)
    ImageView imgnon;

    @BindView(R.id.imgblackleft)
    ImageView imgblackleft;

    @BindView(R.id.imgblackright)
    ImageView imgblackright;

    @BindView(R.id.imgblacktop)
    ImageView imgblacktop;

    @BindView(R.id.imgblackbottom)
    ImageView imgblackbottom;

    @BindView(R.id.imgdone)
    ImageView imgdone;

    @BindView(R.id.llsticker)
    LinearLayout llsticker;

    @BindView(R.id.imgdown)
    ImageView imgdown;

    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    @BindView(R.id.edttext)
    AutoCompleteTextView edttext;

    @BindView(R.id.txtscrollView)
    LinearLayout txtscrollView;

    @BindView(R.id.Rvtext_list)
    RecyclerView Rvtext_list;

    @BindView(R.id.RvFramlist)
    RecyclerView RvFramlist;

    @BindView(R.id.RvPatternlist)
    RecyclerView RvPatternlist;

    @BindView(R.id.seekbartextsize)
    SeekBar seekbartextsize;

    @BindView(R.id.seekbartextpadding)
    SeekBar seekbartextpadding;

    @BindView(R.id.seekbartextspace)
    SeekBar seekbartextspace;

    @BindView(R.id.Rltextview)
    RelativeLayout Rltextview;

    @BindView(R.id.imgsticker)
    ImageView imgSticker;

    @BindView(R.id.RvstickerList)
    RecyclerView Rvstickerlist;

    @BindView(R.id.Rvcolorlist)
    RecyclerView Rvcolorlist;

    @BindView(R.id.RvShapelist)
    RecyclerView Rvshapelist;

    @BindView(R.id.imgtextdone)
    ImageView imgtextdone;

    @BindView(R.id.borderSeekbar)
    SeekBar borderSeekbar;

    @BindView(R.id.seekBarshadowcolor)
    DottedSeekbar seekBarshadowcolor;

    @BindView(R.id.Llcolor)
    LinearLayout Llcolor;

    /**
     * The field name differs from the layout id. This is the panel that setStickerOpacity and
     * setStickerAlpha make visible and that onStickerFlipped slides up for drawable stickers.
     */
    @BindView(R.id.lltransparent)
    LinearLayout llseekbar;

    @BindView(R.id.seekBartransparent)
    SeekBar seekBartransparent;

    @BindView(R.id.RvFontlist)
    RecyclerView RvFontlist;

    @BindView(R.id.CardBg)
    CardView Cardbw;

    @BindView(R.id.Rvthumbnails)
    RecyclerView Rvthumbnails;

    @BindView(R.id.tvText)
    CustomTextView tvText;

    @BindView(R.id.cardScreen)
    CardView cardScreen;

    @BindView(R.id.stickerView)
    StickerView stickerView;

    @BindView(R.id.Rvsticker_list)
    RecyclerView Rvsticker_list;

    @BindView(R.id.CardText)
    CardView Cardtext;

    @BindView(R.id.imgBackground)
    ImageView imgBg;

    @BindView(R.id.imgBgblur)
    ImageView imgBgblur;

    @BindView(R.id.txv_shape)
    TextView tvShape;

    /**
     * The four edge views and imgadd all get the same image URI through Fresco and are sized to
     * the canvas in loadBackground. The border buttons in onClick show at most one of the four
     * edge views at a time, each with a greyscale filter.
     */
    @BindView(R.id.imgaddl)
    ShapedDraweeView imgaddl;
    @BindView(R.id.imgaddt)
    ShapedDraweeView imgaddt;
    @BindView(R.id.imgaddr)
    ShapedDraweeView imgaddr;
    @BindView(R.id.imgaddb)
    ShapedDraweeView imgaddb;
    @BindView(R.id.imgadd)
    ShapedDraweeView imgadd;

    @BindView(R.id.seekbarColorPicker)
    SeekBar seekBarColorPicker;

    @BindView(R.id.sbOpacitybar)
    SeekBar sbOpacitybar;

    @BindView(R.id.colorseekbar)
    ColorSeekBar colorSeekBar;

    ImageView imgtemp;

    android.widget.Toast toast;

    @SuppressLint("WrongViewCast")
    final int[] canvasHeight = new int[1];
    final int[] canvasWidth = new int[1];

    /**
     * Filled from textStore by loadSavedTexts; on a first run, when the store returns null, it is
     * seeded with four phrases.
     */
    ArrayList<FavoriteItem> savedTexts = new ArrayList<>();

    /**
     * Written by DownloadTask.doInBackground on the background thread and read later in
     * onPostExecute's delayed runnable on the main thread. Each download reuses the same file
     * name, so a new one overwrites the previous file.
     */
    File temp;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Fills the resource and quote arrays before onCreate runs, so the adapters built in
     * setupListeners already see them.
     */
    public ActivityImageEditor() {
        shapeIcons = new int[]{R.drawable.ic_butterfly, R.drawable.ic_like, R.drawable.ic_apple, R.drawable.ic_certificate_shape, R.drawable.ic_coffee_cup, R.drawable.ic_star, R.drawable.ic_stats};
        frameDrawables = new int[]{R.drawable.p15, R.drawable.ic_f3, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f6, R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.ic_f2};
        patternDrawables = new int[]{R.drawable.ic_f1, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30, R.drawable.p1, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7};
        textureDrawables = new int[]{R.mipmap.ic_trans, R.drawable.p11, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30, R.drawable.p1, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10};
        quotes = new String[]{"\"Strive not to be a success, but rather to be of value.\"", "\"The two most important days in your life are the day you are born and the day you find out why.\"",
                "\"Believe you can and you’re halfway there.\"", "\"Our lives begin to end the day we become silent about things that matter.\"", "\"Your time is limited, so don’t waste it living someone else’s life.\"",
                "\"It’s not the years in your life that count. It’s the life in your years.\"", "\"Ask and it will be given to you; search, and you will find; knock and the door will be opened for you.\"",
                "\"We are what our thoughts have made us; so take care about what you think. Words are secondary. Thoughts live; they travel far.\"",
                "\"Arise, Awake and Stop not until the goal is reached.\"", "\"A man is born alone and dies alone, and he experiences the good and bad consequences of his karma alone, and he goes alone to hell or the Supreme abode.\"",
                "\"One individual may die for an idea, but that idea will, after his death, incarnate itself in a thousand lives.\"", "\"Life is lived on its own. Other’s shoulders are used only at the time of the funeral.\""};
    }

    /**
     * These four and llFlipList are looked up with findViewById in onCreate instead of being
     * bound. They must be assigned before anything touches them: setupListeners registers click
     * listeners on the first three, and the toolbar alpha methods touch all four. llOnHand is
     * assigned only after setupListeners returns.
     */
    LinearLayout llGradient;

    LinearLayout llPattern;

    LinearLayout llFlip;

    LinearLayout llOnHand;

    LinearLayout llFlipList;

    /**
     * Names the property that applyStickerColor edits: T_color, T_bgcolor, T_shadowcolor, T_bcolor
     * or layer. The starting value and T_tcolor match no branch, so a colour picked while either
     * is set changes nothing when a sticker is selected.
     */
    public String currentTool = "action";

    /**
     * Restores full opacity on every toolbar button. It is called whenever a panel is closed
     * through slideDown, on back presses and on tools that open no panel.
     */
    void resetToolbarAlpha() {
        llblackwhite.setAlpha(1f);
        llFilter.setAlpha(1f);
        llTextshape.setAlpha(1f);
        llemoji.setAlpha(1f);
        llframe.setAlpha(1f);
        lltexteditor.setAlpha(1f);
        llsticker.setAlpha(1f);
        llstickerlayer.setAlpha(1f);
        llGradient.setAlpha(1f);
        llPattern.setAlpha(1f);
        llFlip.setAlpha(1f);
        llOnHand.setAlpha(1f);

        llAddText.setAlpha(1f);
        llCahngeText.setAlpha(1f);
        llTextstyle.setAlpha(1f);
        llTextColor.setAlpha(1f);
        llTextbackground.setAlpha(1f);
        llTextshadow.setAlpha(1f);
        llborder.setAlpha(1f);
        lltextureshader.setAlpha(1f);
        llTextalign.setAlpha(1f);
        textfullscreen.setAlpha(1f);
    }

    /**
     * Opacity that fadeToolbarButtons gives to the buttons that are not active.
     */
    float alphaLevel = 0.4f;

    /**
     * Dims every toolbar button to alphaLevel and then restores v, so only the tool just opened
     * stands out. Each new toolbar button must be added here and in resetToolbarAlpha.
     */
    void fadeToolbarButtons(View v) {
        llblackwhite.setAlpha(alphaLevel);
        llFilter.setAlpha(alphaLevel);
        llTextshape.setAlpha(alphaLevel);
        llemoji.setAlpha(alphaLevel);
        llframe.setAlpha(alphaLevel);
        lltexteditor.setAlpha(alphaLevel);
        llsticker.setAlpha(alphaLevel);
        llstickerlayer.setAlpha(alphaLevel);
        llGradient.setAlpha(alphaLevel);
        llPattern.setAlpha(alphaLevel);
        llFlip.setAlpha(alphaLevel);
        llOnHand.setAlpha(alphaLevel);

        llAddText.setAlpha(alphaLevel);
        llCahngeText.setAlpha(alphaLevel);
        llTextstyle.setAlpha(alphaLevel);
        llTextColor.setAlpha(alphaLevel);
        llTextbackground.setAlpha(alphaLevel);
        llTextshadow.setAlpha(alphaLevel);
        llborder.setAlpha(alphaLevel);
        lltextureshader.setAlpha(alphaLevel);
        llTextalign.setAlpha(alphaLevel);
        textfullscreen.setAlpha(alphaLevel);

        v.setAlpha(1f);
    }

    /**
     * Called at the start of every onClick. Tapping one of the five colour tools hides Llcolor at
     * once without animation, so that tool's case then always finds it GONE and slides it up again
     * with its own seek bar. Any other view slides it down instead. Every other panel that is
     * VISIBLE starts sliding down. Because slideDown sets GONE only when its animation ends, each
     * panel still reads as VISIBLE right after this call.
     */
    void hideOtherPanels(View view) {

        if (view.getId() != R.id.llTextColor && view.getId() != R.id.llTextbackground && view.getId() != R.id.llTextshadow &&
                view.getId() != R.id.llborder && view.getId() != R.id.lltextureshader) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                slideDown(Llcolor);
            }
        } else if (Llcolor.getVisibility() == View.VISIBLE) {
            Llcolor.setVisibility(View.GONE);
        }

        if (llseekbar.getVisibility() == View.VISIBLE) {
            slideDown(llseekbar);
        }
        if (rvGradients.getVisibility() == View.VISIBLE) {
            slideDown(rvGradients);
        }
        if (rvPatterns.getVisibility() == View.VISIBLE) {
            slideDown(rvPatterns);
        }
        if (llFlipList.getVisibility() == View.VISIBLE) {
            slideDown(llFlipList);
        }
        if (llframelist.getVisibility() == View.VISIBLE) {
            slideDown(llframelist);
        }
        if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
        }
        if (Rvtext_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvtext_list);
        }
        if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(Cardbw);
        }
        if (Rvsticker_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvsticker_list);
        }
        if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDown(Rvthumbnails);
        }
        if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDown(Rvstickerlist);
        }
        if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        }
        if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(Rvshapelist);
        }
        if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDown(Cardtext);
        }
    }

    /**
     * Drawing cache of imgBg taken once the canvas is measured. It is the source for the filter
     * thumbnails and for every filter pick, so filters always start from this picture and not from
     * the one currently shown.
     */
    Bitmap bgBitmap;
    /**
     * Drawables of stickers added from the emoji list. onStickerFlipped opens the opacity panel
     * only for drawable stickers whose drawable is not in this list.
     */
    List<Drawable> mStickers = new ArrayList<>();

    /**
     * Only a selected DrawableSticker changes. With a text sticker or no selection nothing is
     * applied, but the panel is still made visible.
     */
    void setStickerOpacity(int progress) {
        if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof DrawableSticker) {
            DrawableSticker sticker = (DrawableSticker) stickerView.getCurrentSticker();
            sticker.setAlpha(progress);
            stickerView.invalidate();
        }
        llseekbar.setVisibility(View.VISIBLE);
    }

    void setStickerAlpha(int color) {
        // Opaque white from the colour bar never reaches the sticker. The panel is still shown.
        if (stickerView.getCurrentSticker() != null && color != Color.WHITE) {
            if (stickerView.getCurrentSticker() instanceof DrawableSticker) {
                DrawableSticker sticker = (DrawableSticker) stickerView.getCurrentSticker();
                sticker.setTint(color);
                stickerView.invalidate();
            }
        }
        llseekbar.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on ButterKnife.bind and on the manual lookups in onCreate having run, since it uses
     * every bound view plus llGradient, llPattern, llFlip, rvGradients, rvPatterns and llFlipList.
     * It also needs textStore, which loadSavedTexts uses near the end.
     */
    void setupListeners() {

        // tvText and edttext both start from defaultText; a quote returned with request code 33
        // later replaces all three.
        tvText.setText(defaultText);
        imgdown.setOnClickListener(this);

        llbackground.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextstyle.setOnClickListener(this);
        llTextalign.setOnClickListener(this);
        llTextshadow.setOnClickListener(this);
        textfullscreen.setOnClickListener(this);

        lltexteditor.setOnClickListener(this);
        llTextshape.setOnClickListener(this);
        llTextbackground.setOnClickListener(this);
        llblackwhite.setOnClickListener(this);

        llsticker.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llemoji.setOnClickListener(this);
        llstickerlayer.setOnClickListener(this);

        imgdone.setOnClickListener(this);
        llAddText.setOnClickListener(this);
        llback.setOnClickListener(this);

        imgblackbottom.setOnClickListener(this);
        imgblacktop.setOnClickListener(this);
        imgblackleft.setOnClickListener(this);
        imgblackright.setOnClickListener(this);
        imgnon.setOnClickListener(this);
        llCahngeText.setOnClickListener(this);
        llframe.setOnClickListener(this);
        llremovetext.setOnClickListener(this);
        lltextureshader.setOnClickListener(this);
        llborder.setOnClickListener(this);

        imgtextdone.setOnClickListener(this);
        tvText.setDrawingCacheEnabled(true);

        llGradient.setOnClickListener(this);
        llPattern.setOnClickListener(this);
        llFlip.setOnClickListener(this);

        // Tapping the preview text behaves like pressing the Add Text button, so it goes through
        // the same onClick path.
        tvText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                llAddText.performClick();
            }
        });

        // These dot positions sit just below 10, 20 and 30, the progress values that the shadow
        // listener below maps to a zero offset.
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);

        seekbartextpadding.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The same pixel padding goes on all four sides of tvText; progress 8 gives 8 px on
            // each edge.
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                ActivityImageEditor.this.tvText.setPadding(i, i, i, i);
            }
        });
        seekbartextspace.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                try {
                    if (ActivityImageEditor.this.stickerView.getCurrentSticker() != null) {
                        if (ActivityImageEditor.this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) ActivityImageEditor.this.stickerView.getCurrentSticker();
                            // Progress is scaled down by 100 before it becomes letter spacing:
                            // progress 5 gives 0.05. resizeText then recomputes the sticker's
                            // layout before it is redrawn.
                            textSticker.setLetterSpacing(((float) i) / 100.0f);
                            textSticker.resizeText();
                            ActivityImageEditor.this.stickerView.invalidate();
                            return;
                        }
                        return;
                    }
                    ActivityImageEditor.this.showSelectObjectToast();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        seekbartextsize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                try {
                    if (ActivityImageEditor.this.stickerView.getCurrentSticker() != null) {
                        if (ActivityImageEditor.this.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) ActivityImageEditor.this.stickerView.getCurrentSticker();
                            // Progress is used directly as the maximum text size: progress 30 lets
                            // resizeText grow the text up to 30. With no selection the shared
                            // toast is shown; a non-text selection is ignored.
                            textSticker.setMaxTextSize((float) i);
                            textSticker.resizeText();
                            ActivityImageEditor.this.stickerView.invalidate();
                            return;
                        }
                        return;
                    }
                    ActivityImageEditor.this.showSelectObjectToast();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        seekBarshadowcolor.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Maps one progress value to a shadow offset that moves round the text. Below 10 both
            // offsets are progress - 10 (5 gives -5,-5). 10, 20 and 30 give 0,0. From 11 to 19 dx
            // = 10 - p and dy = p - 10 (15 gives -5,5). From 21 to 29 the last else runs, giving
            // dx = p - 20 and dy = 20 - p (25 gives 5,-5). Above 30 both are p - 30 (35 gives
            // 5,5).
            public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
                if (progress >= 10) {
                    if (progress == 10 || progress == 20 || progress == 30) {
                        shadowDx = 0;
                        shadowDy = 0;
                    } else if (progress < 20 && progress > 10) {
                        shadowDx = 10 - progress;
                        shadowDy = progress - 10;
                    } else if (progress >= 30 || progress <= 20) {
                        shadowDx = progress - 30;
                        shadowDy = progress - 30;
                    } else {
                        shadowDx = progress - 20;
                        shadowDy = 20 - progress;
                    }
                } else {
                    shadowDx = progress - 10;
                    shadowDy = progress - 10;
                }
                // Only the shadow tool shows this bar, and it sets currentTool to T_shadowcolor,
                // so this call normally reaches the shadow branch with the new offsets and
                // currentColor.
                applyStickerColor(currentColor);
            }
        });

        borderSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Width is progress divided by 10, so progress 15 gives 1.5, the field's default. The
            // outline takes currentColor, and borderWidth is kept so that later colour picks under
            // T_bcolor reuse it. Any exception, including a failed cast to TextSticker, is caught
            // and printed.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean f) {
                try {
                    if (stickerView.getCurrentSticker() != null) {
                        borderWidth = ((float) progress) / 10.0f;
                        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                        textSticker.setOutlineColor(currentColor);
                        textSticker.setOutlineWidth(borderWidth);
                        textSticker.resizeText();
                        stickerView.invalidate();
                        return;
                    }
                    showSelectObjectToast();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sbOpacitybar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {

                // Integer division makes the factor 25, not 25.5: progress 4 gives 100 and
                // progress 10 gives 250. The result sets the alpha of the frame image over the
                // background.
                @IntRange(from = 0, to = 255)
                int opacity = (255 / 10) * progress;
                imgBgblur.setAlpha(opacity);
            }
        });

        seekBarColorPicker.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {

                // Moving right makes the colour more transparent: progress 0 keeps 255, 100 gives
                // 0, and 50 gives 255 - 127 = 128 because 127.5 is truncated. applyColorAlpha
                // keeps currentColor's RGB and replaces only its alpha.
                int alpha = 255;
                if (progress == 100) {
                    alpha = 0;
                } else if (progress != 0) {
                    alpha = 255 - (int) ((progress / 100.0f) * 255);
                }
                applyColorAlpha(alpha);
            }
        });

        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // setStickerAlpha tints the selected drawable sticker with this colour; it does
                // not change its alpha.
                setStickerAlpha(color);
            }
        });

        seekBartransparent.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
                // Progress goes straight to the selected drawable sticker's alpha.
                setStickerOpacity(progress);
            }
        });
        // The caller passes the background image as a string extra; it is also kept for frame
        // picks and for resetting filters at position 0.
        imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));

        // Starts the background load now; the canvas sizing, thumbnails and Fresco views follow in
        // a callback about 2000 ms later.
        loadBackground(imageUri);

        try {
            // Fonts are loaded into the shared AssetCatalog and shown four per row. If loading
            // throws, only the font list is skipped and setup carries on.
            AssetCatalog.getInstance().loadFonts(ActivityImageEditor.this);
            String[] strings = AssetCatalog.getInstance().fontNames;
            RvFontlist.setLayoutManager(new GridLayoutManager(this, 4));
            RvFontlist.setHasFixedSize(true);
            FontListAdapter fontListAdapter = new FontListAdapter(this, strings);
            RvFontlist.setAdapter(fontListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Rvshapelist.setLayoutManager(new GridLayoutManager(this, 4));
        Rvshapelist.setHasFixedSize(true);
        ShapeListAdapter shapeListAdapter = new ShapeListAdapter(this, this.shapeIcons);
        Rvshapelist.setAdapter(shapeListAdapter);

        try {
            // The emoji list gets an adapter only when AssetCatalog has at least one sticker
            // drawable; otherwise it stays empty. Errors are printed and setup continues.
            AssetCatalog.getInstance().loadStickers(ActivityImageEditor.this);

            if (AssetCatalog.getInstance().stickerDrawables.length > 0) {
                Rvsticker_list.setLayoutManager(new LinearLayoutManager(ActivityImageEditor.this, LinearLayoutManager.HORIZONTAL, false));
                Rvsticker_list.setHasFixedSize(true);
                ImageAdapter imageAdapter = new ImageAdapter(ActivityImageEditor.this, AssetCatalog.getInstance().stickerDrawables, 1);
                Rvsticker_list.setAdapter(imageAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Third ShapeAdapter argument is not read by ShapeAdapter; each pattern is applied as a
        // REPEAT-tiled text shader when tapped.
        rvPatterns.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPatterns.setHasFixedSize(true);
        ShapeAdapter shapeAdapter = new ShapeAdapter(this, patternDrawables, 1);
        rvPatterns.setAdapter(shapeAdapter);

        rvGradients.setLayoutManager(new GridLayoutManager(this, 4));
        rvGradients.setHasFixedSize(true);

        List<Shader> list2 = new ArrayList();
        // Every gradient runs vertically from y = 0 to y = 50 in the text's local coordinates,
        // with colours spread evenly because positions are null. CLAMP repeats the edge colours,
        // so text taller than 50 px shows the last colour below that line.
        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#FF1493"), Color.parseColor("#00FF00"), Color.parseColor("#FF69B4")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#BA55D3"), Color.parseColor("#0000CD"), Color.parseColor("#FF69B4")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#64B678"), Color.parseColor("#478AEA")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#FDB54E"), Color.parseColor("#64B678")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#9ACD32"), Color.parseColor("#dee342"), Color.parseColor("#ebed68"), Color.parseColor("#dee342"), Color.parseColor("#8446CC")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#7B68EE"), Color.parseColor("#3CB371")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#8A2BE2"), Color.parseColor("#A52A2A")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#FF8C00"), Color.parseColor("#9932CC"), Color.parseColor("#8B0000")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, TileMode.CLAMP));

        list2.add(new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA")}, null, TileMode.CLAMP));

        // The activity is both context and pick listener; a tapped gradient arrives in
        // onGradientPicked.
        rvGradients.setAdapter(new GradientListAdapter(this, this, list2));

        // One quote per row.
        Rvtext_list.setLayoutManager(new GridLayoutManager(this, 1));
        Rvtext_list.setHasFixedSize(true);
        TextAdapter textAdapter = new TextAdapter(this, quotes);
        Rvtext_list.setAdapter(textAdapter);

        RvFramlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvFramlist.setHasFixedSize(true);
        // Type 2 is the frame behaviour in ImageAdapter's click handler.
        ImageAdapter imageAdapter = new ImageAdapter(this, frameDrawables, 2);
        RvFramlist.setAdapter(imageAdapter);

        RvPatternlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvPatternlist.setHasFixedSize(true);
        // Type 3 is the text-texture behaviour in ImageAdapter's click handler, where position 0
        // resets the text.
        ImageAdapter imageAdapter2 = new ImageAdapter(this, textureDrawables, 3);
        RvPatternlist.setAdapter(imageAdapter2);

        Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);

        // A tapped swatch calls onColorSelected with its index into AssetCatalog.colors.
        ColorListAdapter colorListAdapter = new ColorListAdapter(this, AssetCatalog.colors);
        Rvcolorlist.setAdapter(colorListAdapter);
        setupStickerIcons();
        // This runs before loadSavedTexts registers the activity as edttext's TextWatcher, so
        // setting the default text here does not reach onTextChanged or show the select-object
        // toast.
        edttext.setText(defaultText);
        loadSavedTexts();

        // Wires sticker gestures to the editor panels. Clicking a text sticker opens text editing,
        // touching any sticker closes open editing panels, and flipping a drawable sticker may
        // open the opacity panel.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Opens the text toolbar for the clicked sticker, loads its text into edttext and
                // then runs the Add Text button's handler.
                if (sticker instanceof TextSticker) {
                    resetToolbarAlpha();
                    Rltextview.setVisibility(View.VISIBLE);
                    imgdone.setVisibility(View.GONE);
                    switchViews(scrollView, txtscrollView);
                    TextSticker textSticker = (TextSticker)
                            sticker;
                    // Setting edttext fires onTextChanged, which writes the same text back into
                    // the selected sticker and resizes it.
                    edttext.setText(textSticker.getText());
                    llAddText.performClick();
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                // A touch on any sticker while the text toolbar row is shown first runs the back
                // logic, which closes one open panel. If the text toolbar is still visible after
                // that, it is swapped back for the main toolbar.
                if (Rltextview.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    if (txtscrollView.getVisibility() == View.VISIBLE) {
                        switchViews(txtscrollView, scrollView);
                        Rltextview.setVisibility(View.GONE);
                        imgdone.setVisibility(View.VISIBLE);
                    }
                }
                // An open opacity panel is closed by a further back step.
                if (llseekbar.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                }
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onTouchFinished() {
                stickerView.invalidate();
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                // Only drawable stickers react. Other panels close first, then the opacity panel
                // slides up unless the sticker's drawable came from the emoji list.
                if (sticker instanceof DrawableSticker) {
                    hideOtherPanels(llseekbar);
                    if (!mStickers.contains(sticker.getDrawable())) {
                        slideUp(llseekbar);
                    }
                }
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }
        });
    }

    /**
     * Mirrors about the y-axis; createBitmap moves the mirrored bounds back to the origin, so the
     * result has the source's size and no translate is needed.
     */
    private Bitmap flipHorizontal(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Same as flipHorizontal, but mirrored about the x-axis.
     */
    private Bitmap flipVertical(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Started from onActivityResult with request code 99 and a sticker URL. doInBackground returns
     * null on success or an error string, and onPostExecute either reports the error or turns the
     * saved file into a sticker.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private DownloadTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared loading overlay; each path in onPostExecute dismisses it.
            AssetCatalog.getInstance().show(ActivityImageEditor.this);
        }

        protected String doInBackground(String... urls) {
            InputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(urls[0]);
                // The length is read from this connection, and the bytes come from a second
                // connection that url.openStream opens.
                URLConnection connection = url.openConnection();
                connection.connect();
                int contentLength = connection.getContentLength();
                bufferedInputStream = new BufferedInputStream(url.openStream());
                File file=null;
                // On API 30 and above the file goes under the app's own external files directory;
                // below that it goes under the shared external storage root. mkdirs creates the
                // nested folders if needed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    file=new File(getExternalFilesDir("").getAbsolutePath() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
                }else {
                    file=new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Share Images" + File.separator
                            + "sent" + File.separator);
                }
                file.mkdirs();
                temp = new File(file, "tempImg.jpg");
                fileOutputStream = new FileOutputStream(temp);
                byte[] buffer = new byte[1024];
                long downloaded = 0;
                // Each pass reads up to 1024 bytes. A read of -1 means end of stream: the output
                // is flushed and both streams are closed before null signals success.
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        return null;
                    }
                    // Worked example: with contentLength 2048, the first 1024-byte read gives 100
                    // * 1024 / 2048 = 50 percent.
                    downloaded += read;
                    // 100 * downloaded is a long, so large files do not overflow. contentLength is
                    // -1 when the server sends no length, and 0 makes this division throw. The
                    // catch below then ends the task and hands the error on.
                    int percent = (int) ((100 * downloaded) / ((long) contentLength));
                    publishProgress(percent);
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (bufferedInputStream != null) bufferedInputStream.close();
                } catch (IOException ignored) {
                }
                // Streams are closed quietly and the exception text becomes the error string that
                // onPostExecute shows in its toast.
                return e.toString();
            }
        }

        /**
         * A failed download (error is its message) closes the loading overlay and tells the user; no
         * sticker is added.
         */
        protected void onPostExecute(String error) {
            super.onPostExecute(error);
            if (error != null) {
                AssetCatalog.getInstance().dismiss();
                Toast.makeText(ActivityImageEditor.this, "Download error: " + error, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Asks the media scanner to index the downloaded file; the completion callback
                // does nothing.
                MediaScannerConnection.scanFile(ActivityImageEditor.this, new String[]{temp.getAbsolutePath()}, null, new OnScanCompletedListener() {
                    public void onScanCompleted(String str, Uri uri) {
                    }
                });
                // After 2000 ms on the main thread, the overlay is dismissed and the file is
                // decoded into a bitmap that is wrapped as a DrawableSticker and added to the
                // canvas.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AssetCatalog.getInstance().dismiss();
                        Bitmap dBitmap = BitmapFactory.decodeFile(temp.getAbsolutePath());
                        BitmapDrawable dDrawable = new BitmapDrawable(getResources(), dBitmap);
                        DrawableSticker imageSticker = new DrawableSticker(dDrawable);
                        stickerView.addSticker(imageSticker);
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the single ImageView of the shapetlistitem row; ShapeViewHolder below is identical and
     * serves ShapeAdapter.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        private ImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imgShape);
        }
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        private ShapeViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imgShape);
        }
    }

    /**
     * One adapter serves three lists, and type picks the behaviour. Type 1 holds drawables and
     * adds emoji stickers, type 2 holds resource ids and sets a frame, and type 3 holds resource
     * ids and sets a text texture.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        int type = 1;
        private int[] ids;
        int count = 0;
        private LayoutInflater inflater;
        private Drawable[] drawables;

        /**
         * For types 2 and 3: onBindViewHolder reads ids for any type other than 1, so this
         * constructor must not be used with type 1.
         */
        public ImageAdapter(Context context, int[] ids, int type) {
            this.inflater = LayoutInflater.from(context);
            this.ids = ids;
            this.type = type;
            count = ids.length;
        }

        /**
         * Gives the anonymous click listener a reference to the enclosing activity.
         */
        final ActivityImageEditor getEditor() {
            return ActivityImageEditor.this;
        }

        /**
         * For type 1 only: onBindViewHolder reads drawables only when type is 1, so pairing this
         * constructor with another type reads the null ids array.
         */
        public ImageAdapter(ActivityImageEditor activity, Drawable[] drawables, int type) {
            this.inflater = LayoutInflater.from(activity);
            count = drawables.length;
            this.drawables = drawables;
            this.type = type;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(this.inflater.inflate(R.layout.shapetlistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            if (type == 1) {
                holder.image.setImageDrawable(drawables[position]);
            } else {
                holder.image.setImageResource(ids[position]);
            }
            holder.image.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // position is captured when the row is bound and used when it is tapped.
                    if (type == 3) {
                        if (position == 0) {
                            ImageAdapter.this.getEditor().tvText.invalidate();
                            ActivityImageEditor.this.tvText.getPaint().setShader(null);
                            ActivityImageEditor.this.tvText.setTextColor(Color.WHITE);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeResource(ImageAdapter.this.getEditor().getResources(), ids[position]);
                            // The texture is kept in textShader and mirrored in both directions to
                            // fill the text of tvText, the preview view, not a sticker.
                            ActivityImageEditor.this.textShader = new BitmapShader(bitmap, TileMode.MIRROR, TileMode.MIRROR);
                            ActivityImageEditor.this.tvText.getPaint().setShader(ActivityImageEditor.this.textShader);
                            ActivityImageEditor.this.tvText.invalidate();
                        }
                    } else if (type == 1) {
                        // Adds the emoji as a new sticker and records its drawable in mStickers,
                        // so onStickerFlipped skips the opacity panel for it. The back step then
                        // closes the emoji list.
                        ImageAdapter.this.getEditor().stickerView.addSticker(new DrawableSticker(drawables[position]));
                        mStickers.add(new DrawableSticker(drawables[position]).getDrawable());
                        onBackPressed();
                    } else {
                        // The background is cleared and reloaded from imageUri through Glide with
                        // disk and memory caching off, and the chosen frame is shown in imgBgblur
                        // with a touch listener attached.
                        ImageAdapter.this.getEditor().imgBg.setImageBitmap(null);
                        DrawableTypeRequest<Uri> request = Glide.with(ActivityImageEditor.this).load(imageUri);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.skipMemoryCache(true);
                        request.into(imgBg);
                        imgadd.setVisibility(View.VISIBLE);
                        ImageAdapter.this.getEditor().imgBgblur.setImageResource(ids[position]);
                        imgBgblur.setVisibility(View.VISIBLE);
                        imgBgblur.setOnTouchListener(new ImageTouchListener());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Lists pattern resources; each tap decodes the resource and applies it as a tiled texture to
     * the selected text sticker.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeViewHolder> {
        private LayoutInflater inflater;
        private int[] shapes;
       int count = 0;

        public ShapeAdapter(Context context, int[] ids, int type) {
            this.inflater = LayoutInflater.from(context);
            this.shapes = ids;
            count =ids.length;
           }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShapeViewHolder(this.inflater.inflate(R.layout.shapetlistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, int position) {
            holder.image.setImageResource(this.shapes[position]);
            holder.image.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Bitmap smallImage = BitmapFactory.decodeResource(ActivityImageEditor.this.getResources(), shapes[position]);
                    // REPEAT tiles the pattern across the text. A non-text or empty selection
                    // shows a new long toast instead of the shared select-object toast.
                    BitmapShader textureShader = new BitmapShader(smallImage, TileMode.REPEAT, TileMode.REPEAT);
                    Sticker current = ActivityImageEditor.this.stickerView.getCurrentSticker();
                    if (current instanceof TextSticker) {
                        ((TextSticker) current).setTextShader(textureShader);
                        ActivityImageEditor.this.stickerView.invalidate();
                        return;
                    }
                    Toast.makeText(ActivityImageEditor.this, "Please Select Object", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        private TextViewHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.txmsg);
        }
    }

    /**
     * Lists the quote strings; tapping one copies it into tvText.
     */
    public class TextAdapter extends RecyclerView.Adapter<TextViewHolder> {
        private LayoutInflater inflater;
        private String[] texts;

        public TextAdapter(Context context, String[] texts) {
            this.inflater = LayoutInflater.from(context);
            this.texts = texts;
        }

        final ActivityImageEditor getEditor() {
            return ActivityImageEditor.this;
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(this.inflater.inflate(R.layout.textlistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, int position) {
            holder.text.setText(this.texts[position]);
            holder.text.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    TextAdapter.this.getEditor().tvText.setText(TextAdapter.this.texts[position]);
                    // The list is hidden directly with no slide-down animation, so neither
                    // resetToolbarAlpha nor the imgdown change that slideDown makes runs.
                    Rvtext_list.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.texts.length;
        }
    }

    /**
     * Reads the saved phrases from textStore. A null result is treated as a first run: four
     * phrases are added both to the list and to the store. Any exception is printed, and in that
     * case the TextWatcher below is never registered.
     */
    void loadSavedTexts() {
        try {
            savedTexts = textStore.getFavorites(this);

            if (savedTexts == null) {
                savedTexts = new ArrayList<>();
                FavoriteItem e = new FavoriteItem();
                e.setProductId("Good Morning");
                savedTexts.add(e);
                textStore.addFavorite(this, e);
                FavoriteItem e2 = new FavoriteItem();
                e2.setProductId("Good Night");
                savedTexts.add(e2);
                textStore.addFavorite(this, e2);
                FavoriteItem e3 = new FavoriteItem();
                e3.setProductId("Happy Birthday");
                savedTexts.add(e3);
                textStore.addFavorite(this, e3);
                FavoriteItem e4 = new FavoriteItem();
                e4.setProductId("Congratulations");
                savedTexts.add(e4);
                textStore.addFavorite(this, e4);
            }
            // From here on each edit in edttext goes to onTextChanged and updates the selected
            // text sticker.
            edttext.addTextChangedListener(this);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Saves the current edttext text as a favourite whenever it is non-empty; no duplicate check
     * is made here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!edttext.getText().toString().equals("")) {
            FavoriteItem e2 = new FavoriteItem();
            e2.setProductId(edttext.getText().toString());
            textStore.addFavorite(this, e2);
        }
    }

    FavoritesStore textStore;

    /**
     * The steps run in a fixed order: setContentView, then ButterKnife.bind fills the annotated
     * fields, then textStore and the manually found views are set, and only then does
     * setupListeners use them all.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createimage);
        ButterKnife.bind(this);
        // Fresco is initialised here, before loadBackground's delayed callback gives the drawee
        // views their Fresco controllers.
        Fresco.initialize(getApplication());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Must exist before setupListeners, because loadSavedTexts reads from it and writes to it.
        textStore = new FavoritesStore();

        llGradient = (LinearLayout) findViewById(R.id.gradient);
        llPattern = (LinearLayout) findViewById(R.id.pattern1);
        llFlip = (LinearLayout) findViewById(R.id.flip);
        // Only a valuecall extra of 1 keeps the flip tool visible; a missing extra defaults to 0
        // and hides it.
        Integer type = getIntent().getIntExtra("valuecall", 0);
        // Kept unchanged and passed on as the blackwhite extra when the image is saved.
        blackWhiteMode = getIntent().getIntExtra("blackwhite", 0);

        if (type != 1) {
            llFlip.setVisibility(View.GONE);
        }

        rvGradients = findViewById(R.id.gradientRecyclerView);
        rvPatterns = findViewById(R.id.patternrecycleview);
        llFlipList = (LinearLayout) findViewById(R.id.ll_fliplist);


        setupListeners();


        llOnHand = (LinearLayout) findViewById(R.id.onhand);

        LinearLayout llhflip = (LinearLayout) findViewById(R.id.hflip);
        llhflip.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    // Any exception, such as a null drawable or one that is not a BitmapDrawable
                    // (for example an image loaded through Glide), ends in the toast, and the
                    // background stays as it is.
                    imgBg.setImageBitmap(flipHorizontal(((BitmapDrawable) imgBg.getDrawable()).getBitmap()));

                } catch (Exception e) {
                    Toast.makeText(ActivityImageEditor.this, "Flip not set when background layer set", Toast.LENGTH_LONG).show();

                }
            }
        });

        LinearLayout llvflip = (LinearLayout) findViewById(R.id.vflip);
        llvflip.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    imgBg.setImageBitmap(flipVertical(((BitmapDrawable) imgBg.getDrawable()).getBitmap()));
                } catch (Exception e) {
                    Toast.makeText(ActivityImageEditor.this, "Flip not set when background layer set", Toast.LENGTH_LONG).show();

                }
            }
        });

        llOnHand.setOnClickListener(new OnClickListener() {


            public void onClick(View view) {
                // The panel and TestActivity open only once the interstitial ad reports dismissal.
                // Its result comes back with request code 1 and is read from StickerRepository.
                IntAdDorreToManager.getInstance().showInterstitialAds(ActivityImageEditor.this, new IntAdDorreToManager.AdCallBack() {


                    public void onAdDismiss() {
                        hideOtherPanels(view);
                        fadeToolbarButtons(llOnHand);
                        Intent intent = new Intent(ActivityImageEditor.this, TestActivity.class);
                        startActivityForResult(intent, 1);

                    }
                });
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to Firebase Analytics each time the activity resumes.
        mFirebaseAnalytics.setCurrentScreen(this, "CurrentScreen: " + ActivityImageEditor.class.getSimpleName(), null);
        // Pairs with stickerView.setLocked(true) in the save path, so coming back to this screen sets it
        // back to false.
        stickerView.setLocked(false);
    }


    /**
     * i indexes AssetCatalog's fontNames, and the typeface is loaded from the assets fonts folder
     * under that name. With no selection the shared toast is shown; a non-text selection is
     * ignored.
     */
    @Override
    public void onFontSelected(int i) {
        try {
            if (this.stickerView.getCurrentSticker() != null) {
                if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                    String[] fontNames = AssetCatalog.getInstance().fontNames;
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[i]);
                    TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                    textSticker.setTypeface(typeface);
                    textSticker.resizeText();
                    this.stickerView.invalidate();
                    return;
                }
                return;
            }
            showSelectObjectToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back step runs first, so the open shape list closes before the chosen shape is added as
     * a drawable sticker. tvText's background is then set to fully transparent.
     */
    @Override
    public void onShapeSelected(int i) {
        onBackPressed();
        Drawable drawable = ContextCompat.getDrawable(this, shapeIcons[i]);
        stickerView.addSticker(new DrawableSticker(drawable));
        tvText.setBackgroundColor(Color.parseColor("#00000000"));
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Toolbar opacity is restored for every returning result, even a cancelled one.
        resetToolbarAlpha();
        // Request codes: 33 returns a quote from ActivityLifofCategory, 99 a sticker URL from
        // ActivityStickerCategory, and 1 a bitmap that TestActivity left in StickerRepository.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            String quote = intent.getStringExtra("quotes");
            tvText.setText(quote);
            defaultText = quote;
            // Setting edttext fires onTextChanged, so the quote also replaces the text of a
            // selected text sticker, or shows the toast when nothing is selected.
            edttext.setText(quote);
            tvText.setVisibility(View.VISIBLE);
        }
        if (requestCode == 99 && resultCode == RESULT_OK) {
            new DownloadTask().execute(new String[]{intent.getStringExtra("stickerurl")});
        }

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // TestActivity is expected to have left its bitmap in the shared repository before
            // returning RESULT_OK.
            Bitmap dBitmap = StickerRepository.getInstance().resultBitmap;
            BitmapDrawable dDrawable = new BitmapDrawable(getResources(), dBitmap);
            DrawableSticker imageSticker = new DrawableSticker(dDrawable);
            stickerView.addSticker(imageSticker);
        }
    }

    /**
     * Each press closes at most one panel from the else-if chain, in its listed order. With no
     * panel open it leaves the text toolbar; failing that it asks before finishing the activity.
     */
    @Override
    public void onBackPressed() {
        resetToolbarAlpha();
        imgdown.setVisibility(View.GONE);
        hideKeyboard();
        // These three panels are closed on every back press, before the chain below.
        if (rvGradients.getVisibility() == View.VISIBLE) {
            slideDown(rvGradients);
        }
        if (rvPatterns.getVisibility() == View.VISIBLE) {
            slideDown(rvPatterns);
        }
        if (llFlipList.getVisibility() == View.VISIBLE) {
            slideDown(llFlipList);
        }

        // A panel that slideDown closed just above stays VISIBLE until its animation ends. If no
        // earlier chain entry is open, its own branch is reached again, so the leave dialog does
        // not appear on that press.
        if (llseekbar.getVisibility() == View.VISIBLE) {
            slideDown(llseekbar);
        } else if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        } else if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
        } else if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(Cardbw);
        } else if (Rvtext_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvtext_list);
        } else if (llframelist.getVisibility() == View.VISIBLE) {
            slideDown(llframelist);
        } else if (Rvsticker_list.getVisibility() == View.VISIBLE) {
            slideDown(Rvsticker_list);
        } else if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDown(Cardtext);
        } else if (Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDown(Rvthumbnails);
        } else if (Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDown(Rvstickerlist);
        } else if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        } else if (rvGradients.getVisibility() == View.VISIBLE) {
            slideDown(rvGradients);
        } else if (rvPatterns.getVisibility() == View.VISIBLE) {
            slideDown(rvPatterns);
        } else if (llFlipList.getVisibility() == View.VISIBLE) {
            slideDown(llFlipList);
        } else if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(Rvshapelist);
        } else if (txtscrollView.getVisibility() == View.VISIBLE) {
            switchViews(txtscrollView, this.scrollView);
            Rltextview.setVisibility(View.GONE);
            imgdone.setVisibility(View.VISIBLE);
        } else {
            // YES finishes the activity and NO only closes the dialog; the edited image is not
            // saved on this path.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setMessage("Leave this page ?");
            alertDialogBuilder.setPositiveButton("YES",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });

            alertDialogBuilder.setNegativeButton("NO",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
            alertDialogBuilder.show();
        }
    }

    private int currentColor = Color.BLACK;
    boolean fullscreen = true;

    int alignState = 1;

    String defaultText = "Type here";

    @Override
    public void onClick(View view) {
        // Every tap first hides the four colour-panel seek bars and closes other panels, so each
        // case shows only the controls it needs.
        hideSeekBars();
        hideOtherPanels(view);
        // Saturation 0 makes a greyscale filter, shared by the four edge-border cases below.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        switch (view.getId()) {

            // Each edge button hides the other three edge views and shows its own in greyscale;
            // imgnon hides all four.
            case R.id.imgblackleft:
                imgaddb.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddl.setVisibility(View.VISIBLE);
                imgaddl.setColorFilter(filter);
                break;

            case R.id.imgblackright:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.VISIBLE);
                imgaddr.setColorFilter(filter);

                break;

            // Leaves text editing and turns the current tvText rendering into a bitmap sticker.
            case R.id.imgtextdone:
                switchViews(txtscrollView, this.scrollView);
                Rltextview.setVisibility(View.GONE);
                imgdone.setVisibility(View.VISIBLE);
                captureTextSticker();
                break;

            case R.id.textfullscreen:
                resetToolbarAlpha();


                // fullscreen is true while tvText wraps its content, so the first tap stretches it
                // to fill Rltextview and the next tap restores wrapping with centred gravity.
                if (fullscreen) {
                    fullscreen = false;
                    RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    tvText.setLayoutParams(fullParams);

                } else {
                    fullscreen = true;
                    RelativeLayout.LayoutParams normalParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    Rltextview.setGravity(Gravity.CENTER);
                    tvText.setLayoutParams(normalParams);

                }


                break;

            case R.id.llTextalign:

                try {
                    if (stickerView.getCurrentSticker() != null) {
                        resetToolbarAlpha();
                        // alignState cycles 1 (centre), 2 (left), 0 (right) and advances only when a
                        // sticker is selected.
                        if (alignState == 0) {
                            alignState = 1;
                            TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        } else if (alignState == 1) {
                            alignState = 2;
                            TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        } else if (alignState == 2) {
                            alignState = 0;
                            TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        }
                    } else {
                        showSelectObjectToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.flip:
                fadeToolbarButtons(llFlip);
                // Toggle pattern used by the panel tools: when the panel is GONE, this tap slides
                // it up. When it is open, hideOtherPanels has just started sliding it down but it
                // still reads VISIBLE, so this branch restarts the slide-down and the second tap
                // closes it.
                if (llFlipList.getVisibility() != View.VISIBLE) {
                    slideUp(llFlipList);
                } else {
                    slideDown(llFlipList);
                }
                break;

            case R.id.pattern1:
                fadeToolbarButtons(llPattern);
                if (rvPatterns.getVisibility() != View.VISIBLE) {
                    slideUp(rvPatterns);
                } else {
                    slideDown(rvPatterns);
                }

                break;

            case R.id.gradient:

                fadeToolbarButtons(llGradient);
                if (rvGradients.getVisibility() != View.VISIBLE) {
                    slideUp(rvGradients);
                } else {
                    slideDown(rvGradients);
                }

                break;

            case R.id.llTextColor:
                fadeToolbarButtons(llTextColor);
                // hideSeekBars has just hidden all four bars, so only the colour-alpha bar shows
                // in the colour panel.
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                // Later colour or alpha picks now go to the text colour of the selected text
                // sticker.
                currentTool = "T_color";

                break;

            case R.id.llTextstyle:
                fadeToolbarButtons(llTextstyle);
                if (RvFontlist.getVisibility() != View.VISIBLE) {
                    slideUp(RvFontlist);
                } else {
                    slideDown(RvFontlist);
                }

                break;

            case R.id.llTextbackground:
                fadeToolbarButtons(llTextbackground);
                // The padding bar stays hidden, and picks now fill a rectangle behind the selected
                // text sticker.
                seekbartextpadding.setVisibility(View.GONE);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                currentTool = "T_bgcolor";
                break;

            case R.id.llTextshadow:
                fadeToolbarButtons(llTextshadow);
                seekBarshadowcolor.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                // The shadow position bar appears, and picks now colour the shadow using the
                // offsets stored by that bar.
                currentTool = "T_shadowcolor";
                break;

            case R.id.llTextshape:
                fadeToolbarButtons(llTextshape);
                if (Rvshapelist.getVisibility() != View.VISIBLE) {
                    slideUp(Rvshapelist);
                } else {
                    slideDown(Rvshapelist);
                }
                break;

            case R.id.llAddText:
                fadeToolbarButtons(llAddText);
                tvText.setVisibility(View.VISIBLE);
                // The placeholder text left by addTextSticker becomes Hello!, which reaches a
                // selected sticker through onTextChanged, and that sticker gets a transparent
                // background rectangle. Any other selected text sticker has its text loaded into
                // edttext for editing.
                if (edttext.getText().toString().equals("Double tap\nTo add text !")) {
                    edttext.setText("Hello!");
                    if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        shape.setColor(Color.parseColor("#00000000"));
                        shape.setSize(textSticker.getWidth(), textSticker.getHeight());
                        textSticker.setTextBackground((Drawable) shape, Color.parseColor("#00000000"));
                        stickerView.invalidate();
                    }
                } else if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                    edttext.setText(currentSticker.getText());
                }
                edttext.setFocusable(true);
                if (Cardtext.getVisibility() != View.VISIBLE) {
                    slideUp(Cardtext);
                } else {
                    slideDown(Cardtext);
                }
                break;

            case R.id.llremovetext:
                // tvText goes back to defaultText and is hidden; stickers are not touched.
                tvText.setText(defaultText);
                tvText.setVisibility(View.GONE);
                break;

            case R.id.llframe:
                fadeToolbarButtons(llframe);
                if (llframelist.getVisibility() != View.VISIBLE) {
                    slideUp(llframelist);
                } else {
                    slideDown(llframelist);
                }
                break;

            case R.id.llborder:
                fadeToolbarButtons(llborder);
                borderSeekbar.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                // Shows the border width bar; picks now colour the outline at the width that bar
                // last set.
                currentTool = "T_bcolor";
                break;

            case R.id.lltextureshader:
                fadeToolbarButtons(lltextureshader);
                if (llpatternlist.getVisibility() != View.VISIBLE) {
                    slideUp(llpatternlist);
                } else {
                    slideDown(llpatternlist);
                }
                // The texture list opens, but no branch of applyStickerColor matches this value,
                // so colour picks made while it is current have no effect on a selected sticker.
                currentTool = "T_tcolor";
                break;

            case R.id.imgdown:
                onBackPressed();
                break;

            case R.id.lltexteditor:
                try {
                    // A new placeholder sticker is added unless the selected sticker is a text
                    // sticker still showing the placeholder. With no selection or a non-text
                    // sticker the cast or call throws, and the catch adds one, so the button still
                    // works in those cases.
                    if (!((TextSticker) stickerView.getCurrentSticker()).getText().equals("Double tap\nTo add text !")) {

                        addTextSticker();
                    }
                } catch (Exception e) {
                    addTextSticker();
                    e.printStackTrace();
                }
                break;

            case R.id.llblackwhite:
                fadeToolbarButtons(llblackwhite);
                if (Cardbw.getVisibility() != View.VISIBLE) {
                    slideUp(Cardbw);
                } else {
                    slideDown(Cardbw);
                }
                break;

            case R.id.llsticker:
                fadeToolbarButtons(llsticker);
                // The sticker category screen opens only after the interstitial ad is dismissed;
                // its URL comes back with request code 99 and is downloaded by DownloadTask.
                IntAdDorreToManager.getInstance().showInterstitialAds(this, new IntAdDorreToManager.AdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        Intent intent = new Intent(ActivityImageEditor.this, ActivityStickerCategory.class);
                        startActivityForResult(intent, 99);
                    }
                });

                break;
            case R.id.llemoji:
                fadeToolbarButtons(llemoji);
                if (Rvsticker_list.getVisibility() != View.VISIBLE) {
                    slideUp(Rvsticker_list);
                } else {
                    slideDown(Rvsticker_list);
                }

                break;

            case R.id.llback:
                onBackPressed();
                break;

            case R.id.llCahngeText:
                resetToolbarAlpha();
                // The chosen quote comes back with request code 33.
                Intent intent = new Intent(this, ActivityLifofCategory.class);
                startActivityForResult(intent, 33);
                break;

            case R.id.llstickerlayer:
                fadeToolbarButtons(llstickerlayer);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                // The layer tool works without a selection: applyStickerColor fills the full-size
                // imgSticker background with the picked colour.
                currentTool = "layer";
                break;

            case R.id.llFilter:
                fadeToolbarButtons(llFilter);
                // Thumbnails exist only after setupThumbnails has run in the delayed pre-draw
                // callback; before that the list has no adapter.
                if (Rvthumbnails.getVisibility() != View.VISIBLE) {
                    slideUp(Rvthumbnails);
                } else {
                    slideDown(Rvthumbnails);
                }
                break;

            case R.id.imgdone:

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage("Are you sure want to save this image ?");


                alertDialogBuilder.setPositiveButton("YES",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                try {
                                    // The stale cache file is cleared and the sticker view locked
                                    // before the card is captured. createBitmap copies the drawing
                                    // cache into sourceBitmap, which Activityblackandwhite is then
                                    // started to use once the ad is dismissed, and this activity
                                    // finishes.
                                    StickerRepository.getInstance().cacheFile = null;
                                    stickerView.setLocked(true);
                                    cardScreen.setDrawingCacheEnabled(true);
                                    final Bitmap bitmap1 = Bitmap.createBitmap(cardScreen.getDrawingCache());
                                    StickerRepository.getInstance().sourceBitmap = bitmap1;

                                    IntAdDorreToManager.getInstance().showInterstitialAds(ActivityImageEditor.this, new IntAdDorreToManager.AdCallBack() {
                                        @Override
                                        public void onAdDismiss() {
                                            Intent intent1 = new Intent(ActivityImageEditor.this, Activityblackandwhite.class);
                                            intent1.putExtra("blackwhite",blackWhiteMode);
                                            startActivity(intent1);
                                            finish();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                alertDialogBuilder.setNegativeButton("NO",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();

                            }
                        });
                alertDialogBuilder.show();
                break;

            // Removes every edge border view from the canvas.
            case R.id.imgnon:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                break;

            case R.id.imgblacktop:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddt.setVisibility(View.VISIBLE);
                imgaddt.setColorFilter(filter);
                break;

            case R.id.imgblackbottom:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.VISIBLE);
                imgaddb.setColorFilter(filter);
                break;

        }
    }

    /**
     * Hides the soft keyboard attached to edttext's window; failures are printed and ignored.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edttext.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a placeholder text sticker that is white, centred and limited to size 20, clears
     * tvText, and swaps in the text toolbar. It then runs the Add Text handler, whose placeholder
     * check opens the edit card.
     */
    public void addTextSticker() {
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText("Double tap\nTo add text !");
        textSticker.setTextColors(Color.WHITE, Color.WHITE);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.setMaxTextSize(20.0f);
        textSticker.resizeText();
        tvText.setText("");
        stickerView.addSticker(textSticker);
        Rltextview.setVisibility(View.VISIBLE);
        imgdone.setVisibility(View.GONE);
        switchViews(scrollView, txtscrollView);
        llAddText.performClick();

        // If edttext itself still holds the placeholder, it becomes Hello!, and onTextChanged
        // copies that into the selected sticker.
        if (edttext.getText().toString().equals("Double tap\nTo add text !")) {
            edttext.setText("Hello!");
        }
    }


    /**
     * This and beforeTextChanged are empty; only onTextChanged is used from the TextWatcher
     * interface.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * i indexes AssetCatalog.colors. The colour becomes both currentColor and the start of the
     * alpha bar's gradient.
     */
    @Override
    public void onColorSelected(int i) {
        currentColor = AssetCatalog.colors[i];

        gradientColors[0] = AssetCatalog.colors[i];
        // Resetting the alpha bar to 0, which means fully opaque, keeps the bar matching the
        // freshly applied colour.
        seekBarColorPicker.setProgress(0);
        applyStickerColor(gradientColors[0]);

        updateColorPickerGradient();
    }

    /**
     * rvGradients and rvPatterns are found in onCreate before setupListeners gives them adapters.
     * rlmainscreen is not assigned in the code shown.
     */
    RecyclerView rvGradients;
    private RecyclerView rvPatterns;
    RelativeLayout rlmainscreen;

    /**
     * Holds the last texture chosen for tvText through ImageAdapter type 3.
     */
    Shader textShader;

    @Override
    public void onGradientPicked(Shader shader) {
        if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) this.stickerView.getCurrentSticker();
            // Gradients apply only to text shorter than 25 characters after trimming. 24 is
            // accepted, and 25 shows the toast. A non-text selection is ignored.
            if (textSticker.getText().toString().trim().length() < 25) {
                textSticker.setTextShader(shader);
                this.stickerView.invalidate();
                return;
            }
            Toast.makeText(ActivityImageEditor.this, "Please Select Small Text Word", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With no selection every keystroke shows the shared toast. With a selected text sticker, its
     * text is replaced and resized; other sticker types are left alone.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        try {
            if (this.stickerView.getCurrentSticker() != null) {
                if (this.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) this.stickerView.getCurrentSticker();
                    currentSticker.setText(String.valueOf(charSequence));
                    currentSticker.resizeText();
                    this.stickerView.invalidate();
                }
            } else {
                showSelectObjectToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in setupListeners from the intent; used again by frame picks and by filter position 0.
     */
    Uri imageUri;

    void loadBackground(Uri image) {

        // When StickerRepository's loading flag is set, the image goes through a Glide request
        // with these options. Otherwise it is decoded, rotated and scaled here on the calling
        // thread.
        if (StickerRepository.getInstance().loading) {
            DrawableTypeRequest<Uri> request = Glide.with(this).load(image);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
            request.into(imgBg);
        } else {
            imgBg.setImageBitmap(loadBitmap(image));
        }

        // tvShape gets ImageTouchListener; the same listener type is attached to imgBgblur when a
        // frame is chosen.
        tvShape.setOnTouchListener(new ImageTouchListener());

        // Waits 2000 ms, then waits for the next pre-draw so imgBg has been measured with its
        // image before the canvas is sized from it.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                imgBg.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public boolean onPreDraw() {
                                // Removed first so the sizing and thumbnail work runs only once,
                                // even though pre-draw fires for every frame.
                                imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                                // The measured size of imgBg becomes the canvas size, copied onto
                                // the card, the sticker view and the five drawee views, so every
                                // layer covers the same area. Example: a measured 1080 × 810 makes
                                // all of them 1080 × 810.
                                canvasHeight[0] = imgBg.getMeasuredHeight();
                                canvasWidth[0] = imgBg.getMeasuredWidth();
                                cardScreen.requestLayout();
                                cardScreen.getLayoutParams().width = canvasWidth[0];
                                cardScreen.getLayoutParams().height = canvasHeight[0];

                                imgBg.getLayoutParams().width = canvasWidth[0];
                                imgBg.getLayoutParams().height = canvasHeight[0];
                                stickerView.getLayoutParams().width = canvasWidth[0];
                                stickerView.getLayoutParams().height = canvasHeight[0];

                                imgaddb.getLayoutParams().width = canvasWidth[0];
                                imgaddb.getLayoutParams().height = canvasHeight[0];

                                imgaddl.getLayoutParams().width = canvasWidth[0];
                                imgaddl.getLayoutParams().height = canvasHeight[0];

                                imgaddr.getLayoutParams().width = canvasWidth[0];
                                imgaddr.getLayoutParams().height = canvasHeight[0];

                                imgaddt.getLayoutParams().width = canvasWidth[0];
                                imgaddt.getLayoutParams().height = canvasHeight[0];

                                imgadd.getLayoutParams().width = canvasWidth[0];
                                imgadd.getLayoutParams().height = canvasHeight[0];

                                // bgBitmap is taken here, after sizing, and setupThumbnails runs
                                // next because loadThumbnails scales bgBitmap using the canvas
                                // size just stored.
                                imgBg.buildDrawingCache();
                                bgBitmap = imgBg.getDrawingCache();
                                setupThumbnails();
                                // Each drawee view gets its own controller for the same image URI.
                                DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(image).build();
                                imgaddl.setController(mDraweeController);


                                DraweeController mDraweeControllerb = Fresco.newDraweeControllerBuilder().setUri(image).build();
                                imgaddb.setController(mDraweeControllerb);

                                DraweeController mDraweeControllerr = Fresco.newDraweeControllerBuilder().setUri(image).build();
                                imgaddr.setController(mDraweeControllerr);

                                DraweeController mDraweeControllert = Fresco.newDraweeControllerBuilder().setUri(image).build();
                                imgaddt.setController(mDraweeControllert);


                                DraweeController mDraweeControllera = Fresco.newDraweeControllerBuilder().setUri(image).build();
                                imgadd.setController(mDraweeControllera);


                                // Returning true lets the current draw continue.
                                return true;
                            }
                        });
            }
        }, 2000);
    }

    /**
     * Decodes the image, rotates it upright from its EXIF orientation, and scales it to fit the
     * screen. An exception or OutOfMemoryError returns whatever src holds at that point: null if
     * decoding failed, or the unrotated or unscaled bitmap if a later step failed.
     */
    private Bitmap loadBitmap(Uri image) {
        Bitmap src = null;
        try {
            src = MediaStore.Images.Media.getBitmap(getContentResolver(), image);
            if (src != null) {
                ExifInterface exif = new ExifInterface(getRealPathFromUri(image));
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Only the three EXIF rotation values are applied; every other orientation,
                // including mirrored ones, is drawn with a rotation of 0.
                int rotationAngle = 0;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                    rotationAngle = 90;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                    rotationAngle = 180;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                    rotationAngle = 270;

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix,
                        true);

                DisplayMetrics dm = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int mWidth = dm.widthPixels;

                // Uses the display's full pixel size as the bound while keeping the aspect ratio.
                src = scaleToFit(src, mWidth, height);
            }
        } catch (OutOfMemoryError oom) {

            oom.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return src;
    }

    /**
     * A null uri gives null. Otherwise the content resolver is asked for the DATA column of the
     * first row, and the cursor is closed in every case. If the query returns no cursor, the URI's
     * own path is returned.
     */
    public String getRealPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /**
     * Fits the bitmap inside w × h without changing its aspect ratio, scaling up as well as down.
     * Example: 4000 × 3000 (ratio 1.333) into 1080 × 2340 (ratio 0.4615) takes the else branch,
     * giving 1080 × 810. 1000 × 3000 (ratio 0.333) into the same box gives 780 × 2340. A w or h of
     * 0 or below returns the input unchanged.
     */
    private Bitmap scaleToFit(Bitmap bitmap, int w, int h) {
        Bitmap scaledBitmap = bitmap;
        if (h > 0 && w > 0) {
            float ratioBitmap = (float) bitmap.getWidth() / bitmap.getHeight();
            float ratioMax = (float) w / h;

            int finalWidth = w;
            int finalHeight = h;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) h * ratioBitmap);
            } else {
                finalHeight = (int) ((float) w / ratioBitmap);
            }
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);

        }
        return scaledBitmap;
    }


    void callonback() {
        onBackPressed();
    }


    /**
     * A horizontal list, scrolled to its start, that loadThumbnails then fills.
     */
    private void setupThumbnails() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        Rvthumbnails.setLayoutManager(layoutManager);
        Rvthumbnails.setHasFixedSize(true);
        loadThumbnails();
    }

    private void loadThumbnails() {
        final Context _context = getApplication();

        // Posted to the main-thread Handler, so the work runs after the current pre-draw callback
        // returns.
        new Handler().post(new Runnable()
        {
            @Override
            public void run() {

                Bitmap thumbImage = null;

                try {
                    // Thumbnails are a quarter of the canvas on each side: a 1080 × 1440 canvas
                    // gives 270 × 360. If scaling throws, the full-size bgBitmap is used instead.
                    thumbImage = Bitmap.createScaledBitmap(bgBitmap, canvasWidth[0] / 4, canvasHeight[0] / 4, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    thumbImage = bgBitmap;
                }

                // FilterCache is used only through static calls. Clearing it first drops
                // thumbnails queued by an earlier run, and then one entry is queued per filter in
                // the pack, all sharing the same thumbnail bitmap.
                FilterCache.clear();

                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());
                for (Filter filter : filters) {
                    FilterThumbnail thumb = new FilterThumbnail();
                    thumb.bitmap = thumbImage;
                    thumb.filter = filter;
                    FilterCache.addPending(thumb);
                }

                try {
                    // send out thumbnail requests for processing
                    List<FilterThumbnail> data = FilterCache.applyFilters(_context);

                    // An empty result leaves the thumbnail list without an adapter.
                    if (data.size() > 0) {
                        ThumbnailAdapter adapter = new ThumbnailAdapter(data, ActivityImageEditor.this);
                        Rvthumbnails.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    @Override
    public void onFilterSelected(Filter filter, int position) {
        // The background is cleared of both bitmap and resource before the filtered or reloaded
        // image is set.
        imgBg.setImageBitmap(null);
        imgBg.setImageResource(0);

        // Position 0 restores the original through loadBitmap, even when the background was first
        // loaded through Glide. Other positions scale bgBitmap to the canvas and filter
        // it. Each pick starts from bgBitmap rather than the shown image, so filters replace one
        // another instead of stacking.
        if (position > 0) {
            @SuppressLint("WrongViewCast")
            Bitmap scaledImage = Bitmap.createScaledBitmap(bgBitmap, canvasWidth[0], canvasHeight[0], false);
            Bitmap imgResult = filter.processFilter(scaledImage);

            imgBg.setImageBitmap(imgResult);

        } else {
            imgBg.setImageBitmap(loadBitmap(imageUri));
        }
    }


    /**
     * These four bars sit in the colour panel; each colour tool in onClick shows only its own bar
     * after this call.
     */
    public void hideSeekBars() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
    }


    /**
     * The view is made VISIBLE before the animation starts. imgdown, the close arrow, appears only
     * once the slide has ended.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);

        Animation slideup = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        view.startAnimation(slideup);


        slideup.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgdown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }


    /**
     * imgdown hides at once, but the view is set GONE only when the animation ends, so it still
     * reads VISIBLE during the slide. The toggle and back logic depend on this. Toolbar opacity is
     * reset immediately.
     */
    public void slideDown(final View view) {
        imgdown.setVisibility(View.GONE);
        Animation slidedown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        view.startAnimation(slidedown);

        slidedown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        resetToolbarAlpha();
    }

    /**
     * Copied from the intent's blackwhite extra and forwarded unchanged when saving.
     */
    Integer blackWhiteMode = 0;

    /**
     * The two steps run in order: incoming slides up only after outgoing has finished sliding
     * down and is gone.
     */
    public void switchViews(View outgoing, View incoming) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        outgoing.startAnimation(loadAnimation);
        Animation.AnimationListener r2 = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                outgoing.setVisibility(View.GONE);
                Animation loadAnimation = AnimationUtils.loadAnimation(ActivityImageEditor.this, R.anim.bottom_up);
                incoming.startAnimation(loadAnimation);
                incoming.setVisibility(View.VISIBLE);
            }
        };
        loadAnimation.setAnimationListener(r2);
    }

    /**
     * One Toast is reused so repeated taps do not queue copies. On
     * the first call toast is null, so the catch creates it. Where getView() returns null for text
     * toasts, every call creates a new one.
     */
    public void showSelectObjectToast() {
        try {
            toast.getView().isShown();
        } catch (Exception e1) {
            toast = android.widget.Toast.makeText(
                    ActivityImageEditor.this,
                    "Please select object", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Gives each sticker three handles, for delete, zoom and flipping both ways, on a transparent
     * sticker view. The view is unlocked here and constrained.
     */
    public void setupStickerIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());
        BitmapStickerIcon resizeIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        resizeIcon.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipBothDirectionsEvent());
        this.stickerView.setIcons(Arrays.asList(new BitmapStickerIcon[]{deleteIcon, resizeIcon, flipIcon}));
        this.stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
    }

    /**
     * Endpoints of the alpha bar's gradient. onColorSelected replaces index 0 with the picked
     * colour; index 1 stays white.
     */
    private int[] gradientColors = new int[]{Color.BLACK, Color.WHITE};

    /**
     * Sends one colour to the property currentTool names. Text tools return early when the
     * selection is not a text sticker. Layer fills the full-size imgSticker background whether or
     * not a sticker is selected. With no selection, any tool other than layer shows the toast;
     * with a selection and no matching tool, nothing happens.
     */
    private void applyStickerColor(int color) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (currentTool.equals("T_color")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) return;
                    TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                    textSticker.setTextColors(color, color);
                    // Text and outline shaders are cleared so the solid colour is visible instead
                    // of a gradient or texture chosen earlier.
                    textSticker.setTextShader(null);
                    textSticker.setOutlineShader(null);
                    textSticker.resizeText();
                    stickerView.invalidate();

                } else if (currentTool.equals("T_bgcolor")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) return;
                    TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();


                    // The background is a rectangle the size of the sticker, filled with the
                    // colour, which is also passed as the background colour.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setColor(color);
                    shape.setSize(textSticker.getWidth(), textSticker.getHeight());
                    textSticker.setTextBackground((Drawable) shape, color);
                    stickerView.invalidate();

                } else if (currentTool.equals("layer")) {
                    imgSticker.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imgSticker.setLayoutParams(rp);
                    imgSticker.setBackgroundColor(color);
                } else if (currentTool.equals("T_shadowcolor")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) return;
                    TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                    // Uses a fixed radius of 3 and the offsets last set by the shadow bar; before
                    // that bar moves they are 2 and 2.
                    textSticker.setTextShadow(shadowRadius, shadowDx, shadowDy, color);
                    textSticker.resizeText();
                    stickerView.invalidate();

                } else if (currentTool.equals("T_bcolor")) {
                    if (!(stickerView.getCurrentSticker() instanceof TextSticker)) return;
                    TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                    // Outline width comes from borderWidth, 1.5 until the border bar moves.
                    textSticker.setOutlineColor(color);
                    textSticker.setOutlineWidth(borderWidth);
                    textSticker.resizeText();
                    stickerView.invalidate();
                }
            } else {
                if (currentTool.equals("layer")) {
                    imgSticker.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imgSticker.setLayoutParams(rp);
                    imgSticker.setBackgroundColor(color);
                } else {
                    showSelectObjectToast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults used until the shadow bar is moved.
     */
    int shadowDx = 2;
    int shadowDy = 2;
    int shadowRadius = 3;
    float borderWidth = 1.5f;

    /**
     * Keeps currentColor's RGB and swaps in the new alpha: currentColor 0xFFFF0000 with alpha 128
     * gives 0x80FF0000.
     */
    private void applyColorAlpha(int alpha) {
        applyStickerColor(Color.argb(alpha, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor)));
    }

    /**
     * Recolours the first layer of the alpha bar's progress drawable from the picked colour to
     * white, and sets the drawable back on the bar.
     */
    private void updateColorPickerGradient() {
        LayerDrawable layerDrawable = (LayerDrawable) seekBarColorPicker.getProgressDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
        gradientDrawable.setColors(gradientColors);
        seekBarColorPicker.setProgressDrawable(layerDrawable);
    }

    /**
     * If tvText cannot be captured, bitmap stays null and no sticker is added. The drawing cache
     * is switched off 1000 ms later.
     */
    void captureTextSticker() {
        // tvText's drawing cache is copied into a new bitmap, which becomes a drawable sticker on
        // the canvas.
        Bitmap bitmap = null;
        try {
            tvText.setDrawingCacheEnabled(true);
            Bitmap capture = Bitmap.createBitmap(tvText.getDrawingCache());
            if (capture != null) {
                bitmap = capture;
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tvText.setDrawingCacheEnabled(false);
                }
            }, 1000);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (bitmap == null) return;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        DrawableSticker imageSticker = new DrawableSticker(bitmapDrawable);
        stickerView.addSticker(imageSticker);
    }
}
