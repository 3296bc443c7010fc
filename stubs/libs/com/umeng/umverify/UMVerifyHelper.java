// Stand-in for Umeng U-Verify one-tap sign-in (com.umeng.umverify), which no registry serves: only the members the app calls.
// One-tap sign-in needs the carrier's network service, which is not available here: the environment check says so,
// pre-fetching the number and getting a token fail (posted on the main thread like the real callbacks), and the
// app falls back to its SMS sign-in.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    /** Result code and message for "the one-tap environment is not available". */
    private static final String CODE_ENV_UNAVAILABLE = "600008";
    private static final String MSG_ENV_UNAVAILABLE = "当前环境不支持一键登录";
    private static final String TAG = "UMVerifyHelper";
    private static UMVerifyHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private UMTokenResultListener authListener;
    private boolean loggerEnable;

    private UMVerifyHelper(UMTokenResultListener listener) {
        authListener = listener;
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper(listener);
        else instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public boolean checkEnvAvailable() {
        log("checkEnvAvailable: false");
        return false;
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        log("accelerateLoginPage: unavailable");
        if (listener != null) main.post(() -> listener.onTokenFailed("", failure()));
    }

    public void getLoginToken(Context context, int timeout) {
        log("getLoginToken: unavailable");
        UMTokenResultListener l = authListener;
        if (l != null) main.post(() -> l.onTokenFailed(failure()));
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private static String failure() {
        try {
            return new JSONObject().put("code", CODE_ENV_UNAVAILABLE).put("msg", MSG_ENV_UNAVAILABLE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String msg) {
        if (loggerEnable) Log.d(TAG, msg);
    }
}
