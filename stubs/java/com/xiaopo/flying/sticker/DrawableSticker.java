// Stands in for com.xiaopo.flying.sticker.DrawableSticker of the sticker view library (wuapnjie
// StickerView, the app's customised fork): a sticker showing a drawable at its intrinsic size, with an
// alpha and (fork) a tint colour.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;
    private int alpha = 255;
    private ColorFilter tint;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    /** The drawable given to the constructor, the same instance. */
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Fork: paints the drawable's opaque parts in the colour. */
    public void setTint(int color) {
        tint = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The drawable may be shown elsewhere too (the sticker lists share it), so its bounds, alpha and
     * filter are set only for this draw and put back afterwards.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.setColorFilter(tint);
        drawable.draw(canvas);
        drawable.setColorFilter(null);
        drawable.setAlpha(255);
        drawable.setBounds(oldBounds);
    }
}
