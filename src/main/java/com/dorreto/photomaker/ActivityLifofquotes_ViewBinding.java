package com.dorreto.photomaker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

/**
 * Fills ActivityLifofquotes's view fields from view by id and sends Imgback clicks to callonback.
 * Those fields and the method must stay non-private for this class to reach them.
 */
public class ActivityLifofquotes_ViewBinding implements Unbinder {

    public ActivityLifofquotes_ViewBinding(final ActivityLifofquotes target, View view) {
        target.RvCatlist = butterknife.b.c_2.b(view, R.id.RvCatlist, "field 'RvCatlist'", RecyclerView.class);
        target.llbanner = butterknife.b.c_2.b(view, R.id.llbanner, "field 'llbanner'", LinearLayout.class);
        target.tvtitle = butterknife.b.c_2.b(view, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        // target is final so the anonymous listener can capture it.
        butterknife.b.c_2.a(view, R.id.Imgback, "method 'callonback'").setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View clicked) {
                target.callonback();
            }
        });
    }
}
