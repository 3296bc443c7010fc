/*
 * Shows a bottom-sheet gift panel where a live-room viewer picks a gift from paged grids and sends
 * it, counting rapid repeated sends of one gift as a combo. All content comes from the
 * LiveAudienceModel given to setData, so setData must run before the dialog is shown. initData
 * renders what that model already holds and asks CurrencyGiftPresenter for gift text, balance and,
 * if needed, room gifts; each success callback writes the result back into the model and
 * re-renders. The selected gift is dialog-level state that the nested adapters read when binding
 * and write when tapped.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogGiftV2Binding
import com.bellevik.live.databinding.ItemGiftV2FrameBinding
import com.bellevik.live.databinding.ItemGiftV2ProductBinding
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.modules.main.live.audience.dialog.web.RewardLevelDialog
import com.bellevik.live.modules.main.live.audience.model.FansTagModel
import com.bellevik.live.modules.main.live.audience.model.GiftTextModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomGiftModel
import com.bellevik.live.modules.main.live.audience.model.RoomLevelModel
import com.bellevik.live.modules.main.live.audience.mvp.CurrencyGiftPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.CurrencyGiftView
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.VibrateUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import org.json.JSONObject
import kotlin.math.min

/**
 * desc：礼物视图
 */
class GiftV2Dialog : BaseDialogFragmentV2<CurrencyGiftPresenter, DialogGiftV2Binding>(), CurrencyGiftView {
    /**
     * Each banner page holds one list of gifts, built by loadGifts.
     */
    private var mBannerGiftAdapter: BannerGiftAdapter? = null //banner适配器

    private var mLiveAudienceModel: LiveAudienceModel? = null
    /**
     * Copied from the model in setData; the value 1 picks the bottom-right layout with five gifts
     * per page, and any other value picks the full-width layout with ten per page.
     */
    private var screenOrientation: Int  = 0
    var onGiftListener: ((RoomGiftModel) -> Unit)? = null // 赠送礼物回调
    /**
     * Set to the first gift by loadGifts and changed by item taps; the send button uses it, and
     * every item highlights itself by comparing against it.
     */
    private var selected: RoomGiftModel? = null// 当前选中的礼物
    /**
     * Combo count for the gift in pid; it is shown on the button, stored on the gift before the
     * listener call, and reported by runnable.
     */
    var number: Int = 0// 动作次数
    /**
     * Time of the last accepted send in milliseconds; 0 means nothing has been sent yet, so the
     * first send never counts as expired.
     */
    var lastTime: Long = 0L // 动作时间
    /**
     * Gift id of the last accepted send; it stays empty until the first send, and runnable skips
     * reporting while it is empty.
     */
    private var pid = ""
    private val mRewardLevelDialog by lazy {
        RewardLevelDialog.newInstance()
    }

    companion object {
        fun newInstance(): GiftV2Dialog {
            return GiftV2Dialog()
        }
    }

    /**
     * Reads screenOrientation, so a value set by setData after this runs does not change the
     * window size or position.
     */
    override fun loadAttributes() {
        val window = dialog?.window ?: return
        val attributes = window.attributes

        if (attributes != null) {
            if (screenOrientation == 1) {
                // Uses the screen height as the width so that in this mode the panel stays
                // narrower than the full screen width.
                attributes.width = UIUtils.getScreenHeight()
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                //右下角显示
                attributes.gravity = Gravity.BOTTOM or Gravity.END
            } else {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                //底部显示
                attributes.gravity = Gravity.BOTTOM
            }
            window.attributes = attributes
        }
    }

    override fun getDialogStyle(): Int = R.style.NoDimAmountBottomSheetDialogStyle

    /**
     * Each banner page gets its own grid adapter; see BannerGiftAdapter.
     */
    override fun initView() {
        mBannerGiftAdapter = BannerGiftAdapter()
        viewBinding.bannerGift.setAdapter(mBannerGiftAdapter)
        viewBinding.bannerGift.setIndicator(CircleIndicator(context))
    }

    fun setData(mLiveAudienceModel: LiveAudienceModel){
        this.mLiveAudienceModel = mLiveAudienceModel
        screenOrientation = mLiveAudienceModel.currentScreenMode
    }

    override fun initPresenter(): CurrencyGiftPresenter {
        return CurrencyGiftPresenter(this)
    }

