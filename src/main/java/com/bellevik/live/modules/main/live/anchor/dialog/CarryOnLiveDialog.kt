/*
 * Asks whether to continue a live session. The host passes the roomId with setData and a listener
 * with setOnCarrylLiveListener. Confirm hands that roomId to the listener and closes, cancel only
 * closes, and tapping outside does nothing.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.View
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 是否延续直播提示弹框
 */
class CarryOnLiveDialog : BaseDialogFragment(), View.OnClickListener {

    private var roomId: String? = null
    /**
     * Optional; with no listener set, confirm still dismisses as long as a roomId exists.
     */
    private var onCarrylLiveListener: ICarryOnLiveListener? = null

    override fun getDialogStyle(): Int {
        return R.style.SheetDialogStyle
    }

    override fun getContentView(): Int {
        return R.layout.dialog_carry_on_live
    }

    companion object {
        fun newInstance(): CarryOnLiveDialog {
            return CarryOnLiveDialog()
        }
    }

    fun setOnCarrylLiveListener(onCarrylLiveListener: ICarryOnLiveListener) {
        this.onCarrylLiveListener = onCarrylLiveListener
    }

    fun setData(roomId: String) {
        this.roomId = roomId
    }

    override fun initView(view: View) {
        // 点击空白处时，禁止dismiss掉dialog
        setCanceledOnTouchOutside(false);
    }

    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_confirm_button).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel_button -> {
                this.dismiss()
            }
            R.id.tv_confirm_button -> {
                // With no roomId set, confirm neither notifies nor dismisses, so the dialog stays
                // open.
                roomId?.let {
                    this.onCarrylLiveListener?.carryOnLiveListener(it)
                    this.dismiss()
                }

            }
        }
        // Every click that reaches this handler is tracked, including clicks that match neither
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Callback for the confirm button; it receives the roomId given to setData.
     */
    interface ICarryOnLiveListener {
        fun carryOnLiveListener(roomId: String)
    }

}
