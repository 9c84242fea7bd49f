/*
 * Draws a line of text bent along a circular arc whose curvature a seek bar controls. Moving the
 * bar turns its progress into a signed angle on the activity and re-adds the custom view so it
 * draws again. onDraw reads that angle and sizes a circle whose arc of that many degrees is as
 * long as the text. It then fills the circle's bounding square in yellow and writes the text along
 * the arc: over the top when the sweep is positive, under the bottom when it is negative.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AndroidDrawActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
    private CurvedTextView arcView;
    private LinearLayout container;
    int angle;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curv);
        SeekBar curvSeekBar = (SeekBar) findViewById(R.id.seekBar);
        curvSeekBar.setOnSeekBarChangeListener(this);
        // Starts from the raw progress; the mapping to progress minus 360 applies only once the
        // bar moves.
        angle = curvSeekBar.getProgress();
        container = (LinearLayout) findViewById(R.id.tcl_llMainFrame);
        arcView = new CurvedTextView(this);
        arcView.initPaint();
        container.addView(arcView);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Maps progress p to p - 360; for example, 100 gives -260 and 360 gives 0.
        angle = -(360 - seekBar.getProgress());


        // Angles from -8 to 0 become -8, so the sweep (angle + 6) cannot be 0, which would divide
        // by zero in the diameter. An angle of -6 would give exactly 0; -8 gives -2.
        if (angle <= 0 && angle >= -8)
            angle = -8;


        // Removing and re-adding the view makes it lay out and draw again with the new angle.
        container.removeAllViews();
        arcView.initPaint();
        container.addView(arcView);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }



    public class CurvedTextView extends View {

        private Path path;
        private Paint paint;
        private String text = "Alex Morgan ";


        public CurvedTextView(Context c) {
            super(c);
        }


        public void initPaint() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.RED);
            paint.setTextSize(50f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            path = new Path();
            Paint paint = new Paint();
            Paint strokePaint = new Paint();
            float width=getWidth() * 1f;

            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setTextSize(50f);
            paint.setStyle(Paint.Style.FILL);

            strokePaint.setAntiAlias(true);
            strokePaint.setTextSize(paint.getTextSize());
            strokePaint.setTypeface(paint.getTypeface());
            strokePaint.setTextAlign(paint.getTextAlign());
            strokePaint.setColor(Color.RED);
            strokePaint.setStrokeWidth(2);

            String oneLineText = text.replace("\n", " ");
            int angle = AndroidDrawActivity.this.angle;
            // the clamp is decided on the angle before the offset is added
            int sweepAngle = angle + 6;
            if (angle >= 360)
                sweepAngle = 359;
            else if (angle <= -360)
                sweepAngle = -359;

            // Spreads 20 px over the gaps between characters, so the gaps add 20 in total. With 12
            // characters, that is 11 gaps of about 1.82 each.
            float letterSpacing = 20f / (oneLineText.length() - 1);
            float textLength = paint.measureText(oneLineText) + (oneLineText.length() - 1) * letterSpacing;
            float stroke = 0;
            // With a stroke width of 2, the length grows by 4 and the text starts 2 px along the
            // path.
            if (strokePaint.getStrokeWidth() > 0) {
                textLength += strokePaint.getStrokeWidth() * 2;
                stroke = strokePaint.getStrokeWidth();
            }
            // The arc of |sweep| degrees must be as long as the text, so circumference =
            // textLength * 360 / |sweep| and diameter = circumference / pi. For example, 314.16
            // over 180 degrees gives 200.
            float diameter = (float) (textLength * 360f / Math.abs((float) sweepAngle) / Math.PI);
            float centerX = 1f * ((getWidth() - 1) / 2f);
            float centerY = 1f * ((getHeight() - 1) / 2f);
            // Since getWidth() - 2*centerX is 1, this places the circle's square at about width/2 -
            // diameter/2, centred horizontally.
            float x = (int) centerX + 0 + (width - centerX * 2.0f - diameter) / 2.0f;
            float y = 0 + (int) centerY;

            int startAngle = 270;
            if (sweepAngle > 0) {
                startAngle = 270;
            } else {
                startAngle = 90;

                // Lifts the square so its bottom sits just above the centre line. Height 801 and
                // diameter 200 give y = 400 + 1 - 200 - 10 = 191, then 189 after the stroke.
                y += 1f * getHeight() - centerY * 2.0f - diameter-10;
                if (strokePaint.getStrokeWidth() > 0)
                    y -= strokePaint.getStrokeWidth();
            }

            path.reset();

            Paint backgroundPaint=new Paint();
            backgroundPaint.setColor(Color.YELLOW);
            RectF backgroundRect = new RectF(x, y, x + diameter, y + diameter);
            canvas.drawRect(backgroundRect,backgroundPaint);
            RectF rect = new RectF(x, y, x + diameter, y + diameter);
            // Arc angles run clockwise from 3 o'clock, so 270 is the top and 90 the bottom.
            // Subtracting half the sweep centres the arc there, and for either sign the path, and
            // so the text, runs left to right.
            path.addArc(rect, startAngle - sweepAngle / 2, sweepAngle);

            canvas.drawTextOnPath(oneLineText, path, stroke, 0, paint);

        }
    }
}
