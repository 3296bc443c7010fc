/*
 * Lists Calendar days in a RecyclerView and tracks one checked day and one today day. replaceAll
 * supplies the days and setToDayCal marks today. checkedDay records the selection, rebinds every
 * row and optionally calls the listener; tapping a row calls checkedDay with the callback on. Rows
 * compare dates only through DateUtils.isSameDay, so the Calendars passed in need not be the same
 * instances held in dataList.
 */
package com.bellevik.live.modules.main.table

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.databinding.ItemCourseTableDateBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.utils.DateUtils
import java.util.Calendar

class CourseTableDateAdapter : RecyclerView.Adapter<CourseTableDateAdapter.BaseViewHolder>() {
    private val dataList = ArrayList<Calendar>()

    /**
     * The selected day. It stays null until checkedDay runs with a non-null date, and while it is
     * null no row is drawn as checked.
     */
    private var checkedCal: Calendar? = null
    private var toDayCal: Calendar? = null
    private var onCheckedDayListener: ((cal: Calendar) -> Unit)? = null

    fun setOnCheckedDayListener(onCheckedDayListener: (cal: Calendar) -> Unit) {
        this.onCheckedDayListener = onCheckedDayListener
    }

    fun replaceAll(list: ArrayList<Calendar>) {
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setToDayCal(toDayCal: Calendar) {
        // Does not refresh any rows; the new today only shows after the next notify, for example
        // from replaceAll or checkedDay.
        this.toDayCal = toDayCal
    }

    private fun findToDay(): Calendar? {
        for (calendar in dataList) {
            if (DateUtils.isSameDay(toDayCal, calendar)) {
                return calendar
            }
        }
        return null
    }

    /**
     *  选中某天
     *  @param isCallBack 是否需要回调通知
     */
    fun checkedDay(date: Calendar?, isCallBack: Boolean = true) {
        // A null date changes nothing and fires no callback. Passing isCallBack as false sets the
        // selection without invoking onCheckedDayListener.
        if (date != null) {
            checkedCal = date
            notifyDataSetChanged()
            if (isCallBack) {
                onCheckedDayListener?.invoke(date)
            }
        }
    }

    fun getPosition(date: Calendar?): Int? {
        // Returns the index of the first entry on the same day as date. It returns null when date
        // is null, when checkedCal is still null, or when no entry matches; for example, with days
        // A, B, C and a checked day, a date on B gives 1.
        if (date != null) {
            dataList.forEachIndexed { index, calendar ->
                if (checkedCal != null) {
                    if (DateUtils.isSameDay(date, calendar)) {
                        return index
                    }
                }
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinding = ItemCourseTableDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DateViewHolder(viewBinding)
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(date: Calendar?) {

        }
    }

    inner class DateViewHolder(val viewBinding: ItemCourseTableDateBinding) :
        BaseViewHolder(viewBinding.root) {
        override fun setData(date: Calendar?) {
            super.setData(date)
            date?.let {
                // checked is false when nothing is selected. A checked row has its root and both
                // text views disabled.
                val checked = checkedCal?.let {
                    DateUtils.isSameDay(checkedCal, date)
                } ?: false
                viewBinding.root.isEnabled = !checked
                viewBinding.tvDay.isEnabled = !checked
                viewBinding.tvWeekName.isEnabled = !checked
                // Reset to GONE before the today check because holders are reused; otherwise a
                // recycled today row would keep the flag.
                viewBinding.ivTodayFlag.visibility = View.GONE
                viewBinding.tvDay.text = it[Calendar.DAY_OF_MONTH].toString()
                if (DateUtils.isSameDay(date, toDayCal)) {
                    viewBinding.tvWeekName.text = "今天"
                    viewBinding.ivTodayFlag.visibility = View.VISIBLE
                } else {
                    viewBinding.tvWeekName.text = getWeek(date)
                }
                viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                    checkedDay(date)
                }))
            }
        }
    }

    /**
     * 星期几
     * @param cal 输入的时间
     * @return 星期几
     */
    fun getWeek(cal: Calendar): String {
        var week: String = ""
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 and the
        // label 周三.
        val weekName = cal.get(Calendar.DAY_OF_WEEK)
        when (weekName) {
            1 -> week = "周日"
            2 -> week = "周一"
            3 -> week = "周二"
            4 -> week = "周三"
            5 -> week = "周四"
            6 -> week = "周五"
            7 -> week = "周六"
        }
        return week
    }
}
