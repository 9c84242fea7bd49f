package com.dorreto.photomaker.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.dorreto.photomaker.R;

import java.io.IOException;
import java.util.Arrays;

/**
 * App-wide catalog: flags read at start, the bundled fonts and stickers, and the loading overlay.
 */
public class AssetCatalog {
    private static AssetCatalog instance;
    /** From the "popupview"/"ispopup" preference, read by the splash. */
    public boolean isPopup;
    public boolean purchased;

    public static AssetCatalog getInstance() {
        if (instance == null)
            instance = new AssetCatalog();
        return instance;
    }

    public void init(Context context) {
        loadFonts(context);
    }

    public void load(Activity activity) {
        loadStickers(activity);
    }

    /** The text colour palette; index 0 stands for "transparent" (the lists show it as such). */
    public static int[] colors = {0x00000000, 0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548,
            0xFF9E9E9E, 0xFF607D8B};
    private static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};
    /** File names under assets/fonts, in name order. Filled by init, since editors copy it in field initialisers. */
    public String[] fontNames = new String[0];
    /** The bundled stickers. Filled at start by load, and again by each editor before it shows them. */
    public Drawable[] stickerDrawables = new Drawable[0];

    public void loadFonts(Context context) {
        try {
            String[] names = context.getAssets().list("fonts");
            Arrays.sort(names);
            fontNames = names;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadStickers(Context context) {
        Drawable[] drawables = new Drawable[STICKERS.length];
        for (int i = 0; i < STICKERS.length; i++)
            drawables[i] = ContextCompat.getDrawable(context, STICKERS[i]);
        stickerDrawables = drawables;
    }

    /**
     * After a save or a share: asks once for a rating on the store page. The "popupview"/"ispopup"
     * preference records that it was asked.
     */
    public void onImageExported(Activity activity) {
        if (isPopup)
            return;
        isPopup = true;
        activity.getSharedPreferences("popupview", Context.MODE_PRIVATE).edit().putBoolean("ispopup", true).apply();
        new AlertDialog.Builder(activity).setTitle("Rate us").setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null).show();
    }

    private Dialog loading;

    /** Shows the loading overlay over the activity: a progress view that blocks it until dismiss(). */
    public void show(Activity activity) {
        dismiss();
        loading = new Dialog(activity);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(activity));
        loading.setCancelable(false);
        loading.show();
    }

    /** Closes the loading overlay; does nothing when none shows. */
    public void dismiss() {
        if (loading != null && loading.isShowing())
            loading.dismiss();
        loading = null;
    }
}
