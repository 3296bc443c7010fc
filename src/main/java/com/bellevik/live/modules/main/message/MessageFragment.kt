package com.bellevik.live.modules.main.message

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentMessageBinding
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.manager.HSPushManager
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.modules.main.message.mvp.MessagePresenter
import com.bellevik.live.modules.main.message.mvp.MsgCountPresenter
import com.bellevik.live.modules.main.message.mvp.contract.MessageView
import com.bellevik.live.modules.main.message.mvp.contract.MsgCountView
import com.bellevik.live.utils.SharePreferenceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The user's messages, newest first, paged by seqno (more load when the list is scrolled to its
 * end). Opening a message marks it read, "全部已读" marks all; a pushed message is put on top. The
 * unread count is fetched again whenever it may have changed (MSG_COUNT_UPDATE) and, when it did,
 * stored for the main screen's badge and announced with MSG_COUNT_UPDATE.
 */
class MessageFragment : BaseFragmentV2<MessagePresenter, FragmentMessageBinding>(), MessageView, MsgCountView {

    companion object {
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    private val mPresenter by lazy { MessagePresenter(this) }
    private val mMsgCountPresenter by lazy { MsgCountPresenter(this) }
    private var mAdapter: MessageAdapter? = null

    /** Cursor of the next page; null while the first page is loading. */
    private var seqno: Int? = null
    private var hasMore = false
    private var isLoading = false

    override fun getPresenter(): MessagePresenter = mPresenter

    override fun getViewBinding(inflater: LayoutInflater): FragmentMessageBinding {
        return FragmentMessageBinding.inflate(inflater)
    }

    override fun initData() {
        val adapter = MessageAdapter(requireContext())
        mAdapter = adapter
        adapter.mOnClickItemListener = { HSPushManager.toMsgActivity(it) }
        viewBinding.xlMessage.layoutManager = LinearLayoutManager(context)
        viewBinding.xlMessage.setPullRefreshEnabled(false)
        viewBinding.xlMessage.setEmptyView(viewBinding.emptyView)
        viewBinding.xlMessage.adapter = adapter
        viewBinding.xlMessage.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (hasMore && !isLoading) {
                    isLoading = true
                    mPresenter.getMessageList(seqno)
                }
            }
        })
        viewBinding.root.findViewById<View>(R.id.tv_read_all).setOnClickListener { mPresenter.readAllMsg() }
        mPresenter.getMessageList(null)
        mMsgCountPresenter.queryMsgCount()
    }

    override fun onMsgCount(count: Int) {
        // Nothing unread on the server: every listed message has been read.
        if (count == 0) mAdapter?.readAllMsg()
        if (count == SharePreferenceUtil.getUnreadMsgCount()) return
        SharePreferenceUtil.initUnreadMsgCount(count)
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.MSG_COUNT_UPDATE, null, null))
    }

    override fun onMessageListSuccess(models: ArrayList<MessageModel>?) {
        isLoading = false
        val adapter = mAdapter ?: return
        val list = models ?: arrayListOf()
        // An empty page ends the list; an empty first page shows the empty view.
        hasMore = list.isNotEmpty()
        if (seqno == null) {
            adapter.replaceAll(adapter.getItemModels(list))
        } else {
            adapter.addAll(adapter.getItemModels(list))
        }
        list.lastOrNull()?.let { seqno = it.seqno }
    }

    override fun onMessageListFailure(msg: String) {
        isLoading = false
        showError(msg)
    }

    override fun onReadSuccess() {
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.MSG_COUNT_UPDATE, null, null))
    }

    override fun onDelMsgSuccess(position: Int) {
        mAdapter?.removeMsg(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ClickEvent) {
        if (event.type == ClickEvent.Type.MSG_COUNT_UPDATE) mMsgCountPresenter.queryMsgCount()
        val model = event.data as? MessageModel ?: return
        when (event.type) {
            ClickEvent.Type.RECEIVE_PUSH_MSG -> mAdapter?.addFirst(model)
            ClickEvent.Type.READ_MSG -> {
                mAdapter?.setReadMsg(model)
                mPresenter.setReadMsg(model.msgId)
            }
            else -> {}
        }
    }
}
