/*
 * Shows the splash layout with rSeekLayout hidden, then opens ActivityHomescreen after two
 * seconds.
 */
package com.dorreto.photomaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SplashOther extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashlayout);
        RelativeLayout rSeekLayout = findViewById(R.id.rSeekLayout);
        rSeekLayout.setVisibility(View.GONE);
        // The Handler uses the main thread's looper, because it is created in onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(SplashOther.this, ActivityHomescreen.class));
                // Finishing removes the splash from the back stack, so back from the home screen
                // does not return here.
                finish();
            }
        }, 2000);

    }
}
