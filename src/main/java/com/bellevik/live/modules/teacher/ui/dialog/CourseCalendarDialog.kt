/*
 * Builds, once per instance, a bottom dialog holding a CalendarView limited to the span from the
 * present moment to about 90 days ahead, and reports the day the user confirms. The year, 1-based
 * month and day fields start at today and are overwritten by each date change in the view. Confirm
 * turns them into a text label and a Calendar for the listener. The dialog and these fields live
 * as long as the instance, so the fields keep the last pick between show calls.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView

import com.bellevik.live.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_course_calendar.view.*

import java.util.Calendar

/**
 * 日历
 */
class CourseCalendarDialog(context: Activity) : View.OnClickListener {
    private var bottomDialog: Dialog? = null
    private var calendar = Calendar.getInstance()
    private var year: Int = 0
    private var month: Int = 0
    private var dayOfMonth: Int = 0
    private var dateStr: String? = null

    interface ISelectDateListener {
        fun onSelectDateListener(dateStr: String, calendar: Calendar)
    }

    private var listener: ISelectDateListener? = null

    init {
        initDialog(context)
    }

    private fun initDialog(context: Context) {
        bottomDialog = Dialog(context, R.style.MyDialog2)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_course_calendar, null)
        bottomDialog?.let { dialog ->
            dialog.setContentView(view)
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setWindowAnimations(R.style.invite_animation)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Month is kept 1-based here and in the change listener; confirm subtracts 1 again when it
        // builds the Calendar.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        view.tv_calendar_cancel.setOnClickListener(this)
        view.tv_course_confirm.setOnClickListener(this)
        //设置可选择日期（未来90天）
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth + 90)
        val maxTimeInMillis = calendar.timeInMillis
        //设置可选择日期(当天)
        calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
        val minTimeInMillis = calendar.timeInMillis
        view.calendarview.maxDate = maxTimeInMillis
        view.calendarview.minDate = minTimeInMillis
        view.calendarview.setOnDateChangeListener(object : CalendarView.OnDateChangeListener {
            override fun onSelectedDayChange(calendarView: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
                this@CourseCalendarDialog.year = year
                // CalendarView reports a 0-based month, for example 2 for March, which is stored
                // here as 3.
                this@CourseCalendarDialog.month = month + 1
                this@CourseCalendarDialog.dayOfMonth = dayOfMonth
            }
        })

    }

    fun show() {
        if (bottomDialog != null) {
            bottomDialog?.show()
        }
    }

    fun setSelectDateListener(mListener: ISelectDateListener) {
        listener = mListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_calendar_cancel -> {
                cancel()
            }
            R.id.tv_course_confirm -> {
                // The label is month, then day, with Chinese markers; month 3 and day 5 give 3月5日.
                dateStr = month.toString() + "月" +
                        dayOfMonth.toString() + "日"
                // Starts from the current instant, so only year, month and day come from the pick
                // and the time of day stays the present one.
                val date = Calendar.getInstance()
                date.set(Calendar.YEAR, year)
                date.set(Calendar.MONTH, month - 1)
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                listener?.onSelectDateListener(dateStr!!, date)
            }
        }
        // Runs for both buttons, so the cancel button calls cancel twice; the isShowing check
        // makes the second call do nothing.
        cancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun cancel() {
        if (bottomDialog != null && bottomDialog!!.isShowing) {
            bottomDialog!!.dismiss()
        }
    }
}
