// Stands in for com.xiaopo.flying.sticker.BitmapStickerIcon of the sticker view library (wuapnjie
// StickerView, the app's customised fork): a round handle drawn at one corner of the current sticker,
// with the event its touches run.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class BitmapStickerIcon implements StickerIconEvent {
    private final Drawable drawable;
    /** The corner of the sticker's box the icon sits on: 0 left top, 1 right top, 2 left bottom, 3 right bottom. */
    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getPosition() {
        return gravity;
    }

    void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float px, float py, float radius) {
        return (px - x) * (px - x) + (py - y) * (py - y) <= radius * radius;
    }

    /** A filled circle of the radius with the drawable inside it. */
    void draw(Canvas canvas, Paint paint, float radius) {
        canvas.drawCircle(x, y, radius, paint);
        int inset = (int) (radius * 0.7f);
        drawable.setBounds((int) x - inset, (int) y - inset, (int) x + inset, (int) y + inset);
        drawable.draw(canvas);
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
