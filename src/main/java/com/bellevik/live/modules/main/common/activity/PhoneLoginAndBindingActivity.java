/*
 * Takes a phone number and SMS code and either logs in with them or, when started with
 * MANDATORY_BINDING true, binds the phone. Both activities start it in binding mode after
 * WECHAT_NO_PHONE. The flag chooses the title, button text, the code type sent by getCode, and
 * whether submit calls bundlePhone or codeLogin. Presenter results arrive through onAction and
 * showSuccess. A plain login then loads user info through UserInformPresenter, and either
 * showInformResult or showInformFail closes the screen.
 */
package com.bellevik.live.modules.main.common.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityPhoneBindingBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.model.UserInfoResult;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.model.events.LoginEvent;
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

public class PhoneLoginAndBindingActivity extends BaseActivity<GetPhoneCodePresenter, ActivityPhoneBindingBinding> implements View.OnClickListener, TextWatcher, UserInformView {
    /**
     * Intent extra key read in initData. It defaults to false when absent.
     */
    public static final String MANDATORY_BINDING = "mandatory_binding";

    /**
     * Set once in initData and read by every branch that differs between login and binding.
     */
    public boolean isMandatoryBinding = false;

    /**
     * Null until a code has been sent, hence the check in onDestroy.
     */
    private CountDownTimerUtils timer;

    /**
     * Reassigned from the input on both code request and submit. It holds the last trimmed number
     * read, whether valid or not.
     */
    private String phone;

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
        isMandatoryBinding = getIntent().getBooleanExtra(MANDATORY_BINDING, false);
        initTitle(R.drawable.iv_back, isMandatoryBinding ? "绑定手机号" : "手机号登录");
        viewBinding.tvBinding.setText(isMandatoryBinding ? "绑定" : "登录");
        viewBinding.tvBinding.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvObtainCode.setOnClickListener(new MyOnClickListener(this));
        viewBinding.etPhone.addTextChangedListener(this);
        viewBinding.etPwd.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_binding://绑定/登录
                codeBinding();
                break;
            case R.id.tv_obtain_code://获取验证码
                phone = viewBinding.etPhone.getText().toString().trim();
                // Requests a code only if checkPhone passes; checkPhone has already shown a toast
                // otherwise.
                if (checkPhone(phone))
                    mPresenter.getCode(phone,isMandatoryBinding ? "bundle" : "login");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 提交 绑定/登录
     */
    private void codeBinding() {
        phone = viewBinding.etPhone.getText().toString().trim();
        String code = viewBinding.etPwd.getText().toString().trim();

        // The phone is checked before the code, so one tap shows at most one toast.
        if (!checkPhone(phone)) {
            return;
        }

        if (SystemUtils.isEmpty(code)) {
            ToastUtil.showToast(UIUtils.getString(R.string.login_password));
            return;
        }
        if (isMandatoryBinding)
            mPresenter.bundlePhone(phone,code); //微信登陆 绑定手机
        else
            mPresenter.codeLogin(phone,code);  //手机登陆
    }

    /**
     * Returns true only for a non-empty number accepted by SystemUtils.isMobileNO, toasting the
     * reason otherwise. Callers pass trimmed text, so an all-space entry counts as empty.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入您的手机号");
            return false;
        } else if (!SystemUtils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号不符合规则");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields rather than s, because this watcher is attached to both. Untrimmed
        // text is used, so a lone space enables the button; codeBinding trims it and rejects it
        // later.
        String phone = viewBinding.etPhone.getText().toString();
        String code = viewBinding.etPwd.getText().toString();

        viewBinding.tvBinding.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));

        // Swaps between the enabled and disabled background drawables to follow the enabled state.
        if (viewBinding.tvBinding.isEnabled()) {
            viewBinding.tvBinding.setBackground(getResources().getDrawable(R.drawable.bg_e46555_5dp));
        } else {
            viewBinding.tvBinding.setBackground(getResources().getDrawable(R.drawable.bg_dcdcdc_5dp));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void showSuccess(String msg) {
        super.showSuccess(msg);
        // A binding success goes straight to the main screen. A code login first fetches user
        // info, and the result callbacks finish the screen.
        if (isMandatoryBinding) {
            showToast("手机号绑定成功");
            Utils.loginToMain(this);
            finish();
        } else {//手机验证码登录 验证数据
            new UserInformPresenter(this).getUserInform();
        }

    }

    @Override
    public void onAction(int action, Object result) {
        super.onAction(action, result);
        // Unlike LoginActivity, CODE_SENT leaves this screen open for code entry; only the login
        // and binding cases finish it.
        switch (action) {
            case GetPhoneCodePresenter.CODE_SENT:
                // Counts down 60000 ms in 1000 ms steps, giving 60 ticks on the obtain-code
                // button.
                timer = new CountDownTimerUtils(viewBinding.tvObtainCode, 60000, 1000, R.color.black_666666, R.drawable.bg_dcdcdc_5dp, R.drawable.bg_e46555_5dp);
                timer.start();
                showToast("验证码发送成功，请注意查收");
                break;
            case GetPhoneCodePresenter.WECHAT_LOGIN:
                Utils.loginToMain(this);
                finish();
                break;
            case GetPhoneCodePresenter.PHONE_LOGIN:
                Utils.loginToMain(this);
                finish();
                break;
            case GetPhoneCodePresenter.WECHAT_NO_PHONE: //微信未绑定手机号
                // Reopens this activity in binding mode and closes the login-mode instance.
                Intent toBind = new Intent(context, PhoneLoginAndBindingActivity.class);
                toBind.putExtra(PhoneLoginAndBindingActivity.MANDATORY_BINDING, true);
                Utils.intenTo(this,toBind);
                finish();
                break;
        }
    }

    @Override
    public void showInformResult(UserInfoResult userInfoResult) {
        // A null result is handled like a failure: toast, logout through ActivityStack, finish.
        if (userInfoResult == null) {
            ToastUtil.showToast("获取用户信息失败，请重新登录！");
            ActivityStack.INSTANCE.onLogoutLogin();
            finish();
            return;
        }
        // The event is posted sticky, so a subscriber that registers after this screen closes
        // still receives it along with the user info.
        if (UserManager.Companion.getManager().isTeacher()) {
            EventBus.getDefault().postSticky(new ClickEvent(ClickEvent.Type.TEACHER_AUTH, null, userInfoResult));
        }
        finish();
    }

    @Override
    public void showInformFail() {
        ToastUtil.showToast("获取用户信息失败，请重新登录！");
        ActivityStack.INSTANCE.onLogoutLogin();
        finish();
    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
        if (event.isLogin){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so the countdown stops driving the button of a
        // destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
