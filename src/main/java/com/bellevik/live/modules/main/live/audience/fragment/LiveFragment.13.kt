package com.bellevik.live.modules.main.live.audience.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.RePlayEventModel
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.dialog.AudienceMoreDialog
import com.bellevik.live.modules.main.live.audience.dialog.CourseDialog
import com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog
import com.bellevik.live.modules.main.live.audience.dialog.GroupListDialog
import com.bellevik.live.modules.main.live.audience.dialog.InviteLinkMicDialog
import com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog
import com.bellevik.live.modules.main.live.audience.dialog.LiveChatDialog
import com.bellevik.live.modules.main.live.audience.dialog.web.AnchorInfoDialog
import com.bellevik.live.modules.main.live.audience.dialog.web.ChooseMusicDialog
import com.bellevik.live.modules.main.live.audience.dialog.web.LiveListDialog
import com.bellevik.live.modules.main.live.audience.manager.AudienceHeartBeatThread
import com.bellevik.live.modules.main.live.audience.manager.DanmuManager
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryManager
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.queue.gift.GiftAnimManager
import com.bellevik.live.modules.main.live.common.widget.AudiencesAvatarView
import com.bellevik.live.modules.main.live.common.widget.video.TCVideoViewMgr
import com.bellevik.live.utils.AudioManagerUtil

