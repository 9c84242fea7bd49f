/*
 * Checks StickerRepository's two catalog loads and the sticker picker screen that shows one of
 * them, against the server under BASE. loadWallpapers and loadStickers fill the static lists
 * wallpaperCategories and stickerCategories and then call back with a hasError flag. setUp empties
 * both lists so each test starts unloaded, because a loaded catalog answers at once. Other test
 * classes call waitFor and pickMissingSticker for slow image loads and failed sticker downloads.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorreto.photomaker.n.Category;
import com.dorreto.photomaker.o.StickerRepository;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {
    /**
     * Every URL the tests expect starts with this root, followed by sticker/ or wallpaper/, a
     * category and a file.
     */
    static final String BASE = "http://photoapi.example/text-on-photo/";

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // The lists are static and outlive a test; left filled, an earlier load would answer at
        // once and skip the network path.
        StickerRepository.stickerCategories.clear();
        StickerRepository.wallpaperCategories.clear();
    }

    /** Answers an editor's sticker pick with a sticker the server lacks: the download fails, is reported, and the editor settles. */
    static void pickMissingSticker(Activity editor) {
        // The loading dialog must close and the toast must start with Download error:; the final
        // 2500 ms run lets the editor settle before callers check its stickers.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("stickerurl", BASE + "sticker/stars/missing.png"));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        AppHost.run(2500);
    }

    /** Lets the app run until the condition holds (network and image loads take real time). */
    static void waitFor(BooleanSupplier condition) {
        // Steps of 50 ms up to 120000 ms give a condition at most 2400 steps, two minutes of app
        // time; the final assert fails the test if it still does not hold.
        for (int t = 0; t < 120000 && !condition.getAsBoolean(); t += 50)
            AppHost.run(50);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pickerShowsTheServersStickersInTabsAndReturnsTheTappedOne() {
        // A plain Activity takes the editor's place, so the picker's result can be read from the
        // shadows.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        editor.startActivityForResult(new Intent(editor, ActivityStickerCategory.class), 99);
        Activity picker = AppHost.next(editor);
        // The picker shows a loading dialog first and hides it once the pager has its adapter.
        assertNotNull(ShadowDialog.getLatestDialog());
        ViewPager pager = picker.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Three categories become three tabs, titled by category name, with hearts second.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("hearts", pager.getAdapter().getPageTitle(1));

        RecyclerView grid = picker.findViewById(R.id.Rvthumbnails);
        // The grid belongs to the first tab, so its item 1 returns the second diamonds sticker.
        assertEquals(3, grid.getChildCount());
        View item = grid.getChildAt(1);
        // Each item shows a progress bar until its image arrives, and the click waits for that so
        // the image can be checked first.
        waitFor(() -> item.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) item.findViewById(R.id.imgShape)).getDrawable());
        item.findViewById(R.id.imgShape).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(BASE + "sticker/diamonds/2.png", shadowOf(picker).getResultIntent().getStringExtra("stickerurl"));

        // Opened again, it shows the catalog already loaded at once.
        picker = Robolectric.buildActivity(ActivityStickerCategory.class, new Intent()).setup().get();
        assertEquals(3, ((ViewPager) picker.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void repositoryReadsBothCatalogsOfTheServer() throws Exception {
        // A one-slot Boolean array lets the lambda record the callback's value, and null means it
        // has not answered yet.
        Boolean[] error = new Boolean[1];
        StickerRepository.loadWallpapers(hasError -> error[0] = hasError);
        waitFor(() -> error[0] != null);
        assertFalse(error[0]);
        assertEquals(4, StickerRepository.wallpaperCategories.size());
        // Category 2 is abstract and flagged new with 1, while category 0 is not; itemsJson is
        // JSON array text whose items each carry a url.
        Category abstracts = (Category) StickerRepository.wallpaperCategories.get(2);
        assertEquals("abstract", abstracts.getCategory());
        assertEquals("1", abstracts.getNewFlag());
        assertEquals("0", ((Category) StickerRepository.wallpaperCategories.get(0)).getNewFlag());
        assertEquals(BASE + "wallpaper/abstract/3.png", new JSONArray(abstracts.itemsJson).getJSONObject(2).getString("url"));

        error[0] = null;
        StickerRepository.loadStickers(hasError -> error[0] = hasError);
        waitFor(() -> error[0] != null);
        assertFalse(error[0]);
        assertEquals("stars", StickerRepository.stickerCategories.get(2).getCategory());
        assertEquals(BASE + "sticker/stars/1.png", new JSONArray(StickerRepository.stickerCategories.get(2).itemsJson).getJSONObject(0).getString("url"));
    }

    @Test
    public void unreachableServerReportsAnErrorAndThePickerStillClosesItsOverlay() throws Exception {
        // The app's requests go through a proxy port where nothing listens: the server cannot be reached.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // Both properties are cleared in finally so later tests reach the server directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // A kept-alive connection to the server from an earlier test would not go through the proxy.
        ((okhttp3.OkHttpClient) com.dorreto.photomaker.h.ApiClient.getClient().callFactory()).connectionPool().evictAll();
        try {
            Boolean[] error = new Boolean[1];
            StickerRepository.loadWallpapers(hasError -> error[0] = hasError);
            waitFor(() -> error[0] != null);
            // Even with the load failing, the picker must hide its dialog, set no adapter, and
            // leave the sticker list empty.
            assertTrue(error[0]);

            Activity picker = Robolectric.buildActivity(ActivityStickerCategory.class, new Intent()).setup().get();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(((ViewPager) picker.findViewById(R.id.viewPager)).getAdapter());
            assertTrue(StickerRepository.stickerCategories.isEmpty());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void catalogsLoadedTogetherEachAnswerTheirOwnCallerAndALoadedOneAnswersAtOnce() {
        Boolean[] wallpapers = new Boolean[1];
        Boolean[] stickers = new Boolean[1];
        // Both loads run at the same time, and each callback must fill only its own slot.
        StickerRepository.loadWallpapers(hasError -> wallpapers[0] = hasError);
        StickerRepository.loadStickers(hasError -> stickers[0] = hasError);
        waitFor(() -> wallpapers[0] != null && stickers[0] != null);
        assertFalse(wallpapers[0]);
        assertFalse(stickers[0]);

        wallpapers[0] = null;
        stickers[0] = null;
        // Once loaded, each call answers false before returning, so the checks follow with no
        // waitFor.
        StickerRepository.loadWallpapers(hasError -> wallpapers[0] = hasError);
        StickerRepository.loadStickers(hasError -> stickers[0] = hasError);
        assertEquals(Boolean.FALSE, wallpapers[0]);
        assertEquals(Boolean.FALSE, stickers[0]);
        assertEquals(4, StickerRepository.wallpaperCategories.size());
    }

    @Test
    public void theApiKeyAndTheCatalogStayOutOfTheLog() {
        List<String> logged = new ArrayList<>();
        // The handler records every message logged under okhttp3.OkHttpClient while the load runs.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Logger.getLogger returns the shared logger of that name, so the handler is removed in
        // finally; otherwise it would keep collecting during later tests.
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(handler);
        try {
            Boolean[] error = new Boolean[1];
            StickerRepository.loadStickers(hasError -> error[0] = hasError);
            waitFor(() -> error[0] != null);
            assertFalse(error[0]);
            for (String line : logged)
                assertFalse(line, line.contains("YOUR_STICKER_API_KEY") || line.contains("sticker/stars/1.png"));
        } finally {
            okhttp.removeHandler(handler);
        }
    }
}
