package com.dorreto.photomaker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home: one entry a feature. Back shows the exit screen and ends the app.
 */
public class ActivityHomescreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen);
        findViewById(R.id.btnMyFiles).setOnClickListener(v -> startActivity(new Intent(this, MyFileActivity.class)));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exitscreen.class));
        finishAffinity();
    }
}
