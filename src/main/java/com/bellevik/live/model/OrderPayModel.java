package com.bellevik.live.model;

import com.bellevik.live.app.App;
import com.bellevik.live.wxapi.WXPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

/** WeChat-pay order made by the server (the fields of a WeChat PayReq). */
public class OrderPayModel {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /**
     * Hands the order to WeChat. The outcome reaches the listener through WXPayResult; when
     * WeChat cannot take the request at all, payFailed is called at once.
     */
    public void toPay(WXPayResult.WXPayListener listener) {
        WXPayResult.registerListener(listener);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        if (App.api == null || !App.api.sendReq(req)) {
            listener.payFailed();
        }
    }
}
