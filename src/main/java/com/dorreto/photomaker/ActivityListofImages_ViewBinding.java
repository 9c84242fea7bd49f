/*
 * Binds ActivityListofImages's category RecyclerView and banner LinearLayout from the root view by
 * id. findRequiredViewAsType throws when an id is missing or the view has another type, and unbind
 * clears nothing.
 */
package com.dorreto.photomaker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityListofImages_ViewBinding implements Unbinder {

    public ActivityListofImages_ViewBinding(ActivityListofImages target, View view) {
        target.Rvcategory = Utils.findRequiredViewAsType(view, R.id.Rvcategory, "field 'Rvcategory'", RecyclerView.class);
        target.llbanner = Utils.findRequiredViewAsType(view, R.id.llbanner, "field 'llbanner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
