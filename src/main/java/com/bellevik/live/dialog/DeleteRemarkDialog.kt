/*
 * Presents a bottom sheet that asks whether to delete a private-message remark. The caller stores
 * the row position and remark id with setData and registers a callback with
 * setOnDeleteRemarkListener. Tapping delete passes both values to that callback. Any click, delete
 * or cancel, then dismisses the sheet and is reported to the tracker.
 */
package com.bellevik.live.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 删除私信备注
 */
class DeleteRemarkDialog : BaseDialogFragment(), View.OnClickListener {
    override fun getDialogStyle() = R.style.BottomSheetDialogStyle
    override fun getGravity() = Gravity.BOTTOM
    override fun getContentView() = R.layout.dialog_delete_remark

    private var position: Int? = null
    private var remarkId: String? = null
    private var onDeleteRemarkListener: ((Int, String) -> Unit)? = null

    override fun initView(view: View) {
    }

    override fun initData(view: View) {
    }

    fun setData(position: Int, remarkId: String) {
        this.position = position
        this.remarkId = remarkId
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_delete_remark).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel_remark).setOnClickListener(this)
    }

    fun setOnDeleteRemarkListener(onDeleteRemarkListener: (Int, String) -> Unit) {
        this.onDeleteRemarkListener = onDeleteRemarkListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_delete_remark -> {
                onDeleteRemarkListener?.run {
                    // position and remarkId come from setData, so setData has to run before a
                    // delete tap.
                    invoke(position!!, remarkId!!)
                }
            }
        }
        // dismiss() sits outside the when block, so cancel needs no branch of its own and any
        // click closes the sheet.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        fun newInstance(): DeleteRemarkDialog = DeleteRemarkDialog()
    }
}
