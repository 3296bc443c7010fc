package com.bellevik.live;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the server replacement on this machine, then the manifest's launcher activity through the
 * Application class, following each screen it opens. Each screen is printed and saved as a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.bellevik.live");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = AppDriver.launch(launcher, launch);
        for (int i = 1; ; i++) {
            System.out.println("screen " + i + ": " + screen.getClass().getName());
            AppDriver.screenshot(screen, i + "-" + screen.getClass().getSimpleName());
            try {
                screen = AppDriver.follow(screen);
            } catch (AssertionError end) {
                System.out.println("the app stays on " + screen.getClass().getSimpleName());
                return;
            }
        }
    }
}
