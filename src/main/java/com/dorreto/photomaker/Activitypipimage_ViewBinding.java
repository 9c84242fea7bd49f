/*
 * Binds Activitypipimage's Rvthumbnails list and flPip frame by id. It also routes two clicks to
 * the target: the back view to callonback and the done view to callsaveimage.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activitypipimage_ViewBinding implements Unbinder {
  public Activitypipimage_ViewBinding(final Activitypipimage target, View source) {
    target.Rvthumbnails = Utils.findRequiredViewAsType(source, R.id.Rvthumbnails, "field 'Rvthumbnails'", RecyclerView.class);
    target.flPip = Utils.findRequiredViewAsType(source, R.id.flPip, "field 'flPip'", FrameLayout.class);
    Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callonback();
      }
    });
    // A second tap that arrives before the first click has been handled is dropped, so
    // callsaveimage is not run twice for one double tap.
    Utils.findRequiredView(source, R.id.imgDone, "method 'callsaveimage'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callsaveimage();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
