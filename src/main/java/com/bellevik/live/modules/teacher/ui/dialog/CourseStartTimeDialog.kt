/*
 * Shows a bottom sheet with two wheels for choosing a course start time in ten-minute steps, and
 * reports the choice as "HH:mm" through the callback set by setOnChooseTimeListener. The caller
 * passes the course date with setData before the dialog shows. When DateUtils.isToday accepts that
 * date, three limits apply: initData preselects the next free slot after the current time, the
 * hour wheel refuses past hours, and the OK click requires at least ten minutes' lead. The hour
 * and minute fields hold the selected wheel labels, with their 点/分 suffixes, until OK strips them.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Calendar

class CourseStartTimeDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Hold the selected labels, e.g. "06点" and "00分". onClick strips the suffixes in place.
     * Splitting an already stripped value returns it unchanged, so OK can be tapped again after a
     * rejection.
     */
    private var hour: String? = null
    private var minute: String? = null
    private var onChooseTimeListener: ((String) -> Unit)? = null
    /**
     * Course date from setData. Only its DateUtils.isToday result is used, and that result
     * switches the current-time limits on or off.
     */
    private var startTime: String = ""
    /**
     * Hour labels "00点" to "23点", where the index equals the hour, and minute labels "00分" to
     * "50分" in ten-minute steps. Both lists are rebuilt in initData.
     */
    private var hourList:ArrayList<String> = ArrayList()
    private var minuteList:ArrayList<String> = ArrayList()
    override fun initView(view: View) {
        
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_course_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start_cancel).setOnClickListener(this)
    }

    override fun initData(view: View) {
        var wheelHour = requireView().findViewById<WheelPicker>(R.id.wheel_hour)
        initWheel(wheelHour)
        var wheelMinute = requireView().findViewById<WheelPicker>(R.id.wheel_minute)
        initWheel(wheelMinute)
        createHourArrays()
        createMinuteArrays()
        requireView().findViewById<WheelPicker>(R.id.wheel_hour).data = hourList
        requireView().findViewById<WheelPicker>(R.id.wheel_minute).data = minuteList
        // Default selection is 06:00, which is kept as is when the date is not today.
        hour = hourList[6]
        minute = minuteList[0]
        // The current time is read once. hourOfDay and the local minute are also captured by the
        // hour wheel listener below, so they stay fixed while the dialog is open. The local minute
        // shadows the field, which is reached as this.minute.
        val startCalendar = Calendar.getInstance()
        val hourOfDay = startCalendar[Calendar.HOUR_OF_DAY]
        val minute = startCalendar[Calendar.MINUTE]
        requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(6,false)
        if (DateUtils.isToday(startTime)) {
            for (i in hourList.indices) {
                if (String.format("%02d",hourOfDay) + "点" == hourList[i]) {
                    // Past :40 there is no later ten-minute slot left in the current hour, so the
                    // selection moves to the next hour.
                    if (minute < 0 || 40 < minute){
                        // At 23:41 or later the index is clamped to the last entry, so 23点 stays
                        // selected.
                        hour = hourList[minOf(i + 1, hourList.size - 1)]
                        requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(minOf(i + 1, hourList.size - 1),false)
                    }else{
                        hour = hourList[i]
                        requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(i,false)
                    }
                    break
                }
            }
            // Picks the next ten-minute slot after now, wrapping past the hour. Minute 30 gives
            // (30+10)%60 = 40, and minute 50 gives 00. Minute 23 gives 20+20 = 40, minute 47 gives
            // 60-60 = 00, and minute 55 gives 70-60 = 10. The wrap to 00 or 10 matches the hour
            // moving on above once past :40.
            for (i in minuteList.indices) {
                if (minute % 10 == 0) {
                    if (String.format("%02d",(minute / 10 * 10 + 10) % 60) + "分" == minuteList[i]) {
                        this.minute = minuteList[i]
                        requireView().findViewById<WheelPicker>(R.id.wheel_minute).setSelectedItemPosition(i,false)
                        break
                    }
                } else {
                    val tempMinute: Int = minute / 10 * 10 + 20
                    if (tempMinute - 60 >= 0) {
                        if (String.format("%02d",tempMinute - 60) + "分" == minuteList[i]) {
                            this.minute = minuteList[i]
                            requireView().findViewById<WheelPicker>(R.id.wheel_minute).setSelectedItemPosition(i,false)
                            break
                        }
                    } else {
                        if (String.format("%02d",tempMinute) + "分" == minuteList[i]) {
                            this.minute = minuteList[i]
                            requireView().findViewById<WheelPicker>(R.id.wheel_minute).setSelectedItemPosition(i,false)
                            break
                        }
                    }
                }
            }
        }
        requireView().findViewById<WheelPicker>(R.id.wheel_hour).setOnWheelChangeListener(object :WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {
            }

            override fun onWheelSelected(position: Int) {
                if (DateUtils.isToday(startTime)) {
                    // Today, an hour at or before the current hour is rejected. The wheel snaps
                    // back to the current hour, or to the next one when past :40.
                    if (hourList.get(position).split("点")[0].toInt() <= hourOfDay) {
                        for (i in hourList.indices) {
                            if (String.format("%02d",hourOfDay) + "点" == hourList[i]) {
                                if (minute < 0 || 40 < minute) {
                                    hour = hourList[minOf(i + 1, hourList.size - 1)]
                                    requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(minOf(i + 1, hourList.size - 1),false)
                                    break
                                } else {
                                    hour = hourList[i]
                                    requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(i,false)
                                    break
                                }
                            }
                        }
                    } else {
                        // A later hour today is accepted as is, and the minute wheel is left
                        // unchanged.
                        hour = hourList[position]
                    }
                } else {
                    hour = hourList[position]
                }
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }
        })
        requireView().findViewById<WheelPicker>(R.id.wheel_minute).setOnWheelChangeListener(object :WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {
            }

            override fun onWheelSelected(position: Int) {
                // Any minute is accepted here. The today check on minutes happens only in onClick.
                this@CourseStartTimeDialog.minute = minuteList[position]
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The callback receives "HH:mm", e.g. "14:40", and runs before the dialog dismisses.
     */
    fun setOnChooseTimeListener(onChooseTimeListener: (String) -> Unit) {
        this.onChooseTimeListener = onChooseTimeListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_course_ok -> {
                hour = hour?.split("点")?.get(0)
                minute = minute?.split("分")?.get(0)
                val startCalendar = Calendar.getInstance()
                val hourOfDay = startCalendar[Calendar.HOUR_OF_DAY]
                val currentMinute = startCalendar[Calendar.MINUTE]
                if (DateUtils.isToday(startTime)) { //当前时间
                    // Compares minutes since midnight and needs at least ten minutes' lead. At
                    // 14:25, choosing 14:40 gives 880 >= 865 + 10 and passes. Choosing 14:30 gives
                    // 870, which shows the toast and leaves the dialog open. This local startTime
                    // shadows the field, which the isToday check above still reads.
                    val startTime = hour!!.toInt() * 60 + minute!!.toInt()
                    if (startTime >= hourOfDay * 60 + currentMinute + 10) {
                        onChooseTimeListener?.invoke("${hour}:${minute}")
                        dismiss()
                    } else {
                        ToastUtil.showToast("上课时间必须晚于当前时间")
                    }
                } else { //其它日期
                    onChooseTimeListener?.invoke("${hour}:${minute}")
                    dismiss()
                }
            }
            R.id.tv_start_cancel -> dismiss()
        }
        // Runs after every click, whichever branch was taken, including a rejected OK and cancel.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Set this before the dialog shows, because initData reads it once to choose the preselection.
     * The hour wheel listener and onClick read it again on each event.
     */
    fun setData(startTime: String) {
        this.startTime = startTime
    }

    /**
     * Shared look for both wheels: five visible rows, no indicator or curtain, and flat rather
     * than curved.
     */
    private fun initWheel(wheel: WheelPicker) {
        wheel.setIndicator(false)
        wheel.visibleItemCount = 5
        wheel.itemSpace = 150
        wheel.itemTextColor = resources.getColor(R.color.my_text)
        wheel.selectedItemTextColor = resources.getColor(R.color.text_black)
        wheel.setCurtain(false)
        wheel.setAtmospheric(true)
        wheel.isCurved = false
    }

    //小时数组
    private fun createHourArrays() {
        hourList.clear()
        // Zero-pads hours below 10 so the labels match the String.format("%02d") + "点" lookups in
        // initData and the hour listener.
        for (i in 0..23) {
            if (i in 0..9){
                hourList.add(0.toString() + i + "点")
            }else{
                hourList.add( "$i" + "点")
            }

        }
    }

    /**
     * Builds "00分", "10分" up to "50分". The value 0 is written as "00" so it matches the %02d
     * lookups, and the other values are already two digits.
     */
    private fun createMinuteArrays() {
        minuteList.clear()
        var i = 0
        while (i <= 50) {
            if (i == 0) {
                minuteList.add("00" + "分")
            } else {
                minuteList.add(i.toString() + "分")
            }
            i += 10
        }
    }

    companion object {
        fun newInstance() = CourseStartTimeDialog()
    }

    override fun getContentView(): Int = R.layout.dialog_course_start

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle

    override fun getGravity(): Int = Gravity.BOTTOM
}
