/*
 * Binds ActivityLifofCategory's list and banner container by id and sends debounced Imgback clicks
 * to callonback. The constructor throws if any of the three ids is missing from the source view.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityLifofCategory_ViewBinding implements Unbinder {
    public ActivityLifofCategory_ViewBinding(final ActivityLifofCategory target, View source) {
        target.RvCatlist = Utils.findRequiredViewAsType(source, R.id.RvCatlist, "field 'RvCatlist'", RecyclerView.class);
        target.llbanner = Utils.findRequiredViewAsType(source, R.id.llbanner, "field 'llbanner'", LinearLayout.class);
        // The back view is only a local used for the listener, and no field keeps it.
        View backButton = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.callonback();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
