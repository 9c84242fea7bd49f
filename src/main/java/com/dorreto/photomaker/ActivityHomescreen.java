/*
 * Routes the home buttons. The three editor buttons start MainActivity with "ispip" 1, 2 or 3, My
 * files starts MyFileActivity, and quotes starts ActivityLifofCategory for a result that
 * onActivityResult turns into Activitycreatequotes.
 */
package com.dorreto.photomaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home: one entry a feature. Back shows the exit screen and ends the app.
 */
public class ActivityHomescreen extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen);
        findViewById(R.id.btnTextOnPhoto).setOnClickListener(this);
        findViewById(R.id.btnPip).setOnClickListener(this);
        findViewById(R.id.btnNameArt).setOnClickListener(this);
        findViewById(R.id.btnMyFiles).setOnClickListener(this);
        findViewById(R.id.btnQuotes).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the five buttons registered in onCreate reach here, each matched by its view id.
        switch (view.getId()) {
            case R.id.btnTextOnPhoto:
                startActivity(new Intent(this, MainActivity.class).putExtra("ispip", 1));
                break;
            case R.id.btnPip:
                startActivity(new Intent(this, MainActivity.class).putExtra("ispip", 2));
                break;
            case R.id.btnNameArt:
                startActivity(new Intent(this, MainActivity.class).putExtra("ispip", 3));
                break;
            case R.id.btnMyFiles:
                startActivity(new Intent(this, MyFileActivity.class));
                break;
            case R.id.btnQuotes:
                // Request code 33 must match the check in onActivityResult, or the chosen quote is
                // dropped.
                startActivityForResult(new Intent(this, ActivityLifofCategory.class), 33);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The exit screen is started before finishAffinity, which finishes this activity and any
        // below it in the task that share its affinity.
        startActivity(new Intent(this, Exitscreen.class));
        finishAffinity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, without RESULT_OK, starts nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 33: the quote chosen in ActivityLifofCategory goes into a quote picture.
        if (requestCode == 33 && resultCode == RESULT_OK)
            startActivity(new Intent(this, Activitycreatequotes.class).putExtra("quotes", data.getStringExtra("quotes")));
    }
}
