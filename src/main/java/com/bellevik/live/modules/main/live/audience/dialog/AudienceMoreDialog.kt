/*
 * Shows a bottom sheet of audience room options, laid out and filled from a LiveAudienceModel
 * passed to setData. setData must be called before the dialog is shown. loadAttributes reads
 * screenOrientation and initData reads model only when the base class runs them. Without setData
 * the sheet uses the full-width layout and the buttons keep their layout defaults. Each option
 * button calls OnClickListener and then dismisses the sheet.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogAudienceMoreBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.visible
import com.bellevik.live.utils.UIUtils

class AudienceMoreDialog :
    BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAudienceMoreBinding>() {

    /**
     * Copied from model.currentScreenMode in setData. The value 1 selects the end-anchored layout
     * in loadAttributes, and any other value selects the full-width one.
     */
    private var screenOrientation = 0
    private var model: LiveAudienceModel? = null
    private var listener: OnClickListener? = null

    /**
     * 关闭弹框多了的监听事件
     */
    interface OnClickListener {
        fun clickCloseDanmu()
        fun clickClearScreen()
        fun clickCourseWare()
    }

    override fun getDialogStyle(): Int = R.style.NoDimAmountBottomSheetDialogStyle

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun loadAttributes() {
        dialog?.window?.run {
            val layoutParams = this.attributes ?: return
            // In mode 1 the width comes from UIUtils.getScreenHeight(), and the sheet is pinned to
            // the bottom-end corner instead of spanning the bottom edge.
            if (screenOrientation == 1) {
                layoutParams.width = UIUtils.getScreenHeight()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.BOTTOM
            }
            this.attributes = layoutParams
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogAudienceMoreBinding =
        DialogAudienceMoreBinding.inflate(inflater)

    fun setData(model: LiveAudienceModel, listener: OnClickListener) {
        this.model = model
        screenOrientation = model.currentScreenMode
        this.listener = listener
    }

    override fun initData() {
        model?.apply {
            // The label text is picked from clientConfig.isCloseDanmu, and the selected state on
            // the next lines mirrors the same flag.
            if (clientConfig.isCloseDanmu) {
                viewBinding.tvCloseDanmu.text = "开弹幕"
            } else {
                viewBinding.tvCloseDanmu.text = "关弹幕"
            }
            viewBinding.tvCloseDanmu.isSelected = clientConfig.isCloseDanmu
            viewBinding.tvClearScreen.isSelected = clientConfig.isClearScreen

            // TextUtils.isEmpty is true for null, so a null userRoomInfoModel or coursewareImg
            // hides the courseware button just as an empty string does.
            if (TextUtils.isEmpty(userRoomInfoModel?.coursewareImg)) {
                viewBinding.tvCourseWare.gone()
            } else {
                viewBinding.tvCourseWare.visible()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Each action calls the listener first and then dismisses. With no listener set, a tap
        // only closes the sheet.
        viewBinding.tvClearScreen.setOnClickListener {
            listener?.clickClearScreen()
            dismiss()
        }
        viewBinding.tvCloseDanmu.setOnClickListener {
            listener?.clickCloseDanmu()
            dismiss()
        }
        viewBinding.tvCourseWare.setOnClickListener {
            listener?.clickCourseWare()
            dismiss()
        }
    }
}
