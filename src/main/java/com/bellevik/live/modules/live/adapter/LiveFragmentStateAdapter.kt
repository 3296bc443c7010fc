/*
 * Feeds a ViewPager2 from a mutable list of fragment instances that callers create and pass in.
 * Only index 0 is checked for a LiveChatLiveFragment that receives chat messages. Item ids are the
 * fragments' hashCode values, and getItemId and containsItem derive them the same way so the pager
 * can match saved pages to current entries.
 */
package com.bellevik.live.modules.live.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bellevik.live.modules.live.fragment.ILiveFragmentName
import com.bellevik.live.modules.live.fragment.LiveChatLiveFragment
import com.bellevik.live.modules.live.model.msg.IMBase

class LiveFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val dataList = ArrayList<Fragment>()

    fun replaceAll(list: List<Fragment>) {
        dataList.clear()
        if (list.isNotEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Removes the fragment only when the chat fragment sits at index 0. It sends no notify; the
     * return value tells whether the list changed.
     */
    fun removeChatFragment(): Boolean {
        if (itemCount == 0) return false
        if (dataList[0] is LiveChatLiveFragment) {
            dataList.removeAt(0)
            return true
        }
        return false
    }

    /**
     * An index of -1 appends; any other index inserts there and shifts later fragments right. No
     * notify is sent.
     */
    @JvmOverloads
    fun addFragment(mFragment: Fragment, index: Int = -1) {
        if (index == -1) {
            dataList.add(mFragment)
            return
        }
        dataList.add(index, mFragment)
    }

    /**
     * Every fragment queried here is cast to ILiveFragmentName.
     */
    fun getFragmentName(position: Int): String {
        if (itemCount == 0) return ""
        return (dataList[position] as ILiveFragmentName).name
    }

    /**
     * Forwards the message only when the first page is the chat fragment; otherwise the message is
     * dropped.
     */
    fun disposeMessage(mIMBase: IMBase) {
        if (itemCount == 0) return
        val f = dataList[0]
        if (f is LiveChatLiveFragment) {
            f.disposeMessage(mIMBase)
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
        return dataList.any { it.hashCode().toLong() == itemId }
    }
}
