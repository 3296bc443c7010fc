/*
 * Hosts a Tencent IM chat screen: it reads a ChatInfo from the fragment arguments, then
 * initDefault sets up the ChatLayout, and its title bar, input bar and message list get click
 * handlers for reporting, mentions, sharing and routing. The fragment registers itself as an IM
 * event listener in initView and removes itself in exitChat, so conversation refreshes can rename
 * the title while the chat is open. mChatInfo is shared state: initView captures it for the
 * listeners and onRefreshConversation changes its chatName. Group member selection launches an
 * activity whose result returns through onActivityResult, matched by the companion codes.
 */
package com.bellevik.live.modules.main.chat

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.modules.main.chat.helper.ChatLayoutHelper
import com.bellevik.live.utils.share.RandomTitleUtil
import com.bellevik.live.utils.share.ShareUtil
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.model.CustomMessageBean
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.chat_fragment.*
import kotlin.text.Charsets

class ChatFragment : BaseFragment<BasePresenter<BaseView>>(), IMEventListener {
    /**
     * Null until initData finds a ChatInfo under the "chatInfo" argument; it stays null when the
     * bundle or that key is missing.
     */
    private var mChatInfo: ChatInfo? = null

    /**
     * Exposes the synthetic chat_layout view so other classes can reach the layout.
     */
    val chatLayout: ChatLayout
        get() = chat_layout

    /**
     * No presenter is created.
     */
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getContentView(): Int {
        return R.layout.chat_fragment
    }

