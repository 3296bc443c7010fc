/*
 * Shows a bottom-sheet dialog with two wheels, one for the hour and one for a ten-minute slot, and
 * passes the chosen time to the listener as "HH:mm". The base-class hooks build hourList and
 * minuteList, bind them to the wheels and, when startTime falls on today, preselect a slot based
 * on the current clock. The wheel listeners keep hour and minute in step with the selection.
 * Confirming strips the 点/分 suffixes and, for today, refuses a time less than ten minutes from
 * now. startTime is read in initData, so setData belongs before the dialog is shown.
 */
package com.bellevik.live.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ToastUtil
import java.util.Calendar

class CourseStartTimeDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Receives the confirmed time, such as "09:40", where the hour keeps its leading zero.
     */
    private var onChooseTimeListener: ((String) -> Unit)? = null

    /**
     * Date string passed to DateUtils.isToday, which decides whether the wheels are limited by the
     * current time; an empty value counts as today only if DateUtils says so.
     */
    private var startTime: String = ""

    private var hourList: ArrayList<String> = ArrayList()
    private var minuteList: ArrayList<String> = ArrayList()
    /**
     * Hold wheel labels such as "14点" and "40分" until confirmation, when onClick replaces them
     * with bare digits such as "14" and "40".
     */
    private var hour: String? = null
    private var minute: String? = null

    fun setOnChooseTimeListener(onChooseTimeListener: (String) -> Unit) {
        this.onChooseTimeListener = onChooseTimeListener
    }

    companion object {
        fun newInstance(): CourseStartTimeDialog {
            return CourseStartTimeDialog()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_course_start
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun initView(view: View) {

    }

    override fun initData(view: View) {
        initWheel(requireView().findViewById(R.id.wheel_hour))
        initWheel(requireView().findViewById(R.id.wheel_minute))

        //创建小时数据
        createHourArrays()
        //创建分钟数据
        createMinuteArrays()

        requireView().findViewById<WheelPicker>(R.id.wheel_hour).data = hourList

        requireView().findViewById<WheelPicker>(R.id.wheel_minute).data = minuteList

        // Defaults used when startTime is not today or no label matches; they keep the
        // force-unwraps in onClick from failing.
        hour = hourList[0]
        minute = minuteList[0]

        // Captured once here, these values are also used later by the hour listener, so that
        // listener compares against the time the dialog opened, not the time of scrolling.
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)

        if (DateUtils.isToday(startTime)) {
            for (j in hourList.indices) {
                if (String.format("%02d", currentHour) + "点" == hourList[j]) {
                    // Past minute 40 the minute wheel has no later slot this hour, so the next
                    // hour is chosen. For example, 14:55 selects 15点.
                    if (currentMinute in 0..40) {
                        hour = hourList[j]
                        requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(j, false)
                    } else {
                        hour = hourList[minOf(j + 1, hourList.size - 1)]
                        requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(minOf(j + 1, hourList.size - 1), false)
                    }
                    break
                }
            }

            // Picks the next ten-minute slot at least ten minutes away, wrapping past 60.
            // Examples: 14:30 gives (30+10)%60 = 40; 14:50 gives 0, matching the hour step to 15;
            // 14:23 gives 20+20 = 40; 14:45 gives 40+20-60 = 0; 14:57 gives 50+20-60 = 10.
            for (k in minuteList.indices) {
                if (currentMinute % 10 == 0) {
                    if (String.format("%02d", (currentMinute / 10 * 10 + 10) % 60) + "分" == minuteList[k]) {
                        minute = minuteList[k]
                        requireView().findViewById<WheelPicker>(R.id.wheel_minute).setSelectedItemPosition(k, false)
                        break
                    }
                } else {
                    if ((((currentMinute / 10 * 10 + 20) - 60) >= 0)) {
                        if (String.format("%02d", (currentMinute / 10 * 10 + 20) - 60) + "分" == minuteList[k]) {
                            minute = minuteList[k]
                            requireView().findViewById<WheelPicker>(R.id.wheel_minute).setSelectedItemPosition(k, false)
                            break
                        }
                    } else{
                        if (String.format("%02d", (currentMinute / 10 * 10 + 20)) + "分" == minuteList[k]) {
                            minute = minuteList[k]
                            requireView().findViewById<WheelPicker>(R.id.wheel_minute).setSelectedItemPosition(k, false)
                            break
                        }
                    }

                }
            }
        }

        requireView().findViewById<WheelPicker>(R.id.wheel_hour).setOnWheelChangeListener(object :WheelPicker.OnWheelChangeListener{
            override fun onWheelScrolled(scrolled: Int) {

            }

            override fun onWheelScrollStateChanged(state: Int) {

            }

            // On today's date, an hour at or before the current hour snaps back to the same hour
            // the initial selection would use. For example, at 14:55, picking 13点 or 14点 returns
            // the wheel to 15点. Later hours are stored as chosen.
            override fun onWheelSelected(position: Int) {
                if(DateUtils.isToday(startTime)){
                    if(hourList[position].split("点")[0].toInt() <= currentHour){
                        for (j in hourList.indices) {
                            if (String.format("%02d", currentHour) + "点" == hourList[j]) {
                                if (currentMinute in 0..40) {
                                    hour = hourList[j]
                                    requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(j, false)
                                } else {
                                    hour = hourList[minOf(j + 1, hourList.size - 1)]
                                    requireView().findViewById<WheelPicker>(R.id.wheel_hour).setSelectedItemPosition(minOf(j + 1, hourList.size - 1), false)
                                }
                                break
                            }
                        }
                    }else{
                        hour = hourList[position]
                    }
                }else{
                    hour = hourList[position]
                }
            }
        })

        requireView().findViewById<WheelPicker>(R.id.wheel_minute).setOnWheelChangeListener(object :WheelPicker.OnWheelChangeListener{
            override fun onWheelScrolled(scrolled: Int) {

            }

            override fun onWheelScrollStateChanged(state: Int) {

            }

            // Minutes are not limited here; an early minute within the current hour is caught only
            // by the check on confirm.
            override fun onWheelSelected(position: Int) {
                minute = minuteList[position]
            }
        })
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_course_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_start_cancel-> {
                dismiss()
            }
            R.id.tv_course_ok ->{

                // Cuts the unit suffix so the values can be parsed. A second tap after a refused
                // check splits the already bare digits again, which leaves them unchanged.
                hour = hour?.split("点")?.get(0)
                minute = minute?.split("分")?.get(0)

                val calendar = Calendar.getInstance()
                val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                val currentMinute = calendar.get(Calendar.MINUTE)

                if (DateUtils.isToday(startTime)) {
                    // Compares minutes since midnight. At 14:35, 14:40 gives 880 against 885 and
                    // is refused with a toast, while 14:50 gives 890 and is accepted.
                    if (hour!!.toInt() * 60 + minute!!.toInt() >= currentHour *60 + currentMinute +10) {
                        onChooseTimeListener?.invoke(hour + ":" + minute)
                        dismiss()
                    } else {
                        ToastUtil.showToast("上课时间必须晚于当前时间")
                    }
                } else {
                    onChooseTimeListener?.invoke(hour + ":" + minute)
                    dismiss()
                }
            }
        }
    }

    /**
     * Sets the date that the today checks in initData, the hour listener and onClick compare
     * against.
     */
    fun setData(startTime: String){
        this.startTime = startTime
    }

    /**
     * Applies the shared look to both wheels: five visible items, no indicator or curtain, a flat
     * wheel with fading outer items, and distinct colours for normal and selected text.
     */
    private fun initWheel(wheel: WheelPicker) {
        //设置是否显示选中框
        wheel.setIndicator(false);
//设置一屏显示个数
        wheel.visibleItemCount = 5;

//设置item间距
        wheel.itemSpace = 150;

//设置item字体颜色
        wheel.itemTextColor = resources.getColor(R.color.my_text)
//设置选中项字体颜色
        wheel.selectedItemTextColor = resources.getColor(R.color.text_black)

//设置是否显示幕布
        wheel.setCurtain(false)

//设置是否显示空气感效果
        wheel.setAtmospheric(true);
        wheel.setCurved(false);
    }

    /**
     * 创建小时数据
     */
    private fun createHourArrays() {
        // Clearing first keeps repeated initData calls from duplicating entries. This gives 24
        // labels, "00点" to "23点", whose list position equals the hour.
        hourList.clear()
        for(i in 0 .. 23){
            if(i in 0 .. 9){
                hourList.add("0${i}点")
            }else{
                hourList.add("${i}点")
            }
        }
    }

    /**
     * 创建分钟数据
     */
    private fun createMinuteArrays() {
        minuteList.clear()
        // Gives six labels, "00分" to "50分", so the minute wheel offers only multiples of ten.
        for(i in 0 .. 50 step 10){
            if(i == 0){
                minuteList.add("00分")
            }else{
                minuteList.add("${i}分")
            }

        }
    }
}
