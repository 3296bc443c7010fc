/*
 * Shows a draggable floating coin over the live or replay room that runs a circular countdown,
 * asks the presenter for gold each time a circle ends, and counts circles up to a configured
 * maximum. initData builds the widget only for activities of type "gold" and wires the
 * circle-finish callback, click listener and reward dialog. Presenter callbacks then update the
 * counter, the label and a "+N" tip. Lifecycle methods attach, detach, pause and resume the widget
 * and its animation, and the circle count and finish flag are shared between the callbacks and
 * onResume.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.github.florent37.viewanimator.ViewAnimator
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.invisible
import com.bellevik.live.visible
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.dialog.EarnCoinsDialog
import com.bellevik.live.modules.main.live.audience.model.ActivitiesBean
import com.bellevik.live.modules.main.live.audience.model.GoldBean
import com.bellevik.live.modules.main.live.audience.model.GoldShareBean
import com.bellevik.live.modules.main.live.audience.mvp.LiveFloatingPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveFloatingView
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.floatingview.FloatingMagnetView
import com.bellevik.live.utils.floatingview.FloatingView
import com.bellevik.live.utils.floatingview.MagnetViewListener
import com.bellevik.live.utils.share.ShareUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.CustomCircleProgressBar
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 悬浮窗
 */
