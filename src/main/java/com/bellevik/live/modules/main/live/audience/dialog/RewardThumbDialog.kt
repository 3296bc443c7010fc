/*
 * A centered dialog that forwards taps on its pay button to a callback set by the caller, and
 * closes when its container is tapped.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.widget.RoundTextView

class RewardThumbDialog: BaseDialogFragment() {

    companion object {
        fun newInstance(): RewardThumbDialog {
            return RewardThumbDialog()
        }
    }

    /**
     * This stays null until setPayListener is called, so a pay tap before then does nothing.
     */
    private var onPayListener: (() -> Unit)? = null

    fun setPayListener(onPayListener: () -> Unit) {
        this.onPayListener = onPayListener
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getContentView(): Int {
        return R.layout.dialog_reward_thumb
    }

    override fun initView(view: View) {}

    override fun initListener(view: View) {
        // Invoking the pay callback does not dismiss the dialog; the caller decides whether it
        // closes.
        requireView().findViewById<RoundTextView>(R.id.rtv_pay).setOnClickListener {
            onPayListener?.invoke()
        }
        requireView().findViewById<ConstraintLayout>(R.id.lay_container).setOnClickListener {
            dismiss()
        }
    }

    override fun initData(view: View) {

    }
}
