/*
 * Lists anchors as rows, each with an avatar, a name and a hang-up button. Each row's button
 * passes that row's AnchorInfo to mListener, a HangUpDialog.Listener that stays null until it is
 * set.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemLinkMicHangUpBinding
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.HangUpDialog
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

class HangUpAdapter(val context: Context) : BaseRecycleAdapter<AnchorInfo>(context) {

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseRecycleAdapter.BaseViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = ItemLinkMicHangUpBinding.inflate(inflater, viewGroup, false)
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(private val mBinding: ItemLinkMicHangUpBinding) : BaseRecycleAdapter.BaseViewHolder(mBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            // Rows whose data is not an AnchorInfo are left unchanged and keep whatever an earlier
            // bind put in them.
            if (data is AnchorInfo) {
                mBinding.ivAvatar.load(data.userAvatar, R.drawable.ic_default_avatar)
                mBinding.tvName.text = data.userName

                // mListener is read at tap time rather than at bind time. A listener set after
                // binding still receives taps, and while it is null taps are ignored.
                mBinding.tvHangUp.setOnClickListener {
                    mListener?.onHangUp(data)
                }
            }
        }
    }

    var mListener: HangUpDialog.Listener ?= null

}
