/*
 * Holds one static payment listener with success and failure callbacks; each registration replaces
 * the previous listener.
 */
package com.bellevik.live.wxapi;

/**
 * 微信支付回调
 */

public class WXPayResult {
    public static WXPayListener WX_PAY_LISTENER;

    public static void registerListener(WXPayListener payListener) {
        WX_PAY_LISTENER = payListener;
    }

    public interface WXPayListener {
        void paySuccess();

        void payFailed();
    }
}
