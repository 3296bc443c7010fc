/*
 * Shows one fan level's students page by page, with a toggle between two sort orders. Every load
 * goes through request, which lets only one presenter call be out at a time. A refresh asked for
 * meanwhile is remembered in refreshPending, and a page request is dropped. Both presenter
 * callbacks first run runPendingRefresh, which clears loading; if a refresh was queued, it starts
 * that refresh and discards the stale result.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentStudentListBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.StudentModel
import com.bellevik.live.modules.teacher.mvp.contract.StudentListView
import com.bellevik.live.modules.teacher.mvp.presenter.StudentListPresenter
import com.bellevik.live.modules.teacher.ui.adapter.StudentListAdapter
import com.bellevik.live.visible

/**
 * The teacher's students of one fan level (0 = all followers), paged, sorted by follow time or by
 * the amount rewarded (the sort switch at the top).
 */
class StudentListFragment : BaseFragmentV2<StudentListPresenter, FragmentStudentListBinding>(), StudentListView {

    companion object {
        private const val PAGE_SIZE = 20
        private val SORTS = arrayOf("按关注时间", "按打赏金额")

        /**
         * Builds the fragment with the level in its arguments; request reads it back and falls
         * back to 0 when the fragment has no arguments.
         */
        fun instance(level: Int): StudentListFragment {
            return StudentListFragment().apply {
                arguments = Bundle().apply { putInt("level", level) }
            }
        }
    }

    private val mPresenter by lazy { StudentListPresenter(this) }
    private var mAdapter: StudentListAdapter? = null
    private var pageNo = 1
    private var hasMore = false
    private var sortType = 0
    private var loading = false
    private var refreshPending = false

    override fun getPresenter(): StudentListPresenter = mPresenter

    override fun getViewBinding(inflater: LayoutInflater): FragmentStudentListBinding {
        return FragmentStudentListBinding.inflate(inflater)
    }

    override fun initData() {
        mAdapter = StudentListAdapter(requireContext())
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.swipeRefresh.setOnRefreshListener { request(true) }
        viewBinding.recyclerView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (hasMore) request(false)
            }
        })
        viewBinding.tvSort.text = SORTS[sortType]
        viewBinding.laySort.setOnClickListener {
            // Flips between the two entries of SORTS: 0 becomes 1 and 1 becomes 0.
            sortType = 1 - sortType
            viewBinding.tvSort.text = SORTS[sortType]
            request(true)
        }
        request(true)
    }

    private fun request(isRefresh: Boolean) {
        // While a request is out, a refresh is queued instead of sent, and a next-page call is
        // simply dropped.
        if (loading) {
            if (isRefresh) refreshPending = true
            return
        }
        loading = true
        if (isRefresh) pageNo = 1
        mPresenter.getStudentList(arguments?.getInt("level") ?: 0, sortType, pageNo, PAGE_SIZE)
    }

    /**
     * Returns true when a queued refresh was started, which tells the caller to ignore the result
     * it holds, since that result belongs to the older request.
     */
    private fun runPendingRefresh(): Boolean {
        loading = false
        if (!refreshPending) return false
        refreshPending = false
        request(true)
        return true
    }

    override fun onStudentListSuccess(list: List<StudentModel>) {
        if (runPendingRefresh()) return
        viewBinding.swipeRefresh.isRefreshing = false
        // pageNo is still the page just loaded, because it is raised only afterwards, so 1 means a
        // refresh that replaces the rows.
        if (pageNo == 1) mAdapter?.replaceAll(list) else mAdapter?.addAll(list)
        hasMore = list.size >= PAGE_SIZE
        pageNo++
        if (mAdapter?.itemCount == 0) viewBinding.tvEmptyTip.visible() else viewBinding.tvEmptyTip.gone()
    }

    override fun onStudentListFail(err: String) {
        if (runPendingRefresh()) return
        // pageNo is not raised on failure, so the next load asks for the same page again.
        viewBinding.swipeRefresh.isRefreshing = false
        showError(err)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter drops the pending request with the view, so none is loading any more.
        loading = false
        refreshPending = false
    }
}
