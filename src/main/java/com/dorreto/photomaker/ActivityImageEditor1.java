/*
 * Runs a photo editor screen: setupListeners reads the picture named by the "imageUri" extra and
 * shows it in imgBg, and two seconds later a one-time pre-draw listener sizes the card, sticker
 * layer and overlay views to imgBg's measured size and captures it as bgBitmap for the filter
 * thumbnails. Bottom panels slide up and down through slideUp and slideDown. onClick closes every
 * open panel before it handles the tapped control, while onBackPressed closes only the first one
 * it finds. Text stickers are styled from shared fields (currentAction, currentColor, borderWidth,
 * textAlignState), so a colour pick depends on which action was last stored. Saving copies the
 * card's drawing cache into StickerRepository and opens ActivityOutput once the interstitial ad is
 * dismissed, and stickers picked on the category screen are downloaded to one temporary file by
 * DownloadStickerTask.
 */
package com.dorreto.photomaker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorreto.photomaker.Fragment.FragmentTextEditor;
import com.dorreto.photomaker.ads.IntAdDorreToManager;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.filters.FilterCache;
import com.dorreto.photomaker.filters.FilterClickListener;
import com.dorreto.photomaker.filters.FilterThumbnail;
import com.dorreto.photomaker.filters.ThumbnailAdapter;
import com.dorreto.photomaker.view.AssetCatalog;
import com.dorreto.photomaker.view.ImageTouchListener;
import com.dorreto.photomaker.view.ShapedDraweeView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own listener for view clicks and for shape, font, colour and filter picks.
 * Its TextWatcher methods copy typed text into the selected sticker when it is registered as one.
 */
