/*
 * Shows a viewer the result of a live-room lottery. It lists every winner through
 * WinPrizeDetailAdapter and fills in the prize name, draw time and counts. It then picks a "won"
 * or "not won" layout by looking for the signed-in user's id among the winners. mLotteryModel must
 * be assigned by the caller before initData runs, and initData depends on the adapter that
 * initView creates. The address button repeats the winner search when tapped and opens a web page
 * for that winning record.
 */
package com.bellevik.live.modules.main.live.audience.manager.lottery

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.DialogLiveLotteryWinningBinding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.modules.main.live.audience.mvp.LiveLotteryPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveLotteryView
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.visible
import com.bellevik.live.widget.web.WebUrlUtils

class LotteryWinningDialog : BaseDialogFragmentV2<LiveLotteryPresenter, DialogLiveLotteryWinningBinding>(), LiveLotteryView {
    companion object {
        /**
         * roomId goes into the fragment arguments, so it survives re-creation of the fragment,
         * unlike the plain mLotteryModel field.
         */
        fun newInstance(roomId: String): LotteryWinningDialog {
            val dialog = LotteryWinningDialog()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Lottery data to render; it is not kept in arguments, so it is lost if the system re-creates
     * the fragment, and a null value leaves initData doing nothing.
     */
    var mLotteryModel: IMLottery? = null
    var mAdapter: WinPrizeDetailAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogLiveLotteryWinningBinding {
        return DialogLiveLotteryWinningBinding.inflate(inflater)
    }

    override fun initView() {
        // The list's own size does not change with its contents, so RecyclerView can skip
        // re-measuring when items change.
        viewBinding.recycleView.setHasFixedSize(true)
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBinding.recycleView.layoutManager = manager
        // Without a context the adapter is never created, and the later mAdapter?.replaceAll call
        // quietly does nothing.
        context?.let {context ->
            mAdapter = WinPrizeDetailAdapter(context)
            viewBinding.recycleView.adapter = mAdapter
        }
    }

    override fun initData() {
        mLotteryModel?.let { model ->
            model.lotteryWinModel?.let { winModel ->
                // Look for the current user among the winners
                val winPrize = winModel.prizeWinUserList?.let {
                    // Linear scan that stops at the first matching userId. For [A, B(me), C] it
                    // returns B. The result is null when the list is null, empty or lacks the
                    // user, and only the first of any duplicates is used.
                    var winPrize: IMLottery.PrizeWinUserModel? = null
                    for (index in it.indices) {
                        if (UserManager.getManager().getUserInfo().userId == it[index].userId) {
                            winPrize = it[index]
                            break
                        }
                    }
                    winPrize
                }
                // The full winner list, including the current user, is shown in the list.
                mAdapter?.replaceAll(winModel.prizeWinUserList)
                model.lotteryPrizeModel?.let { prizeModel ->
                    viewBinding.tvLotteryName.text = "奖品：${prizeModel.prizeName}"
                    // lotteryEndTime is formatted as month, day, hours and minutes, with no year.
                    viewBinding.tvLotteryTime.text = "开奖时间：${DateUtils.longToString(prizeModel.lotteryEndTime, "MM月dd日 HH:mm")}"
                    // A null winner list counts as 0 winners. For example, prizeNum 3 with 2
                    // winners gives "3份奖品，2人中奖".
                    viewBinding.tvLotteryNumber.text = "${prizeModel.prizeNum}份奖品，${winModel.prizeWinUserList?.size ?: 0}人中奖"
                }
                winPrize?.let { winUser ->
                    viewBinding.ivBg.setImageResource(R.drawable.ic_live_lottery_bg2)
                    viewBinding.tvLotteryState.textSize = 25F
                    // The current layout of the root is cloned, only the top margin of
                    // tvLotteryState is re-linked to ivBg (44dp here, 20dp in the other branch),
                    // and the result is applied back. This way the other constraints stay as they
                    // are.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(viewBinding.root)
                    constraintSet.connect(viewBinding.tvLotteryState.id, ConstraintSet.TOP, viewBinding.ivBg.id, ConstraintSet.TOP, UIUtils.dip2px(44F))
                    constraintSet.applyTo(viewBinding.root)
                    viewBinding.tvLotteryState.text = "恭喜你中奖啦！"
                    viewBinding.layMyLotteryInfo.visible()
                    viewBinding.tvUserName.text = winUser.userName
                    viewBinding.ivUserAvatar.load(winUser.userAvatar, R.drawable.ic_default_avatar)
                    viewBinding.tvUserLottery.text = winUser.winProduct?.prizeProductName ?: ""
                    // Only prizeType 1 shows the address-entry button. Any other type, or a null
                    // winProduct, hides it.
                    if (winUser.winProduct?.prizeType == 1){
                        viewBinding.tvInputAddress.visible()
                    }else{
                        viewBinding.tvInputAddress.gone()
                    }
                } ?: kotlin.run {
                    viewBinding.ivBg.setImageResource(R.drawable.ic_live_lottery_bg3)
                    viewBinding.tvLotteryState.textSize = 18F
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(viewBinding.root)
                    constraintSet.connect(viewBinding.tvLotteryState.id, ConstraintSet.TOP, viewBinding.ivBg.id, ConstraintSet.TOP, UIUtils.dip2px(20F))
                    constraintSet.applyTo(viewBinding.root)
                    viewBinding.tvLotteryState.text = "您未中奖"
                    viewBinding.layMyLotteryInfo.gone()
                    viewBinding.tvInputAddress.gone()
                }
            }
        }
    }

    override fun initListener() {
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvConfirm.setOnClickListener {
            dismiss()
        }
        viewBinding.tvInputAddress.setOnClickListener {
            // The lookup runs again against the current mLotteryModel at click time. If the user
            // is no longer found, the click does nothing.
            mLotteryModel?.lotteryWinModel?.let { winModel ->
                winModel.prizeWinUserList?.let {
                    var winPrize: IMLottery.PrizeWinUserModel? = null
                    for (index in it.indices) {
                        if (UserManager.getManager().getUserInfo().userId == it[index].userId) {
                            winPrize = it[index]
                            break
                        }
                    }
                    winPrize?.let { winUserModel ->
                        val params = HashMap<String, Any>()
                        // Only the winning record's id goes into the params that
                        // WebUrlUtils.joinUrl combines with the "ReceivingAddress" base URL.
                        params["lotteryRecordId"] = winUserModel.lotteryRecordId
                        RouterManager.toDSWebView(WebUrlUtils.joinUrl(Common.getPandaUrl("ReceivingAddress"), params),true)
                    }
                }
            }
        }
    }

}
