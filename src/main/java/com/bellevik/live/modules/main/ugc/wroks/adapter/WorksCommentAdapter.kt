/*
 * Renders a list of comments on a work and sends user taps back to the owner. getViewHolder
 * inflates one row layout per item. Each CommentViewHolder registers itself as click listener for
 * four of its views. setData caches the bound model and fills avatar, badge, name line, text and
 * time. onClick then routes by view id: avatar and name open the commenter's home page, while the
 * container and delete views call the owner-supplied callbacks, mCommentClick and mDeleteClick.
 */
package com.bellevik.live.modules.main.ugc.wroks.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemWorksCommentBinding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.WorksCommentModel
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.UserManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WorksCommentAdapter(val context: Context) :
    BaseRecycleAdapter<WorksCommentModel?>(context) {

    /**
     * Invoked with the row's model when the view with id tv_delete is clicked; the adapter drops
     * nothing itself, so the owner must call remove to take the row out.
     */
    var mDeleteClick: ((WorksCommentModel) -> Unit)? = null

    /**
     * Invoked with the row's model when the view whose id is container is clicked.
     */
    var mCommentClick: ((WorksCommentModel) -> Unit)? = null

    /**
     * Returns the seqno of the last loaded entry, or null when the list is empty, when the last
     * entry is null or when its seqno is null.
     */
    fun getSeqno(): Long? {
        return if (dataList.size <= 0) {
            null
        } else {
            dataList[dataList.size - 1]?.seqno
        }
    }

    /**
     * indexOf matches by equality and takes only the first match; an absent model leaves the list
     * and the view unchanged.
     */
    fun remove(model: WorksCommentModel) {
        val index = dataList.indexOf(model)
        if (index != -1) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemWorksCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    inner class CommentViewHolder(val mBinding: ItemWorksCommentBinding) : BaseViewHolder(mBinding.root), View.OnClickListener {
        /**
         * Holds the model from the latest setData so onClick acts on the row currently shown; it
         * keeps its old value if data is not a WorksCommentModel.
         */
        var model: WorksCommentModel? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data is WorksCommentModel) {
                model = data
                val userInfo = data.userInfo
                if (userInfo != null) {
                    mBinding.ivCommentPic.load(
                        ImageUtil.getScaleUrl(userInfo.avatar, 36, 36),
                        R.drawable.ic_default_avatar
                    )
                    mBinding.ivUserDesignation.load(userInfo.designationIcon)
                    // The delete view is hidden in both branches, so every bind leaves it gone.
                    mBinding.tvDelete.gone()
                    val loginUserInfo = UserManager.manager.userInfo
                    // With a reply target the name line reads sender, separator, target, and a
                    // target that is the logged-in user shows as the fixed word for me; "abcdefgh"
                    // replying to "bob" renders as "abcde... [separator] bob".
                    if(data.toUserInfo != null) {
                        val toLoginUserInfo = data.toUserInfo!!
                        if(toLoginUserInfo.userId == loginUserInfo!!.userId) {
                            val desc = "${
                                shortName(userInfo.getName())
                            }<font color= '#111111'> 回复 </font>我"
                            mBinding.tvCommentName.text = Html.fromHtml(desc)
                        } else {
                            val desc = "${
                                shortName(userInfo.getName())
                            }<font color= '#111111'> 回复 </font>${
                                shortName(toLoginUserInfo.getName())
                            }"
                            mBinding.tvCommentName.text = Html.fromHtml(desc)
                        }
                    } else {
                        mBinding.tvCommentName.text = userInfo.getName()
                    }
                } else {
                    // Clears every user field so a recycled holder does not keep showing the
                    // previous row's user.
                    mBinding.ivCommentPic.load("", R.drawable.ic_default_avatar)
                    mBinding.ivUserDesignation.load("")
                    mBinding.tvDelete.gone()
                    mBinding.tvCommentName.text = ""
                }
                mBinding.tvCommentDesc.text = data.remark
                mBinding.tvCommentTime.text = DateUtils.formatWorksDate(data.createTime)
            }
        }

        init {
            mBinding.ivCommentPic.setOnClickListener(this)
            mBinding.tvCommentName.setOnClickListener(this)
            mBinding.root.setOnClickListener(this)
            mBinding.tvDelete.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.iv_comment_pic, R.id.tv_comment_name -> {
                    model?.let {
                        val userInfo = model!!.userInfo
                        if (userInfo != null && userInfo.userId != null) {
                            val userId = model!!.userInfo!!.userId!!
                            // The early return skips the tracking call at the end, so the click is
                            // tracked here first.
                            if (TextUtils.isEmpty(userId)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                return
                            }
                            RouterManager.toUserHomePageActivity(userId)
                        }
                    }
                }
                R.id.container -> {
                    model?.let {
                        mCommentClick?.invoke(it)
                    }
                }
                R.id.tv_delete -> {
                    model?.let {
                        mDeleteClick?.invoke(it)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /** Names longer than 6 characters are cut to their first 5 characters plus "...". */
    fun shortName(name: String): String {
        // Names of up to 6 characters pass through unchanged; "abcdefgh" (8) becomes "abcde...".
        val last6name = if (name.length > 6) {
            name.substring(0, 5) + "..."
        } else {
            name
        }
        return last6name
    }
}
