/*
 * A bottom dialog that runs one screen recording of at most five minutes. Tapping the record image
 * toggles its activated state: activation starts a one-second CountDownTimer and calls onStart,
 * and deactivation calls onStop with the elapsed seconds. Each tick writes the elapsed seconds
 * into the time label's tag, and the stop tap reads that tag to require at least 10 seconds.
 * cancelTimer clears the timer and resets the label and tag; it runs at initData, before each
 * start, on stop and on dismiss.
 */
package com.bellevik.live.modules.main.live.audience.dialog.recordlive

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.invisible
import com.bellevik.live.touchEvent
import com.bellevik.live.utils.ToastUtil
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

class RecordLiveDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): RecordLiveDialog {
            val dialog = RecordLiveDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    // 最大录屏时长 5分钟=60*5*1000
    private val maxTime = 5 * 60 * 1000L
    private var mCountDownTimer: CountDownTimer? = null

    var mListener: Listener? = null

    override fun initView(view: View) {
        setCanceledOnTouchOutside(false)
        // Back-key down events are consumed here, and outside touches are disabled above, so the
        // close button and dismiss() are the ways out.
        dialog?.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN
        }
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_record).setOnClickListener {
            // The activated state marks a recording in progress.
            if (it.isActivated) {
                // 判断视频长度
                val time = requireView().findViewById<TextView>(R.id.tv_time).tag?.toString()?.toLong() ?: 0L
                // For example, a tag of 9 shows the toast and the recording keeps going.
                if (time >= 10) {
                    it.touchEvent("click_replay_endscreencap_btn")
                    it.isActivated = false
                    mListener?.onStop(time)
                    cancelTimer()
                } else {
                    ToastUtil.showToast("至少录制10秒视频")
                }
            } else {
                it.touchEvent("click_replay_startscreencap_btn")
                it.isActivated = true
                start()
                mListener?.onStart()
            }
        }
    }

    override fun initData(view: View) {
        cancelTimer()
        invisible(requireView().findViewById<TextView>(R.id.tv_screenshot))
    }

    fun start() {
        // Cancelling first keeps a second timer from ticking alongside an earlier one.
        cancelTimer()
        mCountDownTimer = object : CountDownTimer(maxTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 毫秒 向上取整
                val count = (maxTime - millisUntilFinished) / 1000 + 1
                requireView().findViewById<TextView>(R.id.tv_time).text = "已录制 ${DateTimeUtil.formatSeconds(count)}"
                requireView().findViewById<TextView>(R.id.tv_time).tag = count
            }

            // After the full 300 s, this resets the record image and reports maxTime / 1000 = 300
            // seconds.
            override fun onFinish() {
                requireView().findViewById<ImageView>(R.id.iv_record).isActivated = false
                mListener?.onStop(maxTime / 1000)
            }
        }.also {
            it.start()
        }
    }

    private fun cancelTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null

        // Storing Int 0 here and Long in onTick both work, because the reader parses toString().
        requireView().findViewById<TextView>(R.id.tv_time).tag = 0
        requireView().findViewById<TextView>(R.id.tv_time).text = "点击开始录制5分钟视频"
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getContentView(): Int {
        return R.layout.dialog_live_record
    }

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountSheetDialogStyle
    }

    override fun dismiss() {
        // The listener hears onDismiss before cancelTimer, which still needs the view.
        mListener?.onDismiss()
        cancelTimer()
        super.dismiss()
    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    interface Listener {
        /** 开始录制 */
        fun onStart() {}

        /** 结束录制 second:秒数 */
        fun onStop(second: Long) {}

        /** 弹窗关闭 */
        fun onDismiss() {}
    }
}
