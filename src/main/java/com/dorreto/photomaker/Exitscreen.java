/*
 * Shows the exit layout briefly, then closes itself 1500 ms later through a Handler on the main
 * thread's looper.
 */
package com.dorreto.photomaker;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Exitscreen  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitlayout);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                finish();
            }
        }, 1500);
    }
}
