/*
 * Shows the paid-course list and turns taps into callbacks that the owner registers. setPaidCourse
 * replaces the whole list and refreshes it. Each PaidCourseHolder fills in lecturer, name and
 * remaining seats, and styles the sign-up label from two facts: whether seats remain and whether
 * the user has already signed up. A tap on a row goes to OnItemClickListener with the subject
 * code. A tap on the label goes to OnSignUpListener with the product id, shows a toast when seats
 * are gone, or only records analytics when the user has already signed up.
 */
package com.bellevik.live.modules.main.home.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemPaidCourseBinding
import com.bellevik.live.invisible
import com.bellevik.live.model.PaidCourseModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 *  类：付费课程列表
 */
class HSPaidCourseListAdapter(val context: Context, val isShowSignUpBtn: Boolean) :BaseRecycleAdapter<PaidCourseModel>(context){


    /**
     * Both listeners start as null, and taps are ignored until a listener is set.
     */
    private var onItemClickListener: OnItemClickListener ?= null
    private var onSignUpListener: OnSignUpListener ?= null

    /**
     * An empty list is ignored and the rows already shown stay. Any other list replaces the
     * contents fully and redraws every row.
     */
    fun setPaidCourse(entityList: List<PaidCourseModel>) {
        if(entityList.isNotEmpty()){
            dataList.apply {
                clear()
                addAll(entityList)
            }
            notifyDataSetChanged()
        }
    }

    fun setOnSignUpListener(onSignUpListener: OnSignUpListener){
        this.onSignUpListener = onSignUpListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = ItemPaidCourseBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return PaidCourseHolder(inflate)
    }

    /**
     * Unchecked cast, which assumes dataList holds only PaidCourseModel items.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDataList_2():List<PaidCourseModel>{
        return dataList as List<PaidCourseModel>
    }

    interface OnItemClickListener{
        fun itemClick(position: Int, subjectCode: String)
    }

    interface OnSignUpListener{
        fun signUp(position: Int, productId: String)
    }

    inner class PaidCourseHolder(val mBinding: ItemPaidCourseBinding): BaseViewHolder(mBinding.root){

        /**
         * isShowSignUpBtn is fixed for the adapter, so visibility is set once per holder at
         * creation. invisible keeps the label's layout space.
         */
        init {
            if(isShowSignUpBtn){
                mBinding.tvSignUp.visible()
            } else {
                mBinding.tvSignUp.invisible()
            }
        }

        /**
         * The cast throws if the bound item is not a PaidCourseModel.
         */
        override fun setData(entity: Any?, position: Int) {
            super.setData(entity, position)
            (entity as PaidCourseModel)
            entity.lecturer?.let {
                GlideUtils.loadRoundedCornersImg( context ,it.avatar,R.drawable.icon_hs_placeholder, mBinding.ivTeacherAvatar,5)
                // The lecturer name appears bold in gray, followed by a full-width bar and the
                // titles.
                mBinding.tvTeacherDesc.text = Html.fromHtml("<strong><font color=#666666>${it.name}</font></strong>｜${it.titles}")
            }
            mBinding.tvCourseName.text = entity.subjectName
            // This value can go negative. For example, a maximum of 30 with 32 signed up gives -2,
            // which is shown as 0.
            val leftSignUpNum = entity.maxSignUpNum - entity.signUpNum
            mBinding.tvLeftNum.text = "剩${if (leftSignUpNum > 0) leftSignUpNum else 0}个报名资格"

            // Alpha 0.5 means "not available": the course is full or the user has already signed
            // up. The text depends only on isSignUp.
            if (leftSignUpNum > 0) {
                if (entity.isSignUp) {
                    mBinding.tvSignUp.alpha = 0.5f
                    mBinding.tvSignUp.text = "已报名"
                } else {
                    mBinding.tvSignUp.alpha = 1f
                    mBinding.tvSignUp.text = "报名"
                }
            }else{
                mBinding.tvSignUp.alpha = 0.5f
                if (entity.isSignUp) {
                    mBinding.tvSignUp.text = "已报名"
                } else {
                    mBinding.tvSignUp.text = "报名"
                }
            }
            mBinding.root.setOnClickListener {
                onItemClickListener?.itemClick(position, entity.subjectCode)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mBinding.tvSignUp.setOnClickListener {
                if (entity.isSignUp) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // The remaining seats are worked out again from the entity when the tap happens.
                // Only a positive count triggers the callback, and a full course shows the
                // sign-up-ended toast.
                if(entity.maxSignUpNum - entity.signUpNum > 0){
                    onSignUpListener?.signUp(position, entity.productId)
                }else{
                    ToastUtil.showToast(R.string.sign_up_end)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }


    }

}
