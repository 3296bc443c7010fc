/*
 * Shows another anchor's incoming link request and hands the user's accept or reject choice to
 * mListener, which sends the actual response. The AnchorInfo comes from setData, which must be
 * called before the dialog is shown because initData reads it back from arguments.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogAnchorPkConfirmBinding
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

class PKConfirmDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAnchorPkConfirmBinding>() {
    private var anchorInfo: AnchorInfo? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorPkConfirmBinding {
        return DialogAnchorPkConfirmBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        isCanceled = false


    }

    override fun initData() {
        super.initData()
        anchorInfo = arguments?.getParcelable("anchorInfo")
        // If no anchor info is set, string concatenation makes the name read "null".
        viewBinding.tvContent.setText(""+anchorInfo?.userName+"邀请你连麦")
    }

    override fun initListener() {
        super.initListener()
        viewBinding.tvReceive.setOnClickListener {
            // Neither button dismisses the dialog, so closing it is left to the listener; both
            // buttons pass an empty reason.
            mListener?.responseRoomPK(anchorInfo, true, "")
        }
        viewBinding.tvReject.setOnClickListener {
            mListener?.responseRoomPK(anchorInfo, false, "")
        }
    }

    var mListener: Listener? = null

    fun getUserId(): String {
        // Returns an empty string when no anchor info or userID is set.
        return if (anchorInfo?.userID != null) anchorInfo!!.userID!! else ""
    }

    interface Listener {
        fun responseRoomPK(info: AnchorInfo?, agree: Boolean, reason: String)
    }

    companion object {
        fun newInstance(): PKConfirmDialog {
            return PKConfirmDialog()
        }
    }

    /**
     * Replaces any existing arguments bundle with one that holds only this anchor.
     */
    fun setData(info: AnchorInfo) {
        val arg = Bundle()
        arg.putParcelable("anchorInfo", info)
        arguments = arg
    }
}
