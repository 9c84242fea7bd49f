// Stands in for com.xiaopo.flying.sticker.FlipBothDirectionsEvent of the sticker view library (wuapnjie
// StickerView, the app's customised fork): the handle that mirrors the current sticker left-right and
// top-bottom.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipBothDirectionsEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY | StickerView.FLIP_VERTICALLY);
    }
}
