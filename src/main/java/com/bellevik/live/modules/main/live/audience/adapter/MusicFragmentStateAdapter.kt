/*
 * Works like LiveFragmentStateAdapter without the chat routing. replaceAll resets the list and
 * notifies ViewPager2, and addFragment appends when the index is -1 or inserts at the given index,
 * without notifying. Each page's item id is its fragment's hashCode, which containsItem matches to
 * tell which stored fragments are still present.
 */
package com.bellevik.live.modules.main.live.audience.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bellevik.live.modules.main.live.audience.fragment.ILiveFragment

class MusicFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val dataList = mutableListOf<Fragment>()

    fun replaceAll(list: List<Fragment>) {
        dataList.clear()
        if (list.isNotEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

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
        // Returns an empty string when there are no pages; otherwise the position must be in
        // range.
        return (dataList[position] as ILiveFragment).name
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
