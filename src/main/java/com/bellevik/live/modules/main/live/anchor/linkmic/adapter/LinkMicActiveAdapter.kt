/*
 * Shows link-mic candidates as rows with an avatar, a nickname, an optional fans-level badge and
 * an invite button. A tap on the button is checked against the current LinkMic state before the
 * row's model is handed to mInviteListener. getSeqno exposes the seqno of the last loaded item.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemPusherLinkmicBinding
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.model.LinkMicActiveModel
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils

class LinkMicActiveAdapter(val context: Context) : BaseRecycleAdapter<LinkMicActiveModel>(context) {
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
         val inflater = LayoutInflater.from(viewGroup.context)
        val binding = ItemPusherLinkmicBinding.inflate(inflater, viewGroup, false)
        return MyViewHolder(binding)
    }
    inner class MyViewHolder(private val mBinding: ItemPusherLinkmicBinding) : BaseViewHolder(mBinding.root) {
        var model : LinkMicActiveModel ?= null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as LinkMicActiveModel
            if (model == null) {
                return
            }
            GlideUtils.loadImage(context,model?.avatar,R.drawable.ic_default_avatar,mBinding.ivAvatar)
            mBinding.tvName.text = model?.nick
            // The checks run in order, and the first one that fails shows its toast and stops the
            // tap: first a PK link-mic in progress, then this user already holding a link-mic
            // position, then the user link-mic limit being reached.
            mBinding.tvReceive.setOnClickListener {
                if(LinkMic.isPKAnchorLinkMicIng()){
                    ToastUtil.showToast(R.string.live_linkmic_pk_busy)
                    return@setOnClickListener
                }
                if (LinkMic.getLinkMicUserPosition(model!!.userId) != null) {
                    ToastUtil.showToast(R.string.live_linkmic_user_exist)
                    return@setOnClickListener
                }

                if (LinkMic.isUserLinkMicUpperLimit()) {
                    ToastUtil.showToast(R.string.live_linkmic_upper_limit)
                    return@setOnClickListener
                }

                // The listener is reached only when every check passes; if no listener is set, the
                // tap does nothing.
                mInviteListener?.invoke(model?:return@setOnClickListener)
            }

            // The badge is cleared first because holders are reused, so a row without a qualifying
            // fans tag shows no badge left over from an earlier row.
            mBinding.ivLevel.setImageDrawable(null)
            model?.fansTag?.let {
                // This model shadows the row model and holds the level looked up from the fans
                // tag; its icon loads only when the level is above zero.
                val model = UserRoomLevelUtil.getLevelModel(it.fansTag)
                if (model != null && model.level > 0) {
                    GlideUtils.loadImage(mBinding.root.context,model.url,0,mBinding.ivLevel)
                }
            }

            mBinding.tvReceive.apply {
                setEnabled(true)
                setText("邀请上麦")
                setTextSize(18f)
            }

        }

    }

    /**
     * 连麦 邀请上麦
     */
    var mInviteListener:((LinkMicActiveModel)->Unit)?= null
    fun getSeqno(): Long?{
        // Returns null when the list is empty, otherwise the seqno of the last item.
        return if (dataList.size<=0) null else dataList.last().seqno
    }

}
