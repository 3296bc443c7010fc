// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Conversation list and unread count. Without the IM service nothing loads and nothing is unread. */
public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** On success the callback gets a ConversationProvider; here loading always fails. */
    public void loadConversation(IUIKitCallBack callback) {
        if (callback != null) callback.onError(TUIKit.MODULE, TUIKit.ERR_NOT_AVAILABLE, TUIKit.MSG_NOT_AVAILABLE);
    }

    public int getUnreadTotal() {
        return 0;
    }

    /** Watchers would be told when the unread count changes; without messages it never does. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !unreadWatchers.contains(watcher)) unreadWatchers.add(watcher);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }
}
