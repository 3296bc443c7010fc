/*
 * Shows a conversation screen whose input panel is bound to an InputAwareLayout and reports expand
 * and collapse events to this fragment, whose handlers for them are empty. newInstance stores the
 * ChatInfo in the arguments, and initData reads it back after the view exists, because it calls
 * requireView. Touching the message list or pressing Back both close the panel.
 */
package com.bellevik.live.modules.main.chat.del

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.modules.main.chat.del.widget.ConversationInputPanel
import com.bellevik.live.modules.main.chat.del.widget.InputAwareLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class ConversationFragment : BaseFragment<BasePresenter<BaseView>>(),
    ConversationInputPanel.OnConversationInputPanelStateChangeListener {

    private var mChatInfo: ChatInfo? = null

    companion object {
        fun newInstance(mChatInfo: ChatInfo): ConversationFragment {

            val args = Bundle()
            args.putSerializable("ChatInfo", mChatInfo)
            val fragment = ConversationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

    override fun getContentView(): Int {
        return R.layout.fragment_conversation
    }


    override fun initData() {
        if (arguments != null) {
            // If the key is absent, getSerializable gives null and this cast to non-null ChatInfo
            // throws.
            mChatInfo = arguments!!.getSerializable("ChatInfo") as ChatInfo
        }

        requireView().findViewById<ConversationInputPanel>(R.id.input_panel)
            .init(this, requireView().findViewById(R.id.lay_input_aware))
        requireView().findViewById<ConversationInputPanel>(R.id.input_panel)
            .setConversationInputPanelStateChangeListener(this)
        // Touching the message list collapses the input panel
        requireView().findViewById<RecyclerView>(R.id.recycle_view)
            .setOnTouchListener(View.OnTouchListener { v, event ->
                requireView().findViewById<ConversationInputPanel>(R.id.input_panel)
                    .closeConversationInputPanel()
                // Returning false leaves the touch unconsumed, so the list still scrolls normally.
                false
            })
    }

    override fun onInputPanelExpanded() {
    }

    override fun onInputPanelCollapsed() {
    }

    fun onBackPressed(): Boolean {
        // A non-null currentInput means an attached input is open, so it and the panel are closed
        // and Back is reported as consumed; otherwise the activity handles Back.
        if (requireView().findViewById<InputAwareLayout>(R.id.lay_input_aware).currentInput != null) {
            requireView().findViewById<InputAwareLayout>(R.id.lay_input_aware)
                .hideAttachedInput(true)
            requireView().findViewById<ConversationInputPanel>(R.id.input_panel)
                .closeConversationInputPanel()
            return true
        } else {
            return false
        }
    }

}
