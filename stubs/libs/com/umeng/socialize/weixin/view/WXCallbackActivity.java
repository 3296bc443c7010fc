// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// The WeChat callback activity: it hands its intent to the WeChat OpenSDK, which calls onReq/onResp.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXCallbackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq " + (req == null ? null : req.getType()));
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp " + (resp == null ? null : resp.getType() + " errCode=" + resp.errCode));
    }

    private void handleIntent(Intent intent) {
        try {
            WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
        } catch (RuntimeException e) {
            Log.w(TAG, "intent not handled", e);
        }
    }
}
