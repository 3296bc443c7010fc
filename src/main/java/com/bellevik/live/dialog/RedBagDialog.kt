/*
 * Runs a two-step red envelope dialog in which isOpenRedBag records which step the shared click
 * area is on. The first tap swaps in the opened-envelope image, shows the amount label and records
 * a receive event. The second tap notifies the listener, dismisses and records an open event. The
 * close icon dismisses without notifying anyone. initData starts an endless pulsing animation on
 * the finger hint. The listener is set through setOnGetRedPacketListener rather than the
 * constructor, so it has to be set before the second tap to be notified.
 */
package com.bellevik.live.dialog

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.florent37.viewanimator.ViewAnimator
import com.bellevik.live.visible
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.NumberUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 开启红包dialog
 */
class RedBagDialog(private val amount: String = "") : BaseDialogFragment() {


    /**
     * Starts true for the first tap and becomes false after it; nothing shown sets it back.
     */
    private var isOpenRedBag = true



    override fun getContentView() = R.layout.dialog_red_bag



    override fun getGravity() = Gravity.CENTER

    override fun dismissOnRestore() = true


    override fun initView(view: View) {


    }

    override fun initListener(view: View) {
        setCanceledOnTouchOutside(false)
        requireView().findViewById<View>(R.id.view_click).setOnClickListener {
            if (isOpenRedBag) {
                requireView().findViewById<ImageView>(R.id.iv_red_bag).setBackgroundResource(R.drawable.icon_red_bag_2)
                val tvRedBagAmount = requireView().findViewById<TextView>(R.id.tv_red_bag_amount)
                tvRedBagAmount.visible()
                // With an empty amount the label is still made visible, but it keeps the layout's
                // own text.
                if (!TextUtils.isEmpty(amount)) {
                    val amountValue = amount.toDoubleOrNull()!!
                    // The formatted string is parsed back and divided by 100, so the amount is
                    // treated as hundredths: if formatting yields "250.00", the label reads
                    // "2.5元红包".
                    tvRedBagAmount.text =
                        (NumberUtils.formatNumber(amountValue, 2, false).toDouble() / 100).toString() + "元红包"
                }
                isOpenRedBag = false

                SensorsUtil.touchClickEvent("click_homePage_Earngold_btn_Receiveredenvelope_btn")

            } else {
                // A null listener still leads to dismissal, just without the callback.
                listener?.onGetRedPacketListener()
                dismiss()

                SensorsUtil.touchClickEvent("click_homePage_Earngold_Breakredenvelope_btn")
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<ImageView>(R.id.iv_red_bag_close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData(view: View) {

        // waitForHeight holds the start until the view has been measured; the finger then scales
        // between 1 and 0.9 every 300 ms, reversing each time, for as long as the dialog lives.
        ViewAnimator
            .animate(requireView().findViewById<ImageView>(R.id.iv_red_finger))
            .waitForHeight()
            .scale(1f, 0.9f)
            .repeatCount(ValueAnimator.INFINITE)
            .duration(300)
            .repeatMode(ValueAnimator.REVERSE)
            .start()
    }



    private var listener: IGetRedPacket? = null


    interface IGetRedPacket {
        fun onGetRedPacketListener()
    }


    fun setOnGetRedPacketListener(listener: IGetRedPacket?) {
        this.listener = listener
    }

    companion object {
        fun newInstance(amount: String) =
            RedBagDialog(amount)
    }


}
