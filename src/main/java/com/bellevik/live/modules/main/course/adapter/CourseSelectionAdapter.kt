/*
 * Drives a RecyclerView for a course-category screen. Callers turn category nodes into root or
 * child rows, or courses into subject rows, then hand them to the base adapter's data list.
 * getViewHolder picks a binding-backed holder for each row type. Root and child holders report
 * taps on their node through mClickNodeListener. Sign-up and follow events are applied later by
 * scanning dataList, changing the matching CourseModel in place and refreshing only that row's
 * position.
 */
package com.bellevik.live.modules.main.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemCommonSubjectBinding
import com.bellevik.live.databinding.ItemCourseSelectionChildBinding
import com.bellevik.live.databinding.ItemCourseSelectionRootBinding
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.CommonViewHolder
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.gone
import com.bellevik.live.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 课程分类
 */
class CourseSelectionAdapter(val context: Context, val childFragmentManager: FragmentManager) :
    BaseRecycleAdapter<ItemModel>(context) {
    /**
     * Both RootViewHolder and ChildViewHolder call this with their bound node on a tap; while it
     * is null, a tap is still sent to Sensors tracking but nothing else happens.
     */
    var mClickNodeListener: ((ClassifyNodeBean.ClassifyNodeModel) -> Unit)? = null

    /**
     * Every node gets the same viewType, so the caller marks a whole list as COURSE_SELECTION_ROOT
     * or COURSE_SELECTION_CHILD; an empty input gives an empty list.
     */
    fun obtainItemModels(
        viewType: Int,
        models: ArrayList<ClassifyNodeBean.ClassifyNodeModel>
    ): ArrayList<ItemModel> {
        val list = ArrayList<ItemModel>()
        for (model in models) {
            list.add(ItemModel(viewType, model))
        }
        return list
    }

    /**
     * A null list is treated like an empty one, so a missing course list can be passed straight
     * through.
     */
    fun obtainLeafItemModels(models: ArrayList<CourseModel>?): ArrayList<ItemModel> {
        val list = ArrayList<ItemModel>()
        if (models != null) {
            for (model in models) {
                list.add(ItemModel(ItemModel.Type.ITEM_COMMON_SUBJECT, model))
            }
        }
        return list
    }

    /**
     * Replaces all rows with one ITEM_DEFAULT_EMPTY row whose data is the message string, which
     * makes isCourseList true.
     */
    fun setEmptyPage() {
        replaceAll(listOf(ItemModel(ItemModel.Type.ITEM_DEFAULT_EMPTY, "暂无课程数据")))
    }

    // True when the list shows course items or the empty page
    val isCourseList: Boolean
        get() = !dataList.isNullOrEmpty() &&
                (dataList.first().type == ItemModel.Type.ITEM_COMMON_SUBJECT || dataList.first().type == ItemModel.Type.ITEM_DEFAULT_EMPTY)

    public override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseRecycleAdapter.BaseViewHolder {
        val viewHolder: BaseRecycleAdapter.BaseViewHolder
        viewHolder =
            when (viewType) {
                COURSE_SELECTION_ROOT -> RootViewHolder(
                    ItemCourseSelectionRootBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
                COURSE_SELECTION_CHILD -> ChildViewHolder(
                    ItemCourseSelectionChildBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
                // Subject rows use the shared SubjectViewHolder, given the "courseSelection" tag
                // and the fragment manager passed to this adapter.
                ItemModel.Type.ITEM_COMMON_SUBJECT -> CommonViewHolder.SubjectViewHolder(
                    ItemCommonSubjectBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    ),
                    "courseSelection",
                    childFragmentManager
                )
                else -> BaseRecycleAdapter.BaseViewHolder(View(viewGroup.context))
            }
        return viewHolder
    }

    /**
     * Stops at the first course whose subjectCode matches. The stored flag becomes the opposite of
     * the event's isSignUp, and the count moves with it: an event with isSignUp true and signUpNum
     * 5 leaves the course not signed up with 4; with isSignUp false it becomes signed up with 6.
     */
    fun signUpCourse(model: SignUpEvent) {
        val list = dataList
        var i = 0
        val size = list.size
        while (i < size) {
            val itemModel = list[i]
            if (itemModel.type == ItemModel.Type.ITEM_COMMON_SUBJECT) {
                if (itemModel.data is CourseModel) {
                    val courseModel = itemModel.data as CourseModel
                    if (courseModel.subjectCode == model.subjectCode) {
                        courseModel.isSignUp = !model.isSignUp
                        if (model.isSignUp) {
                            courseModel.signUpNum--
                        } else {
                            courseModel.signUpNum++
                        }
                        notifyItemChanged(i)
                        return
                    }
                }
            }
            i++
        }
    }

    fun follow(userId: String, followStatus: Int) {
        val list = dataList
        var i = 0
        val size = list.size
        while (i < size) {
            val itemModel = list[i]
            if (itemModel.type == ItemModel.Type.ITEM_COMMON_SUBJECT) {
                if (itemModel.data is CourseModel) {
                    val courseModel = itemModel.data as CourseModel
                    // A course with no lecturer yields null here, which never equals userId, so it
                    // is skipped.
                    if (courseModel.lecturer?.code == userId) {
                        courseModel.followStatus = followStatus
                        notifyItemChanged(i)
                        // Every course by this lecturer gets the new follow status.
                    }
                }
            }
            i++
        }
    }

    inner class RootViewHolder(val mBinding: ItemCourseSelectionRootBinding) :
        BaseRecycleAdapter.BaseViewHolder(
            mBinding.root
        ) {
        var model: ClassifyNodeBean.ClassifyNodeModel? = null
        override fun setData(
            data: Any?,
            position: Int
        ) {
            super.setData(data, position)
            // The cast needs data to be a non-null ClassifyNodeModel and throws for anything else;
            // model is kept so the click listener in init can report the last bound node.
            model = data as ClassifyNodeBean.ClassifyNodeModel
            if (model != null) {
                GlideUtils.loadImage(context, model!!.skuLogo, R.drawable.shape_placeholder_gray, mBinding.ivImage)
                mBinding.tvName.text = model!!.skuName
            }
        }

        init {
            // Registered once per holder, but it reads model at tap time, so a recycled holder
            // reports whatever node setData bound last.
            mBinding.root.setOnClickListener { it ->
                if (model != null) mClickNodeListener?.invoke(model!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Unlike the root row, this row shows only the node name and loads no image.
     */
    inner class ChildViewHolder(val mBinding: ItemCourseSelectionChildBinding) :
        BaseRecycleAdapter.BaseViewHolder(mBinding.root) {
        var model: ClassifyNodeBean.ClassifyNodeModel? = null
        override fun setData(
            data: Any?,
            position: Int
        ) {
            super.setData(data, position)
            // Same cast rule as in RootViewHolder.
            model = data as ClassifyNodeBean.ClassifyNodeModel
            //暂无新课UI
            mBinding.tvNewCourse.gone()
            if (model != null) {
                mBinding.tvCategoryName.text = model!!.skuName
            }
        }

        init {
            // Same tap behaviour as the root row: the listener gets the bound node first, then the
            // tap is tracked.
            mBinding.root.setOnClickListener { it ->
                if (model != null) mClickNodeListener?.invoke(model!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
