/*
 * Shows the lottery result dialog for a winning audience member. It fills the prize name, the win
 * tip and the winQrcode image from the IMLottery given to setData. That data is read only in
 * initData, so setData must be called first. All three buttons route to onClick: the record button
 * calls the ILotteryListener and the other two dismiss.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.live.audience.fragment.ILotteryListener
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_live_win_audience.*

/**
 * Describe  开奖-中奖弹出框
 */
class LiveAwardWinAudienceDialog : BaseDialogFragment(), View.OnClickListener {

    private var lottery: IMLottery? = null
    private var lotteryListener: ILotteryListener? = null

    override fun getContentView(): Int {
        return R.layout.dialog_live_win_audience
    }

    override fun initListener(view: View) {
        tv_win_record.setOnClickListener(this)
        tv_award_close.setOnClickListener(this)
        tv_win_know.setOnClickListener(this)
    }

    override fun initData(view: View) {
        lottery?.lotteryPrizeModel?.let {
            tv_award_name.text = "“" + it.prizeName + "”"
        }
        lottery?.lotteryWinModel?.let {
            tv_win_tip.text = it.winTip
            // The winQrcode image is loaded into tv_win_user_name, with 0 passed as the
            // placeholder argument.
            GlideUtils.loadImage(context, it.winQrcode, 0, tv_win_user_name)
        }
    }

    override fun initView(view: View) {
        setCanceledOnTouchOutside(false)
    }

    fun setData(lottery: IMLottery) {
        this.lottery = lottery
    }

    fun setOnLotteryListener(lotteryListener: ILotteryListener) {
        this.lotteryListener = lotteryListener
    }

    // Tapping the record button keeps the dialog open. Each tap is then sent to Sensors Data click
    // tracking.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_win_record -> {
                lotteryListener?.onWinRecord()
            }
            R.id.tv_award_close, R.id.tv_win_know -> {
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {

        fun newInstance(): LiveAwardWinAudienceDialog {
            return LiveAwardWinAudienceDialog()
        }
    }
}
