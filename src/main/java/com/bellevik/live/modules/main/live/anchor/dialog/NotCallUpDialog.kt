/*
 * Shows a bottom-anchored informational dialog with no data or callbacks. Its only behaviour is
 * closing itself when the close icon is tapped, using the same no-dim bottom-sheet style as the
 * host's other dialogs.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogNotCallUpBinding

class NotCallUpDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogNotCallUpBinding>() {

    private val dialogStyle: Int = R.style.NoDimAmountBottomSheetDialogStyle
    private val gravity: Int = Gravity.BOTTOM

    override fun getDialogStyle(): Int {
        return dialogStyle
    }

    override fun getGravity(): Int {
        return gravity
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogNotCallUpBinding {
        return DialogNotCallUpBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Only the close icon gets a listener here, so any other views in the layout do nothing when
     * tapped.
     */
    override fun initListener() {
        super.initListener()
        viewBinding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
        }

    }

}
