/*
 * Drawing screen that hosts PaintView and a toolbar of undo, redo, color, style, erase and clear
 * buttons. Two bottom panels slide in and out: a horizontal color list and a style list of normal,
 * blur and emboss. A toolbar tap goes through highlightButton, which dims every button, hides both
 * panels and lights the tapped one; the style choices only change the alpha of their own group. On
 * done, if anything is drawn, the screen snapshots the canvas container into
 * StickerRepository.resultBitmap and returns RESULT_OK; otherwise it just finishes.
 */
package com.dorreto.photomaker.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreto.photomaker.R;
import com.dorreto.photomaker.o.StickerRepository;

public class TestActivity extends AppCompatActivity implements ColorAdapter.ColorSelectListener  {
    private PaintView paintView;
    private RelativeLayout canvasContainer;
    /**
     * Static flag written by PaintView.updateHasStrokes and read by the done button.
     */
    public static Boolean hasDrawing = false;
    private Boolean touched;
    /**
     * Palette shown by ColorAdapter; the adapter position picked indexes straight into this array.
     */
    public static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF641E16, 0xFFA93226, 0xFFD98880, 0xFF4A235A,
            0xFF154360, 0xFF2471A3, 0xFFA9CCE3, 0xFF145A32, 0xFF229954, 0xFF7DCEA0,
            0xFF7D6608, 0xFFD4AC0D, 0xFFF9E79F, 0xFF6E2C00, 0xFFBA4A00, 0xFFEDBB99,
            0xFF1B2631, 0xFF2E4053, 0xFFAEB6BF, 0xFF000000, 0xFF0000FF, 0xFF00FF00,
            0xFFFF0000, 0xFFFFFF00, 0xFF00FFFF, 0xFFFF00FF, 0xFF404040, 0xFF808080,
            0xFF8080FF, 0xFF80FF80, 0xFFFF8080, 0xFFFFFF80, 0xFF80FFFF, 0xFFFF80FF,
            0xFFE91E63, 0xFFF44336, 0xFFFF5722, 0xFFFF9800, 0xFFFFC107, 0xFF7D3C98,
            0xFFFFEB3B, 0xFFCDDC39, 0xFF8BC34A, 0xFF4CAF50, 0xFF009688, 0xFF00BCD4,
            0xFF03A9F4, 0xFF2196F3, 0xFF3F51B5, 0xFF673AB7, 0xFF9C27B0, 0xFFAD1457,
            0xFFC62828, 0xFFD84315, 0xFFEF6C00, 0xFFFF8F00, 0xFFF9A825, 0xFF9E9D24,
            0xFF558B2F, 0xFF2E7D32, 0xFF00695C, 0xFF00838F, 0xFF0277BD, 0xFF1565C0,
            0xFF283593, 0xFF4527A0, 0xFF6A1B9A, 0xFF000080, 0xFF008000, 0xFFD2B4DE,
            0xFF800000, 0xFF800080, 0xFF808000, 0xFF008080, 0xFF808080, 0xFF404040,
            0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFFFF00FF, 0xFFFFFF00, 0xFF00FFFF

    };
    /**
     * Only compared in onCreate to light the normal style button at start.
     */
    private int selectedMode = 1;
    RecyclerView colorList;
    ImageView downArrow;
    LinearLayout undoButton;
    LinearLayout redoButton;
    LinearLayout colorButton;
    LinearLayout styleButton;
    LinearLayout eraseButton;
    LinearLayout clearButton;
    LinearLayout normalButton;
    LinearLayout blurButton;
    LinearLayout embossButton;
    LinearLayout styleList;
    /**
     * Dims all nine buttons to 40% alpha and hides both panels and the down arrow before lighting
     * the given button, so only one toolbar button looks active.
     */
    private void highlightButton(LinearLayout button) {
        undoButton.setAlpha(0.4f);
        redoButton.setAlpha(0.4f);
        colorButton.setAlpha(0.4f);
        eraseButton.setAlpha(0.4f);
        clearButton.setAlpha(0.4f);
        styleButton.setAlpha(0.4f);
        normalButton.setAlpha(0.4f);
        blurButton.setAlpha(0.4f);
        embossButton.setAlpha(0.4f);
        colorList.setVisibility(View.GONE);
        styleList.setVisibility(View.GONE);
        downArrow.setVisibility(View.GONE);

         button.setAlpha(1.0f);


    }


    @Override
    public void onColorSelected(int position) {


      // position must be from 0 to COLORS.length - 1, and the color applies only to strokes
      // started after this call.
      paintView.setColor(COLORS[position]);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main);
        canvasContainer = findViewById(R.id.rr);
        paintView = (PaintView) findViewById(R.id.paintview);
        styleList=findViewById(R.id.stylelist);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // onDraw uses the bitmap this creates, so this must happen before PaintView first draws;
        // onCreate runs before the first layout and draw.
        paintView.setupCanvas(metrics);

        colorList= (RecyclerView) findViewById(R.id.gradientRecyclerView);
        downArrow= (ImageView) findViewById(R.id.imgdown);
        undoButton=(LinearLayout)findViewById(R.id.undo);
        redoButton=(LinearLayout)findViewById(R.id.redu);
        colorButton = (LinearLayout) findViewById(R.id.color);
        blurButton = (LinearLayout) findViewById(R.id.blur);

        clearButton = (LinearLayout) findViewById(R.id.clear);
        eraseButton = (LinearLayout) findViewById(R.id.erase);
        normalButton = (LinearLayout) findViewById(R.id.normal);
        embossButton = (LinearLayout) findViewById(R.id.emboss);
        styleButton = (LinearLayout) findViewById(R.id.style);

      // The screen opens with the style panel showing and normal highlighted, which matches
      // PaintView's default mode, where all mode flags are false.
      highlightButton(styleButton);
      styleList.setVisibility(View.VISIBLE);
      downArrow.setVisibility(View.VISIBLE);

      if (selectedMode == 1) {
            normalButton.setAlpha(1.0f);
            blurButton.setAlpha(0.4f);
            embossButton.setAlpha(0.4f);
        }



        // Returning false leaves the event unconsumed, so PaintView.onTouchEvent still receives it
        // and draws.
        paintView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched = false;
                return false;
            }
        });
        ImageView doneButton = (ImageView) findViewById(R.id.imgdone);
        ImageView backButton = (ImageView) findViewById(R.id.Imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });

        styleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both panels are hidden before the visibility check, so the check sees GONE and
                // the style panel slides up.
                highlightButton(styleButton);
                colorList.setVisibility(View.GONE);
                styleList.setVisibility(View.GONE);

                if (styleList.getVisibility() != View.VISIBLE) {
                    slideUp(styleList);
                } else {
                    slideDown(styleList);
                }

            }
        });
        // The color list scrolls horizontally, and setHasFixedSize tells RecyclerView its size
        // does not change with its content.
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setHasFixedSize(true);

        colorList.setAdapter(new ColorAdapter(this, COLORS));


        // Hides the arrow and slides down whichever panel is open, checking the color list first.
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downArrow.setVisibility(View.GONE);
                if (colorList.getVisibility() == View.VISIBLE) {
                    slideDown(colorList);
                } else if (styleList.getVisibility() == View.VISIBLE) {
                    slideDown(styleList);
                }

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Refreshes the static flag from the current stroke count before it is read.
              paintView.updateHasStrokes();
                if (hasDrawing) {
                    // The container's drawing cache is copied into a new bitmap and left on the
                    // repository singleton for the calling screen to pick up.
                    canvasContainer.setDrawingCacheEnabled(true);
                    StickerRepository.getInstance().resultBitmap = Bitmap.createBitmap(canvasContainer.getDrawingCache());

                    // When setResult is not called, the caller receives RESULT_CANCELED, so an
                    // empty canvas reads as a cancel.
                    setResult(Activity.RESULT_OK,new Intent());

                }
              finish();
            }
        });
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightButton(colorButton);
                colorList.setVisibility(View.GONE);
                styleList.setVisibility(View.GONE);

                if (colorList.getVisibility() != View.VISIBLE) {
                    slideUp(colorList);
                } else {
                    slideDown(colorList);
                }


            }
        });


        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightButton(eraseButton);

                // Erase mode stays active until a style button or clear is tapped.
                paintView.setEraseMode();

            }
        });

        normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style buttons skip highlightButton, so the style panel stays open and only
                // the three style buttons change alpha.
                normalButton.setAlpha(1.0f);
                blurButton.setAlpha(0.4f);
                embossButton.setAlpha(0.4f);
                paintView.setNormalMode();
            }
        });
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.setBlurMode();
                blurButton.setAlpha(1.0f);
                normalButton.setAlpha(0.4f);
                embossButton.setAlpha(0.4f);
            }
        });
        embossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.setEmbossMode();
                embossButton.setAlpha(1.0f);
                blurButton.setAlpha(0.4f);
                normalButton.setAlpha(0.4f);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightButton(clearButton);
              // Clearing also empties the redo history and resets PaintView to normal mode.
              paintView.clearStrokes();
            }
        });

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightButton(undoButton);
              paintView.undo();
            }
        });

        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightButton(redoButton);
                paintView.redo();
            }

        });
    }


    /**
     * Undo and redo that take a MenuItem; unlike the toolbar buttons, they leave button
     * highlighting unchanged.
     */
    public void undoclick(MenuItem item) {
      paintView.undo();
    }
    public void redoclick(MenuItem item) {
      paintView.redo();


    }



    /**
     * The view is made visible before the animation starts so it can be seen sliding in; the down
     * arrow appears only after the animation ends.
     */
    public void slideUp(View view){
        view.setVisibility(View.VISIBLE);
        Animation animate = AnimationUtils.loadAnimation(this,R.anim.bottom_up);
        view.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                downArrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * The arrow hides at once, but the view is set GONE only when the animation ends; hiding it
     * earlier would cut the slide-out short.
     */
    public void slideDown(View view){
      downArrow.setVisibility(View.GONE);
      Animation animate = AnimationUtils.loadAnimation(this,R.anim.bottom_down);
      view.startAnimation(animate);
      animate.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });



    }


}
