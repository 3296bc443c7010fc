/*
 * Process-wide store for the co-hosting state of a live room, holding three lists of AnchorInfo:
 * users who applied to join the mic, users currently joined, and anchors in PK. Each list is keyed
 * by userID; the add methods ignore a userID already present and the remove methods do nothing
 * when it is absent. Adds, removes and wait-list clears are pushed to subscribed
 * LinkLinkMicListener objects, while removeAllLinkMicUser and removeAllPKAnchor clear silently.
 * The getters hand out the live lists, so changes made through them skip the duplicate checks and
 * the notifications. release also drops every listener, so listeners must subscribe again after
 * it.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic

import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import java.util.ArrayList
import java.util.LinkedList

object LinkMic {

    /**
     * 连麦人数限制
     */
    private const val linkMicLimit = 2

    /**
     * 申请连麦队列
     */
    private val waitQueue = LinkedList<AnchorInfo>()

    /**
     * 用户连麦队列
     */
    private val linkMicQueue = LinkedList<AnchorInfo>()

    /**
     * 监听列表
     */
    private var mListeners = arrayListOf<LinkLinkMicListener>()

    /**
     * PK主播队列
     */
    private val pkAnchorQueue = LinkedList<AnchorInfo>()

    /**
     * Replaces the whole wait list: listeners get clearWaitUsers and a count of 0, no
     * enterWaitUser per user, then one final count. For three models the counts seen are 0, then
     * 3. Duplicate userIDs in models are not filtered here.
     */
    fun setWaitUsers(models: ArrayList<LinkMicUserModel>) {
        clearWaitUsers()

        for (item in models) {
            val info = AnchorInfo().apply {
                userName = item.nick
                userID = item.userId
                userAvatar = item.avatar
                // For example, a fansTag of 5 gives the epithet "lv5".
                epithet = "lv${item.fansTag}"
            }

            waitQueue.add(info)
        }

        mListeners.forEach {
            it.onWaitUsersCount(waitQueue.size)
        }
    }

    /**
     * 添加申请连麦队列等待用户
     */
    fun addWaitUser(info: AnchorInfo) {
        val pos = getWaitUserPosition(info)
        if (pos != null) {
            return
        }
        waitQueue.add(info)
        // Each listener receives enterWaitUser followed by the new count before the next listener
        // is called.
        mListeners.forEach {
            it.enterWaitUser(info)
            it.onWaitUsersCount(waitQueue.size)
        }
    }

    /**
     * 移除申请连麦队列等待用户
     */
    fun removeWaitUser(info: AnchorInfo) {
        val pos = getWaitUserPosition(info)
        pos?.let {
            // The match is by userID, so a different AnchorInfo with the same userID removes the
            // stored entry, and listeners receive the passed-in object, not the stored one.
            waitQueue.removeAt(it)
            mListeners.forEach {
                it.exitWaitUser(info)
                it.onWaitUsersCount(waitQueue.size)
            }
        }
    }

    /**
     * 获取申请连麦队列等待用户
     */
    fun getWaitUsers(): LinkedList<AnchorInfo> {
        return waitQueue
    }

    /**
     * 清空申请列表
     */
    fun clearWaitUsers() {
        waitQueue.clear()
        mListeners.forEach {
            it.clearWaitUsers()
            it.onWaitUsersCount(waitQueue.size)
        }
    }

    /**
     * 获取申请连麦队列中位置
     */
    private fun getWaitUserPosition(info: AnchorInfo): Int? {
        // Linear scan; the return inside the inline lambda leaves the whole function with the
        // first matching index.
        waitQueue.forEachIndexed { index, item ->
            if (item.userID == info.userID) {
                return index
            }
        }
        return null
    }

    /**
     * 获取当前连麦信息
     */
    fun getCurLinkMic(): AnchorInfo? {
        return linkMicQueue.run {
            // The head of the list is the earliest added user still joined.
            if (this.size > 0) this[0] else null
        }
    }

    /**
     * 用户连麦是否达到上限
     */
    fun isUserLinkMicUpperLimit(): Boolean {
        // True once two or more users are joined.
        return linkMicQueue.size >= linkMicLimit
    }

    /**
     * 获取用户连麦列表
     */
    fun getLinkMicUsers(): LinkedList<AnchorInfo> {
        return linkMicQueue
    }

    /**
     * 添加用户连麦
     */
    fun addLinkMicUser(info: AnchorInfo) {
        val pos = getLinkMicUserPosition(info)
        if (pos != null) {
            return
        }

        // Only enterLinkMicUser is sent; there is no count callback for this list.
        linkMicQueue.add(info)
        mListeners.forEach {
            it.enterLinkMicUser(info)
        }
    }

    /**
     * 移除用户连麦
     */
    fun removeLinkMicUser(info: AnchorInfo) {
        val pos = getLinkMicUserPosition(info)
        pos?.let {
            linkMicQueue.removeAt(it)
            mListeners.forEach {
                it.exitLinkMicUser(info)
            }
        }
    }

    /**
     * 清空连麦列表
     */
    fun removeAllLinkMicUser() {
        // Listeners are not told about this clear.
        linkMicQueue.clear()
    }

    /**
     * 获取连麦中位置
     */
    fun getLinkMicUserPosition(info: AnchorInfo): Int? {
        linkMicQueue.forEachIndexed { index, item ->
            if (item.userID == info.userID) {
                return index
            }
        }
        return null
    }

    /**
     * 获取连麦中位置
     */
    fun getLinkMicUserPosition(userId: String): Int? {
        linkMicQueue.forEachIndexed { index, item ->
            if (item.userID == userId) {
                return index
            }
        }
        return null
    }

    /**
     * 获取PK主播列表
     */
    fun getPKAnchors(): LinkedList<AnchorInfo> {
        return pkAnchorQueue
    }

    /**
     * 添加主播PK
     */
    fun addPKAnchor(info: AnchorInfo) {
        val pos = getPKAnchorPosition(info)
        if (pos != null) {
            return
        }
        pkAnchorQueue.add(info)
        mListeners.forEach {
            it.enterPKAnchor(info)
        }
    }

    /**
     * 移除主播PK
     */
    fun removePKAnchor(info: AnchorInfo) {
        val pos = getPKAnchorPosition(info)
        pos?.let {
            pkAnchorQueue.removeAt(it)
            mListeners.forEach {
                it.exitPKAnchor(info)
            }
        }
    }

    /**
     * 清空主播PK
     */
    fun removeAllPKAnchor() {
        pkAnchorQueue.clear()
    }

    /**
     * 获取主播PK中位置
     */
    private fun getPKAnchorPosition(info: AnchorInfo): Int? {
        pkAnchorQueue.forEachIndexed { index, item ->
            if (item.userID == info.userID) {
                return index
            }
        }
        return null
    }

    /**
     * 是否存在连麦
     */
    fun isLinkMicIng(): Boolean {
        // True while any user is joined or any PK anchor is present.
        return linkMicQueue.size > 0 || pkAnchorQueue.size > 0
    }

    /**
     * 用户是否存在连麦
     */
    fun isUserLinkMicIng(): Boolean {
        return linkMicQueue.size > 0
    }

    /**
     * 主播是否存在连麦
     */
    fun isPKAnchorLinkMicIng(): Boolean {
        return pkAnchorQueue.size > 0
    }

    fun subscribe(mLinkLinkMicListener: LinkLinkMicListener) {
        mListeners.add(mLinkLinkMicListener)
    }

    fun unSubscribe(mLinkLinkMicListener: LinkLinkMicListener) {
        mListeners.remove(mLinkLinkMicListener)
    }

    /**
     * 重置管理器
     */
    fun release() {
        // Clears all three lists and the listener list, without notifying anyone.
        waitQueue.clear()
        mListeners.clear()
        linkMicQueue.clear()
        pkAnchorQueue.clear()
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface LinkLinkMicListener {
        fun enterWaitUser(info: AnchorInfo) {}

        fun exitWaitUser(info: AnchorInfo) {}

        fun clearWaitUsers() {}

        fun enterLinkMicUser(info: AnchorInfo) {}

        fun exitLinkMicUser(info: AnchorInfo) {}

        fun enterPKAnchor(info: AnchorInfo) {}

        fun exitPKAnchor(info: AnchorInfo) {}

        fun onWaitUsersCount(size: Int) {}
    }

}
