/*
 * Scrolls the full chat list to its last row when run, bringing the newest message into view.
 */
package com.bellevik.live.modules.live.fragment

import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.modules.live.adapter.LiveChatAdapter
import com.bellevik.live.modules.live.model.msg.IMBase

internal class AppendMsgScrollRunnable(private val adapter: LiveChatAdapter, private val fragment: LiveFragment, private val mIMBase: IMBase) : Runnable {
    override fun run() {
        // The item count is read when the task runs, not when it is created, so rows appended in
        // between are reached.
        fragment.view!!.findViewById<RecyclerView>(R.id.rv_full_chat).scrollToPosition(adapter.getItemCount() - 1)
    }
}
