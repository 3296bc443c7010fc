/*
 * Hosts the anchor's lottery panel in two modes chosen by bizType: an edit mode for configuring
 * and starting a lottery, and a running mode that shows the active lottery and offers an early
 * draw. initData reads the room and lecture ids from the arguments and asks the presenter for
 * settings. onLotteryConfigSuccess stores them, and initConfig builds the countdown and condition
 * option lists. The user's picks are checked in postLottery and sent through the presenter.
 * Success is reported to mLotteryListener, a coin shortfall leads to a WeChat payment, and the
 * host pushes the countdown through updateTime.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bellevik.live.R
import com.bellevik.live.app.App
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogAnchorLotteryBinding
import com.bellevik.live.gone
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryConfigModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryQuickDefaultConfModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LotteryView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.LotteryPresenter
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.visible
import com.bellevik.live.wxapi.WXPayResult

/**
 * 主播抽奖弹窗
 */
class AnchorLotteryDialog : BaseDialogFragmentV2<LotteryPresenter, DialogAnchorLotteryBinding>(), View.OnClickListener, LotteryView {


    /**
     * Assigned in initData from the arguments, or an empty string if missing; reading it before
     * initData throws UninitializedPropertyAccessException.
     */
    private lateinit var lecCode : String //课堂id
    private lateinit var roomId : String
    /**
     * Set by onLotteryConfigSuccess; if it is already non-null when initData runs, the settings
     * query is skipped.
     */
    private var configModel : LotteryConfigModel? = null
    /**
     * The prize picked in LotterySelectDialog; initConfig resets it to null, and postLottery
     * refuses to post while it is null.
     */
    private var productModel : LotteryConfigModel.ProductModel? = null

    /**
     * Labels built in order from countDownMinuteList, so delayWhich indexes both lists; -1 means
     * nothing picked yet.
     */
    private val delayArray = ArrayList<String>()
    private var delayWhich = -1
    /**
     * Labels built in order from joinRuleList, so conditionWhich indexes both lists; -1 means
     * nothing picked yet.
     */
    private val conditionArray = ArrayList<String>()
    private var conditionWhich = -1
    /**
     * Stays -1 until updateTime is first called; in running mode, only a value above 0 lets the
     * post button request an early draw.
     */
    private var lotteryRemainingTime = -1L// 发起抽奖/提前开奖剩余时间
    var mLotteryListener : LotteryListener? = null
    /**
     * updateView reads this in running mode to fill the name, count, condition and countdown
     * fields.
     */
    var mLotteryPrizeModel : IMLottery.LotteryPrizeModel? = null // 发起抽奖成功后存储抽奖弹幕实体
    /**
     * Read by loadAttributes for window sizing and passed on to the prize picker.
     */
    var screenOrientation = 0

    companion object {
        /**
         * The ids travel in the fragment arguments so they are still there if the fragment is
         * recreated.
         */
        fun newInstance(lecCode: String, roomId: String): AnchorLotteryDialog {
            val dialog = AnchorLotteryDialog()
            val bundle = Bundle()
            bundle.putString("roomId",roomId)
            bundle.putString("lecCode",lecCode)
            dialog.arguments = bundle
            return dialog
        }
    }

    interface LotteryListener{
        fun postedLottery(prizeModel : IMLottery.LotteryPrizeModel)
        fun earlierOpenLottery() // 提前开奖
    }

    /**
     * Any value other than "none" switches to running mode; the setter re-renders, but updateView
     * does nothing until the binding exists and the fragment is added.
     */
    var bizType = "none" // 未发起抽奖时为 none，此时可编辑并发起抽奖
        set(value) {
            field = value
            updateView()
        }

    override fun getDialogStyle(): Int {
        return  R.style.NoDimAmountBottomSheetDialogStyle
    }