public class ActivityImageEditor1 extends AppCompatActivity
        implements View.OnClickListener, ShapeListAdapter.ShapeSelectListener, FontListAdapter.FontSelectListener, ColorListAdapter.ColorSelectListener, FilterClickListener, TextWatcher {

    // Native code used by the photo filters
    static {
        // A static block loads the library once, when the class is first initialised, so it is
        // present before onFilterSelected or the thumbnail pass calls processFilter.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * The pre-draw listener in loadBackground fills this and bgWidth with imgBg's measured size.
     * Both stay 0 until then, and onFilterSelected scales bgBitmap to exactly this size.
     */
    final int[] bgHeight = new int[1];
    final int[] bgWidth = new int[1];
    CardView Cardbw;
    RecyclerView RvFramlist;
    RecyclerView Rvshapelist;
    RecyclerView Rvsticker_list;
    RecyclerView Rvstickerlist;
    RecyclerView Rvthumbnails;
    CardView cardScreen;
    FrameLayout fltexteditor;
    ImageView imgBg;
    ImageView imgBgblur;
    ImageView imgSticker;
    ImageView imgtemp;
    ShapedDraweeView imgadd;
    ShapedDraweeView imgaddb;
    ShapedDraweeView imgaddl;
    ShapedDraweeView imgaddr;
    ShapedDraweeView imgaddt;
    ImageView imgblackbottom;
    ImageView imgblackleft;
    ImageView imgblackright;
    ImageView imgblacktop;
    ImageView imgdone;
    ImageView imgdown;
    ImageView imgnon;
    /**
     * Holds the drawing cache of imgBg, captured once layout is done. It is the base for every
     * thumbnail and for each filter applied in onFilterSelected.
     */
    Bitmap bgBitmap;
    LinearLayout llFilter;
    LinearLayout llTextshape;
    LinearLayout llbackground;
    LinearLayout llblackwhite;
    LinearLayout llemoji;
    LinearLayout llframe;
    LinearLayout llframelist;
    LinearLayout llsticker;
    LinearLayout llstickerlayer, lltexteditor;
    /**
     * DownloadStickerTask sets this on its background thread, and its onPostExecute reads it back
     * on the UI thread.
     */
    File tempFile;
    RelativeLayout rlmainscreen;
    SeekBar sbOpacitybar;
    HorizontalScrollView scrollView;
    Uri imageUri;
    StickerView stickerView;
    TextView tvShape;
    /**
     * onShapeSelected uses the shapeId it receives as an index into this array, so the adapter's
     * positions must follow this order.
     */
    public int[] shapeIcons = {R.drawable.ic_butterfly, R.drawable.ic_like, R.drawable.ic_apple, R.drawable.ic_certificate_shape, R.drawable.ic_coffee_cup, R.drawable.ic_star, R.drawable.ic_stats};
    /**
     * OptionAdapter in frame mode treats index 0 as "no frame" and hides the overlay, and every
     * later entry is drawn into imgBgblur.
     */
    public int[] frameIcons = {R.mipmap.ic_trans, R.drawable.ic_f1, R.drawable.ic_f3, R.drawable.ic_f4, R.drawable.ic_f5, R.drawable.ic_f6, R.drawable.ic_f7, R.drawable.ic_f8, R.drawable.ic_f2};
    /**
     * applyStickerStyle compares this with "T_color", "T_bgcolor", "layer", "T_shadowcolor" and
     * "T_bcolor". The default "action" matches none of them, so a colour pick with a sticker
     * selected changes nothing until one of those values is stored.
     */
    public String currentAction = "action";
    /**
     * Starts at 1 to match the centred alignment that addTextSticker gives new stickers, so the
     * first call to cycleTextAlignment moves to left alignment.
     */
    int textAlignState = 1;
    /**
     * shadowDx, shadowDy and shadowRadius are read only by the T_shadowcolor branch. They are
     * passed to setTextShadow as they stand, and nothing shown here changes them.
     */
    public int shadowDx = 2;
    public int shadowDy = 2;
    int shadowRadius = 3;
    /**
     * The border slider replaces this with progress / 10, and T_bcolor reuses the latest value.
     * Until the slider moves, outlines use 1.5.
     */
    float borderWidth = 1.5f;
    /**
     * Holds the last colour picked. The border slider applies it as the outline colour, so
     * choosing a colour before moving the border slider sets both at once.
     */
    public int currentColor = Color.BLACK;
    /**
     * onColorSelected overwrites index 0 on every pick. No shown code changes index 1 from white.
     */
    public int[] colorHolder = {Color.BLACK, Color.WHITE};
    public String[] fontNames = AssetCatalog.getInstance().fontNames;
    /**
     * Created lazily by showSelectObjectToast and then reused, so repeated prompts reuse one Toast
     * object.
     */
    Toast toast;
    private FirebaseAnalytics analytics;

    /**
     * Fits the bitmap inside maxWidth by maxHeight and keeps its aspect ratio. Non-positive bounds return it
     * unchanged. For example, a 4000x3000 image (ratio 1.333) in 1080x1920: 1080/1920 = 0.5625 is
     * not above 1.333, so the height becomes 1080/1.333 = 810, giving 1080x810.
     */
    private Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            float ratio = ((float) bm.getWidth()) / ((float) bm.getHeight());
            // The bounds are relatively wider than the image, so height limits the result. For
            // example, 1000x2000 (ratio 0.5) in 1080x1920 gives 0.5625 > 0.5, so the width becomes
            // 0.5 * 1920 = 960 and the result is 960x1920.
            if (((float) maxWidth) / ((float) maxHeight) > ratio) {
                maxWidth = (int) (ratio * ((float) maxHeight));
            } else {
                maxHeight = (int) (((float) maxWidth) / ratio);
            }
            // The scaled size always touches at least one bound, so smaller images would be
            // enlarged too. loadOrientedBitmap only calls this once a side is larger than the
            // screen.
            bm = Bitmap.createScaledBitmap(bm, maxWidth, maxHeight, true);
        }
        return bm;
    }

    /**
     * Decodes the full image, rotates it to its EXIF orientation, then caps it to the screen size.
     * An OutOfMemoryError or exception returns whatever bitmap was held at that point: null if
     * decoding failed, or the decoded but unrotated image if the path or EXIF read threw.
     */
    private Bitmap loadOrientedBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (bitmap == null) {
                return null;
            }
            int i;
            // EXIF orientation values 3, 6 and 8 mark images stored rotated by 180, 90 and 270
            // degrees. Any other value, including the fallback 1, leaves the angle at 0.
            switch (new ExifInterface(getRealPathFromUri(uri)).getAttributeInt("Orientation", 1)) {
                case 3:
                    i = 180;
                    break;

                case 6:
                    i = 90;
                    break;

                case 8:
                    i = 270;
                    break;

                default:
                    i = 0;
                    break;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate((float) i);
            // createBitmap with the rotation matrix returns a new, rotated bitmap. For 90 and 270
            // degrees the width and height swap, so the size checks below see the upright
            // dimensions.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int i2 = displayMetrics.heightPixels;
            // i is reused here for the screen width, and i2 holds the screen height.
            i = displayMetrics.widthPixels;
            // When both sides exceed the screen, the image is fitted into the full screen. For
            // example, a 3000x4000 image on a 1080x2220 screen: 1080/2220 = 0.486 is not above
            // 0.75, so the height becomes 1080/0.75 = 1440, giving 1080x1440.
            if (bitmap.getWidth() > i && bitmap.getHeight() > i2) {
                return scaleBitmap(bitmap, i, i2);
            }
            // Only the height is too large, so the width is passed as it stands. For example,
            // 800x3000 on 1080x2220 calls scaleBitmap(800, 2220): 800/2220 = 0.36 is above 0.267,
            // so the width becomes 0.267 * 2220 = 592, giving 592x2220.
            if (bitmap.getHeight() > i2) {
                return scaleBitmap(bitmap, bitmap.getWidth(), i2);
            }
            if (bitmap.getWidth() > i) {
                return scaleBitmap(bitmap, i, bitmap.getHeight());
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        } catch (Exception e2) {
            e2.printStackTrace();
            return bitmap;
        }
    }

    /**
     * The new Handler binds to the looper of the calling thread. That is the UI thread here, since
     * the call comes from the pre-draw listener, so all filtering runs on the UI thread after the
     * current pass. c is the application context passed to applyFilters, and con is this activity,
     * handed to ThumbnailAdapter so taps reach onFilterSelected.
     */
    private void loadThumbnails() {
        Context c = this.getApplication();
        ActivityImageEditor1 con = this;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                Bitmap bitmap = bgBitmap;
                // The cache is cleared first, so each call queues a fresh set. Every filter in the
                // pack is paired with the same bgBitmap.
                com.dorreto.photomaker.filters.FilterCache.clear();
                for (com.zomato.photofilters.imageprocessors.Filter filter : com.zomato.photofilters.FilterPack.getFilterPack(ActivityImageEditor1.this.getApplicationContext())) {
                    FilterThumbnail thm =
                            new FilterThumbnail();
                    thm.bitmap = bitmap;
                    thm.filter = filter;
                    FilterCache.addPending(thm);
                }
                try {
                    List<FilterThumbnail> filterThumbnails = FilterCache.applyFilters(c);
                    // An empty result leaves the list without a new adapter. Any exception from
                    // filtering is printed, and the list keeps whatever it showed before.
                    if (filterThumbnails.size() > 0) {
                        RecyclerView.Adapter fa =
                                new ThumbnailAdapter(filterThumbnails, con);
                        Rvthumbnails.setAdapter(fa);
                        fa.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * This is called only after bgBitmap is captured, because loadThumbnails reads it when its
     * Runnable runs.
     */
    private void setupThumbnailList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        this.Rvthumbnails.setLayoutManager(layoutManager);
        this.Rvthumbnails.setHasFixedSize(true);
        this.loadThumbnails();
    }

    /**
     * Reads the MediaStore "_data" column for the uri. A null uri gives null, and a null cursor
     * falls back to uri.getPath(). A missing column, or an empty cursor where moveToFirst fails,
     * makes the lookup throw to the caller, and the finally block closes the cursor on every path
     * after the query.
     */
    public String getRealPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    public void addTextSticker() {
        TextSticker textSticker = new TextSticker(this);
        // The onClick handler for lltexteditor compares against this exact text, so the two
        // strings must change together.
        textSticker.setText("Double tap\nTo add text !");
        textSticker.setTextColors(-1, -1);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.setMaxTextSize(20.0f);
        // resizeText is called after every text or style change in this class, so the sticker's
        // bounds follow its new content.
        textSticker.resizeText();
        stickerView.addSticker(textSticker);
        // A transparent rectangle, sized to the sticker's width by height, gives a fresh
        // sticker the same background setup that the T_bgcolor action later replaces with a
        // coloured one.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#00000000"));
        gd.setSize(textSticker.getWidth(), textSticker.getHeight());
        textSticker.setTextBackground(gd, Color.parseColor("#00000000"));
        stickerView.invalidate();
        // An empty string opens the editor fragment with no starting text, even though the sticker
        // shows the placeholder.
        openTextEditor("");
    }

    /**
     * The three tags are checked in separate if statements, so an unknown tag does nothing. For
     * "letterspace" the progress is divided by 100, so 50 gives 0.5. For "textsize" it is used
     * directly as the maximum text size.
     */
    public void applyTextStyle(float progress, String tag) {
        if (tag.equals("letterspace")) {
            try {
                if (stickerView.getCurrentSticker() == null) {
                    showSelectObjectToast();
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker s = (TextSticker) stickerView.getCurrentSticker();
                    s.setLetterSpacing(progress / 100.0f);
                    s.resizeText();
                    stickerView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("textsize")) {
            try {
                if (stickerView.getCurrentSticker() == null) {
                    showSelectObjectToast();
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker s = (TextSticker) stickerView.getCurrentSticker();
                    s.setMaxTextSize(progress);
                    s.resizeText();
                    stickerView.invalidate();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Unlike the other tags, the border branch casts without an instanceof check. A selected
        // sticker that is not a text one throws and is caught. The width is stored so a later T_bcolor
        // reuses it; for example, progress 25 gives 2.5.
        if (tag.equals("border")) {
            try {
                if (stickerView.getCurrentSticker() == null) {
                    showSelectObjectToast();
                    // Returning here skips the rest of the method, although no later check could
                    // match once "border" has matched.
                    return;
                }
                borderWidth = progress / 10;
                TextSticker s = (TextSticker) stickerView.getCurrentSticker();
                s.setOutlineColor(currentColor);
                s.setOutlineWidth(borderWidth);
                s.resizeText();
                stickerView.invalidate();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * The position indexes AssetCatalog.colors outside any try, so an index past the array throws
     * to the adapter. The colour is then applied through whichever action currentAction names.
     */
    @Override
    public void onColorSelected(int position) {
        int[] colors = AssetCatalog.colors;
        currentColor = colors[position];
        colorHolder[0] = colors[position];
        applyStickerStyle(colorHolder[0], currentAction);
    }

    /**
     * A selected sticker is required for every action, including "layer", which only colours
     * imgSticker and never touches the sticker. For the text actions, a selected non-text sticker
     * is left unchanged.
     */
    public void applyStickerStyle(int newcolor, String currentAction) {
        try {
            TextSticker s;
            if (stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (currentAction.equals("T_color")) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    s = (TextSticker) stickerView.getCurrentSticker();
                    // The same colour is passed to both setTextColors arguments, and the size is
                    // recomputed before redrawing.
                    s.setTextColors(newcolor, newcolor);
                    s.resizeText();
                    stickerView.invalidate();
                    return;
                }
            } else if (currentAction.equals("T_bgcolor")) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    s = (TextSticker) stickerView.getCurrentSticker();
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColor(newcolor);
                    // The rectangle is sized to the sticker at the moment the colour is picked,
                    // matching how addTextSticker sizes its transparent background.
                    gd.setSize(s.getWidth(), s.getHeight());
                    s.setTextBackground(gd, newcolor);
                    stickerView.invalidate();
                    return;
                }
            } else if (currentAction.equals("layer")) {
                // The layer colour fills imgSticker, stretched to match its parent, rather than
                // any sticker, yet the null-sticker check above still blocks it when nothing is
                // selected.
                imgSticker.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imgSticker.setLayoutParams(layoutParams);
                imgSticker.setBackgroundColor(newcolor);
            } else if (currentAction.equals("T_shadowcolor")) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    s = (TextSticker) stickerView.getCurrentSticker();
                    // The shadow geometry comes from the shadowRadius, shadowDx and shadowDy
                    // fields, and only the colour comes from the pick.
                    s.setTextShadow(shadowRadius, shadowDx, shadowDy, newcolor);
                    s.resizeText();
                    stickerView.invalidate();
                    return;
                }
            } else if (currentAction.equals("T_bcolor") && (stickerView.getCurrentSticker() instanceof TextSticker)) {
                s = (TextSticker) stickerView.getCurrentSticker();
                s.setOutlineColor(newcolor);
                s.setOutlineWidth(borderWidth);
                s.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first argument is hidden, and the second slides up and is shown.
     */
    public void switchView(View toHide, View toShow) {
        // Unlike slideDown, the hidden view vanishes at once with no animation, and imgdown is
        // left as it is.
        toHide.setVisibility(View.GONE);
        toShow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
        toShow.setVisibility(View.VISIBLE);
    }

    /**
     * Each pick starts again from bgBitmap rather than from what imgBg currently shows, so
     * choosing filters one after another replaces the effect instead of stacking it.
     */
    @Override
    public void onFilterSelected(com.zomato.photofilters.imageprocessors.Filter filter, int pos) {
        this.imgBg.setImageBitmap(null);
        // The old bitmap and resource are cleared before the new image is set, so no earlier image
        // stays behind on either path.
        this.imgBg.setImageResource(0);
        // Position 0 shows the unfiltered original
        if (pos > 0) {
            // bgBitmap is scaled to the measured background size without filtering, and
            // processFilter runs on that copy, so the result fits the card exactly.
            this.imgBg.setImageBitmap(filter.processFilter(Bitmap.createScaledBitmap(this.bgBitmap, this.bgWidth[0], this.bgHeight[0], false)));
        } else {
            this.imgBg.setImageURI(this.imageUri);
        }
    }

    /**
     * Only onTextChanged acts on edits. This method and beforeTextChanged are empty because the
     * TextWatcher interface requires them.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * onCreate calls this after setting the layout, and every view used here must already be
     * assigned. It also starts the background load, so the delayed sizing in loadBackground is
     * scheduled from here.
     */
    void setupListeners() {
        this.imgdown.setOnClickListener(this);
        this.llbackground.setOnClickListener(this);
        this.lltexteditor.setOnClickListener(this);
        this.llTextshape.setOnClickListener(this);
        this.llblackwhite.setOnClickListener(this);
        this.llsticker.setOnClickListener(this);
        this.llFilter.setOnClickListener(this);
        this.llemoji.setOnClickListener(this);
        this.llstickerlayer.setOnClickListener(this);
        this.imgdone.setOnClickListener(this);
        this.imgblackbottom.setOnClickListener(this);
        this.imgblacktop.setOnClickListener(this);
        this.imgblackleft.setOnClickListener(this);
        this.imgblackright.setOnClickListener(this);
        this.imgnon.setOnClickListener(this);
        this.llframe.setOnClickListener(this);
        this.sbOpacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The blur overlay's alpha is the progress times 25. For example, progress 4 gives
                // 100, and ImageView.setAlpha(int) takes 0 to 255.
                imgBgblur.setAlpha(progress * 25);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The picture to edit arrives as the string extra "imageUri". The parsed uri is kept in
        // imageUri, because filter position 0 reloads it.
        this.imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        loadBackground(this.imageUri);
        this.Rvshapelist.setLayoutManager(new GridLayoutManager(this, 4));
        this.Rvshapelist.setHasFixedSize(true);
        // A grid of 4 columns shows the shapes. Picks come back through onShapeSelected.
        this.Rvshapelist.setAdapter(new ShapeListAdapter(this, shapeIcons));
        try {
            // The sticker adapter is attached only when AssetCatalog has drawables. If loading
            // throws, the error is printed and the list is left with no adapter.
            AssetCatalog.getInstance().loadStickers(this);
            if (AssetCatalog.getInstance().stickerDrawables.length > 0) {
                this.Rvsticker_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.Rvsticker_list.setHasFixedSize(true);
                // Type 1 makes OptionAdapter show drawables and add the tapped one as a sticker.
                // The frame list below uses type 2 with resource ids.
                this.Rvsticker_list.setAdapter(new OptionAdapter(this, AssetCatalog.getInstance().stickerDrawables, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.RvFramlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.RvFramlist.setHasFixedSize(true);
        this.RvFramlist.setAdapter(new OptionAdapter(this, frameIcons, 2));
        setupStickerIcons();
        this.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onTouchFinished() {
                // Redrawing after each touch keeps the sticker layer in step with any move, scale
                // or rotation.
                stickerView.invalidate();
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            // onStickerClicked opens the text editor with the TextSticker's text. Other sticker
            // types are ignored.
            @Override
            public void onStickerClicked(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    openTextEditor(((TextSticker) sticker).getText());
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            // onStickerTouchedDown closes the text editor, if showing, and restores the done button.
            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                if (fltexteditor.getVisibility() == View.VISIBLE) {
                    switchView(fltexteditor, scrollView);
                    imgdone.setVisibility(View.VISIBLE);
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

    @Override
    public void onShapeSelected(int shapeId) {
        // onBackPressed closes the first visible panel, normally the open shape list, before the
        // shape is added. shapeId indexes shapeIcons directly.
        onBackPressed();
        Drawable drawable = ContextCompat.getDrawable(this, shapeIcons[shapeId]);
        this.stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
    }

    void loadBackground(Uri uri) {
        // When the repository's loading flag is set, the image goes through the Glide request
        // chain. Otherwise it is decoded here with EXIF rotation and screen-size limits.
        if (StickerRepository.getInstance().loading) {
            com.bumptech.glide.DrawableRequestBuilder req = com.bumptech.glide.Glide.with(this).load(uri);
            req.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            req.skipMemoryCache(true);
            req.into(this.imgBg);
        } else {
            this.imgBg.setImageBitmap(loadOrientedBitmap(uri));
        }
        // tvShape gets a new ImageTouchListener every time the background loads.
        this.tvShape.setOnTouchListener(new ImageTouchListener());
        // The delay is 2000 ms. After that, a one-time pre-draw listener reads imgBg's size on the
        // next frame, once the image has been laid out.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {


                        // Removing the listener first makes the sizing and capture run once, even
                        // though the card is laid out again afterwards.
                        imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Size the card and all overlay views to the measured background
                        bgHeight[0] = imgBg.getMeasuredHeight();
                        bgWidth[0] = imgBg.getMeasuredWidth();
                        // requestLayout schedules a layout pass, and the width and height changes
                        // that follow are applied during it.
                        cardScreen.requestLayout();
                        cardScreen.getLayoutParams().width = bgWidth[0];
                        cardScreen.getLayoutParams().height = bgHeight[0];
                        imgBg.getLayoutParams().width = bgWidth[0];
                        imgBg.getLayoutParams().height = bgHeight[0];
                        stickerView.getLayoutParams().width = bgWidth[0];
                        stickerView.getLayoutParams().height = bgHeight[0];
                        imgaddb.getLayoutParams().width = bgWidth[0];
                        imgaddb.getLayoutParams().height = bgHeight[0];
                        imgaddl.getLayoutParams().width = bgWidth[0];
                        imgaddl.getLayoutParams().height = bgHeight[0];
                        imgaddr.getLayoutParams().width = bgWidth[0];
                        imgaddr.getLayoutParams().height = bgHeight[0];
                        imgaddt.getLayoutParams().width = bgWidth[0];
                        imgaddt.getLayoutParams().height = bgHeight[0];
                        imgadd.getLayoutParams().width = bgWidth[0];
                        imgadd.getLayoutParams().height = bgHeight[0];


                        // The drawing cache is imgBg's on-screen pixels at the measured size. It
                        // is stored as bgBitmap before setupThumbnailList, which needs it.
                        imgBg.buildDrawingCache();
                        bgBitmap = imgBg.getDrawingCache();
                        setupThumbnailList();
                        // Each overlay view gets its own controller built from the same uri, so
                        // all five show the original picture whatever filter imgBg shows.
                        DraweeController controllerl =
                                Fresco.newDraweeControllerBuilder().setUri(uri).build();
                        imgaddl.setController(controllerl);
                        DraweeController controllerb =
                                Fresco.newDraweeControllerBuilder().setUri(uri).build();
                        imgaddb.setController(controllerb);
                        DraweeController controllerR =
                                Fresco.newDraweeControllerBuilder().setUri(uri).build();
                        imgaddr.setController(controllerR);
                        DraweeController controllert =
                                Fresco.newDraweeControllerBuilder().setUri(uri).build();
                        imgaddt.setController(controllert);
                        DraweeController controlleadd =
                                Fresco.newDraweeControllerBuilder().setUri(uri).build();
                        imgadd.setController(controlleadd);
                        // Returning true lets the current frame draw.
                        return true;
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The state cycles 0 to 1 to 2 to 0: the step into state 1 centres the text, into 2 aligns it
     * left and into 0 right. The casts have no instanceof check, so a selected non-text sticker
     * throws and is caught.
     */
    public void cycleTextAlignment() {
        // textAlignState is shared by all stickers, so each step follows the previous call, not
        // the selected sticker's current alignment.
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (textAlignState == 0) {
                textAlignState = 1;
                TextSticker s = (TextSticker) stickerView.getCurrentSticker();
                s.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                s.resizeText();
                stickerView.invalidate();
            } else if (textAlignState == 1) {
                textAlignState = 2;
                TextSticker s2 = (TextSticker) stickerView.getCurrentSticker();
                s2.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                s2.resizeText();
                stickerView.invalidate();
            } else if (textAlignState == 2) {
                textAlignState = 0;
                TextSticker s3 = (TextSticker) stickerView.getCurrentSticker();
                s3.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                s3.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFontSelected(int position) {
        // The list position is passed straight to applyFont as an index into fontNames.
        applyFont(position);
    }

    /**
     * This receives the text returned by request 33. String.valueOf on a null String gives "null",
     * so a missing extra puts that text on the sticker.
     */
    public void setStickerText(String quote) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker s3 = (TextSticker) stickerView.getCurrentSticker();
                s3.setText(String.valueOf(quote));
                s3.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This lets code holding a reference to the activity trigger the same panel, editor and
     * leave-dialog handling as the back key.
     */
    void callonback() {
        onBackPressed();
    }

    /**
     * The done button is hidden while the editor is open. It is restored when back or
     * onStickerTouchedDown switches the editor away.
     */
    public void openTextEditor(String inpText) {
        imgdone.setVisibility(View.GONE);
        Fragment textFragment = new FragmentTextEditor();
        Bundle b = new Bundle();
        // FragmentTextEditor reads the starting text from the "text" argument.
        b.putString("text", inpText);
        textFragment.setArguments(b);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add, not replace, is used, so each call puts another FragmentTextEditor instance into
        // the fltexteditor container.
        fragmentTransaction.add(R.id.fltexteditor, textFragment);
        fragmentTransaction.commit();
        switchView(scrollView, fltexteditor);
    }

    public void applyFont(int position) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                // The font is loaded from the assets folder "fonts/" plus the name at that
                // position. For example, "a.ttf" becomes "fonts/a.ttf". A missing asset or a bad
                // index throws, and the catch prints it.
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[position]);
                TextSticker s3 = (TextSticker) stickerView.getCurrentSticker();
                s3.setTypeface(tf);
                s3.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the sticker layer three corner icons, for delete, zoom and flip events.
     * setConstrained(true) keeps stickers within the view, and the layer starts unlocked.
     */
    public void setupStickerIcons() {
        com.xiaopo.flying.sticker.BitmapStickerIcon deleteIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());
        com.xiaopo.flying.sticker.BitmapStickerIcon scaleIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());
        com.xiaopo.flying.sticker.BitmapStickerIcon flipIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipBothDirectionsEvent());
        this.stickerView.setIcons(Arrays.asList(new com.xiaopo.flying.sticker.BitmapStickerIcon[]{deleteIcon, scaleIcon, flipIcon}));
        this.stickerView.setBackgroundColor(Color.parseColor("#00000000"));
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
    }

    /**
     * On the first call toast is null, so isShown throws and the catch creates the toast. Later
     * calls skip creation and show the same object again.
     */
    public void showSelectObjectToast() {
        try {
            this.toast.getView().isShown();
        } catch (Exception e) {
            this.toast = Toast.makeText(this, "Please select object", Toast.LENGTH_SHORT);
        }
        this.toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 33 returns text in "quotes"; request 99 is the sticker category screen started
        // from llsticker and returns "stickerurl". Cancelled results are ignored.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            setStickerText(data.getStringExtra("quotes"));
        }
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // The URL from the category screen is downloaded off the UI thread. The sticker
            // appears once onPostExecute adds it.
            new DownloadStickerTask().execute(new String[]{data.getStringExtra("stickerurl")});
        }
    }

    /**
     * The panels are checked in a fixed order, and only the first visible one slides down. If none
     * is open, an open text editor is closed and the done button restored. Otherwise a dialog asks
     * before finish() ends the activity.
     */
    @Override
    public void onBackPressed() {
        View v = null;
        // imgdown is hidden on every back press. slideUp shows it again when a panel finishes
        // opening.
        this.imgdown.setVisibility(View.GONE);
        if (this.Cardbw.getVisibility() == View.VISIBLE) {
            v = this.Cardbw;
        } else if (this.llframelist.getVisibility() == View.VISIBLE) {
            v = this.llframelist;
        } else if (this.Rvsticker_list.getVisibility() == View.VISIBLE) {
            v = this.Rvsticker_list;
        } else if (this.Rvthumbnails.getVisibility() == View.VISIBLE) {
            v = this.Rvthumbnails;
        } else if (this.Rvstickerlist.getVisibility() == View.VISIBLE) {
            v = this.Rvstickerlist;
        } else if (this.Rvshapelist.getVisibility() == View.VISIBLE) {
            v = this.Rvshapelist;
        }
        if (v != null) {
            slideDown(v);
        } else if (this.fltexteditor.getVisibility() == View.VISIBLE) {
            switchView(this.fltexteditor, this.scrollView);
            this.imgdone.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertdialog.setMessage("Leave this page ?");
            alertdialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            alertdialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertdialog.show();
        }
    }

    /**
     * Every visible panel slides down first. slideDown sets GONE only when its animation ends, so
     * the toggle cases below still see their panel as VISIBLE and close it again. For example,
     * tapping llFilter with the thumbnails open closes them, while tapping llframe then closes the
     * thumbnails and opens the frame list.
     */
    @Override
    public void onClick(View v) {
        if (this.llframelist.getVisibility() == View.VISIBLE) {
            slideDown(this.llframelist);
        }
        if (this.Cardbw.getVisibility() == View.VISIBLE) {
            slideDown(this.Cardbw);
        }
        if (this.Rvsticker_list.getVisibility() == View.VISIBLE) {
            slideDown(this.Rvsticker_list);
        }
        if (this.Rvthumbnails.getVisibility() == View.VISIBLE) {
            slideDown(this.Rvthumbnails);
        }
        if (this.Rvstickerlist.getVisibility() == View.VISIBLE) {
            slideDown(this.Rvstickerlist);
        }
        if (this.Rvshapelist.getVisibility() == View.VISIBLE) {
            slideDown(this.Rvshapelist);
        }
        // Greyscale filter for the black-and-white border overlays
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        switch (v.getId()) {
            // Each border choice shows exactly one of the four side overlays, and greys it with
            // the zero-saturation filter. imgadd is not touched by these cases.
            case R.id.imgblackbottom:
                this.imgaddl.setVisibility(View.GONE);
                this.imgaddt.setVisibility(View.GONE);
                this.imgaddr.setVisibility(View.GONE);
                this.imgaddb.setVisibility(View.VISIBLE);
                this.imgaddb.setColorFilter(filter);
                return;
            case R.id.imgblacktop:
                this.imgaddb.setVisibility(View.GONE);
                this.imgaddl.setVisibility(View.GONE);
                this.imgaddr.setVisibility(View.GONE);
                this.imgaddt.setVisibility(View.VISIBLE);
                this.imgaddt.setColorFilter(filter);
                return;
            case R.id.imgblackleft:
                this.imgaddb.setVisibility(View.GONE);
                this.imgaddt.setVisibility(View.GONE);
                this.imgaddr.setVisibility(View.GONE);
                this.imgaddl.setVisibility(View.VISIBLE);
                this.imgaddl.setColorFilter(filter);
                return;
            case R.id.imgblackright:
                this.imgaddb.setVisibility(View.GONE);
                this.imgaddl.setVisibility(View.GONE);
                this.imgaddt.setVisibility(View.GONE);
                this.imgaddr.setVisibility(View.VISIBLE);
                this.imgaddr.setColorFilter(filter);
                return;

            // "None" hides all four side overlays but leaves imgadd and its frame as they are.
            case R.id.imgnon:
                this.imgaddl.setVisibility(View.GONE);
                this.imgaddt.setVisibility(View.GONE);
                this.imgaddr.setVisibility(View.GONE);
                this.imgaddb.setVisibility(View.GONE);
                return;
            case R.id.imgdone:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage("Are you sure want to save this image ?");
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The cached file is cleared, so the output screen works from the new
                        // sourceBitmap.
                        StickerRepository.getInstance().cacheFile = null;
                        // stickerView.setLocked(true) is set just before the card is captured. onResume
                        // sets setLocked(false) again when the editor is shown.
                        stickerView.setLocked(true);
                        cardScreen.setDrawingCacheEnabled(true);
                        // Bitmap.createBitmap makes a copy of the card's drawing cache, so the
                        // saved image holds the background, overlays and stickers as shown.
                        StickerRepository.getInstance().sourceBitmap = Bitmap.createBitmap(cardScreen.getDrawingCache());

                        // ActivityOutput starts only inside onAdDismiss, so the output screen
                        // opens after the ad manager calls back.
                        IntAdDorreToManager.getInstance().showInterstitialAds(ActivityImageEditor1.this, new IntAdDorreToManager.AdCallBack() {
                            @Override
                            public void onAdDismiss() {
                                Intent intent = new Intent(ActivityImageEditor1.this, ActivityOutput.class);
                                startActivity(intent);
                                // finish removes this editor from the back stack once the output
                                // screen has started.
                                finish();
                            }

                        });

                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
                return;
            case R.id.imgdown:
            // imgdown and llback share the back handling, so tapping either closes the open panel
            // or asks to leave.
            case R.id.llback:
                onBackPressed();
                return;
            case R.id.lltexteditor:
                try {
                    // A new sticker is added only when the current sticker's text differs from the
                    // placeholder, so repeated taps on an untouched placeholder don't stack
                    // copies. With no current sticker, or a non-text sticker, the cast or
                    // call throws and the catch adds one. The string must match addTextSticker
                    // exactly.
                    if (!((TextSticker) this.stickerView.getCurrentSticker()).getText().equals("Double tap\nTo add text !")) {
                        addTextSticker();
                    }
                    return;
                } catch (Exception e) {
                    addTextSticker();
                    e.printStackTrace();
                    return;
                }
            case R.id.llFilter:
                // This is the toggle shared by each panel button: a closed panel slides up, and an
                // open one slides down.
                if (this.Rvthumbnails.getVisibility() != View.VISIBLE) {
                    slideUp(this.Rvthumbnails);
                    return;
                } else {
                    slideDown(this.Rvthumbnails);
                    return;
                }

            case R.id.llTextshape:
                if (this.Rvshapelist.getVisibility() != View.VISIBLE) {
                    slideUp(this.Rvshapelist);
                    return;
                } else {
                    slideDown(this.Rvshapelist);
                    return;
                }
            case R.id.llblackwhite:
                if (this.Cardbw.getVisibility() != View.VISIBLE) {
                    slideUp(this.Cardbw);
                    return;
                } else {
                    slideDown(this.Cardbw);
                    return;
                }
            case R.id.llemoji:
                if (this.Rvsticker_list.getVisibility() != View.VISIBLE) {
                    slideUp(this.Rvsticker_list);
                    return;
                } else {
                    slideDown(this.Rvsticker_list);
                    return;
                }
            case R.id.llframe:
                if (this.llframelist.getVisibility() != View.VISIBLE) {
                    slideUp(this.llframelist);
                    return;
                } else {
                    slideDown(this.llframelist);
                    return;
                }

            case R.id.llsticker:
                // The category screen returns "stickerurl" under request code 99, which
                // onActivityResult hands to DownloadStickerTask.
                startActivityForResult(new Intent(this, ActivityStickerCategory.class), 99);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createimage1);
        // The layout is set before setupListeners runs last, because that method reads the views
        // and starts loading the background.
        ButterKnife.bind(this);
        Fresco.initialize(getApplication());
        analytics = FirebaseAnalytics.getInstance(this);
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name sent to analytics is built from the class's simple name.
        analytics.setCurrentScreen(ActivityImageEditor1.this, "CurrentScreen: " + ActivityImageEditor1.class.getSimpleName(), null);

        // This undoes the lock set just before the save capture, so stickers can be edited again
        // when the editor returns.
        stickerView.setLocked(false);

    }

    /**
     * When this activity is registered as a TextWatcher, each change copies the whole current text
     * into the selected text sticker and resizes it. With nothing selected, each keystroke shows
     * the select prompt.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextSticker s2;
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                s2 = (TextSticker) stickerView.getCurrentSticker();
                s2.setText(String.valueOf(s));
                s2.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imgdown is hidden at once, but v stays VISIBLE until the animation ends. Checks made during
     * the slide still treat the panel as open.
     */
    public void slideDown(final View v) {
        this.imgdown.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The view becomes visible before the animation starts. imgdown appears only when the slide-up
     * finishes.
     */
    public void slideUp(final View v) {
        v.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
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
     * Has two modes chosen by viewType. Type 1 shows Drawable stickers and adds the tapped one to
     * the sticker layer. Any other type shows resource ids as frames drawn into imgBgblur.
     * itemCount is fixed from the array given to the constructor.
     */
    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
        private Drawable[] drawableIcons;
        private int[] intIcons;
        private LayoutInflater inflater;
        int itemCount = 0;
        int viewType = 1;

        class OptionViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;

            private OptionViewHolder(View itemView) {
                super(itemView);
                this.iconView = itemView.findViewById(R.id.imgShape);
            }
        }

        @Override
        public int getItemCount() {
            return this.itemCount;
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, final int position) {
            // The mode field, not the position, chooses which array is read, so each adapter reads
            // only the array its constructor filled.
            if (viewType == 1) {
                holder.iconView.setImageDrawable(this.drawableIcons[position]);
            } else {
                holder.iconView.setImageResource(this.intIcons[position]);
            }
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewType == 1) {
                        stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawableIcons[position]));
                        // After a sticker is added, onBackPressed closes the open emoji panel.
                        onBackPressed();
                    } else if (position == 0) {
                        // Frame position 0 is "none", so both the frame image and its overlay are
                        // hidden.
                        imgadd.setVisibility(View.GONE);
                        imgBgblur.setVisibility(View.GONE);
                    } else {
                        imgadd.setVisibility(View.VISIBLE);
                        // The frame is drawn into imgBgblur, so the opacity slider also fades it.
                        // imgadd is shown with it.
                        imgBgblur.setImageResource(intIcons[position]);
                        imgBgblur.setVisibility(View.VISIBLE);
                        imgBgblur.setOnTouchListener(new ImageTouchListener());
                    }
                }
            });
        }

        /**
         * This is the frame constructor. It fills only intIcons, and the type passed decides how
         * binding reads it.
         */
        public OptionAdapter(Context context, int[] intIcons, int type) {
            this.inflater = LayoutInflater.from(context);
            this.itemCount = intIcons.length;
            this.intIcons = intIcons;
            this.viewType = type;
        }

        public OptionAdapter(ActivityImageEditor1 stickerActivity, Drawable[] drawableIcons, int type) {
            this.inflater = LayoutInflater.from(stickerActivity);
            this.itemCount = drawableIcons.length;
            this.drawableIcons = drawableIcons;
            this.viewType = type;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both modes inflate the same item layout and differ only in how onBindViewHolder
            // fills the icon.
            return new OptionViewHolder(this.inflater.inflate(R.layout.shapetlistitem, parent, false));
        }
    }

    private class DownloadStickerTask extends AsyncTask<String, Integer, String> {
        private DownloadStickerTask() {
        }

        @Override
        protected String doInBackground(final String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The length comes from this connection, while the bytes are read from a second
                // connection opened by url.openStream.
                int fileLength = connection.getContentLength();

                input = new BufferedInputStream(url.openStream());

                File foldername;
                String imgname = "tempImg.jpg";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    foldername = new File(getExternalFilesDir("").getAbsolutePath() + File.separator + "Share Images" + File.separator + "sent" + File.separator);

                } else {
                    foldername = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);

                }

                foldername.mkdirs();
                tempFile = new File(foldername, imgname);
                output = new FileOutputStream(tempFile);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += (long) count;
                    // The progress is the percentage of bytes read so far. For example, with a
                    // 2048-byte file, the first 1024 bytes give 50. A length of 0 makes the
                    // division throw, and the catch returns that as the error string.
                    publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / ((long) fileLength)))});
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                try {
                    // Both streams are closed before the error text is returned. Failures while
                    // closing are ignored, so the original error is the one reported.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                return e.toString();
            }
            return null;
        }


        /**
         * A failed download (result is its error) closes the loading overlay and tells the user;
         * no sticker is added.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                AssetCatalog.getInstance().dismiss();
                Toast.makeText(ActivityImageEditor1.this, "Download error: " + result, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // The completion callback is empty, so the code does not wait for the scan to
                // finish.
                MediaScannerConnection.scanFile(ActivityImageEditor1.this, new String[]{tempFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
                // After the media scan is requested, the loading overlay closes and the downloaded
                // file is added as a sticker 2000 ms later. Any exception here is caught and
                // printed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AssetCatalog.getInstance().dismiss();

                        String imgPath = tempFile.getAbsolutePath();
                        // The file is decoded at full size, and the resulting drawable becomes a
                        // new sticker on the layer.
                        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading overlay before the download starts. dismiss is called only after
            // the download finishes.
            AssetCatalog.getInstance().show(ActivityImageEditor1.this);
        }
    }
}
