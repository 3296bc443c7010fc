/*
 * Passes the intent WeChat opens this activity with to App.api, which calls onResp back. onResp
 * reports a pay response as success or failure to WXPayResult.WX_PAY_LISTENER and then finishes
 * the activity.
 */
package com.bellevik.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellevik.live.app.App;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调: WeChat opens this activity by name after a PayReq; the result goes to WXPayResult.WX_PAY_LISTENER.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no api, or an intent it does not handle, the activity closes instead of staying
        // open empty.
        if (App.api == null || !App.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so getIntent returns the latest one.
        setIntent(intent);
        if (App.api != null) {
            App.api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, or no listener, are ignored, but the activity still finishes.
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WXPayResult.WX_PAY_LISTENER != null) {
            // Only ERR_OK counts as success; a cancel and every error code go to payFailed.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WXPayResult.WX_PAY_LISTENER.paySuccess();
            } else {
                WXPayResult.WX_PAY_LISTENER.payFailed();
            }
        }
        finish();
    }
}
