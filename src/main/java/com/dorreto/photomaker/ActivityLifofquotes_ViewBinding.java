/*
 * Binds ActivityLifofquotes's views from the given root view by id: the category RecyclerView, the
 * banner LinearLayout and the title TextView are looked up and cast to their types, and a click on
 * the Imgback view calls target.callonback().
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityLifofquotes_ViewBinding implements Unbinder {

    public ActivityLifofquotes_ViewBinding(final ActivityLifofquotes target, View view) {
        target.RvCatlist = Utils.findRequiredViewAsType(view, R.id.RvCatlist, "field 'RvCatlist'", RecyclerView.class);
        target.llbanner = Utils.findRequiredViewAsType(view, R.id.llbanner, "field 'llbanner'", LinearLayout.class);
        target.tvtitle = Utils.findRequiredViewAsType(view, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        // The debouncing listener ignores a second click until the first has been handled, so
        // callonback runs once per burst of taps.
        Utils.findRequiredView(view, R.id.Imgback, "method 'callonback'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.callonback();
            }
        });
    }

    /**
     * Nothing is released or cleared here, so the bound fields keep their views after unbind.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
