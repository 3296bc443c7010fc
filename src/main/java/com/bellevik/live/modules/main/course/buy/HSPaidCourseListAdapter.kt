/*
 * Renders paid-course rows and routes two kinds of taps to listeners that the screen sets.
 * setPaidCourse replaces the rows in bulk. Each PaidCourseHolder fills its row from a
 * PaidCourseModel and sets the sign-up button's text and dimming from the remaining places and the
 * user's sign-up state. A tap on the row goes to OnItemClickListener with the subject code. A tap
 * on the button reaches OnSignUpListener with the product id only when the user is not signed up
 * and places remain.
 */
package com.bellevik.live.modules.main.course.buy

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemPaidCourseBinding
import com.bellevik.live.model.PaidCourseModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible
import com.bellevik.live.invisible

class HSPaidCourseListAdapter(val context: Context, val isShowSignUpBtn:Boolean):
    BaseRecycleAdapter<PaidCourseModel>(context) {

    private var onItemClickListener: OnItemClickListener? = null

    private var onSignUpListener: OnSignUpListener? = null

    /**
     * An empty list is ignored, so the current rows are kept rather than cleared.
     */
    fun setPaidCourse(list: List<PaidCourseModel>){
        if (list.isNotEmpty()){
            dataList.clear()
            dataList.addAll(list)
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
        return PaidCourseHolder(ItemPaidCourseBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }


    inner class PaidCourseHolder(val mBinding: ItemPaidCourseBinding):BaseViewHolder(mBinding.root){

        init {
            // The button is made invisible rather than gone, so it keeps its space and rows lay
            // out the same either way.
            if (isShowSignUpBtn) mBinding.tvSignUp.visible() else mBinding.tvSignUp.invisible()
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            data as PaidCourseModel
            // Without a lecturer, the avatar and teacher line keep whatever a recycled view showed
            // before.
            data.lecturer?.let {lecturer ->
                GlideUtils.loadRoundedCornersImg(context, lecturer.avatar, R.drawable.icon_hs_placeholder, mBinding.ivTeacherAvatar, 5)
                mBinding.tvTeacherDesc.text = Html.fromHtml("<strong><font color=#666666>${lecturer.name}</font></strong>｜${lecturer.titles}")
            }
            mBinding.tvCourseName.text = data.subjectName
            // Remaining places go negative when sign-ups exceed the limit; for example, a maximum
            // of 20 with 23 signed up gives -3, which is shown as 0 and treated as full.
            var leftNum = data.maxSignUpNum - data.signUpNum
            mBinding.tvLeftNum.text = "剩${if (leftNum>0) leftNum else 0}个报名资格"
            if (leftNum>0){
                if (data.isSignUp) {
                    mBinding.tvSignUp.alpha = 0.5f
                    mBinding.tvSignUp.text = "已报名"
                }
                else{
                    mBinding.tvSignUp.alpha = 1f
                    mBinding.tvSignUp.text = "报名"
                }
            }
            else{
                // A full course is dimmed whatever the sign-up state; only an open course the user
                // has not joined shows at full opacity.
                mBinding.tvSignUp.alpha = 0.5f
                if (data.isSignUp) {
                    mBinding.tvSignUp.text = "已报名"
                }
                else{
                    mBinding.tvSignUp.text = "报名"
                }
            }

            // The listener is read at tap time, so one set after binding still takes effect;
            // position is the value captured when the row was bound.
            mBinding.root.setOnClickListener {
                onItemClickListener?.let {
                    it.itemClick(position, data.subjectCode)
                }
            }

            mBinding.tvSignUp.setOnClickListener {
                if (data.isSignUp){

                }else{
                    if (data.maxSignUpNum - data.signUpNum <= 0){
                        ToastUtil.showToast(R.string.sign_up_end)
                    }else{
                        onSignUpListener?.let {
                            it.signUp(position, data.productId)
                        }
                    }
                }
            }
        }
    }

    interface OnItemClickListener{
        fun itemClick(position: Int, subjectCode: String)
    }

    interface OnSignUpListener{
        fun signUp(position: Int, productId: String)
    }
}
