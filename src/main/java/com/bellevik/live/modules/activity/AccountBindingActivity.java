/*
 * Account-security screen that shows whether the user is linked to WeChat, a phone, or both, and
 * lets them bind the missing one or log out. initData takes the profile reference from UserManager
 * once, and loadUI rebuilds the view visibility from that reference on every resume. WeChat
 * binding sends an SDK authorization request and registers a static listener, which passes the
 * returned code to the presenter. The presenter's success callback sets the local flag and
 * redraws. The listener is unregistered in onDestroy.
 */
package com.bellevik.live.modules.activity;

import android.text.TextUtils;
import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.app.App;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityAccountBindingBinding;
import com.bellevik.live.manager.UserManager;
import com.bellevik.live.model.UserModel;
import com.bellevik.live.modules.presenter.WeChatBindingPresenter;
import com.bellevik.live.modules.view.WeChatBindingView;
import com.bellevik.live.utils.GlideImageUtil;
import com.bellevik.live.utils.ImageUtil;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.utils.log.LogUtils;
import com.bellevik.live.wxapi.WXLoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

// 账号绑定
public class AccountBindingActivity extends BaseActivity<WeChatBindingPresenter, ActivityAccountBindingBinding>
    implements View.OnClickListener, WeChatBindingView {

  private UserModel userModel;

  @Override
  protected WeChatBindingPresenter createPresenter() {
    return new WeChatBindingPresenter(this);
  }

  @Override
  protected ActivityAccountBindingBinding getViewBinding() {
    return ActivityAccountBindingBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void initData() {
    initTitle(R.drawable.iv_back, "账号安全");
    viewBinding.layWxBinding.setOnClickListener(this);
    viewBinding.tvBindingPhone.setOnClickListener(this);
    viewBinding.tvLogout.setOnClickListener(this);

    userModel = UserManager.getInstance().getUserModel();
  }

  @Override
  protected void onResume() {
    super.onResume();
    loadUI();
  }

  private void loadUI() {
    // Sends the user back to login when no profile is held; nothing is drawn in that case.
    if (userModel == null) {
      LogUtils.e("用户数据为空  重新登录");
      ActivityStack.INSTANCE.onLogoutLogin();
      return;
    }
    // The outcomes are: WeChat only shows the icons and the bind-phone button; both bound hides
    // that button again; phone only shows the phone icon, the number and the WeChat row; neither
    // bound leaves all four views hidden and tvInfo unchanged.
    boolean hasWeChat = userModel.getBundleWeChat() == 1;
    boolean hasPhone = !TextUtils.isEmpty(userModel.getPhone());

    // 默认全隐藏，根据绑定状态再显示
    viewBinding.ivLink.setVisibility(View.GONE);
    viewBinding.ivWeChat.setVisibility(View.GONE);
    viewBinding.layWxBinding.setVisibility(View.GONE);
    viewBinding.tvBindingPhone.setVisibility(View.GONE);

    if (hasWeChat) {
      // Requests a 90 by 90 scaled avatar URL for the image view.
      GlideImageUtil.displayImage(
          ImageUtil.INSTANCE.getScaleUrl(userModel.getAvatar(), 90, 90),
          viewBinding.ivImage, 50);
      viewBinding.ivLink.setVisibility(View.VISIBLE);
      viewBinding.ivWeChat.setVisibility(View.VISIBLE);
      viewBinding.tvBindingPhone.setVisibility(View.VISIBLE);
      viewBinding.tvInfo.setText("您正在使用微信账号登录红松");
    }

    // 当微信和手机都绑定了，则隐藏绑定手机按钮
    if (hasPhone && hasWeChat) {
      viewBinding.tvBindingPhone.setVisibility(View.GONE);
    }
    // 当只绑定了手机时，显示绑定微信的按钮
    else if (hasPhone) {
      viewBinding.ivImage.setImageResource(R.drawable.ic_account_phone);
      viewBinding.tvInfo.setText(String.format("已绑定手机号：%s", userModel.getPhone()));
      viewBinding.layWxBinding.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_binding_phone:
        Utils.intenTo(this, PhoneBindingActivity.class);
        break;
      case R.id.lay_wx_binding:
        toWeChatLogin();
        break;
      case R.id.tv_logout:
        // The logout is tracked after the logout flow has been started.
        ActivityStack.INSTANCE.onLogoutLogin();
        mCommonPresenter.onCommonTrack("logout", "Logout");
        break;
    }
  }

  private void toWeChatLogin() {
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    // WeChat returns this fixed state value with the authorization response.
    req.state = "bellevik";
    App.api.sendReq(req);
    // The listener is static, so each call replaces the previous one; success hands the one-time
    // code to the presenter.
    WXLoginResult.registerListener(new WXLoginResult.WXLoginListener() {
      @Override
      public void onLoginSuccess(String code) {
        mPresenter.bindingWeChat(code);
      }

      @Override
      public void onLoginFailed(String msg) {
        showToast(msg);
      }
    });
  }

  @Override
  public void onWeChatBindingSuccess() {
    // Only the local model's flag changes, which is enough for loadUI to switch to the bound
    // layout.
    userModel.setBundleWeChat(1);
    loadUI();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing the static listener stops a later WeChat callback from reaching this destroyed
    // screen.
    WXLoginResult.registerListener(null);
  }
}
