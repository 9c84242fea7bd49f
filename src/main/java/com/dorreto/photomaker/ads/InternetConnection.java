/*
 * One screen with a close button; tapping it finishes the activity and returns to the screen
 * beneath it.
 */
package com.dorreto.photomaker.ads;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreto.photomaker.R;

/**
 * Shown when the connection is lost; closes when the user asks.
 */
public class InternetConnection extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        // Back keeps its default behaviour, since onBackPressed is not overridden.
        findViewById(R.id.btnclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