    override fun initListener() {
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Order of a send: debounce, balance check, combo counting, listener, button label,
        // delayed report, vibration, then the reward request.
        viewBinding.tvSendGift.setOnClickListener click@{
            selected?.let {
                val time = System.currentTimeMillis()
                // Taps within 250 ms of the last accepted send are dropped; a refused send does
                // not update lastTime.
                if ((time - lastTime) < 250L) {
                    log.d("连击速度太快，动作被过滤")
                    return@click
                }
                mLiveAudienceModel?.run {
                    val clientConfig = clientConfig
                    // Checks against the cached balance, which is not reduced here; it changes
                    // only when onBalanceSuccess stores a new value.
                    val computedBalance = currencyGiftModel.balance - it.salesFee
                    if (computedBalance < 0) {
                        context?.let { ctx ->
                            val mAlertDialog = AlertDialog.Builder(ctx)
                                .setTitle(getString(R.string.dialog_hint))
                                .setMessage("您的松果余额不足，充值后就能打赏鼓励老师了！一次充值多次使用！") //中间文字
                                .setNegativeButton("取消") { _, _ ->
                                }
                                .setPositiveButton("充值") { _, _ ->
                                    viewBinding.tvRecharge.performClick()
                                }
                                .create()
                            mAlertDialog.show()
                            mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextColor(ContextCompat.getColor(ctx, R.color.text_tips_color))
                        }
                        return@click
                    }
                    //是否过期
                    val isTime = (time - lastTime) >= 1500L && lastTime != 0L
                    if (it.pid == pid && !isTime) number += 1 else {
                        // When a different gift is sent inside the window, runnable runs at once
                        // while pid and number still hold the previous gift's values, so that
                        // gift's combo is reported before the count restarts at 1.
                        number = if (pid.isNotEmpty() && it.pid != pid && !isTime) {
                            runnable.run()
                            1
                        } else 1
                    }
                    pid = it.pid
                    lastTime = time
                    log.d("PID[${pid}],NUM[$number]")
                    it.number = number
                    if (onGiftListener != null) {
                        onGiftListener!!(it)
                    }
                    viewBinding.tvSendGift.text = "送出鼓励 x$number"
                    // Rescheduling pushes the report back to 1500 ms after the latest send, the
                    // same span that ends a combo.
                    viewBinding.tvSendGift.removeCallbacks(runnable)
                    viewBinding.tvSendGift.postDelayed(runnable, 1500L)
                    VibrateUtil.vibrate(context, 200L)
                    val map = HashMap<String, Any>()
                    map["roomId"] = roomCreator
                    roomModel?.room?.let { room ->
                        map["screenMode"] = if (clientConfig.isFullScreen) room.screenMode else 2
                        map["rePlay"] = if (!room.isLiveIng) 1 else 0
                    }

                    // The extra fields go to the presenter as a JSON string along with lecCode and
                    // the gift's pid.
                    presenter?.executeReward(lecCode , it.pid, Gson().toJson(map))
                }
            } ?: ToastUtil.showToast("请选择礼物类型")
        }

        viewBinding.tvUpgradeLevelRule.setOnClickListener {
            // The dialog instance is reused, so the current orientation is set again before each
            // show.
            mRewardLevelDialog.setData(screenOrientation)
            mRewardLevelDialog.show(childFragmentManager, "rewardLevel")
        }
        viewBinding.tvRecharge.setOnClickListener {
            val rechargeDialog = RechargeDialog.newInstance()
            // Passes the selected gift's fee, or 0 when nothing is selected, along with the footer
            // text.
            rechargeDialog.setData(
                mLiveAudienceModel,
                selected?.salesFee ?: 0L,
                mLiveAudienceModel?.currencyGiftModel?.giftTextModel?.textOnPageFooter
            )
            // After a successful payment the balance is fetched again, and onBalanceSuccess
            // updates the label.
            rechargeDialog.onPaySuccessListener = {
                presenter?.getBalance()
                rechargeDialog.dismiss()
            }
            rechargeDialog.show(childFragmentManager, "recharge")
        }
    }

    /**
     * The cached values are drawn right away; the presenter replies later redraw the same views
     * through the callbacks below.
     */
    override fun initData() {
        //数据初始化
        presenter?.getGiftText()
        presenter?.getBalance()

        loadGifts()
        loadDiscountText()
        mLiveAudienceModel?.apply {
            viewBinding.tvBalance.text = currencyGiftModel.balance.toString()
        }
        loadUpgradeLevel()
    }

