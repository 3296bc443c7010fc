package com.bellevik.live.modules.main.message.mvp.contract

import com.bellevik.live.base.BaseView

/**
 * Shows the number of unread messages.
 */
interface MsgCountView : BaseView {
    fun onMsgCount(count: Int)
}
