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
        findViewById(R.id.btnTextOnPhoto).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class).putExtra("ispip", 1)));
        findViewById(R.id.btnPip).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class).putExtra("ispip", 2)));
        findViewById(R.id.btnNameArt).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class).putExtra("ispip", 3)));
        findViewById(R.id.btnMyFiles).setOnClickListener(v -> startActivity(new Intent(this, MyFileActivity.class)));
        findViewById(R.id.btnQuotes).setOnClickListener(v -> startActivityForResult(new Intent(this, ActivityLifofCategory.class), 33));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exitscreen.class));
        finishAffinity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33: the quote chosen in ActivityLifofCategory goes into a quote picture.
        if (requestCode == 33 && resultCode == RESULT_OK)
            startActivity(new Intent(this, Activitycreatequotes.class).putExtra("quotes", data.getStringExtra("quotes")));
    }
}
