/*
 * Drives the audience side of the live room under Robolectric, from SMS login through a deep link
 * or the home and search screens into LiveActivity and its LiveFragment. Each test then acts on
 * views, dialogs, server calls and IM group messages, and polls with AppDriver.waitUntil because
 * rooms, lists and dialogs fill in asynchronously. The helpers build on one another: enter and
 * liveRoom yield the room, dialog and alert find whatever the room shows, and texts and chat read
 * text out of view trees. session logs another phone in so a test can act as another app. Tests
 * that call AppDriver.fresh partway through make a second visit starting from that reset.
 */
package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellevik.live.modules.main.common.activity.AppLinkActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.live.audience.LiveActivity;
import com.bellevik.live.modules.main.live.audience.fragment.LiveFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The audience live room, entered from the app's start: login, main screen, then a /liveroom or /playback link. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Runs before every test. Tests that need a second visit within one test call AppDriver.fresh
     * again themselves.
     */
    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** Logs in as the seeded student and opens the room through the app's deep link. */
    static LiveActivity enter(String page, String teacherCode, String roomId) {
        // Every caller that passes no phone gets this number, which the rest of the suite uses for
        // the seeded student.
        return enter("13800000001", page, teacherCode, roomId);
    }

    static LiveActivity enter(String phone, String page, String teacherCode, String roomId) {
        assertEquals(MainActivity.class, LoginTest.smsLogin(phone).getClass());
        Activity link = AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("bellevik://app/" + page + "?teacherCode=" + teacherCode + "&roomId=" + roomId + "&from=test")));
        // AppLinkActivity only routes the link, so the activity it starts must be the live room,
        // or the assertion below fails.
        Activity next = AppDriver.follow(link);
        assertEquals(LiveActivity.class, next.getClass());
        return (LiveActivity) next;
    }

    static LiveFragment fragment(LiveActivity live) {
        // Checks both the fragment and its view, because a fragment can be attached before it has
        // inflated. Callers then look up views inside it.
        AppDriver.waitUntil(() -> live.getLiveFragment() != null && live.getLiveFragment().getView() != null, 5000);
        return live.getLiveFragment();
    }

    /**
     * Returns null when the id is missing or is not a TextView. Callers that write
     * "x".equals(text(...)) handle that, but calls such as endsWith or isEmpty on the result throw
     * instead.
     */
    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void aLiveRoomShowsItsInfoAndPlays() {
        // Room "100002" with teacher "L1001" is the same pair that liveRoom opens for the other
        // tests.
        LiveActivity live = enter("liveroom", "L1001", "100002");
        LiveFragment room = fragment(live);
        AppDriver.waitUntil(() -> "王老师".equals(text(live, R.id.tv_lecturer_name)), 10000);
        // In these tests a live room reports status 1, a replay 2 (checked below) and an ended
        // room -1.
        assertEquals(1, live.getRoomStatus());
        assertEquals("书法家协会会员", text(live, R.id.tv_lecturer_desc));
        // The viewer count is set after the header, so the test waits for it instead of reading it
        // once.
        AppDriver.waitUntil(() -> text(live, R.id.tv_live_watch_number).endsWith("名观众"), 5000);
        // The player began: no failure cover over the video.
        AppDriver.waitUntil(() -> false == room.isCoverLayer() && room.getMLiveAudienceModel().getCurrencyGiftModel().getBalance() > 0, 5000);
    }

    @Test
    public void theHomeTabsTodayRowOpensItsLiveRoom() {
        // HomeTest.openRoom picks the home tab's row with this id and title and returns the room
        // it opens.
        LiveActivity live = HomeTest.openRoom(MainTest.loginToMain(), 1013, "第一课 横画与竖画");
        // Both conditions must hold together; the status alone can be set before the header shows
        // the lecturer.
        AppDriver.waitUntil(() -> live.getRoomStatus() == 1 && "王老师".equals(text(live, R.id.tv_lecturer_name)), 10000);
        // The room opens full screen; the small screen shows the video above the room's tabs, and the 作品 tab's works.
        AppDriver.click(live, R.id.iv_small_screen);
        // The tabs exist only in the small screen that the click above switched to.
        com.google.android.material.tabs.TabLayout tabs = live.findViewById(R.id.tab_layout);
        // contentEquals is used because a tab's text is a CharSequence. The loop waits until the
        // last tab is the works tab, not just until any tabs appear.
        AppDriver.waitUntil(() -> tabs.getTabCount() > 1 && "作品".contentEquals(tabs.getTabAt(tabs.getTabCount() - 1).getText()), 10000);
        // Selecting the last tab adds the works fragment that the next wait looks for.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // A one-slot array lets the lambda hand the found list out, since a lambda cannot assign a
        // captured local.
        androidx.recyclerview.widget.RecyclerView[] works = new androidx.recyclerview.widget.RecyclerView[1];
        // Looks for a LiveWorksFragment with a view among the room's child fragments. The wait
        // passes only once its first row is bound and actually visible on screen, not just laid
        // out.
        AppDriver.waitUntil(() -> fragment(live).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bellevik.live.modules.main.ugc.wroks.fragment.LiveWorksFragment && f.getView() != null)
                .anyMatch(f -> (works[0] = f.requireView().findViewById(R.id.recycleView)).getChildCount() > 0 && shownHeight(works[0].getChildAt(0)) > 0), 10000);
        // The video must stay fully on screen above the tabs: a visible height equal to its full
        // height means none of it is clipped.
        View video = live.findViewById(R.id.lay_video_view);
        assertTrue(video.getHeight() > 0 && shownHeight(video) == video.getHeight());
    }

    /** How much of the view's height the window shows. */
    static int shownHeight(View v) {
        // Rect that getGlobalVisibleRect fills with the on-screen part of the view.
        android.graphics.Rect shown = new android.graphics.Rect();
        // isShown also checks every ancestor, and getGlobalVisibleRect returns false when nothing
        // is visible; either way the result is 0. A 200-pixel view with its bottom 50 clipped
        // gives 150.
        return v.isShown() && v.getGlobalVisibleRect(shown) ? shown.height() : 0;
    }

    @Test
    public void aReplayPlaysToItsEndAndAnEndedRoomShowsTheEnd() {
        // Replay room "r3002" of teacher "L1001", opened through the playback path.
        LiveActivity replay = enter("playback", "L1001", "r3002");
        LiveFragment room = fragment(replay);
        // Status 2 is what a replay reports.
        AppDriver.waitUntil(() -> replay.getRoomStatus() == 2, 10000);
        // The seek bar is looked up again on each poll because it is null until the replay
        // controls are inflated.
        AppDriver.waitUntil(() -> {
            SeekBar bar = replay.findViewById(R.id.seek_bar);
            // A max of 20 is the replay's length. Progress of 6 or more puts playback past the
            // chat event that the next wait reads.
            return bar != null && bar.getMax() == 20 && bar.getProgress() >= 6;
        }, 10000);
        // The replay's chat event at 5 s came in as the seek bar passed it.
        AppDriver.waitUntil(() -> chat(replay).contains("老师好"), 5000);
        // Watching fills the gold activity's circle, and the coins are claimed from the server.
        AppDriver.waitUntil(() -> "+10".equals(text(replay, R.id.tv_gold_tip)), 10000);
        // The longest wait here, because the whole replay has to run before its end view is added.
        AppDriver.waitUntil(() -> replay.findViewById(R.id.tv_live_playback_end) != null, 20000);
        // At the end the cover layer lies over the video again.
        assertTrue(room.isCoverLayer());

        // Resets before the second case, so the ended room is entered by a fresh login.
        AppDriver.fresh();
        // Room "r3003" of teacher "L1002" has ended, though it is opened by the live room path.
        LiveActivity ended = enter("liveroom", "L1002", "r3003");
        LiveFragment endedRoom = fragment(ended);
        // The end view only exists once the room has loaded as ended.
        AppDriver.waitUntil(() -> ended.findViewById(R.id.tv_live_end) != null, 10000);
        // An ended room reports -1, unlike the 1 of a running one.
        assertEquals(-1, ended.getRoomStatus());
        assertTrue(endedRoom.isCoverLayer());
        // Fails with an exception, not an assertion, if the watch-number view is missing, because
        // text returns null.
        assertFalse(text(ended, R.id.tv_live_end_watch_number).isEmpty());
        assertNotNull(ended);
    }

    /**
     * The dialog of the given class that the fragment manager shows, once it is on screen (the app's dialogs remove
     * themselves before showing, which clears their tags, so they are found by class).
     */
    static <T extends DialogFragment> T dialog(androidx.fragment.app.FragmentManager fm, Class<T> cls) {
        // A one-slot holder so the lambda can return the match.
        Object[] found = new Object[1];
        AppDriver.waitUntil(() -> {
            for (Fragment f : fm.getFragments()) {
                // The fragment must have its dialog created and showing, so a dialog that is only
                // added or has already been dismissed does not count.
                if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }, 10000);
        // cls.cast checks the type of whatever the wait found.
        return cls.cast(found[0]);
    }

    /**
     * The room's dialogs live in the LiveFragment's child manager, not the activity's.
     */
    static <T extends DialogFragment> T dialog(LiveFragment room, Class<T> cls) {
        return dialog(room.getChildFragmentManager(), cls);
    }

    /** The alert on screen (loading dialogs come and go beside it). */
    static androidx.appcompat.app.AlertDialog alert() {
        // A holder the lambda fills; it keeps the last showing AlertDialog among all dialogs
        // shown.
        Object[] found = new Object[1];
        AppDriver.waitUntil(() -> {
            // Robolectric records every dialog shown. The loop does not stop at the first match,
            // and the type check leaves out loading dialogs, which are not AlertDialogs.
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        }, 5000);
        return (androidx.appcompat.app.AlertDialog) found[0];
    }

    /**
     * Asserts first, so a wrong id fails with a clear assertion rather than an exception inside
     * AppDriver.tap.
     */
    static void tap(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        assertNotNull(v);
        AppDriver.tap(v);
    }

    /**
     * The same room as the first test, entered with the given phone. It returns only once the
     * header shows the lecturer, so callers can act on a loaded room.
     */
    static LiveFragment liveRoom(String phone) {
        LiveActivity live = enter(phone, "liveroom", "L1001", "100002");
        LiveFragment room = fragment(live);
        AppDriver.waitUntil(() -> "王老师".equals(text(live, R.id.tv_lecturer_name)), 10000);
        return room;
    }

    @Test
    public void theCoursewareOpensFromTheMoreDialogInFullScreen() {
        LiveFragment room = liveRoom("13800000001");
        Activity live = room.requireActivity();
        // The more button is checked for and used only after switching to full screen.
        AppDriver.click(live, R.id.iv_full_screen);
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_fun_more).getVisibility());
        AppDriver.click(live, R.id.iv_fun_more);
        // The more dialog is opened from the room's child manager.
        Dialog more = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.AudienceMoreDialog.class).getDialog();
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_course_ware).getVisibility());
        tap(more, R.id.tv_course_ware);
        Dialog ware = dialog(room, com.bellevik.live.modules.main.live.anchor.dialog.CourseWareDialog.class).getDialog();
        // The web_view id is a container; its first child is the WebView itself.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) ware.findViewById(R.id.web_view)).getChildAt(0);
        // The courseware is loaded as HTML data with a base URL, so the check is on that data
        // containing the image address, not on a loaded URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("https://images.cdn.example/live/r3001-ware.png"));
    }

    @Test
    public void theCoursewareImageIsLetThroughTheNetwork() {
        // The courseware is an image on the network: the page that shows it must not block network images.
        LiveFragment room = liveRoom("13800000001");
        Activity live = room.requireActivity();
        AppDriver.click(live, R.id.iv_full_screen);
        AppDriver.click(live, R.id.iv_fun_more);
        tap(dialog(room, com.bellevik.live.modules.main.live.audience.dialog.AudienceMoreDialog.class).getDialog(), R.id.tv_course_ware);
        Dialog ware = dialog(room, com.bellevik.live.modules.main.live.anchor.dialog.CourseWareDialog.class).getDialog();
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) ware.findViewById(R.id.web_view)).getChildAt(0);
        // Reads the WebView's setting directly; a blocking value of true would keep the image from
        // loading.
        assertFalse(web.getSettings().getBlockNetworkImage());
    }

    @Test
    public void followTheTeacherAndUnfollowAfterConfirming() {
        // The seeded student follows 王老师 (home's seed): unfollowing asks first.
        LiveFragment room = liveRoom("13800000001");
        Activity live = room.requireActivity();
        // The seeded student starts out already following, so the first click is an unfollow.
        AppDriver.waitUntil(() -> "已关注".equals(text(live, R.id.tv_attention)), 5000);
        // Clicking while following opens a confirmation rather than unfollowing at once.
        AppDriver.click(live, R.id.lay_attention);
        // Only the confirm button carries the unfollow through.
        tap(dialog(room, com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog.class).getDialog(), R.id.tv_confirm_delete);
        // The label returns to the unfollowed text once the server call completes.
        AppDriver.waitUntil(() -> "关注".equals(text(live, R.id.tv_attention)), 5000);

        // Following needs no confirmation, so the label flips straight back.
        AppDriver.click(live, R.id.lay_attention);
        AppDriver.waitUntil(() -> "已关注".equals(text(live, R.id.tv_attention)), 5000);
        // After following, the room offers to share it.
        dialog(room, com.bellevik.live.modules.main.live.audience.dialog.LiveShareDialog.class).dismiss();
    }

    @Test
    public void theCardsFollowInARoomOpenedFromTheTeachersPageIsTheRooms() {
        // 林小雨 starts without following 王老师, finds him by search, and his page's 直播中 opens the room with his user id as lecCode.
        AppDriver.post("user/api/relation/unfollow", "seed-session-100001", "targetUserId", "100002");
        MainActivity main = MainTest.loginToMain();
        // The search box opens a separate activity, which follow returns.
        AppDriver.click(main, R.id.tv_home_search);
        Activity search = AppDriver.follow(main);
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("王老师");
        // Starts the search for the text typed above.
        AppDriver.click(search, R.id.tv_search_btn);
        androidx.recyclerview.widget.RecyclerView results = search.findViewById(R.id.recycler_search);
        View[] row = new View[1];
        // The results can mix row types; only the teacher row's holder type is taken, and the last
        // one found wins.
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < results.getChildCount(); i++) {
                View v = results.getChildAt(i);
                if (results.getChildViewHolder(v) instanceof com.bellevik.live.modules.main.home.adapter.HSSearchAdapter.TeacherViewHolder) row[0] = v;
            }
            return row[0] != null;
        }, 10000);
        // Tapping the teacher row opens the teacher's page.
        AppDriver.tap(row[0]);
        Activity teacher = AppDriver.follow(search);
        // The live entry on the page becomes visible only once the page knows the teacher is live.
        AppDriver.waitUntil(() -> teacher.findViewById(R.id.lay_on_live).getVisibility() == View.VISIBLE, 10000);
        // The click opens the room from the teacher's page, not through a deep link.
        AppDriver.click(teacher, R.id.lay_on_live);
        LiveActivity live = (LiveActivity) AppDriver.follow(teacher);
        LiveFragment room = fragment(live);
        // Waits for the header and for the unfollowed label the unfollow call above produced.
        AppDriver.waitUntil(() -> "王老师".equals(text(live, R.id.tv_lecturer_name)) && "关注".equals(text(live, R.id.tv_attention)), 10000);

        // Full screen shows the teacher; the teacher's card: its 关注 is the room's, so the server follows once and the room shows it.
        AppDriver.click(live, R.id.iv_full_screen);
        // The lecturer info appears only in full screen, so the test waits until it is shown
        // before clicking.
        AppDriver.waitUntil(() -> live.findViewById(R.id.lay_lecturer_info).isShown(), 5000);
        AppDriver.click(live, R.id.lay_lecturer_info);
        // The card is a dialog hosting a web fragment.
        DialogFragment card = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.web.AnchorInfoDialog.class);
        com.tencent.smtt.sdk.WebView[] page = new com.tencent.smtt.sdk.WebView[1];
        // Waits until the web fragment has a WebView that has loaded a URL, and keeps that view in
        // page[0] for the taps below.
        AppDriver.waitUntil(() -> card.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.bellevik.live.modules.main.dsweb.DSWebViewFragment
                && (page[0] = ((com.bellevik.live.modules.main.dsweb.DSWebViewFragment) f).getWebView()) != null && WebTest.web(page[0]).getLastLoadedUrl() != null), 10000);
        // WebTest.tap sends the page's follow action for the loaded URL.
        WebTest.tap(page[0], WebTest.web(page[0]).getLastLoadedUrl(), "follow");
        // The room's own label must change even though the follow came from the card.
        AppDriver.waitUntil(() -> "已关注".equals(text(live, R.id.tv_attention)), 5000);
        // Asks the server directly, so the check covers more than the label; followed must be
        // exactly 1.
        assertEquals(1, AppDriver.post("lecturer/api/info", "seed-session-100001", "lecCode", "100002").getAsJsonObject("data").get("followed").getAsInt());
        // A second tap asks before unfollowing, as the room's own 关注 does.
        WebTest.tap(page[0], WebTest.web(page[0]).getLastLoadedUrl(), "follow");
        // Dismissing instead of confirming leaves the follow in place.
        dialog(room, com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog.class).dismiss();
    }

    @Test
    public void shareTheRoomAndPraiseIt() {
        LiveFragment room = liveRoom("13800000001");
        Activity live = room.requireActivity();
        // Opens the share sheet, whose targets arrive after it shows.
        AppDriver.click(live, R.id.iv_fun_share);
        Dialog share = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog.class).getDialog();
        // The share targets are a list that is filled in after the dialog opens.
        androidx.recyclerview.widget.RecyclerView targets = share.findViewById(R.id.recycle_share);
        AppDriver.waitUntil(() -> targets.getChildCount() > 0, 5000);
        // Picks the first target without waiting for a specific one.
        AppDriver.tap(targets.getChildAt(0));
        // There is no WeChat on this machine: the share stand-in says so.
        assertEquals("请安装微信客户端", AppDriver.latestToast());

        // Praise opens the reward panel with the room's gifts and the balance from the server.
        AppDriver.click(live, R.id.iv_fun_reward);
        // The reward panel is a dialog in the room's child manager.
        Dialog gifts = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog.class).getDialog();
        // The balance is read from the room's model, which the room loaded on entry.
        long balance = room.getMLiveAudienceModel().getCurrencyGiftModel().getBalance();
        assertTrue(balance > 0);
        // The panel's text is set later than the model, so the test waits for it to match.
        AppDriver.waitUntil(() -> String.valueOf(balance).equals(((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString()), 5000);
    }

    @Test
    public void aGiftLowersTheBalanceOnTheServer() {
        LiveFragment room = liveRoom("13800000001");
        // Opens the reward panel from the room's activity.
        AppDriver.click(room.requireActivity(), R.id.iv_fun_reward);
        Dialog gifts = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog.class).getDialog();
        TextView balance = gifts.findViewById(R.id.tv_balance);
        // The balance before sending; the gift sent below costs 10.
        long before = room.getMLiveAudienceModel().getCurrencyGiftModel().getBalance();
        // At least 10 so the gift can be paid for.
        assertTrue(before >= 10);
        // The gift list comes from the server; the first gift is selected once it is in.
        AppDriver.waitUntil(() -> String.valueOf(before).equals(balance.getText().toString())
                && room.getMLiveAudienceModel().getCurrencyGiftModel().getGiftModels() != null, 5000);
        // Sends the gift selected by default.
        tap(gifts, R.id.tv_send_gift);
        // A balance of 100, for example, should then read "90".
        AppDriver.waitUntil(() -> String.valueOf(before - 10).equals(balance.getText().toString()), 5000);

        // The next visit reads the lowered balance from the server.
        AppDriver.fresh();
        // Enters the same room again after the reset.
        LiveFragment again = liveRoom("13800000001");
        // The model's balance comes from the server on entry, so it must already show the lower
        // amount.
        AppDriver.waitUntil(() -> again.getMLiveAudienceModel().getCurrencyGiftModel().getBalance() == before - 10, 5000);
    }

    @Test
    public void tooSmallABalanceOpensTheRechargeThatEndsUnpaid() {
        // A different seeded account, whose balance is checked below to be under 500.
        LiveFragment room = liveRoom("13800000003");
        AppDriver.click(room.requireActivity(), R.id.iv_fun_reward);
        Dialog gifts = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog.class).getDialog();
        long before = room.getMLiveAudienceModel().getCurrencyGiftModel().getBalance();
        // Same wait as in the gift test: the balance text and the gift list must both be in.
        AppDriver.waitUntil(() -> String.valueOf(before).equals(((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString())
                && room.getMLiveAudienceModel().getCurrencyGiftModel().getGiftModels() != null, 5000);
        // 周主播 picks 文房四宝 (500 coins), more than her balance.
        assertTrue(before < 500);
        // ChatTest.find locates the gift's label. Its parent is tapped because the item row, not
        // the label, takes the selection.
        AppDriver.tap((View) ChatTest.find(gifts.getWindow().getDecorView(), "笔墨纸砚").getParent());
        tap(gifts, R.id.tv_send_gift);
        // Sending more than the balance shows an alert instead of sending.
        androidx.appcompat.app.AlertDialog prompt = alert();
        assertTrue(prompt.isShowing());
        // The positive button leads on to the recharge.
        AppDriver.tap(prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE));

        // The gift panel is fetched again because the recharge dialog is a child of its fragment
        // manager, not the room's.
        DialogFragment giftFragment = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog.class);
        Dialog recharge = dialog(giftFragment.getChildFragmentManager(), com.bellevik.live.modules.main.live.audience.dialog.RechargeDialog.class).getDialog();
        TextView pay = recharge.findViewById(R.id.tv_pay);
        // No combo covers 500 coins, so none is picked for her: she picks the first.
        androidx.recyclerview.widget.RecyclerView combos = recharge.findViewById(R.id.recycle_view);
        // The recharge combos arrive after the dialog shows.
        AppDriver.waitUntil(() -> combos.getChildCount() > 0, 5000);
        AppDriver.tap(combos.getChildAt(0));
        // The pay button's label starts with the recharge text only once a combo is selected.
        AppDriver.waitUntil(() -> pay.getText().toString().startsWith("立即充值"), 5000);
        AppDriver.tap(pay);
        // The order is placed, but WeChat pay can't run here: it stays unpaid and the balance is unchanged.
        AppDriver.waitUntil(() -> com.bellevik.live.wxapi.WXPayResult.WX_PAY_LISTENER != null, 5000);
        assertTrue(recharge.isShowing());
        assertFalse("充值成功，可以打赏老师了哦".equals(AppDriver.latestToast()));
        // The panel still shows the balance from before.
        assertEquals(String.valueOf(before), ((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void theRankListNamesTheRoomsGiftSendersByAmount() throws java.io.IOException {
        // 周主播 enters the room and gives 墨宝 (50 coins); the student gives a flower from her app.
        String zhouSession = session("13800000003");
        // Joins the room as that user before rewarding, and checks the server's state code is "0".
        assertEquals("0", AppDriver.post("room/api/joinroommsg", zhouSession, "roomId", "100002").getAsJsonObject("state").get("code").getAsString());
        // The reward's extJson names the room, tying the coins to it.
        assertEquals("0", AppDriver.post("currency/api/reward", zhouSession, "pid", "G50", "lecCode", "L1001", "extJson", "{\"roomId\":\"100002\"}")
                .getAsJsonObject("state").get("code").getAsString());
        LiveFragment room = liveRoom("13800000001");
        // The student's reward is made through a server call with AnchorTest.STUDENT after the app
        // has entered the room.
        assertEquals("0", AppDriver.post("currency/api/reward", AnchorTest.STUDENT, "pid", "G10", "lecCode", "L1001", "extJson", "{\"roomId\":\"100002\"}")
                .getAsJsonObject("state").get("code").getAsString());
        // The viewers' row opens the rank list, the hybrid page CommonRank, whose list the server computes.
        AppDriver.click(room.requireActivity(), R.id.lay_audience);
        // The rank list is a dialog hosting a web fragment.
        DialogFragment rank = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.web.LiveListDialog.class);
        String[] page = new String[1];
        // Keeps the URL the web fragment loaded once its view exists.
        AppDriver.waitUntil(() -> rank.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.bellevik.live.modules.main.dsweb.DSWebViewFragment
                && f.getView() != null && (page[0] = WebTest.web(((com.bellevik.live.modules.main.dsweb.DSWebViewFragment) f).getWebView()).getLastLoadedUrl()) != null), 5000);
        // The URL is passed as the message so a failure shows it. It must start with the
        // CommonRank hybrid address and a query, and ask for type=fans.
        assertTrue(page[0], page[0].startsWith(com.bellevik.live.config.Common.getHybridUrl("CommonRank") + "?") && page[0].contains("type=fans"));
        // WorksTest.submit fetches the page's "rank" data, whose data array is the ranking.
        java.util.List<com.google.gson.JsonElement> ranks = WorksTest.submit(page[0], "rank", "").getAsJsonArray("data").asList();
        // The two gift senders, ranked by the coins given.
        for (int i = 1; i < ranks.size(); i++) {
            assertTrue(ranks.get(i - 1).getAsJsonObject().get("score").getAsLong() >= ranks.get(i).getAsJsonObject().get("score").getAsLong());
        }
        // findFirst().get() throws if a name is absent, so a missing sender fails the test.
        java.util.function.Function<String, com.google.gson.JsonObject> rankOf = name -> ranks.stream().map(com.google.gson.JsonElement::getAsJsonObject)
                .filter(o -> name.equals(o.get("userName").getAsString())).findFirst().get();
        assertEquals(50, rankOf.apply("周主播").get("score").getAsLong());
        // Checked only from below, as the student's total can include more than this gift.
        assertTrue(rankOf.apply("林小雨").get("score").getAsLong() >= 10);
    }

    @Test
    public void askToLinkMicAndCancelInTheQueue() {
        // The three permissions are granted before the room opens, so the link-mic flow runs with
        // them already held.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveFragment room = liveRoom("13800000001");
        // Opens the link-mic dialog from the room's activity.
        AppDriver.click(room.requireActivity(), R.id.iv_fun_link_mic);
        Dialog mic = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog.class).getDialog();
        TextView button = mic.findViewById(R.id.tv_link_mic_btn);
        // The button shows the apply text once the dialog has loaded its state.
        AppDriver.waitUntil(() -> "申请连麦".equals(button.getText().toString()), 5000);
        AppDriver.tap(button);
        // After applying, the same button offers to cancel.
        AppDriver.waitUntil(() -> "取消连麦".equals(button.getText().toString()), 5000);
        // The subtitle is only checked to contain a 0.
        assertTrue(((TextView) mic.findViewById(R.id.tv_sub_title)).getText().toString().contains("0"));

        // Tapping again while queued asks for confirmation.
        AppDriver.tap(button);
        androidx.appcompat.app.AlertDialog confirm = alert();
        // In this alert the negative button is the one that leaves the queue.
        AppDriver.tap(confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        // Leaving the queue closes the dialog; opened again, it shows the server's queue without the student.
        AppDriver.waitUntil(() -> !mic.isShowing(), 5000);
        // Reopens the dialog to see the queue as the server now holds it.
        AppDriver.click(room.requireActivity(), R.id.iv_fun_link_mic);
        TextView again = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog.class)
                .getDialog().findViewById(R.id.tv_link_mic_btn);
        // The apply text again means the student is no longer queued.
        AppDriver.waitUntil(() -> "申请连麦".equals(again.getText().toString()), 5000);
    }

    @Test
    public void leavingALiveRoomGoesToASmallWindowOrCloses() {
        // Turns picture-in-picture support on, so back leaves for the small window.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        LiveFragment room = liveRoom("13800000001");
        LiveActivity live = (LiveActivity) room.requireActivity();
        // With the feature on, back keeps the activity alive in picture-in-picture.
        AppDriver.click(live, R.id.iv_back);
        assertTrue(live.isInPIPMode());
        assertFalse(live.isFinishing());

        AppDriver.fresh();
        // Turned off for the second visit; back then finishes the activity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, false);
        LiveActivity closing = (LiveActivity) liveRoom("13800000001").requireActivity();
        // With the feature off, back finishes the activity instead.
        AppDriver.click(closing, R.id.iv_back);
        assertTrue(closing.isFinishing());
    }

    /** The texts a view shows; a list's rows are each bound as the list would bind them. */
    static String texts(View root) {
        // Each TextView's text is followed by a newline, so a list with rows "a" and "b" gives
        // "a\nb\n".
        StringBuilder out = new StringBuilder();
        // A queue, so the tree is read breadth-first.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
            // Every adapter item is bound into a new holder instead of reading the attached
            // children, so rows scrolled off screen are read too. Only the bound rows are read,
            // since the else branch skips the list's own children, which would otherwise be read
            // twice.
            if (v instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
                for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                    // Each row gets a holder of its own view type, created against the list as its
                    // parent.
                    androidx.recyclerview.widget.RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(h, i);
                    // The bound row goes on the queue, so its own nested TextViews are read as
                    // well.
                    views.add(h.itemView);
                }
            } else if (v instanceof android.view.ViewGroup) {
                // Every other ViewGroup queues all its children.
                for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) views.add(((android.view.ViewGroup) v).getChildAt(c));
            }
        }
        return out.toString();
    }

    static String chat(Activity live) {
        // Reads the full-screen chat list, so the rows the app has added show up as text.
        return texts(live.findViewById(R.id.rv_full_chat));
    }

    /** A call to the server replacement as another app would make it (the teacher's, here). */
    static String session(String phone) throws java.io.IOException {
        // Asks for a login code, then reads the code the server issued for that phone.
        AppDriver.post("auth/api/dynamicget", null, "type", "login", "phone", phone);
        String code = stubs.server.ApiServer.lastCode(phone);
        // Logs in with the code and returns the sessionId from the response's data, for calls made
        // as that user.
        return AppDriver.post("auth/api/dynamiclogin", null, "phone", phone, "code", code)
                .getAsJsonObject("data").get("sessionId").getAsString();
    }

    @Test
    public void chatInTheRoomSendsTextsAndShowsOtherMembersButNoEmptyOnes() {
        LiveFragment room = liveRoom("13800000001");
        Activity live = room.requireActivity();
        // The room's IM group has the student once the room is entered.
        AppDriver.waitUntil(() -> com.tencent.imsdk.v2.IMServer.groupMembers("room_100002").contains("100001"), 10000);
        // Opens the chat input dialog.
        AppDriver.click(live, R.id.tv_message);
        Dialog input = dialog(room, com.bellevik.live.modules.main.live.audience.dialog.LiveChatDialog.class).getDialog();
        android.widget.EditText text = input.findViewById(R.id.et_message);
        // A message of spaces only.
        text.setText("   ");
        tap(input, R.id.tv_send);
        // The send button is disabled after the blank text is tried.
        assertFalse(input.findViewById(R.id.tv_send).isEnabled());
        // Real text is then entered and sent through the same dialog.
        text.setText("老师好，我来了");
        tap(input, R.id.tv_send);
        AppDriver.waitUntil(() -> chat(live).contains("老师好，我来了"), 5000);
        // Each row ends in a newline in texts, so this catches a chat row made only of the spaces.
        assertFalse(chat(live).contains("   \n"));

        // The teacher writes in the same group.
        com.tencent.imsdk.v2.IMServer.sendCustomMessage("100002", null, "room_100002",
                "{\"cmd\":\"CustomTextMsg\",\"data\":{\"text\":\"同学们好\",\"userID\":\"100002\",\"userName\":\"王老师\",\"nickName\":\"王老师\"}}");
        // The teacher's custom group message must appear in the same chat list.
        AppDriver.waitUntil(() -> chat(live).contains("同学们好"), 5000);
    }

    @Test
    public void joinTheTeachersLotteryAndSeeTheWinners() throws java.io.IOException {
        LiveFragment room = liveRoom("13800000001");
        // Same membership wait as the chat test, since the lottery arrives through the room's
        // group.
        AppDriver.waitUntil(() -> com.tencent.imsdk.v2.IMServer.groupMembers("room_100002").contains("100001"), 10000);
        // Starts the lottery as the teacher by logging that phone in through session.
        com.google.gson.JsonObject started = AppDriver.post("bellevik-activity/live/lottery/lecturer/initiateLottery",
                session("13800000002"), "roomId", "100002", "prizeName", "字帖一本", "lotteryTimeDiff", "3");
        // State code "0" means the server accepted the lottery.
        assertEquals("0", started.getAsJsonObject("state").get("code").getAsString());

        // The lottery reaches the room through its IM group and opens its dialog; joining is kept by the server.
        Dialog lottery = dialog(room, com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryDialog.class).getDialog();
        // Joins the lottery through the dialog's operation button.
        tap(lottery, R.id.iv_operation);
        // The button is selected once joining has gone through.
        AppDriver.waitUntil(() -> lottery.findViewById(R.id.iv_operation).isSelected(), 5000);

        // When it is drawn, the result shows with the win list: the only one who joined.
        AppDriver.waitUntil(() -> {
            // First waits for the result fragment to be added. The dialog call after it waits for
            // the dialog to be showing.
            for (Fragment f : room.getChildFragmentManager().getFragments()) {
                if (f instanceof com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryWinningDialog) return true;
            }
            return false;
        }, 30000);
        // The result dialog is read once it is showing.
        Dialog winning = dialog(room, com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryWinningDialog.class).getDialog();
        // The win list is bound in rows, so texts is used to read every row.
        AppDriver.waitUntil(() -> texts(winning.getWindow().getDecorView()).contains("林小雨"), 30000);
    }

    @Test
    public void theNextLotteryClosesTheLastOnesResult() throws java.io.IOException {
        LiveFragment room = liveRoom("13800000001");
        // Waits for group membership before the teacher starts a lottery.
        AppDriver.waitUntil(() -> com.tencent.imsdk.v2.IMServer.groupMembers("room_100002").contains("100001"), 10000);
        // One teacher session is shared by both lotteries.
        String teacher = session("13800000002");
        AppDriver.post("bellevik-activity/live/lottery/lecturer/initiateLottery", teacher,
                "roomId", "100002", "prizeName", "字帖一本", "lotteryTimeDiff", "1");
        // Waits for the first lottery's dialog before going on.
        dialog(room, com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryDialog.class);
        // Its result shows once it is drawn.
        AppDriver.waitUntil(() -> room.getChildFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryWinningDialog), 30000);
        // Kept so the test can check that the next lottery closes it.
        Dialog winning = dialog(room, com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryWinningDialog.class).getDialog();

        // The teacher's next lottery opens its dialog in place of the last one's result.
        AppDriver.post("bellevik-activity/live/lottery/lecturer/initiateLottery", teacher,
                "roomId", "100002", "prizeName", "毛笔一支", "lotteryTimeDiff", "1");
        // The new lottery must close the open result.
        AppDriver.waitUntil(() -> !winning.isShowing(), 10000);
        // The new lottery's dialog then shows.
        dialog(room, com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryDialog.class);
    }

    // A room that the system rebuilds (rotation, process restore) closes the dialogs that it had filled in.
    @Test
    public void theFollowPromptAndShareSheetCloseWhenTheRoomIsRecreated() {
        // 周主播 does not follow 王老师, so the follow prompt shows after five minutes in his room.
        LiveFragment room = liveRoom("13800000003");
        // Kept so the rebuilt activity can be told apart from it later.
        LiveActivity live = (LiveActivity) room.requireActivity();
        // Moves the main looper's clock forward five minutes, so the delayed follow prompt is
        // posted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        // The follow prompt must show before the share sheet is added on top.
        dialog(room, com.bellevik.live.modules.main.live.audience.dialog.LiveFollowDialog.class);
        AppDriver.click(live, R.id.iv_fun_share);
        // Both dialogs are now open in the room's child manager.
        dialog(room, com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog.class);
        // Rebuilds the activity as a configuration change would.
        live.recreate();
        // Runs the queued work so the new activity is created and restored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The current activity from ActivityStack is the rebuilt one.
        Activity restored = com.bellevik.live.app.ActivityStack.INSTANCE.currentActivity();
        // Requires a new instance, and none of its fragments' child managers may still hold either
        // dialog.
        assertTrue(restored != live && ((LiveActivity) restored).getSupportFragmentManager().getFragments().stream()
                .allMatch(f -> f.getChildFragmentManager().getFragments().stream().noneMatch(d -> d instanceof com.bellevik.live.modules.main.live.audience.dialog.LiveFollowDialog
                        || d instanceof com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog)));
    }
}
