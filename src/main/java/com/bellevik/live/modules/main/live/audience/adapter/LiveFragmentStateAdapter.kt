/*
 * Holds the fragments shown in a ViewPager2 and routes chat actions to the first page when it is a
 * LiveChatLiveFragment. replaceAll swaps the whole list and notifies, while addFragment and
 * removeChatFragment edit dataList without notifying. getItemId and containsItem both key each
 * page by its fragment's hashCode, so the ids they report agree for the same instance.
 * createFragment hands back the stored instance rather than building a new one.
 */
package com.bellevik.live.modules.main.live.audience.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bellevik.live.modules.main.live.audience.fragment.ILiveFragment
import com.bellevik.live.modules.main.live.audience.fragment.LiveChatLiveFragment
import com.bellevik.live.modules.main.live.common.model.msg.IMBase

class LiveFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val dataList = mutableListOf<Fragment>()

    fun replaceAll(list: List<Fragment>) {
        dataList.clear()
        if (list.isNotEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * 移除头部聊天界面
     */
    fun removeChatFragment(): Boolean {
        if (itemCount == 0) {
            return false
        }
        // Only the head page counts as the chat page; a chat fragment at any other index is left
        // in place and false is returned.
        return if (dataList[0] is LiveChatLiveFragment) {
            dataList.removeAt(0)
            true
        } else {
            false
        }
    }

    /**
     * An index of -1 (the default) appends; any other value inserts at that position and shifts
     * later pages right.
     */
    fun addFragment(mFragment: Fragment, index: Int = -1) {
        if (index == -1) {
            dataList.add(mFragment)
        } else {
            dataList.add(index, mFragment)
        }
    }

    fun getFragmentName(position: Int): String {
        if (itemCount == 0) {
            return ""
        }
        // The cast assumes the fragment at this position implements ILiveFragment.
        return (dataList[position] as ILiveFragment).name
    }

    /**
     * 分发消息
     */
    fun disposeMessage(mIMBase: IMBase) {
        if (itemCount == 0) {
            return
        }
        val mFragment = dataList[0]
        if (mFragment is LiveChatLiveFragment) {
            // A scrollNearBottom call follows every delivered message.
            mFragment.disposeMessage(mIMBase)
            // 滑动列表
            mFragment.scrollNearBottom()
        }
    }

    /**
     * 移除所有消息，保留提示
     */
    fun removeAllKeepTips() {
        if (itemCount == 0) {
            return
        }
        val mFragment = dataList[0]
        if (mFragment is LiveChatLiveFragment) {
            mFragment.removeAllKeepTips()
        }
    }

    /**
     * 滑动到底部
     */
    fun scrollLastPosition() {
        if (itemCount == 0) {
            return
        }
        val mFragment = dataList[0]
        if (mFragment is LiveChatLiveFragment) {
            mFragment.scrollNearBottom()
        }
    }


    override fun getItemId(position: Int): Long {
        return dataList[position].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun createFragment(position: Int): Fragment {
        return dataList[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        for (f in dataList) {
            if (f.hashCode().toLong() == itemId) return true
        }
        return false
    }
}
