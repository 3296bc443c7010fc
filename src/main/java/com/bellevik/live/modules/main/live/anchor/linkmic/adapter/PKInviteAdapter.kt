/*
 * An adapter listing anchors the host can invite to PK link-mic. Each row shows avatar and name,
 * and an invite button passes the row's ActiveAnchorModel to mInviteListener. setData resets the
 * row first and then fills it from anchorInfo when present. getSeqno reports the seqno of the last
 * loaded entry.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemPusherLinkmicBinding
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.model.ActiveAnchorModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Callback that receives the anchor chosen for a PK invite.
 */
typealias InviteListener = (linkMicQueueModel: ActiveAnchorModel) -> Unit

class PKInviteAdapter(val context: Context) : BaseRecycleAdapter<ActiveAnchorModel>(context) {

    /**
     * Read when the button is clicked, so it can be assigned after rows are bound.
     */
    var mInviteListener: InviteListener? = null

    fun getSeqno(): String? {
        // Returns null for an empty list; otherwise it returns the seqno of the final entry, not
        // the first.
        if (dataList.size <= 0)  return null
        val data = dataList.last() as ActiveAnchorModel
        return data.seqno
    }


    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemPusherLinkmicBinding: ItemPusherLinkmicBinding =
            ItemPusherLinkmicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MyViewHolder(itemPusherLinkmicBinding)
    }

    inner class MyViewHolder(private val mBinding: ItemPusherLinkmicBinding) :
        BaseViewHolder(mBinding.root) {

        var model: ActiveAnchorModel? = null

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as ActiveAnchorModel

            model?.let { item ->
                mBinding.ivAvatar.setImageResource(R.drawable.ic_default_avatar)
                mBinding.tvName.text = null
                mBinding.tvReceive.setOnClickListener(null)
                item.anchorInfo?.let { anchorInfo ->
                    //头像
                    GlideUtils.loadImage(
                        context,
                        anchorInfo.avatar,
                        R.drawable.ic_default_avatar,
                        mBinding.ivAvatar
                    )
                    //名字
                    mBinding.tvName.text = anchorInfo.name

                    mBinding.tvReceive.setOnClickListener {
                        // The position is looked up by roomId; a non-null result blocks the invite
                        // with a toast.
                        val linkMicPosition = LinkMic.getLinkMicUserPosition(item.roomId)
                        if (linkMicPosition != null) {
                            ToastUtil.showToast("主播正在与您连麦")
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            return@setOnClickListener
                        }
                        // Reached only when that anchor has no link-mic position.
                        mInviteListener?.invoke(item)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

                // Enabled state, label and text size are applied on every bind, even when
                // anchorInfo is null.
                mBinding.tvReceive.isEnabled = true
                mBinding.tvReceive.text = "邀请连麦"
                mBinding.tvReceive.textSize = 18F
            }
        }
    }
}
