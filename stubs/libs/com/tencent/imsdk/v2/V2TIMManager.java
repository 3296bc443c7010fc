// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the IM SDK: the client of the in-process IM service (IMServer) for the one account logged in
 * here. Requests are carried out at once; their callbacks, and what other accounts send to this one, arrive on
 * the main looper, as the SDK calls back.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    V2TIMConversationListener conversationListener;
    private V2TIMGroupListener groupListener;
    private boolean initialized;
    private volatile String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    /**
     * Only a nonzero sdkAppID is checked here; the context, config and listener are ignored, so
     * the listener never hears connection events, unlike the SDK, which reports connection state
     * to it.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = sdkAppID != 0;
        return initialized;
    }

    /** Logs in as userID (leaving any other account); the service keeps the account from then on. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        call(callback, () -> {
            if (!initialized) throw new IMServer.IMError(IMServer.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            // Any non-empty userSig is accepted here, unlike the SDK, whose service verifies the
            // signature before login succeeds.
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty())
                throw new IMServer.IMError(IMServer.ERR_INVALID_PARAMETERS, "userID and userSig required");
            IMServer.importAccount(userID, null, null);
            loginUser = userID;
        });
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        // Only logged in or logged out is reported here; the SDK also has a logging-in status,
        // which this stub never returns.
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        call(callback, () -> IMServer.importAccount(self(), info.getNickName(), info.getFaceUrl()));
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) simpleMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    /** Returns the message id, or null when the message could not be sent. */
    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return V2TIMMessageManager.INSTANCE.sendMessage(V2TIMMessage.custom(customData), userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return V2TIMMessageManager.INSTANCE.sendMessage(V2TIMMessage.custom(customData), null, groupID, priority, callback);
    }

    /** Creates the group with this account as owner; an id in use fails with 10021. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        call(callback, () -> {
            String self = self();
            if (groupID == null || groupID.isEmpty()) throw new IMServer.IMError(IMServer.ERR_INVALID_PARAMETERS, "groupID required");
            if (!IMServer.createGroup(self, groupType, groupID, groupName, null))
                throw new IMServer.IMError(IMServer.ERR_GROUP_ID_IN_USE, "group id in use: " + groupID);
            return groupID;
        });
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // The join message is ignored and the account becomes a member at once, whereas in the SDK
        // a group's join option can require approval or forbid joining.
        call(callback, () -> IMServer.addMember(IMServer.group(groupID), self()));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        call(callback, () -> IMServer.removeMember(IMServer.memberGroup(groupID, self()), self()));
    }

    /** Only the owner may dismiss a group. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        call(callback, () -> {
            IMServer.Group g = IMServer.group(groupID);
            if (!self().equals(g.owner)) throw new IMServer.IMError(IMServer.ERR_PERMISSION_DENIED, "only the owner may dismiss");
            IMServer.dismiss(g, self());
        });
    }

    // --- from the service

    String self() {
        String user = loginUser;
        if (user == null) throw new IMServer.IMError(IMServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return user;
    }

    /** A message stored for the receivers: the logged-in one among them is told, unless it sent it. */
    void delivered(V2TIMMessage msg, List<String> receivers) {
        String me = loginUser;
        if (me == null || !receivers.contains(me)) return;
        boolean live = msg.groupID != null && IMServer.isLive(IMServer.groups.get(msg.groupID));
        if (!live) conversationChanged(me, msg.groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                msg.groupID != null ? msg.groupID : msg.getUserID());
        if (me.equals(msg.sender)) return;
        V2TIMUserInfo user = new V2TIMUserInfo(msg.sender, msg.nickName, msg.faceUrl);
        V2TIMGroupMemberInfo member = IMServer.member(msg.sender);
        post(() -> {
            if (!me.equals(loginUser)) return;
            // The simple listeners hear of text and custom messages only.
            for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    if (msg.groupID == null) l.onRecvC2CTextMessage(msg.msgID, user, msg.textElem.getText());
                    else l.onRecvGroupTextMessage(msg.msgID, msg.groupID, member, msg.textElem.getText());
                } else if (msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    break;
                } else if (msg.groupID == null) {
                    l.onRecvC2CCustomMessage(msg.msgID, user, msg.customElem.getData());
                } else {
                    l.onRecvGroupCustomMessage(msg.msgID, msg.groupID, member, msg.customElem.getData());
                }
            }
            for (V2TIMAdvancedMsgListener l : advancedMsgListeners) l.onRecvNewMessage(msg);
        });
    }

    void conversationChanged(String owner, int type, String peer) {
        IMServer.Conv c = IMServer.findConv(owner, type, peer);
        V2TIMConversationListener l = conversationListener;
        if (c == null || l == null || !owner.equals(loginUser)) return;
        List<V2TIMConversation> list = Collections.singletonList(IMServer.snapshot(c));
        post(() -> l.onConversationChanged(list));
    }

    void memberEnter(String groupID, V2TIMGroupMemberInfo member) {
        String me = loginUser;
        if (me == null || !IMServer.groupMembers(groupID).contains(me)) return;
        if (me.equals(member.getUserID())) {
            conversationChanged(me, V2TIMConversation.V2TIM_GROUP, groupID);
            return;
        }
        List<V2TIMGroupMemberInfo> list = new ArrayList<>(Collections.singletonList(member));
        groupEvent(l -> l.onMemberEnter(groupID, list));
    }

    void memberLeave(String groupID, String userID, V2TIMGroupMemberInfo member) {
        String me = loginUser;
        if (me == null) return;
        if (me.equals(userID)) groupEvent(l -> l.onQuitFromGroup(groupID));
        else if (IMServer.groupMembers(groupID).contains(me)) groupEvent(l -> l.onMemberLeave(groupID, member));
    }

    void groupDismissed(String groupID, List<String> members, V2TIMGroupMemberInfo opUser) {
        String me = loginUser;
        if (me != null && members.contains(me)) groupEvent(l -> l.onGroupDismissed(groupID, opUser));
    }

    private void groupEvent(java.util.function.Consumer<V2TIMGroupListener> event) {
        V2TIMGroupListener l = groupListener;
        if (l != null) post(() -> event.accept(l));
    }

    // --- callbacks

    interface Action<T> {
        T run();
    }

    interface VoidAction {
        void run();
    }

    /** Runs the request against the service now and reports its outcome on the main looper. */
    static void call(V2TIMCallback callback, VoidAction action) {
        try {
            synchronized (IMServer.class) {
                action.run();
            }
            succeed(callback);
        } catch (IMServer.IMError e) {
            if (callback != null) post(() -> callback.onError(e.code, e.getMessage()));
        }
    }

    static <T> T call(V2TIMValueCallback<T> callback, Action<T> action) {
        try {
            T value;
            synchronized (IMServer.class) {
                value = action.run();
            }
            if (callback != null) post(() -> callback.onSuccess(value));
            return value;
        } catch (IMServer.IMError e) {
            if (callback != null) post(() -> callback.onError(e.code, e.getMessage()));
            return null;
        }
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
