/*
 * Binds Activitycreatequotes to its layout by finding each required view by id under the source
 * root and assigning it to the target's field. It fails at once if an id is absent or of another
 * type.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activitycreatequotes_ViewBinding implements Unbinder {
  public Activitycreatequotes_ViewBinding(final Activitycreatequotes target, View source) {
    target.tvlbl = Utils.findRequiredViewAsType(source, R.id.tvlbl, "field 'tvlbl'", TextView.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", RelativeLayout.class);
    target.btnShareImage = Utils.findRequiredViewAsType(source, R.id.btnShareImage, "field 'btnShareImage'", Button.class);
    target.btnShareText = Utils.findRequiredViewAsType(source, R.id.btnShareText, "field 'btnShareText'", Button.class);
    target.imgbg = Utils.findRequiredViewAsType(source, R.id.imgbg, "field 'imgbg'", ImageView.class);
    target.Cardcamera = Utils.findRequiredViewAsType(source, R.id.Cardcamera, "field 'Cardcamera'", CardView.class);
    // The back view gets a debounced click that calls callonback, which in turn calls
    // onBackPressed.
    Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callonback();
      }
    });
  }

  /**
   * Nothing is released here; the target keeps its view references.
   */
  @Override // butterknife.Unbinder
  public void unbind() {
  }
}
