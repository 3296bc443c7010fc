// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;

/** Builds outgoing messages from local media or a custom JSON payload. */
public class MessageInfoUtil {

    private static MessageInfo outgoing(int type) {
        MessageInfo info = new MessageInfo();
        info.setSelf(true);
        info.setMsgType(type);
        return info;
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
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(data);
        return info;
    }
}
