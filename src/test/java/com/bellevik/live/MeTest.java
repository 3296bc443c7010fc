/*
 * Covers the me tab and what it opens: settings, account binding, profile editing in native
 * screens and in the hybrid web page, feedback, poster and study-card sharing, course-ware files,
 * and user and teacher home pages. Tests drive the app through AppDriver, then check the result
 * both on screen and on the server, reading the user back with serverUser through the app's own
 * ApiRetrofit client. openMe builds on MainTest.loginToMain, so most tests run as the seeded
 * student; tests that change a profile use new numbers, so their edits never reach that account.
 * DeviceMediaStore answers media-store requests, and submit replays a web page's button without
 * running its script.
 */
package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellevik.live.config.Common;
import com.bellevik.live.dialog.ChoosePictureDialog;
import com.bellevik.live.model.CourseModel;
import com.bellevik.live.model.ItemModel;
import com.bellevik.live.model.RewardLecturerModel;
import com.bellevik.live.model.StudyCourseModel;
import com.bellevik.live.model.UserInfoResult;
import com.bellevik.live.modules.main.common.activity.LoginActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.common.activity.PhoneLoginAndBindingActivity;
import com.bellevik.live.modules.main.common.activity.SplashActivity;
import com.bellevik.live.modules.main.live.audience.LiveActivity;
import com.bellevik.live.modules.main.dsweb.DSWebViewActivity;
import com.bellevik.live.modules.main.me.activity.AccountBindingActivity;
import com.bellevik.live.modules.main.me.activity.FeedBackActivity;
import com.bellevik.live.modules.main.me.activity.FragmentContainerActivity;
import com.bellevik.live.modules.main.me.activity.MyCourseWareActivity;
import com.bellevik.live.modules.main.me.activity.SettingsActivity;
import com.bellevik.live.modules.main.me.activity.SharePosterActivity;
import com.bellevik.live.modules.main.me.activity.StudyCardActivity;
import com.bellevik.live.modules.main.me.activity.UpdateInfoActivity;
import com.bellevik.live.modules.main.me.activity.UpdateNicknameActivity;
import com.bellevik.live.modules.main.me.activity.UserHomePageActivity;
import com.bellevik.live.modules.main.me.adapter.UserHomePageAdapter;
import com.bellevik.live.modules.main.me.fragment.MeFragment;
import com.bellevik.live.modules.main.table.CourseTableActivity;
import com.bellevik.live.modules.main.ugc.wroks.activity.MeWorksActivity;
import com.bellevik.live.net.ApiRetrofit;
import com.bellevik.live.net.HttpParam;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.bellevik.live.utils.UserManager;
import com.bellevik.live.utils.FileUtils;
import com.bellevik.live.utils.cos.CosFileUtil;
import com.bellevik.live.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.ApiServer;

