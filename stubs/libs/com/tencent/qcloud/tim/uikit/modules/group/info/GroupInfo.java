// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/** A group, passed to StartGroupMemberSelectActivity as its "groupInfo" extra. */
public class GroupInfo extends ChatInfo {
}
