package com.dorreto.photomaker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
