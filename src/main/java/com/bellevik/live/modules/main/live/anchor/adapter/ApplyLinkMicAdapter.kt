/*
 * Shows the AnchorInfo entries awaiting a link-mic decision in a RecyclerView, with entries
 * matched by userID. Each row loads the avatar, name and level badge, and a tap on the receive
 * button passes that row's entry to mAcceptListener. add, remove and removeAll change the base
 * adapter's dataList directly and then notify the view.
 */
package com.bellevik.live.modules.main.live.anchor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemPusherLinkmicBinding
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.utils.glide.GlideUtils

class ApplyLinkMicAdapter(val context: Context) : BaseRecycleAdapter<AnchorInfo>(context) {
    /**
     * This callback is read at click time, so a listener assigned after binding still takes
     * effect; while it is null, taps do nothing.
     */
    var mAcceptListener: ((AnchorInfo) -> Unit)? = null

    override fun replaceAll(list: Collection<AnchorInfo>?) {
        super.replaceAll(list)
    }

    /**
     * Scans the whole list, removes at most one earlier entry for the same user, and appends the
     * model at the end. For example, with [A, B, C], adding a new B gives [A, C, B].
     */
    fun add(model: AnchorInfo) {
        var position = -1
        // the last entry with the same user wins
        dataList.forEachIndexed { index, anchorInfo ->
            if (model.userID == anchorInfo.userID) {
                position = index
            }
        }
        if (position != -1) {
            dataList.removeAt(position)
        }
        dataList.add(model)
        // A full refresh is used because the change is both a removal and an insertion at
        // different positions.
        notifyDataSetChanged()
    }

    /**
     * Removes only the first entry with the same userID and animates just that row; if no entry
     * matches, nothing changes.
     */
    fun remove(model: AnchorInfo) {
        var postion = -1
        for (i in dataList.indices) {
            if (model.userID == dataList[i].userID) {
                postion = i
                break
            }
        }
        if (postion != -1) {
            dataList.removeAt(postion)
            notifyItemRemoved(postion)
        }
    }

    fun removeAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return MyViewHolder(ItemPusherLinkmicBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    inner class MyViewHolder(private val mBinding: ItemPusherLinkmicBinding) :
        BaseViewHolder(mBinding.root) {
        var model: AnchorInfo? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // A null or non-AnchorInfo data value makes this cast throw.
            model = data as AnchorInfo
            model?.let { model ->
                GlideUtils.loadImage(context, model.userAvatar, R.drawable.ic_default_avatar, mBinding.ivAvatar)
                mBinding.tvName.text = model.userName

                mBinding.tvReceive.setOnClickListener {
                    mAcceptListener?.invoke(model)
                }

                // Clearing the badge first stops a recycled holder from showing a previous row's
                // level when this row has no positive level.
                mBinding.ivLevel.setImageDrawable(null)
                val levelModel = UserRoomLevelUtil.getLevelModel(model.level)
                // Only a level model with a level above zero gets a badge, loaded with no
                // placeholder image.
                if (levelModel != null && levelModel.level > 0) {
                    GlideUtils.loadImage(mBinding.root.context, levelModel.url, 0, mBinding.ivLevel)
                }
            }
        }
    }
}
