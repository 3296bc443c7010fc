/*
 * Screen where the user binds a phone number by entering it plus a second value in etPwd, then
 * tapping the bind button. Typing in either field re-runs onTextChanged, which enables the bind
 * button only when both fields hold text. The get-code button validates the number and asks
 * GetPhoneCodePresenter for a code; the bind button validates both fields and calls bundlePhone.
 * The presenter answers through onAction, where 201 starts the countdown, and through showSuccess.
 * When MANDATORY_BINDING is set, a successful bind also opens the main screen.
 */
package com.bellevik.live.modules.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityPhoneBindingBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.modules.presenter.GetPhoneCodePresenter;
import com.bellevik.live.utils.SystemUtils;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UIUtils;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.widget.CountDownTimerUtils;

/***
 *绑定手机号码
 */
public class PhoneBindingActivity extends BaseActivity<GetPhoneCodePresenter,ActivityPhoneBindingBinding> implements View.OnClickListener , TextWatcher {

    /**
     * Intent extra key read in initData; when true the title gets no back icon and a successful
     * bind goes on to the main screen before finishing.
     */
    public static final String MANDATORY_BINDING = "mandatory_binding";
    /**
     * Set once from the intent in initData and read again in showSuccess.
     */
    public boolean isMandatoryBinding = false;

    /**
     * Holds the last trimmed number read by either button; each click overwrites it.
     */
    private String phone;
    /**
     * Built in initData, started only on action 201 and cancelled in onDestroy.
     */
    private CountDownTimerUtils timer;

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

        // Defaults to false, so a plain launch shows the back icon and only finishes after
        // success.
        isMandatoryBinding = getIntent().getBooleanExtra(MANDATORY_BINDING,false);

        if (isMandatoryBinding) {
            initTitle("绑定手机号");
        }else {
            initTitle(R.drawable.iv_back, "绑定手机号");
        }

        viewBinding.tvBinding.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvGetCode.setOnClickListener(new MyOnClickListener(this));

        // Runs for 60000 ms, ticking every 1000 ms on tvGetCode, so up to 60 ticks per request.
        timer = new CountDownTimerUtils(viewBinding.tvGetCode,60000,1000);

        // Both fields share this activity as watcher, so a change to either one rechecks both.
        viewBinding.etPhone.addTextChangedListener(this);
        viewBinding.etPwd.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_binding: //绑定
                codeBinding();
                break;

            case R.id.tv_get_code: //获取验证码

                // Trimmed so that surrounding spaces do not fail checkPhone.
                phone = viewBinding.etPhone.getText().toString().trim();

                if (checkPhone(phone)){
                    // Only a number that passes checkPhone reaches the presenter; this screen
                    // passes "bundle" where the login screen passes "login".
                    mPresenter.getCode(phone,"bundle");
                }

                break;
        }
    }

    /**
     * 绑定
     */
    private void codeBinding() {
        // The number is checked first, then etPwd; the first failure shows its toast and returns
        // without any request.
        phone = viewBinding.etPhone.getText().toString().trim();
        String pwd = viewBinding.etPwd.getText().toString().trim();

        if (!checkPhone(phone)){
            return;
        }

        if (SystemUtils.isEmpty(pwd)){
            ToastUtil.showToast(UIUtils.getString(R.string.login_password));
            return;
        }

        mPresenter.bundlePhone(phone,pwd);
    }

    /**
     * 验证手机号码
     */
    public boolean checkPhone(String phone){
        // Emptiness is tested before format, so an empty entry gets the "enter your number" toast
        // rather than the rule one; true only when both tests pass.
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
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads untrimmed text, so a field of only spaces still enables the button; codeBinding
        // then rejects it after trimming.
        String phoneStr = viewBinding.etPhone.getText().toString();
        String pwdStr = viewBinding.etPwd.getText().toString();
        viewBinding.tvBinding.setEnabled(!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(pwdStr));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void showSuccess(String message) {
        super.showSuccess(message);
        showToast("手机号绑定成功");

        // A required bind moves on to the main screen; otherwise finish simply returns to the
        // previous screen.
        if (isMandatoryBinding) {
            Utils.loginToMain(this);
        }

        finish();

    }

    @Override
    public void onAction(int action, Object result) {
        super.onAction(action, result);

        // Any other action code is left to the base class.
        if (action == 201) {
            timer.start();
            showToast("验证码发送成功，请注意查收");

        }

    }

    @Override
    protected void onDestroy() {
        // Guarded because timer is only assigned in initData.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
