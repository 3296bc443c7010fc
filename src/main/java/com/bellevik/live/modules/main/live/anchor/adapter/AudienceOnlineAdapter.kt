/*
 * RecyclerView adapter for the online audience list, with one row per IMBase user showing avatar,
 * name and room level icon. add drops the last existing row with the same userID before appending
 * the new one. remove drops the first row that matches the given userID.
 */
package com.bellevik.live.modules.main.live.anchor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemAudienceOnlineBinding
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.utils.glide.GlideUtils

class AudienceOnlineAdapter(private val context: Context) : BaseRecycleAdapter<IMBase>(context) {
    override fun replaceAll(list: Collection<IMBase>?) {
        super.replaceAll(list)
    }

    fun add(model: IMBase){
        // an existing entry for the same user is replaced and the user moves to the end
        val indexOfLast = dataList.indexOfLast { model.userID == it.userID }

        if(indexOfLast != -1){
            dataList.removeAt( indexOfLast )
        }

        dataList.add(model)
        // A full refresh is used because add may both remove a row and append one, which shifts
        // positions.
        notifyDataSetChanged()
    }

    fun remove(userID:String){
        // Only one row is removed, even if several rows share the userID.
        val indexOfFirst = dataList.indexOfFirst { userID.equals(it.userID) }
        if(indexOfFirst != -1){
            dataList.removeAt(indexOfFirst)
            notifyItemRemoved(indexOfFirst)
        }
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding = ItemAudienceOnlineBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup,
            false
        )
        return MyViewHolder(itemBinding)
    }

    inner class MyViewHolder(val mBinding: ItemAudienceOnlineBinding) : BaseViewHolder(mBinding.root) {
        var model: IMBase? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            model = data as IMBase
            if (model != null) {
                GlideUtils.loadImage(context, model?.userAvatar, R.drawable.ic_default_avatar, mBinding.ivAvatar)
                mBinding.tvName.text = model?.userName

                // A null level is looked up as 0.
                val levelModel = UserRoomLevelUtil.getLevelModel(model?.level ?: 0)

                // Cleared first because holders are reused, so a recycled row would otherwise keep
                // the previous user's level icon when this user has none.
                mBinding.ivLevel.setImageDrawable(null)
                if(levelModel != null && levelModel.level > 0){
                    GlideUtils.loadImage(mBinding.root.context, levelModel.url, 0, mBinding.ivLevel)
                }

            }
        }
    }
}