    /**
     * Preselects the first gift and splits the list into banner pages. Example: 23 gifts with
     * pageSize 10 give num = (23 + 9) / 10 = 3 pages of 10, 10 and 3; with pageSize 5 they give 5
     * pages. An empty list gives no pages and no selection.
     */
    private fun loadGifts() {
        mLiveAudienceModel?.apply {
            currencyGiftModel.giftModels?.apply {
                if (isNotEmpty()) {
                    selected = get(0)
                }

                //每页礼物数：screenOrientation 为 1 时 5 个，否则 10 个
                val pageSize = if (screenOrientation == 1) 5 else 10
                // The banner is made shorter in mode 1, which fits its single grid row.
                val layoutParams = viewBinding.bannerGift.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = if (screenOrientation == 1) "1:0.35" else "1:0.6"
                viewBinding.bannerGift.requestLayout()
                val num = (size + pageSize - 1) / pageSize
                val mGiftModels = arrayListOf<ArrayList<RoomGiftModel>>()
                repeat(num) {
                    val models = arrayListOf<RoomGiftModel>().also { arr ->
                        arr.addAll(subList(it * pageSize, min((it + 1) * pageSize, size)))
                    }
                    mGiftModels.add(models)
                }
                // The elvis branch requests room gifts only if setDatas returns null; the outer
                // fallback runs when the model has no gift list at all.
                viewBinding.bannerGift.setDatas(mGiftModels) ?: run {
                    //请求房间礼物
                    presenter?.getRoomGifts(getHSRoomID())
                }
            } ?: let {
                //请求房间礼物
                presenter?.getRoomGifts(getHSRoomID())
            }
        }
    }

    /**
     * Hides both tips first, then shows only those with non-empty text, so text that becomes empty
     * later does not stay on screen.
     */
    private fun loadDiscountText() {
        mLiveAudienceModel?.apply {
            currencyGiftModel.giftTextModel?.let {
                viewBinding.tvDiscountTips.gone()
                viewBinding.tvInfoTips.gone()
                if (!TextUtils.isEmpty(it.textOnButton)) {
                    viewBinding.tvDiscountTips.text = it.textOnButton
                    viewBinding.tvDiscountTips.visible()
                }
                if (!TextUtils.isEmpty(it.textOnPageFooter)) {
                    viewBinding.tvInfoTips.text = it.textOnPageFooter
                    viewBinding.tvInfoTips.visible()
                }
            }
        }
    }

