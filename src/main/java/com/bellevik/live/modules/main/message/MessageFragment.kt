package com.bellevik.live.modules.main.message

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentMessageBinding
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.manager.HSPushManager
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.modules.main.message.mvp.MessagePresenter
import com.bellevik.live.modules.main.message.mvp.contract.MessageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The user's messages, newest first, paged by seqno (more load when the list is scrolled to its
 * end). Opening a message marks it read; a pushed message is put on top.
 */
class MessageFragment : BaseFragmentV2<MessagePresenter, FragmentMessageBinding>(), MessageView {

    companion object {
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    private val mPresenter by lazy { MessagePresenter(this) }
    private var mAdapter: MessageAdapter? = null

    /** Cursor of the next page; null while the first page is loading. */
    private var seqno: Int? = null
    private var hasMore = false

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
                if (hasMore) mPresenter.getMessageList(seqno)
            }
        })
        mPresenter.getMessageList(null)
    }

    override fun onMessageListSuccess(models: ArrayList<MessageModel>?) {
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
