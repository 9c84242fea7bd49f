package com.dorreto.photomaker.view;

import android.app.Activity;
import android.content.Context;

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
}
