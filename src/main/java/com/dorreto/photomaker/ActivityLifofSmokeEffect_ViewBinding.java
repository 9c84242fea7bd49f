/*
 * Generated view binding that sets RvCatlist and tvtitle on an ActivityLifofSmokeEffect from the
 * given root view and sends clicks on Imgback to callonback.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityLifofSmokeEffect_ViewBinding implements Unbinder {
    public ActivityLifofSmokeEffect_ViewBinding(final ActivityLifofSmokeEffect target, View source) {
        // The findRequired helpers throw if an id is absent or has another view type, so the
        // layout must contain all three ids.
        target.RvCatlist = Utils.findRequiredViewAsType(source, R.id.RvCatlist, "field 'RvCatlist'", RecyclerView.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
        // The debouncing listener ignores rapid repeat taps, so a double tap does not call
        // onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callonback();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
