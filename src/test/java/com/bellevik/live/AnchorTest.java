package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevik.live.manager.RouterManager;
import com.bellevik.live.modules.main.common.activity.AppLinkActivity;
import com.bellevik.live.modules.main.dsweb.DSWebViewFragment;
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity;
import com.bellevik.live.modules.main.home.fragment.X5WebViewFragment;
import com.bellevik.live.modules.main.live.anchor.dialog.BindingFinishDialog;
import com.bellevik.live.modules.main.live.anchor.dialog.BlackListDialog;
import com.bellevik.live.modules.main.live.anchor.dialog.MoreInfoDialog;
import com.bellevik.live.modules.main.live.anchor.dialog.web.BindingDialog;
import com.bellevik.live.modules.main.live.anchor.dialog.web.UserListDetailsDialog;
import com.bellevik.live.modules.main.live.anchor.fragment.AnchorLiveEndFragment;
import com.bellevik.live.modules.main.live.anchor.fragment.AnchorLivingFragment;
import com.bellevik.live.modules.main.live.anchor.fragment.AudienceLivePrepareFragment;
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.PKInviteDialog;
import com.bellevik.live.modules.main.live.anchor.linkmic.fragment.LinkMicRequestFragment;
import com.bellevik.live.modules.main.live.anchor.manager.lottery.AnchorLotteryDialog;
import com.bellevik.live.modules.main.live.anchor.manager.lottery.AnchorLotteryWinningDialog;
import com.bellevik.live.modules.main.live.anchor.manager.lottery.LotteryQuickTipsDialog;
import com.bellevik.live.modules.main.live.anchor.manager.lottery.LotterySelectDialog;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.recyclerview.widget.RecyclerView;


