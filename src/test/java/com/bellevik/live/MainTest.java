/*
 * Exercises what comes after login: tab switching driven by EventBus ClickEvents, the unread
 * badge, the onboarding guide, deep links through AppLinkActivity, push notifications through
 * PushDisposeActivity, logout and a rejected session. Each test reaches its screen from the start,
 * most through LoginTest.smsLogin. loginToMain uses the seeded number 13800000001, whose account
 * has already done the guide, while the guide test uses a new number so the guide appears. The
 * guide test calls AppDriver.fresh() a second time to log in again with the same number.
 */
package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.modules.main.common.activity.AppLinkActivity;
import com.bellevik.live.modules.main.common.activity.GuideActivity;
import com.bellevik.live.modules.main.common.activity.LoginActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.common.activity.SplashActivity;
import com.bellevik.live.modules.main.common.activity.WebViewActivity;
import com.bellevik.live.modules.main.me.fragment.MeFragment;
import com.bellevik.live.modules.main.push.PushDisposeActivity;
import com.bellevik.live.modules.main.table.CourseTableFragment;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.bellevik.live.utils.UserManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen, the guide, deep links and the end of a session, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** A seeded user who has done the guide logs in by SMS and lands on the main screen. */
    static MainActivity loginToMain() {
        // If this account still needed the guide, smsLogin would return GuideActivity and this
        // assertion would fail.
        Activity next = LoginTest.smsLogin("13800000001");
        assertEquals(MainActivity.class, next.getClass());
        return (MainActivity) next;
    }

    @Test
    public void mainScreenSwitchesTabsOnEventsAndShowsTheUnreadBadge() {
        // A notification tapped while nobody is logged in is queued, and the app starts.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushDisposeActivity.class);
        // The payload is JSON whose content field is itself a JSON string, hence the doubled
        // escaping; it describes a URL notice that opens a web page.
        push.putExtra("payload", "{\"msgId\":\"m1\",\"msgType\":\"APP_URL_NOTICE\","
                + "\"content\":\"{\\\"locationType\\\":0,\\\"locationUrl\\\":\\\"http://127.0.0.1/notice\\\"}\"}");
        Activity splash = AppDriver.follow(AppDriver.launch(PushDisposeActivity.class, push));
        // The message waits in the shared queue until someone logs in; the smsLogin below must
        // drain it and start WebViewActivity.
        assertEquals(1, PushDisposeActivity.Companion.getExecuteMsgQueue().size());
        Activity main = LoginTest.smsLogin((LoginActivity) AppDriver.follow(splash), "13800000001");
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(PushDisposeActivity.Companion.getExecuteMsgQueue().isEmpty());
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        BottomNavigationView tabs = main.findViewById(R.id.navigation_bottom);
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());

        // The third argument 4 selects the me tab, as the wait below shows; SELECT_COURSE_TABLE is
        // sent with no index.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_HOME_PAGE, null, 4));
        AppDriver.waitUntil(() -> ((MainActivity) main).currentFragment() instanceof MeFragment, 5000);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_COURSE_TABLE, null, null));
        AppDriver.waitUntil(() -> ((MainActivity) main).currentFragment() instanceof CourseTableFragment, 5000);
        assertEquals(R.id.tab_course_table, tabs.getSelectedItemId());

        // A stored count of 120 is read back as badge number 99, so the badge shows a capped
        // figure; a count of 0 must remove the badge entirely.
        SharePreferenceUtil.INSTANCE.initUnreadMsgCount(120);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MSG_COUNT_UPDATE, null, null));
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) != null, 5000);
        assertEquals(99, tabs.getBadge(R.id.tab_message).getNumber());
        SharePreferenceUtil.INSTANCE.initUnreadMsgCount(0);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MSG_COUNT_UPDATE, null, null));
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) == null, 5000);
    }

    /** A tapped notification whose intent carries nothing leaves no empty screen behind. */
    @Test
    public void aPushWithoutExtrasClosesAtOnce() {
        // The intent has no payload extra, and the activity must finish while it is being created.
        Activity push = AppDriver.launch(PushDisposeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PushDisposeActivity.class));
        assertTrue(push.isFinishing());
    }

    @Test
    public void guideSavesTheChoicesAndEndsOnTheMainScreen() {
        GuideActivity guide = (GuideActivity) LoginTest.smsLogin("13900000021");
        // The guide's pages are built after loading, so each view is waited for before it is
        // clicked.
        AppDriver.waitUntil(() -> guide.findViewById(R.id.iv_admission) != null, 5000);
        AppDriver.click(guide, R.id.iv_admission);
        AppDriver.waitUntil(() -> {
            RecyclerView list = guide.findViewById(R.id.recycler_view);
            // At least four rows are needed: three are picked below and the fourth serves as the
            // unpicked comparison.
            return list != null && list.getChildCount() >= 4;
        }, 10000);
        RecyclerView categories = guide.findViewById(R.id.recycler_view);
        for (int i = 0; i < 3; i++) {
            AppDriver.tap(categories.getChildAt(i));
        }
        // A picked topic draws its selected state, unlike an unpicked one.
        android.view.View picked = categories.getChildAt(0), unpicked = categories.getChildAt(3);
        assertTrue(picked.isSelected());
        assertFalse(unpicked.isSelected());
        // Compares the colours read by fill, so a selected state that draws nothing different
        // fails here.
        assertNotEquals(fill(picked), fill(unpicked));
        AppDriver.click(guide, R.id.tv_confirm);
        AppDriver.waitUntil(() -> guide.findViewById(R.id.tv_check) != null, 10000);
        AppDriver.click(guide, R.id.tv_check);
        AppDriver.click(guide, R.id.tv_confirm);
        assertEquals(MainActivity.class, AppDriver.follow(guide).getClass());
        // After tv_check and a second confirm, the guide is marked done on this device.
        assertFalse(UserManager.Companion.getManager().needUserGuide());

        // The choices were saved by the server: the next login skips the guide.
        AppDriver.fresh();
        assertEquals(MainActivity.class, LoginTest.smsLogin("13900000021").getClass());
    }

    /**
     * Reads the fill colour of the current state of the row's background; it throws
     * ClassCastException unless that state is a GradientDrawable.
     */
    private static int fill(android.view.View row) {
        return ((android.graphics.drawable.GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void deepLinksOpenHomeAndTheStart() {
        // Deep links are tried with a logged-in user, so the home link is expected to open
        // MainActivity rather than login.
        loginToMain();
        Activity home = AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/home")));
        assertEquals(MainActivity.class, AppDriver.follow(home).getClass());
        Activity start = AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/startapp")));
        // The startapp path goes back through the splash screen instead.
        assertEquals(SplashActivity.class, AppDriver.follow(start).getClass());
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = loginToMain();
        // Logging out must clear the login and finish the current screen, not just put the login
        // screen on top of it.
        ActivityStack.INSTANCE.onLogoutLogin();
        assertFalse(UserManager.Companion.getManager().isLogin());
        assertEquals(LoginActivity.class, AppDriver.follow(main).getClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        // The stored session is replaced before the splash screen runs. Splash still opens
        // MainActivity, and only after the server rejects the session does the app fall back to
        // LoginActivity and clear the login.
        UserManager.Companion.getManager().getUserInfo().sessionId = "expired-session";
        Activity main = AppDriver.follow(AppDriver.launch(SplashActivity.class, null));
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(LoginActivity.class, AppDriver.follow(main).getClass());
        assertFalse(UserManager.Companion.getManager().isLogin());
    }
}
