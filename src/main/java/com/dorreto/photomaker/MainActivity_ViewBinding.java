/*
 * Assigns MainActivity's view fields from the inflated layout by id when ButterKnife.bind runs in
 * onCreate. Each lookup requires the view to exist with the stated type, and the field name is
 * passed to the lookup.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'btnCamera'", ImageView.class);
    target.btnGallery = Utils.findRequiredViewAsType(source, R.id.btnGallery, "field 'btnGallery'", ImageView.class);
    target.bottpmview = Utils.findRequiredViewAsType(source, R.id.bottpmview, "field 'bottpmview'", LinearLayout.class);
    target.btnpic = Utils.findRequiredViewAsType(source, R.id.btnpic, "field 'btnpic'", ImageView.class);
    target.imggallery = Utils.findRequiredViewAsType(source, R.id.imggallery, "field 'imggallery'", ImageView.class);
    target.imgcamera = Utils.findRequiredViewAsType(source, R.id.imgcamera, "field 'imgcamera'", ImageView.class);
    target.Llpipview = Utils.findRequiredViewAsType(source, R.id.Llpipview, "field 'Llpipview'", LinearLayout.class);
    target.Llbtntext = Utils.findRequiredViewAsType(source, R.id.Llbtntext, "field 'Llbtntext'", LinearLayout.class);
  }

  /**
   * Nothing is released here, so the bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
