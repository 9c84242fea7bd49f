package com.dorreto.photomaker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.AssetCatalog;

/**
 * Sticker picker, started for result by the editors: one tab a sticker category of the content API,
 * each a grid of its stickers. A tap returns RESULT_OK with the sticker's URL as "stickerurl".
 */
public class ActivityStickerCategory extends AppCompatActivity implements StickerListAdapter.StickerCallback {
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_category);
        viewPager = findViewById(R.id.viewPager);

        // The catalog is fetched once a run; later opens show the list already loaded.
        if (StickerRepository.stickerCategories.size() == 0) {
            AssetCatalog.getInstance().show(this);
            StickerRepository.loadStickers(new StickerRepository.LoadCallback() {
                @Override
                public void onLoaded(boolean hasError) {
                    AssetCatalog.getInstance().dismiss();
                    if (!hasError)
                        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
                }
            });
        } else {
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        }
    }

    @Override
    public void onItemSelected(String url) {
        setResult(RESULT_OK, new Intent().putExtra("stickerurl", url));
        finish();
    }
}
