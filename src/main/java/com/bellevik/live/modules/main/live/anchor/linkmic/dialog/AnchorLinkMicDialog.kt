/*
 * Shows a bottom-sheet panel where the anchor turns link-mic on or off and moves between two paged
 * tabs, invite and request. setData packs the room id and two flags into the fragment arguments
 * and keeps the listener in a field. initView reads the arguments back and connects a ViewPager2
 * to the tab strip. initData loads the invite and request fragments, giving both the same
 * listener, and jumps to the request tab when LinkMic reports waiting users. While the view exists
 * the dialog is subscribed to LinkMic, and wait-count updates rewrite the second tab's title.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.DialogAnchorLinkMicBinding
import com.bellevik.live.gone
import com.bellevik.live.invisible
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.fragment.LinkMicInviteFragment
import com.bellevik.live.modules.main.live.anchor.linkmic.fragment.LinkMicRequestFragment
import com.bellevik.live.modules.main.live.anchor.model.LinkMicActiveModel
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.visible

class AnchorLinkMicDialog :
    BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAnchorLinkMicBinding>(),
    LinkMic.LinkLinkMicListener {

    companion object {
        fun newInstance() = AnchorLinkMicDialog()
    }

    override fun getDialogStyle(): Int = R.style.NoDimAmountBottomSheetDialogStyle
    override fun getGravity(): Int = Gravity.BOTTOM

    private var roomId: String = ""
    private var isCanLinkMic = false
    private var isSupportInviteLinkMic = false

    private var mAdapter: ViewPager2Adapter? = null
    /**
     * Waiting-user count appended to the second tab title; seeded from LinkMic.getWaitUsers() in
     * initView and replaced by onWaitUsersCount.
     */
    private var linkMicSize = 0
    private var mListener: Listener? = null

    fun setData(
        roomId: String,
        isCanLinkMic: Boolean,
        isSupportInviteLinkMic: Boolean,
        listener: Listener
    ) {
        // The room id and flags survive in arguments for initView to read, but the listener is
        // held only in mListener.
        arguments = Bundle().apply {
            putString("roomId", roomId)
            putBoolean("isCanLinkMic", isCanLinkMic)
            putBoolean("isSupportInviteLinkMic", isSupportInviteLinkMic)
        }
        mListener = listener
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorLinkMicBinding {
        return DialogAnchorLinkMicBinding.inflate(inflater)
    }

    override fun initView() {
        // Missing arguments fall back to an empty room id and both flags false.
        roomId = arguments?.getString("roomId") ?: ""
        isCanLinkMic = arguments?.getBoolean("isCanLinkMic") ?: false
        isSupportInviteLinkMic = arguments?.getBoolean("isSupportInviteLinkMic") ?: false

        linkMicSize = LinkMic.getWaitUsers().size
        // ViewPager2 does not save or restore its own page state; its pages come from initData
        // instead.
        viewBinding.viewPager2.isSaveEnabled = false
        mAdapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        viewBinding.viewPager2.adapter = mAdapter
        // The second tab shows the number of waiting users after its name
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager2
        ) { tab, position ->
            when (position) {
                0 -> tab.text = mAdapter?.getFragmentName(position)
                1 -> tab.text =
                    "${mAdapter?.getFragmentName(position)}(${linkMicSize})"
            }
        }.attach()
    }

    override fun initData() {
        // Visibility is applied explicitly here so the pager or the off notice matches the
        // switch's starting state.
        viewBinding.toggleLinkMic.isChecked = isCanLinkMic
        toggleLinkMic()
        // Order matters: page 0 is the invite fragment and page 1 the request fragment, matching
        // the positions the tab mediator labels.
        mAdapter?.replaceAll(mutableListOf<Fragment>().apply {
            add(LinkMicInviteFragment.newInstance(roomId, isSupportInviteLinkMic, mListener))
            add(LinkMicRequestFragment.newInstance(roomId, mListener))
        })
        // With users already waiting, for example 3, the dialog opens on the request tab (item 1).
        if (LinkMic.getWaitUsers().size > 0) {
            viewBinding.viewPager2.currentItem = 1
        }

    }

    override fun initListener() {
        // A user flip updates the local flag, reports it through onToggle, then swaps the pager
        // and off notice.
        viewBinding.toggleLinkMic.setOnCheckedChangeListener { _, isChecked ->
            isCanLinkMic = isChecked
            mListener?.onToggle(isCanLinkMic)
            toggleLinkMic()
        }
        LinkMic.subscribe(this)
    }

    /**
     * notifyDataSetChanged makes TabLayoutMediator rebuild the tabs, so a size of 2 relabels the
     * second tab as its name followed by (2).
     */
    override fun onWaitUsersCount(size: Int) {
        super.onWaitUsersCount(size)
        linkMicSize = size
        mAdapter?.notifyDataSetChanged()
    }

    private fun toggleLinkMic() {
        if (isCanLinkMic) {
            viewBinding.viewPager2.visible()
            viewBinding.tvOff.gone()
        } else {
            // The pager is hidden with invisible, not gone, so it keeps its layout space while the
            // off notice shows.
            viewBinding.viewPager2.invisible()
            viewBinding.tvOff.visible()
        }
    }

    /**
     * Callbacks to the dialog's owner: onToggle comes from the switch here, and the listener is
     * also handed to both page fragments.
     */
    interface Listener {
        fun onToggle(isCanLinkMic: Boolean)
        fun onInvite(model: LinkMicActiveModel)
        fun onAccept(model: AnchorInfo)
    }

    override fun onDestroyView() {
        // Ends the LinkMic subscription made in initListener so wait-count callbacks stop once the
        // view is gone.
        LinkMic.unSubscribe(this)
        super.onDestroyView()
    }
}
