/*
 * Anchor-side dialog for running a live-room lottery, showing one of three layouts picked by the
 * stored IMLottery's bizType: an entry form when there is no lottery or it is "none", a countdown
 * for "initiate" or "heartbeat", and the result for "winning". The host pushes state in through
 * setData and updateTime and reacts to the start and next-round buttons through the two callback
 * fields. onChange rebuilds visibility from scratch each time. delayWhich is shared by the delay
 * picker and the start button.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.live.audience.dialog.WinRecordDialog
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.RoundTextView
import com.bellevik.live.widget.round.NewRoundImageView

/**
 * 主播直播间 发布抽奖消息dialog
 */
class LotteryDialog(private val roomId:String = "") : BaseDialogFragment() {

    companion object {
        /**
         * The room id is passed to the dialog and later to the win record dialog.
         */
        fun newInstance(roomId:String): LotteryDialog {
            return LotteryDialog(roomId)
        }
    }

    /**
     * Built on the first history tap and reused afterwards, always with this dialog's roomId.
     */
    private val mWinRecordDialog: WinRecordDialog by lazy {
        WinRecordDialog.newInstance(roomId)
    }

    /**
     * Index into delayArray and the picker's checked item; the start button turns it into minutes
     * as 10 - index, so delayArray must stay in one-minute steps down from 10 minutes.
     */
    var delayWhich = 0

    internal val delayArray = arrayOf("10分钟", "9分钟", "8分钟", "7分钟", "6分钟", "5分钟")

    /**
     * Receives the trimmed prize name and the draw delay in milliseconds.
     */
    var mOnStartLottery: ((String, Int) -> Unit)? = null
    var mOnStartNextLottery: (() -> Unit)? = null

    private var lottery: IMLottery? = null
    /**
     * Last value passed to updateTime, kept so onChange can redraw the countdown at once. It stays
     * null until the first tick.
     */
    private var millisUntilFinished: Long? = null

    /**
     * Before the fragment is added, onChange returns at once; initData redraws from the stored
     * lottery later.
     */
    fun setData(lottery: IMLottery?) {
        this.lottery = lottery
        onChange()
    }

    override fun initListener(view: View) {
        requireView().findViewById<RoundTextView>(R.id.tv_start_lottery)
            .setOnClickListener {
                val lottery = this.lottery
                // The stored lottery is unchanged here, so onChange redraws the same winning
                // layout until the host calls setData with a new state.
                if (lottery != null && lottery.bizType == "winning") {  //获奖状态，开启下一轮
                    mOnStartNextLottery?.invoke()
                    onChange()
                } else {
                    val inputContent = requireView().findViewById<EditText>(R.id.et_input).text.toString().trim()
                    // An empty or whitespace-only name shows a toast and skips the callback.
                    if (TextUtils.isEmpty(inputContent)) {
                        ToastUtil.showToast("请输入奖品名称")
                        return@setOnClickListener
                    }
                    // Holds minutes despite its name, e.g. delayWhich 3 ("7分钟") gives 7, and 7 *
                    // 1000 * 60 = 420000 ms.
                    val second = (10 - delayWhich)
                    mOnStartLottery?.invoke(inputContent, second * 1000 * 60)
                    requireView().findViewById<EditText>(R.id.et_input).setText("")
                }
            }


        requireView().findViewById<TextView>(R.id.tv_open_lottery_delay)
            .setOnClickListener {
                // The picker opens on the current delayWhich; picking stores the index, updates
                // the label and closes the chooser.
                AlertDialog.Builder(context!!)
                    .setTitle("请选择开奖时间")
                    .setSingleChoiceItems(delayArray, delayWhich, DialogInterface.OnClickListener { di, i ->
                        delayWhich = i
                        val view = requireView().findViewById<TextView>(R.id.tv_open_lottery_delay)
                        view.text = delayArray[delayWhich]
                        di.dismiss()
                    })
                    .show()
            }

        requireView().findViewById<TextView>(R.id.tv_lottery_history)
            .setOnClickListener {
                // Uses the child fragment manager, so the record dialog is tied to this dialog's
                // lifecycle.
                mWinRecordDialog.showDialog(childFragmentManager)
            }
    }

    override fun initView(view: View) {}

    override fun initData(view: View) {
        // Drawn from delayWhich so an earlier choice reappears when the view is recreated.
        val view = requireView().findViewById<TextView>(R.id.tv_open_lottery_delay)
        view.text = delayArray[delayWhich]

        // Name and avatar are set only here, so later setData calls do not refresh them.
        lottery?.apply {
            requireView().findViewById<TextView>(R.id.tv_name).text = lotteryLecturerModel?.lecturerName
            GlideUtils.loadImage(context, lotteryLecturerModel?.lecturerAvatar, R.drawable.ic_default_avatar, requireView().findViewById<NewRoundImageView?>(R.id.iv_avatar))
        }

        onChange()
    }

