/*
 * Shows the queue of viewers asking to link mic with the anchor and passes each accept tap to the
 * dialog listener. The full queue comes from the presenter and is stored in the shared LinkMic
 * wait list, and the adapter is refilled from that list. While subscribed to LinkMic, between
 * initListener and onDestroyView, enter, exit and clear events edit the adapter one entry at a
 * time. Each change ends with checkEmpty so the empty notice tracks the row count.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.databinding.FragmentLinkMicBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.adapter.LinkMicQueueAdapter
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.AnchorLinkMicDialog
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLinkMicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AnchorLinkMicPresenter
import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.visible

class LinkMicRequestFragment(val listener: AnchorLinkMicDialog.Listener? = null) : BaseFragmentV2<AnchorLinkMicPresenter<AnchorLinkMicView>, FragmentLinkMicBinding>(),
    IFragmentName, AnchorLinkMicView, LinkMic.LinkLinkMicListener {

    companion object {
        fun newInstance(roomId: String, listener: AnchorLinkMicDialog.Listener?): LinkMicRequestFragment {
            val fragment = LinkMicRequestFragment(listener)
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mAdapter: LinkMicQueueAdapter? = null

    private val presenter = AnchorLinkMicPresenter<AnchorLinkMicView>(this)

    override fun getPresenter() = presenter

    var roomId: String = ""

    override fun getViewBinding(inflater: LayoutInflater) = FragmentLinkMicBinding.inflate(inflater)

    override fun initData() {
        super.initData()
        roomId = arguments?.getString("roomId") ?: ""

        viewBinding.recycleView.setHasFixedSize(true)
        val manager = LinearLayoutManager(context,   LinearLayoutManager.VERTICAL,   false)
        viewBinding.recycleView.layoutManager = manager
        context?.let {
            //设置Adapter
            mAdapter = LinkMicQueueAdapter(it).apply {
                mAcceptListener = {
                    listener?.onAccept(it)
                }
            }
            viewBinding.recycleView.adapter = mAdapter
        }
        viewBinding.swipeRefresh.isRefreshing = true
        request()
    }

    override fun initListener() {
        // Pairs with unSubscribe in onDestroyView; the callbacks touch viewBinding, so they must
        // only arrive while the view exists.
        LinkMic.subscribe(this)
        //刷新监听
        viewBinding.swipeRefresh.setOnRefreshListener {
            request()
        }
    }

    /**
     * No cursor or paging here; each call, including pull to refresh, reloads the whole queue.
     */
    fun request() {
        presenter.requestLinkMicList(roomId)
    }

    /**
     * LinkMic events edit the adapter directly without refetching the list.
     */
    override fun enterWaitUser(info: AnchorInfo) {
        super.enterWaitUser(info)
        mAdapter?.add(info)
        checkEmpty()
    }

    override fun exitWaitUser(info: AnchorInfo) {
        super.exitWaitUser(info)
        mAdapter?.remove(info)
        checkEmpty()
    }

    override fun clearWaitUsers() {
        super.clearWaitUsers()
        mAdapter?.removeAll()
        checkEmpty()
    }

    override fun onLinkMicModelsSuccess(models: ArrayList<LinkMicUserModel>?) {
        // A null result keeps the wait list stored earlier, so the adapter is refilled from the
        // last known queue instead of being emptied.
        if (models != null){
            LinkMic.setWaitUsers(models)
        }
        // Reading back from LinkMic keeps the adapter in step with the shared list that later
        // enter and exit events also change.
        mAdapter?.replaceAll(LinkMic.getWaitUsers())
        checkEmpty()
        viewBinding.swipeRefresh.isRefreshing = false
    }

    fun checkEmpty(){
        // A null mAdapter gives a null itemCount, which is not 0, so the empty text is hidden.
        if (mAdapter?.itemCount == 0){
            viewBinding.tvEmpty.visible()
        }else{
            viewBinding.tvEmpty.gone()
        }
    }

    override fun onDestroyView() {
        // Unsubscribing before super.onDestroyView stops events from reaching this fragment once
        // its view is torn down.
        LinkMic.unSubscribe(this)
        super.onDestroyView()
    }

    override fun getName() = "连麦申请"

}
