/*
 * Login entry screen offering WeChat and SMS login, plus links to the privacy policy and service
 * terms. A stored set of auth choices decides which options are visible; when none is stored, both
 * stay as laid out. The presenter starts WeChat login, and the results arrive through onAction.
 * Code 202 opens the main screen and records analytics, and code 204 forces phone binding; both
 * then finish this screen. A LoginEvent with isLogin true also closes it, and the WeChat listener
 * is cleared on destroy.
 */
package com.bellevik.live.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityLoginChoiceBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.model.events.LoginEvent;
import com.bellevik.live.modules.presenter.GetPhoneCodePresenter;
import com.bellevik.live.utils.AppUtils;
import com.bellevik.live.utils.StorageUtil;
import com.bellevik.live.utils.UmengUtil;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.wxapi.WXLoginResult;

import java.util.Set;

/**
 * 登陆
 **/

public class LoginActivity extends BaseActivity<GetPhoneCodePresenter, ActivityLoginChoiceBinding>
    implements View.OnClickListener {

    /**
     * A null activity is ignored. CLEAR_TOP removes any activities above an existing LoginActivity
     * in the task.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Utils.intenTo(activity, intent);
    }

    @Override
    protected GetPhoneCodePresenter createPresenter() {
        return new GetPhoneCodePresenter(this);
    }

    @Override
    protected ActivityLoginChoiceBinding getViewBinding() {
        return ActivityLoginChoiceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        final Set<String> authChoice = StorageUtil.getLoginAuthChoice();
        // A missing or empty set leaves both buttons visible. Otherwise a button shows only if its
        // key, "wechat" or "sms", is in the set.
        if (authChoice != null && !authChoice.isEmpty()) {
            viewBinding.loginWechat.setVisibility(authChoice.contains("wechat") ? View.VISIBLE : View.GONE);
            viewBinding.loginSms.setVisibility(authChoice.contains("sms") ? View.VISIBLE : View.GONE);
        }
        // 用Glide加载登录动图
        Glide.with(this)
            .load(Integer.valueOf(R.drawable.gif_login))
            .into(viewBinding.loginWechat);
        // Each clickable view gets its own MyOnClickListener wrapping this activity's onClick.
        viewBinding.loginWechat.setOnClickListener(new MyOnClickListener(this));
        viewBinding.loginSms.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvPrivacy.setOnClickListener(new MyOnClickListener(this));
        viewBinding.tvService.setOnClickListener(new MyOnClickListener(this));
    }

    @Override
    public void setStatusBar(int r) {
        // The colour argument is ignored; this screen always goes full screen.
        AppUtils.setFullScreen(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_wechat:
                mPresenter.toWeChatLogin();
                break;
            case R.id.login_sms:
                Utils.intenTo(this, PhoneLoginActivity.class);
                break;
            case R.id.tv_privacy:
                WebViewActivity.startWebActivity("https://store.example/#/privacypolicy");
                break;
            case R.id.tv_service:
                WebViewActivity.startWebActivity("https://store.example/#/serverinfo");
                break;
        }
    }

    @Override
    public void onAction(int action, Object data) {
        super.onAction(action, data);
        switch (action) {
            // 微信登录成功
            case 202:
                // The main screen is opened before analytics are recorded and this screen
                // finishes.
                Utils.loginToMain(this);
                UmengUtil.onEvent("login_success", "wechat");
                UmengUtil.onProfileSignIn("wechat");
                finish();
                break;
            // 未绑定手机号
            case 204:
                Intent intent = new Intent(context, PhoneBindingActivity.class);
                // Tells PhoneBindingActivity that binding is mandatory for this user.
                intent.putExtra("mandatory_binding", true);
                Utils.intenTo(this, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any WeChat login listener still registered, so a late callback cannot reach this
        // destroyed screen.
        WXLoginResult.registerListener(null);
    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
        // Only a login event closes the screen; a logout event leaves it open.
        if (event.isLogin) {
            finish();
        }
    }
}