    fun onChange() {
        val lottery = lottery

        // Every requireView call below depends on this early return while the fragment is not
        // added.
        if (!isAdded) {
            return
        }

        // Hides every state view first so each branch lists only what it shows; a bizType outside
        // the three handled values leaves all of them hidden.
        gone(
            requireView().findViewById<EditText?>(R.id.et_input),
            requireView().findViewById<TextView?>(R.id.tv_input),
            requireView().findViewById<TextView?>(R.id.tv_winner_bg),
            requireView().findViewById<LinearLayout?>(R.id.lay_winner),
            requireView().findViewById<TextView?>(R.id.tv_hint),
            requireView().findViewById<TextView?>(R.id.tv_open_lottery_time),
            requireView().findViewById<TextView?>(R.id.tv_open_lottery_delay),
            requireView().findViewById<TextView?>(R.id.tv_time_delay),
            requireView().findViewById<RoundTextView?>(R.id.tv_start_lottery)
        )

        if (lottery == null || lottery.bizType == "none") {  //开始抽奖
            visible(
                requireView().findViewById<EditText?>(R.id.et_input),
                requireView().findViewById<TextView?>(R.id.tv_hint),
                requireView().findViewById<TextView?>(R.id.tv_open_lottery_time),
                requireView().findViewById<TextView?>(R.id.tv_open_lottery_delay),
                requireView().findViewById<RoundTextView?>(R.id.tv_start_lottery)
            )

            val view = requireView().findViewById<TextView>(R.id.tv_open_lottery_time)
            view.text = "选择开奖时间"
            val startButton = requireView().findViewById<RoundTextView>(R.id.tv_start_lottery)
            startButton.text = "开始抽奖活动"
        } else if (lottery.bizType == "initiate" || lottery.bizType == "heartbeat") {   //抽奖中
            visible(
                requireView().findViewById<TextView?>(R.id.tv_input),
                requireView().findViewById<TextView?>(R.id.tv_hint),
                requireView().findViewById<TextView?>(R.id.tv_open_lottery_time),
                requireView().findViewById<TextView?>(R.id.tv_time_delay)
            )

            requireView().findViewById<TextView?>(R.id.tv_open_lottery_time)?.text = "开奖时间"
            lottery.lotteryPrizeModel?.let {
                requireView().findViewById<TextView?>(R.id.tv_input)?.text = "“ ${it.prizeName} ”"
            }
            millisUntilFinished?.let {
                updateTime(it)
            }
        } else if (lottery.bizType == "winning") {  //获奖状态

            visible(
                requireView().findViewById<TextView?>(R.id.tv_input),
                requireView().findViewById<TextView?>(R.id.tv_winner_bg),
                requireView().findViewById<LinearLayout?>(R.id.lay_winner)
            )

            lottery.lotteryPrizeModel?.let { model ->
                requireView().findViewById<TextView?>(R.id.tv_input)?.let {
                    it.text = "“ ${model.prizeName} ”"
                }
            }
            // Winner detail rows are reset on each redraw before the branch below picks which to
            // show.
            gone(
                requireView().findViewById<TextView?>(R.id.tv_congratulation_tip),
                requireView().findViewById<TextView?>(R.id.tv_win_user_name),
                requireView().findViewById<TextView?>(R.id.tv_student_id),
                requireView().findViewById<TextView?>(R.id.tv_win_round),
                requireView().findViewById<TextView?>(R.id.tv_win_no)
            )
            val model = lottery.lotteryWinModel
            if (model != null) {
                val list = model.prizeWinUserList

                // An empty winner list shows the no-winner text; otherwise only the first winner's
                // name and student id are shown.
                if (list.isEmpty()) {
                    visible(requireView().findViewById<TextView?>(R.id.tv_win_no))
                } else { //获奖
                    visible(
                        requireView().findViewById<TextView?>(R.id.tv_congratulation_tip),
                        requireView().findViewById<TextView?>(R.id.tv_win_user_name),
                        requireView().findViewById<TextView?>(R.id.tv_student_id),
                        requireView().findViewById<TextView?>(R.id.tv_win_round)
                    )

                    requireView().findViewById<TextView?>(R.id.tv_win_user_name)?.let {
                        it.text = model.prizeWinUserList.first().userName
                    }
                    requireView().findViewById<TextView?>(R.id.tv_student_id)?.let {
                        it.text = "(学号：${model.prizeWinUserList.first().studentId})"
                    }
                }

            } else {
                // With no win model at all, the no-winner text is shown as well.
                visible(requireView().findViewById<TextView?>(R.id.tv_win_no))
            }

            // The start button comes back relabelled, and its click handler switches to the
            // next-round path because bizType is "winning".
            visible(requireView().findViewById<RoundTextView?>(R.id.tv_start_lottery))
            val startButton = requireView().findViewById<RoundTextView>(R.id.tv_start_lottery)
            startButton.text = "开启下一轮"
        }
    }

    /**
     * Calls requireView with no isAdded check, so the host should call it only while the view
     * exists. Zero or a negative value shows the drawing-in-progress text instead of a formatted
     * time.
     */
    fun updateTime(remainingMillis: Long) {
        millisUntilFinished = remainingMillis
        requireView().findViewById<TextView?>(R.id.tv_time_delay)?.text =
            if (remainingMillis <= 0) "正在开奖..." else MathUtil.formatDateToMS(remainingMillis)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_post_lottery
    }

    override fun dismissOnRestore() = true

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountSheetDialogStyle
    }

    /**
     * Nulls returned by findViewById are skipped, and views already gone are left untouched.
     */
    private fun gone(vararg views: View?) {
        for (view in views) {
            if (view?.visibility == View.GONE) continue
            view?.visibility = View.GONE
        }
    }

    /**
     * Mirror of gone: nulls are skipped and views already visible are not set again.
     */
    private fun visible(vararg views: View?) {
        for (view in views) {
            if (view?.visibility == View.VISIBLE) continue
            view?.visibility = View.VISIBLE
        }
    }
}
