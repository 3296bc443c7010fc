package com.bellevik.live.modules.main.chat.helper

import android.graphics.Color
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout

/**
 * The app's look for a TUIKit conversation list, applied after ConversationLayout.initDefault(): the
 * list picks a group to share into, so it shows the group conversations only.
 */
object ConversationLayoutHelper {

    @JvmStatic
    fun customizeConversation(layout: ConversationLayout) {
        layout.setBackgroundColor(Color.WHITE)
        layout.conversationList.setGroupsOnly(true)
    }
}
