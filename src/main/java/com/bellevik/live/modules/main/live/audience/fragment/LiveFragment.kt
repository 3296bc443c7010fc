package com.bellevik.live.modules.main.live.audience.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.RePlayEventModel
import com.bellevik.live.modules.main.live.anchor.manager.DisplayManager
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.mvp.IDisPlayListener
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.adapter.LiveFragmentStateAdapter
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog
import com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog
import com.bellevik.live.modules.main.live.audience.manager.AudienceHeartBeatThread
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryManager
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.widget.video.TCVideoViewMgr
import com.bellevik.live.modules.main.ugc.wroks.fragment.LiveWorksFragment
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.LiveFragmentOverlay
import com.bellevik.live.widget.RoundImageView
import java.util.Stack

class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView,
    MLVBController.IRoomCallBack, PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener,
    ILiveFragment {

    companion object {
        /**
         * The "LiveModel" key must match the one initData reads back; the model must be Parcelable
         * to go into the Bundle.
         */
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveFragment {
            val bundle = Bundle()
            bundle.putParcelable("LiveModel", mLiveAudienceModel)
            val fragment = LiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    internal var mMLVBController: MLVBAudienceController? = null
    internal var mLiveAudienceModel: LiveAudienceModel? = null
    internal var mLotteryManager: LotteryManager? = null

    private var mGiftV2Dialog: GiftV2Dialog? = null
    private var mFloatingFragment: LiveFloatingFragment? = null
    private var mLiveChatAdapter: LiveChatAdapter? = null
    internal var mLiveFragmentStateAdapter: LiveFragmentStateAdapter? = null
    private var mRePlayEventModels: ArrayList<RePlayEventModel>? = null
    private var mAudienceHeartBeatThread: AudienceHeartBeatThread? = null

    private var isPlayingState = false

    /**
     * These lazy members call requireView, which throws IllegalStateException if first used before
     * the view exists or after it is destroyed.
     */
    private val mPlayerController by lazy {
        PlayerController(activity, requireView().findViewById(R.id.video_main)).apply {
            setCallback(this@LiveFragment)
        }
    }
    private val mFlowerRegulation by lazy {
        createFlowerRegulation()
    }

    private val mRoomViewManager by lazy {
        RoomViewManager(layoutInflater, requireView().findViewById(R.id.lay_live_root))
    }
    private val mLinkMicDialog by lazy {
        createLinkMicDialog()
    }
    private val mInviteLinkMicDialog by lazy {
        createInviteLinkMicDialog()
    }
    private val mTCVideoViewMgr by lazy {
        TCVideoViewMgr(requireView().findViewById(R.id.linkmic_view))
    }

    private val mLiveChatDialog by lazy { createLiveChatDialog() }

    /**
     * roomStatus is read once, on first use; later changes do not reach the dialog, and -1 is
     * passed when no room is loaded.
     */
    private val mGlobalShareDialog by lazy {
        GlobalShareDialog.newInstance(
            "liveRoom", true, "liveRoom",
            mLiveAudienceModel?.roomModel?.room?.roomStatus ?: -1
        )
    }

    private val mCourseDialog by lazy {
        createCourseDialog()
    }

    private val mGroupListDialog by lazy {
        createGroupListDialog()
    }

    private val mAnchorInfoDialog by lazy {
        createAnchorInfoDialog()
    }

    private val mAudienceMoreDialog by lazy {
        createAudienceMoreDialog()
    }

    private val mGiftAnimManager by lazy {
        createGiftAnimManager()
    }

    private val mDanmuManager by lazy {
        createDanmuManager()
    }

    private val mLiveListDialog by lazy {
        createLiveListDialog()
    }

    private val mChooseMusicDialog by lazy {
        createChooseMusicDialog()
    }

    internal val mChooseMusic = HashMap<String, MusicModel>()

    private val followRunnable by lazy {
        createFollowRunnable(this)
    }

    private val praiseRunnable by lazy {
        createPraiseRunnable(this)
    }

    private val smallPercent = 0.34375f

    private val fullPercent = 1.0f

    /**
     * As a Stack, pop returns the most recently pushed reward first.
     */
    private val mRewardGiftQueue: Stack<LiveProductModel.RewardPrice> = Stack()

    internal val mLiveStateListener = ArrayList<ILiveStateListener>()

    /**
     * Registering the same listener twice adds it twice; each unregister removes only one copy.
     */
    fun registerLiveStateListener(mILiveStateListener: ILiveStateListener) {
        mLiveStateListener.add(mILiveStateListener)
    }

    fun unRegisterLiveStateListener(mILiveStateListener: ILiveStateListener) {
        mLiveStateListener.remove(mILiveStateListener)
    }

    override fun createPresenter(): LiveRoomPresenter {
        return LiveRoomPresenter(this)
    }

    override fun initData() {
        this.mLiveAudienceModel = arguments?.getParcelable("LiveModel")
        requestRoomInfoByLecCode()
        // The listener is set on a singleton. Its callback calls requireView, so it must only fire
        // while this view exists.
        DisplayManager.getInstance().setUpdateDisplayListener(object : IDisPlayListener {
            override fun onWidthHeightListener(videoWidth: Int, videoHeight: Int) {
                requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)
                    ?.onVideoSizeChange(videoWidth, videoHeight)
            }
        })
    }

    /**
     * Reloading the room already shown does nothing, so repeated taps on the current room cause no
     * reset or refetch.
     */
    private fun reload(lecCode: String, roomId: String) {
        mLiveAudienceModel?.let {
            if (roomId == it.roomId)
                return
            // The old room is reset and exited before the model is reset, while its lecCode and
            // roomId still describe the room being left.
            resetRoom()
            exitRoomAction()
            it.reset(lecCode, roomId)
            showLoadingDialog()
            // The fetch is posted to the root layout, so it runs after the exit and loading dialog
            // already queued on the main thread.
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root).post {
                requestRoomInfoByLecCode()
            }
        }
    }

    private fun requestRoomInfoByLecCode() {
        mLiveAudienceModel?.let {
            it.init()
            // A prepScreenMode of 0 switches to full screen and resizes the video before any room
            // info arrives.
            if (it.prepScreenMode == 0) {
                it.clientConfig.apply {
                    setFullScreen(true)
                }
                updateVideoViewSize()
            }
            // lecCode lookup is used only when roomId is null or empty and lecCode is non-empty;
            // every other case goes by roomCreator.
            if (it.roomId.isNullOrEmpty() && it.lecCode.isNotEmpty()) {
                presenter?.getRoomInfoByLecCode(it.lecCode, it.subjectCode)
            } else {
                requestRoomInfoByRoomId()
            }
        }
    }

    private fun requestRoomInfoByRoomId() {
        mLiveAudienceModel?.let {
            presenter?.getRoomInfoByRoomId(it.roomCreator, it.subjectCode)
        }
    }

    private fun initFragment() {
        mLiveAudienceModel?.roomModel?.let {
            it.room?.let { room ->
                room.anchorAvatar.let { anchorAvatar ->
                    GlideUtils.loadRoundImg(
                        context,
                        ImageUtil.getScaleUrl(anchorAvatar, 40, 40),
                        R.drawable.ic_default_avatar,
                        requireView().findViewById<RoundImageView>(R.id.iv_attention_avatar)
                    )
                }
            }
        }
        mLiveAudienceModel?.run {
            val room = roomModel.room

            // The adapter, tabs and teacher/works pages are built only once; later calls rebuild
            // only the chat page.
            if (mLiveFragmentStateAdapter == null) {
                mLiveFragmentStateAdapter = LiveFragmentStateAdapter(this@LiveFragment).apply {
                    requireView().findViewById<ViewPager2>(R.id.view_pager2)?.adapter = this
                    // Saving is disabled, so ViewPager2 does not restore stale pages; the pages
                    // are rebuilt from the model each time.
                    requireView().findViewById<ViewPager2>(R.id.view_pager2)?.isSaveEnabled = false
                    TabLayoutMediator(
                        requireView().findViewById(R.id.tab_layout),
                        requireView().findViewById<ViewPager2>(R.id.view_pager2),
                        createTabConfigurationStrategy(this@run, this@LiveFragment)
                    ).attach()

                    addFragment(LiveTeacherLiveFragment.instance(this@run))
                    val subject = roomModel?.subjectCode
                    // The works page is added only when the room has a subjectCode; a null skuId
                    // is passed as an empty string.
                    if (subject != null) {
                        addFragment(
                            LiveWorksFragment.newInstance(
                                subject,
                                lecCode,
                                roomModel?.skuId ?: ""
                            )
                        )
                    }
                }
            }
            mLiveFragmentStateAdapter?.let {
                // The chat page is always removed first, then put back at index 0 only for a live
                // or playback room, so a room switch never leaves two chat tabs or one in an ended
                // room.
                it.removeChatFragment()
                if (room.isLiveIng || room.isPlayback) {
                    it.addFragment(LiveChatLiveFragment.instance(this@run), 0)
                }
                // Pages changed, so the whole adapter is refreshed before the posted runnable
                // reads them.
                it.notifyDataSetChanged()
                requireView().findViewById<ViewPager2>(R.id.view_pager2)
                    ?.post(createInitFragmentRunnable(room, this@run, this@LiveFragment))
            }


        }
    }
}
