package com.bellevik.live.modules.main.live.audience.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.bellevik.live.R
import com.bellevik.live.R.id
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.ShareListener
import com.bellevik.live.load
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.model.LiveCourseBean
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.RePlayEventModel
import com.bellevik.live.model.RoomInfoBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.course.buy.PaidCourseDetailActivity
import com.bellevik.live.modules.main.live.anchor.manager.DisplayManager
import com.bellevik.live.modules.main.live.anchor.model.MusicLyricModel
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.mvp.IDisPlayListener
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.adapter.LiveFragmentStateAdapter
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.dialog.AudienceInfoDialog
import com.bellevik.live.modules.main.live.audience.dialog.AudienceMoreDialog
import com.bellevik.live.modules.main.live.audience.dialog.CourseDialog
import com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog
import com.bellevik.live.modules.main.live.audience.dialog.GlobalShareDialog
import com.bellevik.live.modules.main.live.audience.dialog.GroupListDialog
import com.bellevik.live.modules.main.live.audience.dialog.InviteLinkMicDialog
import com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog
import com.bellevik.live.modules.main.live.audience.dialog.LiveChatDialog
import com.bellevik.live.modules.main.live.audience.dialog.LiveShareDialog
import com.bellevik.live.modules.main.live.audience.dialog.recordlive.RecordLiveDialog
import com.bellevik.live.modules.main.live.audience.dialog.web.AnchorInfoDialog
import com.bellevik.live.modules.main.live.audience.dialog.web.ChooseMusicDialog
import com.bellevik.live.modules.main.live.audience.dialog.web.LiveListDialog
import com.bellevik.live.modules.main.live.audience.linkmic.LinkMicUtils
import com.bellevik.live.modules.main.live.audience.manager.AudienceHeartBeatThread
import com.bellevik.live.modules.main.live.audience.manager.DanmuManager
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.LocalHitRoomManager
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager.ViewEnum
import com.bellevik.live.modules.main.live.audience.manager.lottery.LotteryManager
import com.bellevik.live.modules.main.live.audience.model.ApolloConfigModel
import com.bellevik.live.modules.main.live.audience.model.ClientConfig
import com.bellevik.live.modules.main.live.audience.model.FansTagModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel
import com.bellevik.live.modules.main.live.audience.model.RoomGiftModel
import com.bellevik.live.modules.main.live.audience.model.RoomInfoModel
import com.bellevik.live.modules.main.live.audience.model.RoomLevelModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.audience.model.ShareWriteModel
import com.bellevik.live.modules.main.live.audience.model.UserRoomInfoModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil
import com.bellevik.live.modules.main.live.common.IAudienceInfo
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.controller.RoomEvent
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.mlvb.commondef.LoginInfo
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorAction
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorPusher
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMChooseMusic
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMLevelUpgrade
import com.bellevik.live.modules.main.live.common.model.msg.IMLike
import com.bellevik.live.modules.main.live.common.model.msg.IMLinkMic
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.modules.main.live.common.model.msg.IMOnLineRoomPvView
import com.bellevik.live.modules.main.live.common.model.msg.IMRewardList
import com.bellevik.live.modules.main.live.common.model.msg.IMSysTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMTips
import com.bellevik.live.modules.main.live.common.model.msg.IMTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMUserShare
import com.bellevik.live.modules.main.live.common.queue.LiveAnimModel
import com.bellevik.live.modules.main.live.common.queue.gift.GiftAnimManager
import com.bellevik.live.modules.main.live.common.widget.AudiencesAvatarView
import com.bellevik.live.modules.main.live.common.widget.LinkMicView
import com.bellevik.live.modules.main.live.common.widget.SmoothLayoutManager
import com.bellevik.live.modules.main.live.common.widget.video.TCVideoViewMgr
import com.bellevik.live.modules.main.ugc.wroks.fragment.LiveWorksFragment
import com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog
import com.bellevik.live.touchEvent
import com.bellevik.live.utils.AudioManagerUtil
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.LiveShareListener
import com.bellevik.live.utils.share.ShareUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.FadingEdgeTopRecyclerView
import com.bellevik.live.widget.LiveFragmentOverlay
import com.bellevik.live.widget.RoundImageView
import com.bellevik.live.widget.RoundTextView
import com.bellevik.live.widget.magicfloat.MagicFlyLinearLayout
import com.bellevik.live.widget.round.NewRoundImageView
import com.bellevik.live.widget.web.WebUrlUtils
import com.bellevik.live.wxapi.WXPayResult
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.rtmp.ui.TXCloudVideoView
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.ArrayList
import java.util.Random
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Acts at once as the presenter's view, the room SDK's callback, the player's callback, the click
 * listener for the bottom and top controls and the flower-count listener, so most entry points
 * into the screen are overrides on this one class.
 */
