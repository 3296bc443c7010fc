/*
 * Shows the sign-in entry screen, which offers a WeChat button and a phone option. The phone
 * option first tries one-key login through HSVerifyHelper and otherwise opens
 * PhoneLoginAndBindingActivity. Both login buttons are gated by a privacy checkbox whose state
 * lives in the global Common.AGREE_PRIVACY_AGREEMENTS. Clicks hand work to GetPhoneCodePresenter,
 * whose results come back through onAction. onAction routes to the main screen or to forced phone
 * binding, then closes this activity.
 */
package com.bellevik.live.modules.main.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.github.florent37.viewanimator.ViewAnimator;
import com.bellevik.live.R;
import com.bellevik.live.app.App;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.config.Common;
import com.bellevik.live.databinding.ActivityChoiceLoginBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.manager.RouterManager;
import com.bellevik.live.model.events.LoginEvent;
import com.bellevik.live.modules.main.common.mvp.presenter.GetPhoneCodePresenter;
import com.bellevik.live.utils.ClipUtil;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.utils.shence.SensorsUtil;
import com.bellevik.live.utils.umverify.HSVerifyHelper;
import com.bellevik.live.wxapi.WXLoginResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tim.uikit.utils.StatusBarUtil;

import java.util.Set;

public class LoginActivity extends BaseActivity<GetPhoneCodePresenter, ActivityChoiceLoginBinding> implements View.OnClickListener {
    /**
     * Created in initData and used by the phone button. Its listener passes the token to the
     * presenter and hides the loading shown at click time.
     */
    private HSVerifyHelper verifyHelper;

    /**
     * A null activity is ignored. FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
     * LoginActivity in the task instead of stacking a new one.
     */
    public static void start(Activity context){
        if(context!=null) {
            Intent toLogin = new Intent(context, LoginActivity.class);
            toLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Utils.intenTo(context, toLogin);
        }
    }

    @Override
    protected GetPhoneCodePresenter createPresenter() {
        return new GetPhoneCodePresenter(this);
    }

    @Override
    protected ActivityChoiceLoginBinding getViewBinding() {
        return ActivityChoiceLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Restores the checkbox from the global flag, so an earlier agreement carries over.
        viewBinding.ivCheck.setSelected(Common.AGREE_PRIVACY_AGREEMENTS);
        // Logs the uptime elapsed since App.startTimeStamp, then resets the stamp so the next
        // measurement starts from here.
        Log.e("startupTime",""+(SystemClock.uptimeMillis() - App.startTimeStamp));
        App.startTimeStamp = SystemClock.uptimeMillis();
        SensorsUtil.INSTANCE.touchClickEvent("LoginPage",null);
        regToWx ();
        // A null or empty set leaves both options as laid out. Otherwise each option shows only if
        // its key is present, and INVISIBLE keeps its space in the layout.
        Set<String> auth = SharePreferenceUtil.INSTANCE.getLoginAuthChoice();
        if (auth != null && !auth.isEmpty()){
            viewBinding.loginWechat.setVisibility(auth.contains("wechat") ? View.VISIBLE :  View.INVISIBLE);
            viewBinding.tvOtherLogin.setVisibility(auth.contains("sms") ? View.VISIBLE :  View.INVISIBLE);
        }
        viewBinding.loginWechat.setOnClickListener(new MyOnClickListener(this));
        viewBinding.loginSms.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvPrivacy.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvService.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvOtherLogin.setOnClickListener(new MyOnClickListener(this));
        viewBinding.ivCheck.setOnClickListener(new MyOnClickListener(this));
        // Pulses the button between full and 90% scale, 300 ms each way, forever. waitForHeight
        // holds the start until the view is measured.
        ViewAnimator.animate(viewBinding.loginWechat).waitForHeight().scale(1f, 0.9f) .repeatCount(ViewAnimator.INFINITE).duration(300).repeatMode(ViewAnimator.REVERSE).start();

        verifyHelper = new HSVerifyHelper(new HSVerifyHelper.Listener() {
            @Override
            public void onTokenSuccess(String token) {
                // Calls the presenter on the UI thread. If oneKeyLogin throws, the user is told
                // and sent to the phone login screen instead.
                LoginActivity.this.runOnUiThread(() -> {
                    try {
                        mPresenter.oneKeyLogin(token);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("一键登录失败,请使用手机登录");
                        RouterManager.INSTANCE.toPhoneLoginAndBindingActivity();
                    }
                });
            }

            @Override
            public void onHideLoading() {
                LoginActivity.this.hideLoading();
            }
        });
        ClipUtil.INSTANCE.trackClipEvent();
    }

