/*
 * A RecyclerView adapter for the anchor's queue of users waiting to link mic, with entries matched
 * by userID. add puts a user at the end of the list and drops any earlier entry with the same
 * userID, remove deletes one entry, and removeAll clears the list. Each row shows avatar, name and
 * level icon, plus an accept button. The button runs three LinkMic checks in a fixed order and
 * passes the AnchorInfo to mAcceptListener only when all of them pass.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemPusherLinkmicBinding
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Callback that receives the queued user the anchor accepted.
 */
typealias AcceptListener = (linkMicQueueModel: AnchorInfo) -> Unit

class LinkMicQueueAdapter(val context: Context) : BaseRecycleAdapter<AnchorInfo>(context) {

    /**
     * Read at click time rather than bind time, so it also applies to rows bound before it was
     * set; while null, accepting does nothing beyond the check toasts and tracking.
     */
    var mAcceptListener: AcceptListener? = null

    fun add(model: AnchorInfo) {
        // 如果滞留队列中已经存在此用户, 删除
        var existIndex = -1
        // The whole list is scanned and the last match is kept; for example, adding B to [A, B, C]
        // gives [A, C, B], with the new model at the end.
        dataList.forEachIndexed { index, data ->
            val item = data as AnchorInfo
            if (model.userID == item.userID) {
                existIndex = index
            }
        }
        if (existIndex != -1) {
            dataList.removeAt(existIndex)
        }
        dataList.add(model)
        // A full refresh is used because a removal and an append can both shift row positions.
        notifyDataSetChanged()

    }
    fun remove(model:AnchorInfo) {
        var position = -1
        // Stops at the first entry with the same userID; when there is no match, nothing changes.
        for (index in 0 until dataList.size) {
            val data = dataList[index] as AnchorInfo
            if (model.userID == data.userID) {
                position = index
                break
            }
        }
        if (position != -1) {
            dataList.removeAt(position)
            // Only the removed row is notified, so the other rows keep their state and the removal
            // can animate.
            notifyItemRemoved(position)
        }
    }

    fun removeAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemPusherLinkmicBinding: ItemPusherLinkmicBinding =
            ItemPusherLinkmicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(itemPusherLinkmicBinding)
    }

    inner class MyViewHolder(private val mBinding: ItemPusherLinkmicBinding) :
        BaseViewHolder(mBinding.root) {

        var model: AnchorInfo? = null

        init {
            // Set once at creation because setData never changes this label.
            mBinding.tvReceive.text = "接听"
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            model = data as AnchorInfo
            model?.let { info ->
                //头像
                GlideUtils.loadImage(
                    context,
                    info.userAvatar,
                    R.drawable.ic_default_avatar,
                    mBinding.ivAvatar
                )
                //名字
                mBinding.tvName.text = info.userName
                //点击接听
                mBinding.tvReceive.setOnClickListener {
                    //如果正在pk连麦中 不能接听
                    if (LinkMic.isPKAnchorLinkMicIng()) {
                        // The checks run in order (PK busy, user already on a seat, seat limit).
                        // The first one that fails shows its toast, records the click and returns
                        // without accepting.
                        ToastUtil.showToast(R.string.live_linkmic_pk_busy)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        return@setOnClickListener
                    }
                    //判断本人是否已经存在麦位上
                    val linkMicPosition = LinkMic.getLinkMicUserPosition(data)
                    if (linkMicPosition != null) {
                        ToastUtil.showToast(R.string.live_linkmic_user_exist)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        return@setOnClickListener
                    }
                    if (LinkMic.isUserLinkMicUpperLimit()) {
                        ToastUtil.showToast(R.string.live_linkmic_upper_limit)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        return@setOnClickListener
                    }
                    // Reached only when all three checks pass.
                    mAcceptListener?.invoke(info)

                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                //等级icon
                mBinding.ivLevel.setImageDrawable(null)
                // The icon is cleared first so a recycled row never keeps the previous user's
                // level. A new icon loads only when a level model exists and its level is above 0.
                UserRoomLevelUtil.getLevelModel(info.level)?.let {
                    if (it.level > 0) {
                        //有效等级icon
                        GlideUtils.loadImage(mBinding.root.context, it.url, 0, mBinding.ivLevel)
                    }
                }
            }
        }

    }
}
