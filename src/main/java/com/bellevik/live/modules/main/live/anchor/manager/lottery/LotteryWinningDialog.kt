/*
 * Shows the lottery draw result in a dialog anchored to the bottom of the screen. setData packs
 * the prize and win models into the fragment arguments, and initData later reads them back to fill
 * the winner title, the formatted draw time, the prize and winner counts, and the winner list.
 * screenOrientation must be set before the dialog is shown, because loadAttributes and initView
 * read it to size the window and the scroll area. The next-lottery button only notifies the
 * listener registered through setMLotteryListener.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogLotteryWinningBinding
import com.bellevik.live.modules.main.live.anchor.adapter.PrizeDetailAdapter
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 开奖结果
 */
class LotteryWinningDialog :
    BaseDialogFragmentV2<BasePresenter<BaseView>, DialogLotteryWinningBinding>() {

    companion object {
        fun newInstance(): LotteryWinningDialog {
            return LotteryWinningDialog()
        }
    }

    /**
     * Filled by initData from the arguments, not by setData, so they stay null until the view data
     * is loaded.
     */
    var mPrizeModel: IMLottery.LotteryPrizeModel? = null
    var mWinModel: IMLottery.LotteryWinModel? = null

    private var mPrizeListAdapter: PrizeDetailAdapter? = null
    private var mLotteryListener: LotteryListener? = null

    //屏幕模式 横屏 1
    var screenOrientation = 0

    /**
     * Storing the models in the arguments Bundle lets Android restore them when the fragment is
     * recreated. Call this before the dialog is shown.
     */
    fun setData(
        mPrizeModel: IMLottery.LotteryPrizeModel,
        mWinModel: IMLottery.LotteryWinModel
    ) {
        val bundle = Bundle()
        bundle.putParcelable("prizeModel", mPrizeModel)
        bundle.putParcelable("winModel", mWinModel)
        arguments = bundle
    }


    /**
     * A screenOrientation of 1 takes its width from UIUtils.getScreenHeight and anchors to the
     * bottom end corner. Any other value uses -1 (MATCH_PARENT) for full width at the bottom.
     * Reassigning attributes is what makes the window apply the edits.
     */
    override fun loadAttributes() {
        dialog?.window?.attributes?.run {
            if (screenOrientation == 1) {
                width = UIUtils.getScreenHeight()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.END or Gravity.BOTTOM
            } else {
                width = -1
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            dialog?.window?.attributes = this
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogLotteryWinningBinding {
        return DialogLotteryWinningBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.run {
            //更改约束
            val constraintSet = ConstraintSet()
            // Copies the layout's constraints so that only the scroll view height changes: 230dp
            // when screenOrientation is 1, otherwise 352dp.
            constraintSet.clone(root)
            if (screenOrientation == 1) {
                constraintSet.constrainHeight(scrollView.id, UIUtils.dip2px(230f))
            } else {
                constraintSet.constrainHeight(scrollView.id, UIUtils.dip2px(352f))
            }
            constraintSet.applyTo(root)
            recycleView.apply {
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(this@LotteryWinningDialog.context, LinearLayoutManager.VERTICAL, false)
                // The adapter is created only when a context exists. Without it, the null-safe
                // replaceAll in initData does nothing.
                this@LotteryWinningDialog.context?.let {
                    mPrizeListAdapter = PrizeDetailAdapter(it)
                    adapter = mPrizeListAdapter
                }
            }
        }
    }

    override fun initData() {
        // Both values are null if setData was never called, so every use below has a null-safe
        // fallback.
        mPrizeModel = arguments?.getParcelable("prizeModel")
        mWinModel = arguments?.getParcelable("winModel")

        viewBinding.run {
            tvPrizeName.text = mWinModel?.winTip ?: ""
            tvPrizeOpenTime.text =
                "开奖时间：${DateUtils.longToString(mPrizeModel?.lotteryEndTime ?: 0, "yyyy年MM月dd日 HH:mm")}"
            tvPrizeInfo.text =
                "共${mPrizeModel?.prizeNum}份奖品，${mWinModel?.prizeWinUserList?.size ?: 0}人中奖"
            mWinModel?.let { mPrizeListAdapter?.replaceAll(it.prizeWinUserList) }
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.run {
            ivClose.setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // Does not dismiss the dialog, and does nothing if no listener is set.
            tvNextLottery.setOnClickListener {
                getMLotteryListener()?.nextLottery()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    fun getMLotteryListener(): LotteryListener? {
        return mLotteryListener
    }

    fun setMLotteryListener(mLotteryListener: LotteryListener?) {
        this.mLotteryListener = mLotteryListener
    }


    interface LotteryListener {

        fun nextLottery()
    }

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }

}
