// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.model.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

/** Group messaging outside a chat screen. */
public class GroupChatManagerKit {
    private static final String TAG = "GroupChatManagerKit";
    private static final GroupChatManagerKit sInstance = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return sInstance;
    }

    /** Posts a welcome message (TUIKitConstants.TYPE_WELCOME_MESSAGE) to the group the user joined. */
    public void notifyGroupWelcome(String groupId) {
        CustomMessageBean bean = new CustomMessageBean();
        bean.msgType = TUIKitConstants.TYPE_WELCOME_MESSAGE;
        bean.title = "[新成员加入]";
        sendGroupMessage(groupId, MessageInfoUtil.buildCustomMessage(new Gson().toJson(bean)).getTimMessage());
    }

    public void sendGroupMessage(String groupId, V2TIMMessage message) {
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        TUIKitLog.e(TAG, "sendGroupMessage " + groupId + " failed: " + code + " " + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                    }
                });
    }
}
