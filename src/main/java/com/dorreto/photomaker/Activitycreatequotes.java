/*
 * Shows a quote passed in by intent over a background image and offers three actions. The user can
 * share the quote as plain text, pick a gallery image that is cropped square and shown behind the
 * quote, or capture the whole layout as a bitmap and move on to ActivityOutput. Picking takes two
 * hops: the gallery result starts a crop, and the crop result comes back through onActivityResult
 * into imgbg. The capture travels through the StickerRepository singleton, not through intent
 * extras.
 */
package com.dorreto.photomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.dorreto.photomaker.o.StickerRepository;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;

public class Activitycreatequotes extends AppCompatActivity {
    Button btnShareText;
    TextView tvlbl;
    ImageView imgbg;

    CardView Cardcamera;
    Button btnShareImage;
    RelativeLayout screen;

    /**
     * Called by the binding's debounced click listener on the back view.
     */
    void callonback(){
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);

            // Every crop writes to the same destination.jpg, so both Glide caches are skipped.
            // Otherwise a second crop could show the earlier image from cache.
            Glide.with(Activitycreatequotes.this).load(resultUri).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(imgbg);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Please Don't Select Corrupted Image", Toast.LENGTH_LONG).show();
            UCrop.getError(data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createquotes);
        // Fills the view fields and the back listener through Activitycreatequotes_ViewBinding;
        // every field used below is null until this runs.
        ButterKnife.bind(this);

        // Without a "quotes" extra, getStringExtra returns null and the label shows empty text.
        tvlbl.setText(getIntent().getStringExtra("quotes"));

        btnShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier cache file in the shared repository before the new capture is
                // stored.
                StickerRepository.getInstance().cacheFile = null;
                // The drawing cache must be enabled, or getDrawingCache does not build the
                // rendered layout.
                screen.setDrawingCacheEnabled(true);
                StickerRepository.getInstance().sourceBitmap = Bitmap.createBitmap(screen.getDrawingCache());
                startActivity(new Intent(Activitycreatequotes.this, ActivityOutput.class));
                // Finishing here means going back from the output screen does not return to this
                // one.
                finish();
            }
        });

        btnShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, tvlbl.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share text"));
            }
        });

        Cardcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RxImagePicker.with(Activitycreatequotes.this).requestImage(Sources.GALLERY).subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) {

                        try {
                            // Crops the chosen image to a fixed 1:1 ratio. uCrop reports back
                            // through onActivityResult with UCrop.REQUEST_CROP.
                            UCrop.of(uri,
                                    Uri.fromFile(new File(getCacheDir(), "destination.jpg")))
                                    .withAspectRatio(1, 1).start(Activitycreatequotes.this);

                        }catch (final Exception e) {
                            // A failure to start the crop is only printed; the user sees nothing,
                            // and imgbg keeps its current image.
                            try {

                                e.printStackTrace();
                            }catch (final Exception e1){
                                e1.printStackTrace();
                            }


                        }

                    }
                });
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
