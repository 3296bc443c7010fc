/*
 * Wraps classification nodes and courses as typed ItemModel rows and binds them in a RecyclerView.
 * Root and child nodes get their own holders, courses (type 100) use the shared subject holder,
 * and any other type gets a blank view. Taps on node rows go out through mClickNodeListener.
 * signUpCourse updates one listed course in place from a sign-up event, and isCourseList tells
 * whether the current rows are courses rather than nodes.
 */
package com.bellevik.live.modules.main.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemCommonSubjectBinding
import com.bellevik.live.databinding.ItemCourseSelectionChildBinding
import com.bellevik.live.databinding.ItemCourseSelectionRootBinding
import com.bellevik.live.gone
import com.bellevik.live.model.ClassifyNodeBean.ClassifyNodeModel
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.CommonViewHolder
import com.bellevik.live.utils.glide.GlideUtils

class CourseSelectionAdapter(val context: Context, val childFragmentManager: FragmentManager) :
    BaseRecycleAdapter<ItemModel>(context) {

    /**
     * The owner sets this; it receives the bound node when a root or child row is tapped, and
     * nothing happens while it is null.
     */
    var mClickNodeListener: ((ClassifyNodeModel) -> Unit)? = null

    /**
     * Keeps input order, and an empty list gives an empty result.
     */
    fun obtainItemModels(viewType: Int, models: ArrayList<ClassifyNodeModel>): ArrayList<ItemModel> {

        val items = arrayListOf<ItemModel>()
        models.forEach {
            items.add(ItemModel(viewType, it))
        }
        return items
    }

    /**
     * A null list gives an empty result instead of failing.
     */
    fun obtainLeafItemModels(models: ArrayList<CourseModel>?): ArrayList<ItemModel> {

        val items = arrayListOf<ItemModel>()
        models?.forEach {
            items.add(ItemModel(100, it))
        }
        return items
    }

    /**
     * Replaces every row with a single type-999 row that holds the message; getViewHolder has no
     * case for 999, so that row gets the blank view.
     */
    fun setEmptyPage() {
        replaceAll(listOf(ItemModel(999, "暂无课程数据")))
    }

    /**
     * Checks only the first row: true for a course (100) or the empty-page row (999), false for a
     * null or empty list. For example, it returns true after setEmptyPage.
     */
    fun isCourseList() = if (dataList.isNullOrEmpty())
        false
    else dataList.first().type == 100 || dataList.first().type == 999

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_ROOT -> {
                val binding = ItemCourseSelectionRootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RootViewHolder(binding)
            }
            TYPE_CHILD -> {
                val binding =
                    ItemCourseSelectionChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChildViewHolder(binding)
            }
            100 -> {
                val binding =
                    ItemCommonSubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The tag string and fragment manager are passed into the shared subject holder.
                return CommonViewHolder.SubjectViewHolder(binding, "courseSelection", childFragmentManager)
            }
            else -> {
                BaseViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Changes only the first course row whose subjectCode matches, then stops; with no match,
     * nothing changes.
     */
    fun signUpCourse(model : SignUpEvent){
        dataList.forEachIndexed { index, itemModel ->
            if (itemModel.type == 100){
                val course = itemModel.data
                if (course is CourseModel && course.subjectCode == model.subjectCode){
                    // The event's isSignUp is read as the state before the change. With
                    // isSignUp=false and signUpNum 5, the row ends with isSignUp=true and 6.
                    course.isSignUp = !model.isSignUp
                    if (model.isSignUp){
                        course.signUpNum -= 1
                    }else{
                        course.signUpNum += 1
                    }
                    // Only this row is redrawn, and because forEachIndexed is inline, the return
                    // exits signUpCourse itself.
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    inner class RootViewHolder(val mBinding: ItemCourseSelectionRootBinding) :
        BaseViewHolder(mBinding.root) {

        var model: ClassifyNodeModel? = null

        init {
            // The model is read when the tap happens, so a recycled holder reports the node it was
            // last bound to.
            mBinding.root.setOnClickListener {
                this.model?.let {
                    mClickNodeListener?.invoke(it)
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // This cast throws if a value that is not a node reaches a node row.
            val model = data as ClassifyNodeModel
            this.model = model
            model.let {
                GlideUtils.loadImage(context, model.skuLogo, R.drawable.shape_placeholder_gray, mBinding.ivImage)
                mBinding.tvName.text = model.skuName
            }
        }
    }

    inner class ChildViewHolder(val mBinding: ItemCourseSelectionChildBinding) :
        BaseViewHolder(mBinding.root) {

        var model: ClassifyNodeModel? = null

        init {
            mBinding.root.setOnClickListener {
                this.model?.let {
                    mClickNodeListener?.invoke(it)
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            val model = data as ClassifyNodeModel
            this.model = model
            model.let {
                // The new-course badge is hidden on every bind.
                mBinding.tvNewCourse.gone()
                mBinding.tvCategoryName.text = model.skuName
            }
        }
    }
}