    /**
     * Shows how much more to give for the next level, using roomLevelModel and nexLevelGap from
     * the shared model.
     */
    private fun loadUpgradeLevel() {
        mLiveAudienceModel?.apply {
            roomLevelModel?.apply {
                viewBinding.tvUpgradeLevelTips.visible()
                // At the maximum level the tip is hidden.
                if (level == UserRoomLevelUtil.getMaxLevel()) {
                    viewBinding.tvUpgradeLevelTips.gone()
                }
                val nextLevelModel = UserRoomLevelUtil.getLevelModel(level + 1)
                // With no next level defined, the text is cleared and the visibility set above
                // stays as it is.
                if (nextLevelModel == null) {
                    viewBinding.tvUpgradeLevelTips.text = ""
                    return@apply
                }
                // Hides the tip if the model returned for level + 1 has a lower level.
                if ((level + 1) > nextLevelModel.level) {
                    viewBinding.tvUpgradeLevelTips.gone()
                } else {
                    // The gap is multiplied by the exchange rate; for example, a gap of 30 with an
                    // exchange of 10 shows 300.
                    val number = nexLevelGap * currencyGiftModel.exchange
                    viewBinding.tvUpgradeLevelTips.text = "再送老师${number}松果升级${nextLevelModel.name}"
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogGiftV2Binding =
        DialogGiftV2Binding.inflate(inflater)

    /**
     * Stores the balance in the shared model so the next send checks against it.
     */
    override fun onBalanceSuccess(balance: Long) {
        mLiveAudienceModel?.apply {
            currencyGiftModel.balance = balance
        }
        viewBinding.tvBalance.text = balance.toString()
    }

    /**
     * A fans tag with no known level becomes a level-0 placeholder. The stored level is only
     * raised, never lowered, while nexLevelGap is always replaced.
     */
    override fun onUserRoomLevelSuccess(model: FansTagModel) {
        mLiveAudienceModel?.apply {
            var tagModel = UserRoomLevelUtil.getLevelModel(model.fansTag)
            if (tagModel == null) {
                tagModel = RoomLevelModel(0, "")
            }
            if (roomLevelModel == null) {
                roomLevelModel = tagModel
            } else if (tagModel.level > roomLevelModel!!.level) {
                roomLevelModel = tagModel
            }

            nexLevelGap = model.nextTagGap
        }
        loadUpgradeLevel()
    }

    /**
     * A null reply is ignored, so the tips stay as they were.
     */
    override fun onGiftTextSuccess(giftTextModel: GiftTextModel?) {
        giftTextModel?.let {
            mLiveAudienceModel?.apply {
                currencyGiftModel.giftTextModel = it
            }
            loadDiscountText()
        }
    }

    /**
     * A null reply is ignored. A non-null list replaces the cached gifts, and loadGifts then
     * selects the first gift again.
     */
    override fun onRoomGiftsSuccess(giftModels: ArrayList<RoomGiftModel>?) {
        giftModels?.let {
            mLiveAudienceModel?.apply {
                currencyGiftModel.giftModels = it
            }
            loadGifts()
        }
    }

    /**
     * No order handling is needed in this dialog.
     */
    override fun onPayOrderSuccess(orderPayModel: OrderPayModel?) {}

    /**
     * Created with no data; setDatas in loadGifts supplies the pages, and each page is bound into
     * its own grid.
     */
    inner class BannerGiftAdapter
        : BannerAdapter<ArrayList<RoomGiftModel>, BannerGiftAdapter.GiftViewHolder>(null) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val mBinding = ItemGiftV2FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GiftViewHolder(mBinding)
        }

        override fun onBindView(
            holder: GiftViewHolder,
            data: ArrayList<RoomGiftModel>,
            position: Int,
            size: Int
        ) {
            holder.setData(data, position)
        }

        inner class GiftViewHolder(mBinding: ItemGiftV2FrameBinding) :
            RecyclerView.ViewHolder(mBinding.root) {
            private lateinit var mAdapter: GiftAdapter

            init {
                // Always five columns, so a ten-gift page fills two rows and a five-gift page
                // fills one.
                mBinding.recyclerView.layoutManager =
                    GridLayoutManager(mBinding.root.context, 5)
                mBinding.recyclerView.isFocusableInTouchMode = false
                mBinding.recyclerView.requestFocus()
                mBinding.recyclerView.isFocusable = false
                mAdapter = GiftAdapter()
                mBinding.recyclerView.adapter = mAdapter
            }

            fun setData(models: ArrayList<RoomGiftModel>, position: Int){
                mAdapter.replaceAll(models)
            }
        }
    }

    /**
     * 礼物item 适配
     */
    inner class GiftAdapter: RecyclerView.Adapter<GiftAdapter.GiftViewHolder>(){

        /**
         * Holds its own copy of the page list, filled by replaceAll.
         */
        private val dataList = arrayListOf<RoomGiftModel>()

        /**
         * Replaces the whole page and redraws every item, since selection may have changed
         * anywhere on it.
         */
        fun replaceAll(list: List<RoomGiftModel>){
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val mBinding = ItemGiftV2ProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GiftViewHolder(mBinding)
        }

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            holder.setData(dataList[position])
        }

        inner class GiftViewHolder(val mBinding: ItemGiftV2ProductBinding) :
            RecyclerView.ViewHolder(mBinding.root) {
            var model: RoomGiftModel? = null

            init {
                // Moves the selection to this item and refreshes the whole banner, so every page
                // rebinds and the old highlight clears.
                mBinding.root.setOnClickListener {
                    selected = model
                    viewBinding.bannerGift.adapter.notifyDataSetChanged()
                }
            }

            fun setData(data: RoomGiftModel){
                model = data

                // The highlight follows equality with the dialog's selected gift and is set again
                // on every bind.
                mBinding.root.isSelected = selected == model
                GlideUtils.loadImage(mBinding.root.context, model?.img
                    , 0, mBinding.ivGiftIcon)
                mBinding.tvGiftName.text = model?.descCopy
                mBinding.tvGiftPrice.text = model?.salesFee.toString()
            }
        }
    }

    /**
     * Runs 1500 ms after the last send, or at once when the gift changes mid-combo. It resets the
     * button label and, once a gift has been sent, reports the room, combo count, gift id and room
     * details as a ClickRewardBtn event.
     */
    val runnable = Runnable {
        viewBinding.tvSendGift.text = "送出鼓励"
        mLiveAudienceModel?.let {
            if (TextUtils.isEmpty(pid)) return@Runnable
            val jsonObject = JSONObject()
            jsonObject.put("room_id", it.getHSRoomID())
            jsonObject.put("consecutive_click_count", number)
            jsonObject.put("product_id", pid)
            it.roomModel?.room?.let { t ->
                jsonObject.put("anchor_id", t.anchorId)
                jsonObject.put("room_status", t.roomStatus)
            }
            log.e(jsonObject.toString())
            SensorsUtil.touch("ClickRewardBtn", jsonObject)
        }
    }

}
