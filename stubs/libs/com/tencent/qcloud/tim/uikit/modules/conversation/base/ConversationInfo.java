// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.ArrayList;
import java.util.List;

/** One row of the conversation list: type TYPE_COMMON for an IM conversation (TYPE_CUSTOM rows are the app's own). */
public class ConversationInfo {
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_CUSTOM = 2;

    private int type;
    private String id;
    private String title;
    private boolean group;
    private int unRead;
    private List<String> iconUrlList = new ArrayList<>();

    /** The row of an IM conversation; its icon list holds the face URL ("" when there is none). */
    public static ConversationInfo of(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.type = TYPE_COMMON;
        info.group = c.getType() == V2TIMConversation.V2TIM_GROUP;
        info.id = info.group ? c.getGroupID() : c.getUserID();
        info.title = c.getShowName();
        info.unRead = c.getUnreadCount();
        info.iconUrlList.add(c.getFaceUrl() == null ? "" : c.getFaceUrl());
        return info;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getUnRead() {
        return unRead;
    }

    public List<String> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<String> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }
}
