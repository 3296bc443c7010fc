/*
 * Plain Dialog wrapper, not a fragment, that shows a CalendarView at the bottom of the screen and
 * reports the chosen day. The constructor builds the whole dialog at once and show displays it.
 * The CalendarView listener keeps year, month and dayOfMonth current as the user taps days.
 * Confirm turns those fields into a text label and a Calendar for the ISelectDateListener, and
 * either button closes the dialog.
 */
package com.bellevik.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import com.bellevik.live.R
import java.util.Calendar

/**
 * 课程日历dialog
 */
class CourseCalendarDialog(context: Activity) : View.OnClickListener {

    private var bottomDialog: Dialog? = null
    private var year : Int = 0
    private var month :Int = 0
    private var dayOfMonth : Int = 0
    private var calendar = Calendar.getInstance()
    private var dateStr: String? = null
    private var listener: ISelectDateListener? = null


    init {
        initDialog(context)
    }

    private fun initDialog(context: Context) {
        bottomDialog = Dialog(context, R.style.MyDialog2)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_course_calendar, null)
        bottomDialog?.setContentView(contentView)
        val dialogWindow = bottomDialog?.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        bottomDialog?.setCanceledOnTouchOutside(true)
        bottomDialog?.window?.setWindowAnimations(R.style.invite_animation)
        bottomDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        year = calendar.get(Calendar.YEAR)
        // The fields start at today's date, with month stored 1-based, so confirming without
        // touching the calendar returns today.
        month = calendar.get(Calendar.MONTH) + 1
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        contentView.findViewById<TextView>(R.id.tv_calendar_cancel).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_course_confirm).setOnClickListener(this)

        // 自定义日历的弹窗可选择的最大范围最大为当前日期+90天；
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth + 90)
        // Calendar is lenient by default, so the overflowing day rolls into later months: on 15
        // March the day becomes 105, which resolves to 13 June, keeping the current time of day.
        val maxDate = calendar.timeInMillis

        //最小只能选择今天
        val calendarMin = Calendar.getInstance()
        // Setting the day to its own value leaves the instant unchanged, so minDate is the moment
        // the dialog is built.
        calendarMin.set(Calendar.DAY_OF_MONTH, calendarMin.get(Calendar.DAY_OF_MONTH))
        val minDate = calendarMin.timeInMillis

        contentView.findViewById<CalendarView>(R.id.calendarview).maxDate = maxDate
        contentView.findViewById<CalendarView>(R.id.calendarview).minDate = minDate
        contentView.findViewById<CalendarView>(R.id.calendarview).setOnDateChangeListener { view, year, month, dayOfMonth ->
            this.year = year
            // CalendarView reports months from 0, so 1 is added here and subtracted again when
            // confirm rebuilds the Calendar.
            this.month = month + 1
            this.dayOfMonth = dayOfMonth
        }
    }

    fun show(){
        bottomDialog?.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_calendar_cancel -> {
                cancel()
            }
            R.id.tv_course_confirm -> {
                dateStr = "${month}月${dayOfMonth}日"
                // Only the date fields of a fresh Calendar are replaced, so its time of day is
                // when OK was pressed; month 3 and day 8 give the label "3月8日".
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                listener?.onSelectDateListener((dateStr as String),calendar)

            }
        }
        cancel()
    }

    fun cancel(){
        bottomDialog?.let {
            // The isShowing check makes a second call do nothing, which matters because the cancel
            // button reaches cancel twice.
            if (it.isShowing){
                it.dismiss()
            }
        }
    }
    fun setSelectDateListener(listener: ISelectDateListener){
        this.listener = listener
    }
    interface ISelectDateListener{
        fun onSelectDateListener(dateStr :String,calendar:Calendar)
    }


}
