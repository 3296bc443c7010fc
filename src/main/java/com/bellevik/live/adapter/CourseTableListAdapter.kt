/*
 * Shows a schedule as a flat RecyclerView list in which each ItemModel carries a type code and a
 * data object. That type picks both the holder built in onCreateViewHolder and the cast made in
 * its setData. replaceAll swaps in a whole list, and findPosition scans it for the day-header row
 * matching a date so a caller can scroll there. Day headers show the day of month, a weekday label
 * and their course count. Course cells show times, lecturer and a status button, and a tap opens
 * LiveActivity and then reports through the shared CourseTrackPresenter.
 */
package com.bellevik.live.adapter

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.databinding.ItemCourseTableListCellBinding
import com.bellevik.live.databinding.ItemCourseTableListCellEmptyBinding
import com.bellevik.live.databinding.ItemCourseTableListEmptyBinding
import com.bellevik.live.databinding.ItemCourseTableListGroupBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.CourseTableGroupModel
import com.bellevik.live.model.CourseTableModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.live.LiveActivity
import com.bellevik.live.modules.presenter.track.CourseTrackPresenter
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil
import java.util.ArrayList
import java.util.Calendar

class CourseTableListAdapter(pageName: String) : RecyclerView.Adapter<CourseTableListAdapter.BaseViewHolder>() {

    /**
     * Holds the rows in display order. getItemViewType and onBindViewHolder index into it
     * directly, so it changes only through replaceAll, which notifies the view.
     */
    private val dataList = ArrayList<ItemModel>()

    /**
     * Created once per adapter from pageName and shared by every CellViewHolder's click handler.
     */
    val mTrackPresenter = CourseTrackPresenter(pageName)

    fun replaceAll(list: ArrayList<ItemModel>) {
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        // Runs even for an empty list, so rows from the previous list disappear.
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first day-header row whose calendar falls on the same day as
     * checkedCal, or -1 when none matches. For example, with headers at 0 and 4 and checkedCal on
     * the second header's day, the loop returns 4 and skips rows of other types.
     */
    fun findPosition(checkedCal: Calendar): Int {
        var position = -1
        for (i in 0 until dataList.size) {
            // 1000: day group header
            if (dataList[i].type == 1000) {
                // Only header rows are cast, since their data is a CourseTableGroupModel and other
                // types carry other models.
                val model = dataList[i].data as CourseTableGroupModel
                if (DateUtils.isSameDay(model.calendar, checkedCal)) {
                    position = i
                    break
                }
            }
        }
        return position
    }

    /**
     * Bounds-checked lookup: -1 from findPosition, or any index at or past the size, yields null
     * instead of throwing.
     */
    fun getItemModelByPosition(position: Int): ItemModel? {
        return if (position >= dataList.size || position < 0) {
            null
        } else {
            dataList[position]
        }
    }

    // View types: 1000 day group header, 1001 course cell, 1002 empty day cell, 1003 empty list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1000 -> {
                val binding = ItemCourseTableListGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GroupViewHolder(binding)
            }
            1001 -> {
                val binding = ItemCourseTableListCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CellViewHolder(binding)
            }
            1002 -> {
                val binding = ItemCourseTableListCellEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Empty-day and empty-list rows show only static layout, so the base holder with
                // its no-op setData is enough.
                BaseViewHolder(binding.root)
            }
            1003 -> {
                val binding = ItemCourseTableListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewHolder(binding.root)
            }
            else -> {
                // Unknown type codes get a bare empty View so the list still builds, and its
                // BaseViewHolder.setData does nothing.
                BaseViewHolder(View(parent.context))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position].data)
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a weekday label for the header, and the else branch gives an
     * empty string for any other value.
     */
    private fun getWeek(cal: Calendar): String {
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            Calendar.SUNDAY -> "周日"
            else -> ""
        }
    }

    /**
     * Common holder type, so onBindViewHolder can pass each row's untyped data without knowing its
     * view type; subclasses cast it themselves.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(data: Any?) {

        }
    }

    inner class GroupViewHolder(val viewBinding: ItemCourseTableListGroupBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?) {
            super.setData(data)
            // The cast matches view type 1000, so binding a header with any other data type would
            // throw.
            val model = data as CourseTableGroupModel
            // Day number and weekday share one TextView, with the weekday in grey via a font tag.
            // For example, the 5th on a Friday renders as 5, the day suffix, a non-breaking space
            // and the Friday label.
            viewBinding.tvDate.text = Html.fromHtml(
                model.calendar.get(Calendar.DAY_OF_MONTH).toString() + "日&nbsp;" +
                        "<font color='#999999'>" + getWeek(model.calendar) + "</font>"
            )
            // A null course list counts as zero courses.
            viewBinding.tvCourseNumber.text = "共" + (model.courseTableModels?.size ?: 0) + "节课"
        }
    }

    inner class CellViewHolder(val viewBinding: ItemCourseTableListCellBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?) {
            super.setData(data)
            val model = data as CourseTableModel
            // Time part is the third space-separated field of the datetime strings
            viewBinding.tvTimeBucket.text = (
                    (if (model.startDatetime.contains(" ")) {
                        model.startDatetime.split(" ")[2]
                    } else "") + " - " +
                            if (model.finishDatetime.contains(" ")) {
                                model.finishDatetime.split(" ")[2]
                            } else "")
            viewBinding.tvTitle.text = model.title
            viewBinding.tvInfo.text = model.lecturerName + "丨" + model.lecturerTitles
            GlideImageUtil.displayImage(
                ImageUtil.getScaleUrl(model.lecturerAvatar, 40, 40),
                R.drawable.ic_default_avatar, viewBinding.ivAvatar
            )
            // Resets text, background and colour first because holders are recycled. A roomStatus
            // outside 0..3 then leaves a blank button rather than the previous row's state.
            viewBinding.tvButton.text = ""
            viewBinding.tvButton.background = null
            viewBinding.tvButton.setTextColor(Color.parseColor("#FFFFFF"))
            // Status 0 keeps the null background and changes only text and colour. Statuses 1 and
            // 2 share one label and the red background, and 3 uses the yellow one.
            if (model.roomStatus == 0) {
                viewBinding.tvButton.text = "课程未开始"
                viewBinding.tvButton.setTextColor(Color.parseColor("#963F3F"))
            } else if (model.roomStatus == 1 || model.roomStatus == 2) {
                viewBinding.tvButton.text = "现在上课"
                viewBinding.tvButton.background = ContextCompat.getDrawable(viewBinding.tvButton.context, R.drawable.bg_course_table_cell_btn_red)
            } else if (model.roomStatus == 3) {
                viewBinding.tvButton.text = "看回放"
                viewBinding.tvButton.background = ContextCompat.getDrawable(viewBinding.tvButton.context, R.drawable.bg_course_table_cell_btn_yellow)
            }
            // The listener captures this row's model, so rebinding the holder to another row
            // replaces it.
            viewBinding.root.setOnClickListener(MyOnClickListener {
                LiveActivity.startActivity(model.lecturerCode, model.roomId, null, "courseTable")
                // Tracking runs after the activity start request and passes roomStatus as a
                // string.
                mTrackPresenter.onCourse(model.roomId, "MyScheduleCourse", "myScheduleCourse", "${model.roomStatus}")
            })
        }
    }

}
