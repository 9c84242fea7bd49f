/* Stand-in for mlsdev RxImagePicker (not served): the screen-less activity that starts the
   device's picker (ACTION_GET_CONTENT image/*) or camera (ACTION_IMAGE_CAPTURE into a new
   MediaStore entry) for result and passes the answer on to RxImagePicker. */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class ImagePickActivity extends Activity {
    static final String SOURCE = "source";
    private static final int REQUEST_IMAGE = 1;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            return;
        }
        Intent intent;
        if (Sources.CAMERA.name().equals(getIntent().getStringExtra(SOURCE))) {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri picked = null;
        if (resultCode == RESULT_OK)
            picked = cameraUri != null ? cameraUri : data.getData();
        RxImagePicker.onImagePicked(picked);
        finish();
    }
}