    /**
     * Sizing follows the screenOrientation field, not the current configuration: in portrait the
     * window is anchored end-bottom with full height, otherwise it spans the full width at the
     * bottom.
     */
    override fun loadAttributes() {
        dialog?.window?.let {w->
            val wl = w.attributes
            wl?.run {
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT){
                    width = UIUtils.getScreenHeight()
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.END or Gravity.BOTTOM
                }else{
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = UIUtils.getScreenWidth()
                    gravity = Gravity.BOTTOM
                }
                // Writing the params back through the setter is what makes the window apply them.
                w.attributes  = this
            }

        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorLotteryBinding {
        return DialogAnchorLotteryBinding.inflate(inflater)
    }

    override fun initPresenter(): LotteryPresenter {
        return LotteryPresenter(this)
    }

    /**
     * updateView runs first so the right mode shows before any settings arrive.
     */
    override fun initData() {
        super.initData()
        roomId = arguments?.getString("roomId", "") ?: ""
        lecCode = arguments?.getString("lecCode", "") ?: ""
        updateView()
        if (configModel != null){
            initConfig()
        }else{
            presenter?.queryLotterySetting(roomId)
        }


    }

    override fun initListener() {
        super.initListener()
        viewBinding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvName.setOnClickListener(this@AnchorLotteryDialog)
            tvDelayTime.setOnClickListener(this@AnchorLotteryDialog)
            tvCondition.setOnClickListener(this@AnchorLotteryDialog)
            btnPost.setOnClickListener(this@AnchorLotteryDialog)
            btnQuickPost.setOnClickListener(this@AnchorLotteryDialog)
        }
    }

    /**
     * In running mode only the post button does anything; with time left it confirms an early
     * draw, otherwise (including -1, no time received yet) it only toasts that the draw is under
     * way.
     */
    override fun onClick(v: View) {
        if (bizType != "none") {
            if (v.id == R.id.btn_post) {
                context?.let { ctx ->
                    if (lotteryRemainingTime > 0) {
                        AlertDialog.Builder(ctx).setTitle(getString(R.string.dialog_hint)).setMessage("确定要提前开奖吗？")
                            .setPositiveButton("确定") { dialog, which ->
                                presenter?.earlierOpenLottery(roomId)
                            }
                            .setNegativeButton("取消") { dialog, which ->

                            }.show()
                    }else{
                        ToastUtil.showToast("正在开奖中")
                    }
                }

            }
            return
        }
        val ctx = context?:App.getContext()


        when (v.id) {
            R.id.tv_condition->{
                // The previous choice is pre-checked; -1 shows nothing checked.
                AlertDialog.Builder(ctx).setTitle("参与条件").setSingleChoiceItems(conditionArray.toTypedArray(),conditionWhich){
                        d ,w->
                    conditionWhich = w
                    viewBinding.tvCondition.text = conditionArray[conditionWhich]
                    d.dismiss()
                }.show()
            }
            R.id.tv_delay_time->{
                AlertDialog.Builder(ctx).setTitle("开奖倒计时").setSingleChoiceItems(delayArray.toTypedArray(),delayWhich){
                        d,w->
                    delayWhich = w
                    viewBinding.tvDelayTime.text = delayArray[delayWhich]
                    d.dismiss()
                }.show()
            }
            // The picker opens on the current prize, matched by productId; with no match or no
            // prize it opens on index 0, and with duplicate ids the last match wins, e.g. ids
            // [5,7,7] with prize 7 gives index 2.
            R.id.tv_name->{
                configModel?.let { configModel ->
                    configModel.productList?.let {
                        var defaultIndex = 0
                        productModel?.let { product ->
                            val lastIndex = it.size - 1
                            if (lastIndex >= 0) {
                                for (i in 0..lastIndex) {
                                    if (product.productId == it[i].productId) {
                                        defaultIndex = i
                                    }
                                    if (i == lastIndex) break
                                }
                            }
                        }
                        val selectDialog = LotterySelectDialog.newInstance(it, defaultIndex)
                        selectDialog.setScreenOrientation(screenOrientation)
                        // Custom prizes show productDesc instead of productName; postLottery
                        // applies the same rule when naming the prize.
                        selectDialog.onResult = { bean ->
                            if (bean.isCustom) {
                                viewBinding.tvName.text = bean.productDesc
                            }else{
                                viewBinding.tvName.text = bean.productName
                            }
                            productModel = bean
                        }
                        selectDialog.show(childFragmentManager, "lotterySelect")
                    }

                }
            }
            R.id.btn_post->{
                postLottery()
            }
            R.id.btn_quick_post->{
                // The reply arrives in onQuickDefaultConfig.
                presenter?.queryQuickDefaultConfig(this.lecCode)
            }


        }

    }