class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView,
    MLVBController.IRoomCallBack, PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener,
    ILiveFragment {

    companion object {
        /**
         * Stores the model under the key "LiveModel", the same key initData reads it back from; a
         * fragment built without this factory has no model and every handler that starts with
         * mLiveAudienceModel?.let does nothing.
         */
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveFragment {
            val bundle = Bundle()
            bundle.putParcelable("LiveModel", mLiveAudienceModel)
            val fragment = LiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // 控制器
    var mMLVBController // 腾讯SDK的
            : MLVBAudienceController? = null
    /**
     * 直播全局数据 Model
     */
    var mLiveAudienceModel: LiveAudienceModel? = null
    /**
     * Read in onLotteryResultSuccess, which only applies a winning result while this is non-null;
     * exitRoomAction releases it and sets it back to null.
     */
    var mLotteryManager: LotteryManager? = null

    //打赏配置项
    private var mGiftV2Dialog: GiftV2Dialog? = null
    /**
     * Set in disposeRoomModel only when the room config lists activities; onChangeRegional shows
     * it and hides it again while clear-screen mode is on in full screen.
     */
    private var mFloatingFragment: LiveFloatingFragment? = null
    /**
     * Created in initContainerUI, which only runs for a live or playback room, so for other rooms
     * it stays null and every use goes through a null-safe call.
     */
    private var mLiveChatAdapter: LiveChatAdapter? = null
    /**
     * Built once in initFragment and kept across reloads; each chat, gift or system message added
     * to the chat list is also passed to it through disposeMessage so the pager pages can show it.
     */
    internal var mLiveFragmentStateAdapter: LiveFragmentStateAdapter? = null
    /**
     * The current batch of replay events fetched for playback; progress walks it on every tick,
     * clears each message once its time is reached, and fetches the next batch when none remain.
     */
    var mRePlayEventModels: ArrayList<RePlayEventModel>? = null
    /**
     * Started for both live and playback rooms in disposeRoomModel and stopped and dropped in
     * exitRoomAction.
     */
    private var mAudienceHeartBeatThread: AudienceHeartBeatThread? = null

    /**
     * Set by onStop only when a playback was actually playing and consumed by onStart, so
     * returning to the screen resumes playback only if it was running when the screen was left.
     */
    private var isPlayingState = false

    /**
     * Lazy because it needs the video_main view; it registers this fragment as its callback, so
     * player events arrive in the override methods further down.
     */
    internal val mPlayerController by lazy {
        PlayerController(activity, requireView().findViewById(R.id.video_main)).apply {
            setCallback(this@LiveFragment)
        }
    }
    /**
     * The flower click handler feeds counts into it through cumulative(), and it reports a total
     * back through onFlowerListener, which turns the count into a like message.
     */
    private val mFlowerRegulation by lazy {
        FlowerRegulationFactory()
    }

    /**
     * Adds and removes the overlay views (seek bar, lyric, lottery, pause background, link-mic
     * panel and others) inside lay_live_root; checkExist is used throughout so an overlay is only
     * refreshed when it is already shown.
     */
    internal val mRoomViewManager by lazy {
        RoomViewManager(layoutInflater, requireView().findViewById(R.id.lay_live_root))
    }
    /**
     * Shown by showLinkMic after permissions and payment succeed, and dismissed on cancel, on
     * joining the pusher and when link mic is switched off.
     */
    internal val mLinkMicDialog by lazy {
        LinkMicDialogFactory()
    }
    internal val mInviteLinkMicDialog by lazy {
        InviteLinkMicDialogFactory()
    }
    /**
     * Hands out and recycles the video views placed in linkmic_view for remote anchors;
     * ANCHOR_ENTER obtains one and ANCHOR_EXIT recycles it.
     */
    internal val mTCVideoViewMgr by lazy {
        TCVideoViewMgr(requireView().findViewById(R.id.linkmic_view))
    }

    /**
     * One chat input dialog reused for every message; the send listener and quick-reply mode are
     * set again each time it is opened.
     */
    private val mLiveChatDialog by lazy { LiveChatDialogFactory() }

    /**
     * The room status is read only when this dialog is first used, so a later change of status
     * does not reach the arguments passed here.
     */
    private val mGlobalShareDialog by lazy {
        GlobalShareDialog.newInstance(
            "liveRoom", true, "liveRoom",
            mLiveAudienceModel?.roomModel?.room?.roomStatus ?: -1
        )
    }

    private val mCourseDialog by lazy {
        CourseDialogProvider()
    }

    private val mGroupListDialog by lazy {
        GroupListDialogFactory()
    }

    private val mAnchorInfoDialog by lazy {
        AnchorInfoDialogProvider()
    }

    private val mAudienceMoreDialog by lazy {
        AudienceMoreDialogProvider()
    }

    /**
     * Queues gift animations into lay_gift_container; cleared on replay seeks and released in
     * resetRoom.
     */
    private val mGiftAnimManager by lazy {
        GiftAnimManagerFactory()
    }

    /**
     * Its helper is set up once RoomViewManager provides the danmaku view; disposeMessage adds
     * entries of type 1 for chat, likes and gifts, 2 for room entry and 3 for level-ups.
     */
    internal val mDanmuManager by lazy {
        DanmuManagerProvider()
    }

    /**
     * Shared by the fans, invitation and star lists; setData picks the list through its type
     * string before each show.
     */
    private val mLiveListDialog by lazy {
        LiveListDialogFactory()
    }

    private val mChooseMusicDialog by lazy {
        ChooseMusicDialogProvider()
    }

    /**
     * Songs picked on the web page, keyed by songId, so picking the same song again replaces the
     * earlier entry.
     */
    internal val mChooseMusic = HashMap<String, MusicModel>()

    /**
     * Held as a single instance so that the removeCallbacks call in setDelayedFollow finds the
     * very object postDelayed posted; a new runnable per call could not be cancelled.
     */
    private val followRunnable by lazy {
        FollowRunnableFactory(this)()
    }

    /**
     * Same single-instance rule as followRunnable, for the praise prompt posted by
     * setDelayedPraise.
     */
    private val praiseRunnable by lazy {
        PraiseRunnableFactory(this)()
    }

    /**
     * 在全屏与非全屏的时候比例不同, 所以要分别设置参数
     */
    private val smallPercent = 0.34375f

    /**
     * A guideline percent of 1.0 lets the video container take the full height;
     * updateVideoViewSize compares the current percent with this value to know whether it must
     * switch back to smallPercent.
     */
    private val fullPercent = 1.0f

    /**
     * Reward payments are pushed here and sent as chat messages only after the room level has been
     * refreshed in onUserRoomLevelSuccess, so the message carries the new level; being a stack,
     * several pending rewards are sent newest first.
     */
    private val mRewardGiftQueue: Stack<LiveProductModel.RewardPrice> = Stack()

    /**
     * Notified of live start, disconnect, live end and replay start and end; the list is iterated
     * directly, so listeners must not register or unregister from inside those callbacks.
     */
    internal val mLiveStateListener = ArrayList<ILiveStateListener>()

    /**
     * Adding the same listener twice makes it run twice per event, and a single unregister call
     * removes only one of the copies.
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

    /**
     * Entry point after the view exists: loads the model from the arguments and starts the room
     * lookup; the display listener forwards video size changes to the overlay and is cleared in
     * onDestroyView.
     */
    override fun initData() {
        this.mLiveAudienceModel = arguments?.getParcelable("LiveModel")
        requestRoomInfoByLecCode()
        DisplayManager.getInstance().setUpdateDisplayListener(object : IDisPlayListener {
            override fun onWidthHeightListener(videoWidth: Int, videoHeight: Int) {
                requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)
                    ?.onVideoSizeChange(videoWidth, videoHeight)
            }
        })
    }

    /**
     * Switches this fragment to another room; nothing happens when the requested roomId equals the
     * current one.
     */
    private fun reload(lecCode: String, roomId: String) {
        mLiveAudienceModel?.let {
            if (roomId == it.roomId)
                return
            // resetRoom clears timers and UI first, then exitRoomAction leaves the old room;
            // exitRoomAction picks its teardown from the room still held by the model, so both run
            // before reset rewrites lecCode and roomId.
            resetRoom()
            exitRoomAction()
            it.reset(lecCode, roomId)
            showLoadingDialog()
            // Posting defers the new lookup to a later pass of the main loop, after the teardown
            // above has finished.
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root).post {
                requestRoomInfoByLecCode()
            }
        }
    }

    /**
     * Starts loading: init prepares the model, and when prepScreenMode is 0 the screen is switched
     * to full size before any room data arrives.
     */
    private fun requestRoomInfoByLecCode() {
        mLiveAudienceModel?.let {
            it.init()
            if (it.prepScreenMode == 0) {
                it.clientConfig.apply {
                    setFullScreen(true)
                }
                updateVideoViewSize()
            }
            // Without a roomId but with a lecCode the room is looked up by lecCode and the answer
            // arrives in onLiveRoomSuccess; in every other case, including both empty, it goes
            // straight to the lookup by roomCreator.
            if (it.roomId.isNullOrEmpty() && it.lecCode.isNotEmpty()) {
                presenter?.getRoomInfoByLecCode(it.lecCode, it.subjectCode)
            } else {
                requestRoomInfoByRoomId()
            }
        }
    }

    /**
     * The result arrives in onLiveRoomInfoSuccess or, on failure, in onLiveRoomInfoFail, which
     * shows a dialog that closes the screen.
     */
    private fun requestRoomInfoByRoomId() {
        mLiveAudienceModel?.let {
            presenter?.getRoomInfoByRoomId(it.roomCreator, it.subjectCode)
        }
    }

    /**
     * Sets the anchor's avatar on the follow button and builds or refreshes the pager tabs for the
     * current room.
     */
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

            // The adapter and tab mediator are created only once; on a reload only the chat page
            // below is redone.
            if (mLiveFragmentStateAdapter == null) {
                mLiveFragmentStateAdapter = LiveFragmentStateAdapter(this@LiveFragment).apply {
                    requireView().findViewById<ViewPager2>(R.id.view_pager2)?.adapter = this
                    // With saving disabled the ViewPager2 does not restore its old page state when
                    // the view is recreated, so the pages always come from the adapter built here.
                    requireView().findViewById<ViewPager2>(R.id.view_pager2)?.isSaveEnabled = false
                    TabLayoutMediator(
                        requireView().findViewById(R.id.tab_layout),
                        requireView().findViewById<ViewPager2>(R.id.view_pager2),
                        TabConfigStrategy(this@run, this@LiveFragment)
                    ).attach()

                    // The teacher page is always added, and the works page only when the room
                    // model has a subjectCode.
                    addFragment(LiveTeacherLiveFragment.instance(this@run))
                    val subject = roomModel?.subjectCode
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
                // The chat page is removed and, for a live or playback room only, inserted again
                // at index 0, so after a reload into a room that is neither, the chat tab
                // disappears.
                it.removeChatFragment()
                if (room.isLiveIng || room.isPlayback) {
                    it.addFragment(LiveChatLiveFragment.instance(this@run), 0)
                }
                it.notifyDataSetChanged()
                // Posted so PagerSetupRunnable runs after the pager has taken the data set change
                // made just above.
                requireView().findViewById<ViewPager2>(R.id.view_pager2)
                    ?.post(PagerSetupRunnable(room, this@run, this@LiveFragment))
            }


        }
    }

    /**
     * 初始化聊天、礼物、弹幕等容器
     */
    private fun initContainerUI() {
        // 飘花动画
        requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly).addDrawable(R.drawable.ic_live_flower_68)
        // 聊天初始化
        requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat).let {
            // The item animator is turned off so that a fast stream of new chat lines is inserted
            // without animations.
            it.layoutManager = SmoothLayoutManager(context)
            it.itemAnimator = null
            mLiveChatAdapter = LiveChatAdapter(this, true)
            it.adapter = mLiveChatAdapter.apply {
                // The click checks run in order: a timeline user share opens the star share, any
                // other user share or a song message opens sharing, a gift opens the reward
                // dialog, and only messages with a userID open the user card.
                this?.mClickMsgListener = lambda@{ adapterImBase ->
                    if (adapterImBase is IMUserShare && adapterImBase.share == "shareTimeLine") {
                        //点击用户分享
                        requireView().findViewById<ImageView>(R.id.iv_fun_star)?.performClick()
                        return@lambda
                    }
                    // This broader IMUserShare check must stay after the "shareTimeLine" one, or
                    // timeline shares would take this branch instead.
                    if (adapterImBase is IMUserShare || adapterImBase is IMChooseMusic) {
                        onShare()
                        return@lambda
                    }
                    if (adapterImBase is IMGift) {
                        onPraise()
                        return@lambda
                    }

                    // 显示用户信息
                    if (adapterImBase.userID == null) return@lambda
                    // The cast requires every message that reaches this point to implement
                    // IAudienceInfo.
                    mLiveAudienceModel?.let {
                        AudienceInfoDialog().apply {
                            setData(adapterImBase as IAudienceInfo, it.currentScreenMode)
                            show(this@LiveFragment.childFragmentManager, "audienceInfo")
                        }
                    }
                }
            }
        }
        // Gift animations are drawn into lay_gift_container, whose visibility onChangeRegional
        // controls.
        mGiftAnimManager.addViewContainer(requireView().findViewById<LinearLayout>(R.id.lay_gift_container))
        // The danmaku helper is bound only when RoomViewManager supplies the danmaku view binding,
        // so danmaku added before that point have no container.
        mRoomViewManager.setDanmuView { mBinding -> mDanmuManager.initHelper(mBinding.danmakuContainerRoom) }

    }

    /**
     * 初始化当前页面各种数据
     */
    private fun disposeRoomModel() {
        // Main setup once room data is on the model: pager, follow state and layout first, then
        // for a live or playback room the containers, the presenter queries and the live SDK or
        // the player, and finally the status UI and the follow prompt.
        mLiveAudienceModel?.let { audienceModel ->
            val roomModel = audienceModel.roomModel.room
            // 初始化 Fragment
            initFragment()
            // 初始化关注
            checkFollowed()
            // Lays out the screen before the player starts so the video area already has its final
            // size.
            switchScreen()
            log.d("live_status:" + roomModel.roomStatus)
            // 初始化 直播或回播数据
            if (roomModel.isLiveIng || roomModel.isPlayback) {
                // Chat, gift and danmaku containers are only set up for a live or playback room;
                // for other rooms mLiveChatAdapter stays null.
                initContainerUI()

                audienceModel.roomModel?.conf?.let { conf ->
                    if (conf.activities?.isNotEmpty() == true) {
                        // The floating activities fragment is created by the host activity, and
                        // only when the config lists activities.
                        mFloatingFragment = getLiveActivity()?.loadLiveFloatingFragment(conf.activities, roomModel.isLiveIng)
                    }
                    // 设置视频封面
                    val coverUrl = conf.playCoverUrl
                    if (!coverUrl.isNullOrEmpty()) {
                        mRoomViewManager.setLiveAudioCover { cover -> cover.ivAudioCoverImage.load(coverUrl) }
                    }
                }
                // 礼物以及余额
                presenter?.getRoomGifts(audienceModel.getHSRoomID())
                presenter?.getBalance()
                presenter?.getExchange()
                // 初始化用户贡献排序
                presenter?.queryUserRoomInfo(audienceModel.getHSRoomID(), audienceModel.getLecCode(), audienceModel.getSubjectCode())
                presenter?.shareWrite(audienceModel.getHSRoomID())
                presenter?.getUserRoomLevel(audienceModel.getLecCode()) // 获取用户房间等级
                if (roomModel.isLiveIng) {
                    SensorsUtil.touchClickEvent("click_live_card")
                    // 进入房间
                    mMLVBController = MLVBAudienceController(context!!).apply {
                        registerCallBack(this@LiveFragment)
                    }
                    // Joining a live room is a chain: login success arrives as RoomEvent.LOGIN,
                    // which enters the room; ENTER_ROOM then asks for the audience list;
                    // GET_AUDIENCE_LIST finally sends the AudienceEnterRoom message.
                    presenter?.joinRoomMsg(audienceModel.roomCreator)
                    presenter?.linkMic(audienceModel.roomCreator)
                    mMLVBController?.login(getLoginInfo())
                    // The praise prompt is scheduled only for live rooms, ten minutes after
                    // joining.
                    setDelayedPraise(RunnableTaskType.DELAYED_START)
                    mMLVBController?.setInfoPlay(audienceModel, requireView().findViewById<TXCloudVideoView>(R.id.video_main))
                    requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)?.roomId = roomModel.roomId
                } else {
                    SensorsUtil.touchClickEvent("click_replay_card")
                    // 回播
                    mPlayerController.startPlayer(2, roomModel.playUrl, if (audienceModel.clientConfig.isFullScreen) 0 else roomModel.getTXScreenMode()
                    )
                    // For playback the player starts with screen mode 0 when the screen is full
                    // size and with the room's own mode otherwise, the same rule
                    // updateVideoViewSize applies; the replay events are then loaded from progress
                    // 0.
                    onReplayClearScreen()
                    getReplayEventMsg(0)
                    // 回播拖动
                    mRoomViewManager.setRePlaySeekBar { seekBar ->
                        seekBar.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}
                            override fun onStartTrackingTouch(bar: SeekBar?) {}
                            // Only the release of a drag reloads events, so moving the thumb does
                            // not send a request for every step.
                            override fun onStopTrackingTouch(bar: SeekBar?) {
                                // 拖动后清屏并按新进度重新获取回播消息
                                onReplayClearScreen()
                                getReplayEventMsg(bar?.progress)
                            }
                        })
                    }
                    // 课程内容
                    mLiveChatAdapter?.let {
                        // A playback has no room entry event, so the safety tip and the course
                        // line are added here directly; a live room adds them when ENTER_ROOM
                        // arrives.
                        it.addMsg(IMTips(getString(R.string.chat_safety_tips)))
                        if(mLiveAudienceModel!=null && mLiveAudienceModel!!.roomModel!=null &&  mLiveAudienceModel!!.roomModel!!.room!=null){
                            val room = mLiveAudienceModel!!.roomModel!!.room
                            val imSysTxt = IMSysTxt("课程内容：" + room.roomName + " <br> 讲师：" + room.anchorName)
                            it.addMsg(imSysTxt)
                            // 添加到分屏列表里
                            mLiveFragmentStateAdapter?.disposeMessage(imSysTxt)
                        }
                        scrollNearBottom()
                    }
                }
                // Reported once per room load for both live and playback, with the room status as
                // text.
                SensorsUtil.watchLecture(roomModel.roomStatus.toString(), audienceModel.getHSRoomID(), audienceModel.getLecCode(), roomModel.referId)
                mAudienceHeartBeatThread = AudienceHeartBeatThread(mLiveAudienceModel).apply { startHeartbeat() }
            }
            // Runs for every room state, including rooms without a live or playback, to show the
            // empty hint, the subscribe view or the end card.
            onChangeUIByRoomStatus()
            // 关注提醒任务
            setDelayedFollow(RunnableTaskType.DELAYED_START)
            // 全屏配置下回播无地址时自动切换小屏
            if (audienceModel.prepScreenMode == 0
                    && audienceModel.clientConfig.isFullScreen
                    && roomModel.isPlaybackNoUrl) {
                // A room that opened in full screen but is a playback without URL has nothing to
                // play, so it is moved to the small layout.
                autoSmallScreen()
            }
        }

    }

    /**
     * The three placeholders are reset first, then filled from the top-reward list by index; with
     * a list of two entries the third avatar keeps ic_live_up_top, and entries after the third are
     * ignored.
     */
    private fun loadUserRoomInfo() {
        requireView().findViewById<NewRoundImageView>(R.id.iv_first_avatar)?.load(R.drawable.ic_live_up_top)
        requireView().findViewById<NewRoundImageView>(R.id.iv_second_avatar)?.load(R.drawable.ic_live_up_top)
        requireView().findViewById<NewRoundImageView>(R.id.iv_third_avatar)?.load(R.drawable.ic_live_up_top)
        mLiveAudienceModel?.userRoomInfoModel?.let { it.userFanstag.userRewardTopModelList }?.forEachIndexed { index, userProfileModel ->
            when (index) {
                0 -> requireView().findViewById<NewRoundImageView>(R.id.iv_first_avatar)?.load(userProfileModel?.avatar, R.drawable.ic_default_avatar)
                1 -> requireView().findViewById<NewRoundImageView>(R.id.iv_second_avatar)?.load(userProfileModel?.avatar, R.drawable.ic_default_avatar)
                2 -> requireView().findViewById<NewRoundImageView>(R.id.iv_third_avatar)?.load(userProfileModel?.avatar, R.drawable.ic_default_avatar)
            }
        }
    }


    /**
     * 回播清屏
     */
    internal fun onReplayClearScreen() {
        // Clears both chat lists except the tips, the gift animations and the pending replay
        // batch, so events from the old position are not shown after a seek.
        mLiveFragmentStateAdapter?.removeAllKeepTips()
        mLiveChatAdapter?.removeAllKeepTips()
        mGiftAnimManager.clear()
        // With the batch gone, progress dispatches nothing until the next batch arrives in
        // onReplayEventMsgSuccess.
        mRePlayEventModels = null
    }

    /**
     * 回播事件消息
     */
    internal fun getReplayEventMsg(percent: Int? = null) {
        // Only playback rooms ask for events; the request is made inside the seek bar callback so
        // that, when no value is given, the bar's current progress is sent.
        mLiveAudienceModel?.let { audienceModel ->
            if (audienceModel.roomModel?.room?.isPlayback == true) {
                mRoomViewManager.setRePlaySeekBar { seekBar ->
                    // 按进度拉取回播事件消息
                    presenter?.getReplayEventMsg(audienceModel.getHSRoomID(), percent ?: seekBar.seekBar.progress)
                }
            }
        }
    }


    /**
     * 获取登录直播组件信息
     */
    private fun getLoginInfo(): LoginInfo {
        val userInfo = UserManager.getManager().userInfo
        // The userSig from the room data takes precedence, and the one on the user profile is used
        // only when the room has none.
        return LoginInfo().apply {
            sdkAppID = Common.getSdkAppId()
            this.userID = userInfo.userId
            //获取userSig
            this.userSig = mLiveAudienceModel?.roomModel?.room?.userSig
                ?: userInfo.userSig
            userName = userInfo.nickname
            userAvatar = userInfo.avatar
        }
    }

    /**
     * Picks the status view in a fixed order: a missing room first, then not started, then live or
     * playback, and last a playback without URL.
     */
    private fun onChangeUIByRoomStatus() {
        mLiveAudienceModel?.let { liveAudienceModel ->
            val liveInfo = liveAudienceModel.roomModel.room
            // A missing room only shows a text hint over the video area.
            if (!liveInfo.isExistRoom()) {
                mRoomViewManager.setLiveBgTextHint("老师暂时没有课程安排")
            } else if (liveInfo.isNoLive()) {
                mRoomViewManager.setLiveSubscribeView(LiveFragmentRoomStatusLambda(liveInfo, liveAudienceModel, this@LiveFragment))
            } else if (liveInfo.isLiveIng() || liveInfo.isPlayback()) {
                GlideUtils.loadRoundImg(
                    context,
                    ImageUtil.getScaleUrl(liveInfo.anchorAvatar, 40, 40),
                    R.drawable.ic_default_avatar,
                    requireView().findViewById<ImageView>(R.id.iv_lecturer_avatar)
                )
                requireView().findViewById<TextView>(R.id.tv_lecturer_name).text =
                    liveInfo.anchorName
                if (TextUtils.isEmpty(liveInfo.anchorDesc)) {
                    requireView().findViewById<TextView>(R.id.tv_lecturer_desc).gone()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_lecturer_desc).visible()
                    requireView().findViewById<TextView>(R.id.tv_lecturer_desc).text =
                        liveInfo.anchorDesc
                }
                if (liveInfo.isLiveIng()) {
                    // Only live rooms show the viewer count here; it is later updated by
                    // IMOnLineRoomPvView messages and the audience list.
                    requireView().findViewById<TextView>(R.id.tv_live_watch_number).text =
                        "${liveInfo.roomPv}名观众"
                }
            } else if (liveInfo.isPlaybackNoUrl()) {
                // The end card shows the duration finishTime minus startTime, formatted by
                // DateUtils.getVideoDuration, along with the view and like counts.
                mRoomViewManager.setLiveEnd(
                    liveInfo.roomCoverImg,
                    DateUtils.getVideoDuration(liveInfo.finishTime - liveInfo.startTime),
                    liveInfo.roomPv,
                    liveInfo.calllikeNumber
                )
            }
        }
    }

    /**
     * 宿主 LiveActivity，未依附时为 null
     */
    fun getLiveActivity(): LiveActivity? {
        // The host must be a LiveActivity; the cast fails for any other host activity, and null is
        // returned only while the fragment is not attached.
        return if (activity != null) activity as LiveActivity else null
    }

    internal val liveActivity: LiveActivity? get() = getLiveActivity()

    /**
     * 获取课程详情的model
     */
    val roomModel get() = mLiveAudienceModel

    /**
     * 检查是否关注
     */
    private fun checkFollowed() {
        // Both branches set the same four views, so the follow button always mirrors the room
        // model's followed state.
        mLiveAudienceModel?.roomModel?.apply {
            if (isFollowed()) {
                requireView().findViewById<TextView>(R.id.tv_attention_add).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.lay_attention).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_attention).text = "已关注"
                requireView().findViewById<RoundImageView>(R.id.iv_attention_avatar).gone()
            } else {
                requireView().findViewById<TextView>(R.id.tv_attention_add).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.lay_attention).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_attention).text = "关注"
                requireView().findViewById<RoundImageView>(R.id.iv_attention_avatar).visible()
            }
        }
    }

    // 直播间关注倒计时
    private fun setDelayedFollow(
        @RunnableTaskType flag: Int,
        delayed: Long = TimeUnit.MINUTES.toMillis(5)
    ) {
        // The follow prompt is only scheduled while the anchor is not followed; by default it
        // fires after five minutes (300000 ms), and a reward payment schedules it after 2000 ms
        // instead.
        if (flag == RunnableTaskType.DELAYED_START) {
            mLiveAudienceModel?.roomModel?.apply {
                if (!isFollowed()) {
                    // Posted on lay_live_root, so the runnable runs only while that view is
                    // attached; cancelling it goes through the same view.
                    requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                        ?.postDelayed(followRunnable, delayed)
                }
            }
        } else if (flag == RunnableTaskType.DELAYED_CANCEL) {
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                ?.removeCallbacks(followRunnable)
        }
    }

    // 直播间点赞倒计时
    private fun setDelayedPraise(@RunnableTaskType flag: Int) {
        // The praise prompt fires ten minutes (600000 ms) after it is scheduled, and resetRoom
        // cancels it.
        if (flag == RunnableTaskType.DELAYED_START) {
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                ?.postDelayed(praiseRunnable, TimeUnit.MINUTES.toMillis(10))
        } else if (flag == RunnableTaskType.DELAYED_CANCEL) {
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                ?.removeCallbacks(praiseRunnable)
        }
    }

    /**
     * @param isFollowed 已关注时弹窗确认取消关注，否则调关注接口
     */
    internal fun onFollows(
        isFollowed: Boolean = false,
        source: Int
    ) {
        // Unfollowing needs a confirmation dialog and calls addFollows only on confirm; following
        // calls it at once with false.
        mLiveAudienceModel?.apply {
            if (isFollowed) {
                //二次确认
                HintConfirmDialog.newInstance(
                    "是否取消关注？",
                    "确定",
                    false,
                    mConfirmListener = {
                        presenter?.addFollows(lecCode, isFollowed)
                    }
                ).show(childFragmentManager, "unFollow")
            } else {
                presenter?.addFollows(lecCode, false)
            }
        }
    }

    /**
     * 分享逻辑
     */
    fun onShare() {
        // Returns without showing anything when there is no model or no LiveActivity host.
        val mLiveAudienceModel = mLiveAudienceModel ?: return
        // The same IntRef is given to both listeners, so a value one listener writes, the other
        // can read later.
        val shareType = Ref.IntRef()
        val liveActivity = getLiveActivity() ?: return
        mGlobalShareDialog.setData(liveActivity,
            mLiveAudienceModel,
            ShareTypeListener(mLiveAudienceModel, shareType, this),
            ShareResultListener(mLiveAudienceModel, shareType, this),
            mLiveAudienceModel.currentScreenMode)
        mGlobalShareDialog.show(childFragmentManager, "share")
    }

    /**
     * 点赞逻辑
     * 自动倒计时或用户点赞弹出礼物弹窗
     */
    fun onPraise(isAuto: Boolean = false) {
        mLiveAudienceModel?.let { liveAudienceModel ->
            if (mGiftV2Dialog == null) {
                // The reward dialog is created once and reused; its listener and data are set
                // again on every call.
                mGiftV2Dialog = GiftV2Dialog.newInstance()
            }
            mGiftV2Dialog?.apply {
                // The gift listener is replaced on each call so that it works with the current
                // model after a reload.
                onGiftListener = PraiseRewardLambda(liveAudienceModel, this@LiveFragment)
                setData(liveAudienceModel)
                show(this@LiveFragment.childFragmentManager, "rewardV2")
            }
        }
    }

    /**
     * 是否遮罩层显示
     */
    fun isCoverLayer(): Boolean {
        return mRoomViewManager.isCoverLayer()
    }

    /**
     * 关注之后的分享Mini分享消息
     */
    private fun onShareMini() {
        // Nothing is shown in picture-in-picture mode.
        getLiveActivity()?.also {
            if (it.isInPIPMode()) {
                // 画中画时不显示
                return
            }
        }
        mLiveAudienceModel?.roomModel?.room?.apply {
            // The type stays -1 and params stays null when no branch below matches, and then no
            // dialog is shown.
            var miniType = -1
            var params: MutableMap<String, String>? = null
            //提起弹窗分享卡片
            if (isLiveIng()) {
                //直播中
                miniType = 105
                params = hashMapOf(
                    "roomId" to (roomId ?: ""),
                    "postCode" to postCode,
                    "lecCode" to (mLiveAudienceModel?.lecCode ?: "")
                )
            } else if (isPlaybackNoUrl()) {
                //无地址回放
                miniType = 106
                params = hashMapOf(
                    "postCode" to postCode,
                    "lecCode" to (mLiveAudienceModel?.lecCode ?: "")
                )
            } else if (isNoLive()) {
                //直播预约
                miniType = 107
                params = hashMapOf("postCode" to postCode, "lecCode" to (mLiveAudienceModel?.lecCode ?: ""))
            } else if (!isExistRoom()) {
                //已删除
                miniType = 108
                params = hashMapOf("postCode" to postCode, "lecCode" to (mLiveAudienceModel?.lecCode ?: ""))
            } else if (isPlayback()) {
                //有地址回放
                miniType = 109
                // Only the playback with a URL also sends the roomId, packed as JSON text under
                // "info".
                val jsonObject = JSONObject().apply {
                    put("roomId", mLiveAudienceModel?.roomId)
                }
                params = hashMapOf("info" to jsonObject.toString(), "postCode" to postCode, "lecCode" to (mLiveAudienceModel?.lecCode ?: ""))
            }
            // Every share sent from here gets the same "path" and "channel" values added before
            // the dialog is built.
            if (params != null) {
                params["path"] = "liveRoom"
                params["channel"] = "liveRoom"
                LiveShareDialog.newInstance(
                    "关注成功",
                    "好课程分享给更多朋友，一起学",
                    "分享给好友",
                    true,
                    ShareMiniListener(params, Ref.IntRef().apply { element = miniType }, this, this@LiveFragment)
                ).show(childFragmentManager, "hint")
            }
        }
    }

    /**
     * Recording is offered only for a playback whose playUrl contains ".m3u8?"; other playbacks
     * and all non-playback rooms only get a toast.
     */
    private fun onRecordLive() {
        mLiveAudienceModel?.apply {
            this.roomModel?.room?.apply {
                if (isPlayback() && !playUrl.isNullOrEmpty() && playUrl.contains(".m3u8?")) {
                    val dialog = RecordLiveDialog.newInstance()
                    dialog.mListener = RecordLiveListener(this, dialog, this@LiveFragment)
                    dialog.show(childFragmentManager, "recordLive")
                } else if (isPlayback()) {
                    ToastUtil.showToast("当前回放不支持录制")
                } else {
                    ToastUtil.showToast("目前只支持回放录制")
                }
            }
        }
    }

    /**
     * 聊天信息距离底部超过20条时直接跳转，否则平滑滚动到底部
     */
    private fun scrollNearBottom() {
        // Posted so it runs after the RecyclerView has laid out the newly added item.
        requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)?.post {
            mLiveChatAdapter?.run {
                try {
                    val layoutManager =
                        requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)?.layoutManager
                    if (layoutManager is SmoothLayoutManager) {
                        // Example: with 50 items the last index is 49; if item 20 is the last
                        // visible one the gap is 29, above 20, so the list jumps; if item 40 is,
                        // the gap is 9 and it scrolls smoothly.
                        val lastPosition = this.itemCount - 1
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        if (lastPosition - lastVisibleItemPosition > 20) {
                            requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)
                                .scrollToPosition(lastPosition)
                        } else {
                            requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)
                                .smoothScrollToPosition(lastPosition)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Rebuilds the top bar: all six controls are hidden first and then only the ones that fit the
     * room state and screen size are shown again.
     */
    private fun onChangeTop() {
        mLiveAudienceModel?.run {
            val clientConfig = this.clientConfig
            val roomModel = this.roomModel
            val room = roomModel?.room
            // Hiding everything first means each branch below only lists what to show, and views
            // it does not list stay hidden.
            gone(
                requireView().findViewById<ImageView>(R.id.iv_back),
                requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info),
                requireView().findViewById<LinearLayout>(R.id.lay_audience),
                requireView().findViewById<ImageView>(R.id.iv_small_screen),
                requireView().findViewById<LinearLayout>(R.id.lay_live_info),
                requireView().findViewById<ImageView>(R.id.iv_full_screen)
            )
            // A missing room leaves the whole top bar hidden, including the back button.
            if (room == null) return
            if (room.isLiveIng || room.isPlayback) {
                if (clientConfig.isFullScreen) {
                    // 全屏状态
                    visible(
                        requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info),
                        requireView().findViewById<ImageView>(R.id.iv_small_screen)
                    )

                    // The audience strip only appears in full screen once tv_audiences_num holds
                    // text, which the audience list and the online count messages fill in.
                    if (room.isLiveIng && requireView().findViewById<TextView>(R.id.tv_audiences_num)?.text.toString().isNotEmpty()) {
                        visible(requireView().findViewById<LinearLayout>(R.id.lay_audience))
                    }

                    // The Flow's referenced ids set the order in which the top controls are laid
                    // out.
                    if (room.screenMode == 1) {
                        requireView().findViewById<Flow>(R.id.flow_top)?.setReferencedIds(
                            intArrayOf(
                                requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info).id,
                                requireView().findViewById<Space>(R.id.top_space).id,
                                requireView().findViewById<LinearLayout>(R.id.lay_audience).id,
                                requireView().findViewById<ImageView>(R.id.iv_small_screen).id
                            )
                        )
                    } else {
                        requireView().findViewById<Flow>(R.id.flow_top)?.setReferencedIds(
                            intArrayOf(
                                requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info).id,
                                requireView().findViewById<Space>(R.id.top_space).id,
                                requireView().findViewById<LinearLayout>(R.id.lay_audience).id,
                                requireView().findViewById<ImageView>(R.id.iv_small_screen).id
                            )
                        )
                    }
                } else {
                    // 非全屏状态
                    visible(
                        requireView().findViewById<ImageView>(R.id.iv_back),
                        requireView().findViewById<ImageView>(R.id.iv_full_screen)
                    )

                    if (room.isLiveIng) {
                        visible(requireView().findViewById<LinearLayout>(R.id.lay_live_info))
                    }

                    requireView().findViewById<Flow>(R.id.flow_top)?.setReferencedIds(
                        intArrayOf(
                            requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info).id,
                            requireView().findViewById<Space>(R.id.top_space).id,
                            requireView().findViewById<LinearLayout>(R.id.lay_audience).id,
                            requireView().findViewById<ImageView>(R.id.iv_small_screen).id
                        )
                    )
                }
            } else {
                // Rooms that are neither live nor playback only keep the back button.
                visible(requireView().findViewById<ImageView>(R.id.iv_back))
            }
        }
    }

    /**
     * 处理全屏或小屏变化
     */
    private fun onChangeRegional() {
        // Rebuilds the middle area: chat, gift, entry and flower views are hidden first and then
        // shown again for the current state.
        mLiveAudienceModel?.run {
            val clientConfig = this.clientConfig
            val roomModel = this.roomModel
            val room = roomModel?.room
            if (room == null) {
                return
            }

            //全屏小屏都先隐藏
            gone(
                requireView().findViewById<LinearLayout>(R.id.lay_gift_container),
                requireView().findViewById<FrameLayout>(R.id.lay_full_chat),
                requireView().findViewById<LinearLayout>(R.id.lay_enter_room_container),
                requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly)
            )

            // The floating fragment is shown by default and is hidden below only in clear-screen
            // mode.
            mFloatingFragment?.setFloatingVisible(true)

            // The overlay is told about the current screen mode only in a live room; in every
            // other state it is hidden.
            if (room.isLiveIng) {
                requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)
                    ?.onScreenChange(this.currentScreenMode)
            } else {
                //非直播时隐藏
                requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)?.gone()
            }

            if (room.isLiveIng || room.isPlayback) {
                if (clientConfig.isFullScreen) {
                    // 清屏模式下隐藏悬浮层
                    if (clientConfig.isClearScreen) {
                        // The return leaves the four middle views hidden, so clear-screen mode
                        // shows the video alone.
                        mFloatingFragment?.setFloatingVisible(false)
                        return
                    }

                    //全屏状态
                    visible(
                        requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly),
                        requireView().findViewById<LinearLayout>(R.id.lay_gift_container),
                        requireView().findViewById<FrameLayout>(R.id.lay_full_chat)
                    )
                    // The room entry banner is shown only for live rooms, because a playback has
                    // no entry events.
                    if (room.isLiveIng) {
                        visible(requireView().findViewById<LinearLayout>(R.id.lay_enter_room_container))
                    }
                } else {
                    //非全屏状态
                    visible(
                        requireView().findViewById<LinearLayout>(R.id.lay_gift_container),
                        requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly)
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the bottom bar; it is shown first and then hidden, trimmed or reordered depending
     * on the room state, link mic, the pager page and the screen size.
     */
    private fun onChangeBottom() {
        val liveAudienceModel = mLiveAudienceModel ?: return
        val clientConfig = liveAudienceModel.clientConfig
        val roomInfoModel = liveAudienceModel.roomModel
        val roomModel = roomInfoModel?.room
        // flow_bottom is shown before the room null check, so a model without room data keeps an
        // empty bottom bar visible.
        visible(requireView().findViewById(R.id.flow_bottom))
        if (roomModel == null) {
            return
        }
        // Rooms that are neither live nor playback lose the bottom bar and the link-mic tips.
        if (!roomModel.isLiveIng && !roomModel.isPlayback) {
            gone(
                requireView().findViewById(R.id.flow_bottom),
                requireView().findViewById<View>(R.id.iv_fun_link_mic),
                requireView().findViewById<View>(R.id.lay_live_list)
            )
            mRoomViewManager.removeView(RoomViewManager.ViewEnum.LINK_MIC_TIPS)
            return
        }
        // The link-mic button needs a live room that currently allows link mic; a playback never
        // shows it.
        if (roomModel.isLiveIng) {
            if (clientConfig!!.isCanLinkMic) {
                visible(requireView().findViewById<View>(R.id.iv_fun_link_mic))
                mRoomViewManager.setLinkMicTips { }
            } else {
                gone(requireView().findViewById<View>(R.id.iv_fun_link_mic))
            }
        } else {
            gone(requireView().findViewById<View>(R.id.iv_fun_link_mic))
        }

        // 点歌
        if (liveAudienceModel.isChooseMusic) {
            // The song button is shown or hidden from the model flag; in the small layout it is
            // also added to the bottom row further down.
            visible(requireView().findViewById(R.id.tv_live_choose_music))
        } else {
            gone(requireView().findViewById(R.id.tv_live_choose_music))
        }


        // 默认隐藏
        gone(requireView().findViewById<View>(R.id.iv_fun_group), requireView().findViewById<View>(R.id.iv_live_record))


        // 处于连麦状态
        if (clientConfig!!.isLinkMicIng) {
            // setLottery with an empty block is only called when the lottery view already exists,
            // so it is refreshed here and never created.
            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LOTTERY)) {
                mRoomViewManager.setLottery { }
            }
            // INVISIBLE instead of GONE keeps the bar's space while its controls are hidden during
            // link mic.
            invisible(requireView().findViewById(R.id.flow_bottom), requireView().findViewById<View>(R.id.iv_fun_link_mic))
            mRoomViewManager.setLinkMicTips { }
            val layoutOverlay: LiveFragmentOverlay? = requireView().findViewById(R.id.layout_overlay)
            layoutOverlay?.gone()
            return
        }

        // 判断是否支持底部功能显示  / 或者全屏了
        if (!clientConfig.isNeedShowBottomFunction && !clientConfig.isFullScreen) {
            // On pages other than the first, in the small layout, the bottom bar is hidden.
            gone(requireView().findViewById(R.id.flow_bottom), requireView().findViewById<View>(R.id.iv_fun_link_mic), requireView().findViewById<View>(R.id.lay_live_list))
            mRoomViewManager.setLinkMicTips { }
            return
        }

        // 查看是否存在微信群
        if (!liveAudienceModel.userRoomInfoModel?.wxGroupList.isNullOrEmpty()) {
            // The group button appears only when the user room info lists at least one group.
            visible(requireView().findViewById<View>(R.id.iv_fun_group))
        }

        // 是否全屏
        if (clientConfig.isFullScreen) {

            // The "more" button and the live list entry exist only in full screen.
            visible(requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.lay_live_list))
            if (roomModel.isPlayback) {
                // 原生视频回放，加载黑屏初始化
                var playCoverUrl: String? = null
                // The record button is shown only for a playback with a ".m3u8?" URL and no cover
                // image in the config.
                if (!roomModel.playUrl.isNullOrEmpty() && roomModel.playUrl.contains(".m3u8?")) {
                    // This inner roomModel is the RoomInfoModel and shadows the RoomModel of the
                    // same name declared above.
                    val roomModel = liveAudienceModel.roomModel
                    val roomConf =
                        if (roomModel != null) roomModel.conf else null
                    playCoverUrl = roomConf?.playCoverUrl
                    if (TextUtils.isEmpty(playCoverUrl)) {
                        visible(requireView().findViewById<View>(R.id.iv_live_record))
                    }
                }
            }


            // The same refresh-if-present rule for the lottery view as in the link-mic branch
            // above.
            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LOTTERY)) {
                mRoomViewManager.setLottery { }
            }

            // 映客布局
            if (roomModel.screenMode == 1) {
                // With screenMode 1 the record button is part of the bottom row; in other modes it
                // is left out of the Flow.
                val flowBottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                flowBottom.referencedIds = intArrayOf(requireView().findViewById<View>(R.id.tv_message).id,
                    requireView().findViewById<View>(R.id.iv_fun_more).id,
                    requireView().findViewById<View>(R.id.iv_fun_group).id,
                    requireView().findViewById<View>(R.id.iv_fun_star).id,
                    requireView().findViewById<View>(R.id.iv_fun_share).id,
                    requireView().findViewById<View>(R.id.iv_fun_reward).id,
                    requireView().findViewById<View>(R.id.iv_live_record).id,
                    requireView().findViewById<View>(R.id.iv_fun_flower).id//整体居中
                )
            } else {
                val flowBottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                flowBottom.referencedIds =
                    intArrayOf(requireView().findViewById<View>(R.id.tv_message).id,
                    requireView().findViewById<View>(R.id.iv_fun_more).id,
                    requireView().findViewById<View>(R.id.iv_fun_group).id,
                    requireView().findViewById<View>(R.id.iv_fun_star).id,
                    requireView().findViewById<View>(R.id.iv_fun_share).id,
                    requireView().findViewById<View>(R.id.iv_fun_reward).id,
                    requireView().findViewById<View>(R.id.iv_fun_flower).id//整体居中
                )
            }

            // The selected state marks the full-screen style of the bottom controls; normal()
            // clears it again for the small layout.
            selected(requireView().findViewById(R.id.tv_message), requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.iv_fun_group), requireView().findViewById<View>(R.id.iv_fun_star), requireView().findViewById<View>(R.id.iv_fun_share),
                requireView().findViewById<View>(R.id.iv_fun_reward), requireView().findViewById<View>(R.id.iv_fun_flower), requireView().findViewById<View>(R.id.iv_fun_link_mic))
        } else {
            // ---------非全屏---------------

            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LOTTERY)) {
                mRoomViewManager.setLottery { }
            }

            // The small layout drops the "more" button and the live list from the bottom bar.
            gone(requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.lay_live_list))
            // 点歌 joins the bottom row here; on its own it stands above the row, over the tabs' pages.
            val flowBottom = requireView().findViewById<Flow>(R.id.flow_bottom)
            flowBottom.referencedIds = intArrayOf(requireView().findViewById<View>(R.id.tv_message).id,
                requireView().findViewById<View>(R.id.iv_fun_group).id,
                requireView().findViewById<View>(R.id.iv_fun_star).id,
                requireView().findViewById<View>(R.id.iv_fun_share).id,
                requireView().findViewById<View>(R.id.iv_fun_reward).id,
                requireView().findViewById<View>(R.id.iv_fun_flower).id,//整体居中
                requireView().findViewById<View>(R.id.tv_live_choose_music).id
            )
            // All selected states are cleared, including the link-mic button, which is not part of
            // this Flow.
            normal(requireView().findViewById(R.id.tv_message), requireView().findViewById<View>(R.id.iv_fun_more), requireView().findViewById<View>(R.id.iv_fun_group), requireView().findViewById<View>(R.id.iv_fun_star), requireView().findViewById<View>(R.id.iv_fun_share), requireView().findViewById<View>(R.id.iv_fun_reward), requireView().findViewById<View>(R.id.iv_fun_flower), requireView().findViewById<View>(R.id.iv_fun_link_mic))
        }
    }

    /**
     * 刷新顶部、中部、底部布局及视频尺寸
     */
    private fun switchScreen() {
        // A detached fragment has no layout to update, so nothing is done.
        if (isDetached) {
            return
        }
        // An exception in any step skips the steps after it and is only printed. The video size
        // goes first: its ConstraintSet.applyTo gives each Flow's views the Flow's visibility, so
        // the views that the steps after it hide stay hidden.
        try {
            updateVideoViewSize()
            onChangeTop()
            onChangeRegional()
            onChangeBottom()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 自动悬浮窗
     */
    fun autoSmallScreen() {
        // Does nothing in picture-in-picture mode or without a LiveActivity host, and in that case
        // switchScreen is not called either.
        if (liveActivity == null || liveActivity!!.isInPIPMode()) {
            return
        }
        val mLiveAudienceModel = mLiveAudienceModel ?: return
        val clientConfig = mLiveAudienceModel.clientConfig
        val roomInfoModel = mLiveAudienceModel.roomModel
        val roomModel = roomInfoModel?.room

        // Only a full-screen room changes its state; a room that is already small is just laid out
        // again by switchScreen.
        if (clientConfig!!.isFullScreen) {
            clientConfig.isFullScreen = false
            // Only screenMode 1 turns the device back to portrait; the other modes change the
            // layout without touching the orientation.
            when (roomModel?.screenMode) {
                1 -> {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                2 -> {

                }

                else -> {}
            }
        }
        // Runs for every room that passes the checks above, so the layout is rebuilt even when the
        // state did not change.
        switchScreen()
    }

    /**
     * 自动全屏
     */
    private fun autoFullScreen() {
        // Unlike autoSmallScreen, this sets the full-screen flag even in picture-in-picture mode
        // and only skips the orientation change there.
        val mLiveAudienceModel = mLiveAudienceModel ?: return
        val clientConfig = mLiveAudienceModel.clientConfig
        val roomInfoModel = mLiveAudienceModel.roomModel
        val roomModel = roomInfoModel?.room
        // Only a room that is not yet full screen has its flag changed; switchScreen runs in any
        // case.
        if (!clientConfig!!.isFullScreen) {
            clientConfig.isFullScreen = true
            // The orientation is changed only when a LiveActivity host exists and is not in
            // picture-in-picture mode.
            if (liveActivity != null && !liveActivity!!.isInPIPMode()) {
                when (roomModel?.screenMode) {
                    1 -> {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }

                    2 -> {

                    }

                    else -> {}
                }
            }
        }
        switchScreen()
    }

    /**
     * Sets the video area's size and constraints for the current screen mode, tells the live SDK
     * or the player which screen mode to use, and refreshes the cover and the pause view.
     */
    private fun updateVideoViewSize() {
        val liveAudienceModel = mLiveAudienceModel ?: return
        val room: RoomModel? =
            liveAudienceModel.getRoomModel()?.getRoom()
        val clientConfig: ClientConfig = liveAudienceModel.getClientConfig()
        // Without the guideline or its layout parameters there is nothing to resize and the method
        // returns.
        val guideline = requireView().findViewById<Guideline>(R.id.guide_video_container) ?: return
        if (guideline.layoutParams == null) {
            return
        }
        // Full screen: the guideline goes to 1.0, the chat is scrolled down, and the video
        // container is bound to the parent's bottom with no top constraint.
        if (clientConfig.isFullScreen()) {
            if ((requireView().findViewById<Guideline?>(R.id.guide_video_container)?.layoutParams as ConstraintLayout.LayoutParams).guidePercent != fullPercent) {
                requireView().findViewById<Guideline?>(R.id.guide_video_container)
                    ?.setGuidelinePercent(fullPercent)
            }
            scrollNearBottom()

            if (room != null && room.isPlayback) {
                // 回放时根据进度条高度调整底部栏的边距
                mRoomViewManager.setRePlaySeekBar { seekBinding: LayLiveReplaySeekBarBinding ->
                    val paddingBottom: Int = -UIUtils.dip2px(10f)
                    // The declared height may be WRAP_CONTENT, a negative value, so the larger of
                    // it and the measured height is used; for example WRAP_CONTENT with a measured
                    // 120 px and 10 dp equal to 30 px gives a bottom margin of 90 px.
                    val declaredHeight: Int = seekBinding.flowPlayController.getLayoutParams()
                        .height
                    val bottomMargin: Int = Math.max(
                        declaredHeight,
                        seekBinding.flowPlayController.getHeight()
                    )
                    val bottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                    (bottom.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                        0,
                        0,
                        0,
                        bottomMargin + paddingBottom
                    )
                }
            }

            // The ConstraintSet copies the current constraints of lay_live_root, changes only the
            // video container and applies the result back.
            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout>(R.id.lay_live_root))
            set.clear(R.id.lay_video_container, ConstraintSet.TOP)
            set.clear(R.id.lay_video_container, ConstraintSet.BOTTOM)
            set.connect(
                R.id.lay_video_container,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.lay_live_root))
        } else {
            // Only a guideline at exactly fullPercent is reset to smallPercent; any other value is
            // left alone.
            if ((requireView().findViewById<Guideline?>(R.id.guide_video_container)?.layoutParams as ConstraintLayout.LayoutParams).guidePercent == fullPercent) {
                requireView().findViewById<Guideline?>(R.id.guide_video_container)
                    ?.setGuidelinePercent(smallPercent)
            }
            // In the small layout a playback's bottom bar has no margin, because the seek bar does
            // not cover it.
            if (room != null && room.isPlayback) {
                // 回放时清除底部栏的边距
                mRoomViewManager.setRePlaySeekBar { _: LayLiveReplaySeekBarBinding ->
                    val bottom = requireView().findViewById<Flow>(R.id.flow_bottom)
                    (bottom.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
                }
            }

            // Small screen: the video sits between the bottom of lay_navigation and the top of
            // gift_banner_dialog_root.
            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout?>(R.id.lay_live_root))
            set.connect(
                R.id.lay_video_container,
                ConstraintSet.TOP,
                R.id.lay_navigation,
                ConstraintSet.BOTTOM
            )
            set.connect(
                R.id.lay_video_container,
                ConstraintSet.BOTTOM,
                R.id.gift_banner_dialog_root,
                ConstraintSet.TOP
            )
            set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.lay_live_root))
        }

        if (room != null) {
            // Full screen always uses mode 0; the small layout uses the room's txScreenMode.
            val screenMode: Int =
                if (clientConfig.isFullScreen()) 0 else room.txScreenMode
            if (room.isLiveIng) {
                if (mMLVBController != null) {
                    mMLVBController!!.setScreenMode(screenMode)
                }
            } else if (room.isPlayback) {
                mPlayerController.setScreenMode(screenMode)
            }

            // The layout change is animated only for live and playback rooms.
            if (room.isLiveIng || room.isPlayback) {
                TransitionManager.beginDelayedTransition(
                    requireView().findViewById<ConstraintLayout>(R.id.lay_live_root),
                    ChangeBounds()
                )
            }
        }

        //如果有直播封面，则使用封面作为直播背景
        if (liveAudienceModel.getRoomModel()?.getConf() != null) {
            val coverUrl = liveAudienceModel.getRoomModel()?.getConf()?.getPlayCoverUrl()
            // Non-null and non-empty are both required before the cover is loaded into the audio
            // cover view.
            if (coverUrl != null) {
                if (!TextUtils.isEmpty(coverUrl)) {
                    mRoomViewManager.setLiveAudioCover { coverImage ->
                        Glide.with(this@LiveFragment)
                            .load(coverUrl)
                            .into(coverImage.ivAudioCoverImage)
                    }
                }
            }
        }

        // The pause view is only refreshed when present, so it follows the new screen mode without
        // being created here.
        if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LIVE_BG_PAUSE)) {
            mRoomViewManager.setLiveBgPause(liveAudienceModel.getCurrentScreenMode())
        }
    }

    /**
     * Handles the top and bottom controls; several view ids share one branch, and every branch
     * ends with the analytics call at the bottom.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // All these avatar and audience ids open the same list dialog with type "fans" for the
            // current room.
            R.id.civ_avatar,
            R.id.tv_user_nick_name,
            R.id.ivw_online_player, R.id.lay_audience, R.id.iv_first_image, R.id.iv_second_image, R.id.iv_third_image -> mLiveAudienceModel?.let {
                mLiveListDialog.setData(
                    roomId = it.hsRoomID,
                    type = "fans",
                    screenOrientation = it.currentScreenMode
                )
                mLiveListDialog.show(childFragmentManager, "liveList")
            }
            // The room's current follow state decides between follow and the unfollow
            // confirmation.
            R.id.tv_user_add_follow, R.id.lay_attention, R.id.tv_attention_add -> mLiveAudienceModel?.roomModel?.let {
                onFollows(it.isFollowed, 1)
            }
            R.id.ivw_close, R.id.iv_back -> activity?.onBackPressed()
            // The small screen is refused while link mic is in progress; otherwise only screenMode
            // 1 also turns the device to portrait.
            R.id.ivw_close_live, R.id.iv_small_screen -> {
                mLiveAudienceModel?.let {
                    val room = it.roomModel?.room ?: return@let
                    if (it.clientConfig.isLinkMicIng) {
                        ToastUtil.showToast(getString(R.string.live_link_mic_ing_tips))
                        return@let
                    }
                    it.clientConfig.isFullScreen = false
                    if (room.screenMode == 1) activity?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    switchScreen()
                }
            }
            R.id.ivw_record_live, R.id.iv_live_record -> {
                touchEvent(v, "click_replay_screencap_btn")
                onRecordLive()
            }
            // Full screen is not refused during link mic; only screenMode 1 also turns the device
            // to landscape.
            R.id.ivw_full_screen, R.id.iv_full_screen -> mLiveAudienceModel?.let {
                val room = it.roomModel?.room ?: return@let
                it.clientConfig.isFullScreen = true
                if (room.screenMode == 1) activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                switchScreen()
            }
            R.id.tv_enter_single, R.id.tv_live_share_list -> mLiveAudienceModel?.let {
                mLiveListDialog.setData(
                    roomId = it.hsRoomID,
                    type = "invitation",
                    screenOrientation = it.currentScreenMode
                )
                mLiveListDialog.show(childFragmentManager, "liveList")
            }
            // The group dialog opens only when the user room info has a group list, even an empty
            // one.
            R.id.iv_groups, R.id.iv_fun_group -> mLiveAudienceModel?.let {
                val wxGroupList: ArrayList<UserRoomInfoModel.WxGroupListModel>? = it.userRoomInfoModel.wxGroupList
                if (wxGroupList != null) {
                    mGroupListDialog.setData(
                        liveGroupModels = wxGroupList,
                        screenMode = it.currentScreenMode
                    )
                    mGroupListDialog.show(childFragmentManager, "groups")
                }

            }
            // Without certification the message dialog is not opened; the click is tracked here
            // because the return skips the tracking call at the end.
            R.id.tv_danmaku_msg, R.id.tv_message -> {
                if (!UserManager.manager.checkCertification(activity!!)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Sent text goes through sendMessage, which sends it in a live room and stores it
                // as a replay event in a playback.
                mLiveChatDialog.setSendMsgListener { msg ->
                    sendMessage(
                        MessageUtil.buildText(
                            text = msg,
                            barrageFlag = mLiveAudienceModel?.isBarrage ?: false
                        )
                    )
                }
                mLiveAudienceModel?.let {
                    it.clientConfig?.let { config ->
                        mLiveChatDialog.setQuickReply(config.isFullScreen)
                    }
                }
                mLiveChatDialog.show(childFragmentManager, "chat")
            }
            // The "more" dialog gets a listener built around the current ClientConfig and model,
            // so its toggles change the live state.
            R.id.iv_live_users_info, R.id.iv_fun_more -> mLiveAudienceModel?.let {
                mAudienceMoreDialog.setData(
                    model = it,
                    listener = LiveFragmentMoreDialogListener(it.clientConfig, it, this)
                )
                mAudienceMoreDialog.show(childFragmentManager, "moreInfo")
            }
            // Link mic needs room data, a config and a linkMicPrice, and is never requested during
            // a playback; the permission result goes to LiveFragmentLinkMicPermissionConsumer.
            R.id.tv_apply_single, R.id.iv_fun_link_mic -> mLiveAudienceModel?.let {
                val roomModel = it.roomModel ?: return@let
                val conf: RoomInfoModel.Config = roomModel.conf ?: return@let
                val linkMicPrice = conf.linkMicPrice ?: return@let
                // No link-mic request while watching a playback
                if (it.roomModel.room.isPlayback) return@let
                // The storage, camera and audio permissions are requested together and answered as
                // one combined result.
                getRxPermission()?.requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )?.subscribe(
                    LiveFragmentLinkMicPermissionConsumer(linkMicPrice, it, this),
                    LiveFragmentClickErrorConsumer.getINSTANCE()
                )
            }
            // source is passed as 0 and isFollowed keeps its default false, so this always sends a
            // follow request.
            R.id.ivw_list_close -> onFollows(source = 0)
            // The song dialog is opened for the current room after the click is reported to
            // analytics when the model has JSON data.
            R.id.iv_music, R.id.tv_live_choose_music -> mLiveAudienceModel?.let {
                it.jsonObject?.let { jsonObject ->
                    SensorsUtil.trackAppEvent("click_mp_room_ktv_btn", jsonObject)
                }
                mChooseMusicDialog.setData(
                    roomId = it.hsRoomID,
                    screenOrientation = it.currentScreenMode
                )
                mChooseMusicDialog.show(childFragmentManager, "chooseMusic")
            }
            // The star list uses the shared list dialog with type "xing_kong".
            R.id.ll_live_fire_score, R.id.tv_live_star_list -> mLiveAudienceModel?.let {
                mLiveListDialog.setData(
                    roomId = it.hsRoomID,
                    type = "xing_kong",
                    screenOrientation = it.currentScreenMode
                )
                mLiveListDialog.show(childFragmentManager, "liveList")
            }
            // Each tap starts one flower animation and adds one to the count; the send itself
            // happens later, in onFlowerListener.
            R.id.iv_live_gift, R.id.iv_fun_flower -> {
                view!!.findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly).flying()
                mFlowerRegulation.cumulative()
            }
            // Sharing opens first, and then the click is reported with a live or a replay event
            // name depending on the room state.
            R.id.iv_live_share, R.id.iv_fun_share -> {
                onShare()
                mLiveAudienceModel?.let {
                    if (it.roomModel?.room?.isLiveIng == true) {
                        SensorsUtil.touchClickEvent("CLICK_LIVE_SHARE_BTN")
                    } else if (it.roomModel?.room?.isPlayback == true) {
                        SensorsUtil.touchClickEvent("click_replay_share_btn")
                    }
                }

            }
            R.id.tv_give_like, R.id.iv_fun_reward -> onPraise()
            // The star share is fetched from the presenter; sharing and sending the star continue
            // in onStarShareInfoSuccess.
            R.id.widget_audience_bang, R.id.iv_fun_star -> {
                mLiveAudienceModel?.let {
                    it.jsonObject?.let { jsonObject ->
                        SensorsUtil.trackAppEvent("click_app_room_star_btn", jsonObject)
                    }
                }

                presenter?.getStarShareInfo()
            }
            // The anchor profile dialog opens for the current room and screen orientation.
            R.id.tv_anchor_info, R.id.lay_lecturer_info -> mLiveAudienceModel?.let {
                mAnchorInfoDialog.setData(
                    roomId = it.hsRoomID,
                    screenOrientation = it.currentScreenMode
                )
                mAnchorInfoDialog.show(childFragmentManager, "profile")
            }
        }
        // Every click except the uncertified message branch reaches this call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Toggles clear-screen mode with an animation; only the middle area is rebuilt, because only
     * onChangeRegional reads the flag.
     */
    internal fun setClearScreen(config: ClientConfig) {
        config.isClearScreen = !config.isClearScreen
        TransitionManager.beginDelayedTransition(
            view!!.findViewById<ConstraintLayout>(R.id.lay_live_root),
            AutoTransition()
        )
        onChangeRegional()
    }

    override fun onPictureInPictureChanged(isInPictureInPictureMode: Boolean) {
        // Entering picture-in-picture forces full screen and fades out every child of the root,
        // leaving only the video, the link-mic view and the lower floating layer visible.
        if (isInPictureInPictureMode) {
            autoFullScreen()
            val viewGroup = requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
            // Alpha is used instead of visibility, so the views keep their state and only need
            // alpha 1 when the mode ends.
            for (index in 0..(viewGroup.childCount - 1)) {
                viewGroup.getChildAt(index).alpha = 0f
            }
            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.REPLAY_SEEK_BAR)) {
                mRoomViewManager.setRePlaySeekBar { it.root.alpha = 0f }
            }
            // 连麦画面和底部浮层保持可见
            requireView().findViewById<LinkMicView>(R.id.linkmic_view).alpha = 1f
            requireView().findViewById<FrameLayout>(R.id.lay_floating_layer_low).alpha = 1f
        } else {
            val viewGroup = requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
            for (index in 0..(viewGroup.childCount - 1)) {
                viewGroup.getChildAt(index).alpha = 1f
            }
            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.REPLAY_SEEK_BAR)) {
                mRoomViewManager.setRePlaySeekBar { it.root.alpha = 1f }
            }
            // 退出画中画后按屏幕模式和直播状态恢复小屏
            mLiveAudienceModel?.roomModel?.room?.apply {
                // After leaving picture-in-picture the small layout comes back for screenMode 1,
                // when a cover layer is shown, or for screenMode 0 when the room is neither live
                // nor playback; otherwise the screen stays full size.
                if (screenMode == 1 || mRoomViewManager.isCoverLayer() || (screenMode == 0 && !isLiveIng && !isPlayback)) {
                    autoSmallScreen()
                }
            } ?: autoSmallScreen()
        }
    }

    /**
     * The total number of flowers counted by mFlowerRegulation is sent as one like message.
     */
    override fun onFlowerListener(count: Int) {
        sendMessage(MessageUtil.buildLike(count, mLiveAudienceModel?.isBarrage ?: false))
    }

    /**
     * The dialog listener is replaced on each call so that it works with the current model.
     */
    internal fun showLinkMic() {
        mLiveAudienceModel?.let { model ->
            mLinkMicDialog.onLinkMicListener = LinkMicListenerImpl(model, this@LiveFragment)
            mLinkMicDialog.show(childFragmentManager, "linkMic")
        }
    }

    /**
     * The server queue is left only while the user is still waiting; the SDK request is cancelled
     * and the dialog closed in every case.
     */
    internal fun cancelLinkMic() {
        mLiveAudienceModel?.apply {
            // 调用 取消连麦接口
            if (isWaitLinkMic) presenter?.popLinkMic(roomCreator)
        }
        // Called even when the user was not yet waiting, so an SDK request still pending is
        // cancelled as well.
        mMLVBController?.cancelJoinAnchor()
        mLinkMicDialog.dismiss()
    }

    /**
     * The URL comes from the REQUEST_LINK_MIC event data and is passed on to the link-mic view.
     */
    fun joinPusher(accelerateURL: String?) {
        mLinkMicDialog.dismiss()
        disposeLinkMic(true, accelerateURL)
    }

    /**
     * The UI is reset before the SDK call and does not wait for its result; both result callbacks
     * are empty.
     */
    internal fun quitLinkMic() {
        disposeLinkMic(false)
        mMLVBController?.quitJoinAnchor(object : IMLVBLiveRoomListener.QuitAnchorCallback {
            override fun onSuccess() {
            }

            override fun onError(errCode: Int, errInfo: String?) {
            }
        })
    }

    override fun onLiveRoomSuccess(roomModel: RoomInfoBean.DataBean?) {
        // No room for this lecCode: the lecturer is loaded instead, and onLecturerSuccess builds a
        // room model from the lecturer's data.
        if (roomModel == null) {
            mLiveAudienceModel?.apply {
                presenter?.getLecturer(lecCode)
            }
        } else {
            // The roomId that was found is stored so that the second lookup, by roomCreator, can
            // follow.
            mLiveAudienceModel?.roomId = roomModel.roomId
            requestRoomInfoByRoomId()
        }
    }

    /**
     * Builds a room model from lecturer data alone, so the screen can show the anchor and the
     * follow button without a room.
     */
    override fun onLecturerSuccess(lecturerModel: LecturerModel) {
        mLiveAudienceModel?.apply {
            roomModel = RoomInfoModel()
            roomModel.room = RoomModel()
            roomModel.room.postCode =lecturerModel.postCode
            roomModel.room.anchorAvatar = lecturerModel.avatar
            roomModel.room.anchorName = lecturerModel.name
            roomModel.room.anchorDesc = lecturerModel.titles
            roomModel.setFollowed(lecturerModel.followed)
            // A new ClientConfig replaces the old one, including a full-screen flag that
            // requestRoomInfoByLecCode may have set.
            clientConfig = ClientConfig()
            disposeRoomModel()
        }
    }

    /**
     * Applies the room data and checks access before the screen is built; each access failure
     * returns here, so disposeRoomModel is skipped.
     */
    override fun onLiveRoomInfoSuccess(roomInfoModel: RoomInfoModel) {
        mLiveAudienceModel?.apply {
            this.roomModel = roomInfoModel
            roomInfoModel.conf?.apply {
                // A permission of -2 shows the restriction toast and closes the screen.
                if (permission == -2) {
                    ToastUtil.showToast("因你在直播间违规发言，已被限制观看")
                    getLiveActivity()?.finish()
                    return
                }
                // An unpaid room sends the user to payment; the -1 check below only runs when the
                // config has no roomPrice.
                roomPrice?.apply {
                    if (!isPayed) {
                        onNeedPayLive(roomInfoModel.subjectCode)
                        return
                    }
                } ?: apply {
                    if (permission == -1) {
                        ToastUtil.showToast(R.string.live_audience_kick_out)
                        getLiveActivity()?.finish()
                        return
                    }
                }
            }
        }
        // Reached when the model is null or every check passed.
        disposeRoomModel()
    }

    /**
     * Opens the paid course page when a subject code exists; the live screen is closed in every
     * case.
     */
    override fun onNeedPayLive(subjectCode: String?) {
        ToastUtil.showToast(getString(R.string.live_room_no_pay))
        if (subjectCode != null && subjectCode.isNotEmpty()) {
            var companion = PaidCourseDetailActivity.Companion
            var context = getContext()!!
            companion.startThisActivity(context, subjectCode)
        }
        getLiveActivity()?.finish()
    }

    override fun onLiveRoomInfoFail(error: String) {
        showLiveException(error)
    }

    /**
     * Status "on" allows link mic; any other value forbids it and closes an open link-mic dialog.
     */
    override fun onLinkMicStatusSuccess(status: String) {
        mLiveAudienceModel?.apply {
            val clientConfig = this.clientConfig
            // The tips view gets the status as a Boolean and as text.
            mRoomViewManager.setLinkMicTips(LiveFragmentLinkMicStatusLambda(status == "on", this, this@LiveFragment, status))
            clientConfig!!.isCanLinkMic = status == "on"
            if (!this.clientConfig!!.isCanLinkMic) mLinkMicDialog.dismiss()
        }
    }

    /**
     * Payment result handling: the window is maximized whether payment succeeds or fails, and only
     * a successful payment continues by product type.
     */
    override fun onPayOrderSuccess(mOrderPayModel: OrderPayModel, productModel: LiveProductModel) {
        mOrderPayModel.toPay(object : WXPayResult(), WXPayResult.WXPayListener {
            override fun paySuccess() {
                getLiveActivity()?.maximize()
                // A reward: the follow prompt comes back after 2000 ms and the reward waits in
                // mRewardGiftQueue until the level refresh below arrives.
                if (productModel is LiveProductModel.RewardPrice) {
                    setDelayedFollow(RunnableTaskType.DELAYED_START, 2 * 1000L)
                    mLiveAudienceModel?.let {
                        if (it.roomModel?.room != null) {
                            // The reward is queued only when the model has room data; otherwise
                            // the payment produces no chat message.
                            mRewardGiftQueue.push(productModel)
                            mLiveAudienceModel?.let { model ->
                                presenter?.getUserRoomLevel(model.lecCode)
                            }
                        }
                    }
                } else if (productModel is LiveProductModel.RoomPrice) {
                    // 房间付费无需处理
                } else if (productModel is LiveProductModel.LinkMicPrice) {
                    ToastUtil.showToast("付费成功")
                    (productModel as LiveProductModel.LinkMicPrice).tips = 0
                    showLinkMic()
                }
            }

            override fun payFailed() { getLiveActivity()?.maximize() }
        })
    }

    /**
     * Updates the user's room level and then sends every queued reward message so each one carries
     * the new level.
     */
    override fun onUserRoomLevelSuccess(model: FansTagModel) {
        mLiveAudienceModel?.apply {
            var newLevelModel = UserRoomLevelUtil.getLevelModel(model.fansTag)
            newLevelModel = newLevelModel ?: RoomLevelModel(0, "")
            // The level only goes up: with level 3 stored and a new level of 2, level 3 stays; an
            // unknown tag becomes level 0 only when nothing was stored yet.
            if (roomLevelModel == null) {
                roomLevelModel = newLevelModel
            } else if (newLevelModel.level > roomLevelModel!!.level) {
                roomLevelModel = newLevelModel
            }
            nexLevelGap = model.nextTagGap
            // The stack is emptied completely; each pop sends one reward message.
            while (mRewardGiftQueue.size > 0) {
                sendMessage(MessageUtil.buildReward(mRewardGiftQueue.pop(), isBarrage))
            }
        }
    }

    override fun onCourseWareSuccess(bean: LiveCourseBean) {
        mLiveAudienceModel?.apply {
            roomModel?.room?.apply {
                mCourseDialog.setData(bean, this,currentScreenMode)
                mCourseDialog.show(getChildFragmentManager(), "courseWare")
            }
        }
    }

    /**
     * Updates the follow state and tells other screens through EventBus; after a follow, the
     * follow prompt is cancelled and the user sees either the song toast or the share card.
     */
    override fun onFollowSuccess(isFollowed: Int, isChooseMusicAuto: Boolean) {
        mLiveAudienceModel?.apply {
            roomModel?.apply {
                setFollowed(isFollowed)
                checkFollowed()
                EventBus.getDefault().post(ClickEvent(ClickEvent.Type.LIVE_FOLLOW_SUCCESS, null, null))
                if (this.isFollowed) {
                    setDelayedFollow(RunnableTaskType.DELAYED_CANCEL)
                    room?.apply {
                       // For a room that has not started, following also marks the subscribe
                       // button as signed up.
                       if (isNoLive) {
                        requireView().findViewById<TextView>(R.id.tv_live_subscribe)?.isSelected= true
                        requireView().findViewById<TextView>(R.id.tv_live_subscribe)?.text= "已报名"
                    }
                   }
                    // When the follow was triggered by picking a song, only a toast is shown and
                    // not the share card.
                    if (isChooseMusicAuto) {
                        ToastUtil.showToast("关注才能点歌，已为您关注主播")
                    } else {
                        onShareMini()
                    }
                }
            }
        }
    }

    override fun onSubscribeCourseSuccess(isSignUp: Boolean) {
        mLiveAudienceModel?.apply {
            // signUp takes whether the sign-up was cancelled.
            roomModel.signUp(!isSignUp)
            // The subscribe view is rebuilt so that it shows the new sign-up state.
            mRoomViewManager.setLiveSubscribeView(SubscribeCourseBinding(this))
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.COURSE_APPLY_SUCCESS, null, SignUpEvent(roomModel.subjectCode, isSignUp)))
        }
    }

    /**
     * Copies the end statistics into the room and redraws the status UI, which now shows the end
     * card.
     */
    override fun onLiveFinishInfoSuccess(model: RoomModel) {
        mLiveAudienceModel?.apply {
            roomModel.room.apply {
                startTime = model.startTime
                finishTime = model.finishTime
                roomPv = model.roomPv
                calllikeNumber = model.calllikeNumber
            }
            onChangeUIByRoomStatus()
        }
    }

    override fun onRoomStatusSuccess(roomStatus: Int) {
        mLiveAudienceModel?.apply {
            roomModel?.room?.apply {
                // 直播中收到结束状态
                if (isLiveIng && roomStatus == 3) {
                    // A live room that receives status 3 ends, and polling stops; every other
                    // answer schedules another poll.
                    onLiveEnd()
                    return
                }
            }
        }
        // postDelayedGetRoomStatus only asks again while the pause view is still shown, so polling
        // stops once the stream comes back.
        postDelayedGetRoomStatus()
    }

    /**
     * Failures keep polling on the same 30-second schedule.
     */
    override fun onRoomStatusFail(error: String?) {
        postDelayedGetRoomStatus()
    }

    /**
     * 回放消息
     */
    override fun onReplayEventMsgSuccess(rePlayEventModels: ArrayList<RePlayEventModel>) {
        // Replaces the previous batch; progress starts dispatching from it on the next tick.
        this.mRePlayEventModels = rePlayEventModels
    }

    /**
     * Retries after 5 seconds, using the seek bar's progress at that time rather than the value of
     * the failed request.
     */
    override fun onReplayEventMsgFail(error: String?) {
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root).postDelayed({
            getReplayEventMsg()
        }, 5000)
    }

    /**设置回播seekBar*/
    override fun onShareM3u8UrlSuccess(m3u8Url: String?, time: Int) {
        // The seek bar is set up only when an m3u8 URL came back.
        mLiveAudienceModel?.let {
            val coverImg = it.roomModel.room.coverImg
            if (m3u8Url != null) {
                mRoomViewManager.setRePlaySeekBar(ShareM3u8UrlSuccessLambda(m3u8Url, coverImg, it, this, m3u8Url, time))
            }
        }
    }

    /**
     * 获取直播间送礼物，道具列表
     */
    override fun onRoomGiftsSuccess(roomGiftModels: ArrayList<RoomGiftModel>?) {
        // Gift models, balance and exchange are stored on the shared model, which onPraise passes
        // to the reward dialog.
        if (roomGiftModels != null) {
            mLiveAudienceModel?.let {
                it.currencyGiftModel.giftModels = roomGiftModels

            }
        }

    }

    override fun onBalanceSuccess(balance: Long) {
        mLiveAudienceModel?.let {
            it.currencyGiftModel.balance = balance

        }
    }

    override fun onExchangeSuccess(exchange: Int) {
        mLiveAudienceModel?.let {
            it.currencyGiftModel.exchange = exchange
        }
    }

    /**
     * A null answer leaves the earlier user room info in place.
     */
    override fun onUserRoomInfoSuccess(mUserRoomInfoModel: UserRoomInfoModel?) {
        if (mLiveAudienceModel != null && mUserRoomInfoModel != null) {
            mLiveAudienceModel!!.userRoomInfoModel = mUserRoomInfoModel
            // Shows the group button at once; onChangeBottom also checks the group list the next
            // time it runs.
            if (!mUserRoomInfoModel.wxGroupList.isNullOrEmpty()) {
                visible(requireView().findViewById<ImageView>(R.id.iv_fun_group))
            }
            loadUserRoomInfo()
        }
    }

    override fun onShareWriteSuccess(shareWriteModel: ShareWriteModel?) {
        mLiveAudienceModel?.shareWriteModel = shareWriteModel
    }

    /**
     * Polls for the lottery result until a winner model arrives and a lottery manager exists.
     */
    override fun onLotteryResultSuccess(
        resultId: Long,
        lotteryWinModel: IMLottery.LotteryWinModel?
    ) {
        // On a miss the query is retried after 1000 plus a random share of 10000 ms, so between 1
        // and 11 seconds; a random value of 0.25 gives 3500 ms.
        if (lotteryWinModel != null && mLotteryManager != null) {
            mLotteryManager!!.setLotteryResult(lotteryWinModel)
            return
        }
        // 1~11秒随机延时后重新查询开奖结果
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.postDelayed(
            {
                presenter?.queryLotteryResult(resultId)
            },
            (1000 + Math.random() * 10 * 1000).toLong()
        )
    }


    /**
     * Reports one star to the room once the server has accepted it.
     */
    override fun onSendStarSuccess() {
        sendMessage(MessageUtil.buildSendStar(1))
    }

    /*---------------------------送星星---------------------*/
    override fun onStarShareInfoSuccess(mApolloConfigModel: ApolloConfigModel?) {
        // Builds a share text from a random template in the remote config, shares it as a web
        // link, and sends a star once the share succeeds.
        if (mApolloConfigModel != null) {
            mLiveAudienceModel?.let {
                val room = it.roomModel?.room
                if (room != null) {
                    // Placeholders replaced in the template text; entries missing from
                    // shareWriteModel fall back to fixed default text.
                    val mytMap = HashMap<String, String>()
                    mytMap["{roomPv}"] = room.roomPv.toString()
                    mytMap["{anchorName}"] = room.anchorName
                    mytMap["{roomName}"] = room.roomName
                    mytMap["{sku}"] = (it.roomModel?.subject?.skuName ?: "直播")
                    mytMap["{userName}"] = UserManager.manager.userInfo.nickname ?: "我"

                    mytMap["{fansLevel}"] = (it.shareWriteModel?.fansLevel ?: "粉丝")
                    mytMap["{lecturerFansNumber}"] = (it.shareWriteModel?.fans?.toString()
                        ?: "千名")
                    mytMap["{freeCourseNumber}"] = (it.shareWriteModel?.freeCourse?.toString() ?: "1")

                    // index stays 0 and mText empty when no template applies, and then nothing is
                    // shared.
                    var index = 0
                    var mText = ""
                    val liveTitle = mApolloConfigModel.liveTitle
                    // Each placeholder is replaced by plain text search: with roomPv 120, the
                    // template "{roomPv} watching" becomes "120 watching".
                    if (room.isLiveIng && !liveTitle.isNullOrEmpty()) {
                        index = (Random().nextInt(liveTitle.size))
                        mText = liveTitle[index]
                        mytMap.forEach { params ->
                            mText = mText.replace(params.key, params.value)
                        }
                    }
                    // The replay branch runs after the live one, so if both flags held, its
                    // template would be the one used.
                    if (room.isPlayback) {
                        val replayTitle = mApolloConfigModel.replayTitle
                        if (!replayTitle.isNullOrEmpty()) {
                            index = (Random().nextInt(replayTitle.size))
                            mText = replayTitle[index]
                            mytMap.forEach { params ->
                                mText = mText.replace(params.key, params.value)
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(mText)) {
                        // These values become query parameters of the share URL; titleIndex
                        // records which template was used.
                        var map = HashMap<String, Any>()
                        map["roomId"] = it.hsRoomID
                        map["roomStatus"] = room.roomStatus
                        map["userId"] = UserManager.manager.userInfo.userId
                        map["sharedTime"] = System.currentTimeMillis()
                        map["titleIndex"] = index
                        map["appType"] = "example-app"
                        map["channel"] = "XCKP"
                        val shareURL =
                            WebUrlUtils.joinUrl("https://guide.app.example/hybrid-app/StarsShare", map)
                        // The share image is the config icon, then the room cover, then the app
                        // launcher icon.
                        val shareMImg: Any = when {
                            !TextUtils.isEmpty(mApolloConfigModel.icon) -> {
                                mApolloConfigModel.icon
                            }
                            !TextUtils.isEmpty(room.coverImg) -> {
                                room.coverImg
                            }
                            else -> {
                                R.mipmap.ic_launcher
                            }
                        }
                        ShareUtil.shareWeb(
                            activity,
                            shareURL,
                            mText,
                            mApolloConfigModel.desc,
                            shareMImg,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            object : UMShareListener {
                                override fun onStart(platform: SHARE_MEDIA?) {
                                }

                                // A star is sent only when the share reports success, not on error
                                // or cancel.
                                override fun onResult(platform: SHARE_MEDIA?) {
                                    presenter?.sendStar(it.hsRoomID)
                                }

                                override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                                }

                                override fun onCancel(platform: SHARE_MEDIA?) {
                                }
                            })
                    }
                    // Returns after a share attempt so that the missing-config toast below is only
                    // reached without room data.
                    return
                }
            }
            ToastUtil.showToast("缺失直播间配置")
        } else {
            ToastUtil.showToast("获取送星星配置失败")
        }

    }

    /**
     * 参与抽奖
     */
    private fun sendJoinLottery(toUserID: String) {
        // Builds a lottery join message with the sender's data and sends it to one user only, not
        // to the whole room.
        val mImLottery = IMLottery()
        mImLottery.bizType = "joinLottery"
        msgLoader(mImLottery)
        val mHSMessage = HSMessage("ActivityLottery-V2", mImLottery)
        mMLVBController?.sendC2CCustomMsg(toUserID, mHSMessage)
    }

    /**
     * Fills in the sender's data and then sends in a live room, or stores and shows at once in a
     * playback; other room states send nothing.
     */
    fun sendMessage(mMsg: HSMessage) {
        if (mMsg.data is IMBase) {
            msgLoader(mMsg.data as IMBase)
        }
        mLiveAudienceModel?.roomModel?.room?.let { room ->
            when {
                room.isLiveIng -> {
                    // In a live room the message is not shown here; it appears when the SDK
                    // confirms it through RoomEvent.SEND_MSG, which calls disposeMessage.
                    mMLVBController?.sendMessage(mMsg)
                }
                room.isPlayback -> {
                    // In a playback there is no room to send to, so the message is saved as a
                    // replay event and shown locally right away.
                    mRoomViewManager.setRePlaySeekBar(SaveReplayEvent(room, this, mMsg))
                    disposeMessage(mMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * 30秒后若暂停背景仍在，重新查询直播间状态
     */
    private fun postDelayedGetRoomStatus() {
        // Asks for the room status again after 30 seconds, but only while the pause view is still
        // shown and a model and presenter exist.
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.postDelayed({
            if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LIVE_BG_PAUSE) && mLiveAudienceModel != null && presenter != null) {
                presenter!!.getRoomStatus(mLiveAudienceModel!!.hsRoomID)
            }
        }, 30 * 1000L)
    }

    /**
     * 消息加载器
     */
    private fun msgLoader(mIMBase: IMBase): IMBase {
        // Stamps the outgoing message with the room and the current user's id, names, avatar and
        // level epithet.
        mIMBase.roomID = mLiveAudienceModel?.roomId
        UserManager.manager.userInfo.apply {
            mIMBase.userID = userId
            mIMBase.userName = nickname
            mIMBase.setNickName(nickname)
            mIMBase.userAvatar = avatar
            mIMBase.setHeadPic(avatar)
            // The epithet is "lv" plus the stored level, such as "lv3", or "lv0" without a level.
            mIMBase.epithet = "lv${mLiveAudienceModel?.roomLevelModel?.level ?: 0}"
        }
        return mIMBase
    }

    /**
     * Shows one room message: a few commands are handled by cmd first, and everything else is
     * dispatched by the model's type; messages without a model are ignored.
     */
    private fun disposeMessage(mMsg: HSMessage) {
        val model = mMsg.model
        if (model != null) {
            when (mMsg.cmd) {
                "AudienceEnterRoom" -> {
                    mLiveFragmentStateAdapter?.disposeMessage(model)
                    // 消息入场
                    val mLayCellEnterRoom = requireView().findViewById<LinearLayout>(R.id.lay_enter_room_cell)
                    // The entry banner is made visible again only when it was INVISIBLE; GONE is
                    // left as is.
                    if (mLayCellEnterRoom.visibility == View.INVISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.lay_enter_room_cell)
                            .visibility = View.VISIBLE
                    }

                    // The level icon is cleared first so that an entry with an unknown level does
                    // not show the previous user's icon.
                    requireView().findViewById<ImageView>(R.id.iv_enter_user_level)
                        .setImageResource(0)
                    UserRoomLevelUtil.getLevelModel(model.level)?.let {
                        GlideUtils.loadImage(
                            context, it.url, 0,
                            requireView().findViewById<ImageView>(R.id.iv_enter_user_level)
                        )

                        // The entry danmaku sits inside the level check, so an entrant with an
                        // unknown level gets the banner but no danmaku.
                        if (model.isBarrage) {
                            val msg = "${model.userName} 进入课堂"
                            mDanmuManager.addRoomDanmaku(
                                model,
                                msg,
                                2,
                                mLiveAudienceModel?.currentScreenMode ?: Configuration.ORIENTATION_UNDEFINED
                            )
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_enter_user_name)
                        .text = "${model.userName} 进入课堂"

                    /**
                     * 直播间PV计数更新
                     */
                    mLiveAudienceModel?.run {
                        // Each entry adds one view; private classes cap the count at signUpNum, so
                        // with 30 sign-ups a count of 30 goes to 31 and is set back to 30.
                        roomModel?.room?.let {
                            it.roomPv = it.roomPv.plus(1)
                            it.roomPv
                            if (isPrivateClass) {
                                it.roomPv = roomModel.signUpNum.coerceAtMost(it.roomPv)
                            }
                        }
                    }
                }
                // 踢出直播间
                "KickOutRoom" -> {
                    // Only a kick-out for this room counts; the room is recorded locally before
                    // the screen closes.
                    mLiveAudienceModel?.let { room ->
                        if (mMsg.model.roomID == room.roomId) {
                            LocalHitRoomManager.putHitRoom(room.roomId)
                            ToastUtil.showToast(R.string.live_audience_kick_out)
                            liveActivity?.finish()
                        }
                    }
                }

                // 直播结束
                "LiveClose" -> {
                    // A LiveClose command ends the live room just as status 3 from polling does.
                    onLiveEnd()
                }

                else ->
                    when (model) {
                        is IMTxt -> {
                            // Chat text always goes to the chat lists, and to the danmaku layer
                            // only when the message asks for it.
                            appendMsg(model)
                            if (model.isBarrage) {
                                mDanmuManager.addRoomDanmaku(
                                    model,
                                    model.text,
                                    1,
                                    mLiveAudienceModel?.currentScreenMode
                                        ?: Configuration.ORIENTATION_UNDEFINED
                                )
                            }
                        }
                        is IMLike -> {
                            appendMsg(model)
                            if (model.isBarrage) {
                                mDanmuManager.addRoomDanmaku(
                                    model,
                                    "送了${model.number}朵花",
                                    1,
                                    mLiveAudienceModel?.currentScreenMode
                                        ?: Configuration.ORIENTATION_UNDEFINED
                                )
                            }
                        }
                        is IMGift -> {
                            // Unsupported gifts are dropped entirely: no chat line, no animation
                            // and no danmaku.
                            if (model.isSupportGift) { // 只处理支持的礼物
                                appendMsg(model)
                                mGiftAnimManager.addTask(
                                    LiveAnimModel(model)
                                )
                                // Errors from the animation overlay are dropped, so the danmaku
                                // below is still added.
                                try {
                                    if (!TextUtils.isEmpty(model.svgUrl)) {
                                        mRoomViewManager.setLiveLottieAnimView(
                                            resources.configuration.orientation, GiftAnimationLambda(model)
                                        )
                                    }
                                } catch (e: Exception) {
                                }
                                // 根据弹幕
                                if (model.isBarrage) {
                                    mDanmuManager.addRoomDanmaku(
                                        model,
                                        model.desc,
                                        1,
                                        mLiveAudienceModel?.currentScreenMode
                                            ?: Configuration.ORIENTATION_UNDEFINED
                                    )
                                }
                            }
                        }
                        is IMLinkMic -> {
                            // 处理连麦消息
                            onLinkMicStatusSuccess(model.status)
                        }

                        // 等级升级
                        is IMLevelUpgrade -> {
                            // Level-ups with an unknown level show nothing; the text says "你" when
                            // the level-up belongs to the current user.
                            UserRoomLevelUtil.getLevelModel(model.level)?.run {
                                val userInfo = UserManager.manager.userInfo
                                val msg =
                                    "恭喜${if (userInfo.userId == model.userID) "你" else model.userName}升级为${this.name}"
                                mDanmuManager.addRoomDanmaku(
                                    model,
                                    msg,
                                    3,
                                    mLiveAudienceModel?.currentScreenMode ?: Configuration.ORIENTATION_UNDEFINED
                                )
                            }
                        }

                        is IMUserShare -> {
                            // User shares only add a chat line.
                            appendMsg(model)
                        }

                        // 主播推流状态
                        is IMAnchorPusher -> {
                            // 重置连麦UI
                            if (model.isResetLinkMic &&
                                mRoomViewManager.checkExist(ViewEnum.LIVE_LINK_MIC)
                            ) {
                                // Pressing the hang-up button of the existing link-mic panel runs
                                // its normal hang-up path.
                                mRoomViewManager.setLiveLinkMic { linkMicView ->
                                    linkMicView.tvHangUp.performClick()
                                }
                            }
                            // 重置歌词信息
                            if (model.isResetMusicPlayer) {
                                // The lyric overlay is kept during link mic and removed otherwise,
                                // and also removed when there is no model.
                                mLiveAudienceModel?.let {
                                    if (it.clientConfig == null || !it.clientConfig.isLinkMicIng) { // 隐藏歌词
                                        mRoomViewManager.removeView(ViewEnum.LYRIC)
                                    }
                                } ?: mRoomViewManager.removeView(ViewEnum.LYRIC)
                            }
                            // 直播背景移除
                            if (mRoomViewManager.checkExist(ViewEnum.LIVE_BG_PAUSE)) {
                                // A pusher message means the stream is back, so the pause view
                                // goes away and playback restarts.
                                mRoomViewManager.removeView(ViewEnum.LIVE_BG_PAUSE)
                                mMLVBController?.reStartPlay()
                            }
                        }
                        //  设置抽奖
                        is IMLottery -> {
                            // 心跳消息的剩余时间已结束时不再展示
                            if (model.bizType == "heartbeat" &&
                                model.lotteryPrizeModel.lotteryRemainingTime <= 0L
                            ) {
                                return
                            }
                            // Every other lottery message creates or updates the lottery overlay.
                            mRoomViewManager.setLottery(LotteryBindLambda(model, this@LiveFragment, mMsg))
                        }
                        // <<<<<<<<<<<<<<<<<< 动作协议 >>>>>>>>>>>>>>>>>
                        is IMAnchorAction -> {
                            // Only action type 2 is handled; it opens the reward dialog unless the
                            // host is in picture-in-picture mode or missing.
                            when (model.type) {
                                2 -> { // 点赞
                                    // The comparison with false also skips the prompt when there
                                    // is no LiveActivity host.
                                    if (liveActivity?.isInPIPMode() == false) {
                                        onPraise()
                                    }
                                }
                            }
                        }
                        // 接收排行榜排名
                        is IMRewardList -> {
                            // The top three are replaced only when user room info was already
                            // loaded, then the avatars are redrawn.
                            if (mLiveAudienceModel?.userRoomInfoModel != null) {
                                mLiveAudienceModel?.let {
                                    it.userRoomInfoModel.userFanstag.userRewardTopModelList = model.topThreeList
                                    loadUserRoomInfo()
                                }
                            }
                        }
                        // 选歌
                        is IMChooseMusic -> {

                            // Only type 2 is handled; other song message types are ignored here.
                            when (model.type) {
                                // 切歌通知
                                2 -> {
                                    // When maximize reports a change, the next song waits 500 ms
                                    // so the window can resize first; otherwise it runs at once.
                                    model.music?.let { nextMusic ->
                                        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.let { layRoot ->
                                            val delay: Long = if (liveActivity?.maximize() == true) {
                                                500
                                            } else {
                                                0
                                            }
                                            layRoot.postDelayed(MusicPlayBeforeRunnable(nextMusic, model, this@LiveFragment, mMsg), delay)
                                        }
                                    }
                                }
                            }
                        }


                        // 在线观众人数
                        is IMOnLineRoomPvView -> {
                            // The online count updates both the small-screen label and the
                            // full-screen audience strip.
                            requireView().findViewById<TextView>(R.id.tv_live_watch_number).text =
                                "${model.viewPv}名观众"
                            requireView().findViewById<AudiencesAvatarView>(R.id.ls_audiences)
                                .addData(model)
                            requireView().findViewById<TextView>(R.id.tv_audiences_num).text =
                                "${model.viewPv}人"
                        }
                    }
            }
        }
    }


    /**
     * A non-cancelable dialog whose only button closes the screen.
     */
    private fun showLiveException(info: String) {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.dialog_hint))
            .setMessage(info)
            .setCancelable(false)
            .setPositiveButton(
                "确定"
            ) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * Handles failed SDK steps; the loading dialog is closed for every failure.
     */
    override fun dispatchEventError(eventType: Int, errCode: Int, errInfo: String?) {
        hideLoading()
        when (eventType) {
            RoomEvent.LOGIN -> {
                // A failed login in a live room retries after 5 seconds; each new failure
                // schedules another retry.
                mLiveAudienceModel?.roomModel?.room?.takeIf { it.isLiveIng }?.apply {
                    requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.postDelayed({
                        mMLVBController?.login(getLoginInfo())
                    }, 5000)
                }
            }

            RoomEvent.ENTER_ROOM -> {
                when (errCode) {
                    // Error 10010 on entering the room shows the pause view and starts status
                    // polling.
                    10010 -> {
                        onAnchorMockPause()
                    }
                }
            }

            // A failed link-mic request is cancelled and its error text shown.
            RoomEvent.REQUEST_LINK_MIC -> {
                cancelLinkMic()
                errInfo?.let {
                    ToastUtil.showToast(it)
                }
            }

            // Only these send error codes get a fixed toast; other send errors are silent.
            RoomEvent.SEND_MSG -> {
                when (errCode) {
                    80001 -> ToastUtil.showToast("消息发送失败，存在敏感词汇")
                    6017, 10010 -> ToastUtil.showToast("消息发送失败，请退出重进直播间")
                }
            }

            else -> {
                // Failures of every other step show the SDK's error text.
                ToastUtil.showToast(errInfo)
            }
        }
    }

    /**
     * Handles successful SDK steps; login, enter room and audience list follow each other here as
     * the join chain.
     */
    override fun dispatchEvent(eventType:Int, data:Any?) {
        when (eventType) {
            RoomEvent.LOGIN -> {
                //播放直播视频流
                mLiveAudienceModel?.let {
                    mMLVBController?.enterRoom(it.txRoomID)
                }
            }

            // After entering, the safety tip and course line are added and the audience list is
            // requested.
            RoomEvent.ENTER_ROOM -> {
                mLiveChatAdapter?.run {
                    addMsg(IMTips(getString(R.string.chat_safety_tips)))
                    mLiveAudienceModel?.roomModel?.room?.let {
                        IMSysTxt("课程内容：${it.roomName} <br> 讲师：${it.anchorName}").run {
                            addMsg(this)
                            mLiveFragmentStateAdapter?.disposeMessage(this)
                        }
                    }
                    scrollNearBottom()
                }
                mMLVBController?.run {
                    getAudienceList()
                }
            }

            // Shows the last four audience entries and the view count, then sends
            // AudienceEnterRoom even when the data is not a list.
            RoomEvent.GET_AUDIENCE_LIST -> {
                if (data is ArrayList<*>) {
                    val layAudiences = requireView().findViewById<AudiencesAvatarView>(R.id.ls_audiences)
                    // With 10 entries the sublist is 6 to 10; with 2 entries the start of -2 is
                    // raised to 0, so both are shown.
                    for (item in data.subList((data.size - 4).coerceAtLeast(0), data.size)) {
                        layAudiences.addData(item as IAudienceInfo)
                    }
                    // Private classes cap the view count at signUpNum, the same rule as for entry
                    // messages.
                    mLiveAudienceModel?.roomModel?.room?.run {
                        if (mLiveAudienceModel!!.isPrivateClass) {
                            roomPv = mLiveAudienceModel!!.roomModel!!.signUpNum.coerceAtMost(roomPv)
                        }
                        requireView().findViewById<TextView>(R.id.tv_live_watch_number).text = "${roomPv}名观众"
                        requireView().findViewById<TextView>(R.id.tv_audiences_num).text = "${roomPv}人"
                    }
                    // onChangeTop runs again so the audience strip appears now that its count text
                    // is set.
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root),
                        AutoTransition()
                    )
                    onChangeTop()
                }
                sendMessage(MessageUtil.buildCmd("AudienceEnterRoom"))
            }

            // A sent message is shown only once the SDK confirms it, in the same way as a received
            // one.
            RoomEvent.SEND_MSG -> { // 发送成功
                disposeMessage(data as HSMessage)
            }

            RoomEvent.RECEIVE_MSG -> { // 收到信息
                disposeMessage(data as HSMessage)
            }

            // The accelerate URL is the event data as text, or null when there is none.
            RoomEvent.REQUEST_LINK_MIC -> { // 申请连麦
                joinPusher(data?.toString())
            }

            // Kicked off the mic: local link-mic state is closed only if the panel exists.
            RoomEvent.KICKOUT_JOIN_ANCHOR -> { // 强制下麦
                if (mRoomViewManager.checkExist(ViewEnum.LIVE_LINK_MIC)) {
                    mRoomViewManager.setLiveLinkMic {
                        disposeLinkMic(false)
                    }
                }
            }

            // The invite dialog waits 500 ms when the window was just maximized; the traceId
            // created here is reused when link mic stops.
            RoomEvent.INVITE_JOIN_ANCHOR -> { // 受邀连麦
                if (data is AnchorInfo) {
                    requireView().findViewById<ConstraintLayout>(R.id.lay_live_root).postDelayed(
                        InviteLinkMicRunnable(data, this), if (liveActivity?.maximize() == true) 500 else 0)
                    mLiveAudienceModel?.run {
                        traceId = System.currentTimeMillis().toString()
                        SensorsUtil.trackUserLinkMic("UserRequestMicrophone",hsRoomID,lecCode,traceId)
                    }

                }
            }

            // The toast is shown for every cancel, but the dialog is dismissed only when data is
            // present.
            RoomEvent.CANCEL_INVITE_JOIN_ANCHOR -> { // 取消邀请连麦
                ToastUtil.showToast("对方取消了邀请连麦")
                if (data != null) {
                    mInviteLinkMicDialog.dismiss()
                }
            }
            // Lyrics update the lyric overlay only for MusicLyricModel data.
            RoomEvent.AUDIENCE_LYRIC -> { // 更新音乐歌词
                if (data is MusicLyricModel) {
                    mRoomViewManager.setLyric(LyricLambda(data, this))
                }
            }
            // A remote anchor gets a video view only while link mic is allowed, and then the tiles
            // are laid out again.
            RoomEvent.ANCHOR_ENTER -> {
                if (data is AnchorInfo && mLiveAudienceModel?.clientConfig?.isCanLinkMic == true) {
                    val view = mTCVideoViewMgr.obtainVideoView(data)
                    mMLVBController?.let { LinkMicUtils.startRemoteView(it, view.binding, data) }
                    onLinkMicChange()
                }
            }
            // Views are released only for anchors that actually held one.
            RoomEvent.ANCHOR_EXIT -> {
                if (data is AnchorInfo && mTCVideoViewMgr.recycleVideoView(data) != null) {
                    mMLVBController?.stopRemoteView(data)
                    onLinkMicChange()
                }
            }
        }
    }

    // region 连麦处理
    private fun disposeLinkMic(isOpenLinkMic: Boolean, accelerateURL: String? = null) {
        // Opens or closes link mic on the client config and updates the layout; nothing happens
        // without a model or config.
        mLiveAudienceModel?.clientConfig?.apply {
            // Opening runs switchScreen so the screen mode change applies before the link-mic
            // panel is added.
            if (isOpenLinkMic) {
                openLinkMic()
                switchScreen()
                onChangeBottom()
                mRoomViewManager.setLiveLinkMic(OpenLinkMicLambda(this@LiveFragment, isOpenLinkMic, accelerateURL))
            } else {
                // Closing resets the bottom bar and removes the panel, then reports the stop with
                // the traceId from the invite.
                closeLinkMic()
                onChangeBottom()
                mRoomViewManager.removeView(ViewEnum.LIVE_LINK_MIC)

                mLiveAudienceModel?.run {
                    SensorsUtil.trackUserLinkMic("UserStopConnectMicrophone",hsRoomID,lecCode,traceId)
                }
            }
        }
    }

    /**
     * Lays out the link-mic tiles by how many children linkmic_view holds; one child means only
     * the host.
     */
    fun onLinkMicChange() {
        val layLiveRoot = requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
        val layLinkmicView = requireView().findViewById<LinkMicView>(R.id.linkmic_view)
        val layVideoView = requireView().findViewById<FrameLayout>(R.id.lay_video_view)
        val tvHost = requireView().findViewById<RoundTextView>(R.id.tv_host)
        // With only the host, the panel starts at the top of the parent and the host video fills
        // it.
        if (layLinkmicView.childCount == 1) {
            ConstraintSet().run {
                clone(layLiveRoot)
                connect(layLinkmicView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                applyTo(layLiveRoot)
            }
            layVideoView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layVideoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layVideoView.requestLayout()
            tvHost.gone()
        } else {
            // With guests, the panel starts below barrier_level_upgrade.
            val barrierLevelUpgrade = requireView().findViewById<Barrier>(R.id.barrier_level_upgrade)
            ConstraintSet().run {
                clone(layLiveRoot)
                connect(layLinkmicView.id, ConstraintSet.TOP, barrierLevelUpgrade.id, ConstraintSet.BOTTOM)
                applyTo(layLiveRoot)
            }
            var w : Int
            var h : Float
            // With more than two tiles: a 1080 px screen with 3 tiles gives 540 by 594, 5 tiles
            // give 360 by 396, and the host tile is 356 by 392.
            if (layLinkmicView.childCount > 2) {
                tvHost.visible()
                w = UIUtils.getScreenWidth() / if (layLinkmicView.childCount <= 4) 2 else 3
                h = w * 1.1f
            } else {
                // Exactly two tiles: each is half the screen width and 16 by 9 tall, so 540 by 960
                // on a 1080 px screen.
                tvHost.gone()
                w = (UIUtils.getScreenWidth() / 2)
                h = (w * 1.7777778f)
            }
            // The children are read into a list first, then each gets its size and a layout pass.
            for (view in (0 until layLinkmicView.childCount).map { layLinkmicView.getChildAt(it) }) {
                if (layLinkmicView.childCount > 2 && view == layVideoView) {
                    val tw = (0.33f * UIUtils.getScreenWidth())
                    view.layoutParams.width = tw.roundToInt()
                    view.layoutParams.height = (tw * 1.1).roundToInt()
                } else {
                    view.layoutParams.width = w
                    view.layoutParams.height = h.roundToInt()
                }
                view.requestLayout()
            }
        }
    }
    // endregion
    // region 消息列表
    fun appendMsg(mIMBase: IMBase) {
        mLiveChatAdapter?.run {
            addMsg(mIMBase)
            scrollNearBottom()
        }
        mLiveFragmentStateAdapter?.run {
            disposeMessage(mIMBase)
        }
    }
    // endregion

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        // Only error -2301 is handled; other player errors are just logged.
        log.e("errCode:${errCode},errMsg:${errMsg},Bundle:${extraInfo}")
        when (errCode) {
            -2301 -> { // 播放器网络断连
                onAnchorMockPause()
                if (mRoomViewManager.checkExist(ViewEnum.LIVE_LINK_MIC)) {
                    mRoomViewManager.setLiveLinkMic {
                        disposeLinkMic(false)
                    }
                }
            }
        }
    }

    /**
     * Shows the pause view and asks for the room status, once per pause and only in a live room.
     */
    private fun onAnchorMockPause() {
        // Skipping when the pause view exists stops a second status poll from starting.
        if (!mRoomViewManager.checkExist(ViewEnum.LIVE_BG_PAUSE)) {
            if (mLiveAudienceModel?.roomModel?.room?.isLiveIng == true) {
                mLiveAudienceModel?.run {
                    presenter?.getRoomStatus(this.hsRoomID)
                    mRoomViewManager.setLiveBgPause(this.currentScreenMode)
                    requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)?.gone()
                }
            }
        }
    }

    override fun initListener() {
        // Binds the click handlers, the flower listener, the pager callback, the overlay's user
        // listener and the display size listener.
        val root = requireView()
        setMyClickListener(
            //后退
            root.findViewById<ImageView>(R.id.iv_back),
            //讲师信息
            root.findViewById<ConstraintLayout>(R.id.lay_lecturer_info),
            //小画面
            root.findViewById<ImageView>(R.id.iv_small_screen),
            //全屏
            root.findViewById<ImageView>(R.id.iv_full_screen),
            //关注
            root.findViewById<TextView>(R.id.tv_attention_add),
            //观众信息
            root.findViewById<LinearLayout>(R.id.lay_audience),
            //关注
            root.findViewById<ConstraintLayout>(R.id.lay_attention),
            root.findViewById<TextView>(R.id.tv_message),
            // 底部功能按钮
            root.findViewById<ImageView>(R.id.iv_fun_more),
            root.findViewById<ImageView>(R.id.iv_fun_group),
            root.findViewById<ImageView>(R.id.iv_fun_star),
            root.findViewById<ImageView>(R.id.iv_fun_share),
            root.findViewById<ImageView>(R.id.iv_fun_reward),
            root.findViewById<ImageView>(R.id.iv_live_record),
            root.findViewById<ImageView>(R.id.iv_fun_link_mic),
            root.findViewById<ImageView>(R.id.iv_first_image),
            root.findViewById<ImageView>(R.id.iv_second_image),
            root.findViewById<ImageView>(R.id.iv_third_image),
            root.findViewById<TextView>(R.id.tv_live_share_list),
            root.findViewById<TextView>(R.id.tv_live_star_list),
            root.findViewById<TextView>(R.id.tv_live_choose_music)
        )

        // 送花按钮不做防重复点击
        setClickListener(root.findViewById<ImageView>(R.id.iv_fun_flower))
        // Flower counts come back through onFlowerListener.
        mFlowerRegulation.setListener(this)

        // Each page change decides whether the bottom bar is shown.
        root.findViewById<ViewPager2?>(R.id.view_pager2)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onViewPagerChange()
            }
        })
        // Overlay user changes update the link-mic tips only while link mic is allowed.
        root.findViewById<LiveFragmentOverlay?>(R.id.layout_overlay)?.onUserChangedLiseten { list ->
            mLiveAudienceModel?.clientConfig?.let {
                if (it.isCanLinkMic) {
                    mRoomViewManager?.setLinkMicTips(LinkMicTipsLambda(list))
                }
            }
        }
        // Uses view? instead of requireView, so a callback arriving without a view does nothing.
        DisplayManager.getInstance().setUpdateDisplayListener(object : IDisPlayListener {
            override fun onWidthHeightListener(width: Int, height: Int) {
                view?.findViewById<LiveFragmentOverlay?>(R.id.layout_overlay)?.onVideoSizeChange(width, height)
            }

        })
    }

    /**
     * view_pager切换 消息发送input是否显示
     */
    internal fun onViewPagerChange() {
        // The bottom functions are shown only on the first pager page, index 0.
        mLiveAudienceModel?.clientConfig?.let {
            it.isNeedShowBottomFunction = view?.findViewById<ViewPager2?>(R.id.view_pager2)?.currentItem == 0
            onChangeBottom()
        }
    }

    //直播开始
    override fun onLiveStart() {
        // Forwards the live start to every registered listener.
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onLiveStart()
        }
    }

    //播放断开
    override fun disconnect(errInfo: String?) {
        // A broken stream: listeners are told, the window is maximized and set small, and a retry
        // card is shown.
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onDisconnect()
        }
        //断开全屏
        getLiveActivity()?.maximize()
        //小画面
        autoSmallScreen()
        //播放失败
        mRoomViewManager?.setPlaybackFail(mLiveAudienceModel?.roomModel?.room?.roomCoverImg, View.OnClickListener {
            mLiveAudienceModel?.let {
                val room = it.roomModel.room
                mRoomViewManager?.removeView(ViewEnum.LIVE_PLAYBACK_FAIL)
                //重新连接播放
                mPlayerController?.startPlayer(2, room.playUrl, room.txScreenMode)
            }
        })
        // Lyrics are removed because nothing is playing.
        mRoomViewManager?.removeView(ViewEnum.LYRIC)
        //神策事件 播放失败
        try {
            // Errors while building the analytics event are printed so that the failure handling
            // above is not undone.
            SensorsUtil.touchClickEvent("PlayVideoFailed", JSONObject().apply {
                put("error_msg", errInfo ?: "播放失败")
                put("room_id", mLiveAudienceModel?.roomId ?: "未知")
                put("room_name", mLiveAudienceModel?.roomName ?: "未知")
                put("play_url", mLiveAudienceModel?.roomModel?.room?.playUrl ?: "未知")
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //直播结束
    private fun onLiveEnd() {
        // Ends the live room for listeners and the UI; the room then becomes an ended room that
        // waits for its statistics.
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onLiveEnd()
        }
        //歌词
        mRoomViewManager?.removeView(ViewEnum.LYRIC)
        mLiveAudienceModel?.let {
            //断开全屏
            getLiveActivity()?.maximize()
            //关闭所有Dialog
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is DialogFragment) {
                    // Every dialog in the child manager is closed, including the reward, share and
                    // list dialogs.
                    fragment.dismiss()
                }
            }
            // exitRoomAction picks its teardown from the room's current state, so it runs before
            // the status is set to 3 below.
            exitRoomAction()
            val room = it.roomModel.room
            // Clearing playUrl and setting status 3 makes later checks treat the room as ended.
            room.playUrl = ""
            room.roomStatus = 3

            //小画面
            autoSmallScreen()

            // 结束连麦
            if (it.clientConfig.isLinkMicIng) {
                // Link mic still open is closed on the local preview, the config and the bottom
                // bar.
                mMLVBController?.stopLocalPreview()
                it.clientConfig.closeLinkMic()
                onChangeBottom()
                mRoomViewManager?.removeView(ViewEnum.LIVE_LINK_MIC)
            }

            // 数据加载
            presenter?.getFinishInfo(room.roomId)
        }
    }

    //直播区域loading
    override fun onLiveLoading(loading: Boolean) {
        // Shows or hides the loading state of the video area.
        mRoomViewManager?.setLiveLoading(loading)
    }

    //回放开始
    override fun start() {
        // The seek bar is set up when playback starts.
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onReplayStart()
        }
        mRoomViewManager?.setRePlaySeekBar { }
    }

    //回放结束
    override fun end() {
        // Playback end: listeners are told, the window is maximized and set small, and the end
        // state is drawn on the seek bar.
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onReplayEnd()
        }
        //断开全屏
        getLiveActivity()?.maximize()
        mRoomViewManager?.setRePlaySeekBar { }
        autoSmallScreen()
        // EndPlaybackLambda runs after autoSmallScreen so it draws on the small layout.
        mRoomViewManager?.setRePlaySeekBar(EndPlaybackLambda(this))
        mRoomViewManager?.removeView(ViewEnum.LYRIC)
    }

    //回放进度
    override fun progress(current: Int, total: Int, cache: Int) {
        // The seek bar gets the current, total and cached positions on every tick.
        mRoomViewManager?.setRePlaySeekBar(ReplayProgressUpdate(current, total, cache))

        //消息分发 start
        mRePlayEventModels?.run {
            // An empty batch returns from progress, so no new batch is requested.
            if (size == 0) return
            var nextCount = 0
            forEach {
                // Events whose offset equals the current position are shown; all events at or
                // before it are then cleared.
                val delayTime = it.timeOffset - current
                if (delayTime == 0L && it.hsMessage != null) {
                    //分发
                    disposeMessage(it.hsMessage!!)
                }
                //移除
                if (delayTime <= 0) it.hsMessage = null
                //存在性判断
                if (it.hsMessage != null) nextCount++
            }

            //填充下一批数据
            if (nextCount == 0) {
                // When no events are left, the next batch is requested from one past the last
                // event's offset: a last offset of 120 asks for 121.
                getReplayEventMsg((last().timeOffset + 1).toInt())
            }
        }
        //消息分发 end
    }

    /**
     * Uses MyOnClickListener around this fragment instead of the fragment itself.
     */
    private fun setMyClickListener(vararg views: View) {
        views.forEach { view ->
            view.setOnClickListener(MyOnClickListener(this@LiveFragment))
        }
    }

    /**
     * Sets this fragment as the plain listener, without the MyOnClickListener wrapper.
     */
    private fun setClickListener(vararg views: View) {
        views.forEach { view ->
            view.setOnClickListener(this@LiveFragment)
        }
    }

    /**
     * Handles app-wide click events posted through EventBus.
     */
    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        val type = event.type
        if (type != null) {
            when (type) {
                // Reload takes the new lecCode and roomId from the event's model; reload ignores
                // the current room.
                ClickEvent.Type.LIVE_RELOAD -> {
                    val lecCode = (event.data as LiveAudienceModel).lecCode
                    val roomId = (event.data as LiveAudienceModel).roomId
                    //重新加载
                    reload(lecCode, roomId)
                }
                ClickEvent.Type.LIVE_FOLLOW -> {
                    // The teacher's card posts it without a state: the room's own follow state decides.
                    mLiveAudienceModel?.roomModel?.let {
                        onFollows(event.data as? Boolean ?: it.isFollowed, 2)
                    }
                }
                // A relation change counts only for this room's lecturer, matched by flag, and
                // only with an Int state.
                ClickEvent.Type.CHANGE_RELATION_SUCCESS -> {
                    mLiveAudienceModel?.let {
                        if (it.lecCode == event.flag && event.data is Int) {
                            onFollowSuccess(event.data as Int, false)

                        }
                    }
                }
                ClickEvent.Type.SHARE_COURSE_CARD_SUCCESS -> {
                    // Sends the share message on the UI thread.
                    activity?.runOnUiThread {
                        sendMessage(MessageUtil.buildUserShare("groupChat"))
                    }
                }

                // H5交互 打赏事件
                ClickEvent.Type.DS_WEB_LIVE_REWARD_BTN -> {
                    // 关闭全屏内布列表
                    mLiveListDialog.dismiss()
                    // 触发底部赞赏事件
                    view?.findViewById<ImageView?>(R.id.iv_fun_reward)?.performClick()
                }

                // H5交互 分享事件
                ClickEvent.Type.DS_WEB_LIVE_SHARE_BTN -> {
                    // 关闭全屏内布列表
                    mLiveListDialog.dismiss()
                    // 触发底部分享事件
                    view?.findViewById<ImageView?>(R.id.iv_fun_share)?.performClick()
                }

                // H5交互 赠送星星事件
                ClickEvent.Type.DS_WEB_LIVE_SEND_STAR_BTN -> {
                    // 关闭全屏内布列表
                    mLiveListDialog.dismiss()
                    // 触发底部星星分享事件
                    view?.findViewById<ImageView?>(R.id.iv_fun_star)?.performClick()
                }

                // H5交互 点歌事件
                ClickEvent.Type.DS_WEB_LIVE_CHOOSE_MUSIC_BTN -> {
                    // Picking a song requires a follow, so one is sent when the anchor is not
                    // followed yet.
                    mLiveAudienceModel?.let {
                        val isFollowed = it.roomModel?.isFollowed?.run {
                            this
                        } ?: run {
                            false
                        }
                        if (!isFollowed)
                            presenter?.addFollows(it.lecCode, true)
                    }
                    // The event data is parsed as JSON; failures are printed and the song is not
                    // stored.
                    try {
                        val musicModel =
                            Gson().fromJson(event.data.toString(), MusicModel::class.java)
                        musicModel?.let {
                            mChooseMusic.put(it.songId, it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Forces the host window to its full size.
                ClickEvent.Type.LIVE_MAXIMIZE_FORCE -> {
                    getLiveActivity()?.maximize(true)
                }

                else -> {}
            }
        }

    }

    /**
     * The layout that every findViewById in this class reads from.
     */
    override fun getContentView(): Int {
        return R.layout.fragment_live
    }
    /**
     * Visibility is written only when it differs; null views are skipped.
     */
    internal fun gone(vararg views: View?) {
        for (view in views) {
            if (view?.visibility != View.GONE) {
                view?.visibility = View.GONE
            }
        }
    }

    /**
     * Hides views while keeping their space; null views are skipped.
     */
    private fun invisible(vararg views: View?) {
        for (view in views) {
            if (view?.visibility != View.INVISIBLE) {
                view?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Same as gone but for VISIBLE, and exceptions are printed instead of thrown.
     */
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

    /**
     * Clears the selected state only where it is set.
     */
    private fun normal(vararg views: View?) {
        for (view in views) {
            if (view?.isSelected == true) {
                view.isSelected = false
            }
        }
    }

    /**
     * Sets the selected state only where it is not yet set; null views are skipped.
     */
    private fun selected(vararg views: View?) {
        for (view in views) {
            if (view != null && !view.isSelected) {
                view.isSelected = true
            }
        }
    }

    /**
     * Sets enabled only where it is off.
     */
    private fun enable(vararg views: View) {
        for (view in views) {
            if (!view.isEnabled) {
                view.isEnabled = true
            }
        }
    }

    /**
     * Clears enabled only where it is on.
     */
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
        // Posted so the layout is redone after the new configuration has been applied.
        requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)?.post {
            switchScreen()
        }
    }

    /**
     * Takes audio focus and resumes only what onStop paused.
     */
    override fun onStart() {
        super.onStart()

        AudioManagerUtil.requestTheAudioFocus()

        val room = mLiveAudienceModel?.getRoomModel()?.getRoom() ?: return
        // The flag is cleared first so the resume runs once per stop.
        if (isPlayingState) {
            isPlayingState = false
            if (room.isLiveIng) {
                mMLVBController?.onResume()
            } else if (room.isPlayback) {
                mPlayerController.onResume()
                mRoomViewManager.setRePlaySeekBar { }
            }
        }
    }

    /**
     * Only a playback that is playing is paused and marked; live rooms keep running.
     */
    override fun onStop() {
        super.onStop()
        val room = mLiveAudienceModel?.getRoomModel()?.getRoom()
        room?.let {
            // The live check comes first, so a room that is both live and playback is not paused.
            if (!it.isLiveIng && it.isPlayback) {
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
     * The display listener is cleared before the view goes away so it no longer points into this
     * view.
     */
    override fun onDestroyView() {
        DisplayManager.getInstance().setUpdateDisplayListener(null)
        super.onDestroyView()
    }

    /**
     * Returns false to let the host handle back, or true after switching to the small layout.
     */
    fun onBackPressed(): Boolean {
        // In portrait, back goes to the host when prepScreenMode is 0 or the screen is not full
        // size; in landscape it always goes small.
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (mLiveAudienceModel?.getPrepScreenMode() == 0) {
                return false
            }
            if (mLiveAudienceModel?.getClientConfig()?.isFullScreen != true) {
                return false
            }
        }
        // The click goes through the small-screen handler, which refuses during link mic and then
        // only shows a toast.
        requireView().findViewById<ImageView>(R.id.iv_small_screen).performClick()
        return true
    }

    /**
     * Resets the UI and, when there is room data, leaves the room with the player destroyed.
     */
    fun onQuickDestroy() {
        resetRoom()
        if (mLiveAudienceModel?.getRoomModel()?.getRoom() != null) {
            exitRoomAction(true)
        }
    }

    /**
     * Cancels timers and clears overlays, lists, animations and labels.
     */
    private fun resetRoom() {
        // All steps share one try: an exception skips the steps after it and is dropped.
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
     * Leaves the room: stops the heartbeat and lottery, then exits the live SDK or stops the
     * playback.
     */
    private fun exitRoomAction(isDestroy: Boolean = false) {
        // Without room data there is nothing to leave.
        val room = mLiveAudienceModel?.getRoomModel()?.getRoom() ?: return
        mAudienceHeartBeatThread?.stopHeartbeat()
        mAudienceHeartBeatThread = null

        mRoomViewManager.removeView(RoomViewManager.ViewEnum.LOTTERY)
        mLotteryManager?.release()
        mLotteryManager = null

        // The live controller is destroyed even when exitRoom throws.
        if (room.isLiveIng) {
            try {
                mMLVBController?.exitRoom()
            } catch (e: Exception) {
                log.e(e)
            } finally {
                mMLVBController?.destroy()
            }
        } else if (room.isPlayback) {
            // A destroy releases the player, while a reload only resets its UI so it can be used
            // again.
            if (isDestroy) {
                mPlayerController.onDestroy()
            } else {
                mPlayerController.initUI()
            }
        }
    }

    /**
     * Marks the Int flags accepted by setDelayedFollow and setDelayedPraise; the annotation does
     * not limit the values.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RunnableTaskType {
        companion object {
            /**
             * setDelayedFollow and setDelayedPraise compare flags against these two values; any
             * other value makes both do nothing.
             */
            var DELAYED_START: Int = 1

            var DELAYED_CANCEL: Int = 2
        }
    }
}
