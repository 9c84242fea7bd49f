/*
 * Drives an editing screen where the user layers text and image stickers over a downloaded
 * background and layer image, then captures the result for the next screen. onCreate looks up a
 * few views and calls setupListeners, which wires the buttons to onClick, configures the seek
 * bars, fills the picker lists and loads the background pair chosen by the intent's "position".
 * Each tool button sets toolTag and slides a panel up. Colour, font, shadow, border, spacing and
 * gradient choices then act on whichever sticker StickerView reports as current, mostly only when
 * it is a TextSticker. onBackPressed closes panels before asking to leave, and saving hands a
 * capture of cardScreen to the black-and-white screen through StickerRepository.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import io.github.florent37.shapeofview.ShapeOfView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.dorreto.photomaker.ads.AppAdsTextOpenManager;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.o.FavoritesStore;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.n.FavoriteItem;
import com.dorreto.photomaker.test.GradientListAdapter;
import com.dorreto.photomaker.test.TestActivity;
import com.dorreto.photomaker.view.AssetCatalog;
import com.dorreto.photomaker.view.CustomTextView;
import com.dorreto.photomaker.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import lib.editor.callback.EditorCallback;
import lib.media.picker.core.config.PickerConfig;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityNameArt extends AppCompatActivity implements View.OnClickListener, FontListAdapter.FontSelectListener, ShapeListAdapter.ShapeSelectListener, EmptyMarker2, ColorListAdapter.ColorSelectListener, EmptyMarker, EditorCallback, TextWatcher, GradientListAdapter.GradientPickListener {
    /**
     * Font file names under the assets "fonts/" folder, read from AssetCatalog when the activity
     * is constructed. The font grid is built from this array and onFontSelected uses the clicked
     * position as an index into it, so both must keep referring to the same array.
     */
    public String[] fontNames = AssetCatalog.getInstance().fontNames;
    /**
     * Resource ids for the pattern strip. The mode-3 ImageAdapter indexes this array both to draw
     * each thumbnail and, on click, to build a mirrored BitmapShader for tvText.
     */
    public int[] patternIds = {R.drawable.p11, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30, R.drawable.p1, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10};
    /**
     * Names the colour tool opened last: "T_color", "T_bgcolor", "T_shadowcolor", "T_bcolor",
     * "layer" or "T_tcolor". applyColor branches on it, so every colour pick and every move of the
     * shadow bar acts on the property chosen most recently; the empty start value matches no
     * branch.
     */
    public String toolTag = "";
    private FirebaseAnalytics analytics;
    CardView Cardbw;
    CardView Cardtext;
    RecyclerView RvFontlist;
    RecyclerView RvPatternlist;
    RecyclerView Rvcolorlist;
    RecyclerView Rvshapelist;
    RecyclerView Rvstickerlist;
    RecyclerView Rvsticker_list;
    RecyclerView Rvthumbnails;
    ShapedDraweeView imgaddb;
    ShapeOfView imgaddl;
    ShapedDraweeView imgaddr;
    ShapedDraweeView imgaddt;
    ImageView imgdone;
    ImageView imgdown;
    ImageView imgnon;
    ImageView imgtextdone;
    LinearLayout lltexteditor;
    LinearLayout textfullscreen;
    /**
     * Last mirrored pattern shader put on tvText's paint by a mode-3 ImageAdapter click.
     */
    Shader currentShader;
    FavoritesStore textRepository;
    HorizontalScrollView scrollView;
    LinearLayout txtscrollView;
    ImageView tempshape;
    Toast toast;
    RecyclerView gradientRecycler;
    private RecyclerView patternRecycler;
    LinearLayout btnGradient;
    LinearLayout btnPattern;
    LinearLayout btnOnHand;
    LottieAnimationView lotti;
    /**
     * Saved text entries from FavoritesStore; loadSavedTexts replaces this list, and seeds it when
     * the store returns null.
     */
    ArrayList<FavoriteItem> savedTexts = new ArrayList<>();
    /**
     * Product ids of savedTexts in the same order, rebuilt by loadSavedTexts.
     */
    String[] textNames;
    /**
     * Passed to onUriReceived whenever a layer image finishes loading.
     */
    Uri imageUri;
    /**
     * Base colour of the colour tools, kept opaque. setColorAlpha builds a translucent copy from
     * its RGB, the border bar reapplies it as the outline colour, and the shadow bar passes it to
     * applyColor.
     */
    private int textColor = Color.BLACK;
    /**
     * Download target shared by ShareImageTask's worker thread, which writes it, and its
     * main-thread callback, which decodes it two seconds later. Every download reuses the name
     * tempImg.jpg in the same folder and replaces the previous file.
     */
    File tempFile;
    @Override
    public void onColorSelected(int colorIndex) {
        // colorIndex indexes AssetCatalog.colors and is not a colour value. Resetting the opacity
        // bar to 0 restores full opacity, and the bar's track is recoloured from this colour to
        // white.
        textColor = AssetCatalog.colors[colorIndex];
        gradientColors[0] = AssetCatalog.colors[colorIndex];
        seekBarColorPicker.setProgress(0);
        // If the bar was not already at 0, setProgress above has fired its listener, which applied
        // this same opaque colour once already.
        applyColor(gradientColors[0]);
        updateGradientPicker();
    }

    void onUriReceived(Uri uri) {
    }

    @Override
    public void onFontSelected(int position) {
        // A failed asset load or an out-of-range position is caught here and only logged.
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    // The typeface is created from the asset again on every pick. resizeText
                    // follows each text property change in this class, before invalidate redraws
                    // the sticker view.
                    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + this.fontNames[position]);
                    TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                    stv.setTypeface(font);
                    stv.resizeText();
                    stickerView.invalidate();
                }
            } else {
                showSelectObjectToast();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayout llframelist;
    RelativeLayout Rltextview;
    RecyclerView RvFramlist;
    LinearLayout llremovetext;
    int alignMode = 1;
    /**
     * Starts true, so the first textfullscreen press stretches tvText to MATCH_PARENT; the next
     * press shrinks it back to WRAP_CONTENT and centres it in Rltextview.
     */
    boolean fullscreenText = true;
    AutoCompleteTextView edttext;
    LinearLayout llAddText;
    LinearLayout llCahngeText;
    LinearLayout llFilter;
    LinearLayout llTextshape;
    LinearLayout llTextColor;
    LinearLayout llTextstyle;
    LinearLayout llTextalign;
    LinearLayout llTextshadow;
    LinearLayout llframe;
    LinearLayout llback;
    LinearLayout llbackground;
    LinearLayout llemoji;
    LinearLayout llsticker;
    LinearLayout llstickerlayer;
    LinearLayout Llcolor;
    LinearLayout llTextbackground;
    LinearLayout llpatternlist;
    LinearLayout lltextureshader;
    LinearLayout llblackwhite;
    ImageView imgblackbottom;
    ImageView imgblackleft;
    ImageView imgblackright;
    ImageView imgblacktop;
    CardView cardScreen;
    StickerView stickerView;
    CustomTextView tvText;
    RelativeLayout rlmainscreen;
    ImageView imgSticker;
    ImageView imgBg;
    ImageView imgBgblur;
    LinearLayout llborder;
    SeekBar seekBarColorPicker;
    SeekBar sbOpacitybar;
    /**
     * Shadow offsets and radius passed to setTextShadow. The shadow bar overwrites both offsets,
     * while the radius stays 3.
     */
    int shadowDx = 2;
    int shadowDy = 2;
    int shadowRadius = 3;
    /**
     * Outline width used by the "T_bcolor" colour branch. The border bar sets it to progress / 10,
     * so progress 15 reproduces this 1.5 default.
     */
    float borderWidth = 1.5f;
    SeekBar seekbartextsize;
    SeekBar seekbartextspace;
    SeekBar seekbartextpadding;
    DottedSeekbar seekBarshadowcolor;
    SeekBar borderSeekbar;
    /**
     * Drawables offered in the shape grid; onShapeSelected adds the picked one as a
     * DrawableSticker.
     */
    public int[] shapeIcons = {R.drawable.ic_butterfly, R.drawable.ic_like, R.drawable.ic_apple, R.drawable.ic_certificate_shape, R.drawable.ic_coffee_cup, R.drawable.ic_star, R.drawable.ic_stats};

    /**
     * Images shown in patternRecycler through ShapeAdapter; a tap tiles the chosen image (REPEAT)
     * as the text shader of the current text sticker.
     */
    public int[] filterIds = new int[]{R.drawable.ic_f1, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.p13, R.drawable.p14, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30, R.drawable.p1, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7};
    /**
     * Filled in setupListeners from the "Smokebg" category; read by the initial background load
     * and by the mode-2 ImageAdapter.
     */
    ArrayList<String> bgUrls = new ArrayList<>();
    /**
     * Filled from the "Smokelayer" category; each entry is loaded into imgBgblur.
     */
    ArrayList<String> layerUrls = new ArrayList<>();

    /**
     * Keeps the RGB of textColor and swaps in the given alpha, from 0 (transparent) to 255
     * (opaque). The result goes through applyColor, so it lands on whichever property toolTag
     * names.
     */
    private void setColorAlpha(int opacity) {
        int finalColor = Color.argb(opacity, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        applyColor(finalColor);
    }

    /**
     * Applies one colour to the property picked by toolTag. Every branch, including "layer", which
     * colours imgSticker rather than a sticker, runs only while some sticker is selected; with
     * none, the shared toast is shown. Text branches also need a TextSticker and do nothing for
     * drawable stickers, and a tag with no branch, such as "T_tcolor", changes nothing.
     */
    private void applyColor(int finalColor) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (toolTag.equals("T_color")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                        stv.setTextColors(finalColor, finalColor);
                        // Both shaders, which gradient and texture picks set, are cleared together
                        // with this colour change.
                        stv.setTextShader(null);
                        stv.setOutlineShader(null);
                        stv.resizeText();
                        stickerView.invalidate();
                    }
                } else if (toolTag.equals("T_bgcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable gd = new GradientDrawable();
                        gd.setShape(GradientDrawable.RECTANGLE);
                        gd.setColor(finalColor);
                        // The background drawable is given the sticker's width and height at the
                        // moment of the pick.
                        gd.setSize(stv.getWidth(), stv.getHeight());
                        stv.setTextBackground(gd, finalColor);
                        stickerView.invalidate();
                    }
                } else if (toolTag.equals("layer")) {
                    // Stretches imgSticker over its FrameLayout parent and fills it with the
                    // colour, so a lower alpha from the colour bar makes the fill more
                    // see-through.
                    imgSticker.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    imgSticker.setLayoutParams(params);
                    imgSticker.setBackgroundColor(finalColor);
                } else if (toolTag.equals("T_shadowcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                        // Uses the offsets last set by the shadow bar, together with the fixed
                        // radius.
                        stv.setTextShadow(shadowRadius, shadowDx, shadowDy, finalColor);
                        stv.resizeText();
                        stickerView.invalidate();
                    }
                } else if (toolTag.equals("T_bcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                        // Colour and the current borderWidth are set together, so a width chosen
                        // on the border bar is kept when only the colour changes.
                        stv.setOutlineColor(finalColor);
                        stv.setOutlineWidth(borderWidth);
                        stv.resizeText();
                        stickerView.invalidate();
                    }
                }
            } else {
                showSelectObjectToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new centred text sticker holding the placeholder text, then opens the text editor by
     * swapping the tool strip for txtscrollView and pressing llAddText. The final check turns a
     * placeholder still in the edit box into "Hello!"; that edit fires onTextChanged, which copies
     * it into whichever text sticker is current.
     */
    public void addTextSticker() {
        TextSticker tv = new TextSticker(this);
        tv.setText("Double tap\nTo add text !");
        tv.setTextColors(Color.WHITE, Color.RED);
        tv.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        tv.setMaxTextSize(20.0f);
        tv.resizeText();
        edttext.setBackgroundColor(Color.TRANSPARENT);
        stickerView.addSticker(tv);
        Rltextview.setVisibility(View.VISIBLE);
        // imgdone stays hidden while the editor is open; onBackPressed, imgtextdone and a sticker
        // touch show it again.
        imgdone.setVisibility(View.GONE);
        switchViews(scrollView, txtscrollView);
        llAddText.performClick();
        if (edttext.getText().toString().equals("Double tap\nTo add text !")) {
            edttext.setText("Hello!");
        }
    }

    @Override
    public void onShapeSelected(int position) {
        // onBackPressed runs first to close the open shape panel, or, with nothing open, to show
        // the leave dialog, before the shape is added as a drawable sticker.
        onBackPressed();
        Drawable drawable = ContextCompat.getDrawable(this, shapeIcons[position]);
        stickerView.addSticker(new DrawableSticker(drawable));
        // Only tvText's background is cleared to fully transparent here; the new sticker is not
        // changed.
        tvText.setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs once from onCreate after the five views looked up there are assigned, and every other
     * view field it touches must already be set. Order matters: bgUrls and layerUrls are filled
     * before the initial loads index them, and setupStickerIcons and loadSavedTexts run before
     * llframe.performClick opens the frame list as the starting panel.
     */
    void setupListeners() {
        btnGradient.setOnClickListener(this);
        btnPattern.setOnClickListener(this);
        btnOnHand.setOnClickListener(this);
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
        // The drawing cache stays on so that addTextImageSticker can snapshot tvText.
        tvText.setDrawingCacheEnabled(true);
        // Tapping the preview text acts like pressing the add-text button.
        tvText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llAddText.performClick();
            }
        });
        // Marks positions 9, 19 and 29 on the shadow bar with the given drawable.
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});
        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);

        seekbartextpadding.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Applies progress as the padding on all four sides of tvText, not of the selected
                // sticker.
                tvText.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbartextspace.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (stickerView.getCurrentSticker() != null) {

                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                            // Letter spacing is progress / 100, so progress 50 gives 0.5.
                            stv.setLetterSpacing(((float) progress / 100));
                            stv.resizeText();
                            stickerView.invalidate();
                        }

                    } else {
                        showSelectObjectToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        seekbartextsize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (stickerView.getCurrentSticker() != null) {

                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                            // Progress is used directly as the maximum text size; 20, for example,
                            // equals the value addTextSticker gives new stickers.
                            stv.setMaxTextSize(progress);
                            stv.resizeText();
                            stickerView.invalidate();
                        }

                    } else {
                        showSelectObjectToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        seekBarshadowcolor.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps one bar value to a shadow offset that sweeps through four diagonals and is
                // zero at 10, 20 and 30. Traced: 0 gives (-10,-10), 5 gives (-5,-5), 15 gives
                // (-5,5), 25 gives (5,-5), 35 gives (5,5). The offsets are applied through
                // applyColor, which uses them only when toolTag is "T_shadowcolor".
                if (progress >= 10) {
                    if (progress == 10 || progress == 20 || progress == 30) {
                        shadowDx = 0;
                        shadowDy = 0;
                    } else if (progress < 20 && progress > 10) {
                        shadowDx = 10 - progress;
                        shadowDy = progress - 10;
                    } else if (progress < 30 && progress > 20) {
                        shadowDx = progress - 20;
                        shadowDy = 20 - progress;
                    } else {
                        shadowDx = progress - 30;
                        shadowDy = progress - 30;
                    }
                } else {
                    shadowDx = progress - 10;
                    shadowDy = progress - 10;
                }
                applyColor(textColor);
            }
        });

        borderSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (stickerView.getCurrentSticker() != null) {
                        // progress / 10 as a float, so 15 gives 1.5. The cast below has no type
                        // check, so a selected drawable sticker throws ClassCastException and the
                        // catch only logs it.
                        borderWidth = progress / (float) 10;
                        TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                        // The outline colour is reset to the opaque textColor on every move,
                        // replacing any translucent outline colour picked with the opacity bar.
                        stv.setOutlineColor(textColor);
                        stv.setOutlineWidth(borderWidth);
                        stv.resizeText();
                        stickerView.invalidate();

                    } else {
                        showSelectObjectToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sbOpacitybar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ImageView.setAlpha(int) takes 0 to 255. Each step adds 25, so progress 10 gives
                // 250 and progress 0 makes the layer image invisible; setup starts it at 50.
                imgBgblur.setAlpha(progress * 25);
            }
        });

        seekBarColorPicker.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar ignored) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar ignored) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverts the bar into an alpha: 0 gives 255 (opaque), 100 gives 0, and 50 gives
                // 255 - 127 = 128, because the cast truncates 127.5.
                int opacityValue = progress == 100 ? 0 : progress == 0 ? 255 : 255 - (int) ((progress / (float) 100) * 255);
                setColorAlpha(opacityValue);
            }
        });

        // Only the "Smokebg" and "Smokelayer" categories are read; their JSON array is held in the
        // field itemsJson, and each element supplies "url". The two lists are paired by index: entry i
        // of bgUrls is shown together with entry i of layerUrls. Both must stay the same length
        // and order.
        for (int i = 0; i < StickerRepository.wallpaperCategories.size(); i++) {
            Category cat = (Category) StickerRepository.wallpaperCategories.get(i);

            // Category names are compared exactly, so any other spelling or case is skipped.
            if (cat.category.equals("Smokebg")) {

                try {
                    JSONArray jr = new JSONArray(cat.itemsJson);
                    for (int j = 0; j < jr.length(); j++) {
                        JSONObject js = jr.getJSONObject(j);
                        bgUrls.add(js.getString("url"));
                    }
                    // The frame list adapter is created only after the Smokebg URLs are in place;
                    // a parse error leaves RvFramlist without an adapter.
                    RvFramlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    RvFramlist.setHasFixedSize(true);
                    // Mode 2 draws its rows from bgUrls and, on tap, loads the matching entries of
                    // bgUrls and layerUrls.
                    ImageAdapter imageAdapter = new ImageAdapter(this, bgUrls, 2);
                    RvFramlist.setAdapter(imageAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cat.category.equals("Smokelayer")) {

                try {
                    JSONArray jr = new JSONArray(cat.itemsJson);
                    for (int j = 0; j < jr.length(); j++) {
                        JSONObject js = jr.getJSONObject(j);
                        layerUrls.add(js.getString("url"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // The intent's "position" (default 0) picks the starting pair. An empty or shorter
            // list throws IndexOutOfBoundsException, which is caught here and leaves imgBg
            // unchanged.
            DrawableTypeRequest<String> backgroundRequest = Glide.with(this).load(bgUrls.get(getIntent().getIntExtra("position", 0)));
            // SOURCE keeps the original download in Glide's disk cache, so reopening the same URL
            // can skip the network.
            backgroundRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            backgroundRequest.into(imgBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(imgBgblur);
            // lotti stays visible until the layer load reports success or failure; the catch also
            // hides it if the lookup throws before loading starts.
            imgBgblur.setVisibility(View.VISIBLE);
            lotti.setVisibility(View.VISIBLE);
            DrawableRequestBuilder<String> layerRequest = Glide.with(this).load(layerUrls.get(getIntent().getIntExtra("position", 0)));
            layerRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            layerRequest.crossFade();
            layerRequest.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    onUriReceived(imageUri);
                    lotti.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    lotti.setVisibility(View.GONE);
                    Toast.makeText(ActivityNameArt.this, "Internet Connection is too slow.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
            layerRequest.into(target);
            // The layer starts at alpha 50 out of 255 until the opacity bar is moved.
            imgBgblur.setAlpha(50);

        } catch (Exception e) {
            lotti.setVisibility(View.GONE);
            e.printStackTrace();
        }

        try {
            // Fonts are loaded before the grid adapter is created; if loading throws, the grid
            // gets no adapter.
            AssetCatalog.getInstance().loadFonts(this);
            RvFontlist.setLayoutManager(new GridLayoutManager(this, 4));
            RvFontlist.setHasFixedSize(true);
            FontListAdapter mAdapter = new FontListAdapter(this, fontNames);
            RvFontlist.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Rvshapelist.setLayoutManager(new GridLayoutManager(this, 4));
        Rvshapelist.setHasFixedSize(true);
        Rvshapelist.setAdapter(new ShapeListAdapter(this, shapeIcons));

        try {
            AssetCatalog.getInstance().loadStickers(this);
            // The emoji strip is set up only when the catalog produced at least one drawable.
            if (AssetCatalog.getInstance().stickerDrawables.length > 0) {
                Rvsticker_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                Rvsticker_list.setHasFixedSize(true);
                ImageAdapter mAdapter = new ImageAdapter(this, AssetCatalog.getInstance().stickerDrawables, 1);
                Rvsticker_list.setAdapter(mAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RvPatternlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RvPatternlist.setHasFixedSize(true);
        // Mode 3 expects resource ids; a tap turns the picked pattern into a mirrored shader on
        // tvText.
        ImageAdapter mAdapter = new ImageAdapter(this, patternIds, 3);
        RvPatternlist.setAdapter(mAdapter);

        Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        // Swatch positions index AssetCatalog.colors, the same array onColorSelected reads.
        ColorListAdapter colorListAdapter = new ColorListAdapter(this, AssetCatalog.colors);
        Rvcolorlist.setAdapter(colorListAdapter);

        patternRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        patternRecycler.setHasFixedSize(true);
        // Each tap on this strip tiles the chosen filterIds image as the shader of the current
        // text sticker.
        ShapeAdapter patternAdapter = new ShapeAdapter(this, filterIds, 1);
        patternRecycler.setAdapter(patternAdapter);

        gradientRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        gradientRecycler.setHasFixedSize(true);
        // Every shader spans y = 0 to 50 with evenly spaced colours (null positions) and CLAMP, so
        // anything drawn beyond y = 50 takes the last colour of its list.
        List<Shader> gradientShaders = new ArrayList<>();
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678"), Color.parseColor("#478AEA"),
                        Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#478AEA"), Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#FF1493"), Color.parseColor("#00FF00"),
                        Color.parseColor("#FF69B4")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#BA55D3"), Color.parseColor("#0000CD"),
                        Color.parseColor("#FF69B4")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#64B678"),Color.parseColor("#478AEA")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#FDB54E"), Color.parseColor("#64B678")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#9ACD32"), Color.parseColor("#dee342"),Color.parseColor("#ebed68"),Color.parseColor("#dee342"),
                        Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#7B68EE"),Color.parseColor("#3CB371")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#8A2BE2"),Color.parseColor("#A52A2A")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#64B678"), Color.parseColor("#478AEA"),
                        Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#FDB54E"), Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#FF8C00"), Color.parseColor("#9932CC"),
                        Color.parseColor("#8B0000")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#FDB54E"), Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA"), Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP
        ));
        gradientShaders.add(new LinearGradient(
                0, 0, 0, 50, new int[]
                {Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"),
                        Color.parseColor("#64B678"), Color.parseColor("#478AEA")},
                null, Shader.TileMode.CLAMP
        ));

        GradientListAdapter gradientListAdapter = new GradientListAdapter(this, this, gradientShaders);
        gradientRecycler.setAdapter(gradientListAdapter);
        setupStickerIcons();
        loadSavedTexts();
        // Goes through onClick, so the frame list opens as the first panel and llframe is
        // highlighted.
        llframe.performClick();
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onTouchFinished() {
                stickerView.invalidate();
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            // Opens the text editor for a text sticker
            @Override
            public void onStickerClicked(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    restoreButtonAlpha();
                    Rltextview.setVisibility(View.VISIBLE);
                    imgdone.setVisibility(View.GONE);
                    switchViews(scrollView, txtscrollView);
                    // The sticker's text is copied into edttext before llAddText runs. That case
                    // then replaces it with "Hello!" only if it is the placeholder, and otherwise
                    // reloads the same text.
                    edttext.setText(((TextSticker) sticker).getText());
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
                // Touching any sticker while the text editor is open closes the top panel through
                // onBackPressed. If the editor strip is still visible afterwards, the bottom bar
                // is handed back to the main tools and imgdone is shown again.
                if (Rltextview.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                    if (txtscrollView.getVisibility() == View.VISIBLE) {
                        switchViews(txtscrollView, scrollView);
                        Rltextview.setVisibility(View.GONE);
                        imgdone.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }
        });


    }

    /**
     * Lists the filterIds images. A tap decodes the tapped resource and installs it as a repeating
     * BitmapShader on the current text sticker, or shows a toast when no text sticker is selected.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
        int itemCount = 0;
        private LayoutInflater inflater;
        private int[] resIds;

        public ShapeAdapter(Context context, int[] resIds, int index) {
            inflater = LayoutInflater.from(context);
            this.resIds = resIds;
            itemCount = resIds.length;
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.shapetlistitem, parent, false);
            return new ShapeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, final int position) {
            holder.imageView.setImageResource(resIds[position]);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The resource is decoded again on every tap; nothing is kept between taps.
                    Bitmap b = BitmapFactory.decodeResource(getResources(), resIds[position]);
                    BitmapShader imageShader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    Sticker current = stickerView.getCurrentSticker();
                    if (current instanceof TextSticker) {
                        ((TextSticker) current).setTextShader(imageShader);
                        stickerView.invalidate();
                    } else {
                        Toast.makeText(ActivityNameArt.this, "Please Select Object", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            private ShapeViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgShape);
            }
        }
    }

    /**
     * Handles results by request code. 33 from ActivityLifofCategory carries a "quotes" string, 99
     * from ActivityStickerCategory carries a sticker URL to download, 1 from TestActivity leaves a
     * bitmap in StickerRepository.resultBitmap, and UCrop.REQUEST_CROP carries the cropped image.
     * Every branch except the crop-error one needs RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        restoreButtonAlpha();
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            String quote = data.getStringExtra("quotes");

            // The quote goes into both the preview text and the edit box; setting edttext fires
            // onTextChanged, which also rewrites the current text sticker.
            tvText.setText(quote);
            edttext.setText(quote);
            tvText.setVisibility(View.VISIBLE);
        }
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            String stickerUrl = data.getStringExtra("stickerurl");
            // The download runs in ShareImageTask, and the sticker appears about two seconds after
            // the download finishes.
            new ShareImageTask().execute(stickerUrl);
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The bitmap is read from shared StickerRepository state; the result intent is not
            // consulted.
            Bitmap bitmap = StickerRepository.getInstance().resultBitmap;
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            DrawableSticker sticker = new DrawableSticker(drawable);
            stickerView.addSticker(sticker);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri newUri = UCrop.getOutput(data);
            // Both caches are bypassed because every crop reuses the same destination.jpg, so a
            // cached copy would show an earlier crop.
            lotti.setVisibility(View.VISIBLE);
            imgaddl.setVisibility(View.VISIBLE);
            DrawableTypeRequest<Uri> cropRequest = Glide.with(this).load(newUri);
            cropRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            cropRequest.skipMemoryCache(true);
            cropRequest.into(tempshape);
            imgaddl.setDrawingCacheEnabled(true);
            // After a fixed one-second wait, not tied to the Glide load, imgaddl's drawing cache
            // is copied into a new bitmap and added as a sticker; imgaddl and the loader are then
            // hidden again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgaddl.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(imgaddl.getDrawingCache());
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    DrawableSticker sticker = new DrawableSticker(drawable);
                    stickerView.addSticker(sticker);
                    imgaddl.setVisibility(View.GONE);
                    lotti.setVisibility(View.GONE);

                }
            }, 1000L);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Please Don't Select Corrupted Image", Toast.LENGTH_LONG).show();
            final Throwable cropError = UCrop.getError(data);
        }
    }


    void callonback() {
        onBackPressed();
    }

    /**
     * The gradient and pattern panels are closed independently of the chain below. The chain
     * closes the first open panel it finds in the listed order. When it finds none, an open text
     * editor is swapped back for the main tools, and otherwise the leave dialog appears, where YES
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        restoreButtonAlpha();
        imgdown.setVisibility(View.GONE);
        hideKeyboard();
        if (gradientRecycler.getVisibility() == View.VISIBLE) {
            slideDown(gradientRecycler);
        }
        if (patternRecycler.getVisibility() == View.VISIBLE) {
            slideDown(patternRecycler);
        }
        if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        } else if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
        } else if (Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(Cardbw);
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
        } else if (Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(Rvshapelist);
        } else if (txtscrollView.getVisibility() == View.VISIBLE) {
            switchViews(txtscrollView, scrollView);
            Rltextview.setVisibility(View.GONE);
            imgdone.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setMessage("Leave this page ?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * Every click first hides the context seek bars and closes any open panel, then the switch
     * opens what the clicked button needs. slideDown marks a panel GONE only when its animation
     * ends, so a panel closed above still reads VISIBLE in the switch: pressing its own button
     * again takes the slideDown branch and closes it rather than reopening it.
     */
    @Override
    public void onClick(View view) {
        hideSeekbars();
        // For the five colour-panel buttons the shared Llcolor panel is hidden at once, without
        // animation. Their case then finds it GONE and slides it up again with the new toolTag and
        // seek bar; any other button slides it down.
        if (view.getId() != R.id.llTextColor
                && view.getId() != R.id.llTextbackground
                && view.getId() != R.id.llTextshadow
                && view.getId() != R.id.llborder
                && view.getId() != R.id.lltextureshader) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                slideDown(Llcolor);
            }
        } else if (Llcolor.getVisibility() == View.VISIBLE) {
            Llcolor.setVisibility(View.GONE);
        }
        if (gradientRecycler.getVisibility() == View.VISIBLE) {
            slideDown(gradientRecycler);
        }
        if (patternRecycler.getVisibility() == View.VISIBLE) {
            slideDown(patternRecycler);
        }
        if (llframelist.getVisibility() == View.VISIBLE) {
            slideDown(llframelist);
        }
        if (llpatternlist.getVisibility() == View.VISIBLE) {
            slideDown(llpatternlist);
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
        // Grayscale filter for the black frame borders
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        int id = view.getId();
        switch (id) {
            case R.id.gradient:
                highlightButton(btnGradient);
                if (gradientRecycler.getVisibility() != View.VISIBLE) {
                    slideUp(gradientRecycler);
                } else {
                    slideDown(gradientRecycler);
                }
                break;
            // Hides the left, top, right and bottom image views together.
            case R.id.imgnon:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.GONE);
                break;
            case R.id.imgtextdone:
                switchViews(txtscrollView, scrollView);
                Rltextview.setVisibility(View.GONE);
                imgdone.setVisibility(View.VISIBLE);
                // The editor is closed before tvText is snapshotted into a drawable sticker.
                addTextImageSticker();
                break;
            case R.id.llAddText:
                highlightButton(llAddText);
                tvText.setVisibility(View.VISIBLE);
                // A placeholder in the edit box becomes "Hello!" and the current text sticker gets
                // a fully transparent background; otherwise the box is loaded with the current
                // text sticker's text.
                if (edttext.getText().toString().equals("Double tap\nTo add text !")) {
                    edttext.setText("Hello!");
                    if (stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                        GradientDrawable gd = new GradientDrawable();
                        gd.setShape(GradientDrawable.RECTANGLE);
                        gd.setColor(Color.parseColor("#00000000"));
                        gd.setSize(stv.getWidth(), stv.getHeight());
                        stv.setTextBackground(gd, Color.parseColor("#00000000"));
                        stickerView.invalidate();
                    }
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                    edttext.setText(stv.getText());
                }
                edttext.setFocusable(true);
                if (Cardtext.getVisibility() != View.VISIBLE) {
                    slideUp(Cardtext);
                } else {
                    slideDown(Cardtext);
                }
                break;
            case R.id.onhand:
                // The interstitial comes first, and TestActivity opens only from its dismiss
                // callback; its bitmap comes back under request code 1.
                IntAdDorreToManager.getInstance().showInterstitialAds(this, new IntAdDorreToManager.AdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        highlightButton(btnOnHand);
                        Intent intent = new Intent(ActivityNameArt.this, TestActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case R.id.pattern1:
                highlightButton(btnPattern);
                if (patternRecycler.getVisibility() != View.VISIBLE) {
                    slideUp(patternRecycler);
                } else {
                    slideDown(patternRecycler);
                }
                break;
            case R.id.textfullscreen: {
                restoreButtonAlpha();
                RelativeLayout.LayoutParams params;
                if (fullscreenText) {
                    fullscreenText = false;
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    fullscreenText = true;
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Rltextview.setGravity(Gravity.CENTER);
                }
                // Only tvText's layout changes; stickers keep their size.
                tvText.setLayoutParams(params);
                break;
            }
            // Shows only the bottom view, greyscaled by the shared filter; the left case below
            // shows imgaddl without applying the filter.
            case R.id.imgblackbottom:
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddb.setVisibility(View.VISIBLE);
                imgaddb.setColorFilter(filter);
                break;
            case R.id.imgblackleft:
                imgaddb.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddl.setVisibility(View.VISIBLE);
                break;
            case R.id.imgblackright:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddt.setVisibility(View.GONE);
                imgaddr.setVisibility(View.VISIBLE);
                imgaddr.setColorFilter(filter);
                break;
            case R.id.imgblacktop:
                imgaddb.setVisibility(View.GONE);
                imgaddl.setVisibility(View.GONE);
                imgaddr.setVisibility(View.GONE);
                imgaddt.setVisibility(View.VISIBLE);
                imgaddt.setColorFilter(filter);
                break;
            case R.id.imgdone:
                // Saving is offered only while lotti is hidden, that is while no background, layer
                // or crop load that shows it is running.
                if (lotti.getVisibility() == View.GONE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    builder.setMessage("Are you sure want to save this image ?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.cancel();
                                // Clears the repository's cached file and locks the sticker view;
                                // onResume unlocks it if the user comes back.
                                StickerRepository.getInstance().cacheFile = null;
                                stickerView.setLocked(true);
                                cardScreen.setDrawingCacheEnabled(true);
                                // The canvas is captured before the interstitial so the ad cannot
                                // change it. The next screen reads it from
                                // StickerRepository.sourceBitmap.
                                StickerRepository.getInstance().sourceBitmap = Bitmap.createBitmap(cardScreen.getDrawingCache());
                                // The next screen starts only from the ad's dismiss callback, and
                                // finish() then closes this editor.
                                IntAdDorreToManager.getInstance().showInterstitialAds(ActivityNameArt.this,
                                        new IntAdDorreToManager.AdCallBack() {
                                            @Override
                                            public void onAdDismiss() {
                                                Intent intent = new Intent(ActivityNameArt.this, Activityblackandwhite.class);
                                                intent.putExtra("blackwhite", 1);
                                                // The captured image travels through
                                                // StickerRepository; only the "blackwhite" extra is
                                                // carried in the intent.
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                break;
            case R.id.imgdown:
                onBackPressed();
                break;
            case R.id.llCahngeText:
                restoreButtonAlpha();
                // The chosen quote comes back under request code 33.
                startActivityForResult(new Intent(this, ActivityLifofCategory.class), 33);
                break;
            case R.id.llFilter:
                highlightButton(llFilter);
                if (Rvthumbnails.getVisibility() != View.VISIBLE) {
                    slideUp(Rvthumbnails);
                } else {
                    slideDown(Rvthumbnails);
                }
                break;
            case R.id.llTextColor:
                highlightButton(llTextColor);
                // The colour-opacity bar is shown for the text colour, text background and layer
                // tools, while shadow and border show their own bars instead.
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                toolTag = "T_color";
                break;
            case R.id.llTextalign:
                try {
                    if (stickerView.getCurrentSticker() != null) {
                        restoreButtonAlpha();
                        // alignMode cycles 1 (centre) → 2 (left) → 0 (right) → 1, starting at 1 to
                        // match the centred default of a new text sticker. A selected sticker that
                        // is not text fails the cast and the catch ends the step.
                        if (alignMode == 0) {
                            alignMode = 1;
                            TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                            stv.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            stv.resizeText();
                            stickerView.invalidate();
                        } else if (alignMode == 1) {
                            alignMode = 2;
                            ((TextSticker) stickerView.getCurrentSticker()).setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                            ((TextSticker) stickerView.getCurrentSticker()).resizeText();
                            stickerView.invalidate();
                        } else if (alignMode == 2) {
                            alignMode = 0;
                            ((TextSticker) stickerView.getCurrentSticker()).setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            ((TextSticker) stickerView.getCurrentSticker()).resizeText();
                            stickerView.invalidate();
                        }
                    } else {
                        showSelectObjectToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llTextbackground:
                highlightButton(llTextbackground);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                seekbartextpadding.setVisibility(View.GONE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                toolTag = "T_bgcolor";
                break;
            case R.id.llTextshadow:
                highlightButton(llTextshadow);
                // Shadow shows the offset bar in place of the opacity bar.
                seekBarshadowcolor.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                toolTag = "T_shadowcolor";
                break;
            case R.id.llTextshape:
                highlightButton(llTextshape);
                if (Rvshapelist.getVisibility() != View.VISIBLE) {
                    slideUp(Rvshapelist);
                } else {
                    slideDown(Rvshapelist);
                }
                break;
            case R.id.llTextstyle:
                highlightButton(llTextstyle);
                if (RvFontlist.getVisibility() != View.VISIBLE) {
                    slideUp(RvFontlist);
                } else {
                    slideDown(RvFontlist);
                }
                break;
            case R.id.llback:
                onBackPressed();
                break;
            case R.id.llbackground:
                restoreButtonAlpha();
                imgaddl.setDrawable(R.drawable.roundshadow);
                // The picker configuration is reset before each gallery pick.
                PickerConfig.getInstance().reset();
                // The picked image is cropped by UCrop and comes back through onActivityResult as
                // UCrop.REQUEST_CROP.
                RxImagePicker.with(this)
                        .requestImage(Sources.GALLERY)
                        .subscribe(new Consumer<Uri>() {
                            @Override
                            public void accept(Uri uri) {
                                try {
                                    // Every crop writes the same cache file and overwrites the
                                    // previous one.
                                    UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "destination.jpg")))
                                            .start(ActivityNameArt.this);
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        });
                break;
            case R.id.llblackwhite:
                highlightButton(llblackwhite);
                if (Cardbw.getVisibility() != View.VISIBLE) {
                    slideUp(Cardbw);
                } else {
                    slideDown(Cardbw);
                }
                break;
            case R.id.llborder:
                highlightButton(llborder);
                borderSeekbar.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                toolTag = "T_bcolor";
                break;
            case R.id.llemoji:
                highlightButton(llemoji);
                if (Rvsticker_list.getVisibility() != View.VISIBLE) {
                    slideUp(Rvsticker_list);
                } else {
                    slideDown(Rvsticker_list);
                }
                break;
            case R.id.llframe:
                highlightButton(llframe);
                if (llframelist.getVisibility() != View.VISIBLE) {
                    slideUp(llframelist);
                } else {
                    slideDown(llframelist);
                }
                break;
            case R.id.llsticker:
                highlightButton(llsticker);
                // The category screen starts after the interstitial is dismissed and returns a
                // sticker URL under code 99.
                IntAdDorreToManager.getInstance().showInterstitialAds(this, new IntAdDorreToManager.AdCallBack() {
                    @Override
                    public void onAdDismiss() {
                        Intent intent = new Intent(ActivityNameArt.this, ActivityStickerCategory.class);
                        startActivityForResult(intent, 99);
                    }
                });
                break;
            case R.id.llstickerlayer:
                highlightButton(llstickerlayer);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                // From now on colour picks paint imgSticker as a full-size fill instead of
                // changing a sticker property.
                toolTag = "layer";
                break;
            case R.id.lltexteditor:
                // A failing cast or missing sticker also adds a new text sticker
                try {
                    // When the current text sticker still shows the placeholder, no new one is
                    // added, so repeated presses do not stack placeholder stickers.
                    if (!((TextSticker) stickerView.getCurrentSticker()).getText().equals("Double tap\nTo add text !")) {
                        addTextSticker();
                    }
                } catch (Exception e) {
                    addTextSticker();
                    e.printStackTrace();
                }
                break;
            case R.id.lltextureshader:
                highlightButton(lltextureshader);
                if (llpatternlist.getVisibility() != View.VISIBLE) {
                    slideUp(llpatternlist);
                } else {
                    slideDown(llpatternlist);
                }
                toolTag = "T_tcolor";
                break;
            default:
                break;
        }
    }

    /**
     * Dims every tool button to dimAlpha (0.4), the same list restoreButtonAlpha resets to 1, then
     * gives v full alpha. It must run after any slideDown in the same click, because slideDown
     * calls restoreButtonAlpha and would undo the dimming.
     */
    void highlightButton(View v) {
        llblackwhite.setAlpha(dimAlpha);
        llFilter.setAlpha(dimAlpha);
        llTextshape.setAlpha(dimAlpha);
        llemoji.setAlpha(dimAlpha);
        llframe.setAlpha(dimAlpha);
        lltexteditor.setAlpha(dimAlpha);
        llsticker.setAlpha(dimAlpha);
        llstickerlayer.setAlpha(dimAlpha);
        btnGradient.setAlpha(dimAlpha);
        btnPattern.setAlpha(dimAlpha);
        btnOnHand.setAlpha(dimAlpha);
        llAddText.setAlpha(dimAlpha);
        llCahngeText.setAlpha(dimAlpha);
        llTextstyle.setAlpha(dimAlpha);
        llTextColor.setAlpha(dimAlpha);
        llTextbackground.setAlpha(dimAlpha);
        llTextshadow.setAlpha(dimAlpha);
        llborder.setAlpha(dimAlpha);
        lltextureshader.setAlpha(dimAlpha);
        llTextalign.setAlpha(dimAlpha);
        textfullscreen.setAlpha(dimAlpha);
        llbackground.setAlpha(dimAlpha);
        v.setAlpha(1.0f);
    }

    /**
     * Plays the down animation on currentView and, only when it ends, hides it and animates
     * nextView up. Until then both views keep their old visibility, and checks made in the
     * meantime still see it.
     */
    public void switchViews(final View currentView, final View nextView) {
        final Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        currentView.startAnimation(slideDown);
        slideDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                currentView.setVisibility(View.GONE);
                Animation bottomsheetAnimation = AnimationUtils.loadAnimation(ActivityNameArt.this, R.anim.bottom_up);
                nextView.startAnimation(bottomsheetAnimation);
                nextView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Uses edttext's window token to close the soft keyboard; any failure is only logged.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edttext.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every tool button to full opacity; slideDown, onBackPressed and several onClick
     * cases call it.
     */
    void restoreButtonAlpha() {
        llblackwhite.setAlpha(1.0f);
        llFilter.setAlpha(1.0f);
        llTextshape.setAlpha(1.0f);
        llemoji.setAlpha(1.0f);
        llframe.setAlpha(1.0f);
        lltexteditor.setAlpha(1.0f);
        llsticker.setAlpha(1.0f);
        llstickerlayer.setAlpha(1.0f);
        btnGradient.setAlpha(1.0f);
        btnPattern.setAlpha(1.0f);
        btnOnHand.setAlpha(1.0f);
        llAddText.setAlpha(1.0f);
        llCahngeText.setAlpha(1.0f);
        llTextstyle.setAlpha(1.0f);
        llTextColor.setAlpha(1.0f);
        llTextbackground.setAlpha(1.0f);
        llTextshadow.setAlpha(1.0f);
        llborder.setAlpha(1.0f);
        lltextureshader.setAlpha(1.0f);
        llTextalign.setAlpha(1.0f);
        textfullscreen.setAlpha(1.0f);
        llbackground.setAlpha(1.0f);
    }

    /**
     * Hides the four context seek bars so each colour-tool case in onClick can then show the one
     * it needs; the text size, spacing and layer opacity bars are left as they are.
     */
    public void hideSeekbars() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
    }

    /**
     * Installs three handle icons on StickerView, for delete, zoom and flip in both directions,
     * each with its own position argument. The view then gets a transparent background, starts
     * unlocked and is set to constrained mode.
     */
    public void setupStickerIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipBothDirectionsEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }

    static {
        // Loads the native NativeImageProcessor library when the class is first initialised,
        // before any onCreate; if the library is absent, initialisation fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createnameart);
        ButterKnife.bind(this);
        PickerConfig.init(getApplication());
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        textRepository = new FavoritesStore();
        // These five views must be assigned before setupListeners, which attaches listeners and
        // adapters to them.
        btnGradient = findViewById(R.id.gradient);
        btnPattern = findViewById(R.id.pattern1);
        btnOnHand = findViewById(R.id.onhand);
        gradientRecycler = findViewById(R.id.gradientRecyclerView);
        patternRecycler = findViewById(R.id.patternrecycleview);
        setupListeners();
    }

    /**
     * Loads saved texts. When the store returns null it seeds four default greetings and saves
     * each one, then copies the product ids into textNames. edttext's TextWatcher is registered
     * only at the end of this try, so if anything above throws, typing no longer updates stickers.
     */
    void loadSavedTexts() {
        try {
            savedTexts = textRepository.getFavorites(this);

            if (savedTexts == null) {
                savedTexts = new ArrayList<>();
                FavoriteItem favorite = new FavoriteItem();
                favorite.setProductId("Good Morning");

                savedTexts.add(favorite);
                textRepository.addFavorite(this, favorite);

                favorite = new FavoriteItem();
                favorite.setProductId("Good Night");

                savedTexts.add(favorite);
                textRepository.addFavorite(this, favorite);

                favorite = new FavoriteItem();
                favorite.setProductId("Happy Birthday");

                savedTexts.add(favorite);
                textRepository.addFavorite(this, favorite);

                favorite = new FavoriteItem();
                favorite.setProductId("Congratulations");

                savedTexts.add(favorite);
                textRepository.addFavorite(this, favorite);
            }

            textNames = new String[savedTexts.size()];

            for (int i = 0; i < savedTexts.size(); i++) {
                textNames[i] = savedTexts.get(i).getProductId();
            }

            edttext.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each time the activity is destroyed, non-empty text in the edit box is stored as a new
        // favourite; the check runs after super.onDestroy.
        if (!edttext.getText().toString().equals("")) {
            FavoriteItem favorite = new FavoriteItem();
            favorite.setProductId(edttext.getText().toString());

            textRepository.addFavorite(this, favorite);
        }
    }

    /**
     * On every resume this sets the AppAdsTextOpenManager flag, reports the screen name to
     * Firebase Analytics and unlocks the sticker view that a save locked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppAdsTextOpenManager.doNotDisplayAdDorreTo = true;
        analytics.setCurrentScreen(this, "CurrentScreen: " + ActivityNameArt.class.getSimpleName(), null);
        stickerView.setLocked(false);
    }

    /**
     * Mirrors every edit of edttext into the current text sticker. With no sticker selected, each
     * keystroke re-shows the shared toast; a selected drawable sticker is left unchanged.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {

            if (stickerView.getCurrentSticker() != null) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {

                    TextSticker stv = (TextSticker) stickerView.getCurrentSticker();
                    stv.setText(String.valueOf(charSequence));
                    stv.resizeText();
                    stickerView.invalidate();
                }
            } else {
                showSelectObjectToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies tvText's drawing cache into a separate bitmap and adds it as a drawable sticker. The
     * cache is switched off a second later, so each capture switches it on first. An
     * OutOfMemoryError or other failure leaves bitmap null and nothing is added.
     */
    void addTextImageSticker() {

        Bitmap bitmap = null;

        try {
            tvText.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(tvText.getDrawingCache());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvText.setDrawingCacheEnabled(false);
                }
            }, 1000L);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) return;
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    /**
     * Reuses one Toast so repeated taps re-show it instead of queuing new ones. On the first call
     * toast is null, the dereference throws, and the catch builds it.
     */
    public void showSelectObjectToast() {
        try {
            toast.getView().isShown();
        } catch (Exception e) {
            toast = Toast.makeText(this, "Please select object", Toast.LENGTH_SHORT);
        }

        toast.show();
    }

    /**
     * Hides imgdown at once, but hides the panel only when the down animation ends;
     * restoreButtonAlpha also runs immediately rather than at the end.
     */
    public void slideDown(final View panel) {
        imgdown.setVisibility(View.GONE);

        Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        panel.startAnimation(bottomDown);
        bottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                panel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        restoreButtonAlpha();
    }

    /**
     * Makes the panel visible before animating it in, and shows imgdown once the animation ends;
     * imgdown's click calls onBackPressed.
     */
    public void slideUp(final View panel) {
        panel.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        panel.startAnimation(bottomUp);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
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
     * Sets the picked gradient as the fill of the current text sticker only when its trimmed text
     * is under 25 characters: "Hello!" (6) passes, while longer text gets a toast. With no
     * selection or a drawable sticker nothing happens.
     */
    @Override
    public void onGradientPicked(Shader shader) {
        Sticker current = stickerView.getCurrentSticker();
        if (current instanceof TextSticker) {
            TextSticker stv = (TextSticker) current;
            if (stv.getText().toString().trim().length() < 25) {
                stv.setTextShader(shader);
                stickerView.invalidate();
            } else {
                Toast.makeText(this, "Please Select Small Text Size", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Two track colours for the colour-opacity bar: index 0 is the last picked colour and index 1
     * stays white.
     */
    private int[] gradientColors = new int[]{Color.BLACK, Color.WHITE};
    /**
     * Alpha given to tool buttons that are not the active one.
     */
    float dimAlpha = 0.4f;

    /**
     * Requires layer 0 of the seek bar's progress drawable to be a GradientDrawable; any other
     * type throws ClassCastException here, and nothing catches it.
     */
    private void updateGradientPicker() {
        LayerDrawable progressDrawable =
                (LayerDrawable) seekBarColorPicker.getProgressDrawable();
        ((GradientDrawable) progressDrawable.getDrawable(0)).setColors(gradientColors);
        seekBarColorPicker.setProgressDrawable(progressDrawable);
    }

    /**
     * Downloads one URL on a background thread into tempFile and returns null on success or the
     * exception text on failure. onPreExecute shows AssetCatalog's loader, and onPostExecute
     * dismisses it in both outcomes.
     */
    private class ShareImageTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();


                input = new BufferedInputStream(url.openStream());

                File dir;
                // From API level 30 the file goes under the app-specific external files folder,
                // and on earlier versions under the shared external storage root; both use "Share
                // Images/sent".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dir = new File(getExternalFilesDir("").getAbsolutePath() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
                }
                dir.mkdirs();
                tempFile = new File(dir, "tempImg" + ".jpg");
                output = new FileOutputStream(tempFile);

                // Copies in 1 KB chunks, and the progress value is the running byte total as a
                // percentage of the reported content length.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any stream opened before the failure is closed here, and the exception text
                // becomes the result.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                return e.toString();
            }
            return null;
        }


        /** A failed download (result is its error) closes the loading overlay and tells the user. */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                AssetCatalog.getInstance().dismiss();
                Toast.makeText(ActivityNameArt.this, "Download error: " + result, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // The media scanner is told about the file, and the sticker is decoded on the main
                // thread after a fixed two-second delay.
                MediaScannerConnection.scanFile(ActivityNameArt.this, new String[]{tempFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AssetCatalog.getInstance().dismiss();
                        Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        DrawableSticker sticker = new DrawableSticker(d);
                        stickerView.addSticker(sticker);
                    }

                }, 2000L);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AssetCatalog.getInstance().show(ActivityNameArt.this);
        }
    }

    /**
     * One adapter serves three strips, chosen by mode. Mode 1 shows Drawables and adds the tapped
     * one as a sticker, and mode 3 shows resource ids and sets a mirrored pattern shader on
     * tvText. Any other value, 2 from the URL constructor, shows background thumbnails and on tap
     * loads the matching background and layer pair.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        int mode = 1;
        int itemCount = 0;
        private LayoutInflater inflater;
        private int[] resIds;
        private Drawable[] drawables;

        public ImageAdapter(Context context, int[] resIds, int mode) {
            inflater = LayoutInflater.from(context);
            this.resIds = resIds;
            this.mode = mode;
            itemCount = resIds.length;
        }

        /**
         * Only the count is taken from the list; rows and taps read the activity's bgUrls field.
         */
        public ImageAdapter(ActivityNameArt activityNameArt, ArrayList<String> bgUrls, int mode) {
            inflater = LayoutInflater.from(activityNameArt);
            this.mode = mode;
            itemCount = bgUrls.size();
        }

        public ImageAdapter(ActivityNameArt ctx, Drawable[] drawables, int mode) {
            inflater = LayoutInflater.from(ctx);
            this.itemCount = drawables.length;
            this.drawables = drawables;
            this.mode = mode;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.shapetlistitem, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder holder, final int position) {
            if (mode == 1)
                holder.imageView.setImageDrawable(drawables[position]);
            else {
                // Without resource ids the image is loaded from the background URLs
                try {
                    // In URL mode resIds is null, so this access throws NullPointerException and
                    // the catch takes the URL path.
                    holder.imageView.setImageResource(resIds[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                    GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(holder.imageView);
                    // The row's progress bar stays visible until Glide reports the thumbnail
                    // loaded or failed.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    DrawableRequestBuilder<String> thumbnailRequest = Glide.with(ActivityNameArt.this).load(bgUrls.get(position));
                    thumbnailRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    thumbnailRequest.crossFade();
                    thumbnailRequest.listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            Toast.makeText(ActivityNameArt.this, "Internet Connection is too slow.", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    });
                    thumbnailRequest.into(target);
                }
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (mode == 3) {//pattern
                        Bitmap b = BitmapFactory.decodeResource(getResources(), resIds[position]);
                        currentShader = new BitmapShader(b, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                        tvText.getPaint().setShader(currentShader);
                        tvText.invalidate();

                    } else if (mode == 1) {
                        stickerView.addSticker(new DrawableSticker(drawables[position]));
                        // Closes the emoji strip after the sticker is added.
                        onBackPressed();
                    } else {
                        // Loads entry position of bgUrls into imgBg and the same entry of
                        // layerUrls into imgBgblur, relying on the two lists being paired by
                        // index; lotti covers only the layer load.
                        DrawableTypeRequest<String> backgroundRequest = Glide.with(ActivityNameArt.this).load(bgUrls.get(position));
                        backgroundRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                        backgroundRequest.into(imgBg);

                        GlideDrawableImageViewTarget target1 = new GlideDrawableImageViewTarget(imgBgblur);
                        lotti.setVisibility(View.VISIBLE);
                        DrawableRequestBuilder<String> layerRequest = Glide.with(ActivityNameArt.this).load(layerUrls.get(position));
                        layerRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                        layerRequest.crossFade();
                        layerRequest.listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                onUriReceived(imageUri);
                                lotti.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                lotti.setVisibility(View.GONE);
                                Toast.makeText(ActivityNameArt.this, "Internet Connection is too slow.", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        });
                        layerRequest.into(target1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            ProgressBar progressBar;

            private ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgShape);
                progressBar = itemView.findViewById(R.id.progressbar);
            }
        }
    }
}
