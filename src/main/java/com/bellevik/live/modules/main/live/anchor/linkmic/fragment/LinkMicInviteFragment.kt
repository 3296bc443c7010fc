/*
 * Shows a paged list of recently active users whom the anchor can invite to link mic, and passes
 * each row's invite tap to the dialog listener. newInstance packs the room id and support flag
 * into the arguments. initData reads them back, builds the list and starts a refresh, unless
 * invites are unsupported, in which case it shows only a notice. Paging uses a seqno cursor read
 * from the adapter: refresh clears it, scrolling to the end sets it, and the presenter's success
 * callback appends when a cursor was sent and replaces the list otherwise. isLoading blocks
 * overlapping load-more requests until a result arrives.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.databinding.FragmentLinkMicBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.modules.main.live.anchor.linkmic.adapter.LinkMicActiveAdapter
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.AnchorLinkMicDialog
import com.bellevik.live.modules.main.live.anchor.model.LinkMicActiveModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLinkMicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AnchorLinkMicPresenter
import com.bellevik.live.visible

/**
 *  desc: 邀请
 */
class LinkMicInviteFragment(val listener: AnchorLinkMicDialog.Listener? = null) : BaseFragmentV2<AnchorLinkMicPresenter<AnchorLinkMicView>, FragmentLinkMicBinding>(),
    IFragmentName, AnchorLinkMicView {

    companion object {
        /**
         * The room id and flag go into a Bundle that initData reads back, while the listener
         * travels through the constructor instead.
         */
        fun newInstance(
            roomId: String,
            isSupportInviteLinkMic: Boolean,
            listener: AnchorLinkMicDialog.Listener?
        ): LinkMicInviteFragment {
            val fragment = LinkMicInviteFragment(listener)
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putBoolean("isSupportInviteLinkMic", isSupportInviteLinkMic)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mAdapter: LinkMicActiveAdapter? = null

    private val presenter = AnchorLinkMicPresenter<AnchorLinkMicView>(this)

    override fun getPresenter() = presenter

    var roomId: String = ""

    /**
     * Paging cursor: null means the next response is a first page, and non-null means it continues
     * after the loaded items; its value also decides append versus replace on success.
     */
    private var seqno: Long? = null

    /**
     * Set by request and cleared only in onLinkMicActiveModelsSuccess; while it is true,
     * onLoadMore returns without requesting.
     */
    private var isLoading = false

    var isSupportInviteLinkMic = false

    override fun getViewBinding(inflater: LayoutInflater) = FragmentLinkMicBinding.inflate(inflater)

    override fun initData() {
        super.initData()
        roomId = arguments?.getString("roomId") ?: ""
        isSupportInviteLinkMic = arguments?.getBoolean("isSupportInviteLinkMic") ?: false

        // Returning here creates no adapter and sends no request, so nothing is listed behind the
        // notice.
        if (!isSupportInviteLinkMic){
            viewBinding.tvNoSupport.visible()
            return
        }

        viewBinding.recycleView.setHasFixedSize(true)
        val manager = LinearLayoutManager(context,   LinearLayoutManager.VERTICAL,   false)
        viewBinding.recycleView.layoutManager = manager
        // The adapter exists only when context is non-null, so every later use goes through
        // mAdapter?.
        context?.let {
            //设置Adapter
            mAdapter = LinkMicActiveAdapter(it).apply {
                mInviteListener = {
                    listener?.onInvite(it)
                }
            }
            viewBinding.recycleView.adapter = mAdapter
        }
        // Shows the spinner for the first load; the success callback turns it off.
        viewBinding.swipeRefresh.isRefreshing = true
        request(true)
    }

    override fun initListener() {
        super.initListener()

        //刷新监听
        viewBinding.swipeRefresh.setOnRefreshListener {
            request(true)
        }

        //滚动监听
        viewBinding.recycleView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (isLoading) return
                // The next cursor comes from the adapter's loaded items; a null cursor means no
                // further page, so no request is sent.
                seqno = mAdapter?.getSeqno()
                if (seqno != null) {
                    request()
                }
            }
        })
    }

    fun request(isRefresh: Boolean = false) {
        // Clearing the cursor makes the coming response replace the list instead of appending to
        // it.
        if (isRefresh) seqno = null
        isLoading = true
        presenter.activeLinkMicUserList(roomId, seqno)
    }

    override fun onLinkMicActiveModelsSuccess(models: ArrayList<LinkMicActiveModel>?) {
        isLoading = false
        // Example: a refresh sends seqno null, so replaceAll runs and the list scrolls to the top;
        // a load more sends a non-null seqno, so addAll appends.
        if (seqno != null && mAdapter != null) {
            mAdapter?.addAll(models)
        } else {
            mAdapter?.replaceAll(models.orEmpty())
            viewBinding.recycleView.layoutManager?.scrollToPosition(0)
        }
        // Re-read after every response so the next onLoadMore continues from the last loaded item.
        seqno = mAdapter?.getSeqno()

        // If mAdapter is null, itemCount is null, which is not 0, so the empty text is hidden.
        if (mAdapter?.itemCount == 0) {
            viewBinding.tvEmpty.visible()
        } else {
            viewBinding.tvEmpty.gone()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    override fun getName() = "最近活跃"

}
