package com.dorreto.photomaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dorreto.photomaker.R;
import com.facebook.drawee.view.GenericDraweeView;

/**
 * A Fresco drawee that shows its image through a shape mask: the drawable given as app:mask,
 * stretched over the view, keeps the image where it is opaque and clears it where it is clear.
 * It is a GenericDraweeView, so inflating it needs no Fresco.initialize; a controller (built after
 * Fresco.initialize) sets its image.
 */
public class ShapedDraweeView extends GenericDraweeView {
    private final Paint maskPaint = new Paint();
    private Drawable mask;

    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapedDraweeView);
        mask = a.getDrawable(R.styleable.ShapedDraweeView_mask);
        a.recycle();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        canvas.restoreToCount(count);
    }
}
