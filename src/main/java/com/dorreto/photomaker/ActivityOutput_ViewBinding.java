package com.dorreto.photomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

public class ActivityOutput_ViewBinding implements Unbinder {
    public ActivityOutput_ViewBinding(final ActivityOutput target, View source) {
        target.Imgoutput = (ImageView) c_2.b(source, R.id.Imgoutput, "field 'Imgoutput'", ImageView.class);
        View view = c_2.a(source, R.id.Imgback, "field 'Imgback' and method 'callonback'");
        target.Imgback = (ImageView) c_2.a(view, R.id.Imgback, "field 'Imgback'", ImageView.class);
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.callonback();
            }
        });
        target.TvTitle = (TextView) c_2.b(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
        target.llbanner = (LinearLayout) c_2.b(source, R.id.llbanner, "field 'llbanner'", LinearLayout.class);
        c_2.a(source, R.id.Slshare, "method 'Imgshare'").setOnClickListener(new b_2() {
            public void a(View v) {
                target.Imgshare();
            }
        });
        c_2.a(source, R.id.Slwallpaper, "method 'setwallpaper'").setOnClickListener(new b_2() {
            public void a(View v) {
                target.setwallpaper();
            }
        });
        c_2.a(source, R.id.Sldownload, "method 'saveBitmap'").setOnClickListener(new b_2() {
            public void a(View v) {
                target.saveBitmap();
            }
        });
        c_2.a(source, R.id.Slwhtsup, "method 'callwhtup'").setOnClickListener(new b_2() {
            public void a(View v) {
                target.callwhtup();
            }
        });
        c_2.a(source, R.id.Slfb, "method 'callfb'").setOnClickListener(new b_2() {
            public void a(View v) {
                target.callfb();
            }
        });
        c_2.a(source, R.id.Slinsta, "method 'callinsta'").setOnClickListener(new b_2() {
            public void a(View v) {
                target.callinsta();
            }
        });
    }

    public void unbind() {
    }
}