    @Override
    public void setStatusBar(int color) {
        StatusBarUtil.immersive(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check: //勾选标记
                // Flips relative to the view's current state and writes the shared flag that the
                // login branches and initData rely on.
                Common.AGREE_PRIVACY_AGREEMENTS = !viewBinding.ivCheck.isSelected();
                viewBinding.ivCheck.setSelected(Common.AGREE_PRIVACY_AGREEMENTS);
                break;
            case R.id.login_wechat: //微信登陆
                // Unchecked boxes shake: CycleInterpolator(4) gives four swings of up to 20 px
                // over 500 ms. The early return skips the final tracking call, so tracking happens
                // here instead and each click is tracked once.
                if (!viewBinding.ivCheck.isSelected()) {
                    viewBinding.ivCheck.animate().translationX(20).setInterpolator(new CycleInterpolator(4)).setDuration(500).start();
                    ToastUtil.showToast("请先阅读并同意相关协议");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                SensorsUtil.INSTANCE.touchClickEvent("wechatloginclick",null);
                mPresenter.toWeChatLogin();
                break;
            case R.id.login_sms: //手机号登陆
                if (!viewBinding.ivCheck.isSelected()) {
                    viewBinding.ivCheck.animate().translationX(20).setInterpolator(new CycleInterpolator(4)).setDuration(500).start();
                    ToastUtil.showToast("请先阅读并同意相关协议");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A false return opens the SMS screen directly. On true, loading is shown until
                // the helper's listener calls onHideLoading.
                if (!verifyHelper.onOneKeyLoginAuth()) {
                    RouterManager.INSTANCE.toPhoneLoginAndBindingActivity();
                }else {
                    showLoading();
                }
                break;
            case R.id. tv_other_login: //其他登陆方式
                viewBinding.loginSms.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_privacy: //隐私条款
                WebViewActivity.startWebActivity(Common.getPandaUrl("privateAgreement"));
                break;
            case R.id.tv_service: //服务协议
                WebViewActivity.startWebActivity(Common.getPandaUrl("userAgreement"));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onAction(int action, Object result) {
        // Every action, including unlisted ones, ends in finish().
        super.onAction(action, result);
        switch (action) {
            case GetPhoneCodePresenter.WECHAT_LOGIN:
            case GetPhoneCodePresenter.PHONE_LOGIN:
                Utils.loginToMain(this);
                break;
            case GetPhoneCodePresenter.WECHAT_NO_PHONE: //微信未绑定手机号
                Intent toBind = new Intent(context, PhoneLoginAndBindingActivity.class);
                toBind.putExtra(PhoneLoginAndBindingActivity.MANDATORY_BINDING, true);
                Utils.intenTo(this,toBind);
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener slot in WXLoginResult as this screen is destroyed.
        WXLoginResult.registerListener(null);
    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
        if (event.isLogin){
            finish();
        }
    }

    private void regToWx() {
        // Runs from initData before the click listeners are attached, so registration precedes any
        // path to toWeChatLogin from this screen.
        App.api.registerApp("YOUR_WECHAT_APP_ID");   //将该app注册到微信
    }
}
