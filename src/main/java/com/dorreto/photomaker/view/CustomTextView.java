package com.dorreto.photomaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The editors' text layer: a plain TextView for layouts (they use only TextView's own members).
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
