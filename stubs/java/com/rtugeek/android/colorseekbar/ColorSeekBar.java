// Stands in for com.rtugeek.android.colorseekbar.ColorSeekBar (rtugeek ColorSeekBar): a bar painted with
// a colour gradient and a round thumb; dragging the thumb hands the colour under it to the listener.
// No alpha bar: the colour is opaque and alphaBarPosition is its alpha, 255.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int[] COLOR_SEEDS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
            0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};
    private static final int MAX_POSITION = 100;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;
    private int colorBarPosition;
    private OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        // The attrs go only to View, unlike the library's ColorSeekBar, which reads its own
        // attributes such as the colour seeds, bar and thumb sizes and maximum position.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float thumbRadius = h / 2f;
        barRect.set(thumbRadius, h / 2f - 4 * density, Math.max(thumbRadius, w - thumbRadius), h / 2f + 4 * density);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLOR_SEEDS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(barRect, 4 * density, 4 * density, barPaint);
        float x = barRect.left + barRect.width() * colorBarPosition / MAX_POSITION;
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - density, thumbPaint);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - 3 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float fraction = barRect.width() > 0 ? (event.getX() - barRect.left) / barRect.width() : 0;
                colorBarPosition = Math.round(Math.max(0, Math.min(1, fraction)) * MAX_POSITION);
                invalidate();
                if (onColorChangeListener != null) {
                    int color = getColor();
                    onColorChangeListener.onColorChangeListener(colorBarPosition, Color.alpha(color), color);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The gradient's colour at the thumb. */
    private int getColor() {
        float at = (float) colorBarPosition / MAX_POSITION * (COLOR_SEEDS.length - 1);
        int i = Math.min((int) at, COLOR_SEEDS.length - 2);
        float t = at - i;
        int a = COLOR_SEEDS[i];
        int b = COLOR_SEEDS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }
}
