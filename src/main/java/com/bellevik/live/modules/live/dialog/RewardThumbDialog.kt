/*
 * Shows a centered pay prompt. Its pay button runs the callback given to setPayListener, and a tap
 * on the lay_container view dismisses the dialog.
 */
package com.bellevik.live.modules.live.dialog

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.widget.RoundTextView

class RewardThumbDialog : BaseDialogFragment() {
    private var onPayListener: (() -> Unit)? = null

    override fun getContentView() = R.layout.dialog_reward_thumb

    override fun getGravity() = Gravity.CENTER


    override fun initView(view: View) {

    }

    override fun initData(view: View) {
    }

    fun setPayListener(onPayListener: () -> Unit) {
        this.onPayListener = onPayListener
    }

    override fun initListener(view: View) {
        // Paying does not dismiss the dialog, and nothing happens if no listener was set.
        requireView().findViewById<RoundTextView>(R.id.rtv_pay).setOnClickListener {
            onPayListener?.invoke()
        }
        requireView().findViewById<ConstraintLayout>(R.id.lay_container).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance() = RewardThumbDialog()
    }
}
