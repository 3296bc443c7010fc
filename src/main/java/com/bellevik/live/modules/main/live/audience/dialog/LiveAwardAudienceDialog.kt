package com.bellevik.live.modules.main.live.audience.dialog

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.invisible
import com.bellevik.live.modules.main.live.audience.fragment.ILotteryListener
import com.bellevik.live.modules.main.live.audience.fragment.LiveFragment
import com.bellevik.live.modules.main.live.audience.manager.LotteryAudienceManager
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.visible
import com.bellevik.live.widget.progress.ArcProView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Audience lottery dialog that shows the host's avatar and name, the prize name and a circular
 * countdown progress bar. LotteryAudienceManager.joinStatus decides whether the join button or the
 * countdown group is visible. setData must run before the view is built, and initData caches the
 * host and prize values so that a later show with a missing model still displays them. updateTime
 * is driven from outside to refresh the countdown text, and button clicks are forwarded to the
 * join or lottery listener.
 */
class LiveAwardAudienceDialog : BaseDialogFragment(), View.OnClickListener {
    companion object {
        fun newInstance(): LiveAwardAudienceDialog {
            return LiveAwardAudienceDialog()
        }
    }

    private var listener : ClickJoinListener? = null
    /**
     * Filled from the lottery in initData and reused as fallbacks when the lottery lacks a host or
     * prize model.
     */
    private var username:String? = null
    private var avatar:String? = null
    private var prizeName :String? = null
    private var lotteryListener : ILotteryListener? = null
    fun setOnClickJoinListener(listener: ClickJoinListener) {
        this.listener = listener
    }
    fun setOnLotteryListener(lotteryListener: ILotteryListener) {
        this.lotteryListener = lotteryListener
    }

    override fun getContentView(): Int {
        return R.layout.dialog_live_award_audience
    }

    override fun initView(view: View) {
        setCanceledOnTouchOutside(false)
    }

