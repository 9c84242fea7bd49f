package com.dorreto.photomaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorreto.photomaker.Fragment.PipFrameFragment;

/**
 * Puts the picture given as "imageUri" into one of 41 frames over a blurred copy of itself
 * (PipFrameFragment in flPip). Done saves the framed picture and opens it in the sticker editor.
 */
public class Activitypipimage extends AppCompatActivity implements ShapeListAdapter.ShapeSelectListener {

    // Read by PipFrameFragment; a String, which Glide 3 loads.
    public static String selectedImage;
    // The frames' overlays, in PipFrameFragment's position order.
    public int[] frameIcons = {
            R.mipmap.f1, R.mipmap.f2, R.mipmap.f3, R.mipmap.f4, R.mipmap.f5, R.mipmap.f6, R.mipmap.f7, R.mipmap.f8, R.mipmap.f9,
            R.mipmap.f10, R.mipmap.f11, R.mipmap.f12, R.mipmap.f13, R.mipmap.f14, R.mipmap.f15, R.mipmap.f16, R.mipmap.f17, R.mipmap.f18,
            R.mipmap.f19, R.mipmap.f20, R.mipmap.f21, R.mipmap.f22, R.mipmap.f23, R.mipmap.f24, R.mipmap.f25, R.mipmap.f26, R.mipmap.f27,
            R.mipmap.f28, R.mipmap.f29, R.mipmap.f30, R.mipmap.f31, R.mipmap.f32, R.mipmap.f33, R.mipmap.f34, R.mipmap.f38, R.mipmap.f39,
            R.mipmap.f36, R.mipmap.f35, R.mipmap.f37, R.mipmap.f40, R.mipmap.f41};
    RecyclerView Rvthumbnails;
    FrameLayout flPip;
    PipFrameFragment frameFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pipimage);
        ButterKnife.bind(this);
        selectedImage = getIntent().getStringExtra("imageUri");
        Rvthumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvthumbnails.setAdapter(new ShapeListAdapter(this, frameIcons));
        onShapeSelected(0);
    }

    // A thumbnail tap shows that frame; the fragment reads its frame from "position".
    @Override
    public void onShapeSelected(int position) {
        frameFragment = new PipFrameFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        frameFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.flPip, frameFragment).commit();
    }

    void callsaveimage() {
        Uri framed = frameFragment.saveCombinedImage();
        if (framed == null) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, ActivityImageEditor1.class).putExtra("imageUri", framed.toString()));
    }

    void callonback() {
        onBackPressed();
    }
}
