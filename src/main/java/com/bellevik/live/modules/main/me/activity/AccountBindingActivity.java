/*
 * Shows which phone number and WeChat account the signed-in user has bound, and starts binding or
 * logout from the tapped row. initData wires the clicks and takes the user record from
 * UserManager; both onResume and a successful WeChat binding redraw the rows through loadUI. A
 * WeChat bind sends an auth request through App.api, and the listener registered with
 * WXLoginResult passes the returned code to the presenter, whose success callback arrives in
 * onWeChatBindingSuccess. The listener is cleared again in onDestroy.
 */
package com.bellevik.live.modules.main.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.app.App;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityAccountBindingBinding;
import com.bellevik.live.model.UserInfoResult;
import com.bellevik.live.modules.main.common.activity.PhoneLoginAndBindingActivity;
import com.bellevik.live.modules.main.common.mvp.contract.WeChatBindingView;
import com.bellevik.live.modules.main.common.mvp.presenter.WeChatBindingPresenter;
import com.bellevik.live.utils.UserManager;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.utils.log.LogUtils;
import com.bellevik.live.wxapi.WXLoginResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AccountBindingActivity extends BaseActivity<WeChatBindingPresenter, ActivityAccountBindingBinding> implements View.OnClickListener, WeChatBindingView {

    private UserInfoResult.UserInfo userModel;
    public IWXAPI api;

    @Override
    protected ActivityAccountBindingBinding getViewBinding() {
        return ActivityAccountBindingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected WeChatBindingPresenter createPresenter() {
        return new WeChatBindingPresenter(this);
    }

    @Override
    protected void initData() {
        initTitle(R.drawable.iv_back, "账号安全");
        viewBinding.flowPhone.setOnClickListener(this);
        viewBinding.flowWechat.setOnClickListener(this);
        viewBinding.tvLogout.setOnClickListener(this);
        userModel = UserManager.Companion.getManager().getUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUI();
    }

    /**
     * A bound item has its row disabled so it cannot be tapped again, while an unbound one shows
     * the unbound label and stays enabled. With no user record the session is logged out and
     * nothing is drawn.
     */
    private void loadUI() {
        if (userModel == null) {
            LogUtils.e("用户数据为空  重新登录");
            ActivityStack.INSTANCE.onLogoutLogin();
            return;
        }
        // The flag counts as bound only when it equals 1; any other value, 0 included, is treated
        // as unbound.
        boolean bindingWechat = userModel.bundleWecaht == 1;

        if (!TextUtils.isEmpty(userModel.phone)) {
            viewBinding.flowPhone.setEnabled(false);
            // The phone number is shown masked through Utils.getEncodePhoneNum, not in full.
            viewBinding.tvPhoneNum.setText(Utils.getEncodePhoneNum(userModel.phone));
        } else {
            viewBinding.tvPhoneNum.setText("未绑定");
            viewBinding.flowPhone.setEnabled(true);
        }
        if (bindingWechat) {
            viewBinding.flowWechat.setEnabled(false);
            LogUtils.e("微信昵称是--->" + userModel.wxNickname);
            // Falls back to the app nickname when the WeChat nickname is an empty string.
            viewBinding.tvWechatNickname.setText(userModel.wxNickname.isEmpty() ? userModel.nickname : userModel.wxNickname);
        } else {
            viewBinding.flowWechat.setEnabled(true);
            viewBinding.tvWechatNickname.setText("未绑定");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flow_wechat:
                toWeChatLogin();
                break;
            case R.id.flow_phone:
                Intent intent = new Intent(this, PhoneLoginAndBindingActivity.class);
                intent.putExtra("mandatory_binding", true);
                this.startActivity(intent);
                break;
            case R.id.tv_logout:
                ActivityStack.INSTANCE.onLogoutLogin();
                unRegisterToWx();
                break;
        }
        // Every click is reported to Sensors analytics, whichever row was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toWeChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "example";
        App.api.sendReq(req);
        // The reply from WeChat arrives later through WXLoginResult; on success its code is handed
        // to bindingWeChat, on failure the message is shown as a toast.
        WXLoginResult.registerListener(new WXLoginResult.WXLoginListener() {
            @Override
            public void onLoginFailed(String message) {
                showToast(message);
            }

            @Override
            public void onLoginSuccess(String wechatCode) {
                mPresenter.bindingWeChat(wechatCode);
            }
        });

    }

    @Override
    public void onWeChatBindingSuccess() {
        loadUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so a WeChat reply arriving after this screen is gone does not call
        // back into it.
        WXLoginResult.registerListener(null);
    }

    private void unRegisterToWx() {
        // Creates an IWXAPI from the factory and unregisters the app with WeChat as part of
        // logout.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.unregisterApp();
    }
}
