/*
 * Holds one static login listener, which WXEntryActivity calls with the auth code or a failure;
 * registering replaces the previous one.
 */
package com.bellevik.live.wxapi;

/**
 * 微信登录回调处理
 */

public class WXLoginResult {
    public static WXLoginListener WX_LOGIN_LISTENER;

    public static void registerListener(WXLoginListener loginListener) {
        WX_LOGIN_LISTENER = loginListener;
    }

    public interface WXLoginListener {
        void onLoginSuccess(String code);

        void onLoginFailed(String msg);
    }
}