    /**
     * Running mode removes the dropdown arrows, locks the count and shows mLotteryPrizeModel. Edit
     * mode restores the arrows, clears every field and calls initConfig, so old picks are reset
     * too.
     */
    private fun updateView(){
        if (!isBindingInitialized || !isAdded) return
        if ((bizType == "none").not()){
            viewBinding.apply {
                tvTitle.text = "我的抽奖"
                tvName.setCompoundDrawables(null,null,null,null)
                tvCondition.setCompoundDrawables(null,null,null,null)
                tvDelayTime.setCompoundDrawables(null,null,null,null)
                etCount.isEnabled = false
                btnPost.text = "提前开奖"
                btnQuickPost.gone()
                ivQuickTips.gone()
                mLotteryPrizeModel?.run {
                    tvName.text = this.prizeName
                    etCount.setText("${this.prizeNum}")
                    this.joinRuleList?.run {
                        if (this.isNotEmpty()){
                            // Only the first join rule is shown.
                            tvCondition.text = this.first().ruleName
                        }
                    }
                    tvDelayTime.text = if (lotteryRemainingTime == 0L ) "正在开奖..." else MathUtil.formatDateToMS(lotteryRemainingTime)
                }
            }
        }else{
            // setCompoundDrawables uses the drawable's bounds, so they must be set or the arrow is
            // not drawn.
            val drawable = ContextCompat.getDrawable(App.getContext(), R.drawable.ic_select_list)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            viewBinding.apply {
                tvTitle.text = "发起抽奖"
                tvName.setCompoundDrawables(null,null,drawable,null)
                tvCondition.setCompoundDrawables(null,null,drawable,null)
                tvDelayTime.setCompoundDrawables(null,null,drawable,null)
                etCount.isEnabled = true
                btnPost.setText("确定发起")
                btnQuickPost.setText("快捷抽奖")
                btnQuickPost.visible()
                ivQuickTips.visible()
                tvName.text = ""
                etCount.setText("")
                tvDelayTime.text = ""
                tvCondition.text = ""
                initConfig()
            }
        }

    }

    override fun onLotteryConfigSuccess(config: LotteryConfigModel) {
        this.configModel = config
        initConfig()
    }
    /**
     * Does nothing outside edit mode. It sets the count hint to the allowed range and resets the
     * prize and both picks, so an old index cannot point into the new lists. A null productList is
     * replaced with an empty one so the picker can still open.
     */
    private fun initConfig(){
        if (bizType=="none"){
            configModel?.run {
                viewBinding.etCount.hint = "请输入${prizeMinNum}～${prizeMaxNum}份"
                if (productList == null){
                    productList = arrayListOf()
                }
                productModel = null

                delayWhich = -1
                delayArray.clear()
                countDownMinuteList?.forEach {
                    delayArray.add(it.desc)
                }
                conditionWhich = -1
                conditionArray.clear()
                joinRuleList?.forEach {
                    conditionArray.add(it.ruleName)
                }
            }
        }

    }

