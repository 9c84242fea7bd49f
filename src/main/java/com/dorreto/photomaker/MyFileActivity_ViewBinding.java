/*
 * Connects MyFileActivity to its layout: it stores the grid, the banner container and the
 * bulk-delete button in the activity's fields, and sends clicks on the delete, back and ads views
 * to calltodeleteall, callonback and callads. Every view is required, so a layout missing one of
 * these ids makes construction throw. DebouncingOnClickListener drops a click that arrives before
 * the previous one has been handled. unbind does nothing, so the fields and listeners stay in
 * place.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFileActivity_ViewBinding implements Unbinder {
  public MyFileActivity_ViewBinding(final MyFileActivity target, View source) {
    target.Rvfilelist = Utils.findRequiredViewAsType(source, R.id.Rvfilelist, "field 'Rvfilelist'", RecyclerView.class);
    target.llbanner = Utils.findRequiredViewAsType(source, R.id.llbanner, "field 'llbanner'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.imgdelete, "field 'imgdelete' and method 'calltodeleteall'");
    target.imgdelete = Utils.castView(view, R.id.imgdelete, "field 'imgdelete'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calltodeleteall();
      }
    });
    view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callonback();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgads, "method 'callads'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callads();
      }
    });
  }

  public void unbind() {
  }
}
