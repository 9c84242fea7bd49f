package com.dorreto.photomaker.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * App-wide catalog: flags read at start, the bundled fonts and stickers, and the loading overlay.
 */
public class AssetCatalog {
    private static AssetCatalog instance;
    /** From the "popupview"/"ispopup" preference, read by the splash. */
    public boolean isPopup;
    public boolean purchased;
    Context context;

    public static AssetCatalog getInstance() {
        if (instance == null)
            instance = new AssetCatalog();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(Activity activity) {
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
                .setPositiveButton("Rate", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))))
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
