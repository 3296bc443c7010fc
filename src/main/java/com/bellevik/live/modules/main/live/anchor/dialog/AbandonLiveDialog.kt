/*
 * A confirm-only dialog: its one wired button closes it, and every click it handles is then
 * reported to the analytics helper.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.View
import android.widget.TextView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AbandonLiveDialog : BaseDialogFragment(), View.OnClickListener {
    override fun getDialogStyle(): Int {
        return R.style.SheetDialogStyle
    }


    override fun getContentView(): Int {
        return R.layout.dialog_abandon_live
    }

    override fun initView(view: View) {
        // Touches outside the dialog do not close it, so the confirm button is the visible way
        // out.
        isCanceledOnTouchOutside = false
    }

    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        // requireView() throws if the content view does not exist yet, so this must run after the
        // view is created.
        requireView().findViewById<TextView>(R.id.tv_confirm_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm_button -> dismiss()
        }
        // Tracking runs for every click, even for ids that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        fun newInstance(): AbandonLiveDialog {
            return AbandonLiveDialog()
        }
    }


}
