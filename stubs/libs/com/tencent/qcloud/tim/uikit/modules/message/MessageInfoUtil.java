// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.nio.charset.StandardCharsets;

/** Builds outgoing messages from text, local media or a custom JSON payload, and shows IM messages as MessageInfo. */
public class MessageInfoUtil {

    private static MessageInfo outgoing(int type) {
        MessageInfo info = new MessageInfo();
        info.setSelf(true);
        info.setMsgType(type);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        return convert(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_IMAGE);
        info.setDataUri(uri);
        info.setDataPath(FileUtil.getPathFromUri(uri));
        return info;
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_VIDEO);
        info.setDataPath(imgPath);
        info.setDataUri(FileUtil.getUriFromPath(videoPath));
        info.setExtra(videoPath);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        return convert(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A text message shows its text; a custom one (CustomMessageBean JSON) is typed MSG_TYPE_CUSTOM plus its
     * msgType and shows its title.
     */
    public static MessageInfo convert(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setSelf(msg.isSelf());
        info.setFromUser(msg.getSender());
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(msg.getTextElem().getText());
            return info;
        }
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra("[自定义消息]");
        try {
            CustomMessageBean bean = new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), CustomMessageBean.class);
            if (bean == null) return info;
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM + bean.msgType);
            if (bean.msgType == TUIKitConstants.TYPE_SEND_COURSE_CARD) info.setExtra("[课程卡片] " + bean.title);
            else if (bean.title != null) info.setExtra(bean.title);
        } catch (JsonParseException ignored) {
        }
        return info;
    }
}