    /**
     * Must run before any listener is wired, because initView reads mChatInfo to decide which
     * handlers to attach.
     */
    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            val serializable = bundle.getSerializable("chatInfo")
            if (serializable != null) {
                if (serializable !is ChatInfo) return
                mChatInfo = serializable
            }
        }
        initView()
    }

    private fun initView() {
        // Registers this fragment so onRefreshConversation receives updates; exitChat is the
        // matching removal.
        TUIKit.addIMEventListener(this)
        // Defaults are applied first so the helper's customizations below override them rather
        // than being reset.
        chat_layout.initDefault()

        //修改默认配置示例
        val chatLayoutHelper = ChatLayoutHelper(activity)
        chatLayoutHelper.customizeChatLayout(chat_layout)

        //修改标题栏样式示例
        chat_layout.titleBar.rightTitle.text = "举报"
        // Any reason picked from R.array.live_user_complain shows the same success toast; the
        // chosen index is ignored and nothing is sent.
        chat_layout.titleBar.rightTitle.setOnClickListener {
            val builder = AlertDialog.Builder(it.context)
            builder.setTitle("请选择投诉原因")
            builder.setItems(R.array.live_user_complain) { _, _ ->
                com.bellevik.live.utils.ToastUtil.showUpdateToast("投诉成功", R.drawable.icon_update_success)
            }
            val dialog = builder.create()
            dialog.show()
        }

        // Without a ChatInfo, none of the title, input or message handlers below are attached, but
        // setChatInfo is still called with null.
        if (mChatInfo != null) {
            // A local non-null copy lets the listeners capture the value without repeated null
            // assertions.
            val chatInfo = mChatInfo!!
            chat_layout.titleBar.setOnLeftClickListener {
                activity?.finish()
            }

            if (chatInfo.type == V2TIMConversation.V2TIM_GROUP) {
                chat_layout.titleBar.setOnRightClickListener {
                    if (chatInfo.type == V2TIMConversation.V2TIM_GROUP) {
                        ToastUtil.toastLongMessage("功能暂时关闭")
                    }
                }
            }

            // The listener sends the group's id and chat name to the member selection screen, and
            // startActivityForResult uses REQUEST_CODE so onActivityResult can pick out that
            // result.
            chat_layout.inputLayout.setStartActivityListener(object :
                InputLayout.onStartActivityListener {
                override fun onStartGroupMemberSelectActivity() {
                    val intent = Intent(activity, StartGroupMemberSelectActivity::class.java)
                    val groupInfo = GroupInfo()
                    groupInfo.id = chatInfo.id
                    groupInfo.chatName = chatInfo.chatName
                    intent.putExtra("groupInfo", groupInfo)
                    startActivityForResult(intent, REQUEST_CODE)
                }

                override fun handleStartGroupLiveActivity(): Boolean {
                    return true
                }

            })

            // Replaces the message layout's item click handling with the handlers below.
            chat_layout.messageLayout.onItemClickListener =
                object : MessageLayout.OnItemClickListener {
                    override fun onMessageLongClick(view: View, position: Int, messgeInfo: MessageInfo) {
                        // The position is lowered by one before it goes to the pop menu, so a long
                        // click reported at position 5 opens the menu for index 4.
                        chat_layout.messageLayout.showItemPopMenu(position - 1, messgeInfo, view)
                    }

                    override fun onUserLeftIconLongClick(
                        view: View,
                        position: Int,
                        msgInfo: MessageInfo?
                    ) {
                        // With no nickname, the sender id is used as the mention name.
                        chat_layout.inputLayout.updateInputText(
                            true, (msgInfo?.timMessage?.nickName ?: msgInfo?.fromUser).orEmpty(), msgInfo?.fromUser
                        )
                    }

                    // Only custom elements are handled: their byte payload is decoded as UTF-8
                    // JSON into a CustomMessageBean, and its msgType picks the action; other
                    // element types and unmatched msgTypes do nothing.
                    override fun onMessageClick(view: View, position: Int, info: MessageInfo?) {
                        if (info?.timMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            val customElem = info.timMessage.customElem
                            val data = customElem.data
                            val jsonStr = String(data, Charsets.UTF_8)
                            val bean =
                                Gson().fromJson(jsonStr, CustomMessageBean::class.java)
                            when (bean.msgType) {
                                TUIKitConstants.TYPE_SEND_COURSE_CARD -> {
                                    // The live activity is finished before routing, so the course
                                    // card opens the live room with the card's lecture, room,
                                    // subject and screen mode values and the "courseCard" source.
                                    ActivityStack.finishLiveActivity()
                                    RouterManager.toLiveActivity(
                                        bean.lecCode,
                                        bean.roomId,
                                        bean.subjectCode,
                                        "courseCard",
                                        bean.screenMode
                                    )
                                }
                                TUIKitConstants.TYPE_SYSTEM_MESSAGE -> {
                                }
                                TUIKitConstants.TYPE_WELCOME_MESSAGE -> {
                                    // Tapping your own welcome message does nothing.
                                    if (info.isSelf) {
                                        return
                                    }
                                    //群中寻找该成员，增加欢迎看法
                                    V2TIMManager.getGroupManager().getGroupMembersInfo(
                                        info.timMessage.groupID,
                                        arrayListOf(info.fromUser),
                                        object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                                            // Any lookup error is reported as the member not being
                                            // in the group.
                                            override fun onError(error: Int, message: String?) {
                                                ToastUtil.toastLongMessage("该成员不在此群")
                                            }

                                            override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>?) {
                                                // With an empty or null result, the text is written
                                                // as a plain "@nickname" with no mention attached;
                                                // otherwise updateInputText adds the mention and the
                                                // welcome line is appended to the current text. In
                                                // both cases the cursor is moved to the end.
                                                if (v2TIMGroupMemberFullInfos.isNullOrEmpty()) {
                                                    chat_layout.inputLayout.inputText.setText(
                                                        "@${info.timMessage?.nickName}  ${RandomTitleUtil.getWelcomeRandomTitle()}"
                                                    )
                                                    chat_layout.inputLayout.inputText.setSelection(
                                                        chat_layout.inputLayout.inputText.text.length
                                                    )
                                                } else {
                                                    chat_layout.inputLayout.updateInputText(
                                                        true,
                                                        info.timMessage?.nickName.toString(),
                                                        info.fromUser
                                                    )
                                                    chat_layout.inputLayout.inputText.setText(
                                                        "${chat_layout.inputLayout.inputText.text}  ${RandomTitleUtil.getWelcomeRandomTitle()}"
                                                    )
                                                    chat_layout.inputLayout.inputText.setSelection(
                                                        chat_layout.inputLayout.inputText.text.length
                                                    )
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    }

                    // Forwards sends and retries to the message layout's pop action listener; if
                    // none is set, the safe call makes this a no-op.
                    override fun onSendMessageClick(msg: MessageInfo?, retry: Boolean) {
                        chat_layout.messageLayout.popActionClickListener?.onSendMessageClick(
                            msg,
                            retry
                        )
                    }

                    override fun onUserIconClick(view: View, position: Int, msg: MessageInfo?) {
                        // Rapid repeat taps are ignored so the home page is not opened twice.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return
                        }
                        // Opens the sender's home page with the "chat" source, except for that
                        // fixed sender id and for msgType 131.
                        if (msg != null && "100016359569" != msg.fromUser && msg.msgType != 131) {
                            RouterManager.toUserHomePageActivity(msg.fromUser, "chat")
                        }
                    }

                }

        }
        // setMessageInfoListener receives a position and a message; msgType 32 shares the image at
        // dataPath to WeChat, and msgType 130 parses the custom JSON and shares a mini program
        // card built from the thumbnail, title and roomId. Other types are ignored.
        chat_layout.setChatInfo(mChatInfo)
        chat_layout.setMessageInfoListener { position, info ->
            if (info != null) {
                when (info.msgType) {
                    32 -> {
                        ShareUtil.shareImage(
                            activity,
                            info.dataPath,
                            SHARE_MEDIA.WEIXIN,
                            ""
                        )
                    }
                    130 -> {
                        val customElem = info.timMessage.customElem
                        val bean =
                            Gson().fromJson(String(customElem.data, Charsets.UTF_8), CustomMessageBean::class.java)
                        val url = bean.thumbnailUrl
                        val title = bean.title
                        val miniPath =
                            "pages/swiper-live/swiper-live?roomID=${bean.roomId}&channel=5RH0&ribbon_source=A3Un6baa"
                        ShareUtil.miniShare(activity, url, title, miniPath, "YOUR_MINI_PROGRAM_ID")
                    }
                }
            }

        }
    }

    /**
     * Finds the conversation for this chat and copies its showName into mChatInfo and the centered
     * title, then stops at the first match.
     */
    override fun onRefreshConversation(conversations: List<V2TIMConversation>?) {
        if (mChatInfo != null && conversations != null) {
            for (conversation in conversations) {
                // && binds tighter than ||, so this reads as (C2C and id equals userID) or (group
                // and id equals groupID); a C2C chat with id "u1" matches only a conversation
                // whose userID is "u1".
                if (mChatInfo!!.type == V2TIMConversation.V2TIM_C2C && mChatInfo!!.id == conversation.userID || mChatInfo!!.type == V2TIMConversation.V2TIM_GROUP && mChatInfo!!.id == conversation.groupID) {
                    mChatInfo!!.chatName = conversation.showName
                    chat_layout.titleBar.setTitle(
                        mChatInfo!!.chatName,
                        ITitleBarLayout.POSITION.MIDDLE
                    )
                    return
                }
            }
        }
    }

    /**
     * Stops any playing voice message when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        // 界面暂停，释放播放音频资源
        AudioPlayer.getInstance().stopPlay()
    }

    /**
     * Unregisters the IM listener that initView added; the null check skips exitChat on the layout
     * when the synthetic view is no longer available.
     */
    fun exitChat() {
        TUIKit.removeIMEventListener(this)
        if (chat_layout != null) {
            chat_layout.exitChat()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only the member selection result (REQUEST_CODE with RESULT_CODE); the returned
        // name card and user id are inserted as a mention with the flag false, while the avatar
        // long click passes true.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            val userId = data?.getStringExtra("user_id_select")
            val nameCard = data?.getStringExtra("user_namecard_select")
            chat_layout.inputLayout.updateInputText(false, nameCard, userId)
        }
    }

    /**
     * REQUEST_CODE links the launch in onStartGroupMemberSelectActivity to onActivityResult, and
     * RESULT_CODE is the result code accepted from the selection screen.
     */
    companion object {
        const val REQUEST_CODE = 1
        const val RESULT_CODE = 3
    }
}
