package com.dorreto.photomaker;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as a launcher would (the MAIN/LAUNCHER activity of the manifest),
 * builds each activity the app starts, as the system would, and prints which screen shows, until
 * the home screen (then -Dapp.seconds more of the app's time). Run with: mvn -q test -Dtest=LaunchApp
 * (surefire's default includes skip this name).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        AppHost.prepare();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity current = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("[launch] showing " + current.getClass().getName());
        boolean home = false;
        long extra = Long.getLong("app.seconds", 2) * 1000;
        for (long t = 0; t < 60000 && extra > 0; t += 50) {
            AppHost.run(50);
            Activity started = AppHost.next(current);
            if (started != null) {
                current = started;
                System.out.println("[launch] showing " + current.getClass().getName());
            }
            home |= current instanceof ActivityHomescreen;
            if (home)
                extra -= 50;
        }
        org.junit.Assert.assertTrue("the home screen never showed", home);
    }
}
