/*
 * Launches the splash screen with a launcher intent and waits for the next activity it starts. It
 * then builds that activity and prints each screen's name, plus the grid's cell count when the
 * screen has the title grid.
 */
package com.lanvevel.ambulacesound;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a phone's launcher would: `mvn -B -q test -Dtest=AppLauncher`.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("Showing: " + splash.getClass().getSimpleName());
        Intent next = null;
        // Polls up to 50 times, which gives the splash screen about five seconds to start its
        // successor. Each pass idles the main looper to run posted work, sleeps a real 100 ms,
        // then checks for a started intent.
        for (int tenths = 0; next == null && tenths < 50; tenths++) {
            shadowOf(splash.getMainLooper()).idle();
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The started intent names its target only by class name, so the class is loaded by
        // reflection and narrowed to Activity before Robolectric builds it.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Showing: " + screen.getSimpleName());
        GridView grid = shown.findViewById(R.id.gridView);
        // Only a screen whose layout contains the grid prints a count; findViewById gives null
        // otherwise.
        if (grid != null) {
            System.out.println("Title screen grid: " + grid.getAdapter().getCount() + " cells");
        }
    }
}
