package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.manager.RouterManager;
import com.bellevik.live.modules.main.chat.ChatActivity;
import com.bellevik.live.modules.main.chat.dialog.SendCourseCardDialog;
import com.bellevik.live.modules.main.live.audience.LiveActivity;
import com.bellevik.live.modules.main.message.ConversationShareActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.model.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat: one-to-one and group conversations through the IM replacement, and a course card shared into a group. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The seeded student on the main screen, logged in to IM with the userSig from the server replacement. */
    static MainActivity loginToMainAndIM() {
        MainActivity main = MainTest.loginToMain();
        AppDriver.waitUntil(() -> "100001".equals(V2TIMManager.getInstance().getLoginUser()), 5000);
        return main;
    }

    /** Opens a chat through RouterManager, from the screen on top. */
    static ChatLayout openChat(int type, String id, String name) {
        Activity top = ActivityStack.INSTANCE.currentActivity();
        RouterManager.INSTANCE.toChatActivity(type, id, name, "", null);
        Activity chat = AppDriver.follow(top);
        assertEquals(ChatActivity.class, chat.getClass());
        return chat.findViewById(R.id.chat_layout);
    }

    static void send(ChatLayout layout, String text) {
        layout.getInputLayout().getInputText().setText(text);
        AppDriver.tap(layout.getInputLayout().getChildAt(1));
    }

    @Test
    public void oneToOneChatShowsReceivedAndSendsText() {
        loginToMainAndIM();
        IMServer.sendTextMessage("100002", "100001", null, "同学你好");
        ChatLayout layout = openChat(1, "100002", "王老师");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("同学你好"), 5000);
        send(layout, "老师好");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("老师好"), 5000);
        IMServer.sendTextMessage("100002", "100001", null, "第二条");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("第二条"), 5000);
        assertTrue(texts(layout.getTitleBar()).contains("王老师"));
    }

    @Test
    public void groupChatDeliversToMembersAndRefusesOutsiders() {
        loginToMainAndIM();
        ChatLayout layout = openChat(2, "G1001", "王老师的楷书班");
        send(layout, "大家好");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("大家好"), 5000);
        IMServer.sendTextMessage("100003", null, "G1001", "欢迎新同学");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("欢迎新同学"), 5000);

        IMServer.createGroup("100002", "Work", "G1009", "教师群", null);
        ChatLayout outside = openChat(2, "G1009", "教师群");
        send(outside, "能进来吗");
        AppDriver.waitUntil(() -> String.valueOf(AppDriver.latestToast()).startsWith("发送失败"), 5000);
        assertEquals("", texts(outside.getMessageLayout()));
    }

    @Test
    public void courseCardSharedIntoAGroupShowsInItsChatAndOpensTheRoom() {
        loginToMainAndIM();
        CustomMessageBean bean = new CustomMessageBean();
        bean.msgType = TUIKitConstants.TYPE_SEND_COURSE_CARD;
        bean.title = "楷书入门正在直播";
        bean.lecCode = "L1001";
        bean.roomId = "room_7001";
        bean.subjectCode = "3001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationShareActivity.class);
        intent.putExtra("messageBean", bean);
        ConversationShareActivity share = AppDriver.launch(ConversationShareActivity.class, intent);
        View list = share.findViewById(R.id.conversation_layout);
        AppDriver.waitUntil(() -> texts(list).contains("周主播粉丝群"), 5000);
        assertFalse(texts(list).contains("王老师\n"));
        AppDriver.tap(find(list, "王老师的楷书班"));
        SendCourseCardDialog dialog = null;
        for (Fragment f : share.getSupportFragmentManager().getFragments()) if (f instanceof SendCourseCardDialog) dialog = (SendCourseCardDialog) f;
        assertEquals("楷书入门正在直播", ((TextView) dialog.getView().findViewById(R.id.tv_card_title)).getText().toString());
        AppDriver.tap(dialog.getView().findViewById(R.id.tv_send_confirm));

        Activity chat = AppDriver.follow(share);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("[课程卡片] 楷书入门正在直播"), 5000);
        AppDriver.tap(find(layout.getMessageLayout(), "[课程卡片] 楷书入门正在直播"));
        Intent live = shadowOf(chat).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
