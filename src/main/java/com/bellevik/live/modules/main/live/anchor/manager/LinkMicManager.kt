/*
 * Tracks pending mic-link requests in arrival order, keyed by userID, and separately holds the
 * currently linked user. Queue changes made through enter, exit and clearWaitList are reported to
 * a single optional listener. A repeated userID is ignored by enter, so the listener sees each
 * user enter only once. setCurLinkMic changes only the current user and neither touches the queue
 * nor notifies.
 */
package com.bellevik.live.modules.main.live.anchor.manager

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

import java.util.LinkedList

class LinkMicManager {
    private val linkMicLinked = LinkedList<AnchorInfo>()
    private var mLinkLinkMicListener: LinkLinkMicListener? = null
    private var linkMicAnchorInfo: AnchorInfo? = null
    /**
     * No listener call is made for a duplicate request.
     */
    fun enter(info: AnchorInfo) {
        if (getPosition(info) == null) {
            linkMicLinked.add(info)
            mLinkLinkMicListener?.enterLinkMic(info)
        }
    }

    /**
     * Removes only the first entry with a matching userID. Exit for an unknown user does nothing.
     */
    fun exit(info: AnchorInfo) {
        getPosition(info)?.run {
            linkMicLinked.removeAt(this)
            mLinkLinkMicListener?.exitLinkMic(info)
        }
    }

    fun waitSize() = linkMicLinked.size

    /**
     * Returns the internal list itself. Changes made through it bypass the listener.
     */
    fun getWaitList() = linkMicLinked

    fun clearWaitList() {
        linkMicLinked.clear()
        mLinkLinkMicListener?.clearLinkMic()
    }

    fun getCurLinkMic() = linkMicAnchorInfo

    fun setCurLinkMic(info: AnchorInfo?) {
        linkMicAnchorInfo = info
    }

    /**
     * Linear scan by userID that returns the first match. For a queue [A, B] and a query with B's
     * userID, it returns 1. With no match it returns null.
     */
    private fun getPosition(info: AnchorInfo): Int? {
        linkMicLinked.forEachIndexed { index, item ->
            if (item.userID == info.userID) {
                return index
            }
        }

        return null
    }

    //申请
    fun setLinkLinkMicListener(mLinkLinkMicListener: LinkLinkMicListener) {
        this.mLinkLinkMicListener = mLinkLinkMicListener
    }

    interface LinkLinkMicListener {
        fun enterLinkMic(info: AnchorInfo)
        fun exitLinkMic(info: AnchorInfo)
        fun clearLinkMic()
    }
}
