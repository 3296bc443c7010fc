/*
 * Drives the chat screens end to end under Robolectric, starting each test from AppDriver.fresh()
 * and logging the seeded student into both the main screen and IM before any chat is opened. Chats
 * are opened through RouterManager from whatever activity is on top. IMServer injects messages
 * from other accounts and creates groups, so a chat sees traffic it did not send itself. Because
 * delivery is asynchronous, every check polls the message layout's flattened text with
 * AppDriver.waitUntil. The static helpers find and drive views by text or by child position, so
 * they depend on the order of children in the chat and picker layouts.
 */
package com.bellevik.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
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
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/** Chat: one-to-one and group conversations through the IM replacement, and a course card shared into a group. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs before every test, so each one begins from the state AppDriver.fresh() sets up rather
     * than from the screens and login the previous test left behind.
     */
    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /**
     * Collects the text of every TextView in the tree, depth first and in child index order, each
     * followed by a newline. A TextView's own text is taken without looking inside it, other leaf
     * views add nothing, and an empty group gives "". Because of the trailing newline, a caller
     * can match an exact text such as "name\n" rather than any text that merely starts with it.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The seeded student on the main screen, logged in to IM with the userSig from the server replacement. */
    static MainActivity loginToMainAndIM() {
        MainActivity main = MainTest.loginToMain();
        // The IM login finishes after the main screen appears, so this waits up to 5000 ms for
        // V2TIMManager to report user "100001". Sending before then would fail.
        AppDriver.waitUntil(() -> "100001".equals(V2TIMManager.getInstance().getLoginUser()), 5000);
        return main;
    }

    /** Opens a chat through RouterManager, from the screen on top. */
    static ChatLayout openChat(int type, String id, String name) {
        // The top activity is captured before routing because AppDriver.follow needs the activity
        // that started the chat in order to find it.
        Activity top = ActivityStack.INSTANCE.currentActivity();
        // The tests below pass 1 for one-to-one chats and 2 for group ids.
        RouterManager.INSTANCE.toChatActivity(type, id, name, "", null);
        Activity chat = AppDriver.follow(top);
        assertEquals(ChatActivity.class, chat.getClass());
        return chat.findViewById(R.id.chat_layout);
    }

    /**
     * Types the text into the input field, then taps the input layout's child at index 1, which
     * these tests use as the send control. This depends on the layout's child order.
     */
    static void send(ChatLayout layout, String text) {
        layout.getInputLayout().getInputText().setText(text);
        AppDriver.tap(layout.getInputLayout().getChildAt(1));
    }

    @Test
    public void oneToOneChatShowsReceivedAndSendsText() {
        loginToMainAndIM();
        // The first message is sent before the chat is opened, so the chat has to show it when it
        // loads. The second one, sent at 95, arrives while the chat is already open.
        IMServer.sendTextMessage("100002", "100001", null, "同学你好");
        ChatLayout layout = openChat(1, "100002", "王老师");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("同学你好"), 5000);
        send(layout, "老师好");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("老师好"), 5000);
        IMServer.sendTextMessage("100002", "100001", null, "第二条");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("第二条"), 5000);
        // The title bar shows the name passed to openChat, not anything read from the message.
        assertTrue(texts(layout.getTitleBar()).contains("王老师"));
    }

    @Test
    public void groupChatDeliversToMembersAndRefusesOutsiders() {
        loginToMainAndIM();
        ChatLayout layout = openChat(2, "G1001", "王老师的楷书班");
        send(layout, "大家好");
        // The student's own message must appear in the group before the test injects one from
        // another member.
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("大家好"), 5000);
        // A null receiver and a group id make this a group message from account 100003 into G1001.
        IMServer.sendTextMessage("100003", null, "G1001", "欢迎新同学");
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("欢迎新同学"), 5000);

        // G1009 is created with 100002 as the first argument and null as the last, and the test
        // then expects 100001's send there to be refused.
        IMServer.createGroup("100002", "Work", "G1009", "教师群", null);
        ChatLayout outside = openChat(2, "G1009", "教师群");
        send(outside, "能进来吗");
        // The toast is read through String.valueOf, so while no toast exists the value is "null"
        // and the check simply stays false.
        AppDriver.waitUntil(() -> String.valueOf(AppDriver.latestToast()).startsWith("发送失败"), 5000);
        // The refused message must not remain in the list. The flattened text is compared with
        // exactly "".
        assertEquals("", texts(outside.getMessageLayout()));
    }

    @Test
    public void courseCardSharedIntoAGroupShowsInItsChatAndOpensTheRoom() {
        loginToMainAndIM();
        // The card travels to ConversationShareActivity in the "messageBean" extra. Its title
        // shows in the confirm dialog and, with a "[课程卡片] " prefix, in the chat. The room and
        // lecturer codes are what a tap later needs to open the live room.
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
        // The fan group's name appearing is the sign that the conversation list has loaded.
        AppDriver.waitUntil(() -> texts(list).contains("周主播粉丝群"), 5000);
        // The trailing newline matches only a TextView whose whole text is the one-to-one peer's
        // name. The group name that begins with the same text still passes.
        assertFalse(texts(list).contains("王老师\n"));
        AppDriver.tap(find(list, "王老师的楷书班"));
        SendCourseCardDialog dialog = null;
        // Keeps the last SendCourseCardDialog among the activity's fragments. If none is shown,
        // dialog stays null and the next line throws.
        for (Fragment f : share.getSupportFragmentManager().getFragments()) if (f instanceof SendCourseCardDialog) dialog = (SendCourseCardDialog) f;
        assertEquals("楷书入门正在直播", ((TextView) dialog.getView().findViewById(R.id.tv_card_title)).getText().toString());
        AppDriver.tap(dialog.getView().findViewById(R.id.tv_send_confirm));

        // Confirming the dialog sends the card and moves the share screen on to the group's
        // ChatActivity, which follow picks up.
        Activity chat = AppDriver.follow(share);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        AppDriver.waitUntil(() -> texts(layout.getMessageLayout()).contains("[课程卡片] 楷书入门正在直播"), 5000);
        AppDriver.tap(find(layout.getMessageLayout(), "[课程卡片] 楷书入门正在直播"));
        // The tap only records the LiveActivity intent on the chat's shadow. The room itself is
        // never built here.
        Intent live = shadowOf(chat).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
    }

    /** A picture and a video picked through the chat's input reach the other account, whose chat shows them with their files. */
    @Test
    public void pictureAndVideoFromTheInputReachTheOtherAccount() throws Exception {
        MainActivity main = loginToMainAndIM();
        File picture = new File(main.getCacheDir(), "brush.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8x8 JPEG is written so that the bytes the other account receives can be
            // compared with it byte for byte.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File video = new File(main.getCacheDir(), "lesson.mp4");
        // Robolectric does not read media files, so the shadow retriever is given a 3000 ms
        // duration and a 16x9 frame for this path, and the file only needs some bytes to transfer.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // Registers WorksTest.DeviceMedia under MediaStore's authority, so the picker's media
        // query returns whatever rows pick() stores in it.
        Robolectric.setupContentProvider(WorksTest.DeviceMedia.class, MediaStore.AUTHORITY);

        ChatLayout layout = openChat(1, "100002", "王老师");
        Activity chat = ActivityStack.INSTANCE.currentActivity();
        // Children 2 and 3 of the input layout are the picture and video actions. The picture is
        // picked first, which is the order pictureThenVideo expects.
        pick(chat, layout.getInputLayout().getChildAt(2), picture);
        pick(chat, layout.getInputLayout().getChildAt(3), video);
        pictureThenVideo(layout);

        // Resets the app and logs in as the second account, which has to reach IM user "100002"
        // before its chat with 100001 can be opened.
        AppDriver.fresh();
        LoginTest.smsLogin("13800000002");
        AppDriver.waitUntil(() -> "100002".equals(V2TIMManager.getInstance().getLoginUser()), 5000);
        ChatLayout other = openChat(1, "100001", "林小雨");
        List<MessageInfo> got = pictureThenVideo(other);
        MessageInfo image = got.get(0);
        MessageInfo clip = got.get(1);
        assertFalse(image.isSelf());
        // The received image's data path must hold exactly the bytes of the picture that was sent.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(image.getDataPath()).toPath()));
        // For the video, the data URI points at the transferred clip and must match the sent
        // bytes, while the data path names a separate file that only has to be non-empty.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(clip.getDataUri().getPath()).toPath()));
        assertTrue(new File(clip.getDataPath()).length() > 0);
    }

    /** The chat's last two messages, once they are a picture and then a video. */
    static List<MessageInfo> pictureThenVideo(ChatLayout layout) {
        // The list object is read once and re-checked on each poll. The wait therefore sees
        // messages added later to the same list, and the entries are matched by their extra text
        // "[图片]" and "[视频]".
        List<MessageInfo> all = layout.getMessageLayout().getMessages();
        AppDriver.waitUntil(() -> all.size() >= 2 && "[图片]".equals(all.get(all.size() - 2).getExtra())
                && "[视频]".equals(all.get(all.size() - 1).getExtra()), 5000);
        // subList returns a view backed by the live message list, not a copy.
        return all.subList(all.size() - 2, all.size());
    }

    /** Taps the input's action, ticks the file in the picker it opens and hands the pick back to the chat. */
    static void pick(Activity chat, View action, File file) {
        // A one-column cursor whose DATA is the file's path makes the picker list exactly this one
        // file.
        MatrixCursor media = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        media.addRow(new Object[]{file.getPath()});
        WorksTest.DeviceMedia.rows = media;
        AppDriver.tap(action);
        // The tap asks for a result, so the started intent and its request are read back from the
        // chat's shadow.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        // The picker is built from the chat's own request intent, so it runs with the options the
        // chat asked for.
        Activity picker = Robolectric.buildActivity(com.lcw.library.imagepicker.ImagePickerActivity.class, request.intent).setup().get();
        // The picker's layout is read by position: the content root's first child holds a list at
        // index 0 and the confirm control at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.ListView list = (android.widget.ListView) root.getChildAt(0);
        // Clicks row 0, which is the only row in the cursor set above.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.tap(root.getChildAt(1));
        // Hands the picker's result code and data back to the chat as the answer to its request,
        // which is what makes the chat send the file.
        shadowOf(chat).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // A screen that the system rebuilds (rotation, process restore) closes the dialog that it had filled in.
    @Test
    public void theCourseCardDialogClosesWhenTheScreenIsRecreated() {
        loginToMainAndIM();
        CustomMessageBean bean = new CustomMessageBean();
        bean.msgType = TUIKitConstants.TYPE_SEND_COURSE_CARD;
        bean.title = "楷书入门正在直播";
        // The bean carries only the type and title, which is enough for the dialog to open.
        ConversationShareActivity share = AppDriver.launch(ConversationShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationShareActivity.class).putExtra("messageBean", bean));
        View list = share.findViewById(R.id.conversation_layout);
        AppDriver.waitUntil(() -> texts(list).contains("王老师的楷书班"), 5000);
        AppDriver.tap(find(list, "王老师的楷书班"));
        assertTrue(share.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SendCourseCardDialog));
        // recreate is queued on the main looper, and idling the looper runs it, so the new
        // instance exists before the next line.
        share.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ConversationShareActivity restored = (ConversationShareActivity) ActivityStack.INSTANCE.currentActivity();
        // The screen on top must be a different instance from the original, and it must hold no
        // SendCourseCardDialog.
        assertTrue(restored != share && restored.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SendCourseCardDialog));
    }

    /**
     * Searches depth first in child index order and returns the first TextView whose text starts
     * with the given text, or null when there is none. Because it matches a prefix, a shorter name
     * can match a longer text that begins with it.
     */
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
