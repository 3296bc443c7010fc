/*
 * A bottom dialog that lists live anchors the host can invite to a PK, plus a toggle for accepting
 * PK link-mic. The host calls setData before the views are created; initView then builds the list
 * and initData starts the first load. Pages come from the presenter's queryInLivingAnchorList and
 * arrive in onActiveAnchorModelsSuccess. seqno, taken from the adapter, serves as the page cursor,
 * and isLoading blocks overlapping load-more requests.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogAnchorPkInviteBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.modules.main.live.anchor.linkmic.adapter.PKInviteAdapter
import com.bellevik.live.modules.main.live.anchor.model.ActiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLinkMicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AnchorLinkMicPresenter
import com.bellevik.live.visible

class PKInviteDialog :
    BaseDialogFragmentV2<AnchorLinkMicPresenter<AnchorLinkMicView>, DialogAnchorPkInviteBinding>(),
    AnchorLinkMicView {

    var roomId: String = ""
    var isCanPKLinkMic: Boolean = false

    /**
     * Must run before initView, which reads these arguments. The listener is kept in a field
     * rather than in the arguments, so it is not restored with them.
     */
    fun setData(roomId: String, isCanPKLinkMic:Boolean, listener: Listener){
        arguments = Bundle().also {
            it.putString("roomId", roomId)
            it.putBoolean("isCanPKLinkMic", isCanPKLinkMic)
        }
        mListener = listener
    }

    companion object {
        fun newInstance() =
            PKInviteDialog()


    }


    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initPresenter(): AnchorLinkMicPresenter<AnchorLinkMicView> {
        return AnchorLinkMicPresenter(this)
    }


    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorPkInviteBinding {
        return DialogAnchorPkInviteBinding.inflate(inflater)
    }


    override fun initView() {
        roomId = arguments?.getString("roomId") ?: ""
        // A missing key yields false from getBoolean, the same as the fallback.
        isCanPKLinkMic = arguments?.getBoolean("isCanPKLinkMic") ?: false
        viewBinding.recycleView.setHasFixedSize(true)
        viewBinding.recycleView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        context?.let {
            // The adapter is kept in mAdapter for paging and its invite clicks go to the listener.
            // Without a context there is no adapter, so results are dropped and the empty view
            // stays hidden.
            viewBinding.recycleView.adapter =
                PKInviteAdapter(it).also { adapter -> mAdapter = adapter }.also { adapter ->
                    adapter.mInviteListener = { info ->
                        mListener?.onInvite(info)
                    }
                }
        }
    }

    override fun initData() {
        viewBinding.toggleLinkMic.isChecked = isCanPKLinkMic
        viewBinding.swipeRefresh.isRefreshing = true
        request(true)

    }

    override fun initListener() {
        super.initListener()
        viewBinding.toggleLinkMic.setOnCheckedChangeListener { _, isChecked ->
            mListener?.onToggle(isChecked)
        }
        viewBinding.swipeRefresh.setOnRefreshListener {
            request(true)
        }
        viewBinding.recycleView.addOnScrollListener(object : RecycleOnScrollListener(){
            override fun onLoadMore() {
                // Load-more is ignored while a request is in flight. A null cursor from the
                // adapter means no page request is made.
                if (isLoading) return
                seqno = mAdapter?.getSeqno()
                if (seqno != null) {
                    request(false)
                }
            }
        })
    }

    /**
     * The page cursor; null asks for the first page and makes the result replace the list.
     */
    private var seqno: String? = null

    private var isLoading = false

    /**
     * A refresh clears the cursor, so the next result replaces the list and scrolls it to the top.
     */
    fun request(isRefresh: Boolean = false) {
        if (isRefresh) {
            seqno = null
        }
        // Cleared only in onActiveAnchorModelsSuccess, so a request with no success callback keeps
        // load-more blocked.
        isLoading = true
        presenter?.queryInLivingAnchorList(seqno)
    }

    private var mAdapter: PKInviteAdapter? = null

    override fun onActiveAnchorModelsSuccess(models: ArrayList<ActiveAnchorModel>?) {
        isLoading = false
        // A non-null cursor means this was a load-more result, so it is appended. For example, a
        // refresh sends null, gets page one, and replaces the list; scrolling then sends the
        // adapter's cursor and appends page two.
        if (seqno != null && mAdapter != null) {
            mAdapter?.addAll(models)
        } else {
            mAdapter?.replaceAll(models ?: emptyList())
            viewBinding.recycleView.layoutManager?.scrollToPosition(0)
        }
        // Re-read after every result so the next load-more continues from the last item shown.
        seqno = mAdapter?.getSeqno()
        if (mAdapter?.itemCount == 0) {
            viewBinding.tvEmpty.visible()
        } else {
            viewBinding.tvEmpty.gone()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    interface Listener {
        fun onInvite(model: ActiveAnchorModel)
        fun onToggle(isCanPKLinkMic: Boolean)
    }

    private var mListener: Listener? = null
}
