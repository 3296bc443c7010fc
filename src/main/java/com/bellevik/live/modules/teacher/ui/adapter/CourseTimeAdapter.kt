/*
 * Builds a RecyclerView list for picking course times: a header row, one cell per time slot, and a
 * footer with sample and submit buttons, chosen by ItemModel view type. Each cell row is bound to
 * a CourseTimeFragment.CellModel. Tapping a cell's top toggles its isSel flag and rebinds the
 * whole list, which shows or hides that cell's start-time row. Tapping the start-time row opens
 * CourseStartTimeDialog, and the chosen time is written back into the model. The footer passes its
 * submit button to the listener set through setCreateCourseListener, and getSelected reads the
 * selected cells from dataList into one string.
 */
package com.bellevik.live.modules.teacher.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemCourseTimeBottomBinding
import com.bellevik.live.databinding.ItemCourseTimeCellBinding
import com.bellevik.live.databinding.ItemCourseTimeTopBinding
import com.bellevik.live.gone
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity
import com.bellevik.live.modules.teacher.ui.dialog.CourseSampleDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseStartTimeDialog
import com.bellevik.live.modules.teacher.ui.fragments.CourseTimeFragment
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CourseTimeAdapter(mContext: Context, private val subjectCode: String, val mFragmentManager: FragmentManager) :
    BaseRecycleAdapter<ItemModel>(mContext) {


    /**
     * Receives the footer's submit TextView when it is clicked; while this is null, a click only
     * records the tracking event.
     */
    var mCreateCourseListener: ((TextView) -> Unit)? = null

    fun setCreateCourseListener(mCreateCourseListener: ((TextView) -> Unit)) {
        this.mCreateCourseListener = mCreateCourseListener
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {

        // Any viewType other than the three known ones gets a bare empty View, so that row shows
        // nothing.
        return when (viewType) {
            ItemModel.Type.ITEM_COURSE_TIME_TOP -> {
                val binding = ItemCourseTimeTopBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, false
                )

                TopViewHolder(binding)
            }
            ItemModel.Type.ITEM_COURSE_TIME_BOTTOM -> {
                val binding = ItemCourseTimeBottomBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, false
                )
                BottomViewHolder(binding)
            }
            ItemModel.Type.ITEM_COURSE_TIME_CELL -> {
                val binding = ItemCourseTimeCellBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, false
                )
                CellViewHolder(binding)
            }
            else -> {
                BaseViewHolder(View(viewGroup.context))
            }

        }
    }

    class TopViewHolder(mBinding: ItemCourseTimeTopBinding) :
        BaseViewHolder(mBinding.root)

    inner class CellViewHolder(val mBinding: ItemCourseTimeCellBinding) :
        BaseViewHolder(mBinding.root) {

        /**
         * Assigned on every bind in setData; the click handlers read it, so clicks before the
         * first bind change nothing.
         */
        var model: CourseTimeFragment.CellModel? = null

        init {
            mBinding.flowTop.setOnClickListener {
                model?.let {
                    it.isSel = !it.isSel
                    // Rebinding every row lets setData show or hide the start-time row and
                    // divider, and update the check icon, for the new isSel value.
                    notifyDataSetChanged()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mBinding.flowBottom.setOnClickListener {
                model?.let { cell ->
                    val dialog = CourseStartTimeDialog.newInstance()
                    dialog.setOnChooseTimeListener {
                        // Writes to the model as well as the label without notifying the adapter,
                        // so the chosen time survives later rebinds and is what getSelected
                        // reports.
                        cell.time = it
                        mBinding.tvBottomTime.text = cell.time

                    }
                    dialog.show(mFragmentManager, "time")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }

        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            if (data is CourseTimeFragment.CellModel) {
                model = data
                if (data.isSel) {
                    mBinding.flowBottom.visible()
                    mBinding.vLine.visible()
                } else {
                    mBinding.flowBottom.gone()
                    mBinding.vLine.gone()
                }


                mBinding.ivCheck.isSelected = data.isSel
                mBinding.tvName.text = data.name
                mBinding.tvBottomTime.text = data.time

            }
        }
    }

    inner class BottomViewHolder(mBinding: ItemCourseTimeBottomBinding) :
        BaseViewHolder(mBinding.root) {
        init {
            // The label is picked once, when the holder is built: hasPermission is checked first,
            // then an empty subjectCode, otherwise the third label is used.
            mBinding.tvCreateCourse.text = when {
                CoursePayWayListActivity.hasPermission -> "下一步"// 具备功能权限
                subjectCode.isEmpty() -> "创建新课程"
                else -> "提交修改"
            }

            mBinding.tvSeeSample.setOnClickListener {
                CourseSampleDialog.newInstance(R.drawable.ic_sample_sel_course).show(mFragmentManager,"sample")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mBinding.tvCreateCourse.setOnClickListener {
                mCreateCourseListener?.invoke(it as TextView)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        }


    }

    /**
     * Joins each selected cell as dayOfWeek-time in list order, with commas between them. For
     * example, selected cells (1, "09:00") and (3, "14:00") give "1-09:00,3-14:00". With no cell
     * selected, the result is an empty string.
     */
    fun getSelected(): String {
        var sStudy = ""
        dataList.forEach {
            if (it.data is CourseTimeFragment.CellModel) {
                val cell = it.data as CourseTimeFragment.CellModel
                if (cell.isSel) {
                    if (sStudy.isNotEmpty()) sStudy += ","
                    sStudy += "${cell.dayOfWeek}-${cell.time}"
                }
            }
        }
        return sStudy
    }
}
