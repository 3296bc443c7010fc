package com.bellevik.live.modules.main.message.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.model.push.MessageModel

/**
 * The message list: a page of messages (null when the server sent none), marking one read and
 * deleting one.
 */
interface MessageView : BaseView {
    fun onMessageListSuccess(models: ArrayList<MessageModel>?)

    fun onMessageListFailure(msg: String)

    fun onReadSuccess()

    fun onDelMsgSuccess(position: Int)
}
