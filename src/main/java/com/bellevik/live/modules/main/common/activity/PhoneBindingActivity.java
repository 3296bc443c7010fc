/*
 * Binds a phone number to the signed-in account with an SMS code, in one of two modes chosen by
 * the MANDATORY_BINDING intent extra. The user enters a phone number and asks for a code, which
 * calls GetPhoneCodePresenter.getCode; the countdown starts only when onAction receives 201.
 * Submitting calls bundlePhone, and success comes back through showSuccess. In the forced mode the
 * app then goes straight to the main screen. Otherwise a UserInformPresenter refetches the user
 * info, and showInformResult either closes, restarts the app for a teacher, or logs out on
 * failure.
 */
package com.bellevik.live.modules.main.common.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.fm.openinstall.OpenInstall;
import com.bellevik.live.R;
import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityPhoneBindingBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.model.UserInfoResult;
import com.bellevik.live.modules.main.common.mvp.contract.UserInformView;
import com.bellevik.live.modules.main.common.mvp.presenter.GetPhoneCodePresenter;
import com.bellevik.live.modules.main.common.mvp.presenter.UserInformPresenter;
import com.bellevik.live.utils.SystemUtils;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UIUtils;
import com.bellevik.live.utils.UserManager;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.widget.CountDownTimerUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class PhoneBindingActivity extends BaseActivity<GetPhoneCodePresenter, ActivityPhoneBindingBinding> implements View.OnClickListener, TextWatcher, UserInformView {

    /**
     * Read from the intent in initData; true drops the back icon from the title and changes what a
     * successful bind does in showSuccess.
     */
    public boolean isMandatoryBinding = false;
    /**
     * 是否强制绑定手机号
     */
    public static final String MANDATORY_BINDING = "mandatory_binding";

    @Override
    protected GetPhoneCodePresenter createPresenter() {
        return new GetPhoneCodePresenter(this);
    }

    @Override
    protected ActivityPhoneBindingBinding getViewBinding() {
        return ActivityPhoneBindingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent, so only callers that pass true get the
        // forced flow; PhoneLoginActivity does this after a WeChat login with no phone.
        isMandatoryBinding = getIntent().getBooleanExtra(MANDATORY_BINDING, false);
        if (isMandatoryBinding) {
            initTitle("绑定手机号");
        } else {
            initTitle(R.drawable.iv_back, "绑定手机号");
        }

        viewBinding.tvBinding.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvObtainCode.setOnClickListener(new MyOnClickListener(this));
        // 60000 ms in 1000 ms steps gives a 60-tick, one-second countdown on tv_obtain_code, started
        // only when the code is reported sent (201).
        timer = new CountDownTimerUtils(viewBinding.tvObtainCode, 60000, 1000);
        viewBinding.etPhone.addTextChangedListener(this);
        viewBinding.etPwd.addTextChangedListener(this);

    }

    private String phone;
    private CountDownTimerUtils timer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_obtain_code:
                phone = viewBinding.etPhone.getText().toString().trim();
                if (checkPhone(phone)) {
                    // "bundle" is the purpose string sent with the code request; nothing else
                    // happens here until onAction reports 201.
                    mPresenter.getCode(phone, "bundle");
                }
                break;
            case R.id.tv_binding:
                codeBinding();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Validates the phone first, which shows its own toast, then requires a non-empty etPwd; the
     * presenter is called only if both pass.
     */
    private void codeBinding() {
        phone = viewBinding.etPhone.getText().toString().trim();
        String pwd = viewBinding.etPwd.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        if (SystemUtils.isEmpty(pwd)) {
            ToastUtil.showToast(UIUtils.getString(R.string.login_password));
            return;
        }
        mPresenter.bundlePhone(phone, pwd);
    }

    /**
     * Returns false with a toast on empty input or when SystemUtils.isMobileNO rejects the format,
     * and callers then send no request.
     */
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

    /**
     * Both fields share this listener, so each edit re-reads both; the button is enabled only
     * while each is non-empty, e.g. phone "138" with an empty etPwd keeps it disabled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String code = viewBinding.etPhone.getText().toString();
        String pwd = viewBinding.etPwd.getText().toString();
        viewBinding.tvBinding.setEnabled(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showSuccess(String msg) {
        super.showSuccess(msg);

        // Forced mode finishes here and moves to the main screen, so there is no earlier screen to
        // return to.
        if (isMandatoryBinding) {
            showToast("手机号绑定成功");
            OpenInstall.reportRegister();
            Utils.loginToMain(this);
            finish();
        } else {
            // Optional mode refetches the user info; the answer arrives in showInformResult or
            // showInformFail.
            new UserInformPresenter(this).getUserInform();
        }

    }

    @Override
    public void onAction(int code, Object msg) {
        super.onAction(code, msg);
        // 201: 验证码发送成功
        if (code == 201) {
            timer.start();
            showToast("验证码发送成功，请注意查收");
        }
    }

    @Override
    public void showInformResult(UserInfoResult bean) {
        // A null result is treated like a failed fetch: log out and close.
        if (bean == null) {
            ToastUtil.showToast("获取用户信息失败，请重新登录！");
            ActivityStack.INSTANCE.onLogoutLogin();
            finish();
            return;
        }
        // Posted as sticky so subscribers that register later still receive this info.
        EventBus.getDefault().postSticky(bean);
        if (UserManager.Companion.getManager().isTeacher()) {
            ToastUtil.showToast("检测到您是讲师身份，即将切换身份");
            //延迟重启应用以切换身份
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.restartApp(PhoneBindingActivity.this);
                }
            }, 3000);
        } else {
            finish();
        }
    }

    @Override
    public void showInformFail() {
        ToastUtil.showToast("获取用户信息失败，请重新登录！");
        ActivityStack.INSTANCE.onLogoutLogin();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it no longer updates tv_obtain_code once the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
