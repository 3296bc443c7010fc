// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** The conversation a chat screen shows: its type (V2TIMConversation.V2TIM_C2C or V2TIM_GROUP), id and name. */
public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;
    private String groupAvatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }
}
