/*
 * Shows the saved search history as labels in lineBreakLayout and lets the user clear it. The list
 * is reloaded from SharePreferenceUtil on every resume, so terms saved while results were shown
 * appear again when this fragment is swapped back in.
 */
package com.bellevik.live.modules.main.home.fragment.search

import android.os.Bundle
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.utils.SharePreferenceUtil
import kotlinx.android.synthetic.main.fragment_search_default.*

class SearchDefaultFragment : BaseFragment<BasePresenter<BaseView>>() {
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getContentView(): Int {
        return R.layout.fragment_search_default
    }

    override fun initData() {
        // After clearing, the layout is refilled from storage rather than emptied directly; if
        // storage returns null, the labels already shown are left as they are.
        tv_search_clear.setOnClickListener {
            SharePreferenceUtil.clearSearchHistory()
            SharePreferenceUtil.getSearchHistory()?.let{
                lineBreakLayout.setLables(it, false, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        SharePreferenceUtil.getSearchHistory()?.let{
            lineBreakLayout.setLables(it, false, false)
        }
    }

    companion object {
        fun newInstance(): SearchDefaultFragment {
            val args = Bundle()
            val fragment = SearchDefaultFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
