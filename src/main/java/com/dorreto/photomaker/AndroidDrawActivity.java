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
        // This holds the raw progress until the first change, when the converted negative angle
        // replaces it.
        angle = curvSeekBar.getProgress();
        container = (LinearLayout) findViewById(R.id.tcl_llMainFrame);
        arcView = new CurvedTextView(this);
        arcView.initPaint();
        container.addView(arcView);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Maps progress to a negative sweep: progress 300 gives -60, and progress 360 gives 0.
        angle = -(360 - seekBar.getProgress());


        // Angles from 0 to -8 become -8, so the sweep never reaches zero, which would divide by
        // zero below.
        if (angle <= 0 && angle >= -8)
            angle = -8;


        // Removing and re-adding the view makes it draw again with the new angle.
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
            float radius=getWidth() * 1f;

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

            String text2 = text.replace("\n", " ");
            int angle = AndroidDrawActivity.this.angle;
            // the clamp is decided on the angle before the offset is added
            int sweepAngle = angle + 6;
            if (angle >= 360)
                sweepAngle = 359;
            else if (angle <= -360)
                sweepAngle = -359;

            float letterSpacing = 20f / (text2.length() - 1);
            float letterSpacing2 = paint.measureText(text2) + (text2.length() - 1) * letterSpacing;
            float stroke = 0;
            if (strokePaint.getStrokeWidth() > 0) {
                letterSpacing2 += strokePaint.getStrokeWidth() * 2;
                stroke = strokePaint.getStrokeWidth();
            }
            // This is the diameter of the circle whose arc of |sweepAngle| degrees equals the text
            // length: 314 px over 90 degrees gives a circumference of 1256 and a diameter of about
            // 400.
            float angle2 = (float) (letterSpacing2 * 360f / Math.abs((float) sweepAngle) / Math.PI);
            float x2 = 1f * ((getWidth() - 1) / 2f);
            float y2 = 1f * ((getHeight() - 1) / 2f);
            // Since getWidth() - 2*x2 is 1, this places the circle's square at about width/2 -
            // diameter/2, centred horizontally.
            float x = (int) x2 + 0 + (radius - x2 * 2.0f - angle2) / 2.0f;
            float y = 0 + (int) y2;

            int startAngle = 270;
            if (sweepAngle > 0) {
                startAngle = 270;
            } else {
                startAngle = 90;

                // For a negative sweep the circle moves up so its bottom sits near the vertical
                // centre, and the text runs along the lower arc at 90 degrees.
                y += 1f * getHeight() - y2 * 2.0f - angle2-10;
                if (strokePaint.getStrokeWidth() > 0)
                    y -= strokePaint.getStrokeWidth();
            }

            path.reset();

            Paint color=new Paint();
            color.setColor(Color.YELLOW);
            RectF rect2 = new RectF(x, y, x + angle2, y + angle2);
            canvas.drawRect(rect2,color);
            RectF rect = new RectF(x, y, x + angle2, y + angle2);
            // The arc is centred on startAngle; a negative sweep runs counter-clockwise, so text
            // on the bottom arc still reads left to right.
            path.addArc(rect, startAngle - sweepAngle / 2, sweepAngle);

            canvas.drawTextOnPath(text2, path, stroke, 0, paint);

        }
    }
}
