/*
 * Shows the lottery result dialog for an audience member who did not win. initData fills in the
 * host's avatar and name and the prize name. When the result lists winners it also shows the first
 * winner's name and student number; otherwise it shows the no-win text. The IMLottery passed to
 * setData is the only data source and is read only in initData, so setData must be called before
 * the view is built. Taps go through onClick, which hands the win-record tap to the
 * ILotteryListener and dismisses on the two closing buttons.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.invisible
import com.bellevik.live.modules.main.live.audience.fragment.ILotteryListener
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_live_not_win_audience.*

class LiveAwardNotWinAudienceDialog : BaseDialogFragment(), View.OnClickListener {
    private var lottery: IMLottery? = null
    private var lotteryListener: ILotteryListener? = null

    override fun getContentView(): Int {
        return R.layout.dialog_live_not_win_audience
    }

    override fun initData(view: View) {
        // The avatar is requested scaled to 50×50, with the default avatar as placeholder. A
        // missing lecturer model leaves the avatar and name as the layout defines them.
        lottery?.lotteryLecturerModel?.let {
            GlideUtils.loadRoundImg(
                context,
                ImageUtil.getScaleUrl(it.lecturerAvatar, 50, 50),
                R.drawable.ic_default_avatar,
                riv_user_avatar
            )
            tv_award_user_name.text = it.lecturerName
        }
        lottery?.lotteryPrizeModel?.let {
            tv_award_name.text = "“" + it.prizeName + "”"
        }
        // Only the first entry of prizeWinUserList is shown. An empty or null list switches the
        // dialog to the no-win text instead.
        if (lottery?.lotteryWinModel?.prizeWinUserList?.isNotEmpty() == true) {
            lottery?.lotteryWinModel?.prizeWinUserList?.get(0)?.let {
                group_win.visible()
                tv_no_win.invisible()
                tv_win_user_name.text = it.userName
                tv_student_id.text = "(学号:" + it.studentId + ")"
            }
        } else {
            group_win.invisible()
            tv_no_win.visible()
        }
    }

    override fun initListener(view: View) {
        tv_award_close.setOnClickListener(this)
    }

    override fun initView(view: View) {
        setCanceledOnTouchOutside(false)
        tv_win_record.setOnClickListener(this)
        tv_next_come.setOnClickListener(this)
    }

    fun setData(lottery: IMLottery?) {
        this.lottery = lottery
    }

    fun setOnLotteryListener(lotteryListener: ILotteryListener) {
        this.lotteryListener = lotteryListener
    }

    // The win-record tap leaves the dialog open. Every tap, whether matched or not, is reported to
    // Sensors Data click tracking afterwards.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_win_record -> {
                lotteryListener?.onWinRecord()
            }
            R.id.tv_next_come,R.id.tv_award_close -> {
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {

        fun newInstance(): LiveAwardNotWinAudienceDialog {
            return LiveAwardNotWinAudienceDialog()
        }
    }
}
