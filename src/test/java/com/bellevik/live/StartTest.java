/*
 * Checks the app's start-up from the splash screen under Robolectric, with AppDriver.fresh() run
 * before each test. One test follows the splash screen to the next screen and checks that the
 * saved app config and the login choices have been filled in. The other points the API host at a
 * local port where nothing listens, with the cached Retrofit client cleared, and waits for the
 * splash screen's retry button. It then puts the host and the client back.
 */
package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bellevik.live.config.Common;
import com.bellevik.live.modules.main.common.activity.LoginActivity;
import com.bellevik.live.modules.main.common.activity.SplashActivity;
import com.bellevik.live.net.ApiRetrofit;
import com.bellevik.live.utils.SharePreferenceUtil;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    @Test
    public void launcherReachesLoginAfterTheConfigCall() {
        Activity splash = AppDriver.launch(SplashActivity.class, null);
        // follow returns the activity that the splash screen starts, so the config call must have
        // finished before the splash screen moves on.
        Activity next = AppDriver.follow(splash);
        assertEquals(LoginActivity.class, next.getClass());
        assertTrue(SharePreferenceUtil.INSTANCE.getAppConfig() != null);
        assertTrue(SharePreferenceUtil.INSTANCE.getLoginAuthChoice().contains("sms"));
    }

    @Test
    public void unreachableServerWithoutSavedConfigShowsRetry() throws Exception {
        String host = Common.API_HOST;
        int closedPort;
        // Port 0 makes the system choose a free port; the socket is closed at once, so the port is
        // known but nothing listens on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The static apiRetrofit field is saved and then set to null, so the client is not reused
        // with the old host.
        Field instance = ApiRetrofit.class.getDeclaredField("apiRetrofit");
        instance.setAccessible(true);
        Object shared = instance.get(null);
        Common.API_HOST = "http://127.0.0.1:" + closedPort + "/";
        instance.set(null, null);
        try {
            SplashActivity splash = AppDriver.launch(SplashActivity.class, null);
            View retry = splash.findViewById(R.id.btn_error);
            // Waits up to 20000 ms for the retry button, which only shows once the config request
            // has failed.
            AppDriver.waitUntil(() -> retry.getVisibility() == View.VISIBLE, 20000);
            assertTrue(!splash.isFinishing());
        } finally {
            // Both the host and the saved client are restored even when an assertion fails, so
            // later tests in the same JVM still reach the real host.
            Common.API_HOST = host;
            instance.set(null, shared);
        }
    }
}
