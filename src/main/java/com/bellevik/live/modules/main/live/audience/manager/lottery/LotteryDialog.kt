/*
 * Shows one lottery prize to an audience member in a live room and lets them join it, share it or
 * close the dialog. The host sets mLotteryPrizeModel, bizType and the listener, then passes
 * countdown ticks through updateTime. updateView redraws from those fields only once the binding
 * exists and the fragment is added. Joining goes through the presenter with the roomId from the
 * arguments, and the result comes back in onJoinLotterySuccess, while join and close clicks send
 * tracking events built on the listener's JSON object.
 */
package com.bellevik.live.modules.main.live.audience.manager.lottery

import android.os.Bundle
import android.view.LayoutInflater
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogLiveLotteryV2Binding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.audience.mvp.LiveLotteryPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveLotteryView
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import org.json.JSONException
import org.json.JSONObject

class LotteryDialog : BaseDialogFragmentV2<LiveLotteryPresenter, DialogLiveLotteryV2Binding>(),
    LiveLotteryView {
    companion object {
        fun newInstance(
            roomId: String,
        ): LotteryDialog {
            // The roomId is kept in the arguments Bundle under "roomId", and initData reads it
            // back from there.
            val dialog = LotteryDialog()
            val arguments = Bundle()
            arguments.putString("roomId", roomId)
            dialog.arguments = arguments
            return dialog
        }
    }

    private lateinit var roomId: String
    /**
     * Setting bizType redraws at once, and "none" leaves the dialog in its reset state: join icon,
     * not selected, share hidden.
     */
    var bizType: String = "none"
        set(value) {
            field = value
            updateView()
        }
    private var mLotteryListener: LotteryListener? = null
    var mLotteryPrizeModel: IMLottery.LotteryPrizeModel? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogLiveLotteryV2Binding {
        return DialogLiveLotteryV2Binding.inflate(inflater)
    }

    override fun initPresenter(): LiveLotteryPresenter {
        return LiveLotteryPresenter(this)
    }

    override fun initData() {
        val arguments = arguments
        roomId = arguments?.getString("roomId", "") ?: ""
        updateView()
    }

    /**
     * Stays -1 until the first updateTime call, and is cached so updateView can redraw the
     * countdown after the view is rebuilt.
     */
    private var lotteryRemainingTime: Long = -1L
    private fun updateView() {
        // bizType and updateTime can be set before the view exists or after the fragment is
        // detached, so the redraw stops here in those cases.
        if (!isBindingInitialized || !isAdded) {
            return
        }

        // Resetting first keeps a redraw from carrying over the joined look (selected icon,
        // visible share) from an earlier state.
        viewBinding.ivOperation.isSelected = false
        viewBinding.ivOperation.load(R.drawable.ic_live_lottery_join)
        viewBinding.tvShare.gone()
        if (bizType == "none") {
            return
        }
        // With no prize model, the redraw stops after the reset and earlier texts stay as they
        // were.
        val mode = mLotteryPrizeModel ?: return
        viewBinding.tvName.text = mode.prizeName
        viewBinding.tvPeopleNumber.text = "抽奖人数${mode.prizeNum}人"

        // A remaining time of 0 shows the drawing-in-progress text; any other value is formatted
        // by MathUtil and given the suffix.
        viewBinding.tvCountDownTimer.text =
            if (lotteryRemainingTime == 0L) "正在开奖..." else MathUtil.formatDateToMS(
                lotteryRemainingTime
            ) + "后开奖"

        // The listener decides whether the user has joined, and with no listener the not-joined
        // branch runs; lotteryId must be non-null here.
        if (mLotteryListener?.isJoin(mode.lotteryId!!) == true) {
            viewBinding.tvJoinCondition.text = "您已参与抽奖，请等待开奖"
            viewBinding.ivOperation.isSelected = true
            viewBinding.ivOperation.load(R.drawable.ic_live_lottery_open)
            viewBinding.tvShare.visible()
        } else {
            // Only the first join rule's name is shown, and an empty or null list clears the text.
            if (mode.joinRuleList?.isNotEmpty() == true) {
                viewBinding.tvJoinCondition.text =
                    "参与条件：" + mode.joinRuleList!!.first().ruleName
            } else {
                viewBinding.tvJoinCondition.text = ""
            }
        }
    }

    fun updateTime(millisUntilFinished: Long) {
        // The time is stored before the guard so a tick is not lost while the view is absent.
        lotteryRemainingTime = millisUntilFinished
        if (!isBindingInitialized || !isAdded) {
            return
        }

        viewBinding.tvCountDownTimer.text =
            if (millisUntilFinished == 0L) "正在开奖..." else MathUtil.formatDateToMS(
                millisUntilFinished
            ) + "后开奖"
    }

    override fun initListener() {
        // The tracking event is sent first; then the selected state picks the action: not selected
        // calls joinLottery, selected only shows a wait toast.
        viewBinding.ivOperation.setOnClickListener {
            mLotteryPrizeModel?.lotteryId?.let { lotteryId ->
                mLotteryListener?.getJSONObject()?.let { jsonObject ->
                    jsonObject.put("\$element_name", "用户参与抽奖")
                    jsonObject.put("\$element_content", "lottery_draw_id=${lotteryId}")
                    SensorsUtil.trackAppEvent("user_draw_lottery_action", jsonObject)
                }
            }

            if (!it.isSelected) {
                presenter?.joinLottery(roomId)
            } else {
                ToastUtil.showToast("耐心等待开奖")
            }
        }
        viewBinding.tvShare.setOnClickListener {
            mLotteryListener?.onShareMini()
        }
        viewBinding.ivClose.setOnClickListener {
            // On close, the event records "join" or "preJoin" from the listener's isJoin before
            // the dialog is dismissed.
            mLotteryPrizeModel?.lotteryId?.let { lotteryId ->
                mLotteryListener?.getJSONObject()?.let { jsonObject ->
                    jsonObject.put("\$element_name", "用户参与抽奖")
                    jsonObject.put(
                        "\$element_content",
                        "lottery_draw_id=${lotteryId}&is_part=${if (mLotteryListener?.isJoin(lotteryId) == true) "join" else "preJoin"}"
                    )
                    SensorsUtil.trackAppEvent("user_draw_lottery_giveup", jsonObject)
                }
            }
            dismiss()
        }
    }

    interface LotteryListener {
        @Throws(JSONException::class)
        fun getJSONObject(): JSONObject?
        fun onJoinLotteryNeedState(state: String)
        fun isJoin(lotteryId: Long): Boolean
        fun onShareMini()
        fun onJoinSuccess(lotteryId: Long)
    }

    override fun onJoinLotterySuccess(state: Int) {
        // State 0 counts as success: the listener gets the lottery id, then the view is redrawn,
        // so it shows the joined state if isJoin now says so.
        if (state == 0) {
            mLotteryPrizeModel?.let {
                mLotteryListener?.onJoinSuccess(it.lotteryId!!)
            }
            updateView()
        } else {
            // Any other state goes to the listener as a string.
            mLotteryListener?.onJoinLotteryNeedState(state.toString())
        }
    }

    fun getMLotteryListener(): LotteryListener? {
        return mLotteryListener
    }

    fun setMLotteryListener(listener: LotteryListener?) {
        mLotteryListener = listener
    }
}
