package com.dorreto.photomaker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that draws one bitmap at each of a set of progress positions, taken from attributes or
 * from setDots.
 */
public class DottedSeekbar extends SeekBar {

    private int[] dotPositions = null;
    private Bitmap dotBitmap = null;

    // Constructors //////////////////////////////////////////////////////////
    public DottedSeekbar(Context context) {
        super(context);
        loadAttributes(null);
    }

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public DottedSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    // Load custom attributes ///////////////////////////////////////////////

    /**
     * Loads {@link android.util.AttributeSet} attributes.
     *
     * @param attrs a set of attributes passed as defined in layout file or NULL
     */
    private void loadAttributes(AttributeSet attrs) {
        // With null attrs both resource ids read as 0, so no dots or bitmap are loaded.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DottedSeekBar, 0, 0);

        // integer array of dot positions
        int dotsPositionsResId = a.getResourceId(R.styleable.DottedSeekBar_dots_positions, 0);
        if (dotsPositionsResId != 0) {
            dotPositions = getResources().getIntArray(dotsPositionsResId);
        }

        // drawable used for each dot
        int drawableResId = a.getResourceId(R.styleable.DottedSeekBar_dots_drawable, 0);
        if (drawableResId != 0) {
            dotBitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
        }
        a.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width 1000 with max 30 gives 33.3 px per step.
        float coeff = getMeasuredWidth() / (float) getMax();

        if (dotPositions == null || dotPositions.length == 0 || dotBitmap == null) {
            return;
        }

        for (int dotPos : dotPositions) {
            // The bitmap's left edge sits at the position and its top at y = 0, so it is not
            // centred on the thumb track.
            canvas.drawBitmap(dotBitmap, dotPos * coeff, 0, null);
        }
    }

    /** Sets the dots positions and redraws the view. */
    public void setDots(int[] dotsPositions) {
        // Passing null or an empty array stops dots being drawn.
        this.dotPositions = dotsPositions;
        invalidate();
    }

    /** Sets the dot drawable and redraws the view. */
    public void setDotsDrawable(int drawableResId) {
        // decodeResource returns null for a resource it cannot decode, and then no dots are drawn.
        this.dotBitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
        invalidate();
    }
}
