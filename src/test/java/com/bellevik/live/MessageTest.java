package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.modules.main.chat.ChatActivity;
import com.bellevik.live.modules.main.common.activity.LoginActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.common.activity.WebViewActivity;
import com.bellevik.live.modules.main.push.PushDisposeActivity;
import com.bellevik.live.modules.main.ugc.workpost.WorkDetailsFragment;
import com.bellevik.live.services.HSGTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.bellevik.live.modules.main.message.MessageActivity;
import com.bellevik.live.modules.main.message.MessageAdapter;
import com.bellevik.live.modules.main.message.MessageFragment;
import com.bellevik.live.modules.main.message.mvp.MessagePresenter;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The messages tab and MessageActivity (the server's messages, reading one or all, the badge, the empty list) and
 * pushes: IM offline pushes and Getui messages, tapped while logged in or out.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    static MessageFragment openMessagesTab(MainActivity main) {
        BottomNavigationView tabs = main.findViewById(R.id.navigation_bottom);
        tabs.setSelectedItemId(R.id.tab_message);
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MessageFragment, 5000);
        return (MessageFragment) main.currentFragment();
    }

    /** The row of the message with this title, scrolled into view; null while it isn't listed. */
    static View row(RecyclerView list, String title) {
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (title.equals(adapter.getMsgModel(i).getTitle())) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    static int unread(RecyclerView list) {
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) if (!adapter.getMsgModel(i).isRead()) n++;
        return n;
    }

    @Test
    public void messagesTabReadsOneThenAllAndTheBadgeFollows() {
        MainActivity main = MainTest.loginToMain();
        MessageFragment fragment = openMessagesTab(main);
        RecyclerView list = fragment.getView().findViewById(R.id.xl_message);
        AppDriver.waitUntil(() -> row(list, "课表更新") != null && row(list, "开课提醒") != null, 10000);
        BottomNavigationView tabs = main.findViewById(R.id.navigation_bottom);
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) != null, 10000);
        int unread = tabs.getBadge(R.id.tab_message).getNumber();
        assertEquals(unread(list), unread);

        AppDriver.tap(row(list, "课表更新"));
        AppDriver.waitUntil(() -> SharePreferenceUtil.INSTANCE.getUnreadMsgCount() == unread - 1, 10000);
        assertEquals(unread - 1, tabs.getBadge(R.id.tab_message).getNumber());
        assertEquals(View.GONE, row(list, "课表更新").findViewById(R.id.red_point).getVisibility());

        AppDriver.click(main, R.id.tv_read_all);
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) == null && unread(list) == 0, 10000);

        // MessageActivity shows the same list on its own, now read.
        Activity alone = AppDriver.launch(MessageActivity.class, null);
        RecyclerView same = alone.findViewById(R.id.xl_message);
        AppDriver.waitUntil(() -> row(same, "课表更新") != null, 10000);
        assertEquals(0, unread(same));
    }

    @Test
    public void deletedMessagesLeaveTheEmptyView() {
        assertEquals(MainActivity.class, LoginTest.smsLogin("13800000003").getClass());
        MessageActivity activity = AppDriver.launch(MessageActivity.class, null);
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = activity.findViewById(R.id.xl_message);
        View empty = activity.findViewById(R.id.emptyView);
        AppDriver.waitUntil(() -> list.getChildCount() > 0, 10000);
        assertEquals(View.GONE, empty.getVisibility());
        MessagePresenter presenter = new MessagePresenter(fragment);
        // One at a time, as a person deletes them: each success removes the row at the position it was asked for.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            int left = i;
            presenter.deleteMsg(((MessageAdapter) list.getAdapter()).getMsgModel(i).getMsgId(), i);
            AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == left, 10000);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());

        MessageActivity again = AppDriver.launch(MessageActivity.class, null);
        View emptyAgain = again.findViewById(R.id.emptyView);
        AppDriver.waitUntil(() -> emptyAgain.getVisibility() == View.VISIBLE, 10000);
        assertTrue(((TextView) emptyAgain.findViewById(R.id.empty_text)).getText().toString().contains("没有消息"));
        assertEquals(View.GONE, again.findViewById(R.id.xl_message).getVisibility());
    }

    @Test
    public void likeMessageOpensItsWork() {
        MainActivity main = MainTest.loginToMain();
        RecyclerView list = openMessagesTab(main).getView().findViewById(R.id.xl_message);
        AppDriver.waitUntil(() -> row(list, "点赞通知") != null, 10000);
        AppDriver.tap(row(list, "点赞通知"));
        WorkDetailsFragment work = WorksTest.fragment(AppDriver.follow(main), WorkDetailsFragment.class);
        AppDriver.waitUntil(() -> work.getModel() != null, 10000);
        assertEquals("林小雨", work.getModel().getAuthorName());
        assertEquals("6001", work.getModel().getPostCode());
    }

    /** The first activity started since the last launch that is of this class. */
    static Intent started(Class<?> cls) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void imPushOpensTheChatAndALoggedOutOneWaitsForTheLogin() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushDisposeActivity.class);
        push.putExtra("timPush", "{\"entity\":{\"chatType\":1,\"sender\":\"100002\",\"nickname\":\"王老师\",\"faceUrl\":\"\"}}");
        Activity splash = AppDriver.follow(AppDriver.launch(PushDisposeActivity.class, push));
        assertEquals(1, PushDisposeActivity.Companion.getExecuteMsgQueue().size());
        Activity main = LoginTest.smsLogin((LoginActivity) AppDriver.follow(splash), "13800000001");
        assertEquals(MainActivity.class, main.getClass());
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("100002", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        Intent group = new Intent(RuntimeEnvironment.getApplication(), PushDisposeActivity.class);
        group.putExtra("entity", "{\"chatType\":2,\"sender\":\"G1001\",\"nickname\":\"王老师的楷书班\"}");
        AppDriver.launch(PushDisposeActivity.class, group);
        ChatInfo info = (ChatInfo) started(ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("G1001", info.getId());
        assertEquals(2, info.getType());
    }

    @Test
    public void getuiMessageShowsANotificationWhoseTapOpensItAndClearsIt() {
        MainActivity main = MainTest.loginToMain();
        RecyclerView list = openMessagesTab(main).getView().findViewById(R.id.xl_message);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        HSGTIntentService service = Robolectric.buildService(HSGTIntentService.class).create().get();
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(("{\"msgId\":\"P9001\",\"msgType\":\"APP_URL_NOTICE\",\"title\":\"调课通知\",\"text\":\"周三的课改到周四\","
                + "\"content\":\"{\\\"locationType\\\":0,\\\"locationUrl\\\":\\\"http://127.0.0.1/notice\\\"}\"}").getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, msg);
        AppDriver.waitUntil(() -> row(list, "调课通知") != null, 5000);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification("P9001".hashCode());
        assertEquals("调课通知", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("周三的课改到周四", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        AppDriver.launch(PushDisposeActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals("http://127.0.0.1/notice", started(WebViewActivity.class).getStringExtra("url_key"));
        assertNull(shadowOf(manager).getNotification("P9001".hashCode()));
    }
}
