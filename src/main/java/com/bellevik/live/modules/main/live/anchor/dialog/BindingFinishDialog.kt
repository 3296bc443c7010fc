/*
 * A centered dialog saying that an auction for a product has ended, with the winner's nickname and
 * price. newInstance stores the IMBinding in arguments under "binding", and initData reads it
 * back. A missing product or winner leaves those text views untouched. The confirm button closes
 * the dialog.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater

import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogAnchorBindingFinishBinding
import com.bellevik.live.modules.main.live.common.model.msg.IMBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.text.DecimalFormat

class BindingFinishDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAnchorBindingFinishBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorBindingFinishBinding {
        return DialogAnchorBindingFinishBinding.inflate(inflater)
    }

    override fun initData() {
        // Returns null if the arguments or the key are absent, and both blocks below are then
        // skipped.
        val dataBinding = arguments?.getParcelable<IMBinding>("binding")
        model = dataBinding
        dataBinding?.product?.run {
            viewBinding.tvInfo.text = "商品【${name}】拍卖完成"
        }
        dataBinding?.winUser?.run {
            viewBinding.tvName.text = "拍得者：${nickName}"
            // biddingPrice is divided by 100 and shown with two decimals and at least one integer
            // digit. For example, 12345 becomes "123.45" and 5 becomes "0.05".
            val price = DecimalFormat("#0.00").format(biddingPrice / 100f).toString()
            // Only the price part of the line is colored, through the HTML font tag.
            viewBinding.tvPrice.text = Html.fromHtml("价格：<font color='#FF5A5A'>¥$price</font>")
        }
    }

    override fun initListener() {
        viewBinding.tvConfirm.setOnClickListener {
            // The click is tracked after the dialog is dismissed.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object {
        /**
         * Only instances made here carry the "binding" argument that initData needs.
         */
        fun newInstance(model: IMBinding): BindingFinishDialog =
            BindingFinishDialog().apply {
                arguments = Bundle().apply { putParcelable("binding", model) }
            }
    }

    private var model: IMBinding? = null

    override fun getGravity() = Gravity.CENTER
}
