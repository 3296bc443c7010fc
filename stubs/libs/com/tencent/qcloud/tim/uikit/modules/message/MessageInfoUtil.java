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

    public static MessageInfo buildTextMessage(String text) {
        return convert(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return convert(V2TIMManager.getMessageManager().createImageMessage(FileUtil.getPathFromUri(uri)));
    }

    /** duration in milliseconds. */
    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        String type = videoPath == null ? "" : videoPath.substring(videoPath.lastIndexOf('.') + 1);
        return convert(V2TIMManager.getMessageManager().createVideoMessage(videoPath, type, (int) (duration / 1000), imgPath));
    }

    public static MessageInfo buildCustomMessage(String data) {
        return convert(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A text message shows its text; a picture "[图片]" with its file, a video "[视频]" with its snapshot (the video's
     * file in dataUri); a custom one (CustomMessageBean JSON) is typed MSG_TYPE_CUSTOM plus its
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
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setDataPath(msg.getImageElem().getPath());
            info.setDataUri(FileUtil.getUriFromPath(msg.getImageElem().getPath()));
            info.setExtra("[图片]");
            return info;
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
            info.setDataPath(msg.getVideoElem().getSnapshotPath());
            info.setDataUri(FileUtil.getUriFromPath(msg.getVideoElem().getVideoPath()));
            info.setExtra("[视频]");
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
