/*
 * Connects the output layout to ActivityOutput by filling its view fields and attaching each
 * button to its handler method. The constructor runs inside ButterKnife.bind(this) in onCreate, so
 * the fields are set before the image is loaded. Utils.findRequiredView throws when an id is
 * missing, so the layout must contain every id looked up here.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityOutput_ViewBinding implements Unbinder {
    /**
     * Each click goes through DebouncingOnClickListener, which drops rapid repeat taps, so one
     * burst of taps does not start the same save or share twice.
     */
    public ActivityOutput_ViewBinding(final ActivityOutput target, View source) {
        target.Imgoutput = (ImageView) Utils.findRequiredViewAsType(source, R.id.Imgoutput, "field 'Imgoutput'", ImageView.class);
        // One lookup serves both the Imgback field and its back-click listener.
        View view = Utils.findRequiredView(source, R.id.Imgback, "field 'Imgback' and method 'callonback'");
        target.Imgback = (ImageView) Utils.castView(view, R.id.Imgback, "field 'Imgback'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.callonback();
            }
        });
        target.TvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
        target.llbanner = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.llbanner, "field 'llbanner'", LinearLayout.class);
        Utils.findRequiredView(source, R.id.Slshare, "method 'Imgshare'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.Imgshare();
            }
        });
        Utils.findRequiredView(source, R.id.Slwallpaper, "method 'setwallpaper'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.setwallpaper();
            }
        });
        // Bound even when onCreate later hides this button for send == 1.
        Utils.findRequiredView(source, R.id.Sldownload, "method 'saveBitmap'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.saveBitmap();
            }
        });
        Utils.findRequiredView(source, R.id.Slwhtsup, "method 'callwhtup'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.callwhtup();
            }
        });
        Utils.findRequiredView(source, R.id.Slfb, "method 'callfb'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.callfb();
            }
        });
        Utils.findRequiredView(source, R.id.Slinsta, "method 'callinsta'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.callinsta();
            }
        });
    }

    /**
     * Leaves the fields and listeners in place; nothing is released here.
     */
    public void unbind() {
    }
}
