package com.bellevik.live.modules.main.chat.helper

import android.app.Activity
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout

/**
 * The app's defaults for a TUIKit chat screen, applied after ChatLayout.initDefault().
 */
class ChatLayoutHelper(private val activity: Activity?) {

    /**
     * The back arrow of the title bar closes the screen (ChatFragment replaces it once the chat is
     * known).
     */
    fun customizeChatLayout(layout: ChatLayout) {
        layout.titleBar.setOnLeftClickListener { activity?.finish() }
    }
}
