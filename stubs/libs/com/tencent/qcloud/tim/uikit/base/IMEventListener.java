// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** IM events registered through TUIKit.addIMEventListener; implementers override what they need. */
public interface IMEventListener {
    default void onNewMessage(V2TIMMessage msg) {
    }

    default void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
