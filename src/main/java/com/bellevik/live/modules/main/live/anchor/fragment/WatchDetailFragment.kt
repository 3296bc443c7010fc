/*
 * Shows the online audience as a vertical list, with an empty-state text in its place when there
 * is no one. initData sets up the RecyclerView and keeps the adapter; setList switches which of
 * the two views is visible and passes the list to that adapter.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.anchor.adapter.AudienceOnlineAdapter
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.visible
import kotlinx.android.synthetic.main.fragment_watch_detail.*
import java.util.LinkedList

class WatchDetailFragment : BaseFragment<BasePresenter<BaseView>>(), IFragmentName {

    override fun getContentView(): Int {
        return R.layout.fragment_watch_detail
    }

    companion object {
        /**
         * The fragment takes no parameters, so it gets an empty arguments Bundle.
         */
        fun instance(): WatchDetailFragment {
            val args = Bundle()
            val fragment = WatchDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    private var mAudienceOnlineAdapter: AudienceOnlineAdapter? = null

    override fun initData() {
        recycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        recycler.layoutManager = layoutManager
        // The adapter is kept in a field so setList can feed it later.
        recycler.adapter =
            AudienceOnlineAdapter(context!!).apply { mAudienceOnlineAdapter = this }
    }

    private fun setList(list: LinkedList<IMBase>) {
        if (list.isEmpty()) {
            // Views are reached with safe calls, so they are skipped when the layout is not
            // available, while the adapter still gets the list.
            recycler?.gone()
            tv_empty?.visible()
        } else {
            recycler?.visible()
            tv_empty?.gone()
        }
        // Runs in both branches, so an empty list also clears the adapter's contents.
        mAudienceOnlineAdapter?.replaceAll(list)
    }

    override fun getName(): String = "观看明细"
}
