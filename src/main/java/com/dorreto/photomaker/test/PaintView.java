/*
 * Finger-drawing view that records each touch gesture as a stroke and redraws all recorded strokes
 * on every frame. Each stroke keeps the color, width and effect mode active when the finger went
 * down. Touch events build a smoothed Path. onDraw clears an offscreen bitmap, replays every
 * stroke onto it with a blur, emboss or erase paint, then copies the bitmap to the screen. Undo
 * and redo move strokes between two lists. setupCanvas must run before the first draw, since it
 * creates the offscreen bitmap and sets the starting color and width.
 */
package com.dorreto.photomaker.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PaintView extends View {
    private float lastX;
    private float lastY;

    public static int defaultStrokeWidth = 22;
    private Bitmap drawingBitmap;
    private Canvas drawingCanvas;

    private int currentColor;
    private int strokeWidth;
    private boolean embossMode;
    private boolean blurMode;
    private boolean eraseMode;
    /**
     * Strokes in drawing order; the last one is the first to be undone.
     */
    private ArrayList<StrokeItem> strokes = new ArrayList<StrokeItem>();
    /**
     * Strokes taken off by undo, restored last-first by redo, and emptied whenever a new stroke
     * starts.
     */
    private ArrayList<StrokeItem> undoneStrokes = new ArrayList<StrokeItem>();

    private Paint bitmapPaint;
    private Path currentPath;

    private Paint strokePaint;

    private MaskFilter embossFilter;
    private MaskFilter blurFilter;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        currentPath = new Path();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(0xFFFF0000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(null);
        strokePaint.setAlpha(0xff);

        embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Moves smaller than 4 pixels on both axes are ignored, which thins out points and smooths
     * jitter. An accepted point adds a quadratic curve that uses the previous point as control and
     * the midpoint as end. For example, going from (10,10) to (20,12) gives quadTo(10,10,15,11).
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * The stroke is recorded at touch-down with the settings current at that moment, so later
     * color or mode changes do not alter it.
     */
    private void startStroke(float x, float y) {
        currentPath = new Path();
        strokes.add(new StrokeItem(currentColor,embossMode,blurMode,eraseMode,strokeWidth,currentPath));
        // Starting a new stroke drops the redo history.
        undoneStrokes.clear();
        currentPath.reset();
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void finishStroke() {
        // continueStroke ends each curve at a midpoint, so this line carries the path on to the
        // last accepted point.
        currentPath.lineTo(lastX, lastY);
    }

    public void redo() {
        if (undoneStrokes.size() > 0) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            invalidate();
        }
    }
    public void setColor(int color) {
        currentColor = color;
    }
    public void setupCanvas(DisplayMetrics metrics) {
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // The bitmap matches the display size, not the view size.
        drawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawingCanvas = new Canvas(drawingBitmap);
        currentColor = 0xFFFF0000;
        strokeWidth = defaultStrokeWidth;
    }

    public void undo() {
        if (strokes.size() > 0) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void setBlurMode() {
        embossMode = false;
        blurMode = true;
        eraseMode = false;
    }

    public void updateHasStrokes() {

        // Only strokes in the strokes list count; undone strokes do not.
        TestActivity.hasDrawing= strokes.size()< 1 ? false:true;
    }

    public void clearStrokes() {
        strokes.clear();
        undoneStrokes.clear();
        setNormalMode();
        invalidate();
    }

    public void setEmbossMode() {
        embossMode = true;
        blurMode = false;
        eraseMode = false;
    }

    public void setEraseMode() {
        embossMode = false;
        blurMode = false;
        eraseMode = true;
    }

    public void setNormalMode() {
        embossMode = false;
        blurMode = false;
        eraseMode = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // Clearing and replaying every stroke on each frame lets undo, redo and erase take effect
        // without keeping separate bitmap state.
        drawingCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                for (StrokeItem stroke : strokes) {
            strokePaint.setColor(stroke.color);
            strokePaint.setStrokeWidth(stroke.strokeWidth);
            // One Paint is shared by all strokes, so the filter and transfer mode are reset for
            // each stroke.
            strokePaint.setMaskFilter(null);
            strokePaint.setXfermode(null);

                        if (stroke.embossMode) {
                strokePaint.setMaskFilter(embossFilter);
            } else if (stroke.blurMode) {
                strokePaint.setMaskFilter(blurFilter);
            } else if (stroke.eraseMode) {
                strokePaint.setColor(Color.TRANSPARENT);
                // SRC mode with a transparent color replaces the pixels under the path with
                // transparency instead of blending over them.
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                strokePaint.setAntiAlias(true);
            }

                        drawingCanvas.drawPath(stroke.path, strokePaint);
        }

        canvas.drawBitmap(drawingBitmap, 0, 0, bitmapPaint);


        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;
        }

        invalidate();
        return true;
    }

}