    // 发起抽奖
    private fun postLottery(){
        // Checks run in this order: prize, count present, count in range, countdown, condition,
        // and the first failure toasts and stops. With a range of 1~100, an input of 0 gets the
        // range toast.
        configModel?.run {
            val lotteryProduct = productModel
            if (lotteryProduct == null) {
                ToastUtil.showToast("请选择奖品")
                return
            }
            val etCount = viewBinding.etCount
            if (TextUtils.isEmpty(etCount.text)) {
                ToastUtil.showToast("请输入奖品份数")
                return
            }
            val count = etCount.text.toString().toInt()
            // Both bounds are inclusive.
            if (count < this.prizeMinNum || count > this.prizeMaxNum) {
                ToastUtil.showToast("请确定奖品份数区间：${this.prizeMinNum}~${this.prizeMaxNum}")
                return
            }
            if (delayWhich == -1) {
                ToastUtil.showToast("请选择开奖倒计时")
                return
            }
            if (conditionWhich == -1) {
                ToastUtil.showToast("请选择抽奖的参与条件")
                return
            }
            val list = ArrayList<Int>()
            // Indexing joinRuleList directly is valid because conditionArray was built from it in
            // the same order.
            val rule = this.joinRuleList[conditionWhich]
            list.add(rule.ruleId)

            val productList = ArrayList<LotteryConfigModel.ProductModel>()
            // A new ProductModel carrying only a name and an id is sent; a custom prize sends its
            // productDesc as the name.
            var product = LotteryConfigModel.ProductModel()
            lotteryProduct?.let {
                if (it.isCustom){
                    product.productName = it.productDesc
                }else{
                    product.productName = it.productName
                }
                product.productId = it.productId
            }
            productList.add(product)

            // The request sends the chosen item's value, not its label.
            val timeDiffModel = this.countDownMinuteList[delayWhich]
            presenter?.postLottery(roomId,list,productList,timeDiffModel.value,count)
        }
    }
    // 发起抽奖 - 成功
    override fun onPostLotterySuccess(lotteryPrizeModel: IMLottery.LotteryPrizeModel) {
        // The dialog shows the stored model only once bizType is no longer "none"; this method
        // does not change bizType.
        mLotteryListener?.postedLottery(lotteryPrizeModel)
        mLotteryPrizeModel = lotteryPrizeModel
        updateView()
    }

    /**
     * Called when coins fall short; with a pid the user can choose WeChat payment, which asks the
     * presenter for an order, and a null pid shows nothing.
     */
    override fun onNeedPayLottery(pid: String?) {
        context?.let { ctx ->
            if (pid != null){
                AlertDialog.Builder(ctx).setTitle(getString(R.string.dialog_hint)).setMessage("金币不足，是否继续使用微信支付？")
                    .setPositiveButton("微信支付") { dialog, which ->
                        presenter?.getPayOrder(pid)
                    }
                    .setNegativeButton("取消") { dialog, which ->

                    }.show()
            }

        }
    }

    // 提前开奖
    override fun onEarlierOpenLotterySuccess() {
        // Only the host is told; this dialog's fields stay unchanged until it calls updateTime or
        // sets bizType.
        mLotteryListener?.earlierOpenLottery()
    }

    // 微信支付
    override fun onPayOrderSuccess(orderPay: OrderPayModel) {
        // Success only dismisses the dialog and nothing is posted again here; failure just toasts.
        orderPay.toPay(object : WXPayResult.WXPayListener{
            override fun payFailed() {
                ToastUtil.showToast("支付取消")
            }
            override fun paySuccess() {
                ToastUtil.showToast("支付成功")
                // 支付成功
                dismiss()
            }
        })
    }

    /**
     * After the tips dialog is confirmed, the server defaults are posted as they are, with a
     * trailing 2 that the manual post does not pass.
     */
    override fun onQuickDefaultConfig(data: LotteryQuickDefaultConfModel) {
        LotteryQuickTipsDialog.newInstance(data).apply {
            confirmListener = {
                this@AnchorLotteryDialog.presenter?.postLottery(this@AnchorLotteryDialog.roomId, data.joinRuleIdList, arrayListOf(data.productModel),
                    data.lotteryTimeDiff, data.prizeNum, 2)
            }
        }.show(childFragmentManager,"quickTips")
    }

    /**
     * The time is stored even before the view exists, so a later updateView can show it; 0 shows
     * the drawing text instead of a formatted time.
     */
    fun updateTime(time : Long){
        lotteryRemainingTime = time
        if (!isBindingInitialized || !isAdded ) return
        viewBinding.tvDelayTime.text = if (time == 0L) "正在开奖..." else MathUtil.formatDateToMS(time)
    }

}
