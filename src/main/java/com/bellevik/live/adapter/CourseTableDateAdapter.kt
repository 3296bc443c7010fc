/*
 * Shows a horizontal strip of calendar days, each with its day of month and either a weekday label
 * or a today label, and lets one day be checked. Callers fill it with replaceAll, set the
 * reference day with setToDayCal, and pick a day with checkedDay. A click on a row also goes
 * through checkedDay, which stores the day, rebinds every row and may call the registered
 * listener. Binding compares each day with the checked and today values using DateUtils.isSameDay.
 */
package com.bellevik.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.databinding.ItemCourseTableDateBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.utils.DateUtils

import java.util.Calendar

class CourseTableDateAdapter : RecyclerView.Adapter<CourseTableDateAdapter.BaseViewHolder>() {
    private val dataList: MutableList<Calendar> = ArrayList<Calendar>()
    /**
     * Stays null until checkedDay receives a date. While it is null no row is marked checked, and
     * getPosition returns null.
     */
    private var checkedCal: Calendar? =null
    private var onCheckedDayListener: ((Calendar) -> Unit) ? =null
    private var toDayCal: Calendar? =null

    fun setOnCheckedDayListener(onCheckedDayListener: (Calendar) -> Unit) {
        this.onCheckedDayListener=onCheckedDayListener
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until replaceAll is called again.
     */
    fun replaceAll(list: ArrayList<Calendar>) {
        //先清空
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        //刷新
        notifyDataSetChanged()
    }


    /**
     * This does not refresh any rows. The today label and flag appear only on the next bind, for
     * example after replaceAll or checkedDay.
     */
    fun setToDayCal(toDayCal: Calendar) {
        this.toDayCal = toDayCal
    }

    private fun findToDay(): Calendar? {

        for (calendar in dataList) {
            if (DateUtils.isSameDay(toDayCal, calendar)){
                return calendar
            }
        }
        return null
    }

    /**
     * A null date is ignored. Every row is rebound because the previously checked row's position
     * is not tracked. Passing isCallBack = false changes the selection without calling the
     * listener.
     */
    fun checkedDay(date: Calendar?, isCallBack: Boolean = true) {
        if (date == null) {
            return
        }
        checkedCal = date
        notifyDataSetChanged()
        if (isCallBack)
            onCheckedDayListener?.invoke(date)
    }


    /**
     * Returns the first index whose day matches date, or null if date is null, no day has been
     * checked yet, or no entry matches.
     */
    fun getPosition(date: Calendar?): Int? {
        if (date == null) {
            return  null
        }
        for ((index, item) in dataList.withIndex()) {
            if (checkedCal != null && DateUtils.isSameDay(date, item)) {
                return index
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return DateViewHolder(
            ItemCourseTableDateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position])
    }


    /**
     * Maps Calendar.DAY_OF_WEEK, where Sunday is 1, to a weekday label. For example, a Monday
     * gives 2 and so "周一". Any other value gives an empty string.
     */
    fun getWeek(cal: Calendar): String {
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> ""
        }
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun setData(date: Calendar?) {

        }
    }

    inner class DateViewHolder(val viewBinding: ItemCourseTableDateBinding) :
        BaseViewHolder(viewBinding.root) {
        override fun setData(date: Calendar?) {
            super.setData(date)
            // Everything below is reset on every bind, so a recycled view never keeps the checked
            // or today state of the day it showed before.
            if (date == null) {
                return
            }
            var checked=false
            if (checkedCal!=null) {
                checked=DateUtils.isSameDay(checkedCal, date)
            }
            viewBinding.apply {
                // The checked row is disabled, which changes its look through enabled-state
                // styling. A disabled view also does not perform clicks, so tapping the checked
                // day again does nothing.
                root.isEnabled = !checked
                tvDay.isEnabled = !checked
                tvWeekName.isEnabled = !checked
                ivTodayFlag.visibility = View.GONE
                //日
                tvDay.text = date.get(Calendar.DAY_OF_MONTH).toString()
                //文本显示 星期
                if (DateUtils.isSameDay(date, toDayCal)) {
                    tvWeekName.text = "今天"
                    ivTodayFlag.visibility = View.VISIBLE
                } else {
                    tvWeekName.text = getWeek(date)
                }
                // A click passes the bound day to checkedDay, which marks it checked and calls the
                // listener.
                root.setOnClickListener(MyOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        checkedDay(date)
                    }
                }))

            }


        }
    }

}
