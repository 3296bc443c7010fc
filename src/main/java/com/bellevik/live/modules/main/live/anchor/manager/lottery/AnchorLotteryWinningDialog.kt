/*
 * Shows the anchor the result of a finished lottery: the win tip, the draw time, the prize and
 * winner counts, and a list of winning users. The prize and win models travel through the fragment
 * arguments via setData and are read back in initData. screenOrientation is set directly on the
 * instance, and it switches both the list height and the window placement between landscape and
 * portrait. The host learns of a request for the next round through mLotteryListener.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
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

/**
 * 开出奖品
 */
class AnchorLotteryWinningDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogLotteryWinningBinding>() {

    /**
     * Filled from the arguments in initData, so any value set directly is overwritten there, with
     * null if setData was not called.
     */
    var mPrizeModel: IMLottery.LotteryPrizeModel? = null
    var mWinModel: IMLottery.LotteryWinModel? = null
    private var mPrizeListAdapter: PrizeDetailAdapter? = null

    /** 1 为横屏 */
    var screenOrientation = 0

    /**
     * Must be called before the dialog is shown, because the models are only read back from the
     * arguments in initData.
     */
    fun setData(mPrizeModel: IMLottery.LotteryPrizeModel, mWinModel: IMLottery.LotteryWinModel) {
        arguments = Bundle().apply {
            putParcelable("prizeModel", mPrizeModel)
            putParcelable("winModel", mWinModel)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater) = DialogLotteryWinningBinding.inflate(inflater)

    override fun initData() {
        mPrizeModel = arguments?.getParcelable("prizeModel")
        mWinModel = arguments?.getParcelable("winModel")
        viewBinding.tvPrizeName.text = mWinModel?.winTip ?: ""
        // A missing end time falls back to 0L, so a formatted epoch time is shown instead of the
        // line being left blank.
        viewBinding.tvPrizeOpenTime.text = "开奖时间：" + DateUtils.longToString(mPrizeModel?.lotteryEndTime ?: 0L, "yyyy年MM月dd日 HH:mm")
        // The winner count falls back to 0 when the win model or its user list is null.
        viewBinding.tvPrizeInfo.text = "共${mPrizeModel?.prizeNum}份奖品，${mWinModel?.prizeWinUserList?.size?:0}人中奖"
        mWinModel?.let {
            // Fills the list only if initView has already created the adapter, which it does only
            // when a context is present.
            mPrizeListAdapter?.replaceAll(it.prizeWinUserList)
        }
    }

    override fun initView() {
        val cs = ConstraintSet()
        cs.clone(viewBinding.root)
        // Landscape caps the scroll view at 230dp and portrait at 352dp. Cloning the root first
        // and applying the set back keeps the root's other constraints as they were.
        if (screenOrientation == 1) {
            cs.constrainHeight(viewBinding.scrollView.id, UIUtils.dip2px(230f))
        } else {
            cs.constrainHeight(viewBinding.scrollView.id, UIUtils.dip2px(352f))
        }
        cs.applyTo(viewBinding.root)


        viewBinding.recycleView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewBinding.recycleView.layoutManager = layoutManager
        context?.let {
            mPrizeListAdapter = PrizeDetailAdapter(it)
            viewBinding.recycleView.adapter = mPrizeListAdapter
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvNextLottery.setOnClickListener {
            // Only notifies the host, and the dialog stays open unless the listener closes it.
            mLotteryListener?.nextLottery()
        }
    }

    override fun loadAttributes() {
        dialog?.window?.attributes?.let { attributes ->
            if (screenOrientation == 1) {
                // Landscape uses UIUtils.getScreenHeight as the width and pins the panel to the
                // bottom end corner, instead of spanning the full width at the bottom.
                attributes.width = UIUtils.getScreenHeight()
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.BOTTOM
            }
            // Assigning the attributes back to the window is what makes it apply the changed
            // width, height and gravity.
            dialog?.window?.attributes = attributes
        }
    }

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }

    companion object {
        fun newInstance(): AnchorLotteryWinningDialog {
            return AnchorLotteryWinningDialog()
        }
    }

    var mLotteryListener: LotteryListener? = null
    interface LotteryListener{
        /**发起下一轮抽奖*/
        fun nextLottery()
    }
}
