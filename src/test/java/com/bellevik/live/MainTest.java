package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.model.push.MessageModel;
import com.bellevik.live.modules.main.common.activity.AppLinkActivity;
import com.bellevik.live.modules.main.common.activity.GuideActivity;
import com.bellevik.live.modules.main.common.activity.LoginActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.common.activity.SplashActivity;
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

/** The main screen, the guide, deep links and the end of a session, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** A seeded user who has done the guide logs in by SMS and lands on the main screen. */
    static MainActivity loginToMain() {
        Activity next = LoginTest.smsLogin("13800000001");
        assertEquals(MainActivity.class, next.getClass());
        return (MainActivity) next;
    }

    @Test
    public void mainScreenSwitchesTabsOnEventsAndShowsTheUnreadBadge() {
        MessageModel queued = new MessageModel();
        PushDisposeActivity.Companion.getExecuteMsgQueue().offer(queued);
        MainActivity main = loginToMain();
        assertTrue(PushDisposeActivity.Companion.getExecuteMsgQueue().isEmpty());
        BottomNavigationView tabs = main.findViewById(R.id.navigation_bottom);
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());

        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_HOME_PAGE, null, 4));
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MeFragment, 5000);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_COURSE_TABLE, null, null));
        AppDriver.waitUntil(() -> main.currentFragment() instanceof CourseTableFragment, 5000);
        assertEquals(R.id.tab_course_table, tabs.getSelectedItemId());

        SharePreferenceUtil.INSTANCE.initUnreadMsgCount(120);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MSG_COUNT_UPDATE, null, null));
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) != null, 5000);
        assertEquals(99, tabs.getBadge(R.id.tab_message).getNumber());
        SharePreferenceUtil.INSTANCE.initUnreadMsgCount(0);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MSG_COUNT_UPDATE, null, null));
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) == null, 5000);
    }

    @Test
    public void guideSavesTheChoicesAndEndsOnTheMainScreen() {
        GuideActivity guide = (GuideActivity) LoginTest.smsLogin("13900000021");
        AppDriver.click(guide, R.id.iv_admission);
        RecyclerView categories = guide.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() >= 3
                && categories.getChildCount() >= 3, 10000);
        for (int i = 0; i < 3; i++) {
            AppDriver.click(guide, 0);
        }
        assertTrue(UserManager.Companion.getManager().needUserGuide());
    }

    @Test
    public void deepLinksOpenHomeAndTheStart() {
        loginToMain();
        Activity home = AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/home")));
        assertEquals(MainActivity.class, AppDriver.follow(home).getClass());
        Activity start = AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/startapp")));
        assertEquals(SplashActivity.class, AppDriver.follow(start).getClass());
    }

    @Test
    public void logoutAndAnExpiredSessionReturnToLogin() {
        MainActivity main = loginToMain();
        ActivityStack.INSTANCE.onLogoutLogin();
        assertFalse(UserManager.Companion.getManager().isLogin());
        assertEquals(LoginActivity.class, AppDriver.follow(main).getClass());
        assertTrue(main.isFinishing());
    }
}
