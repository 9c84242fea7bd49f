/*
 * Each test starts one screen with Robolectric and then either advances the app clock with
 * AppHost.run to bracket a delay, or fakes a lost network through the connectivity shadow. It then
 * checks which screen was started next and whether the first screen is finishing.
 */
package com.dorreto.photomaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.dorreto.photomaker.ads.InternetConnection;
import com.dorreto.photomaker.ads.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the host or home start directly: the other splash, the exit screen, home's back, the curved text. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void otherSplashOpensHomeAfterTwoSeconds() {
        Activity splash = Robolectric.buildActivity(SplashOther.class).setup().get();
        // 1900 ms falls before the two-second delay and 2100 ms after it, so the start of home is
        // pinned between the two.
        AppHost.run(1900);
        assertFalse(splash.isFinishing());
        AppHost.run(200);
        assertTrue(AppHost.next(splash) instanceof ActivityHomescreen);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backFromHomeShowsTheExitScreenWhichClosesItself() {
        Activity home = Robolectric.buildActivity(ActivityHomescreen.class).setup().get();
        // Back finishes home at once and starts Exitscreen, which must close itself within 1600
        // ms.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Activity exit = AppHost.next(home);
        assertTrue(exit instanceof Exitscreen);
        AppHost.run(1600);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void curvedTextRedrawsWithTheSeekBar() {
        AndroidDrawActivity draw = Robolectric.buildActivity(AndroidDrawActivity.class).setup().get();
        SeekBar seekBar = draw.findViewById(R.id.seekBar);
        // angle follows each progress change; after two redraws the frame still has one child, so
        // a redraw replaces the curved text rather than adding another.
        seekBar.setProgress(200);
        assertEquals(-160, draw.angle);
        seekBar.setProgress(356);
        assertEquals(-8, draw.angle);
        LinearLayout container = draw.findViewById(R.id.tcl_llMainFrame);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void lostConnectionShowsTheNoticeUntilClosed() {
        MyApplication.getInstance().initializeOpenAd();
        Activity home = Robolectric.buildActivity(ActivityHomescreen.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network is set to disconnected before the broadcast, so a receiver
        // that asks the manager also sees no connection.
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(lost);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", lost));
        // the ping runs on its own thread
        StickerPickerTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity notice = AppHost.next(home);
        assertTrue(notice instanceof InternetConnection);

        // Closing the notice only finishes it; home stays as it was.
        notice.findViewById(R.id.btnclose).performClick();
        assertTrue(notice.isFinishing());
    }
}
