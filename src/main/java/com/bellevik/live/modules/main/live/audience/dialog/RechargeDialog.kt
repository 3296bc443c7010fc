/*
 * Shows a bottom-sheet recharge dialog that lists purchasable combos in a two-column grid and
 * starts a payment for the chosen one. The host calls setData before the dialog is shown, passing
 * the room model, a sales fee and an optional title. initData then asks the presenter for combos,
 * which arrive in onCombosSuccess and fill the adapter. The shared selected field drives both the
 * highlighted grid cell and the pay button text. Tapping pay sends the room parameters as JSON
 * with an order request, and onPayOrderSuccess runs the order's toPay and invokes
 * onPaySuccessListener when payment succeeds.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogRechargeBinding
import com.bellevik.live.databinding.ItemComboBinding
import com.bellevik.live.gone
import com.bellevik.live.invisible
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.modules.main.live.audience.model.ComboModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.CurrencyGiftPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.CurrencyGiftView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.visible
import com.bellevik.live.wxapi.WXPayResult
import java.text.DecimalFormat

class RechargeDialog : BaseDialogFragmentV2<CurrencyGiftPresenter, DialogRechargeBinding>(), CurrencyGiftView {

    /**
     * Copied from the room model. A value of 1 makes loadAttributes dock the window to the bottom
     * end, with width set to the screen height; any other value gives a full-width bottom sheet.
     */
    private var screenOrientation = 0
    private var mAdapter: MyAdapter? = null
    /**
     * Multiplier from fee to coin count. It defaults to 10 when no model or exchange is given and
     * is used when preselecting a combo.
     */
    private var exchange = 10

    /**
     * Threshold for preselection. With exchange 10 and salesFee 50, a combo with original fee 5.00
     * gives 50 and is skipped, while one with 6.00 gives 60 and is selected.
     */
    private var salesFee: Long = 0
    private var title: String? = null

    // 默认选中的
    var selected: ComboModel? = null

    /**
     * Invoked only from the pay-success callback.
     */
    var onPaySuccessListener: (() -> Unit)? = null

    private var mLiveAudienceModel: LiveAudienceModel? = null

    companion object {
        fun newInstance(): RechargeDialog {
            val args = Bundle()
            val fragment = RechargeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogRechargeBinding {
        return DialogRechargeBinding.inflate(inflater)
    }

    /**
     * Must run before the dialog is shown, because loadAttributes reads screenOrientation. A null
     * model keeps the earlier model, orientation and exchange, but title and salesFee are always
     * overwritten.
     */
    fun setData(model: LiveAudienceModel?, salesFee: Long = 0, title: String? = null) {
        this.title = title
        this.salesFee = salesFee
        if (model != null) {
            this.mLiveAudienceModel = model
            this.screenOrientation = model.currentScreenMode
            exchange = model.currencyGiftModel?.exchange ?: 10
        }
    }

    /**
     * The edited params are reassigned through also so that the window applies them.
     */
    override fun loadAttributes() {
        dialog?.window?.run {
            attributes?.apply {
                if (screenOrientation == 1) {
                    width = UIUtils.getScreenHeight()
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM or Gravity.END
                } else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }
            }?.also {
                attributes = it
            }
        }
    }

    override fun initPresenter(): CurrencyGiftPresenter = CurrencyGiftPresenter(this)

    override fun initView() {
        viewBinding.recycleView.layoutManager = GridLayoutManager(context, 2)
        viewBinding.recycleView.isFocusableInTouchMode = false
        viewBinding.recycleView.requestFocus()
        viewBinding.recycleView.isFocusable = false
        // apply stores this same adapter instance in mAdapter, so onCombosSuccess can feed it.
        viewBinding.recycleView.adapter = MyAdapter().apply {
            mAdapter = this
        }
    }

    /**
     * The title replaces the layout's text only when it is non-empty.
     */
    override fun initData() {
        presenter?.getComboP2()   // 获取充值套餐数据
        if (!TextUtils.isEmpty(title)) {
            viewBinding.tvTitle.text = title
        }
    }

    override fun initListener() {
        viewBinding.ivBack.setOnClickListener {
            dismiss()
        }

        // 付费
        viewBinding.tvPay.setOnClickListener {
            // 开始请求支付
            mLiveAudienceModel?.apply {
                // screenMode is the room's own mode only in full-screen client config, otherwise
                // 2. rePlay is 1 when the room is not live. If roomModel or room is null, only
                // roomId is sent.
                val clientConfig =  this.clientConfig
                val extParams = HashMap<String, Any>()
                extParams["roomId"] = roomCreator
                roomModel?.room?.let {
                    extParams["screenMode"] = if (clientConfig.isFullScreen) it.screenMode else 2
                    extParams["rePlay"] = if (!it.isLiveIng) 1 else 0
                }
                // No order is requested while nothing is selected, for example when no combo
                // exceeded salesFee and the user has not tapped one.
                selected?.apply {
                    presenter?.getPayOrder(this.productId, Gson().toJson(extParams))
                }
            }
        }
    }

    // 改变充值按钮上的内容
    fun changeButton() {
        selected?.apply {
            // When the fees differ, the original price is appended to the button text with a
            // strikethrough at 12sp. For product 6.00 and original 8.00, the appended "8.00元" is
            // struck.
            val hasTips = realOriginalFee != realProductFee
            var payText = "立即充值："+ DecimalFormat("#0.00").format(realProductFee) +"元"
            if (hasTips) {
                // 有原价原金额
                val start = payText.length
                payText += DecimalFormat("#0.00").format(realOriginalFee) + "元"
                val spanString = SpannableStringBuilder(payText)
                // 给追加的原价部分添加删除线和字号
                spanString.setSpan(StrikethroughSpan(), start, payText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanString.setSpan(AbsoluteSizeSpan(12, true), start, payText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewBinding.tvPay.text = spanString
            } else {
                viewBinding.tvPay.text = payText
            }
        }
    }

    /**
     * A null order does nothing.
     */
    override fun onPayOrderSuccess(model: OrderPayModel?) {
        model?.toPay(object : WXPayResult.WXPayListener {
            override fun paySuccess() {
                ToastUtil.showToast("充值成功，可以打赏老师了哦")
                onPaySuccessListener?.invoke()
            }

            override fun payFailed() {

            }
        })
    }

    /**
     * A null list leaves the adapter contents unchanged.
     */
    override fun onCombosSuccess(comboModels: ArrayList<ComboModel>?) {
        comboModels?.apply {
            mAdapter?.replaceAll(this)
        }

    }

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle

    inner class MyAdapter : RecyclerView.Adapter<MyAdapter.MyViewHolder>() {

        private val dataList = ArrayList<ComboModel>()
        fun replaceAll(list: List<ComboModel>) {
            dataList.clear()
            dataList.addAll(list)

            for (model in list) {
                // Picks the first combo in list order whose truncated coin value exceeds salesFee.
                // If none matches, selected keeps its previous value, which may be null.
                if ((model.realOriginalFee * exchange).toInt() > salesFee) {
                    selected = model
                    break
                }
            }
            // Notifies before changeButton, so the highlight and the button both reflect the new
            // selection.
            notifyDataSetChanged()
            changeButton()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
                MyViewHolder(ItemComboBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.setData(dataList[position])
        }

        inner class MyViewHolder(val mBinding: ItemComboBinding) : RecyclerView.ViewHolder(mBinding.root) {

            var model: ComboModel? = null

            /**
             * The highlight comes from equality with the shared selected. The coin count reads
             * exchange fresh from the model, defaulting to 10, and truncates it; an original fee
             * of 6.00 shows 60.
             */
            fun setData(data: ComboModel) {
                this.model = data
                model?.apply {
                    mBinding.root.isSelected = selected == data
                    val ex = mLiveAudienceModel?.currencyGiftModel?.exchange ?: 10
                    val hasTips = realOriginalFee != realProductFee
                    mBinding.tvCombo.text = "${DecimalFormat("#0.00").format(realProductFee)}元(${(realOriginalFee * ex).toInt()}松果)"
                    if (hasTips) {
                        mBinding.tvOriginPrice.visible()
                        mBinding.tvOriginPrice.text = "原价："+ DecimalFormat("#0.00").format(realOriginalFee) +"元"
                        mBinding.tvOriginPrice.paintFlags = mBinding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        mBinding.tvOriginPrice.gone()
                    }

                    // The discount tip appears only when its text is non-empty and the extra count
                    // is positive.
                    if (!TextUtils.isEmpty(additionalPineConeText) && additionalPineCone > 0) {
                        mBinding.tvDiscountTips.visible()
                        mBinding.tvDiscountTips.text = additionalPineConeText
                    } else {
                        mBinding.tvDiscountTips.invisible()
                    }
                }
            }

            init {
                // A tap sets the shared selection and rebinds every cell so only the tapped one
                // stays highlighted, then refreshes the button. model is null until the holder is
                // first bound.
                mBinding.root.setOnClickListener {
                    selected = model
                    notifyDataSetChanged()
                    changeButton()
                }
            }
        }
    }
}
