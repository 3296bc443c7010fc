/*
 * Logs in by phone number and SMS code, or through WeChat, with every outcome routed through
 * onAction by the GetPhoneCodePresenter result code. Sending a code starts a 60-second countdown
 * and moves focus to the code field. Either successful login opens the main screen, records
 * analytics and closes. A WeChat account without a phone is sent to PhoneBindingActivity in forced
 * mode. A LoginEvent reporting a login from elsewhere also closes the screen.
 */
package com.bellevik.live.modules.main.common.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityLoginPhoneBinding;
import com.bellevik.live.model.events.LoginEvent;
import com.bellevik.live.modules.main.common.mvp.presenter.GetPhoneCodePresenter;
import com.bellevik.live.utils.SystemUtils;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UmengUtil;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.widget.CountDownTimerUtils;
import com.bellevik.live.wxapi.WXLoginResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 手机号验证码登录
 */

public class PhoneLoginActivity extends BaseActivity<GetPhoneCodePresenter, ActivityLoginPhoneBinding>
        implements View.OnClickListener, TextWatcher {

    /**
     * Built when the activity is constructed; createPresenter hands out this same instance, so
     * code requests and logins go through one presenter.
     */
    private GetPhoneCodePresenter phoneCodePresenter = new GetPhoneCodePresenter(this);

    @Override
    protected GetPhoneCodePresenter createPresenter() {
        return phoneCodePresenter;
    }

    @Override
    protected ActivityLoginPhoneBinding getViewBinding() {
        return ActivityLoginPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        changeTitle(getResources().getString(R.string.phone_login));
        // The right title image closes the screen through onClickTitleRight.
        initTitleRightImage(R.drawable.ic_right_close);

        viewBinding.tvPhoneLogin.setOnClickListener(this);
        viewBinding.tvGetCode.setOnClickListener(this);
        viewBinding.tvWxLogin.setOnClickListener(this);
        timer = new CountDownTimerUtils(viewBinding.tvGetCode, 60000, 1000);
        viewBinding.etPhone.addTextChangedListener(this);
        viewBinding.etPwd.addTextChangedListener(this);

    }

    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        //关闭
        finish();
    }

    /**
     * Same checks as the bind screen: phone first, then a non-empty etPwd, before asking the
     * presenter to log in.
     */
    private void codeLogin() {
        phone = viewBinding.etPhone.getText().toString().trim();
        String pwd = viewBinding.etPwd.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        if (SystemUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.login_password);
            return;
        }

        phoneCodePresenter.codeLogin(phone, pwd);
    }

    private String phone;
    private CountDownTimerUtils timer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_login:
                codeLogin();
                break;
            case R.id.tv_get_code:
                phone = viewBinding.etPhone.getText().toString().trim();
                if (checkPhone(phone)) {
                    // "login" is the purpose string for this code request; the countdown starts
                    // only once onAction gets CODE_SENT.
                    phoneCodePresenter.getCode(phone, "login");
                }
                break;
            case R.id.tv_wx_login:
               // The result arrives in onAction as either WECHAT_LOGIN or WECHAT_NO_PHONE.
               mPresenter.toWeChatLogin();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入您的手机号");
            return false;
        }
        if (!SystemUtils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号不符合规则");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-reads both fields on any edit; the login button is enabled only while both are
        // non-empty.
        String code = viewBinding.etPhone.getText().toString();
        String pwd = viewBinding.etPwd.getText().toString();
        viewBinding.tvPhoneLogin.setEnabled(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating tv_get_code after destruction.
        if (timer != null) {
            timer.cancel();
        }
        //微信登录
        WXLoginResult.registerListener(null);
    }

    @Override
    public void onAction(int code, Object msg) {
        super.onAction(code, msg);

        switch (code) {
            case GetPhoneCodePresenter.CODE_SENT:
                //发送验证码
                timer.start();

                // Focus moves to etPwd so the code can be typed right away.
                viewBinding.etPwd.requestFocus();
                showToast("验证码发送成功，请注意查收");
                break;
            case GetPhoneCodePresenter.WECHAT_LOGIN:
                //微信登录成功
                Utils.loginToMain(this);
                UmengUtil.onEvent("login_success", "wechat");
                // Each login path tags its analytics with its own method label, "wechat" here and
                // "phone" below.
                UmengUtil.onProfileSignIn("wechat");
                finish();
                break;
            case GetPhoneCodePresenter.PHONE_LOGIN:
                //手机号登录成功
                Utils.loginToMain(this);
                UmengUtil.onEvent("login_success", "phone");
                UmengUtil.onProfileSignIn("phone");
                finish();
                break;
            case GetPhoneCodePresenter.WECHAT_NO_PHONE:
                //强制跳转绑定手机号
                Intent intent = new Intent(context, PhoneBindingActivity.class);
                // Forced mode hides the back icon on the binding screen, and finish closes this
                // screen so back does not return to login.
                intent.putExtra(PhoneBindingActivity.MANDATORY_BINDING, true);
                Utils.intenTo(this, intent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
        // Closes only when the event reports a login; a logout event leaves the screen open.
        if (event.isLogin) {
            finish();
        }

    }
}
