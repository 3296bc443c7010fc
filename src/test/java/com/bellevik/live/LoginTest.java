/*
 * Drives sign-in through the app's own screens under Robolectric. AppDriver launches, clicks and
 * follows started activities, and ApiServer records each SMS code it sends. openLogin goes through
 * the splash screen, and openSmsLogin, typeAndRequestCode and smsLogin chain on from it; the other
 * test classes reuse them to reach a logged-in state. A code is read from ApiServer only after
 * typeAndRequestCode has seen a new one for that number, so a number reused across tests never
 * yields an older code.
 */
package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.bellevik.live.modules.main.common.activity.GuideActivity;
import com.bellevik.live.modules.main.common.activity.LoginActivity;
import com.bellevik.live.modules.main.common.activity.PhoneLoginAndBindingActivity;
import com.bellevik.live.modules.main.common.activity.SplashActivity;
import com.bellevik.live.utils.UserManager;
import com.bellevik.live.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** Login jobs, each from the launcher as a user would go. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    static LoginActivity openLogin() {
        // With nobody logged in, the splash screen leads to the login screen; the cast throws
        // ClassCastException if it leads anywhere else.
        return (LoginActivity) AppDriver.follow(AppDriver.launch(SplashActivity.class, null));
    }

    /** Login screen, agreement ticked, other login, SMS: the one-click stand-in is unavailable, so SMS login opens. */
    static Activity openSmsLogin() {
        return openSmsLogin(openLogin());
    }

    /**
     * Ticking iv_check first matters: without the agreement the SMS button only shows a toast, as
     * loginWaitsForThePrivacyAgreement checks, and follow would find no new screen.
     */
    static Activity openSmsLogin(LoginActivity login) {
        AppDriver.click(login, R.id.iv_check);
        AppDriver.click(login, R.id.tv_other_login);
        AppDriver.click(login, R.id.login_sms);
        Activity phone = AppDriver.follow(login);
        assertEquals(PhoneLoginAndBindingActivity.class, phone.getClass());
        return phone;
    }

    /**
     * Leaves the phone screen with a fresh code on record for the number; callers then read it
     * with ApiServer.lastCode and type it into et_pwd.
     */
    static void typeAndRequestCode(Activity phone, String number) {
        // An earlier test may have had a code sent to the same number: wait for the new one.
        String earlier = ApiServer.lastCode(number);
        ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
        AppDriver.click(phone, R.id.tv_obtain_code);
        AppDriver.waitUntil(() -> ApiServer.lastCode(number) != null && !ApiServer.lastCode(number).equals(earlier), 10000);
    }

    /** Logs a new user in by SMS; a new user is led to the onboarding guide. */
    static Activity smsLogin(String number) {
        return smsLogin(openLogin(), number);
    }

    /**
     * Used with a login screen that is already open, when a test has reached it some other way,
     * such as after a queued push notification.
     */
    static Activity smsLogin(LoginActivity login, String number) {
        Activity phone = openSmsLogin(login);
        typeAndRequestCode(phone, number);
        ((EditText) phone.findViewById(R.id.et_pwd)).setText(ApiServer.lastCode(number));
        AppDriver.click(phone, R.id.tv_binding);
        // The screen reached depends on the account: GuideActivity for a new number, MainActivity
        // for a seeded user who has finished the guide.
        return AppDriver.follow(phone);
    }

    @Test
    public void smsLoginOpensTheGuideForANewUser() {
        Activity next = smsLogin("13900000011");
        assertEquals(GuideActivity.class, next.getClass());
        assertTrue(UserManager.Companion.getManager().isLogin());
    }

    @Test
    public void wrongCodeAndEmptyPhoneShowTheirMessages() {
        Activity phone = openSmsLogin();
        AppDriver.click(phone, R.id.tv_obtain_code);
        assertEquals("请输入您的手机号", AppDriver.latestToast());
        typeAndRequestCode(phone, "13900000012");
        // The wrong code can never equal the sent one: a sent 000000 makes the test type 111111,
        // and any other code makes it type 000000.
        String code = ApiServer.lastCode("13900000012");
        ((EditText) phone.findViewById(R.id.et_pwd)).setText(code.equals("000000") ? "111111" : "000000");
        AppDriver.click(phone, R.id.tv_binding);
        AppDriver.waitUntil(() -> "验证码错误".equals(AppDriver.latestToast()), 10000);
        assertFalse(UserManager.Companion.getManager().isLogin());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void loginWaitsForThePrivacyAgreement() {
        LoginActivity login = openLogin();
        // iv_check is not clicked here, so both buttons below must be refused.
        AppDriver.click(login, R.id.tv_other_login);
        AppDriver.click(login, R.id.login_sms);
        assertEquals("请先阅读并同意相关协议", AppDriver.latestToast());
        AppDriver.click(login, R.id.login_wechat);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void oneClickFallsBackToSmsAndWeChatLoginBindsAPhone() {
        openSmsLogin();

        // A second journey in the same test; the state left by the SMS screen is cleared before
        // WeChat login starts.
        AppDriver.fresh();
        LoginActivity login = openLogin();
        AppDriver.click(login, R.id.iv_check);
        AppDriver.click(login, R.id.login_wechat);
        // WeChat answers the authorisation through the app's callback activity.
        WXEntryActivity entry = AppDriver.launch(WXEntryActivity.class, null);
        // With no task of the app listed as running here, the callback brings the app up through its launcher.
        assertEquals(SplashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // This auth code names an account with no phone, so the app must ask for one, which the
        // MANDATORY_BINDING extra checked below confirms.
        resp.code = "wx:new-wechat-user";
        entry.onResp(resp);
        Activity bind = AppDriver.follow(login);
        assertEquals(PhoneLoginAndBindingActivity.class, bind.getClass());
        assertTrue(bind.getIntent().getBooleanExtra(PhoneLoginAndBindingActivity.MANDATORY_BINDING, false));

        typeAndRequestCode(bind, "13900000031");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText(ApiServer.lastCode("13900000031"));
        AppDriver.click(bind, R.id.tv_binding);
        // Binding the phone completes the WeChat sign-up, so the user reaches the guide as a new
        // user with both phone and WeChat bound.
        assertEquals(GuideActivity.class, AppDriver.follow(bind).getClass());
        assertTrue(UserManager.Companion.getManager().isBundlePhone());
        assertTrue(UserManager.Companion.getManager().isBundleWechat());
    }
}