class LiveFloatingFragment : BaseFragment<LiveFloatingPresenter>(), LiveFloatingView, ILiveFragment, ILiveStateListener {
    companion object {
        const val ACTIVITIES = "activities"
        /**
         * Packs the activity list and the live/replay flag into the arguments, which initData
         * reads back.
         */
        fun instance(mActivitiesList: ArrayList<ActivitiesBean>, isLiving: Boolean): LiveFloatingFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList(ACTIVITIES, mActivitiesList)
            bundle.putBoolean("isLiving", isLiving)
            val fragment = LiveFloatingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null unless a "gold" activity was passed, so most later uses go through safe calls.
     */
    private var floatingView: FloatingView? = null
    private var activitiesList: ArrayList<ActivitiesBean>? = null // 活动列表
    private var isLiving = false
    private var progressBar: CustomCircleProgressBar? = null
    private var tvProgress: TextView? = null
    private var tvGoldTip: TextView? = null
    var coin: ImageView? = null // 悬浮icon
    var mAnimator: Animation? = null //抖动动画
    /**
     * Set when the final circle finishes, so onResume can bring back the shaking ingot icon after
     * a pause.
     */
    var maxProgressFinish = false // 进度条走完一遍
    /**
     * A circle index that starts at 1. With a maximum of 3, automatic claims after circles 1 and 2
     * move it to 2 and then 3, and finishing circle 3 sets the finish flag instead of claiming.
     */
    var progressTimes = 1 // 进度圈第几圈
    /**
     * Lets the first onResume skip animResume, because resetProgress has just started the
     * countdown.
     */
    private var isFirstInto = true
    private var maxGoldCircle = -1  // 最大进度圈(领取到多少元宝停止)
    private var goldCircleMillSeconds = -1
    /**
     * Created on first use and reused for every completion.
     */
    private val mEarnCoinsDialog: EarnCoinsDialog by lazy { EarnCoinsDialog.newInstance() }

    override fun createPresenter(): LiveFloatingPresenter {
        return LiveFloatingPresenter(this)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_live_empty
    }

    override fun initData() {
        activitiesList = arguments?.getParcelableArrayList<ActivitiesBean>(ACTIVITIES)
        isLiving = arguments!!.getBoolean("isLiving", false)
        activitiesList?.let {
            if (it.isNotEmpty()) {
                // Each entry of type "gold" builds the widget and takes its circle limit and
                // circle duration from the entry.
                for (model in it) {
                    if (model.type == "gold") {
                        floatingView = FloatingView().get()
                        floatingView?.add()
                        maxGoldCircle = model.maxGoldCircle
                        goldCircleMillSeconds = model.goldCircleMillSeconds
                        progressBar = floatingView?.hsFloatingView?.findViewById(R.id.anim_progressbar)
                        tvProgress = floatingView?.hsFloatingView?.findViewById(R.id.tv_progress_times)
                        tvGoldTip = floatingView?.hsFloatingView?.findViewById(R.id.tv_gold_tip)

                        // Runs only after the limit, the duration and the views are set, since
                        // resetProgress reads all of them.
                        resetProgress()

                        coin = floatingView?.hsFloatingView?.findViewById(R.id.iv_float_coin)
                        progressBar?.setOnProgressChangeListener(object : CustomCircleProgressBar.ProgressChangeListener {
                            override fun progressFinish() {
                                // The last circle does not claim automatically. It switches to the
                                // shaking ingot icon and waits for a click.
                                if (progressTimes == model.maxGoldCircle) {
                                    maxProgressFinish = true
                                    coin?.setImageResource(R.drawable.icon_ingots)
                                    mAnimator = Utils.shakeAnimation()
                                    coin?.animation = mAnimator
                                } else {
                                    maxProgressFinish = false
                                    // An automatic claim. Its success increments the circle count
                                    // and calls resetProgress, which starts the next circle, so
                                    // the circles chain.
                                    loadLiveEarningsGold(true)
                                }
                            }
                        })
                        initFloatingViewListener(floatingView!!, model, coin!!)
                        // 元宝结束弹窗
                        showGoldCoinListener(model)
                    }
                }
            }
        }


    }

    /**
     * Both sharing and closing the dialog claim manually (isAuto false), and success then resets
     * the count to 1.
     */
    private fun showGoldCoinListener(model: ActivitiesBean) {
        mEarnCoinsDialog.setOnShareListener(object : EarnCoinsDialog.IShareListener {

            override fun onShareListener() {
                SensorsUtil.touchClickEvent(if (isLiving) "click_live_Invitenow_btn" else "click_replay_Invitenow_btn")
                loadLiveEarningsGold(false)
                // Passes whether the activity shares a poster. The result comes back in
                // onGeneratePosterSuccess.
                presenter?.generatePoster(model.shareType == "poster")
            }

            override fun onDismissListener() {
                loadLiveEarningsGold(false)
                SensorsUtil.touchClickEvent(if (isLiving) "click_live_Invitenow_close_btn" else "click_replay_Invitenow_close_btn")
            }

        })
    }

    private fun initFloatingViewListener(floatingView: FloatingView, model: ActivitiesBean, coin: ImageView) {
        floatingView.listener(object : MagnetViewListener {
            override fun onRemove(magnetView: FloatingMagnetView?) {

            }

            override fun onClick(magnetView: FloatingMagnetView?) {
                // A click after the final circle claims the gold; a click before it opens the
                // activity page.
                if (progressTimes == model.maxGoldCircle) {
                    // 完成最后一圈&&点击--->结束倒计时
                    maxProgressFinish = false
                    mAnimator?.cancel()
                    coin.setImageResource(R.drawable.icon_live_money)
                    // The dialog appears only the first time, tracked by a saved preference. Later
                    // completions claim directly.
                    if (SharePreferenceUtil.getCoinDialogIsFirstShow()) {
                        mEarnCoinsDialog.setData(model.bouncedConfig.title, model.bouncedConfig.description)
                        mEarnCoinsDialog.show(childFragmentManager, "coin_dialog")
                        SharePreferenceUtil.saveCoinDialogIsFirstShow(false)
                        // When the player is horizontal and full screen, it is also switched to
                        // small screen while the dialog shows.
                        if (getLiveActivity()?.isHorizontalScreenModeAndFullScreen()!!) {
                            getLiveActivity()?.liveFragment?.autoSmallScreen()
                        }
                    } else {
                        loadLiveEarningsGold(false)
                    }
                    SensorsUtil.touchClickEvent(if (isLiving) "click_live_yuanbao_btn" else "click_replay_yuanbao_btn")
                } else {
                    WebViewActivity.startWebActivity(model.activityUrl)
                    SensorsUtil.touchClickEvent(if (isLiving) "click_live_Earngold_btn" else "click_replay_Earngold_btn")
                }
            }
        })
    }

    /**
     * 领取元宝，isAuto 表示是否为自动领取
     */
    fun loadLiveEarningsGold(isAuto: Boolean) {
        // Does nothing when the fragment has no activity, and it expects the host to be a
        // LiveActivity.
        activity?.let {
            val mActivity = it as LiveActivity
            // Sends the current circle number along with the room id and room status.
            presenter?.liveEarningsGold(isAuto, mActivity.getRoomId(), progressTimes, mActivity.getRoomStatus())
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-attaches the widget on every start, matching the detach in onStop.
        floatingView?.attach(activity)
    }

    override fun onResume() {
        super.onResume()
        // The countdown was paused in onPause, so every resume after the first one continues it.
        if (!isFirstInto) progressBar?.animResume()
        // Restores the icon to match the state: the shaking ingot after the final circle, the
        // money icon otherwise.
        if (maxProgressFinish) {
            coin?.let {
                it.setImageResource(R.drawable.icon_ingots)
                mAnimator = Utils.shakeAnimation()
                it.animation = mAnimator
            }
        } else coin?.setImageResource(R.drawable.icon_live_money)
        isFirstInto = false
    }

    private fun resetProgress() {
        // The "n/max" label is hidden on the last circle. With a maximum of 3 it shows "1/3" and
        // "2/3", then disappears at 3.
        if (progressTimes == maxGoldCircle) {
            tvProgress?.invisible()
        } else {
            tvProgress?.visible()
        }
        tvProgress?.text = "$progressTimes/$maxGoldCircle"
        // Restarts the circle from zero over the configured duration in milliseconds.
        progressBar?.setProgress(0f, goldCircleMillSeconds)
    }

    override fun onPause() {
        super.onPause()
        progressBar?.animPause()
    }

    override fun onStop() {
        super.onStop()
        // Pauses and detaches on the UI thread; onStart attaches the widget again.
        activity?.runOnUiThread {
            progressBar?.animPause()
            floatingView?.detach(getLiveActivity())
        }
    }

    override fun onDestroy() {
        progressBar?.cancelAnim()
        super.onDestroy()
    }

    /**
     * Pauses rather than cancels, so the countdown can continue if the widget is attached again.
     */
    fun removeGold() {
        progressBar?.animPause()
        floatingView?.detach(getLiveActivity())
    }

    /**
     * Once the limit is reached the animation is cancelled, not paused, and the widget is
     * detached.
     */
    override fun onGoldReachedLimit() {
        activity?.runOnUiThread {
            progressBar?.cancelAnim()
            floatingView?.detach(getLiveActivity())
        }
    }

    override fun onGeneratePosterSuccess(data: GoldShareBean?) {
        data?.let {
            // A "poster" share sends an image to WeChat. Anything else sends a link card with the
            // room cover image.
            if (it.shareType == "poster") {
                //分享图片
                ShareUtil.shareImage(activity, data.shareUrl, SHARE_MEDIA.WEIXIN, "")
            } else {
                activity?.runOnUiThread {
                    //分享链接
                    ShareUtil.shareWeb(
                        activity,
                        data.shareUrl,
                        data.shareTitle,
                        data.shareDesc,
                        (activity as LiveActivity).getRoomCoverImg(),
                        SHARE_MEDIA.WEIXIN
                    )
                }
            }
        }
    }

    override fun onLiveEarningsGoldSuccess(model: GoldBean?, isAuto: Boolean) {
        // An automatic claim moves to the next circle (2 becomes 3), and a manual claim starts
        // over at 1.
        progressTimes = if (isAuto) {
            progressTimes.inc()
        } else 1
        resetProgress()
        // Shows the awarded amount fading in over one second and hides it when the animation
        // stops.
        tvGoldTip?.text = "+${model?.goldCnt}"
        ViewAnimator
            .animate(tvGoldTip)
            .alpha(1f)
            .duration(1000)
            .onStart { tvGoldTip?.visible() }
            .onStop { tvGoldTip?.invisible() }
            .start()
    }

    /**
     * Uses alpha instead of visibility, which keeps the layout in place while picture-in-picture
     * is on, and pauses the countdown meanwhile.
     */
    override fun onPictureInPictureChanged(isInPictureInPictureMode: Boolean) {
        //画中画模式下隐藏本页面及悬浮控件
        if (isInPictureInPictureMode) {
            view?.alpha = 0f
            progressBar?.animPause()
            floatingView?.hsFloatingView?.alpha = 0f
        } else {
            view?.alpha = 1f
            progressBar?.animResume()
            floatingView?.hsFloatingView?.alpha = 1f
        }
    }

    /**
     * GONE hides the widget and also removes it from layout. The countdown keeps running.
     */
    fun setFloatingVisible(isVisible: Boolean) {
        if (isVisible) {
            floatingView?.hsFloatingView?.visibility = View.VISIBLE
        } else {
            floatingView?.hsFloatingView?.visibility = View.GONE
        }

    }

    private fun getLiveActivity(): LiveActivity? {
        // Casts the host to LiveActivity and returns null once the fragment is detached.
        return if (activity != null) activity as LiveActivity else null
    }

    override fun getName(): String {
        return "Floating"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subscribes to the live fragment's state events. onDestroyView removes the subscription,
        // so each view registers once.
        getLiveActivity()?.liveFragment?.registerLiveStateListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        getLiveActivity()?.liveFragment?.unRegisterLiveStateListener(this)
        super.onDestroyView()
    }

    /**
     * The live and replay state callbacks only log the event.
     */
    override fun onLiveStart() {
        log.d("onLiveStart")
    }

    override fun onLiveEnd() {
        log.d("onLiveEnd")
    }

    override fun onReplayStart() {
        log.d("onReplayStart")
    }

    override fun onReplayResumeOrPause(isPause: Boolean) {
        log.d("onReplayResumeOrPause:$isPause")
    }

    override fun onReplayEnd() {
        log.d("onReplayEnd")
    }

    override fun onDisconnect() {
        log.d("onDisconnect")
    }
}
