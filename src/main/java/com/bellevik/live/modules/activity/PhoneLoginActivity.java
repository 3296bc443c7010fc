/*
 * Login screen for a phone number plus the etPwd value, with a WeChat login button and a close
 * icon in the title. Both fields feed onTextChanged, which enables the login button only when both
 * hold text. GetPhoneCodePresenter sends codes and logins, and its results return through
 * onAction. There, 201 starts the countdown, and 202 and 203 open the main screen, record a Umeng
 * event for the channel and finish. 204 opens PhoneBindingActivity with MANDATORY_BINDING set to
 * true and closes this screen. A LoginEvent reporting a login also closes it.
 */
package com.bellevik.live.modules.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityLoginPhoneBinding;
import com.bellevik.live.model.events.LoginEvent;
import com.bellevik.live.modules.presenter.GetPhoneCodePresenter;
import com.bellevik.live.utils.SystemUtils;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UmengUtil;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.widget.CountDownTimerUtils;
import com.bellevik.live.wxapi.WXLoginResult;

public class PhoneLoginActivity extends BaseActivity<GetPhoneCodePresenter, ActivityLoginPhoneBinding> implements View.OnClickListener, TextWatcher {

    /**
     * Created with the activity and handed out by createPresenter; code and login requests go
     * through this field directly.
     */
    private GetPhoneCodePresenter phoneCodePresenter = new GetPhoneCodePresenter(this);
    private String phone;
    private CountDownTimerUtils timer;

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
        // The close icon on the right ends the screen through onClickTitleRight.
        initTitleRightImage(R.drawable.ic_right_close);

        viewBinding.tvPhoneLogin.setOnClickListener(this);
        viewBinding.tvGetCode.setOnClickListener(this);
        viewBinding.tvWxLogin.setOnClickListener(this);

        // Runs for 60000 ms with 1000 ms ticks on tvGetCode, started only on action 201.
        timer = new CountDownTimerUtils(viewBinding.tvGetCode, 60000, 1000);

        viewBinding.etPhone.addTextChangedListener(this);
        viewBinding.etPwd.addTextChangedListener(this);

    }

    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        finish();
    }

    /**
     * 登陆
     */
    private void codeLogin() {
        // The number is checked before etPwd; the first failure toasts and returns, so no login
        // request is sent.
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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_phone_login:
                codeLogin();
                break;

            case R.id.tv_get_code:

                // Trimmed before checking, so spaces around the number do not fail validation.
                phone = viewBinding.etPhone.getText().toString().trim();

                if (checkPhone(phone)){
                    // This screen passes "login" as the second argument; the binding screen passes
                    // "bundle".
                    phoneCodePresenter.getCode(phone,"login");
                }

                break;

            case R.id.tv_wx_login:
                mPresenter.toWeChatLogin();
                break;
        }
    }

    /**
     * 验证手机号码
     */
    public boolean checkPhone(String phone) {
        // Emptiness comes before the format rule, so an empty field gets its own toast; true only
        // when both tests pass.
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
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Raw, untrimmed text is read here, so spaces alone enable the button and codeLogin
        // catches them after trimming.
        String phoneStr = viewBinding.etPhone.getText().toString();
        String pwdStr = viewBinding.etPwd.getText().toString();
        viewBinding.tvPhoneLogin.setEnabled(!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(pwdStr));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        WXLoginResult.registerListener(null);
    }

    @Override
    public void onAction(int action, Object result) {
        super.onAction(action, result);

        switch (action){
            case 201: // 获取验证码成功
                timer.start();
                // Moves the cursor to etPwd so the received code can be typed straight away.
                viewBinding.etPwd.requestFocus();
                showToast("验证码发送成功，请注意查收");
                break;

            case 202: // 微信登陆
                // Opens the main screen and records the sign-in with the "wechat" channel before
                // closing this screen.
                Utils.loginToMain(this);
                UmengUtil.onEvent("login_success","wechat");
                UmengUtil.onProfileSignIn("wechat");

                finish();
                break;

            case 203: //手机号验证码登陆
                // Same sequence as the WeChat case, recorded with the "phone" channel.
                Utils.loginToMain(this);
                UmengUtil.onEvent("login_success","phone");
                UmengUtil.onProfileSignIn("phone");

                finish();
                break;

            case 204: // 需强制绑定手机号


                // The flag makes the binding screen hide its back icon and open the main screen
                // after success; finishing here keeps back navigation from returning to login.
                Intent intent = new Intent(context, PhoneBindingActivity.class);
                intent.putExtra(PhoneBindingActivity.MANDATORY_BINDING,true);

                Utils.intenTo(this,intent);
                finish();

                break;

        }
    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
        // Only login events close the screen; logout events leave it open.
        if (event.isLogin){
            finish();
        }
    }
}