    override fun initListener(view: View) {
        requireView().findViewById<ImageView>(R.id.tv_award_close).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_award_share).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_win_record).setOnClickListener(this)
    }
    private var millisUntilFinished: Long? = null
    /**
     * If the lottery has no prize model, only the cached prize name is shown and no progress
     * animation starts. initProgress runs first so the arc is configured before setProgress
     * animates it.
     */
    override fun initData(view: View) {
        requireView().findViewById<ImageView>(R.id.tv_join_award).setOnClickListener(this)
        requireView().findViewById<Group>(R.id.group_ids_time).setOnClickListener(this)
        initProgress()
        lottery?.lotteryLecturerModel?.let {
            GlideUtils.loadRoundImg(
                context,
                ImageUtil.getScaleUrl(it.lecturerAvatar,50,50),
                R.drawable.ic_default_avatar,
                requireView().findViewById(R.id.riv_user_avatar)
            )
            requireView().findViewById<TextView>(R.id.tv_award_user_name).text = it.lecturerName
            avatar = it.lecturerAvatar
            username = it.lecturerName
        }?: kotlin.run {
            GlideUtils.loadRoundImg(
                context,
                ImageUtil.getScaleUrl(avatar,50,50),
                R.drawable.ic_default_avatar,
                requireView().findViewById(R.id.riv_user_avatar)
            )
            requireView().findViewById<TextView>(R.id.tv_award_user_name).text = username
        }
        // Status 2 is what a join click stores, so a dialog opened after joining shows the
        // countdown group instead of the join button.
        if (LotteryAudienceManager.joinStatus == 2) {
            requireView().findViewById<ImageView>(R.id.tv_join_award).invisible()
            requireView().findViewById<Group>(R.id.group_ids_time).visible()
        } else {

            requireView().findViewById<ImageView>(R.id.tv_join_award).visible()
            requireView().findViewById<Group>(R.id.group_ids_time).invisible()
        }
        lottery?.lotteryPrizeModel?.let {
            requireView().findViewById<TextView>(R.id.tv_award_name).text = "“${it.prizeName}”"
            setProgress(it)
            prizeName = it.prizeName
        } ?: kotlin.run {
            requireView().findViewById<TextView>(R.id.tv_award_name).text = "“${prizeName}”"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_award_close -> dismiss()
            // Writing the shared joinStatus keeps the joined state for later instances of this
            // dialog.
            R.id.tv_join_award -> {
                LotteryAudienceManager.joinStatus = 2
                listener?.onClickJoinListener()
                requireView().findViewById<ImageView>(R.id.tv_join_award).invisible()
                requireView().findViewById<Group>(R.id.group_ids_time).visible()
            }
            R.id.tv_award_share -> lotteryListener?.onShare()
            R.id.tv_win_record -> lotteryListener?.onWinRecord()
        }
        // Every click is reported to the analytics helper after it is handled, including clicks
        // that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    /**
     * Animates the arc linearly from elapsed/total to 100 over the remaining milliseconds. A
     * non-zero LiveFragment.lotteryRemainTime takes precedence over the model's own remaining
     * time. For example, start 0, end 60000 and remaining 15000 give Utils.divide(45000, 60000) as
     * the start value and a 15000 ms duration. A negative remaining time starts no animation.
     */
    private fun setProgress(lotteryPrizeModel: IMLottery.LotteryPrizeModel) {
        val totalTime = lotteryPrizeModel.lotteryEndTime -  lotteryPrizeModel.lotteryStartTime
        LogUtils.e("progress总时间是：${totalTime}")
        if (lotteryPrizeModel.lotteryRemainingTime >= 0) {
            var valueAnimator: ValueAnimator? = null
            if (LiveFragment.lotteryRemainTime == 0L) {
                val progress = Utils.divide(totalTime - lotteryPrizeModel.lotteryRemainingTime, totalTime)
                LogUtils.e("progress当前进度是:${progress}")

                valueAnimator = ValueAnimator.ofFloat(progress, 100f)
                valueAnimator.duration = lotteryPrizeModel.lotteryRemainingTime
            } else {
                val progress = Utils.divide(totalTime - LiveFragment.lotteryRemainTime, totalTime)

                LogUtils.e("progress当前进度是:${progress}")
                valueAnimator = ValueAnimator.ofFloat(progress, 100f)
                valueAnimator.duration = LiveFragment.lotteryRemainTime
            }
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { animation -> //进度条更新
                val value = animation.animatedValue as Float
                // Uses the nullable view, so ticks that arrive after the view is gone skip the
                // update instead of throwing.
                view?.findViewById<ArcProView>(R.id.progressbar)?.setProgress(value)
            }

            valueAnimator.start()
        }
    }
    private fun initProgress() {
        val progressBar = requireView().findViewById<ArcProView>(R.id.progressbar)
        progressBar.setStartAngle(270)
        progressBar.setTextShow(false)
        progressBar.setDrawAngle(360)

    }
    private var lottery : IMLottery? = null
    /**
     * Call before the dialog is shown so initData can read it. A null lottery makes initData fall
     * back to the cached name, avatar and prize.
     */
    fun setData(lottery: IMLottery?) {
        this.lottery = lottery
    }
    /**
     * Call only while the dialog's view exists, because requireView throws otherwise. Zero or
     * negative values show the drawing-in-progress text. Positive values are formatted into
     * minutes and seconds by MathUtil.
     */
    fun updateTime(millisUntilFinished: Long) {
        this.millisUntilFinished = millisUntilFinished
        if (requireView().findViewById<TextView>(R.id.tv_draw_time) != null) {
            requireView().findViewById<TextView>(R.id.tv_draw_time).text = if (millisUntilFinished <= 0) {
                "正在开奖..."
            } else {
                    MathUtil.formatDateToMS(millisUntilFinished, "%s分%s秒\n后开奖").toString()
            }
        }
    }

    interface ClickJoinListener {
         fun onClickJoinListener()
    }

}
