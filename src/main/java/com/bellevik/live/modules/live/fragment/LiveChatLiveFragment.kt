/*
 * Shows a scrolling list of live chat messages in a tab, with no presenter. initData wires a
 * vertical RecyclerView to a LiveChatAdapter, and callers then hand each incoming IMBase to
 * disposeMessage, which appends it and jumps to the last row.
 */
package com.bellevik.live.modules.live.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.modules.live.adapter.LiveChatAdapter
import com.bellevik.live.modules.live.model.msg.IMBase
import kotlinx.android.synthetic.main.fragment_live_chat.*

class LiveChatLiveFragment : BaseFragment<BasePresenter<BaseView>>(),ILiveFragmentName {
    override fun getName(): String {
        return "聊天"
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getContentView(): Int {
        return R.layout.fragment_live_chat
    }

    override fun initData() {
        recycler_view.setHasFixedSize(true)
        recycler_view.itemAnimator = null
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mLiveChatAdapter = LiveChatAdapter(false)
        recycler_view.adapter = mLiveChatAdapter
    }

    // Set only in initData, so calling disposeMessage before initData throws
    // UninitializedPropertyAccessException.
    private lateinit var mLiveChatAdapter: LiveChatAdapter


    fun disposeMessage(mIMBase: IMBase) {
        mLiveChatAdapter.addMsg(mIMBase)
        // Scroll to the newest message once the list has been laid out
        recycler_view.post {
            // With five messages, itemCount - 1 is 4, the newest row.
            recycler_view.scrollToPosition(mLiveChatAdapter.itemCount - 1)
        }

    }



    companion object {
        /**
         * This is a getter, so every read builds a new fragment rather than sharing one.
         */
        val instance: LiveChatLiveFragment  get() = LiveChatLiveFragment()
    }

}
