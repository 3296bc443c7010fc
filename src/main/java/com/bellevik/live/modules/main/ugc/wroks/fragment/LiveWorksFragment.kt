/*
 * Lists the works posted for a live room's subject and opens a web page for posting a new one. A
 * refresh and the first load clear the cursor and pause audio. Scrolling to the end takes the next
 * cursor from the adapter and loads more only when a cursor exists and no request is running. Each
 * answer either replaces or extends the list, depending on whether a cursor was set when it was
 * requested. The cursor and empty hint are then recomputed from the adapter. EventBus events edit
 * or remove a single work in place.
 */
package com.bellevik.live.modules.main.ugc.wroks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JzvdStd
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.FragmentWorksLiveBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.WorksModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.fragment.ILiveFragment
import com.bellevik.live.modules.main.ugc.wroks.WorksFrom
import com.bellevik.live.modules.main.ugc.wroks.adapter.WorksAdapter
import com.bellevik.live.modules.main.ugc.wroks.mvp.WorksPresenter
import com.bellevik.live.modules.main.ugc.wroks.mvp.contract.WorksView
import com.bellevik.live.visible
import com.bellevik.live.widget.web.WebUrlUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "作品" tab of a live room: the works posted for the room's subject, and a button to post one.
 */
class LiveWorksFragment : BaseFragmentV2<WorksPresenter, FragmentWorksLiveBinding>(), WorksView, ILiveFragment {

    companion object {
        /**
         * The three codes are stored as fragment arguments so they survive re-creation. Only
         * subjectCode and lecCode are read in this class.
         */
        fun newInstance(subjectCode: String, lecCode: String, skuId: String): LiveWorksFragment {
            return LiveWorksFragment().apply {
                arguments = Bundle().apply {
                    putString("subjectCode", subjectCode)
                    putString("lecCode", lecCode)
                    putString("skuId", skuId)
                }
            }
        }
    }

    private val mPresenter by lazy { WorksPresenter(this) }
    private var mAdapter: WorksAdapter? = null
    /**
     * Cursor of the next page. Null means the next answer is a first page and replaces the list.
     */
    private var seqno: String? = null
    /**
     * Set before each request and cleared by onWorksListSuccess, so scroll events during a request
     * start no second load.
     */
    private var isLoading = false

    override fun getName(): String = "作品"

    override fun getPresenter(): WorksPresenter = mPresenter

    override fun getViewBinding(inflater: LayoutInflater): FragmentWorksLiveBinding {
        return FragmentWorksLiveBinding.inflate(inflater)
    }

    override fun initData() {
        viewBinding.recycleView.layoutManager = LinearLayoutManager(context)
        mAdapter = WorksAdapter(requireContext(), WorksFrom.LIVE_WORKS).apply {
            bindToRecyclerView(viewBinding.recycleView)
        }
        viewBinding.recycleView.adapter = mAdapter
        viewBinding.swipeRefresh.setOnRefreshListener { requestWorks(true) }
        viewBinding.recycleView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (isLoading) return
                // The cursor is read again from the adapter on each call. When the adapter reports
                // none, paging stops.
                seqno = mAdapter?.getSeqno()
                if (seqno != null) requestWorks(false)
            }
        })
        viewBinding.btnSubmitWork.setOnClickListener {
            // The page files the work under the room's homework post, as SubmitActivity's callers pass it.
            (activity as? LiveActivity)?.liveFragment?.mLiveAudienceModel?.roomModel?.room?.apply {
                // A room without a postCode sends an empty one, and a missing lecCode argument is
                // sent as empty too. Nothing opens if the activity is not a LiveActivity or has no
                // room yet.
                val params = hashMapOf<String, Any>("postCode" to (postCode ?: ""), "lecCode" to arguments?.getString("lecCode").orEmpty())
                RouterManager.toDSWebView(WebUrlUtils.joinUrl(Common.getHybridUrl("submitWorkPage"), params))
            }
        }
        requestWorks(true)
    }

    private fun requestWorks(isRefresh: Boolean) {
        if (isRefresh) {
            seqno = null
            // Audio is paused before the list is replaced, so no clip keeps playing for a row that
            // is about to disappear.
            mAdapter?.mAudioController?.onPause()
        }
        isLoading = true
        mPresenter.querySubjectMomentList(arguments?.getString("subjectCode"), seqno)
    }

    override fun onWorksListSuccess(models: ArrayList<WorksModel>?) {
        isLoading = false
        // seqno still holds the value sent with the request. A non-null value means a load-more
        // page, which is appended. After a refresh it is null, so the list is replaced, and a null
        // answer becomes empty.
        if (seqno != null) mAdapter?.addAll(models) else mAdapter?.replaceAll(models ?: emptyList())
        seqno = mAdapter?.getSeqno()
        // The empty hint follows the adapter's total count after the merge, not the page size. An
        // empty later page leaves the list shown.
        if (mAdapter?.itemCount == 0) viewBinding.tvEmpty.visible() else viewBinding.tvEmpty.gone()
        viewBinding.swipeRefresh.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorksChanged(event: ClickEvent) {
        // Events that do not carry a WorksModel are ignored.
        val works = event.data as? WorksModel ?: return
        when (event.type) {
            ClickEvent.Type.WORKS_INFO_UPDATE -> mAdapter?.refreshWorks(works)
            ClickEvent.Type.WORKS_DELETE -> mAdapter?.removeWorks(works)
            else -> {}
        }
    }

    override fun onPause() {
        mAdapter?.mAudioController?.onPause()
        // Leaving the tab stops the adapter's audio and releases every inline video player.
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // Released with the view. onPause has already paused it before this runs.
        mAdapter?.mAudioController?.release()
        super.onDestroyView()
    }
}
