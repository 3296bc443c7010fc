package com.bellevik.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bellevik.live.app.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web link to WeChat: scene "1" to Moments, anything else to a chat. Without a link the
 * download page is shared. The image is left to the link preview (no thumbnail is fetched).
 */
public class WeChatShareUtil {
    public static final String SCENE_TIMELINE = "1";

    public static boolean share(Context context, String scene, String url, String content,
                                String imgUrl, String downUrl) {
        if (App.api == null || !App.api.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = TextUtils.isEmpty(url) ? downUrl : url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = content;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SCENE_TIMELINE.equals(scene) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        return App.api.sendReq(req);
    }
}