/** Going live: prepare and start, while live, link mic and the end page, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {
    /** The seeded student's session, for the audience side that calls the server replacement as its own app would. */
    static final String STUDENT = "seed-session-100001";

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** The teacher logs in and opens the deep link of a room of theirs. */
    static AnchorPusherActivity teacherPrepare(String roomId) {
        LoginTest.smsLogin("13800000002");
        Activity link = AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/anchorpusher?roomId=" + roomId + "&title=书法直播课")));
        return (AnchorPusherActivity) AppDriver.follow(link);
    }

    static AnchorLivingFragment living(AnchorPusherActivity pusher) {
        for (androidx.fragment.app.Fragment f : pusher.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnchorLivingFragment) return (AnchorLivingFragment) f;
        }
        return null;
    }

    /** Waits until the server has the room live (the member's newest room when null); the app then refuses the back key. */
    static void waitLive(AnchorPusherActivity pusher, String roomId) {
        String session = com.bellevik.live.utils.UserManager.Companion.getSessionId();
        String room = roomId != null ? roomId
                : call("gateway/api/live/room/last/info", session).getAsJsonObject("data").get("roomId").getAsString();
        AppDriver.waitUntil(() -> "0".equals(code(call("room/api/anchor/heartbeat", session, "roomId", room))), 20000);
        int[] ticks = {0};
        AppDriver.waitUntil(() -> ++ticks[0] > 25, 5000);
        pusher.onBackPressed();
        assertEquals("请先结束直播", AppDriver.latestToast());
        assertTrue(!pusher.isFinishing());
    }

    /** A teacher's live: the 3-second countdown, the room settings, push and start; the living page shows the anchor. */
    static AnchorPusherActivity teacherLive(String roomId) {
        AnchorPusherActivity pusher = teacherPrepare(roomId);
        assertEquals("书法直播课", ((TextView) pusher.findViewById(R.id.tv_room_title)).getText().toString());
        AppDriver.click(pusher, R.id.tv_anchor_live);
        waitLive(pusher, roomId);
        return pusher;
    }

    @Test
    public void teacherCountsDownAndGoesLive() {
        AnchorPusherActivity pusher = teacherLive("7001");
        assertTrue(living(pusher) != null);
        assertEquals("王老师", ((TextView) pusher.findViewById(R.id.tv_lecturer_name)).getText().toString());
        assertEquals("书法家协会会员", ((TextView) pusher.findViewById(R.id.tv_lecturer_profession)).getText().toString());
        // The room's IM group is open with the teacher in it.
        assertTrue(IMServer.groupMembers("room_7001").contains("100002"));
        // A viewer's share is told to the room, and the living page counts it.
        assertEquals("0", code(call("room/api/usershare", STUDENT, "roomId", "7001")));
        AppDriver.waitUntil(() -> "1次分享".equals(((TextView) pusher.findViewById(R.id.tv_share_count)).getText().toString()), 5000);
    }

    /** The member (周主播) signs in and opens the prepare page of their own live. */
    static AnchorPusherActivity memberPrepare() {
        LoginTest.smsLogin("13800000003");
        RouterManager.INSTANCE.toUserPusherActivity();
        return (AnchorPusherActivity) AppDriver.follow(com.bellevik.live.app.ActivityStack.INSTANCE.currentActivity());
    }

    @Test
    public void memberPicksTypeAndStartsTheirOwnRoom() {
        AnchorPusherActivity pusher = memberPrepare();
        // The last room's type comes from the server; the title is the member's name.
        AppDriver.waitUntil(() -> "才艺".equals(((TextView) pusher.findViewById(R.id.tv_live_type)).getText().toString()), 10000);
        EditText title = pusher.findViewById(R.id.et_room_title);
        assertEquals("周主播正在视频直播", title.getText().toString());

        // A start the app refuses: no title.
        title.setText("");
        AppDriver.click(pusher, R.id.tv_anchor_live);
        assertEquals("请输入房间名称", AppDriver.latestToast());

        title.setText("周末声乐练习");
        AppDriver.click(pusher, R.id.tv_anchor_live);
        // The server created a new room for it, with the title given.
        AppDriver.waitUntil(() -> "周末声乐练习".equals(lastTitle()), 10000);
        waitLive(pusher, null);
        assertEquals("周主播", ((TextView) pusher.findViewById(R.id.tv_lecturer_name)).getText().toString());
    }

    @Test
    public void aStudentIsRefusedByTheServer() {
        LoginTest.smsLogin("13800000001");
        RouterManager.INSTANCE.toUserPusherActivity();
        AnchorPusherActivity pusher = (AnchorPusherActivity) AppDriver.follow(com.bellevik.live.app.ActivityStack.INSTANCE.currentActivity());
        // The prepare page first asks for the lecturer's version; its answer is a toast of its own.
        AppDriver.waitUntil(() -> "当前是最新版本".equals(AppDriver.latestToast()), 10000);
        // No earlier room, so no type yet: the app refuses before asking the server.
        AppDriver.click(pusher, R.id.tv_anchor_live);
        assertEquals("请先选择房间类型", AppDriver.latestToast());

        // The types come from the server; the first is picked.
        androidx.fragment.app.FragmentManager children = pusher.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AudienceLivePrepareFragment).findFirst().get().getChildFragmentManager();
        // A tap before the types have arrived only asks for them; the user taps again.
        AppDriver.waitUntil(() -> {
            if (children.getFragments().isEmpty()) AppDriver.click(pusher, R.id.tv_live_type);
            return !children.getFragments().isEmpty();
        }, 5000);
        RecyclerView types = ((androidx.fragment.app.Fragment) children.getFragments().get(0)).requireView().findViewById(R.id.recycler_select_live_type);
        AppDriver.waitUntil(() -> types.getChildCount() == 3, 5000);
        AppDriver.tap(types.getChildAt(0));
        assertEquals("才艺", ((TextView) pusher.findViewById(R.id.tv_live_type)).getText().toString());

        AppDriver.click(pusher, R.id.tv_anchor_live);
        AppDriver.waitUntil(() -> dialogSays("您还不是会员主播，暂时不能开播"), 10000);
    }

    /** Whether an alert dialog with this message is on screen. */
    static boolean dialogSays(String message) {
        return ShadowAlertDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog && d.isShowing()
                && message.equals(String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getMessage())));
    }

    @Test
    public void aTeacherGoesLiveFromAWaitingLesson() {
        // The paid subject's lesson two days ahead: the teacher confirms the early start.
        com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity list = TeacherTest.openCourseManager();
        ((androidx.viewpager2.widget.ViewPager2) list.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        int paid = com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity.Companion.getPAY();
        AppDriver.waitUntil(() -> TeacherTest.courseList(list, paid) != null && TeacherTest.row(TeacherTest.courseList(list, paid), "山水画进阶课") != null, 10000);
        AppDriver.tap(TeacherTest.row(TeacherTest.courseList(list, paid), "山水画进阶课"));
        com.bellevik.live.modules.teacher.ui.activity.TeacherCourseActivity board = (com.bellevik.live.modules.teacher.ui.activity.TeacherCourseActivity) AppDriver.follow(list);
        AppDriver.tap(TeacherTest.row(TeacherTest.waiting(board, "山水第一课 树法"), "山水第一课 树法"));
        Activity wait = AppDriver.follow(board);
        AppDriver.waitUntil(() -> "山水第一课 树法".equals(TeacherTest.text(wait.getWindow().getDecorView(), R.id.tv_course_detail_title)), 10000);
        AppDriver.click(wait, R.id.tv_go_live);
        AppDriver.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AnchorPusherActivity pusher = (AnchorPusherActivity) AppDriver.follow(wait);
        assertEquals("山水第一课 树法", ((TextView) pusher.findViewById(R.id.tv_room_title)).getText().toString());
        AppDriver.click(pusher, R.id.tv_anchor_live);
        // The lesson's room is live on the server, with the teacher's name on the living page.
        waitLive(pusher, "5116");
        assertEquals("王老师", ((TextView) pusher.findViewById(R.id.tv_lecturer_name)).getText().toString());
    }

    @Test
    public void whileLiveTheAudienceChatCameraAndBeautyWork() {
        // A student waits in the room before the class starts.
        assertEquals("0", code(call("room/api/joinroommsg", STUDENT, "roomId", "7002")));
        LoginTest.smsLogin("13800000003");
        RouterManager.INSTANCE.toAnchorPusherActivity("7002", "声乐小课堂");
        AnchorPusherActivity pusher = (AnchorPusherActivity) AppDriver.follow(com.bellevik.live.app.ActivityStack.INSTANCE.currentActivity());
        // Beauty on the prepare page: off, then on.
        TextView beauty = pusher.findViewById(R.id.tv_beauty_face);
        boolean before = beauty.isSelected();
        AppDriver.click(pusher, R.id.tv_beauty_face);
        assertEquals(!before, beauty.isSelected());
        AppDriver.click(pusher, R.id.tv_anchor_live);
        waitLive(pusher, "7002");

        // The audience from the server: one viewer.
        AppDriver.waitUntil(() -> "1".equals(((TextView) pusher.findViewById(R.id.tv_audiences_num)).getText().toString()), 5000);
        // The count opens the audience list, the room's hybrid page "DetailedList", whose button lists the viewer who entered.
        AppDriver.click(pusher, R.id.lay_audience);
        com.tencent.smtt.sdk.WebView[] list = new com.tencent.smtt.sdk.WebView[1];
        AppDriver.waitUntil(() -> {
            androidx.fragment.app.Fragment dialog = shown(living(pusher).getChildFragmentManager(), UserListDetailsDialog.class);
            androidx.fragment.app.Fragment web = dialog == null ? null : shown(dialog.getChildFragmentManager(), DSWebViewFragment.class);
            return web != null && web.getView() != null && (list[0] = ((DSWebViewFragment) web).getWebView()) != null
                    && WebTest.web(list[0]).getLastLoadedUrl() != null;
        }, 5000);
        String page = WebTest.web(list[0]).getLastLoadedUrl();
        assertTrue(page, page.startsWith(com.bellevik.live.config.Common.getHybridUrl("DetailedList") + "?roomId=7002"));
        assertTrue(WorksTest.submit(page, "list", "").getAsJsonObject("data").toString().contains("林小雨"));
        ((androidx.fragment.app.DialogFragment) shown(living(pusher).getChildFragmentManager(), UserListDetailsDialog.class)).dismiss();

        // A viewer's chat message arrives through the IM service.
        IMServer.importAccount("100001", "林小雨", null);
        IMServer.addGroupMember("room_7002", "100001");
        IMServer.sendCustomMessage("100001", null, "room_7002",
                "{\"cmd\":\"CustomTextMsg\",\"data\":{\"text\":\"老师好\",\"userID\":\"100001\",\"userName\":\"林小雨\"}}");
        RecyclerView chat = pusher.findViewById(R.id.rv_chat);
        AppDriver.waitUntil(() -> chat.getAdapter().getItemCount() == 1, 5000);
        AppDriver.waitUntil(() -> chat.getChildCount() == 1, 5000);
        assertTrue(texts(chat.getChildAt(0)).contains("老师好"));

        // The camera switches to the back one and the button offers the front one.
        AppDriver.click(pusher, R.id.tv_fun_camera);
        assertEquals("切前置", ((TextView) pusher.findViewById(R.id.tv_fun_camera)).getText().toString());
    }

    @Test
    public void backgroundMusicShowsItsLyricsAsItPlays() {
        AnchorPusherActivity pusher = teacherLive("7003");
        AnchorLivingFragment living = living(pusher);
        AppDriver.click(pusher, R.id.tv_fun_music);
        // The music dialog lists the songs of each tag from the server; the teacher picks the first folk song.
        RecyclerView[] songs = new RecyclerView[1];
        AppDriver.waitUntil(() -> {
            songs[0] = songList(living.getChildFragmentManager());
            return songs[0] != null && songs[0].getChildCount() > 1;
        }, 10000);
        android.view.View song = songs[0].getChildAt(songs[0].getChildCount() - 1);
        assertTrue(texts(song), texts(song).contains("茉莉花"));
        AppDriver.tap(song);

        // The music board shows the lines being sung, moving on with the song to its last line.
        AppDriver.waitUntil(() -> {
            android.view.View board = com.lzf.easyfloat.EasyFloat.getFloatView(pusher, "music");
            return board != null && "又香又白人人夸".equals(((TextView) board.findViewById(R.id.tv_top)).getText().toString())
                    && board.findViewById(R.id.tv_bottom).getVisibility() == android.view.View.INVISIBLE;
        }, 20000);

        // The dialog, closed once the song was picked, opens again with its song list.
        AppDriver.click(pusher, R.id.tv_fun_music);
        AppDriver.waitUntil(() -> songList(living.getChildFragmentManager()) != null && songList(living.getChildFragmentManager()).getChildCount() > 1, 10000);
    }

    /** The song list of the music dialog's open tag page, once it is shown. */
    static RecyclerView songList(androidx.fragment.app.FragmentManager fm) {
        androidx.fragment.app.Fragment f = inside(fm, com.bellevik.live.modules.main.live.anchor.manager.music.fragment.MusicListFragment.class);
        return f == null ? null : f.requireView().findViewById(R.id.recycleView);
    }

    /** The fragment of this class, with its view, that a fragment manager or those of its fragments hold, or null. */
    static androidx.fragment.app.Fragment inside(androidx.fragment.app.FragmentManager fm, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f;
            androidx.fragment.app.Fragment inner = f.isAdded() ? inside(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void aViewersSongRequestReachesTheTeacherWhoPlaysIt() {
        // A lesson room of the teacher that no other case goes live in.
        AnchorPusherActivity pusher = teacherLive("5117");
        AnchorLivingFragment living = living(pusher);
        // A viewer picks 茉莉花 on the room's hybrid page ChooseSong: its 点歌 button posts the pick, as the viewer's app would.
        assertEquals("0", code(WorksTest.submit(com.bellevik.live.config.Common.getHybridUrl("ChooseSong")
                + "?roomId=5117&userId=100001&sessionId=" + STUDENT + "&songId=M7001", "choose", "")));
        // The room message lights the red dot on 音乐, which opens the dialog on 观众点歌, listing the request.
        AppDriver.waitUntil(() -> pusher.findViewById(R.id.iv_choose_music_red).getVisibility() == android.view.View.VISIBLE, 5000);
        AppDriver.click(pusher, R.id.tv_fun_music);
        Class<?> requests = com.bellevik.live.modules.main.live.anchor.manager.music.fragment.AudienceMusicFragment.class;
        RecyclerView[] asked = new RecyclerView[1];
        AppDriver.waitUntil(() -> inside(living.getChildFragmentManager(), requests) != null
                && (asked[0] = inside(living.getChildFragmentManager(), requests).requireView().findViewById(R.id.recycleView)).getChildCount() > 0, 10000);
        assertTrue(texts(asked[0].getChildAt(0)), texts(asked[0].getChildAt(0)).contains("茉莉花") && texts(asked[0].getChildAt(0)).contains("1人点播"));
        // The teacher taps it and 播放: the server marks the request played and tells the room (ChooseMusic of type 2).
        java.util.List<String> told = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.tencent.imsdk.v2.V2TIMSimpleMsgListener room = new com.tencent.imsdk.v2.V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, com.tencent.imsdk.v2.V2TIMGroupMemberInfo sender, byte[] data) {
                if ("room_5117".equals(groupID)) told.add(new String(data, java.nio.charset.StandardCharsets.UTF_8));
            }
        };
        com.tencent.imsdk.v2.V2TIMManager.getInstance().addSimpleMsgListener(room);
        AppDriver.tap(asked[0].getChildAt(0));
        Class<?> confirm = com.bellevik.live.modules.main.live.anchor.manager.music.ChooseMusicConfirmDialog.class;
        AppDriver.waitUntil(() -> inside(living.getChildFragmentManager(), confirm) != null, 5000);
        AppDriver.tap(inside(living.getChildFragmentManager(), confirm).requireView().findViewById(R.id.tv_play));
        String session = com.bellevik.live.utils.UserManager.Companion.getSessionId();
        AppDriver.waitUntil(() -> call("search/api/music/queryChooseMusicList", session, "roomId", "5117").getAsJsonArray("data").asList().stream()
                .anyMatch(m -> "M7001".equals(m.getAsJsonObject().get("songId").getAsString()) && m.getAsJsonObject().get("played").getAsBoolean()), 5000);
        AppDriver.waitUntil(() -> told.stream().map(m -> com.google.gson.JsonParser.parseString(m).getAsJsonObject()).anyMatch(m -> "ChooseMusic".equals(m.get("cmd").getAsString())
                && m.getAsJsonObject("data").get("type").getAsInt() == 2 && "M7001".equals(m.getAsJsonObject("data").getAsJsonObject("music").get("songId").getAsString())), 5000);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().removeSimpleMsgListener(room);
    }

    @Test
    public void aViewerEntersTheLessonRoomThatTheTeachersAppTookLive() {
        // The teacher's app takes the centre's lesson 第三讲 横竖撇捺 (room 5111) live; a viewer's line to the room's IM group
        // (as the viewer's app sends it) reaches the anchor's chat.
        AnchorPusherActivity pusher = teacherLive("5111");
        IMServer.importAccount("100001", "林小雨", null);
        IMServer.addGroupMember("room_5111", "100001");
        IMServer.sendCustomMessage("100001", null, "room_5111", "{\"cmd\":\"CustomTextMsg\",\"data\":{\"text\":\"老师好\",\"userID\":\"100001\",\"userName\":\"林小雨\"}}");
        AppDriver.waitUntil(() -> texts(pusher.findViewById(R.id.rv_chat)).contains("老师好"), 5000);
        // The teacher opens link mic.
        AnchorLivingFragment living = living(pusher);
        AppDriver.click(pusher, R.id.tv_fun_link_mic);
        AppDriver.waitUntil(() -> living.getMAnchorLinkMicDialog().getView() != null, 5000);
        ((com.suke.widget.SwitchButton) living.getMAnchorLinkMicDialog().requireView().findViewById(R.id.toggle_link_mic)).setChecked(true);
        AppDriver.waitUntil(() -> "on".equals(call("room/api/linkmic/status", STUDENT, "roomId", "5111").get("data").getAsString()), 5000);
        // The student's app (a second session) opens the room: live, with its teacher and title; the student's line goes out
        // in the room, and the teacher's answer in the same IM group reaches it.
        AppDriver.fresh();
        com.bellevik.live.modules.main.live.audience.LiveActivity live = LiveTest.enter("liveroom", "L1001", "5111");
        com.bellevik.live.modules.main.live.audience.fragment.LiveFragment room = LiveTest.fragment(live);
        AppDriver.waitUntil(() -> live.getRoomStatus() == 1 && "王老师".equals(LiveTest.text(live, R.id.tv_lecturer_name))
                && LiveTest.chat(live).contains("第三讲 横竖撇捺"), 10000);
        assertEquals(android.view.View.VISIBLE, live.findViewById(R.id.tv_live_choose_music).getVisibility());
        AppDriver.click(live, R.id.tv_message);
        android.app.Dialog input = LiveTest.dialog(room, com.bellevik.live.modules.main.live.audience.dialog.LiveChatDialog.class).getDialog();
        ((EditText) input.findViewById(R.id.et_message)).setText("老师好，我来上课了");
        LiveTest.tap(input, R.id.tv_send);
        AppDriver.waitUntil(() -> LiveTest.chat(live).contains("老师好，我来上课了"), 5000);
        IMServer.sendCustomMessage("100002", null, "room_5111", "{\"cmd\":\"CustomTextMsg\",\"data\":{\"text\":\"同学们好\",\"userID\":\"100002\",\"userName\":\"王老师\"}}");
        AppDriver.waitUntil(() -> LiveTest.chat(live).contains("同学们好"), 5000);
        // She gives a flower (10 coins) from the gift panel.
        AppDriver.click(live, R.id.iv_fun_reward);
        android.app.Dialog gifts = LiveTest.dialog(room, com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog.class).getDialog();
        TextView balance = gifts.findViewById(R.id.tv_balance);
        long before = room.getMLiveAudienceModel().getCurrencyGiftModel().getBalance();
        // The gift list comes from the server; the first gift is selected once it is in.
        AppDriver.waitUntil(() -> String.valueOf(before).equals(balance.getText().toString())
                && room.getMLiveAudienceModel().getCurrencyGiftModel().getGiftModels() != null, 5000);
        LiveTest.tap(gifts, R.id.tv_send_gift);
        AppDriver.waitUntil(() -> String.valueOf(before - 10).equals(balance.getText().toString()), 5000);
        // The room's rank list (the viewers' row opens CommonRank) ranks her by the coins she gave there.
        AppDriver.click(live, R.id.lay_audience);
        androidx.fragment.app.DialogFragment rank = LiveTest.dialog(room, com.bellevik.live.modules.main.live.audience.dialog.web.LiveListDialog.class);
        String[] page = new String[1];
        AppDriver.waitUntil(() -> rank.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DSWebViewFragment
                && f.getView() != null && (page[0] = WebTest.web(((DSWebViewFragment) f).getWebView()).getLastLoadedUrl()) != null), 5000);
        JsonObject first = WorksTest.submit(page[0], "rank", "").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("林小雨", first.get("userName").getAsString());
        assertTrue(first.get("score").getAsLong() >= 10);
        // Her share of the room ranks her on its 分享榜.
        assertEquals("0", code(call("room/api/usershare", STUDENT, "roomId", "5111")));
        JsonObject sharer = call("room/api/rankList", STUDENT, "roomId", "5111", "type", "invitation").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("林小雨", sharer.get("userName").getAsString());
        assertEquals(1, sharer.get("score").getAsLong());
        // The student asks for the mic: her request reaches the teacher, and her dialog waits in the queue.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        AppDriver.click(live, R.id.iv_fun_link_mic);
        TextView mic = LiveTest.dialog(room, com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog.class).getDialog().findViewById(R.id.tv_link_mic_btn);
        AppDriver.waitUntil(() -> "申请连麦".equals(mic.getText().toString()), 5000);
        AppDriver.tap(mic);
        AppDriver.waitUntil(() -> "取消连麦".equals(mic.getText().toString()), 5000);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("100002", "sig", null);
        java.util.List<com.tencent.imsdk.v2.V2TIMMessage> got = new java.util.ArrayList<>();
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().getC2CHistoryMessageList("100001", 1, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<java.util.List<com.tencent.imsdk.v2.V2TIMMessage>>() {
                    @Override
                    public void onSuccess(java.util.List<com.tencent.imsdk.v2.V2TIMMessage> list) {
                        got.addAll(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        AppDriver.waitUntil(() -> !got.isEmpty(), 5000);
        assertTrue(new String(got.get(0).getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8).contains("RequestJoinAnchor"));
        assertEquals("取消连麦", mic.getText().toString());
    }

    @Test
    public void aLessonRoomShowsTheLessonsTimeThenHowLongItWasLiveAndTheLessonIsFinished() {
        // The teacher has a new course with a 45-minute lesson a few minutes ahead (a lesson of its own: this case ends it).
        String subject = TeacherTest.newFreeCourse("篆书入门小班", "第一讲 篆书的笔画", System.currentTimeMillis() + 180_000);
        String teacher = com.bellevik.live.utils.UserManager.Companion.getSessionId();
        String code = call("anchor/api/manageCousrseList", teacher, "subjectCode", subject).getAsJsonObject("data").getAsJsonArray("waitLiving")
                .get(0).getAsJsonObject().get("code").getAsString();
        JsonObject lesson = call("anchor/api/courseDetail", teacher, "code", code).getAsJsonObject("data");
        String roomId = lesson.get("roomId").getAsString();
        long start = lesson.get("startDateTime").getAsLong();
        // Before it goes live, its room shows the lesson's own time to a viewer.
        AppDriver.fresh();
        com.bellevik.live.modules.main.live.audience.LiveActivity before = LiveTest.enter("liveroom", "L1001", roomId);
        android.view.View waiting = LiveTest.fragment(before).requireView();
        AppDriver.waitUntil(() -> waiting.findViewById(R.id.tv_live_subscribe_time) != null, 10000);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM月dd日 HH:mm"), hour = new java.text.SimpleDateFormat("HH:mm");
        assertEquals(day.format(start) + " - " + hour.format(start + 45 * 60_000L), ((TextView) waiting.findViewById(R.id.tv_live_subscribe_time)).getText().toString());
        // The teacher's app takes it live for over a second, with a viewer in the room, then ends it.
        AppDriver.fresh();
        AnchorPusherActivity pusher = teacherLive(roomId);
        assertEquals("0", code(call("room/api/joinroommsg", STUDENT, "roomId", roomId)));
        long second = System.currentTimeMillis() + 1100;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > second, 5000);
        AppDriver.click(pusher, R.id.iv_end_live);
        AppDriver.tap(((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppDriver.waitUntil(() -> pusher.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AnchorLiveEndFragment), 10000);
        // The lesson is finished: it leaves 待开播 for 已完成, with its room's figures.
        String session = com.bellevik.live.utils.UserManager.Companion.getSessionId();
        assertEquals(0, call("anchor/api/manageCousrseList", session, "subjectCode", subject).getAsJsonObject("data").getAsJsonArray("waitLiving").size());
        JsonObject done = call("anchor/api/finishCourseList", session, "subjectCode", subject).getAsJsonObject("data").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals(code, done.get("courseCode").getAsString());
        assertEquals(1, done.get("roomPv").getAsInt());
        // A viewer who comes back sees the end view with how long the lesson was live (seconds, not the hour of a lesson).
        AppDriver.fresh();
        com.bellevik.live.modules.main.live.audience.LiveActivity after = LiveTest.enter("liveroom", "L1001", roomId);
        android.view.View ended = LiveTest.fragment(after).requireView();
        AppDriver.waitUntil(() -> ended.findViewById(R.id.tv_live_end_time) != null, 10000);
        String length = ((TextView) ended.findViewById(R.id.tv_live_end_time)).getText().toString();
        assertTrue(length, length.matches("直播时长：0\\d:\\d\\d") && !length.equals("直播时长：00:00"));
    }

    @Test
    public void linkMicQueueAcceptAndClose() {
        AnchorPusherActivity pusher = teacherLive("7004");
        // Link mic is closed at the start: a viewer's request is refused.
        assertEquals("主播未开启连麦", call("room/api/linkmic/push", STUDENT, "roomId", "7004").getAsJsonObject("state").get("msg").getAsString());
        // The teacher opens link mic in the link mic dialog.
        AnchorLivingFragment living = living(pusher);
        AppDriver.click(pusher, R.id.tv_fun_link_mic);
        AppDriver.waitUntil(() -> living.getMAnchorLinkMicDialog().getView() != null, 5000);
        ((com.suke.widget.SwitchButton) living.getMAnchorLinkMicDialog().requireView().findViewById(R.id.toggle_link_mic)).setChecked(true);
        AppDriver.waitUntil(() -> "0".equals(code(call("room/api/linkmic/push", STUDENT, "roomId", "7004"))), 5000);

        // Opened again, the dialog lists the server's queue; the teacher accepts the viewer.
        living.getMAnchorLinkMicDialog().dismiss();
        AppDriver.click(pusher, R.id.tv_fun_link_mic);
        AppDriver.waitUntil(() -> living.getMAnchorLinkMicDialog().getView() != null, 5000);
        // The second tab holds the requests.
        ((com.google.android.material.tabs.TabLayout) living.getMAnchorLinkMicDialog().requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView[] requests = new RecyclerView[1];
        AppDriver.waitUntil(() -> {
            living.getMAnchorLinkMicDialog().getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LinkMicRequestFragment && f.getView() != null)
                    .forEach(f -> requests[0] = f.requireView().findViewById(R.id.recycleView));
            return requests[0] != null && requests[0].getChildCount() == 1;
        }, 10000);
        assertTrue(texts(requests[0].getChildAt(0)).contains("林小雨"));
        AppDriver.tap(requests[0].getChildAt(0).findViewById(R.id.tv_receive));
        AppDriver.waitUntil(() -> call("room/api/linkmic/list", STUDENT, "roomId", "7004").getAsJsonArray("data").size() == 0, 5000);

        // The viewer asks again; the teacher closes link mic, which drops the queue.
        assertEquals("0", code(call("room/api/linkmic/push", STUDENT, "roomId", "7004")));
        AppDriver.click(pusher, R.id.tv_fun_link_mic);
        AppDriver.waitUntil(() -> living.getMAnchorLinkMicDialog().getView() != null, 5000);
        ((com.suke.widget.SwitchButton) living.getMAnchorLinkMicDialog().requireView().findViewById(R.id.toggle_link_mic)).setChecked(false);
        // The app drops the queue and closes link mic in two requests.
        AppDriver.waitUntil(() -> "主播未开启连麦".equals(call("room/api/linkmic/push", STUDENT, "roomId", "7004").getAsJsonObject("state").get("msg").getAsString()), 5000);
        assertEquals(0, call("room/api/linkmic/list", STUDENT, "roomId", "7004").getAsJsonArray("data").size());
    }

    @Test
    public void theTeacherSetsUpALotteryThatTheAudienceJoins() throws java.io.IOException {
        AnchorPusherActivity pusher = teacherLive("7006");
        AnchorLivingFragment living = living(pusher);
        // The lottery float opens the teacher's lottery dialog, filled from the server's settings.
        AppDriver.tap(com.lzf.easyfloat.EasyFloat.getFloatView(pusher, "lottery"));
        androidx.fragment.app.Fragment[] post = new androidx.fragment.app.Fragment[1];
        AppDriver.waitUntil(() -> (post[0] = shown(living.getChildFragmentManager(), AnchorLotteryDialog.class)) != null && post[0].getView() != null
                && "请输入1～10份".equals(String.valueOf(((EditText) post[0].requireView().findViewById(R.id.et_count)).getHint())), 10000);
        android.view.View form = post[0].requireView();
        // The prize from the select dialog, the count, the countdown and the condition: followers only.
        AppDriver.tap(form.findViewById(R.id.tv_name));
        androidx.fragment.app.Fragment select = shown(post[0].getChildFragmentManager(), LotterySelectDialog.class);
        AppDriver.tap(select.requireView().findViewById(R.id.tv_confirm));
        assertEquals("字帖一本", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_count)).setText("2");
        for (int id : new int[]{R.id.tv_delay_time, R.id.tv_condition}) {
            AppDriver.tap(form.findViewById(id));
            android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
            items.performItemClick(null, id == R.id.tv_condition ? 1 : 0, 0);
        }
        assertEquals("关注主播的观众", ((TextView) form.findViewById(R.id.tv_condition)).getText().toString());
        AppDriver.tap(form.findViewById(R.id.btn_post));
        // The server runs it: the dialog shows the running lottery, and a viewer of the room who follows the teacher can join it.
        AppDriver.waitUntil(() -> "我的抽奖".equals(((TextView) form.findViewById(R.id.tv_title)).getText().toString()), 10000);
        assertEquals("0", code(call("bellevik-activity/live/lottery/live/joinLottery", STUDENT, "roomId", "7006")));
        assertEquals("您已参与抽奖", call("bellevik-activity/live/lottery/live/joinLottery", STUDENT, "roomId", "7006").getAsJsonObject("state").get("msg").getAsString());
        // One who doesn't follow is refused with the code on which the audience's lottery opens the teacher's card.
        assertEquals(com.bellevik.live.net.BizExceptionCode.ACTIVITY_HIT_EXCLUDE_FOLLOW_RULE.getCode(),
                code(call("bellevik-activity/live/lottery/live/joinLottery", LiveTest.session("13800000003"), "roomId", "7006")));

        // The teacher draws early: the float shows "开奖中", then the winners once the server has drawn them.
        AppDriver.tap(form.findViewById(R.id.btn_post));
        AppDriver.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        TextView lottery = com.lzf.easyfloat.EasyFloat.getFloatView(pusher, "lottery").findViewById(R.id.tv_lottery);
        AppDriver.waitUntil(() -> "开奖中".equals(lottery.getText().toString()), 5000);
        androidx.fragment.app.Fragment[] won = new androidx.fragment.app.Fragment[1];
        AppDriver.waitUntil(() -> (won[0] = shown(living.getChildFragmentManager(), AnchorLotteryWinningDialog.class)) != null && won[0].getView() != null, 15000);
        assertEquals("开奖啦", lottery.getText().toString());
        assertEquals("共2份奖品，1人中奖", ((TextView) won[0].requireView().findViewById(R.id.tv_prize_info)).getText().toString());

        // Once more, as a quick lottery: its prize costs coins that the teacher lacks, so the app offers WeChat, whose order stays unpaid.
        AppDriver.tap(won[0].requireView().findViewById(R.id.tv_next_lottery));
        AppDriver.waitUntil(() -> post[0].getView() != null && post[0].requireView().findViewById(R.id.btn_quick_post).isShown(), 5000);
        AppDriver.tap(post[0].requireView().findViewById(R.id.btn_quick_post));
        androidx.fragment.app.Fragment[] quick = new androidx.fragment.app.Fragment[1];
        AppDriver.waitUntil(() -> (quick[0] = shown(post[0].getChildFragmentManager(), LotteryQuickTipsDialog.class)) != null && quick[0].getView() != null, 5000);
        AppDriver.tap(quick[0].requireView().findViewById(R.id.tv_confirm));
        androidx.appcompat.app.AlertDialog[] pay = new androidx.appcompat.app.AlertDialog[1];
        AppDriver.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && "金币不足，是否继续使用微信支付？".equals(String.valueOf(((TextView) (pay[0] = (androidx.appcompat.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(android.R.id.message)).getText())), 5000);
        AppDriver.tap(pay[0].getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppDriver.waitUntil(() -> "支付取消".equals(AppDriver.latestToast()), 5000);
    }

    @Test
    public void thePkListNamesAnotherAnchorWhoIsLive() throws java.io.IOException {
        // The member is live in a room of theirs, as their own app starts it.
        assertEquals("0", code(call("room/api/anchor/start", LiveTest.session("13800000003"), "roomId", "7009")));
        AnchorPusherActivity pusher = teacherLive("7008");
        AppDriver.click(pusher, R.id.tv_fun_pk);
        RecyclerView[] anchors = new RecyclerView[1];
        AppDriver.waitUntil(() -> {
            androidx.fragment.app.Fragment pk = shown(living(pusher).getChildFragmentManager(), PKInviteDialog.class);
            return pk != null && pk.getView() != null && (anchors[0] = pk.requireView().findViewById(R.id.recycle_view)).getChildCount() > 0;
        }, 10000);
        // The server's live anchors but the teacher.
        assertTrue(texts(anchors[0]), texts(anchors[0]).contains("周主播"));
        assertTrue(texts(anchors[0]), !texts(anchors[0]).contains("王老师"));
    }

    @Test
    public void anAuctionsFinishShowsTheWinner() {
        AnchorPusherActivity pusher = teacherLive("7007");
        AnchorLivingFragment living = living(pusher);
        // The room has lots: its 绑定 float opens the hybrid page "LotsList", whose button lists them.
        AppDriver.waitUntil(() -> com.lzf.easyfloat.EasyFloat.getFloatView(pusher, "binding") != null, 5000);
        AppDriver.tap(com.lzf.easyfloat.EasyFloat.getFloatView(pusher, "binding"));
        String page = page(living, BindingDialog.class);
        assertTrue(page, page.startsWith(com.bellevik.live.config.Common.getHybridUrl("LotsList") + "?roomId=7007"));
        assertTrue(WorksTest.submit(page, "lots", "").toString().contains("兰亭序"));
        // A viewer bids from the page in their own app: the bid shows in the anchor's chat.
        String viewer = page.replaceFirst("sessionId=[^&]*", "sessionId=" + STUDENT);
        assertEquals("0", code(WorksTest.submit(viewer, "bid", "")));
        RecyclerView chat = pusher.findViewById(R.id.rv_chat);
        AppDriver.waitUntil(() -> texts(chat).contains("林小雨 已出价"), 5000);
        // The anchor ends the lot from the page: the room hears the winner.
        assertEquals("0", code(WorksTest.submit(page, "finish", "")));
        androidx.fragment.app.Fragment[] done = new androidx.fragment.app.Fragment[1];
        AppDriver.waitUntil(() -> (done[0] = shown(living.getChildFragmentManager(), BindingFinishDialog.class)) != null && done[0].getView() != null, 5000);
        assertEquals("拍得者：林小雨", ((TextView) done[0].requireView().findViewById(R.id.tv_name)).getText().toString());
    }

    /** The address of the hybrid page that a web dialog of the living page has loaded. */
    static String page(AnchorLivingFragment living, Class<?> dialog) {
        com.tencent.smtt.sdk.WebView[] web = new com.tencent.smtt.sdk.WebView[1];
        AppDriver.waitUntil(() -> {
            androidx.fragment.app.Fragment d = shown(living.getChildFragmentManager(), dialog);
            androidx.fragment.app.Fragment f = d == null ? null : shown(d.getChildFragmentManager(), DSWebViewFragment.class);
            return f != null && f.getView() != null && (web[0] = ((DSWebViewFragment) f).getWebView()) != null
                    && WebTest.web(web[0]).getLastLoadedUrl() != null;
        }, 5000);
        return WebTest.web(web[0]).getLastLoadedUrl();
    }

    /** The fragment of this class that a fragment manager holds, or null. */
    static androidx.fragment.app.Fragment shown(androidx.fragment.app.FragmentManager fm, Class<?> cls) {
        return fm.getFragments().stream().filter(cls::isInstance).findFirst().orElse(null);
    }

    @Test
    public void endingTheLiveShowsTheRoomsFigures() {
        AnchorPusherActivity pusher = teacherLive("7005");
        assertEquals("0", code(call("room/api/joinroommsg", STUDENT, "roomId", "7005")));
        assertEquals("0", code(call("room/api/joinroommsg", STUDENT, "roomId", "7005")));
        // The viewers' count on the living page follows the room's IM message.
        AppDriver.waitUntil(() -> "1".equals(((TextView) pusher.findViewById(R.id.tv_audiences_num)).getText().toString()), 5000);
        // A viewer gives a flower (10 coins, 1 yuan).
        assertEquals("0", code(call("currency/api/reward", STUDENT, "pid", "G10", "lecCode", "L1001", "extJson", "{\"roomId\":\"7005\"}")));
        // The live lasts over a second.
        long second = System.currentTimeMillis() + 1100;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > second, 5000);
        AppDriver.click(pusher, R.id.iv_end_live);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppDriver.waitUntil(() -> pusher.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AnchorLiveEndFragment)
                && "2".equals(((TextView) pusher.findViewById(R.id.tv_visit_num)).getText().toString()), 10000);
        assertEquals("1", ((TextView) pusher.findViewById(R.id.tv_look_times)).getText().toString());
        assertEquals("1.0", ((TextView) pusher.findViewById(R.id.tv_rewards_money)).getText().toString());
        assertEquals("1", ((TextView) pusher.findViewById(R.id.tv_rewards_number)).getText().toString());
        assertTrue(!"0小时0分钟0秒".equals(((TextView) pusher.findViewById(R.id.tv_live_duration)).getText().toString()));
        // The room has ended: nobody can enter it any more.
        assertEquals("直播已结束", call("room/api/joinroommsg", STUDENT, "roomId", "7005").getAsJsonObject("state").get("msg").getAsString());
    }

    // A prepare page that the system rebuilds (rotation, process restore) closes the tag dialog that it had filled in.
    @Test
    public void theTagDialogClosesWhenThePreparePageIsRecreated() {
        AnchorPusherActivity pusher = memberPrepare();
        AppDriver.click(pusher, R.id.tv_topic_classification);
        AppDriver.waitUntil(() -> pusher.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getChildFragmentManager().getFragments().stream()
                .anyMatch(d -> d instanceof com.bellevik.live.modules.main.live.anchor.dialog.SelectLiveTagDialog)), 10000);
        pusher.recreate();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity restored = com.bellevik.live.app.ActivityStack.INSTANCE.currentActivity();
        assertTrue(restored != pusher && ((AnchorPusherActivity) restored).getSupportFragmentManager().getFragments().stream().allMatch(f -> f.getChildFragmentManager().getFragments().stream()
                .noneMatch(d -> d instanceof com.bellevik.live.modules.main.live.anchor.dialog.SelectLiveTagDialog)));
    }

    // The living page's black list and row of viewers, each in a new room of the member's

    /** The member takes a new room of theirs live under the title given. */
    static AnchorPusherActivity memberLive(String title) {
        AnchorPusherActivity pusher = memberPrepare();
        AppDriver.waitUntil(() -> "才艺".equals(((TextView) pusher.findViewById(R.id.tv_live_type)).getText().toString()), 10000);
        ((EditText) pusher.findViewById(R.id.et_room_title)).setText(title);
        AppDriver.click(pusher, R.id.tv_anchor_live);
        AppDriver.waitUntil(() -> title.equals(lastTitle()), 10000);
        waitLive(pusher, null);
        return pusher;
    }

    /** 更多 → 黑名单 opens the room's black-list page in the dialog's X5 web view. */
    @Test
    public void theBlackListOpensItsPageInTheDialog() {
        AnchorPusherActivity pusher = memberLive("周主播的黑名单");
        AnchorLivingFragment living = living(pusher);
        AppDriver.click(pusher, R.id.tv_more_info);
        AppDriver.waitUntil(() -> shown(living.getChildFragmentManager(), MoreInfoDialog.class) != null, 5000);
        AppDriver.tap(shown(living.getChildFragmentManager(), MoreInfoDialog.class).requireView().findViewById(R.id.tv_black_list));
        androidx.fragment.app.Fragment[] web = new androidx.fragment.app.Fragment[1];
        AppDriver.waitUntil(() -> {
            androidx.fragment.app.Fragment dialog = shown(living.getChildFragmentManager(), BlackListDialog.class);
            return dialog != null && (web[0] = shown(dialog.getChildFragmentManager(), X5WebViewFragment.class)) != null && web[0].getView() != null;
        }, 5000);
        String page = WebTest.web(web[0].requireView().findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(com.bellevik.live.config.Common.getPandaUrl("blacklist")));
    }

    /** Two new viewers have the same (default) picture; each still gets a place in the row of viewers. */
    @Test
    public void viewersWithTheSamePictureEachShowInTheRow() throws java.io.IOException {
        AnchorPusherActivity pusher = memberLive("周主播的观众");
        String room = call("gateway/api/live/room/last/info", com.bellevik.live.utils.UserManager.Companion.getSessionId()).getAsJsonObject("data").get("roomId").getAsString();
        assertEquals("0", code(call("room/api/joinroommsg", LiveTest.session("13900003001"), "roomId", room)));
        assertEquals("0", code(call("room/api/joinroommsg", LiveTest.session("13900003002"), "roomId", room)));
        android.view.ViewGroup row = pusher.findViewById(R.id.ls_audiences);
        AppDriver.waitUntil(() -> row.getChildCount() == 2, 5000);
    }

    /** All the text that a view and its children show. */
    static String texts(android.view.View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i))).append(' ');
        }
        return sb.toString();
    }

    // --- the audience side, as its app calls the server replacement

    static JsonObject call(String path, String session, String... keyValues) {
        return AppDriver.post(path, session, keyValues);
    }

    /** The title of the signed-in member's newest room, as the server has it. */
    static String lastTitle() {
        JsonObject last = call("gateway/api/live/room/last/info", com.bellevik.live.utils.UserManager.Companion.getSessionId()).getAsJsonObject("data");
        return last == null || last.get("title").isJsonNull() ? null : last.get("title").getAsString();
    }

    static String code(JsonObject reply) {
        return reply.getAsJsonObject("state").get("code").getAsString();
    }
}
