// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.model;

import java.io.Serializable;

/** Payload of a custom IM message (JSON through Gson); msgType is one of TUIKitConstants.TYPE_*. */
public class CustomMessageBean implements Serializable {
    public int msgType;
    public String lecCode;
    public String roomId;
    public String subjectCode;
    public int screenMode;
    public int roomStatus;
    public String title;
    public String thumbnailUrl;
}
