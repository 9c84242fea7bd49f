// Stands in for com.xiaopo.flying.sticker.StickerIconEvent of the sticker view library (wuapnjie
// StickerView, the app's customised fork): what a handle icon does while it is touched.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
