/*
 * Lists either the user's own works or the works the user liked, chosen by the from argument, with
 * pull-to-refresh and cursor paging. A refresh or the first load clears the cursor and pauses
 * audio. Reaching the end takes the cursor from the adapter and requests the next page unless one
 * is already loading. Each answer is merged into the adapter, which then supplies the next cursor,
 * and the empty hint follows the adapter's item count. Media is paused when the fragment pauses
 * and released with the view.
 */
package com.bellevik.live.modules.main.ugc.wroks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JzvdStd
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentWorksListBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.WorksModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.ugc.wroks.WorksFrom
import com.bellevik.live.modules.main.ugc.wroks.adapter.WorksAdapter
import com.bellevik.live.modules.main.ugc.wroks.mvp.WorksPresenter
import com.bellevik.live.modules.main.ugc.wroks.mvp.contract.WorksView
import com.bellevik.live.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A page of "我的作品": the user's own works (ME_WORKS) or the works the user liked (ME_LIKE_WORKS).
 */
class WorksListFragment : BaseFragmentV2<WorksPresenter, FragmentWorksListBinding>(), WorksView {

    companion object {
        /**
         * Only ME_LIKE_WORKS changes the request. Any other value loads the user's own works.
         */
        fun newInstance(@WorksFrom from: Int): WorksListFragment {
            return WorksListFragment().apply {
                arguments = Bundle().apply { putInt("from", from) }
            }
        }
    }

    private val mPresenter by lazy { WorksPresenter(this) }
    private var mAdapter: WorksAdapter? = null
    private var seqno: String? = null
    private var isLoading = false
    /**
     * Read from the arguments on each access. A missing value falls back to ME_WORKS, so the
     * user's own works are the default.
     */
    private val from: Int
        get() = arguments?.getInt("from", WorksFrom.ME_WORKS) ?: WorksFrom.ME_WORKS

    override fun getPresenter(): WorksPresenter = mPresenter

    override fun getViewBinding(inflater: LayoutInflater): FragmentWorksListBinding {
        return FragmentWorksListBinding.inflate(inflater)
    }

    override fun initData() {
        viewBinding.recycleView.layoutManager = LinearLayoutManager(context)
        mAdapter = WorksAdapter(requireContext(), from).apply { bindToRecyclerView(viewBinding.recycleView) }
        viewBinding.recycleView.adapter = mAdapter
        viewBinding.swipeRefresh.setOnRefreshListener { requestWorks(true) }
        viewBinding.recycleView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (isLoading) return
                // No cursor means the last page is shown.
                seqno = mAdapter?.getSeqno()
                if (seqno != null) requestWorks(false)
            }
        })
        requestWorks(true)
    }

    private fun requestWorks(isRefresh: Boolean) {
        if (isRefresh) {
            seqno = null
            mAdapter?.mAudioController?.onPause()
        }
        // Stays true until onWorksListSuccess clears it, so scroll events during a request are
        // dropped.
        isLoading = true
        if (from == WorksFrom.ME_LIKE_WORKS) {
            mPresenter.queryMyLikeSubjectMomentList(seqno)
        } else {
            // Passing seqno by name leaves queryUserMomentList's other parameters at their
            // defaults.
            mPresenter.queryUserMomentList(seqno = seqno)
        }
    }

    override fun onWorksListSuccess(models: ArrayList<WorksModel>?) {
        isLoading = false
        // With a cursor this answers a load-more and is appended; otherwise it replaces the list.
        if (seqno != null) mAdapter?.addAll(models) else mAdapter?.replaceAll(models ?: emptyList())
        // After any answer, the cursor is whatever the adapter reports for its new contents. If
        // that is null, onLoadMore makes no further request.
        seqno = mAdapter?.getSeqno()
        if (mAdapter?.itemCount == 0) viewBinding.tvEmpty.visible() else viewBinding.tvEmpty.gone()
        // Cleared on every answer, whether it came from a refresh or a load-more.
        viewBinding.swipeRefresh.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorksChanged(event: ClickEvent) {
        // Only events carrying a WorksModel are handled. Updates replace the matching row and
        // deletions remove it, through the adapter.
        val works = event.data as? WorksModel ?: return
        when (event.type) {
            ClickEvent.Type.WORKS_INFO_UPDATE -> mAdapter?.refreshWorks(works)
            ClickEvent.Type.WORKS_DELETE -> mAdapter?.removeWorks(works)
            else -> {}
        }
    }

    override fun onPause() {
        mAdapter?.mAudioController?.onPause()
        // Leaving the page stops the adapter's audio and releases every inline video player.
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // The audio controller is released with the view, after onPause has already paused it.
        mAdapter?.mAudioController?.release()
        super.onDestroyView()
    }
}
