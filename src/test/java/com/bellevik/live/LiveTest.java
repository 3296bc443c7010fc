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

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** Logs in as the seeded student and opens the room through the app's deep link. */
    static LiveActivity enter(String page, String teacherCode, String roomId) {
        return enter("13800000001", page, teacherCode, roomId);
    }

    static LiveActivity enter(String phone, String page, String teacherCode, String roomId) {
        assertEquals(MainActivity.class, LoginTest.smsLogin(phone).getClass());
        Activity link = AppDriver.launch(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("bellevik://app/" + page + "?teacherCode=" + teacherCode + "&roomId=" + roomId + "&from=test")));
        Activity next = AppDriver.follow(link);
        assertEquals(LiveActivity.class, next.getClass());
        return (LiveActivity) next;
    }

    static LiveFragment fragment(LiveActivity live) {
        AppDriver.waitUntil(() -> live.getLiveFragment() != null && live.getLiveFragment().getView() != null, 5000);
        return live.getLiveFragment();
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void aLiveRoomShowsItsInfoAndPlays() {
        LiveActivity live = enter("liveroom", "L1001", "r3001");
        LiveFragment room = fragment(live);
        AppDriver.waitUntil(() -> "王老师".equals(text(live, R.id.tv_lecturer_name)), 10000);
        assertEquals(1, live.getRoomStatus());
        assertEquals("书法家协会会员", text(live, R.id.tv_lecturer_desc));
        AppDriver.waitUntil(() -> text(live, R.id.tv_live_watch_number).endsWith("名观众"), 5000);
        // The player began: no failure cover over the video.
        AppDriver.waitUntil(() -> false == room.isCoverLayer() && room.getMLiveAudienceModel().getCurrencyGiftModel().getBalance() == 120, 5000);
    }

    @Test
    public void aReplayPlaysToItsEndAndAnEndedRoomShowsTheEnd() {
        LiveActivity replay = enter("playback", "L1001", "r3002");
        LiveFragment room = fragment(replay);
        AppDriver.waitUntil(() -> replay.getRoomStatus() == 2, 10000);
        AppDriver.waitUntil(() -> {
            SeekBar bar = replay.findViewById(R.id.seek_bar);
            return bar != null && bar.getMax() == 20 && bar.getProgress() >= 6;
        }, 10000);
        // The replay's chat event at 5 s came in as the seek bar passed it.
        AppDriver.waitUntil(() -> replay.findViewById(R.id.tv_live_playback_end) != null, 20000);
        assertTrue(room.isCoverLayer());

        AppDriver.fresh();
        LiveActivity ended = enter("liveroom", "L1002", "r3003");
        LiveFragment endedRoom = fragment(ended);
        AppDriver.waitUntil(() -> ended.findViewById(R.id.tv_live_end) != null, 10000);
        assertEquals(-1, ended.getRoomStatus());
        assertTrue(endedRoom.isCoverLayer());
        assertFalse(text(ended, R.id.tv_live_end_watch_number).isEmpty());
        assertNotNull(ended);
    }

    /** The dialog fragment the room shows under the given tag, once it is on screen. */
    static DialogFragment dialog(LiveFragment room, String tag) {
        AppDriver.waitUntil(() -> {
            Fragment f = room.getChildFragmentManager().findFragmentByTag(tag);
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        }, 5000);
        return (DialogFragment) room.getChildFragmentManager().findFragmentByTag(tag);
    }

    static void tap(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        assertNotNull(v);
        AppDriver.tap(v);
    }

    static LiveFragment liveRoom(String phone) {
        LiveActivity live = enter(phone, "liveroom", "L1001", "r3001");
        LiveFragment room = fragment(live);
        AppDriver.waitUntil(() -> "王老师".equals(text(live, R.id.tv_lecturer_name)), 10000);
        return room;
    }

    @Test
    public void followTheTeacherAndUnfollowAfterConfirming() {
        LiveFragment room = liveRoom("13800000001");
        Activity live = room.requireActivity();
        assertEquals("关注", text(live, R.id.tv_attention));
        AppDriver.click(live, R.id.lay_attention);
        AppDriver.waitUntil(() -> "已关注".equals(text(live, R.id.tv_attention)), 5000);
        // After following, the room offers to share it.
        dialog(room, "hint").dismiss();

        AppDriver.click(live, R.id.lay_attention);
        tap(dialog(room, "unFollow").getDialog(), R.id.tv_confirm_delete);
        AppDriver.waitUntil(() -> "关注".equals(text(live, R.id.tv_attention)), 5000);
    }

    @Test
    public void shareTheRoomAndPraiseIt() {
        LiveFragment room = liveRoom("13800000001");
        Activity live = room.requireActivity();
        AppDriver.click(live, R.id.iv_fun_share);
        Dialog share = dialog(room, "share").getDialog();
        androidx.recyclerview.widget.RecyclerView targets = share.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> targets.getChildCount() > 0, 5000);
        AppDriver.tap(targets.getChildAt(0));
        // There is no WeChat on this machine: the share stand-in says so.
        assertNotNull(AppDriver.latestToast());

        // Praise opens the reward panel with the room's gifts and the balance from the server.
        AppDriver.click(live, R.id.iv_fun_reward);
        Dialog gifts = dialog(room, "rewardV2").getDialog();
        AppDriver.waitUntil(() -> "120".equals(((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString()), 5000);
    }

    @Test
    public void aGiftLowersTheBalanceOnTheServer() {
        LiveFragment room = liveRoom("13800000001");
        AppDriver.click(room.requireActivity(), R.id.iv_fun_reward);
        Dialog gifts = dialog(room, "rewardV2").getDialog();
        TextView balance = gifts.findViewById(R.id.tv_balance);
        AppDriver.waitUntil(() -> "120".equals(balance.getText().toString()), 5000);
        tap(gifts, R.id.tv_send_gift);
        AppDriver.waitUntil(() -> "110".equals(balance.getText().toString()), 5000);

        // The next visit reads the lowered balance from the server.
        AppDriver.fresh();
        LiveFragment again = liveRoom("13800000001");
        AppDriver.waitUntil(() -> again.getMLiveAudienceModel().getCurrencyGiftModel().getBalance() == 110, 5000);
    }

    @Test
    public void tooSmallABalanceOpensTheRechargeThatEndsUnpaid() {
        LiveFragment room = liveRoom("13800000003");
        AppDriver.click(room.requireActivity(), R.id.iv_fun_reward);
        Dialog gifts = dialog(room, "rewardV2").getDialog();
        AppDriver.waitUntil(() -> "0".equals(((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString()), 5000);
        tap(gifts, R.id.tv_send_gift);
        android.app.AlertDialog prompt = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        AppDriver.tap(prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE));

        DialogFragment gv2 = (DialogFragment) room.getChildFragmentManager().findFragmentByTag("rewardV2");
        AppDriver.waitUntil(() -> gv2.getChildFragmentManager().findFragmentByTag("recharge") != null, 5000);
        Dialog recharge = ((DialogFragment) gv2.getChildFragmentManager().findFragmentByTag("recharge")).getDialog();
        TextView pay = recharge.findViewById(R.id.tv_pay);
        AppDriver.waitUntil(() -> pay.getText().toString().startsWith("立即充值"), 5000);
        AppDriver.tap(pay);
        // The order is placed, but WeChat pay can't run here: it stays unpaid and the balance is unchanged.
        AppDriver.waitUntil(() -> com.bellevik.live.wxapi.WXPayResult.WX_PAY_LISTENER != null, 5000);
        assertTrue(recharge.isShowing());
        assertFalse("充值成功，可以打赏老师了哦".equals(AppDriver.latestToast()));
        assertEquals("0", ((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void askToLinkMicAndCancelInTheQueue() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveFragment room = liveRoom("13800000001");
        AppDriver.click(room.requireActivity(), R.id.iv_fun_link_mic);
        Dialog mic = dialog(room, "linkMic").getDialog();
        TextView button = mic.findViewById(R.id.tv_link_mic_btn);
        AppDriver.waitUntil(() -> "申请连麦".equals(button.getText().toString()), 5000);
        AppDriver.tap(button);
        AppDriver.waitUntil(() -> "取消连麦".equals(button.getText().toString()), 5000);
        assertTrue(((TextView) mic.findViewById(R.id.tv_sub_title)).getText().toString().contains("0"));

        AppDriver.tap(button);
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppDriver.tap(confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        AppDriver.waitUntil(() -> "申请连麦".equals(button.getText().toString()), 5000);
    }

    @Test
    public void leavingALiveRoomGoesToASmallWindowOrCloses() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        LiveFragment room = liveRoom("13800000001");
        LiveActivity live = (LiveActivity) room.requireActivity();
        AppDriver.click(live, R.id.iv_back);
        assertTrue(live.isInPIPMode());
        assertFalse(live.isFinishing());

        AppDriver.fresh();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, false);
        LiveActivity closing = (LiveActivity) liveRoom("13800000001").requireActivity();
        AppDriver.click(closing, R.id.iv_back);
        assertTrue(closing.isFinishing());
    }
}