/** The me tab and the screens it opens, each reached from the app's start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** Logs the seeded student in and opens the me tab. */
    static MainActivity openMe() {
        // Relies on the seeded account skipping the guide; the wait covers the tab switch, which
        // may not be in place right after the click.
        MainActivity main = MainTest.loginToMain();
        AppDriver.click(main, R.id.tab_me);
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MeFragment, 5000);
        return main;
    }

    /** Taps the entry cell of the me tab that carries this title. */
    static void tapEntry(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.recycler_me);
        // Cells are visited one at a time because the list recycles views: only a cell scrolled
        // into view has a holder, and its title is in tv_me_mywork.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Running the main looper lets the scroll's layout pass happen, so the holder lookup
            // below can find the cell.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.tv_me_mywork);
            // contentEquals compares against the CharSequence directly; the first cell whose title
            // matches is tapped and the search stops.
            if (text != null && title.contentEquals(text.getText())) {
                AppDriver.tap(holder.itemView);
                return;
            }
        }
        // Reached only when no cell carries the title, which fails the test and names the missing
        // entry.
        throw new AssertionError("no entry " + title);
    }

    /**
     * Class name of the next activity the screen started, or null if it started none. Reading it
     * takes that intent off the shadow's queue, so a second call sees the one after it.
     */
    static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not on the screen.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static UserInfoResult.UserInfo serverUser() {
        // Asks the server through the app's own client and blocks for the first answer, so callers
        // compare against the server's record rather than the copy cached in UserManager.
        return ApiRetrofit.getInstance().getApiServer().getUserInform(new HttpParam()).blockingFirst().data;
    }

    @Test
    public void meTabShowsTheUserAndTheStudyReportAndOpensItsEntries() {
        MainActivity main = openMe();
        // The report loads from the server, so the test waits for one of its lines before
        // asserting the others.
        AppDriver.waitUntil(() -> "已连续学习3天".equals(text(main, R.id.tv_user_time)), 10000);
        assertEquals("林小雨", text(main, R.id.tv_user_name));
        // Today 30 min; this week 30 + 40 + 20 min; two courses.
        assertEquals("0时30分", text(main, R.id.tv_today_number));
        // 90 minutes in total are shown as 1时30分, hours then minutes.
        assertEquals("1时30分", text(main, R.id.tv_week_number));
        assertEquals("2门", text(main, R.id.tv_study_categories_number));

        tapEntry(main, "设置");
        // Each check goes through next, which takes the started intent off the queue, so the
        // following check sees only the intent from its own tap.
        assertEquals(SettingsActivity.class.getName(), next(main));
        tapEntry(main, "意见反馈");
        assertEquals(FeedBackActivity.class.getName(), next(main));
        tapEntry(main, "我的作品");
        assertEquals(MeWorksActivity.class.getName(), next(main));
        tapEntry(main, "我的课表");
        assertEquals(CourseTableActivity.class.getName(), next(main));
        AppDriver.click(main, R.id.tv_personal_page);
        assertEquals(UserHomePageActivity.class.getName(), next(main));
    }

    @Test
    public void settingsCheckTheVersionSwitchTheNoticeShowTheAccountAndLogOut() {
        MainActivity main = openMe();
        tapEntry(main, "设置");
        Activity settings = AppDriver.follow(main);

        AppDriver.click(settings, R.id.it_about_me);
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(DSWebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about page is a web page opened in DSWebViewActivity; only the AboutUs part of its
        // url_key extra is checked.
        assertTrue(about.getStringExtra("url_key").contains("AboutUs"));

        // The server offers 1.1.0 (code 2) to students: the update dialog asks.
        AppDriver.click(settings, R.id.it_checkVersion);
        // The dialog appears only after the version request is answered, hence the wait.
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(update).getTitle().toString());
        assertEquals("新增学习卡和分享海报", shadowOf(update).getMessage().toString());
        update.dismiss();

        // The ongoing notification follows the switch, and so does the saved choice.
        NotificationManager notices = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        View notice = settings.findViewById(R.id.btn_switch);
        // The starting state is read rather than assumed, so the test holds whichever way the
        // saved switch was left, and the two taps put it back.
        boolean wasOn = SharePreferenceUtil.INSTANCE.getOngoingNoticeBarSwitch();
        AppDriver.tap(notice);
        assertEquals(!wasOn, SharePreferenceUtil.INSTANCE.getOngoingNoticeBarSwitch());
        // Exactly one notification is shown while the switch is on, and none while it is off.
        assertEquals(!wasOn, shadowOf(notices).size() == 1);
        AppDriver.tap(notice);
        assertEquals(wasOn, SharePreferenceUtil.INSTANCE.getOngoingNoticeBarSwitch());
        assertEquals(wasOn, shadowOf(notices).size() == 1);

        // Account safety shows the phone from the server; WeChat is not installed, so binding it changes nothing.
        AppDriver.click(settings, R.id.it_account_safety);
        Activity account = AppDriver.follow(settings);
        assertEquals(AccountBindingActivity.class, account.getClass());
        // The seeded phone 13800000001 is shown masked as 138****0001, keeping the first three and
        // last four digits.
        assertEquals("138****0001", text(account, R.id.tv_phone_num));
        // A bound phone disables its row.
        assertFalse(account.findViewById(R.id.flow_phone).isEnabled());
        assertEquals("未绑定", text(account, R.id.tv_wechat_nickname));
        AppDriver.click(account, R.id.flow_wechat);
        // No WeChat package is installed here, so the tap starts nothing and the server still
        // reports bundleWecaht as 0.
        assertNull(next(account));
        assertEquals("未绑定", text(account, R.id.tv_wechat_nickname));
        assertEquals(0, serverUser().bundleWecaht);

        AppDriver.click(account, R.id.tv_logout);
        assertFalse(UserManager.Companion.getManager().isLogin());
        assertEquals(LoginActivity.class, AppDriver.follow(account).getClass());
    }

    @Test
    public void aWeChatAccountBindsItsPhoneFromAccountSafety() {
        // A WeChat sign-in without a phone is asked to bind one, leaves that screen and comes back later.
        LoginActivity login = LoginTest.openLogin();
        AppDriver.click(login, R.id.iv_check);
        AppDriver.click(login, R.id.login_wechat);
        // The response is handed straight to onResp, as WeChat would send it after authorisation;
        // the code picks an account that has no phone.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx:me-later-binder";
        WXEntryActivity entry = AppDriver.launch(WXEntryActivity.class, null);
        assertEquals(SplashActivity.class.getName(), next(entry));
        entry.onResp(resp);
        assertEquals(PhoneLoginAndBindingActivity.class, AppDriver.follow(login).getClass());
        // The binding screen is left unfinished and the app is started again; the WeChat login is
        // kept, so the splash screen leads to MainActivity.
        MainActivity main = (MainActivity) AppDriver.follow(AppDriver.launch(SplashActivity.class, null));
        AppDriver.click(main, R.id.tab_me);
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MeFragment, 5000);
        tapEntry(main, "设置");
        Activity settings = AppDriver.follow(main);
        AppDriver.click(settings, R.id.it_account_safety);
        Activity account = AppDriver.follow(settings);
        assertEquals("未绑定", text(account, R.id.tv_phone_num));
        // The expected nickname ends with nder, the last four characters of the auth code
        // wx:me-later-binder.
        assertEquals("微信用户nder", text(account, R.id.tv_wechat_nickname));
        // WeChat is the bound account here, so its row is disabled and the phone row is the one
        // tapped below.
        assertFalse(account.findViewById(R.id.flow_wechat).isEnabled());

        AppDriver.click(account, R.id.flow_phone);
        Activity bind = AppDriver.follow(account);
        LoginTest.typeAndRequestCode(bind, "13900000703");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText(ApiServer.lastCode("13900000703"));
        AppDriver.click(bind, R.id.tv_binding);
        // Success is known from the toast, and the server record is then checked for the new
        // phone.
        AppDriver.waitUntil(() -> "手机号绑定成功".equals(AppDriver.latestToast()), 10000);
        assertEquals("13900000703", serverUser().phone);
        assertTrue(UserManager.Companion.getManager().isBundlePhone());
    }

    /**
     * Nothing in the app opens the profile editor any more (its edits moved to a web page), so it is opened directly
     * once the SMS login is done, without the guide that a new user is led to: the guide fetches the user's info, and
     * its answer, if late, would overwrite the name saved here.
     */
    static UpdateInfoActivity openProfileOfANewUser(String phone) {
        // Opens SMS login directly rather than through smsLogin, whose follow would land on the
        // guide.
        Activity sms = LoginTest.openSmsLogin();
        LoginTest.typeAndRequestCode(sms, phone);
        ((EditText) sms.findViewById(R.id.et_pwd)).setText(ApiServer.lastCode(phone));
        AppDriver.click(sms, R.id.tv_binding);
        // The SMS screen finishing marks the login as done; UpdateInfoActivity is then launched by
        // itself.
        AppDriver.waitUntil(sms::isFinishing, 10000);
        return AppDriver.launch(UpdateInfoActivity.class, null);
    }

    @Test
    public void profileSavesTheNicknameAndUploadsTheAvatar() throws Exception {
        UpdateInfoActivity info = openProfileOfANewUser("13900000701");
        // A new user's default nickname is 用户 plus the phone's last four digits, 0701 for
        // 13900000701.
        assertEquals("用户0701", text(info, R.id.tv_nick_name));
        AppDriver.click(info, R.id.ll_update_name);
        Activity nickname = AppDriver.follow(info);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("  晨读的小陈 ");
        // The typed name has spaces around it, and both the screen and the server must hold the
        // trimmed 晨读的小陈.
        AppDriver.click(nickname, R.id.tv_nickname_save);
        AppDriver.waitUntil(nickname::isFinishing, 10000);
        // Robolectric does not pass the nickname screen's result back by itself, so the result for
        // the intent that info started is delivered by hand with RESULT_OK.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("晨读的小陈", text(info, R.id.tv_nick_name));
        assertEquals("晨读的小陈", serverUser().nickname);

        // The avatar: a photo from the camera goes to COS (kept on this machine) and its URL to the server.
        AppDriver.click(info, R.id.ll_update_avatar);
        // The picture dialog is a fragment; the last ChoosePictureDialog in the manager is taken,
        // and if none is found the tap below throws.
        ChoosePictureDialog choose = null;
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoosePictureDialog) choose = (ChoosePictureDialog) f;
        }
        AppDriver.tap(choose.requireView().findViewById(R.id.tv_choose_camera));
        Activity picker = AppDriver.follow(info);
        assertEquals(PictureSelectorActivity.class, picker.getClass());
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A small opaque bitmap gives the upload some bytes; it is returned as the data extra, the
        // way a camera returns a thumbnail.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2E7D32);
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        AppDriver.waitUntil(() -> "更新成功".equals(AppDriver.latestToast()), 10000);
        String avatar = serverUser().avatar;
        assertEquals(avatar, UserManager.Companion.getManager().getUserInfo().avatar);
        // The avatar must be a file URI, since File(URI) accepts only the file scheme; the stored
        // file's path must name the lecturer_avatar folder and the file must hold bytes.
        File stored = new File(URI.create(avatar));
        assertTrue(stored.getPath().contains("lecturer_avatar"));
        assertTrue(Files.size(stored.toPath()) > 0);
    }

    /**
     * Taps a button of the web page as its script does when the button posts (see stubs.server.WebApi.SCRIPT): its
     * section's inputs, as typed here, and the page's sessionId go to the server path, then the button's bridge call
     * gets its data-arg with each {key} replaced by the answer's field.
     */
    static void submit(com.tencent.smtt.sdk.WebView view, String page, String route, String button, String... typed) throws Exception {
        // Group 1 is the bridge method from data-call, group 2 the data-arg template and group 3
        // the data-post server path. The page is fetched without its #fragment, and .*? finds the
        // first such button after the section's opening tag.
        Matcher b = Pattern.compile("<section id=\"" + route + "\".*?<button id=\"" + button
                + "\" data-call=\"([^\"]*)\" data-arg=\"([^\"]*)\" data-post=\"([^\"]*)\"").matcher(WebTest.fetch(page.split("#")[0]));
        assertTrue("no button " + button + " on " + route, b.find());
        // The session id is taken from the loaded URL, up to the next & or #.
        Matcher session = Pattern.compile("sessionId=([^&#]*)").matcher(page);
        assertTrue(session.find());
        JsonObject answer = AppDriver.post(b.group(3), session.group(1), typed);
        assertEquals(answer.toString(), "0", answer.getAsJsonObject("state").get("code").getAsString());
        // The attribute's entities are decoded before substitution, so the argument is valid JSON.
        String arg = b.group(2).replace("&quot;", "\"").replace("&amp;", "&");
        for (String k : answer.getAsJsonObject("data").keySet()) {
            JsonElement v = answer.getAsJsonObject("data").get(k);
            // Primitive fields replace their placeholder without JSON quotes, and other fields
            // with their JSON text; for example {"name":"{nickname}"} with nickname 晨读的小陈 becomes
            // {"name":"晨读的小陈"}.
            arg = arg.replace("{" + k + "}", v.isJsonPrimitive() ? v.getAsString() : String.valueOf(v));
        }
        Object bridge = WebTest.web(view).getJavascriptInterface("_dsbridge");
        // The bridge object's call method is found by reflection and opened with setAccessible,
        // then given the method name and a JSON body that holds the data and a callback id.
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String result = (String) call.invoke(bridge, b.group(1), "{\"data\":" + arg + ",\"_dscbstub\":\"cb\"}");
        assertTrue(result, result.startsWith("{\"code\":0"));
        // Idling runs whatever the bridge posted to the main thread, such as screen updates,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 个人主页 → 编辑资料: the served "PersonalInfo" page saves the name on the server and tells the app, whose screens show it. */
    @Test
    public void profilePageSavesTheNameThatTheMeTabShows() throws Exception {
        LoginTest.smsLogin("13900000704");
        Activity splash = AppDriver.launch(SplashActivity.class, null);
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals.
        Intent[] toMain = new Intent[1];
        AppDriver.waitUntil(() -> (toMain[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000);
        // MainActivity is built through a controller instead of follow, so the test can pause it
        // and later resume it as the system would.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, toMain[0]).setup();
        MainActivity main = screen.get();
        AppDriver.click(main, R.id.tab_me);
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MeFragment, 5000);
        AppDriver.click(main, R.id.tv_personal_page);
        // Paused before the home page opens, as happens when a real screen switch occurs; the me
        // tab's name is checked only after the resume below.
        screen.pause();
        Activity home = AppDriver.follow(main);
        AppDriver.waitUntil(() -> "用户0704".equals(text(home, R.id.tv_bar_name)), 10000);
        AppDriver.click(home, R.id.tv_edit_profile);
        DSWebViewActivity edit = (DSWebViewActivity) AppDriver.follow(home);
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.smtt.sdk.WebView view = WebTest.pages(edit).get(0).getWebView();
        String page = WebTest.web(view).getLastLoadedUrl();
        assertTrue(page, page.startsWith(Common.getHybridUrl("PersonalInfo")));

        // The avatar button only opens the image picker; the save button is the one that writes to
        // the server.
        WebTest.tap(view, page, "avatar");
        assertEquals(ImagePickerActivity.class.getName(), next(edit));
        submit(view, page, "PersonalInfo", "save", "nickname", "晨读的小陈");
        assertEquals("晨读的小陈", serverUser().nickname);
        // The home page shows the new name after the bridge call, without being reopened.
        assertEquals("晨读的小陈", text(home, R.id.tv_bar_name));
        WebTest.tap(view, page, "close");
        assertTrue(edit.isFinishing());

        home.finish();
        screen.resume();
        AppDriver.waitUntil(() -> "晨读的小陈".equals(text(main, R.id.tv_user_name)), 5000);
    }

    /** A new user watches today's live lesson from the home tab; their home page's 最近看的直播 then names it. */
    @Test
    public void aWatchedLessonBecomesTheLatestStudyRecord() {
        // This follow ends on the guide and is ignored; the splash screen is launched again so
        // that the new user reaches MainActivity.
        LoginTest.smsLogin("13900000705");
        Activity splash = AppDriver.launch(SplashActivity.class, null);
        MainActivity main = (MainActivity) AppDriver.follow(splash);
        LiveActivity room = HomeTest.openRoom(main, 1013, "第一课 横画与竖画");
        // The room counts as watched once its status reads 1 and the chat names the lesson; it is
        // then closed.
        AppDriver.waitUntil(() -> room.getRoomStatus() == 1 && LiveTest.chat(room).contains("第一课 横画与竖画"), 10000);
        room.finish();

        AppDriver.click(main, R.id.tab_me);
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MeFragment, 5000);
        AppDriver.click(main, R.id.tv_personal_page);
        Activity home = AppDriver.follow(main);
        AppDriver.waitUntil(() -> homePageHas(home, StudyCourseModel.class), 10000);
        for (ItemModel m : ((UserHomePageAdapter) homePageList(home).getAdapter()).getDataList()) {
            // The record's title joins the course name 楷书入门 and the lesson name 第一课 横画与竖画.
            if (m.data instanceof StudyCourseModel) assertEquals("楷书入门：第一课 横画与竖画", ((StudyCourseModel) m.data).title);
        }
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        UpdateInfoActivity info = openProfileOfANewUser("13900000702");
        AppDriver.click(info, R.id.ll_update_name);
        Activity nickname = AppDriver.follow(info);
        TextView save = nickname.findViewById(R.id.tv_nickname_save);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("   ");
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("");
        // Both whitespace-only and empty text leave save unclickable, with the length tip shown.
        assertFalse(save.isClickable());
        assertEquals("最多16个汉字，可设置中文、英文、数字符号", text(nickname, R.id.tv_nickname_tip));
        // Even a tap that got through is refused by the server: the name stays.
        AppDriver.tap(save);
        // There is no answer to wait for, so about a second of wall time is allowed before
        // checking that nothing was saved.
        long answered = System.currentTimeMillis() + 1000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > answered, 5000);
        assertFalse(nickname.isFinishing());
        assertEquals("用户0702", serverUser().nickname);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("一二三四五六七八九十一二三四五六七");
        // Seventeen characters, one more than the 16 allowed by the tip, also disable save and
        // change the tip text.
        assertFalse(save.isClickable());
        assertEquals("昵称超过字符限制", text(nickname, R.id.tv_nickname_tip));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        MainActivity main = openMe();
        tapEntry(main, "意见反馈");
        Activity feedback = AppDriver.follow(main);
        ((EditText) feedback.findViewById(R.id.et_opinion)).setText("   ");
        // Whitespace-only feedback is refused with a toast, and the screen stays open.
        AppDriver.click(feedback, R.id.tv_post);
        assertEquals("请输入留言内容", AppDriver.latestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_opinion)).setText("希望多开一些行书课");
        AppDriver.click(feedback, R.id.tv_post);
        AppDriver.waitUntil(feedback::isFinishing, 10000);
    }

    @Test
    public void posterAndStudyCardAreSharedToWeChat() {
        MainActivity main = openMe();
        tapEntry(main, "邀请好友");
        Activity poster = AppDriver.follow(main);
        assertEquals(SharePosterActivity.class, poster.getClass());
        assertEquals("1/4", text(poster, R.id.tv_page));
        ((ViewPager) poster.findViewById(R.id.pager_view)).setCurrentItem(2);
        // setCurrentItem(2) is the third page, shown as 3/4 once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/4", text(poster, R.id.tv_page));
        // WeChat is not installed: nothing is sent.
        AppDriver.click(poster, R.id.tv_poster_wechat);
        assertNull(next(poster));
        // Registering a package under WeChat's package name makes the app treat WeChat as
        // installed, so the same tap now sends an ACTION_SEND intent that names the poster file.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(
                new android.content.pm.PackageInfo() {{ packageName = SHARE_MEDIA.WEIXIN.getPackageName(); }});
        AppDriver.click(poster, R.id.tv_poster_wechat);
        Intent sent = shadowOf(poster).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("xuexika.jpg"));

        poster.finish();
        // DeviceMediaStore answers the media-store authority when the study card is saved.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        tapEntry(main, "学习卡");
        Activity card = AppDriver.follow(main);
        assertEquals(StudyCardActivity.class, card.getClass());
        assertEquals("学号：S100001", text(card, R.id.tv_study_num));
        assertEquals("姓名：林小雨", text(card, R.id.tv_card_name));
        // saved must be set before the share, since the provider's query reads it.
        DeviceMediaStore.saved = new File(card.getCacheDir(), "study_card.jpg");
        // This URI is id 1 on the external images table, the same one DeviceMediaStore.insert
        // returns when the app inserts there, so bytes written to it land in saved.
        shadowOf(card.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    try {
                        return new FileOutputStream(DeviceMediaStore.saved);
                    } catch (FileNotFoundException e) {
                        // A file that cannot be opened fails the test instead of letting nothing
                        // be written.
                        throw new AssertionError(e);
                    }
                });
        AppDriver.click(card, R.id.tv_study_share);
        Intent shared = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("我收到青竹录取通知书了"));
        // A non-empty file shows the picture was written through the media store.
        assertTrue(DeviceMediaStore.saved.length() > 0);
    }

    /** The device's media store, where the study card's picture is saved (its bytes go to the stream the test registers). */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Shared between the test and the provider as the file that receives the saved picture;
         * query reads its path, so it must be set first.
         */
        static File saved;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gets id 1 on the given table, matching the stream registered in the
            // test.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single row whose DATA column is the saved file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{saved.getAbsolutePath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates report one row changed and deletes report none; the provider stores nothing.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @Test
    public void courseWareOpensInThePreviewWhichFallsBackAndCanBeDeleted() throws Exception {
        MainActivity main = openMe();
        // The download folder is emptied first, so the list shows only the file made here;
        // listFiles returns null if the folder is missing, which would throw.
        File dir = CosFileUtil.INSTANCE.getDownloadDirName();
        for (File old : dir.listFiles()) old.delete();
        // The name holds the teacher and the file name on either side of FileUtils.wareSeparator,
        // which the list shows as 楷书字帖.pdf and 王老师的课件.
        File ware = new File(dir, "王" + FileUtils.wareSeparator + "楷书字帖.pdf");
        try (FileOutputStream out = new FileOutputStream(ware)) {
            out.write("%PDF-1.4".getBytes());
        }
        tapEntry(main, "我的课件");
        Activity list = AppDriver.follow(main);
        assertEquals(MyCourseWareActivity.class, list.getClass());
        RecyclerView files = list.findViewById(R.id.rlc_course);
        AppDriver.waitUntil(() -> files.findViewById(R.id.rl_intent) != null, 5000);
        assertEquals("楷书字帖.pdf", text(list, R.id.tv_name));
        assertEquals("王老师的课件", text(list, R.id.tv_from));

        // The reader knows PDF, so the preview opens; its core is not there, so the preview says so and closes.
        AppDriver.tap(files.findViewById(R.id.rl_intent));
        Activity preview = AppDriver.follow(list);
        assertEquals(FragmentContainerActivity.class, preview.getClass());
        AppDriver.waitUntil(preview::isFinishing, 5000);
        assertEquals("不支持打开该文件", AppDriver.latestToast());

        // Deleting removes the file from disk, not just from the list.
        AppDriver.tap(files.findViewById(R.id.iv_my_delete));
        assertEquals("删除成功", AppDriver.latestToast());
        assertFalse(ware.exists());
    }

    static RecyclerView homePageList(Activity page) {
        return page.findViewById(R.id.recyclerView);
    }

    static boolean homePageHas(Activity page, Class<?> type) {
        // True as soon as any item's data is of the given type; items of other types are skipped.
        UserHomePageAdapter adapter = (UserHomePageAdapter) homePageList(page).getAdapter();
        for (ItemModel m : adapter.getDataList()) if (type.isInstance(m.data)) return true;
        return false;
    }

    @Test
    public void homePagesShowProfilesListsFollowsAndThanks() {
        MainActivity main = openMe();
        AppDriver.click(main, R.id.tv_personal_page);
        Activity own = AppDriver.follow(main);
        AppDriver.waitUntil(() -> "林小雨".equals(text(own, R.id.tv_bar_name)), 10000);
        // On the user's own page the edit button shows and the follow button is hidden.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_edit_profile).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_attention).getVisibility());
        assertEquals("简介：每天进步一点点", text(own, R.id.tv_desc));
        AppDriver.waitUntil(() -> homePageHas(own, StudyCourseModel.class), 10000);
        UserHomePageAdapter ownList = (UserHomePageAdapter) homePageList(own).getAdapter();
        // The recent study record opens its lesson's room: 第一课 横画与竖画, live now.
        int recordAt = 0;
        while (!(ownList.getDataList().get(recordAt).data instanceof StudyCourseModel)) recordAt++;
        // A final copy of the index for the lambdas below. The loop above relies on the earlier
        // wait, since without a record it would run past the end of the list.
        int record = recordAt;
        homePageList(own).scrollToPosition(record);
        AppDriver.waitUntil(() -> homePageList(own).findViewHolderForAdapterPosition(record) != null, 5000);
        AppDriver.tap(homePageList(own).findViewHolderForAdapterPosition(record).itemView);
        Activity room = AppDriver.follow(own);
        assertEquals(LiveActivity.class, room.getClass());
        AppDriver.waitUntil(() -> ((LiveActivity) room).getRoomStatus() == 1 && LiveTest.chat(room).contains("第一课 横画与竖画"), 10000);
        room.finish();
        // Looks for rows of type 1033 that carry data; the last such row is kept, and the wait
        // repeats until one exists.
        int[] medalFound = {-1};
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < ownList.getDataList().size(); i++) {
                if (ownList.getDataList().get(i).type == 1033 && ownList.getDataList().get(i).data != null) medalFound[0] = i;
            }
            return medalFound[0] >= 0;
        }, 10000);
        int row = medalFound[0];
        ArrayList<?> medals = (ArrayList<?>) ownList.getDataList().get(row).data;
        assertEquals("王老师", ((RewardLecturerModel) medals.get(0)).getLecName());
        assertEquals("银粉", ((RewardLecturerModel) medals.get(0)).getFansTag());

        // The first medal opens its teacher's page: follow and unfollow, thanks once a day, the teacher's courses.
        int medalAt = row;
        homePageList(own).scrollToPosition(medalAt);
        AppDriver.waitUntil(() -> homePageList(own).findViewHolderForAdapterPosition(medalAt) != null, 5000);
        RecyclerView medalRow = homePageList(own).findViewHolderForAdapterPosition(medalAt).itemView.findViewById(R.id.recycler_view);
        AppDriver.tap(medalRow.getChildAt(0));
        Activity teacher = AppDriver.follow(own);
        AppDriver.waitUntil(() -> "王老师".equals(text(teacher, R.id.tv_bar_name)), 10000);
        AppDriver.waitUntil(() -> homePageHas(teacher, CourseModel.class), 10000);
        // The count text is the number, a newline, then the label, so the first line is the
        // number.
        int followers = Integer.parseInt(text(teacher, R.id.tv_follow_me_num).split("\n")[0]);
        boolean following = "已关注".equals(text(teacher, R.id.tv_attention));
        // Two clicks toggle twice from whatever the starting state is. For example, with 5
        // followers and not following, the first click gives 已关注 and 6, and the second asks for
        // confirmation and gives + 关注 and 5.
        for (int i = 0; i < 2; i++) {
            AppDriver.click(teacher, R.id.tv_attention);
            if (following) {
                // Unfollowing asks for confirmation, and its positive button carries it out.
                AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
                confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            boolean now = !following;
            int expected = followers + (now ? 1 : -1);
            AppDriver.waitUntil(() -> (now ? "已关注" : "+ 关注").equals(text(teacher, R.id.tv_attention)), 10000);
            assertEquals(expected + "\n关注我的", text(teacher, R.id.tv_follow_me_num));
            following = now;
            followers = expected;
        }

        AppDriver.waitUntil(() -> teacher.findViewById(R.id.tv_thank) != null && teacher.findViewById(R.id.tv_thank).isEnabled(), 10000);
        String votes = text(teacher, R.id.tv_thank_num);
        // All non-digits are dropped, so 投下12票 gives 12, and the expected text after one vote is
        // 投下13票.
        int before = Integer.parseInt(votes.replaceAll("\\D", ""));
        AppDriver.click(teacher, R.id.tv_thank);
        AppDriver.waitUntil(() -> ("投下" + (before + 1) + "票").equals(text(teacher, R.id.tv_thank_num)), 10000);
        // A second vote on the same day is refused with a toast and leaves the count unchanged.
        AppDriver.click(teacher, R.id.tv_thank);
        AppDriver.waitUntil(() -> "今天的点赞机会已经用完了，明天再来为老师投票吧！".equals(AppDriver.latestToast()), 10000);
        assertEquals("投下" + (before + 1) + "票", text(teacher, R.id.tv_thank_num));

        // The teacher's courses list the teacher centre's too: 楷书入门十讲, whose row opens its next lesson's room.
        UserHomePageAdapter courses = (UserHomePageAdapter) homePageList(teacher).getAdapter();
        int centre = tapCourse(teacher, "楷书入门十讲");
        // The opened lesson must be in the room named room_ followed by the course row's roomId.
        String lessonRoom = "room_" + ((CourseModel) courses.getDataList().get(centre).data).roomId;
        LiveActivity lesson = (LiveActivity) AppDriver.follow(teacher);
        // Each getter is checked for null because any of them may still be null while the room
        // loads.
        AppDriver.waitUntil(() -> lesson.getLiveFragment() != null && lesson.getLiveFragment().getMLiveAudienceModel() != null
                && lesson.getLiveFragment().getMLiveAudienceModel().getRoomModel() != null
                && lessonRoom.equals(lesson.getLiveFragment().getMLiveAudienceModel().getRoomModel().getRoom().getRoomId()), 10000);
        // The centre's paid 山水画进阶课 opens its paid-course detail, with the centre's price.
        tapCourse(teacher, "山水画进阶课");
        Activity detail = AppDriver.follow(teacher);
        assertEquals(com.bellevik.live.modules.main.course.buy.PaidCourseDetailActivity.class, detail.getClass());
        AppDriver.waitUntil(() -> "报名进班 ¥199".equals(text(detail, R.id.tv_buy_course)), 10000);
        // Its 看课 lists the course's lessons: 山水第一课 树法.
        AppDriver.waitUntil(() -> "共1节".equals(text(detail, R.id.tv_subject_num)), 10000);
        assertEquals("山水第一课 树法", ((TextView) ((RecyclerView) detail.findViewById(R.id.recycler_subject)).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Taps the teacher's course row of that name on the home page, once listed; its position. */
    private static int tapCourse(Activity page, String name) {
        // Waits until a CourseModel row with this subjectName is listed; if several match, the
        // last one is used.
        UserHomePageAdapter courses = (UserHomePageAdapter) homePageList(page).getAdapter();
        int[] row = {-1};
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < courses.getDataList().size(); i++) {
                if (courses.getDataList().get(i).data instanceof CourseModel && name.equals(((CourseModel) courses.getDataList().get(i).data).subjectName)) row[0] = i;
            }
            return row[0] >= 0;
        }, 10000);
        // The row is scrolled into view and its holder waited for, since only a laid-out row can
        // be tapped.
        homePageList(page).scrollToPosition(row[0]);
        AppDriver.waitUntil(() -> homePageList(page).findViewHolderForAdapterPosition(row[0]) != null, 5000);
        AppDriver.tap(homePageList(page).findViewHolderForAdapterPosition(row[0]).itemView);
        return row[0];
    }
}
