/*
 * Handles returns from WeChat: on creation or a new intent it brings an existing app task to the
 * front or relaunches the app, then finishes. onResp sends login codes to the static listener in
 * WXLoginResult, posts a mini-program's extMsg as an InviteCodeEvent on EventBus, and hands other
 * response types to the parent class.
 */
package com.bellevik.live.wxapi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.model.events.InviteCodeEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApp();
    }

    void openApp() {
        try {
            // This activity is taken off the app's own stack first, so the emptiness check below
            // only counts other screens.
            ActivityStack.INSTANCE.removeActivity(WXEntryActivity.this);
            boolean live = false;
            // An empty stack skips the task search and goes straight to the relaunch below.
            if (!ActivityStack.INSTANCE.getStack().empty()) {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(Integer.MAX_VALUE);
                if (list != null && !list.isEmpty()) {
                    for (final ActivityManager.RunningTaskInfo info : list) {
                        // Every task whose base activity class name contains "activity" is moved
                        // to the front, not just the first match, and any match marks the app as
                        // live.
                        if (info.baseActivity.getClassName().toLowerCase().contains("activity")) {
                            activityManager.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);
                            live = true;
                        }
                    }
                }
            }
            if (!live) {//如果app已经杀进程了，则重新启动app到首页
                // With no live task, the app restarts from its launcher entry; if there is no
                // launch intent, nothing is started.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.setPackage(null);
                    startActivity(intent);
                }
            }
        } finally {
            // This closes the screen on every path through openApp, including when the task lookup
            // throws.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls see it instead of the one from
        // creation.
        setIntent(intent);
        openApp();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            switch (resp.getType()) {
                case ConstantsAPI.COMMAND_SENDAUTH://微信登录
                    String code = ((SendAuth.Resp) resp).code;
                    sendAuth(resp.errCode, code);
                    break;
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://微信小程序
                    launchFromMiniApp(resp);
                    break;
                default:
                    super.onResp(resp);
                    break;
            }
        }
        // Finishes after every response, including a null one.
        finish();
    }

    /**
     * 从微信小程序返回，发送其中的邀请码
     */
    void launchFromMiniApp(BaseResp resp) {
        if (resp instanceof WXLaunchMiniProgram.Resp) {
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            if (!TextUtils.isEmpty(extMsg)) {
                EventBus.getDefault().post(new InviteCodeEvent(extMsg));
            }
        }
    }

    //微信登录
    void sendAuth(int errCode, String authCode) {
        // If no listener is registered, the login result is dropped.
        if (WXLoginResult.WX_LOGIN_LISTENER == null) return;
        switch (errCode) {
            // A user cancel calls neither callback, so the caller gets no result.
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                break;
            case BaseResp.ErrCode.ERR_OK:// 授权成功
                WXLoginResult.WX_LOGIN_LISTENER.onLoginSuccess(authCode);
                break;
            default:// 授权失败
                // Every error other than cancel reports the same fixed message, and the error code
                // itself is not passed on.
                WXLoginResult.WX_LOGIN_LISTENER.onLoginFailed("授权失败");
                break;
        }
    }

}
