// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Loads the logged-in account's conversations and keeps their unread total, telling the watchers of changes. */
public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** On success the callback gets a ConversationProvider with the conversations, most recent first. */
    public void loadConversation(IUIKitCallBack callback) {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(TUIKit.MODULE, code, desc);
            }

            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                ConversationProvider provider = new ConversationProvider();
                unread.clear();
                for (V2TIMConversation c : conversations) {
                    provider.getDataSource().add(ConversationInfo.of(c));
                    unread.put(key(c), c.getUnreadCount());
                }
                notifyUnread();
                if (callback != null) callback.onSuccess(provider);
            }
        });
    }

    /** Conversations changed in the SDK: their unread counts replace the known ones. */
    public void onRefreshConversation(List<V2TIMConversation> conversations) {
        for (V2TIMConversation c : conversations) unread.put(key(c), c.getUnreadCount());
        notifyUnread();
    }

    public void reset() {
        unread.clear();
        notifyUnread();
    }

    public int getUnreadTotal() {
        int total = 0;
        for (int n : unread.values()) total += n;
        return total;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !unreadWatchers.contains(watcher)) unreadWatchers.add(watcher);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    private void notifyUnread() {
        int total = getUnreadTotal();
        for (MessageUnreadWatcher w : unreadWatchers) w.updateUnread(total);
    }

    private static String key(V2TIMConversation c) {
        return c.getType() == V2TIMConversation.V2TIM_GROUP ? "group_" + c.getGroupID() : "c2c_" + c.getUserID();
    }
}
