/*
 * Checks that the ad splash screen ends on the home screen in three cases: normal settings, the
 * app-open quick start, and missing or unreadable settings. One test points the settings store at
 * a temporary directory through the firestore.dir system property. tearDown clears that property
 * so later tests read the default store.
 */
package com.dorreto.photomaker;

import android.app.Activity;

import com.dorreto.photomaker.ads.MyApplication;
import com.dorreto.photomaker.ads.Splashscreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    @After
    public void tearDown() {
        System.clearProperty("firestore.dir");
    }

    @Test
    public void startReadsTheSettingsAndOpensHome() {
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // runUntil is given up to 12000 ms to reach ActivityHomescreen from the splash, and
        // returns the screen it reached.
        Activity shown = AppHost.runUntil(splash, ActivityHomescreen.class, 12000);

        assertTrue(shown instanceof ActivityHomescreen);
        assertTrue(splash.isFinishing());
        // These values come from the settings read during the splash; the counter is kept as the
        // string 30, not a number.
        assertEquals("admob-interstitial-unit", MyApplication.getInstance().getAppDetailDorreTo().getAdmobinter());
        assertEquals("30", MyApplication.getInstance().getAppDetailDorreTo().getCounter());
    }

    @Test
    public void afterAnAppOpenAdTheQuickStartOpensHomeOnce() {
        // Setting Appooen in MyAdsPrefs before start takes the quick path, which must open home
        // within the 2100 ms run.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAdsPrefs", 0).edit().putBoolean("Appooen", true).commit();
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        AppHost.run(2100);

        assertTrue(AppHost.next(splash) instanceof ActivityHomescreen);
        // After home, the splash starts nothing more, so home opens only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingOrFailedSettingsStillReachHome() throws Exception {
        // An empty temporary store holds no settings document, and the splash must still reach
        // home.
        File store = Files.createTempDirectory("firestore").toFile();
        System.setProperty("firestore.dir", store.getPath());
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertTrue(AppHost.runUntil(splash, ActivityHomescreen.class, 12000) instanceof ActivityHomescreen);

        // A document whose content is not JSON must also lead to home, and getAdmobadstatus then
        // reads 2.
        File document = new File(store, "tbltextonphoto/4eiuLAFrjFzLlfjrRh1f.json");
        document.getParentFile().mkdirs();
        Files.write(document.toPath(), "not json".getBytes());
        splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertTrue(AppHost.runUntil(splash, ActivityHomescreen.class, 12000) instanceof ActivityHomescreen);
        assertEquals("2", MyApplication.getInstance().getAppDetailDorreTo().getAdmobadstatus());
    }
}