class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView, MLVBController.IRoomCallBack,
    PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener, ILiveFragment {

    companion object {
        /**
         * The model is stored under the "LiveModel" key, and the reading side must use the same
         * key.
         */
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveFragment {
            return LiveFragment().apply {
                val args = Bundle()
                args.putParcelable("LiveModel", mLiveAudienceModel)
                arguments = args
            }
        }
    }

    internal var mLiveAudienceModel: LiveAudienceModel? = null
    private var mAudienceHeartBeatThread: AudienceHeartBeatThread? = null
    private var mRePlayEventModels: ArrayList<RePlayEventModel>? = null
    private var isPlayingState: Boolean = false

    internal var mMLVBController: MLVBAudienceController? = null
        private set
    internal var mLotteryManager: LotteryManager? = null
    private var mLiveChatAdapter: LiveChatAdapter? = null

    override fun getContentView(): Int {
        return R.layout.fragment_live
    }

    internal val mPlayerController by lazy {
        PlayerController(this)
    }

    private val mFlowerRegulation by lazy {
        FlowerRegulation(this)
    }

    internal val mRoomViewManager by lazy {
        RoomViewManager()
    }

    internal val mLinkMicDialog by lazy {
        LinkMicDialog()
    }

    internal val mInviteLinkMicDialog by lazy {
        InviteLinkMicDialog()
    }

    /**
     * requireActivity throws if the fragment is not attached when this is first touched.
     */
    internal val mTCVideoViewMgr by lazy {
        TCVideoViewMgr(requireActivity(), this)
    }

    private val mLiveChatDialog by lazy {
        LiveChatDialog()
    }

    private val mGlobalShareDialog by lazy {
        object : GlobalShareDialog(requireActivity()) {
            override fun getShareUrl(): String {
                return mLiveAudienceModel?.getRoomModel()?.getShareUrl() ?: ""
            }
        }
    }

    private val mCourseDialog by lazy {
        CourseDialog.newInstance()
    }

    private val mGroupListDialog by lazy {
        // The room code is read once, on first access, and the dialog does not see later model
        // changes.
        object : GroupListDialog(requireActivity(), mLiveAudienceModel?.getRoomCode()) {
            override fun onCameraStartListener() {
                mLinkMicDialog.show()
            }
        }
    }

    private val mAnchorInfoDialog by lazy {
        AnchorInfoDialog.newInstance()
    }

    private val mAudienceMoreDialog by lazy {
        AudienceMoreDialog()
    }

    /**
     * The target view is looked up on first access, so this must first run while the fragment view
     * exists; the found view is then kept for this instance.
     */
    private val mGiftAnimManager by lazy {
        GiftAnimManager(requireContext(), requireView().findViewById(R.id.gift_ll_view))
    }

    internal val mDanmuManager by lazy {
        DanmuManager(requireContext(), requireView().findViewById(R.id.barrage_view))
    }

    private val mLiveListDialog by lazy {
        LiveListDialog()
    }

    private val mChooseMusicDialog by lazy {
        ChooseMusicDialog.newInstance()
    }

    /**
     * Shows the host avatar and close-follow button only while the user is not following, and
     * hides them otherwise.
     */
    private val praiseRunnable: Runnable by lazy {
        Runnable {
            if (mLiveAudienceModel?.getUserAttention() == 0) {
                visible(requireView().findViewById(R.id.lay_live_host_avatar), requireView().findViewById(R.id.iv_close_follow_btn))
            } else {
                gone(requireView().findViewById(R.id.lay_live_host_avatar), requireView().findViewById(R.id.iv_close_follow_btn))
            }
        }
    }

    /**
     * While the user is not following (attention == 0) the follow prompt is scheduled again 40000
     * ms (40 s) later; once followed, the praise task takes over.
     */
    private val followRunnable: Runnable by lazy {
        Runnable {
            /**
             * 关注弹框
             */
            if (mLiveAudienceModel?.getUserAttention() == 0) {
                setDelayedFollow(RunnableTaskType.DELAYED_START, 40000L)
            } else {
                setDelayedPraise(RunnableTaskType.DELAYED_START)
            }
        }
    }

    /**
     * Null views are skipped, and visibility is written only when it differs from the target.
     */
    internal fun gone(vararg views: View?) {
        for (view in views) {
            if (view?.visibility != View.GONE) {
                view?.visibility = View.GONE
            }
        }
    }

    private fun invisible(vararg views: View?) {
        for (view in views) {
            if (view?.visibility != View.INVISIBLE) {
                view?.visibility = View.INVISIBLE
            }
        }
    }

    internal fun visible(vararg views: View?) {
        try {
            for (view in views) {
                if (view?.visibility != View.VISIBLE) {
                    view?.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun normal(vararg views: View?) {
        for (view in views) {
            if (view?.isSelected == true) {
                view.isSelected = false
            }
        }
    }

    private fun selected(vararg views: View?) {
        for (view in views) {
            if (view != null && !view.isSelected) {
                view.isSelected = true
            }
        }
    }

    private fun enable(vararg views: View) {
        for (view in views) {
            if (!view.isEnabled) {
                view.isEnabled = true
            }
        }
    }

    private fun disEnable(vararg views: View) {
        for (view in views) {
            if (view.isEnabled) {
                view.isEnabled = false
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            log.e("onConfigurationChanged 竖屏")
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            log.e("onConfigurationChanged 横屏")
        }
        // Posting defers switchScreen until the root layout's queued work after the configuration
        // change has run, rather than calling it inside this callback.
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.post {
            switchScreen()
        }
    }

    override fun onStart() {
        super.onStart()

        AudioManagerUtil.requestTheAudioFocus()

        // Audio focus is requested even when no room info is loaded, and nothing is resumed in
        // that case.
        val roomInfoModel = mLiveAudienceModel?.getRoomModel()?.getRoom() ?: return
        // isPlayingState is set only by onStop when a playback was actually playing, and is
        // cleared here so each stop is matched by at most one resume.
        if (isPlayingState) {
            isPlayingState = false
            if (roomInfoModel.isLiveIng) {
                mMLVBController?.onResume()
            } else if (roomInfoModel.isPlayback) {
                mPlayerController.onResume()
                mRoomViewManager.setRePlaySeekBar { }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val roomInfoModel = mLiveAudienceModel?.getRoomModel()?.getRoom()
        roomInfoModel?.let {
            // Only playback rooms are paused when the fragment stops; a live room keeps its stream
            // untouched here.
            if (!it.isLiveIng && it.isPlayback) {
                // A playback that was already paused leaves isPlayingState false, so onStart will
                // not restart it.
                if (!mPlayerController.isPlay) {
                    return
                }
                isPlayingState = true
                mPlayerController.onPause()
                mRoomViewManager.setRePlaySeekBar { }
            }
        }
    }

    /**
     * Returns true when the press was consumed by leaving full screen. In portrait it is consumed
     * only when the prep screen mode is not 0 and the client config marks full screen; landscape
     * always consumes it.
     */
    fun onBackPressed(): Boolean {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (mLiveAudienceModel?.getPrepScreenMode() == 0) {
                return false
            }
            if (mLiveAudienceModel?.getClientConfig()?.isFullScreen != true) {
                return false
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_small_screen).performClick()
        return true
    }

    /**
     * Views are reset before leaving the room; isDestroy = true makes a playback player get
     * destroyed instead of having its UI reinitialised.
     */
    fun onQuickDestroy() {
        resetRoom()
        if (mLiveAudienceModel?.getRoomModel()?.getRoom() != null) {
            exitRoomAction(true)
        }
    }

    /**
     * Any exception ends the reset silently, and the steps after it do not run. requireView throws
     * when the fragment has no view, so the text and avatar steps need a live view.
     */
    private fun resetRoom() {
        try {
            setDelayedFollow(RunnableTaskType.DELAYED_CANCEL)
            setDelayedPraise(RunnableTaskType.DELAYED_CANCEL)
            mRoomViewManager.removeAllView()
            mLiveChatAdapter?.removeAll()
            mGiftAnimManager.release()
            mFlowerRegulation.clear()
            mRePlayEventModels = null
            mDanmuManager.release()
            getLiveActivity()?.clearLiveFloatingFragment()

            requireView().findViewById<AudiencesAvatarView>(R.id.ls_audiences).removeAllViews()
            requireView().findViewById<TextView>(R.id.tv_audiences_num).text = ""
            requireView().findViewById<ImageView>(R.id.iv_lecturer_avatar).setImageResource(0)
            requireView().findViewById<TextView>(R.id.tv_lecturer_name).text = ""
            requireView().findViewById<TextView>(R.id.tv_lecturer_desc).text = ""
            requireView().findViewById<TextView>(R.id.tv_live_watch_number).text = ""

            gone(requireView().findViewById(R.id.lay_live_info))
        } catch (e: Exception) {
        }
    }

    /**
     * Returns at once when no room info exists, so the heartbeat and lottery are then left as they
     * are.
     */
    private fun exitRoomAction(isDestroy: Boolean = false) {
        val roomInfoModel = mLiveAudienceModel?.getRoomModel()?.getRoom() ?: return
        mAudienceHeartBeatThread?.stopHeartbeat()
        mAudienceHeartBeatThread = null

        mRoomViewManager.removeView(RoomViewManager.ViewEnum.LOTTERY)
        mLotteryManager?.release()
        mLotteryManager = null

        // destroy sits in finally so the live controller is torn down even when exitRoom throws.
        if (roomInfoModel.isLiveIng) {
            try {
                mMLVBController?.exitRoom()
            } catch (e: Exception) {
                log.e(e)
            } finally {
                mMLVBController?.destroy()
            }
        } else if (roomInfoModel.isPlayback) {
            // Without isDestroy the player is kept and only its UI is reset for reuse.
            if (isDestroy) {
                mPlayerController.onDestroy()
            } else {
                mPlayerController.initUI()
            }
        }
    }

    /**
     * DELAYED_START and DELAYED_CANCEL are the mode values passed to setDelayedFollow and
     * setDelayedPraise.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RunnableTaskType {
        companion object {
            var DELAYED_START: Int = 1

            var DELAYED_CANCEL: Int = 2
        }
    }

}
