package com.dorreto.photomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.ShapedDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture an editor saved (StickerRepository.sourceBitmap) with a greyscale copy over one side:
 * the four ShapedDraweeViews hold the picture, each masked to its side, and the side buttons show
 * one of them (imgnon none), as in the editors' own B&W panel. "blackwhite" 1 (name art, whose own
 * side overlays get no picture) offers these buttons; the other editors offered them already.
 * Done captures cardScreen for ActivityOutput.
 */
public class Activityblackandwhite extends AppCompatActivity implements View.OnClickListener {
    CardView cardScreen;
    CardView Cardbw;
    ImageView imgBg;
    ImageView imgdone;
    ShapedDraweeView imgaddl;
    ShapedDraweeView imgaddt;
    ShapedDraweeView imgaddr;
    ShapedDraweeView imgaddb;
    ImageView imgblackleft;
    ImageView imgblackright;
    ImageView imgnon;
    ImageView imgblackbottom;
    ImageView imgblacktop;

    void callonback() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackandwhite);
        ButterKnife.bind(this);
        Fresco.initialize(getApplication());

        Bitmap picture = StickerRepository.getInstance().sourceBitmap;
        imgBg.setImageBitmap(picture);
        if (getIntent().getIntExtra("blackwhite", 0) != 1) {
            Cardbw.setVisibility(View.GONE);
        }

        // Fresco loads from a Uri, so the overlays read the picture from a file; the same Uri
        // serves every save, so its cached image is dropped first.
        File file = new File(getCacheDir(), "blackwhite.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(file);
        Fresco.getImagePipeline().evictFromCache(uri);
        for (ShapedDraweeView side : new ShapedDraweeView[]{imgaddl, imgaddt, imgaddr, imgaddb}) {
            side.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
        }

        imgblackleft.setOnClickListener(this);
        imgblackright.setOnClickListener(this);
        imgblacktop.setOnClickListener(this);
        imgblackbottom.setOnClickListener(this);
        imgnon.setOnClickListener(this);
        imgdone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        switch (view.getId()) {
            case R.id.imgblackleft:
                showSide(imgaddl, filter);
                break;
            case R.id.imgblackright:
                showSide(imgaddr, filter);
                break;
            case R.id.imgblacktop:
                showSide(imgaddt, filter);
                break;
            case R.id.imgblackbottom:
                showSide(imgaddb, filter);
                break;
            case R.id.imgnon:
                showSide(null, filter);
                break;
            case R.id.imgdone:
                StickerRepository.getInstance().cacheFile = null;
                cardScreen.setDrawingCacheEnabled(true);
                StickerRepository.getInstance().sourceBitmap = Bitmap.createBitmap(cardScreen.getDrawingCache());
                startActivity(new Intent(this, ActivityOutput.class));
                finish();
                break;
        }
    }

    /** Shows only the given side overlay (none for null), in greyscale, at the picture's size. */
    private void showSide(ShapedDraweeView side, ColorMatrixColorFilter filter) {
        imgaddl.setVisibility(View.GONE);
        imgaddt.setVisibility(View.GONE);
        imgaddr.setVisibility(View.GONE);
        imgaddb.setVisibility(View.GONE);
        if (side != null) {
            side.getLayoutParams().width = imgBg.getWidth();
            side.getLayoutParams().height = imgBg.getHeight();
            side.setVisibility(View.VISIBLE);
            side.setColorFilter(filter);
        }
    }
}
