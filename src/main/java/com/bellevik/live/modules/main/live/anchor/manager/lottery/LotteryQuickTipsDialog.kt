/*
 * Shows a centered guide for quick lottery with the remaining free draw count and a scrollable
 * detail text. Both come from the config model that newInstance stores in the arguments. Confirm
 * runs confirmListener and then closes the dialog, while tapping the root closes it without
 * running the callback.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogAnchorLotteryQuickTipsBinding
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryQuickDefaultConfModel

/**
 * 快捷抽奖 引导页
 */
class LotteryQuickTipsDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAnchorLotteryQuickTipsBinding>() {

    private var model: LotteryQuickDefaultConfModel? = null

    override fun getGravity(): Int = Gravity.CENTER
    var confirmListener: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorLotteryQuickTipsBinding =
        DialogAnchorLotteryQuickTipsBinding.inflate(inflater)

    override fun initData() {
        // With no model in the arguments, both texts keep whatever the layout defines.
        this.model = arguments?.getParcelable<LotteryQuickDefaultConfModel>("model")
        this.model?.let {
            viewBinding.tvSurplusTips.text = "您的免费抽奖次数还剩${it.todayResidueLotteryNumber}次"
            viewBinding.tvDetailTips.text = it.dialog
            // Lets the detail text scroll inside its TextView when it is longer than the view.
            viewBinding.tvDetailTips.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    override fun initListener() {
        viewBinding.root.setOnClickListener {
            dismiss()
        }
        viewBinding.tvConfirm.setOnClickListener {
            // The callback runs before dismiss, and with no listener set the button just closes
            // the dialog.
            confirmListener?.invoke()
            dismiss()
        }
    }

    companion object {
        /**
         * Use this factory rather than the constructor, so that the model lands in the arguments
         * that initData reads.
         */
        fun newInstance(model: LotteryQuickDefaultConfModel): LotteryQuickTipsDialog {
            val dialog = LotteryQuickTipsDialog()
            val arguments = Bundle()
            arguments.putParcelable("model", model)
            dialog.arguments = arguments
            return dialog
        }
    }
}
