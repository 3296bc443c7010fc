/*
 * FragmentStateAdapter over a list of fragments supplied by the caller, where replaceAll swaps the
 * whole list and refreshes the pager. Item ids come from each fragment's hashCode, and
 * containsItem checks an id against the current list so the pager can tell which saved fragments
 * are still present.
 */
package com.bellevik.live.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

@SuppressLint("NotifyDataSetChanged")
class ViewPager2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val dataList = ArrayList<Fragment>()

    fun replaceAll(list:List<Fragment>){
        dataList.clear()
        if(!list.isNullOrEmpty()){
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun getFragmentName(position: Int): String {
        if (itemCount == 0) {
            // Returns the text "null" when the list is empty or when the fragment does not
            // implement IFragmentName.
            return "null"
        }
        val fragment = dataList[position]
        return if (fragment is IFragmentName) {
            fragment.getName()
        } else {
            "null"
        }
    }

    fun getFragment(position: Int): Fragment? {
        // Positions past the end give null instead of throwing.
        if(position < dataList.size){
            return dataList[position]
        }

        return null
    }

    override fun getItemId(position: Int) = dataList[position].hashCode().toLong()

    override fun getItemCount() = dataList.size

    override fun createFragment(position: Int): Fragment {
        return dataList[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        try {
            for (fragment in dataList) {
                if (fragment.hashCode().toLong() == itemId) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
