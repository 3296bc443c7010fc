/*
 * Lets the user pick a conversation and send it a course card. initData sets up the conversation
 * layout and loads conversations. The count of group conversations decides only whether the layout
 * or the empty-group text is shown. When the intent carries a CustomMessageBean under
 * "messageBean", tapping a conversation stores it in conversationInfo and opens the confirm
 * dialog. Confirming sends the bean as JSON in a custom group message, opens that chat, posts a
 * share-success event and closes the activity. Confirm therefore relies on a tap having set
 * conversationInfo first.
 */
package com.bellevik.live.modules.main.message

import android.view.View
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityConversationShareBinding
import com.bellevik.live.gone
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.chat.dialog.SendCourseCardDialog
import com.bellevik.live.modules.main.chat.helper.ConversationLayoutHelper
import com.bellevik.live.utils.GsonUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.model.CustomMessageBean
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import org.greenrobot.eventbus.EventBus

/**
 * 选择会话并分享课程卡片
 */
class ConversationShareActivity : BaseActivity<BasePresenter<BaseView>, ActivityConversationShareBinding>() {


    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getViewBinding(): ActivityConversationShareBinding {
        return ActivityConversationShareBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleWithBack("选择群组")
        val conversationLayout = findViewById<ConversationLayout>(R.id.conversation_layout)
        conversationLayout.initDefault()
        ConversationLayoutHelper.customizeConversation(conversationLayout)
        // The callback switches between the list and the empty-group text; the filtered list is
        // used only for that count.
        ConversationManagerKit.getInstance()
            .loadConversation(object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    val provider = data as ConversationProvider
                    // For example, three conversations of which one is a group give a non-empty
                    // list, so the layout stays visible.
                    val dataSource = provider.dataSource.filter { it.isGroup }
                    if (dataSource.isEmpty()) {
                        conversationLayout.gone()
                        findViewById<TextView>(R.id.tv_group_empty).visible()
                    } else {
                        conversationLayout.visible()
                        findViewById<TextView>(R.id.tv_group_empty).gone()
                    }
                }

                // On failure only a toast appears, and the visibility of both views is left
                // unchanged.
                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    ToastUtil.showToast("加载消息失败")
                }

            })
        // Both listeners are attached only when extras exist, and the "messageBean" extra must
        // then hold a CustomMessageBean or the cast throws.
        val extras = intent.extras
        if (extras != null) {
            val bean = extras.getSerializable("messageBean") as CustomMessageBean
            conversationLayout.conversationList.setOnItemClickListener(
                object : ConversationListLayout.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int, conversationInfo: ConversationInfo?) {
                        // A null conversation from the list is ignored.
                        if (conversationInfo != null) {
                            // 类型 2 的会话不可作为分享目标
                            if (conversationInfo.type == 2) {
                                ToastUtil.showToast("请分享至其他群组")
                                return
                            }
                            // Saved to the field so the confirm listener, which runs later, knows
                            // the target.
                            this@ConversationShareActivity.conversationInfo = conversationInfo
                            mSendCourseCardDialog.setData(
                                conversationInfo.title,
                                conversationInfo.iconUrlList,
                                bean.title, bean.thumbnailUrl
                            )
                            mSendCourseCardDialog.show(
                                supportFragmentManager,
                                "sendCourseCard"
                            )
                        }
                    }
                })
            // The bean is captured once here, so every confirm sends the same card, to whichever
            // conversation was tapped last.
            mSendCourseCardDialog.setOnClickListener(object : SendCourseCardDialog.IOnClickListener {
                override fun onClickConfirmListener() {
                    // Nothing happens if no conversation has been tapped yet.
                    conversationInfo?.let {
                        val messageInfo = MessageInfoUtil.buildCustomMessage(
                            GsonUtil.toJsonString(bean)
                        )
                        GroupChatManagerKit.getInstance()
                            .sendGroupMessage(conversationInfo?.id, messageInfo.timMessage)
                        // The chat type is 2 for a group and 1 otherwise; the first icon URL is
                        // read, so the tapped conversation's icon list must not be empty.
                        RouterManager.toChatActivity(
                            if (it.isGroup) 2 else 1,
                            it.id, it.title, it.iconUrlList[0].toString()
                        )
                        // Other screens subscribed on the default EventBus learn that the share
                        // succeeded.
                        EventBus.getDefault().post(
                            ClickEvent(
                                ClickEvent.Type.SHARE_COURSE_CARD_SUCCESS,
                                null,
                                null
                            )
                        )
                        finish()
                    }
                }
            })
        }
    }

    /**
     * Created on first use and reused for every tap, so setData overwrites the previous card
     * before each show.
     */
    private val mSendCourseCardDialog: SendCourseCardDialog by lazy {
        SendCourseCardDialog.newInstance(context)
    }
    /**
     * The conversation tapped most recently; it is written by the item click and read by the
     * confirm listener.
     */
    var conversationInfo: ConversationInfo? = null
}
