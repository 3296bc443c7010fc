package com.bellevik.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Intent;

import com.bellevik.live.modules.activity.ScreenLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen brought back from the left-out folders is declared and opens with its own layout. */
@RunWith(RobolectricTestRunner.class)
public class LeftOutTest {

    @Test
    public void screenLiveActivityIsDeclaredAndOpens() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, ScreenLiveActivity.class);
        assertNotNull(app.getPackageManager().getActivityInfo(name, 0));
        AppDriver.fresh();
        ScreenLiveActivity screen = AppDriver.launch(ScreenLiveActivity.class, new Intent().setComponent(name));
        assertFalse(screen.isFinishing());
    }
}
