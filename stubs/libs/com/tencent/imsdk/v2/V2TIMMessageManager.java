// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


import java.util.ArrayList;
import java.util.List;

/** Builds, sends and lists messages of the logged-in account, and marks its conversations read. */
public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.INSTANCE.advancedMsgListeners.contains(listener))
            V2TIMManager.INSTANCE.advancedMsgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.INSTANCE.advancedMsgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.text(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMMessage.custom(data);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return V2TIMMessage.image(imagePath);
    }

    /** type is the video's format (e.g. "mp4"), duration in seconds. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return V2TIMMessage.video(videoFilePath, snapshotPath, duration);
    }

    /** Sends to the group when groupID is set, else to receiver; returns the message id, or null on failure. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage sent = V2TIMManager.call(callback, () -> {
            try {
                return IMServer.send(message, V2TIMManager.INSTANCE.self(), receiver, groupID);
            } catch (IMServer.IMError e) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                throw e;
            }
        });
        return sent == null ? null : sent.getMsgID();
    }

    /** The last count messages before lastMsg (or the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    private void history(int type, String peer, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.call(callback, () -> {
            String self = V2TIMManager.INSTANCE.self();
            if (type == V2TIMConversation.V2TIM_GROUP) IMServer.memberGroup(peer, self);
            IMServer.Conv c = IMServer.findConv(self, type, peer);
            List<V2TIMMessage> out = new ArrayList<>();
            if (c == null) return out;
            int end = lastMsg == null ? c.messages.size() : c.messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(c.messages.get(i));
            return out;
        });
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    private void markRead(int type, String peer, V2TIMCallback callback) {
        V2TIMManager.call(callback, () -> {
            String self = V2TIMManager.INSTANCE.self();
            IMServer.Conv c = IMServer.findConv(self, type, peer);
            if (c != null && c.unread > 0) {
                c.unread = 0;
                V2TIMManager.INSTANCE.conversationChanged(self, type, peer);
            }
        });
    }
}
