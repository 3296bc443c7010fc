/*
 * Shows the like records of one moment as a paged list. initData reads the moment id from the
 * arguments, wires pull-to-refresh and scroll load-more, then asks for the first page. Each
 * request sends the presenter the moment id and the cursor seqno. onWorksLikeListSuccess uses that
 * same seqno to decide whether to append or replace. The seqno and isLoading fields are the state
 * shared between the request path and the callback.
 */
package com.bellevik.live.modules.main.ugc.wroks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.databinding.FragmentWorksLikeBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.model.WorksCommentModel
import com.bellevik.live.model.WorksLikeModel
import com.bellevik.live.model.WorksModel
import com.bellevik.live.modules.main.ugc.wroks.adapter.WorksLikeAdapter
import com.bellevik.live.modules.main.ugc.wroks.mvp.WorksPresenter
import com.bellevik.live.modules.main.ugc.wroks.mvp.contract.WorksView
import com.bellevik.live.visible

class WorksLikeFragment : BaseFragmentV2<WorksPresenter, FragmentWorksLikeBinding>(),
    IFragmentName,
    WorksView {

    private var momentId: String? = null
    private var mAdapter: WorksLikeAdapter? = null
    // Paging cursor of the loaded list; null requests the first page.
    private var seqno: Long? = null
    /**
     * Blocks load-more while a request is pending; request sets it and only the success callback
     * clears it.
     */
    private var isLoading = false

    companion object {


        /**
         * Stores momentId under the "momentId" key, which initData reads back.
         */
        fun newInstance(momentId: String): WorksLikeFragment {
            val fragment = WorksLikeFragment()
            val bundle = Bundle()
            bundle.putString("momentId", momentId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        momentId = arguments?.getString("momentId")
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Without a context no adapter is made, so later adapter calls do nothing and the cursor
        // stays null.
        context?.let {
            mAdapter = WorksLikeAdapter(it)
            viewBinding.recyclerView.adapter = mAdapter
        }
        viewBinding.swipeRefresh.setOnRefreshListener { request(true) }
        viewBinding.recyclerView.addOnScrollListener(object : RecycleOnScrollListener(){
            override fun onLoadMore() {
                if (isLoading) return
                // The cursor comes from the adapter's current items; a null result sends no
                // request.
                seqno = mAdapter?.getSeqno()
                if (seqno != null) request()
            }
        })
        request(true)
    }

    fun request(isRefresh: Boolean = false) {
        // A refresh clears the cursor, so the presenter receives null and the first page is
        // requested.
        if (isRefresh) seqno = null
        // With no momentId nothing is sent and isLoading stays false.
        momentId?.let {
            isLoading = true
            getPresenter().queryMomentLikeRecord(it, seqno)
        }
    }

    override fun onWorksLikeListSuccess(models: ArrayList<WorksLikeModel>?) {
        isLoading = false
        // A non-null seqno means this reply answers a load-more, so it is appended; otherwise the
        // list is replaced, with a null reply treated as empty.
        if (seqno != null && mAdapter != null) {
            mAdapter?.addAll(models)
        } else {
            mAdapter?.replaceAll(models ?: emptyList())
        }
        // The cursor is reread after the merge so the next load-more continues from the new
        // contents.
        seqno = mAdapter?.getSeqno()
        if (mAdapter?.itemCount == 0) {
            viewBinding.tvEmpty.visible()
        } else {
            viewBinding.tvEmpty.gone()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    override fun getName(): String = "点赞"

    override fun getViewBinding(inflater: LayoutInflater) = FragmentWorksLikeBinding.inflate(inflater)

    override fun getPresenter() = WorksPresenter(this)
}
