// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

/** Group messaging. There is no IM service behind this stand-in, so nothing is sent. */
public class GroupChatManagerKit {
    private static final String TAG = "GroupChatManagerKit";
    private static final GroupChatManagerKit sInstance = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return sInstance;
    }

    /** Would post a welcome message (TUIKitConstants.TYPE_WELCOME_MESSAGE) to the group. */
    public void notifyGroupWelcome(String groupId) {
        TUIKitLog.e(TAG, "notifyGroupWelcome " + groupId + ": " + TUIKit.MSG_NOT_AVAILABLE);
    }

    public void sendGroupMessage(String groupId, V2TIMMessage message) {
        TUIKitLog.e(TAG, "sendGroupMessage " + groupId + ": " + TUIKit.MSG_NOT_AVAILABLE);
    }
}
