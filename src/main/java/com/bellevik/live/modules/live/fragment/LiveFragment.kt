/*
 * Runs the live-room screen for both live broadcasts and recorded playback. Room info is loaded
 * through LiveRoomPresenter, and the result branches on the room's status: a live room is joined
 * through the RoomController singleton, and a replay is started in PlayerController from its play
 * URL. All state sits in the LiveModel taken from the activity intent. Its roomModel holds the
 * server data and its clientConfig holds the local flags for full screen, clear screen and
 * link-mic, which every layout method reads to rebuild visibility from scratch. Room events come
 * in through dispatchEvent and dispatchEventError, and outgoing chat, likes and gifts go through
 * sendMessage. onDestroyView clears the UI, the timers and the room.
 */
package com.bellevik.live.modules.live.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.UserManager
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.model.LiveCourseBean
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.RoomInfoBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.fragment.WorkListFragment
import com.bellevik.live.modules.live.FlowerRegulation
import com.bellevik.live.modules.live.LiveActivity
import com.bellevik.live.modules.live.adapter.LiveAudienceAdapter
import com.bellevik.live.modules.live.adapter.LiveChatAdapter
import com.bellevik.live.modules.live.adapter.LiveFragmentStateAdapter
import com.bellevik.live.modules.live.controller.PlayerController
import com.bellevik.live.modules.live.controller.RoomController
import com.bellevik.live.modules.live.dialog.CourseDialog
import com.bellevik.live.modules.live.dialog.LinkMicDialog
import com.bellevik.live.modules.live.dialog.LiveChatDialog
import com.bellevik.live.modules.live.dialog.RewardDialog
import com.bellevik.live.modules.live.dynamic.RoomViewManager
import com.bellevik.live.modules.live.gift.GifAnimManager
import com.bellevik.live.modules.live.gift.GiftModel
import com.bellevik.live.modules.live.model.ClientConfig
import com.bellevik.live.modules.live.model.FansTagModel
import com.bellevik.live.modules.live.model.LinkMicUserModel
import com.bellevik.live.modules.live.model.LiveModel
import com.bellevik.live.modules.live.model.LiveProductModel
import com.bellevik.live.modules.live.model.RoomInfoModel
import com.bellevik.live.modules.live.model.RoomModel
import com.bellevik.live.modules.live.model.msg.HSMessage
import com.bellevik.live.modules.live.model.msg.IMBase
import com.bellevik.live.modules.live.model.msg.IMGift
import com.bellevik.live.modules.live.model.msg.IMLike
import com.bellevik.live.modules.live.model.msg.IMLinkMic
import com.bellevik.live.modules.live.model.msg.IMTips
import com.bellevik.live.modules.live.model.msg.IMTxt
import com.bellevik.live.modules.presenter.LiveRoomPresenter
import com.bellevik.live.modules.presenter.track.LiveEventTrackPresenter
import com.bellevik.live.modules.room.AudienceInfo
import com.bellevik.live.modules.view.LiveRoomView
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.ShareUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UmengUtil
import com.bellevik.live.wxapi.WXPayResult

import kotlinx.android.synthetic.main.fragment_live.*

import org.greenrobot.eventbus.EventBus

import kotlin.annotation.AnnotationTarget

/**
 * 直播客户端. 直播和回放
 */

class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView, RoomController.IRoomCallBack, PlayerController.ICallback,
        View.OnClickListener, FlowerRegulation.Listener {

    /**
     * Shared model for the whole screen, read from the intent extras in initData. Nearly every
     * method starts with mLiveModel?.apply, so while it is null those methods do nothing.
     */
    private var mLiveModel: LiveModel? = null
    /**
     * Set in onPause only when this fragment actually paused live or playback media, and read and
     * cleared in onResume. This way resume restarts only what pause stopped.
     */
    private var isPlayingState: Boolean = false
    private val mFlowerRegulation: FlowerRegulation by lazy { FlowerRegulation() }
    /**
     * Lazy because it needs lay_video_container, so the first access must happen after the view
     * exists. The fragment registers itself as the player callback, which is how end, disconnect
     * and onError arrive here.
     */
    private val mPlayerController: PlayerController by lazy { PlayerController(activity, lay_video_container).apply { setCallback(this@LiveFragment) } }
    private var mLiveChatAdapter: LiveChatAdapter? = null
    private var mLiveAudienceAdapter: LiveAudienceAdapter? = null
    private val mLinkMicDialog: LinkMicDialog by lazy { LinkMicDialog().apply {} }
    private val mLiveChatDialog: LiveChatDialog by lazy { LiveChatDialog().apply { } }
    private val mRewardDialog: RewardDialog by lazy { RewardDialog().apply { } }
    /**
     * Built on first use. Gift animations need lay_gift_container registered through
     * addGiftContainer, which disposeRoomModel does only for live rooms.
     */
    private val mGifAnimManager: GifAnimManager by lazy { GifAnimManager.newInstance(context) }
    private val mCourseDialog: CourseDialog by lazy { CourseDialog().apply { } }
    /**
     * Created once in initFragment and kept across reloads. Only the chat page is removed and
     * re-added when the room status changes.
     */
    private var mLiveFragmentStateAdapter: LiveFragmentStateAdapter? = null
    /**
     * Event tracker tagged with the LiveActivity class name. It receives the current room in
     * disposeRoomModel and is reset to null at the start of every room lookup.
     */
    private val mTrackPresenter = LiveEventTrackPresenter(LiveActivity::class.java.simpleName)
    /**
     * Manages the overlay views added to lay_live_root: subscribe, live-end, playback-end,
     * playback-fail and link-mic. Lazy for the same reason as the player, since the root view must
     * exist first.
     */
    private val mRoomViewManager: RoomViewManager by lazy { RoomViewManager(layoutInflater, lay_live_root) }

    companion object {

        /**
         * Plain factory with no arguments. All input comes from the host activity's intent when
         * initData runs.
         */
        fun instance(): LiveFragment {
            return LiveFragment()
        }
    }

    /**
     * Passes this fragment as the LiveRoomView, so every presenter result comes back through the
     * on...Success and on...Fail overrides below.
     */
    override fun createPresenter(): LiveRoomPresenter? {
        return LiveRoomPresenter(this, activity)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_live
    }

    /**
     * Entry point of the loading chain. A missing LiveModel extra leaves mLiveModel null, and the
     * request then does nothing.
     */
    override fun initData() {
        mLiveModel = activity?.intent?.extras?.getParcelable("LiveModel")
        requestRoomInfoByLecCode()
    }

    /**
     * Switches to another room without recreating the fragment. If the requested roomId equals the
     * current one, it returns at once. Otherwise it clears the UI and timers, leaves the old room
     * or resets the player according to the old status, resets the model, and then requests new
     * room info.
     */
    private fun reload(lecCode: String, roomId: String, playUrl: String) {
        mLiveModel?.apply {
            if (roomId == this.roomId) return
            onInitLive()
            when {
                // The old status decides what to tear down, so this must run before reset replaces
                // the model's data.
                roomModel.room.isLiveIng -> exitRoom()
                roomModel.room.isPlayback -> mPlayerController.onInit()
            }
            reset(lecCode, roomId, playUrl)
            showLoadingDialog()
            // The request is posted to the view's message queue, so it runs after the current
            // teardown has been processed on the main thread.
            lay_video_container.post { requestRoomInfoByLecCode() }
        }
    }

    /**
     * Chooses how to find the room. A known roomId, or an empty lecCode, goes straight to the
     * roomId lookup. Otherwise the room is first resolved from lecCode, and onLiveRoomSuccess
     * continues the chain.
     */
    private fun requestRoomInfoByLecCode() {
        // Clears the tracker's room, so events sent during loading are not tagged with the
        // previous room.
        mTrackPresenter.setRoomModel(null)
        mLiveModel?.apply {
            if (roomId.isNotEmpty() || lecCode.isEmpty()) {
                requestRoomInfoByRoomId()
            } else presenter?.getRoomInfoByLecCode(lecCode)
        }
    }

    /**
     * Calls init on the model before asking for room info by roomCreator. The answer returns in
     * onLiveRoomInfoSuccess or onLiveRoomInfoFail.
     */
    private fun requestRoomInfoByRoomId() {
        mLiveModel?.apply {
            init()
            presenter?.getRoomInfoByRoomId(roomCreator)
        }
    }

    /**
     * Builds the tab pager. The first time, it creates the adapter, links the tabs to the pager
     * and adds the teacher page, plus the work-list page when the room has a postCode. On every
     * call it then puts the chat page at index 0 only for live rooms and returns to the first
     * page.
     */
    private fun initFragment() {
        mLiveModel?.apply liveModel@{
            val room = roomModel.room
            when {
                mLiveFragmentStateAdapter == null -> {
                    mLiveFragmentStateAdapter = LiveFragmentStateAdapter(this@LiveFragment).apply {
                        view_pager2.adapter = this
                        // Tab titles come from the adapter's page names, so reordering pages also
                        // changes the labels. initListener matches these same names for tracking.
                        TabLayoutMediator(tab_layout, view_pager2) { tab, position ->
                            tab.text = mLiveFragmentStateAdapter?.getFragmentName(position)
                        }.attach()
                        addFragment(LiveTeacherLiveFragment.instance(this@liveModel))
                        // A null postCode means no work-list page. The lecturer-only path in
                        // onLecturerSuccess copies postCode from the lecturer.
                        room?.postCode?.apply {
                            addFragment(WorkListFragment.instance(1, this, mLiveModel?.lecCode))
                        }
                    }
                }
            }
            mLiveFragmentStateAdapter?.apply {
                // Removing the chat page before adding it again keeps exactly one chat page after
                // repeated reloads. A replay or not-started room ends with no chat page at all.
                removeChatFragment()
                if (room.isLiveIng) addFragment(LiveChatLiveFragment.getInstance(), 0)
                notifyDataSetChanged()
                // Setting currentItem to the page already shown does not fire onPageSelected, so
                // the bottom-bar update is called directly in that case.
                if (view_pager2.currentItem == 0) onViewPagerChange() else view_pager2.currentItem = 0
            }
        }
    }

    /**
     * Prepares the full-screen chat list (vertical) and the audience avatar strip (horizontal).
     * Both run without item animations and with fixed size. Both adapters are created here, so
     * before a live room is processed they are null and chat and audience updates are skipped.
     */
    private fun initLiveUI() {
        lay_magic_fly.addDrawable(R.drawable.ic_live_flower_68)
        rv_full_chat.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@LiveFragment.context, LinearLayoutManager.VERTICAL, false)
            mLiveChatAdapter = LiveChatAdapter(true)
            adapter = mLiveChatAdapter
        }

        rv_audience.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@LiveFragment.context, LinearLayoutManager.HORIZONTAL, false)
            mLiveAudienceAdapter = LiveAudienceAdapter()
            adapter = mLiveAudienceAdapter
        }
    }

    /**
     * Central step once room data is in the model. It tags the tracker, builds the pager, shows
     * the follow state and lays out the screen, and then starts the status-specific media. The
     * status UI and the follow reminder timer run for every status, including a room that has not
     * started.
     */
    private fun disposeRoomModel() {
        mLiveModel?.apply {
            val room = roomModel.room
            mTrackPresenter.setRoomModel(room)
            initFragment()
            checkFollowed()
            switchScreen()
            log.d("live_status:" + room.roomStatus)
            if (!room.isNoLive) {
                when {
                    // Order matters here. The chat adapters are created before this fragment
                    // registers for room callbacks, so the first incoming messages have somewhere
                    // to go. joinRoomMsg, linkMic and getFansTag then load room messages, link-mic
                    // availability and the user's fan level.
                    room.isLiveIng -> {
                        initLiveUI()
                        RoomController.getInstance().registerRoomCallBack(this@LiveFragment)
                        presenter?.joinRoomMsg(roomCreator)
                        presenter?.linkMic(roomCreator)
                        presenter?.getFansTag(lecCode)
                        mGifAnimManager.addGiftContainer(lay_gift_container)
                        RoomController.getInstance().checkLoginIM()
                        // Arms the reward prompt for 10 × 60 × 1000 = 600000 ms after entering a
                        // live room.
                        setDelayedPraise(RunnableTaskType.DELAYED_START)
                        UmengUtil.onEvent("course_times")
                    }
                    room.isPlayback -> {
                        // Uses a hardware layer for the video container during replay only.
                        lay_video_container.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        mPlayerController.setLiveModel(this)
                        // Player setup order: the model is handed over first, the saved progress
                        // is restored next, and only then does playback start from room.playUrl in
                        // the room's screen mode.
                        mPlayerController.autoSetProgress()
                        mPlayerController.startPlayer(2, room.playUrl, room.screenMode)
                        mTrackPresenter.onReplay(roomId)
                        UmengUtil.onEvent("replay_course_times")
                    }
                    room.isPlaybackNoUrl -> {
                    }
                }
            }
            onChangeUIByLiveStatus()
            setDelayedFollow(RunnableTaskType.DELAYED_START)
        }
    }

    /**
     * Draws the status-specific parts. A room that has not started gets the subscribe overlay with
     * its time window. Live and replay rooms get the lecturer header and titles. A replay with no
     * URL gets the end summary. Re-running it after status changes, as onLiveFinishInfoSuccess
     * does, redraws those parts.
     */
    private fun onChangeUIByLiveStatus() {
        mLiveModel?.apply {
            val room = roomModel.room
            when {
                room.isNoLive -> {
                    // The time text combines the start date and time with the finish time only.
                    // For example, a start time that formats to "03月05日 19:00" and a finish of
                    // "20:30" read "03月05日 19:00 - 20:30".
                    mRoomViewManager.setLiveSubscribeView(room.roomCoverImg,
                            "${DateUtils.getTimeToString(room.startTime, "MM月dd日 HH:mm")} - ${DateUtils.getTimeToString(room.finishTime, "HH:mm")}",
                            room.roomName, roomModel.isSubscribed, room.subCnt, View.OnClickListener {
                        mLiveModel?.roomModel?.apply {
                            // A second tap after subscribing does nothing. The flag flips in
                            // onSubscribeCourseSuccess through roomModel.subscribeCourse.
                            if (isSubscribed) return@OnClickListener
                            // 预约订阅
                            presenter?.subscribeCourse(room.referId)
                            UmengUtil.onEvent("subscribe_click", "liveRoom")
                            mTrackPresenter.onLiveAttention(true)
                        }
                    })

                }
                room.isLiveIng || room.isPlayback -> {
                    // The avatar URL is asked for at 40 × 40, and the default avatar shows while
                    // it loads or when it fails.
                    GlideImageUtil.displayImage(ImageUtil.getScaleUrl(room.anchorAvatar, 40, 40), R.drawable.ic_default_avatar, iv_lecturer_avatar)
                    tv_live_title1.text = room.roomName
                    tv_live_title2.text = room.roomName
                    tv_lecturer_name.text = room.anchorName
                    tv_lecturer_profession.text = room.anchorDesc
                    if (room.isLiveIng) {
                        tv_live_status_info.text = "${room.roomPv}名观众"
                        // The live icon is set only when no left drawable exists yet. onInitLive
                        // clears these drawables, so a reload can set them again.
                        if (tv_live_status_info.compoundDrawables.isEmpty() || tv_live_status_info.compoundDrawables[0] == null)
                            tv_live_status_info.setCompoundDrawablesWithIntrinsicBounds(context?.run { ContextCompat.getDrawable(this, (R.drawable.ic_live_ing)) }, null, null, null)
                    } else {
                        when {
                            // The replay flag goes on both title views, each only when it has no
                            // left drawable, because onChangeTop shows one title or the other
                            // depending on full screen and screen mode.
                            tv_live_title1.compoundDrawables.isEmpty() || tv_live_title1.compoundDrawables[0] == null ->
                                tv_live_title1.setCompoundDrawablesWithIntrinsicBounds(context?.run { ContextCompat.getDrawable(this, (R.drawable.ic_live_flag_playback)) }, null, null, null)
                        }
                        when {
                            tv_live_title2.compoundDrawables.isEmpty() || tv_live_title2.compoundDrawables[0] == null ->
                                tv_live_title2.setCompoundDrawablesWithIntrinsicBounds(context?.run { ContextCompat.getDrawable(this, (R.drawable.ic_live_flag_playback)) }, null, null, null)
                        }
                    }
                }
                room.isPlaybackNoUrl -> {
                    // Duration is finishTime - startTime, formatted by DateUtils.getVideoDuration,
                    // and shown with view count and like count.
                    mRoomViewManager.setLiveEnd(room.roomCoverImg, DateUtils.getVideoDuration(room.finishTime - room.startTime),
                            room.roomPv, room.calllikeNumber)
                }
            }
        }
    }

    /**
     * Casts the host on every access, so it throws if the fragment is attached to any activity
     * other than LiveActivity.
     */
    val liveActivity: LiveActivity
        get() = activity as LiveActivity

    /**
     * Syncs the follow button with roomModel.isFollowed(). When followed, the plus icon is hidden
     * and the text view is put into its selected state. Both branches set all three properties, so
     * the result does not depend on the previous state.
     */
    private fun checkFollowed() {
        mLiveModel?.apply {
            roomModel?.apply {
                if (isFollowed()) {
                    iv_attention_add.visibility = View.GONE
                    tv_attention.isSelected = true
                    tv_attention.text = "已关注"
                } else {
                    iv_attention_add.visibility = View.VISIBLE
                    tv_attention.isSelected = false
                    tv_attention.text = "关注"
                }
            }
        }
    }

    /**
     * Marks Int parameters that take the two task codes below. The when blocks in setDelayedFollow
     * and setDelayedPraise compare against these values, and any other value matches no branch and
     * does nothing.
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RunnableTaskType {
        companion object {
            var DELAYED_START = 1
            var DELAYED_CANCEL = 2
        }
    }

    /**
     * Scheduled by setDelayedFollow. The body only checks whether the user already follows the
     * lecturer.
     */
    private val followRunnable: Runnable by lazy {
        Runnable {
            mLiveModel?.apply {
                if (roomModel.isFollowed) return@Runnable
            }
        }
    }

    /**
     * Opens the reward dialog automatically when it fires, but only if the bottom bar is shown,
     * the screen is not in full-screen mode and the activity window has focus. This keeps it from
     * popping up over other dialogs or in landscape.
     */
    private val praiseRunnable: Runnable by lazy {
        Runnable {
            mLiveModel?.apply {
                if (clientConfig.isNeedShowBottomFunction() && !clientConfig.isFullScreen() && liveActivity.hasWindowFocus()) {
                    onPraise(true)
                }
            }
        }
    }

    /**
     * Starts or cancels the follow reminder on the video container's handler. Start is skipped
     * when the user already follows or roomModel is null, because != false is true for both. The
     * default delay is 5 × 60 × 1000 = 300000 ms, and a reward payment uses 2000 ms.
     */
    private fun setDelayedFollow(@RunnableTaskType flag: Int, delayed: Long = 5 * 60 * 1000L) {
        when (flag) {
            RunnableTaskType.DELAYED_START -> {
                mLiveModel?.apply {
                    if (roomModel?.isFollowed != false) return@apply
                    lay_video_container.postDelayed(followRunnable, delayed)
                }
            }
            RunnableTaskType.DELAYED_CANCEL -> {
                // Cancelling when nothing is posted is harmless, which is why onInitLive can
                // always call it.
                lay_video_container.removeCallbacks(followRunnable)
            }
        }
    }

    /**
     * Same start and cancel scheme for the reward prompt, with a fixed 600000 ms delay. Both tasks
     * run on lay_video_container, so removing callbacks there cancels them.
     */
    private fun setDelayedPraise(@RunnableTaskType flag: Int) {
        when (flag) {
            RunnableTaskType.DELAYED_START -> lay_video_container.postDelayed(praiseRunnable, 10 * 60 * 1000L)
            RunnableTaskType.DELAYED_CANCEL -> lay_video_container.removeCallbacks(praiseRunnable)
        }
    }

    /**
     * isFollowed is the current state: true sends a cancel, false sends a follow. The UI changes
     * only when onFollowSuccess returns. The source argument identifies the trigger: 0 for the
     * plus icon, 1 for the text button, 2 for a ClickEvent.
     */
    private fun onFollows(isFollowed: Boolean = false, source: Int) {
        mLiveModel?.apply {
            if (isFollowed) {
                // 取消关注
                presenter?.cancelFollows(lecCode)
                UmengUtil.onEvent("cancel_follow", "liveFragment")
            } else {
                // 关注老师
                presenter?.addFollows(lecCode)
                UmengUtil.onEvent("follow_click", "liveFragment")
            }
            roomModel?.room?.apply {
                // The tracker gets 0 for a cancel and 1 for a follow. The last value is 4 for
                // replays and the raw roomStatus otherwise.
                mTrackPresenter.onAttentionAnchor(anchorId, if (isFollowed) 0 else 1, source, if (isPlayback) 4 else roomStatus)
            }
        }
    }

    /**
     * Shows the reward dialog with the room's reward list. In full screen the dialog gets the
     * room's screenMode, otherwise 0. Choosing a product shows the activity's loading dialog and
     * creates an order, and the result arrives in onPayOrderSuccess. Without reward config, only a
     * toast appears.
     */
    private fun onPraise(isAuto: Boolean = false) {
        mLiveModel?.apply {
            val clientConfig = clientConfig
            val room: RoomModel? = roomModel?.room
            if (room != null) {
                val conf = roomModel?.conf
                if (conf != null) {
                    mRewardDialog.setPayListener { mProduct ->
                        liveActivity.showLoadingDialog()
                        presenter?.payOrder(mProduct)
                    }
                    mRewardDialog.setData(conf.rewardList,
                            if (clientConfig.isFullScreen()) room.screenMode else 0)
                    mRewardDialog.show(childFragmentManager, "Reward")
                } else ToastUtil.showToast("未获取到支付配置")
            }
        }
        // Tracking and the analytics event fire even when the room or config is missing and no
        // dialog was shown. isAuto tells the tracker whether praiseRunnable opened it.
        mTrackPresenter.onBuyAndGiveAway("alert", isAuto)
        // 点击打赏发送点击事件
        UmengUtil.onEvent("pay_click")
    }

    /**
     * 顶部UI的显示逻辑
     */
    private fun onChangeTop() {
        // Hides every top element first and then shows only what the status needs. In full screen
        // only the floating top group shows, and in screen mode 0 the second title replaces the
        // first. In small screen the back and full-screen buttons show, plus the viewer count when
        // live or the second title in replay.
        mLiveModel?.apply {
            val clientConfig = clientConfig
            val room = roomModel.room
            gone(iv_back, flow_top, tv_live_title2, tv_live_status_info, iv_full_screen, tv_lecturer_no_course)
            when {
                // A room that does not exist shows only the back button and the no-course hint,
                // before any status check.
                !room.isExistRoom -> visible(iv_back, tv_lecturer_no_course)
                room.isNoLive -> visible(iv_back)
                room.isLiveIng || room.isPlayback -> {
                    if (clientConfig.isFullScreen()) {
                        visible(flow_top)
                        if (room.screenMode == 0) {
                            gone(tv_live_title1)
                            visible(tv_live_title2)
                        }
                    } else {
                        visible(iv_back, iv_full_screen)
                        if (room.isLiveIng) visible(tv_live_status_info)
                        if (room.isPlayback) visible(tv_live_title2)
                    }
                }
                room.isPlaybackNoUrl -> visible(iv_back)
            }
        }
    }

    /**
     * Decides the full-screen overlays. The flower animation layer shows for every live room. The
     * chat list and full-screen flower button show only in full screen with clear mode off. With
     * clear mode on they stay hidden and the toggle is drawn selected.
     */
    private fun onChangeCleanMode() {
        mLiveModel?.apply {
            val clientConfig = clientConfig
            val room = roomModel.room
            gone(rv_full_chat, iv_flower_full, lay_magic_fly)
            if (room.isLiveIng) {
                visible(lay_magic_fly)
                if (clientConfig.isFullScreen()) {
                    when {
                        clientConfig.isClearScreen() -> selected(iv_msg_enable)
                        else -> {
                            visible(rv_full_chat, iv_flower_full)
                            normal(iv_msg_enable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the bottom bar to small-screen defaults and then applies the state. During link-mic
     * the live bar is INVISIBLE rather than GONE, so it keeps its space. In full screen the flower
     * button hides, the other buttons switch to selected and the mic uses the transparent
     * drawable. Replays get their own bar, shown only in full screen.
     */
    private fun onChangeBottomUI() {
        mLiveModel?.apply {
            val clientConfig = clientConfig
            val room = roomModel.room
            gone(flow_bottom, flow_playback)
            normal(tv_message, iv_share, iv_my_course, iv_praise)
            // The mic drawable is reset on every call, so leaving full screen restores the solid
            // version.
            iv_mic.setImageResource(R.drawable.bg_live_link_mic_solid_selected)
            when {
                room.isLiveIng -> {
                    when {
                        // When the link-mic branch applies, the later branches are not checked, so
                        // full screen during a call does not bring the bar back.
                        clientConfig.isLinkMicIng() -> invisible(flow_bottom)
                        clientConfig.isNeedShowBottomFunction() || clientConfig.isFullScreen() -> {
                            visible(flow_bottom)
                            if (clientConfig.isFullScreen()) {
                                gone(iv_flower)
                                selected(tv_message, iv_share, iv_my_course, iv_praise)
                                iv_mic.setImageResource(R.drawable.bg_live_link_mic_trans_selected)
                            } else gone(iv_msg_enable)
                        }
                    }
                }
                room.isPlayback -> {
                    if (clientConfig.isFullScreen())
                        visible(flow_playback)
                }
            }
        }
    }

    /**
     * Re-runs every layout pass in a fixed order: top, clean mode, bottom, video size. The detach
     * check stops it from touching views after the fragment has left its activity, for example
     * when a posted call from onConfigurationChanged arrives late.
     */
    private fun switchScreen() {
        if (isDetached) return
        onChangeTop()
        onChangeCleanMode()
        onChangeBottomUI()
        updateVideoViewSize()
    }

    /**
     * Leaves full screen if it is active and always re-lays out the screen. Orientation goes back
     * to portrait only for screenMode 1, the only mode in which entering full screen forced
     * landscape. It is called when a live room ends and when replay ends or fails.
     */
    private fun autoSmallScreen() {
        mLiveModel?.apply {
            val clientConfig = clientConfig
            val room = roomModel.room
            if (clientConfig.isFullScreen()) {
                clientConfig.setFullScreen(false)
                if (room.screenMode == 1)
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            switchScreen()
        }
    }

    /**
     * Scale that turns the guideline fraction into an Int for ValueAnimator.ofInt. For example,
     * smallPercent gives 0.34375 × 100000 = 34375 and fullPercent gives 100000, and each animated
     * value is divided back by the same factor.
     */
    private val multiple = 100000F
    /**
     * Fraction of the layout height taken by the video in small-screen mode. fullPercent (1.0)
     * makes the video fill the screen.
     */
    private val smallPercent = 0.34375F
    private val fullPercent = 1F
    /**
     * Animation length in ms. Zero makes each guideline change take effect at once.
     */
    private var duration: Long = 0
    /**
     * Moves the video guideline between the two fractions and passes the effective screen mode to
     * the active media. Each animation runs only when the guideline is not already at its target,
     * with full compared exactly to 1F. Full screen always sends mode 1, and small screen sends
     * the room's own screenMode.
     */
    private fun updateVideoViewSize() {
        mLiveModel?.apply {
            val room = roomModel.room
            val clientConfig = clientConfig

            when {
                clientConfig.isFullScreen() -> if ((guide_video_container.layoutParams as ConstraintLayout.LayoutParams).guidePercent != fullPercent) {
                    ValueAnimator.ofInt((smallPercent * multiple).toInt(), (fullPercent * multiple).toInt()).apply {
                        setDuration(this@LiveFragment.duration)
                        addUpdateListener { animation ->
                            val result = animation.animatedValue as Int
                            // Example: an animated value of 67187 becomes 0.67187, part way
                            // between 0.34375 and 1.0.
                            val percent = result / multiple
                            guide_video_container.setGuidelinePercent(percent)
                        }
                        start()
                    }
                }
                else -> if ((guide_video_container.layoutParams as ConstraintLayout.LayoutParams).guidePercent == fullPercent) {
                    ValueAnimator.ofInt((fullPercent * multiple).toInt(), (smallPercent * multiple).toInt()).apply {
                        setDuration(this@LiveFragment.duration)
                        addUpdateListener {
                            val result = it.animatedValue as Int
                            val percent = result / multiple
                            guide_video_container.setGuidelinePercent(percent)
                        }
                        start()
                    }
                }
            }

            val screenMode = if (clientConfig.isFullScreen()) 1 else room.screenMode
            when {
                // Only the live room or the replay player gets the mode. A room that has not
                // started or a replay without a URL has no media to resize.
                room.isLiveIng -> RoomController.getInstance().setScreenMode(screenMode)
                room.isPlayback -> mPlayerController.setScreenMode(screenMode)
            }
        }
    }

    /**
     * Click handling for every button registered in initListener. Most cases only start an action
     * and let a presenter callback update the UI.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> activity?.onBackPressed()
            R.id.iv_attention_add -> onFollows(source = 0)
            R.id.tv_attention -> {
                mLiveModel?.roomModel?.apply {
                    // Passes the current follow state so onFollows can toggle it, with source 1.
                    onFollows(isFollowed(), 1)
                }
            }
            R.id.iv_full_screen, R.id.iv_small_screen -> {
                when (v.id) {
                    R.id.iv_full_screen -> {
                        mLiveModel?.apply {
                            val room = roomModel?.room ?: return@apply
                            val clientConfig = clientConfig
                            // Full screen is set before switchScreen, because every layout pass
                            // reads clientConfig.isFullScreen(). Landscape is forced only for
                            // screenMode 1. Other modes stay in portrait and only grow the video.
                            clientConfig.setFullScreen(true)
                            if (room.screenMode == 1)
                                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            switchScreen()
                            mTrackPresenter.onCancelFullScreen()
                        }
                    }
                    R.id.iv_small_screen -> {
                        mLiveModel?.apply {
                            val room = roomModel?.room ?: return@apply
                            val clientConfig = clientConfig
                            // Leaving full screen is blocked during a link-mic call.
                            // onChangeBottomUI keeps the bar hidden in that state.
                            if (clientConfig.isLinkMicIng()) ToastUtil.showToast(getString(R.string.live_link_mic_ing_tips))
                            else {
                                clientConfig.setFullScreen(false)
                                if (room.screenMode == 1)
                                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                switchScreen()
                                mTrackPresenter.onFullScreen()
                            }
                        }
                    }
                }
            }
            R.id.iv_msg_enable -> {
                mLiveModel?.apply {
                    val clientConfig = clientConfig
                    // Flips clear mode, redraws only the overlays and reports the new value to the
                    // tracker.
                    clientConfig.setClearScreen(!clientConfig.isClearScreen())
                    onChangeCleanMode()
                    mTrackPresenter.onLiveCleanMode(roomId, clientConfig.isClearScreen())
                }
            }
            R.id.tv_message -> {
                // Returns early when the user fails the certification check. No dialog or tracking
                // happens then.
                if (!UserManager.getInstance().checkCertification(activity)) return
                mLiveChatDialog.setSendMsgListener { chat ->
                    sendMessage(text = chat)
                    mTrackPresenter.onTextFinish(chat)
                }
                mLiveModel?.clientConfig?.apply {
                    // The chat dialog gets the full-screen flag through setQuickReply before it is
                    // shown.
                    mLiveChatDialog.setQuickReply(this.isFullScreen())
                }
                mLiveChatDialog.show(childFragmentManager, "Chat")
                mTrackPresenter.onDiscuss()
            }
            R.id.iv_mic -> {
                when {
                    // The mic button's selected state mirrors clientConfig.isCanLinkMic, set in
                    // onLinkMicStatusSuccess. Storage, camera and audio permissions are requested
                    // together, and the combined result counts as granted only when all three are.
                    v.isSelected -> rxPermission?.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            ?.subscribe({ permission ->
                                when {
                                    permission.granted -> {
                                        mLiveModel?.apply {
                                            // When the link-mic price is flagged with isTips, only
                                            // a toast appears. After a paid link-mic order,
                                            // onPayOrderSuccess clears that flag with setTips(0)
                                            // and requests the call.
                                            if (roomModel?.conf?.linkMicPrice?.isTips == true) {
                                                ToastUtil.showToast(getString(R.string.live_link_mic_tips))
                                            } else {
                                                requestLinkMic()
                                                UmengUtil.onEvent("link_mic_click", "free")
                                            }
                                        }
                                    }
                                    else -> ToastUtil.showToast("请先打开摄像头与麦克风权限")
                                }
                            }, { throwable -> throwable.printStackTrace() })
                    else -> ToastUtil.showToast(getString(R.string.live_link_mic_close))
                }
            }
            R.id.iv_flower, R.id.iv_flower_full -> {
                // Each tap plays the flower animation locally at once. FlowerRegulation counts the
                // taps and later reports a total through onFlowerListener instead of one message
                // per tap.
                lay_magic_fly.flying()
                mFlowerRegulation.cumulative()
            }
            R.id.iv_share -> {
                ShareUtil.shareWei(context, mLiveModel)
                mTrackPresenter.onBottomShare()
            }
            R.id.iv_my_course, R.id.iv_playback_course -> {
                // Asks for the courseware by roomCreator. The dialog opens in onCourseWareSuccess.
                presenter?.getLiveCourse(mLiveModel?.roomCreator)
                mTrackPresenter.onCourseWare()
            }
            R.id.iv_playback_praise, R.id.iv_praise -> {
                onPraise()
                mTrackPresenter.onReward()
            }
        }
    }

    /**
     * Sends the counted flower taps as a single like message, carrying the total in number.
     */
    override fun onFlowerListener(count: Int) {
        sendMessage("AudienceCallLike", number = count)
    }

    /**
     * 连麦. 发起申请
     */

    private fun requestLinkMic() {
        // Sends the request both to the server through the presenter and to the room SDK. The
        // server's answer triggers a reload of the waiting list in onRequestLinkMicSuccess.
        mLiveModel?.apply {
            presenter?.requestLinkMic(roomCreator)
            RoomController.getInstance().requestLinkMic("")
            mTrackPresenter.onCallTeacher()
        }
    }

    /**
     * Runs on room event 6. It closes the waiting dialog and switches the screen into link-mic
     * mode.
     */
    private fun joinPusher() {
        mLinkMicDialog.dismiss()
        disposeLinkMic(true)
    }

    fun quitJoinAnchor() {
        RoomController.getInstance().quitJoinAnchor()
    }

    /**
     * Cancels a pending request on the server and in the room SDK and then closes the waiting
     * dialog. It is used by the dialog's cancel action and room error 6.
     */
    private fun stopLinkMic() {
        mLiveModel?.apply {
            presenter?.stopLinkMic(roomCreator)
        }
        RoomController.getInstance().cancelJoinAnchor()
        mLinkMicDialog.dismiss()
    }

    /**
     * A null result means no room was found for the lecturer code, so only the lecturer's profile
     * is loaded. Otherwise the found roomId is stored and the normal roomId lookup follows.
     */
    override fun onLiveRoomSuccess(roomModel: RoomInfoBean.DataBean?) {
        if (roomModel == null) {
            mLiveModel?.apply {
                presenter?.getLecturer(lecCode)
            }
            return
        }
        mLiveModel?.apply {
            roomId = roomModel.roomId
        }
        requestRoomInfoByRoomId()
    }

    /**
     * Builds a stand-alone room model from the lecturer profile: avatar, name, title, postCode and
     * follow state, with a new ClientConfig. disposeRoomModel then shows it through whichever
     * branch the default RoomModel status selects.
     */
    override fun onLecturerSuccess(lecturerModel: LecturerModel) {
        mLiveModel?.apply {
            val model = RoomInfoModel().apply {
                room = RoomModel().apply {
                    postCode = lecturerModel.postCode
                    anchorAvatar = lecturerModel.avatar
                    anchorName = lecturerModel.name
                    anchorDesc = lecturerModel.titles
                }
                setFollowed(lecturerModel.followed)
            }

            roomModel = model
            clientConfig = ClientConfig()
            disposeRoomModel()
        }
    }

    /**
     * Replaces the room data and runs the full setup again. clientConfig is kept here, unlike the
     * lecturer path.
     */
    override fun onLiveRoomInfoSuccess(roomInfoModel: RoomInfoModel) {
        mLiveModel?.apply {
            roomModel = roomInfoModel
            disposeRoomModel()
        }
    }

    /**
     * Shows a non-cancelable dialog whose confirm button finishes the activity.
     */
    override fun onLiveRoomInfoFail(error: String) {
        showLiveException(error)
    }

    override fun onLinkMicStatusSuccess(status: String) {
        mLiveModel?.apply {
            // Only the exact string "on" enables link-mic, and any other value, including a
            // different case, disables it. disposeMessage also calls this for IMLinkMic messages.
            clientConfig.setCanLinkMic("on" == status)
            iv_mic.isSelected = clientConfig.isCanLinkMic()
        }
    }

    override fun onRequestLinkMicSuccess(linkMicUserModel: LinkMicUserModel) {
        mLiveModel?.apply {
            presenter?.requestLinkMicList(roomCreator)
        }
    }

    override fun onRequestLinkMicListSuccess(linkMicUserModels: ArrayList<LinkMicUserModel>) {
        // The cancel listener is set before every show, so it always calls stopLinkMic for this
        // fragment.
        mLinkMicDialog.setCancelLinkMicListener { stopLinkMic() }
        mLinkMicDialog.show(childFragmentManager, "LinkMic")

        // The list is filled in a posted task, so it runs after the dialog's show transaction has
        // been processed rather than in the same call.
        iv_mic.post {
            mLinkMicDialog.replaceAll(linkMicUserModels)
        }
    }

    override fun onPayOrderSuccess(mOrderPayModel: OrderPayModel, productModel: LiveProductModel) {
        // Starts the payment and branches on the product type when it succeeds. Any failure only
        // reports an analytics event.
        mOrderPayModel.toPay(object : WXPayResult(), WXPayResult.WXPayListener {
            override fun paySuccess() {
                when (productModel) {
                    is LiveProductModel.RewardPrice -> {
                        // After a reward, the follow reminder is rescheduled for 2 × 1000 = 2000
                        // ms. setDelayedFollow still skips it if the user already follows.
                        setDelayedFollow(RunnableTaskType.DELAYED_START, 2 * 1000L)
                        mLiveModel?.apply {
                            roomModel?.apply {
                                room?.apply {
                                    // A reward during replay only shows a toast. During a live
                                    // room it is broadcast as a gift message with the product pid
                                    // and the fan level is reloaded, since paying can change it.
                                    if (isPlayback) {
                                        ToastUtil.showToast(getString(R.string.live_playback_reward_success))
                                    } else {
                                        sendMessage("AudienceRewardThumb", giftType = productModel.pid)
                                        mLiveModel?.apply {
                                            presenter?.getFansTag(lecCode)
                                        }
                                    }
                                    UmengUtil.onEvent("pay_result", "pay_success", productModel.pid)
                                }
                            }
                        }
                    }
                    is LiveProductModel.RoomPrice -> {
                    }
                    is LiveProductModel.LinkMicPrice -> {
                        ToastUtil.showToast("付费成功")
                        // Clears the paid link-mic flag, so the next mic tap calls requestLinkMic
                        // directly instead of showing the payment toast.
                        productModel.setTips(0)
                        requestLinkMic()
                        UmengUtil.onEvent("link_mic_click", "charge")
                    }
                }
            }

            override fun payFailed() {
                UmengUtil.onEvent("pay_result", "pay_failed", productModel.pid)
            }
        }
        )
    }

    /**
     * Maps the fan score to the epithet attached to outgoing messages. For example, 2 → lv0, 3 →
     * lv1, 10 → lv1, 11 → lv2, 50 → lv2 and 51 → lv3. Negative scores also fall through to lv0.
     */
    override fun onFansTagSuccess(model: FansTagModel) {
        mLiveModel?.apply {
            when {
                model.score in 3..10 -> epithet = "lv1"
                model.score in 11..50 -> epithet = "lv2"
                model.score > 50 -> epithet = "lv3"
                else -> epithet = "lv0"
            }
        }
    }

    override fun onCourseWareSuccess(bean: LiveCourseBean) {
        mLiveModel?.apply {
            val clientConfig = clientConfig
            val room = roomModel?.room
            room?.apply {
                // Like the reward dialog, the course dialog gets the room's screenMode only in
                // full screen and 0 otherwise.
                mCourseDialog.setData(bean, this,
                        if (clientConfig.isFullScreen()) screenMode else 0)
                mCourseDialog.show(childFragmentManager, "CourseWare")
            }
        }
    }

    /**
     * Stores the new follow state and redraws the button. When now following, it cancels the
     * reminder and, for a room that has not started, also marks the subscribe overlay selected. A
     * LIVE_FOLLOW_SUCCESS event is posted to EventBus in both cases.
     */
    override fun onFollowSuccess(isFollowed: Int) {
        mLiveModel?.apply {
            roomModel?.apply {
                this.setFollowed(isFollowed)
                checkFollowed()
                if (this.isFollowed()) {
                    setDelayedFollow(RunnableTaskType.DELAYED_CANCEL)
                    val room = roomModel.room
                    if (room?.isNoLive == true) iv_live_subscribe.isSelected = true
                }
                EventBus.getDefault().post(ClickEvent(ClickEvent.Type.LIVE_FOLLOW_SUCCESS, null, null))
            }
        }
    }

    /**
     * Marks the course as subscribed in the model and refreshes only the count and state on the
     * subscribe overlay, which shows room.subCnt.
     */
    override fun onSubscribeCourseSuccess() {
        mLiveModel?.apply {
            val room = roomModel.room
            roomModel.subscribeCourse()
            mRoomViewManager.setLiveSubscribeView(roomPv = room?.subCnt, isSubscribe = roomModel.isSubscribed)
        }
    }

    /**
     * Copies the finished room's times, view count and likes into the current room and redraws the
     * status UI. Together with onLiveEnd, this produces the end summary.
     */
    override fun onLiveFinishInfoSuccess(model: RoomModel) {
        mLiveModel?.apply {
            val room = roomModel.room
            room?.apply {
                startTime = model.startTime
                finishTime = model.finishTime
                roomPv = model.roomPv
                calllikeNumber = model.calllikeNumber

                onChangeUIByLiveStatus()
            }
        }
    }

    /**
     * 发送消息给互忠组件
     * @param cmd 消息的类型
     * @param text, 消息的内容
     * @param number  点赞，点赞的次数
     * @param giftType 礼物，礼物的类型
     */
    private fun sendMessage(@HSMessage.MsgType cmd: String = "CustomTextMsg", text: String? = null, number: Int? = null, giftType: String? = null) {
        // Wraps the outgoing payload by cmd. Text, likes and gifts get typed payloads carrying
        // text, number or giftType, and any other cmd gets a bare IMBase. Every payload goes
        // through msgLoader, so it carries the sender's details.
        val message = HSMessage().apply {
            this.cmd = cmd
            when (this.cmd) {
                "CustomTextMsg" -> {
                    data = IMTxt().apply {
                        this.text = text
                        msgLoader(this)
                    }
                }
                "AudienceCallLike" -> {
                    data = IMLike().apply {
                        this.number = number
                        msgLoader(this)
                    }
                }
                "AudienceRewardThumb" -> {
                    data = IMGift().apply {
                        this.giftType = giftType
                        msgLoader(this)
                    }
                }
                else -> {
                    data = IMBase().apply {
                        msgLoader(this)
                    }
                }
            }
        }
        RoomController.getInstance().sendMessage(message)
    }

    /**
     * Stamps the current room and user on a payload. The nickname fills both userName and
     * nickName, and the avatar fills both userAvatar and headPic. epithet is the fan level from
     * onFansTagSuccess and stays unset until that call returns.
     */
    private fun msgLoader(mIMBase: IMBase): IMBase {
        return mIMBase.apply {
            roomID = mLiveModel?.roomId
            userID = UserManager.getInstance().userModel.userId
            userName = UserManager.getInstance().userModel.nickname
            nickName = UserManager.getInstance().userModel.nickname
            userAvatar = UserManager.getInstance().userModel.avatar
            headPic = UserManager.getInstance().userModel.avatar
            epithet = mLiveModel?.epithet
        }
    }

    /**
     * 互忠组件消息回调
     */
    private fun disposeMessage(mMsg: HSMessage) {
        // Handles a message only when it has a parsed model. "LiveClose" ends the live room. An
        // entering audience member is added to chat, increases the viewer count and joins the
        // avatar strip. Other commands are handled by payload type, and unknown types are ignored.
        mMsg.model?.apply {
            when (mMsg.cmd) {
                "LiveClose" -> onLiveEnd()
                "AudienceEnterRoom" -> {
                    appendMsg(this)
                    mLiveModel?.apply {
                        roomModel?.apply {
                            room?.apply {
                                val text = tv_live_status_info
                                // Increments the model's roomPv so later redraws show the same
                                // count as the label written here.
                                roomPv++
                                text.text = "${roomPv}名观众"
                            }
                        }
                    }
                    mLiveAudienceAdapter?.addItem(this)
                }
                else -> {
                    when (this) {
                        is IMTxt -> appendMsg(this)
                        is IMLike -> appendMsg(this)
                        is IMGift -> {
                            // Gifts are shown and animated only when isSupportGift is true on the
                            // message. The animation entry uses a count of 1 and the message's cmd
                            // and giftType.
                            if (isSupportGift) {
                                appendMsg(this)
                                mGifAnimManager.addAnimalMessage(GiftModel(userName, userAvatar, 1, mMsg.cmd, giftType))
                            }
                        }
                        is IMLinkMic -> {
                            onLinkMicStatusSuccess(status)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used for fatal room errors. The dialog cannot be dismissed, and its only button finishes the
     * host activity.
     */
    private fun showLiveException(info: String) {
        AlertDialog.Builder(context)
                .setTitle(getString(R.string.dialog_hint))
                .setMessage(info)
                .setCancelable(false)
                .setPositiveButton("确定") { _, _ -> activity?.finish() }
                .show()
    }

    /**
     * Error events from RoomController. Codes 1 and 2 show the fatal dialog, 1 with the SDK text
     * and 2 with a fixed string. Code 6 cancels a pending link-mic request, and code 7 leaves
     * link-mic mode and quits the call. Any other code only shows a toast.
     */
    override fun dispatchEventError(eventType: Int, errInfo: String) {
        when (eventType) {
            1 -> showLiveException(errInfo)
            2 -> showLiveException(getString(R.string.live_end_exit_reenter))
            6 -> stopLinkMic()
            7 -> {
                disposeLinkMic(false)
                quitJoinAnchor()
            }
            else -> {
                ToastUtil.showToast(errInfo)
            }
        }
    }

    /**
     * Room events from RoomController. 1 and 2 fetch room info and enter the room with the
     * player's video view. 3 shows the safety tip and announces this user's entry. 4 and 5 carry
     * chat messages. 6 and 8 open and close link-mic mode. 10 refreshes the link-mic overlay when
     * present. 12 lists audience members.
     */
    override fun dispatchEvent(eventType: Int, data: Any?) {
        when (eventType) {
            1 -> RoomController.getInstance().getRoomInfo(mLiveModel)
            2 -> RoomController.getInstance().enterRoom(mLiveModel, mPlayerController.getTXCloudVideoView())
            8 -> disposeLinkMic(false)
            6 -> joinPusher()
            10 -> {
                if (mRoomViewManager.checkExist(RoomViewManager.ViewEnum.LIVE_LINK_MIC))
                    mRoomViewManager.setLiveLinkMic { }
            }
            // An event-12 payload that is not an ArrayList returns from dispatchEvent at once.
            12 -> data?.apply {
                if (data !is ArrayList<*>) return
                // 最新的三位观众, 不足三位时取全部
                (data.size - 1 downTo maxOf(data.size - 3, 0)).forEach {
                    if (data[it] is AudienceInfo) {
                        val audienceInfo = data[it] as AudienceInfo
                        val msg = IMBase()
                        msg.headPic = audienceInfo.userAvatar
                        msg.nickName = audienceInfo.userName
                        msg.userID = audienceInfo.userID
                        mLiveAudienceAdapter?.addItem(msg)
                    }
                }
            }
            3 -> {
                mLiveChatAdapter?.addMsg(IMTips(getString(R.string.chat_safety_tips)))
                sendMessage("AudienceEnterRoom")
            }
            4 -> {
                disposeMessage(data as HSMessage)
            }
            5 -> {
                disposeMessage(data as HSMessage)
            }
        }
    }

    /**
     * Switches the screen into or out of link-mic mode. Opening re-lays out the whole screen and
     * adds the overlay whose close action quits the call. Closing redraws only the bottom bar and
     * removes the overlay.
     */
    private fun disposeLinkMic(isOpenLinkMic: Boolean) {
        mLiveModel?.apply {
            val clientConfig = clientConfig
            clientConfig?.apply {
                when {
                    isOpenLinkMic -> {
                        openLinkMic()
                        switchScreen()
                        mRoomViewManager.setLiveLinkMic { quitJoinAnchor() }
                    }
                    else -> {
                        closeLinkMic()
                        onChangeBottomUI()
                        mRoomViewManager.removeView(RoomViewManager.ViewEnum.LIVE_LINK_MIC)
                    }
                }
            }
        }
    }

    private fun appendMsg(mIMBase: IMBase) {
        mLiveChatAdapter?.apply {
            addMsg(mIMBase)
            // Scrolling is posted so it runs after the list has taken in the new item. The message
            // also goes to the pager adapter for the chat page.
            rv_full_chat.post { rv_full_chat.scrollToPosition(itemCount - 1) }
        }
        mLiveFragmentStateAdapter?.disposeMessage(mIMBase)
    }

    /**
     * Player error callback. It is logged, and only code -2301 shows the fatal dialog, and only
     * while the room is still live.
     */
    override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
        log.e("errCode:$errCode,errMsg:$errMsg,Bundle:$extraInfo")
        when (errCode) {
            -2301 -> {
                mLiveModel?.apply {
                    if (roomModel.room.isLiveIng) {
                        showLiveException(getString(R.string.live_end_exit_reenter))
                    }
                }
            }
        }
    }

    /**
     * Handles the server's close message. It closes any open reward dialog, clears playUrl, sets
     * roomStatus to 3, returns to small screen and asks for the finish info that
     * onLiveFinishInfoSuccess displays.
     */
    private fun onLiveEnd() {
        mLiveModel?.apply {
            mRewardDialog.dismiss()
            roomModel.room?.apply {
                playUrl = ""
                roomStatus = 3
                autoSmallScreen()
                presenter?.getFinishInfo(roomId)
            }
        }
    }

    /**
     * Replay finished: leaves full screen and shows the end overlay with the total duration. Its
     * button removes the overlay and restarts the same URL from the room model.
     */
    override fun end() {
        autoSmallScreen()
        mRoomViewManager.setPlaybackEnd(mLiveModel?.roomModel?.room?.roomCoverImg, mPlayerController.playBackTotal, View.OnClickListener {
            mLiveModel?.apply {
                mRoomViewManager.removeView(RoomViewManager.ViewEnum.LIVE_PLAYBACK_END)
                mPlayerController.startPlayer(2, roomModel.room.playUrl, roomModel.room.screenMode)
            }
        })
    }

    /**
     * Replay connection lost: same flow as end, with the failure overlay. The msg text is not
     * shown.
     */
    override fun disconnect(msg: String) {
        autoSmallScreen()
        mRoomViewManager.setPlaybackFail(mLiveModel?.roomModel?.room?.roomCoverImg, View.OnClickListener {
            mLiveModel?.apply {
                mRoomViewManager.removeView(RoomViewManager.ViewEnum.LIVE_PLAYBACK_FAIL)
                mPlayerController.startPlayer(2, roomModel.room.playUrl, roomModel.room.screenMode)
            }
        })
    }

    /**
     * Attaches this fragment directly as the click listener, with no MyOnClickListener wrapper.
     */
    private fun setClickListener(vararg views: View) {
        views.forEach {
            it.setOnClickListener(this@LiveFragment)
        }
    }

    private fun setMyClickListener(vararg views: View) {
        views.forEach {
            it.setOnClickListener(MyOnClickListener(this@LiveFragment))
        }
    }

    /**
     * Wires all buttons once. The flower buttons use the direct listener and the rest go through
     * MyOnClickListener. FlowerRegulation reports totals back here. The page callback updates the
     * bottom bar and tracks the selected tab by its name.
     */
    override fun initListener() {
        setMyClickListener(iv_back, iv_full_screen, iv_small_screen, iv_attention_add, tv_attention, tv_message, iv_msg_enable,
                iv_mic, iv_share, iv_my_course, iv_praise, iv_playback_course, iv_playback_praise)

        setClickListener(iv_flower, iv_flower_full)
        mFlowerRegulation.setListener(this)
        view_pager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onViewPagerChange()

                // Matching is on the adapter's page names, so renaming a page in the adapter stops
                // its tracking here without an error.
                when (mLiveFragmentStateAdapter?.getFragmentName(position)) {
                    "同学作品" -> mTrackPresenter.onSubmitHomework(mLiveModel?.lecCode ?: "")
                    "老师" -> mTrackPresenter.onTeacher(mLiveModel?.lecCode ?: "")
                    "聊天" -> mTrackPresenter.onChatting()
                }
            }
        })
    }

    /**
     * Shows the bottom functions only while the first page is selected, then redraws the bottom
     * bar. The reward prompt depends on the same flag.
     */
    private fun onViewPagerChange() {
        mLiveModel?.apply {
            clientConfig?.apply {
                setNeedShowBottomFunction(view_pager2.currentItem == 0)
                onChangeBottomUI()
            }
        }
    }

    /**
     * EventBus events from other screens. LIVE_RELOAD carries a LiveModel for the new room, and
     * LIVE_FOLLOW carries the current follow state as a Boolean. A different data type causes a
     * ClassCastException.
     */
    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.LIVE_RELOAD -> {
                with((event.data as LiveModel)) {
                    reload(lecCode, roomId, playUrl)
                }
            }
            ClickEvent.Type.LIVE_FOLLOW -> {
                mLiveModel?.apply {
                    onFollows(event.data as Boolean, 2)
                }
            }
        }
    }

    /**
     * Visibility helpers accept null views and write only when the value changes. invisible and
     * visible follow the same pattern.
     */
    private fun gone(vararg views: View?) {
        views.forEach {
            if (it?.visibility != View.GONE)
                it?.visibility = View.GONE
        }
    }

    private fun invisible(vararg views: View?) {
        views.forEach {
            if (it?.visibility != View.INVISIBLE)
                it?.visibility = View.INVISIBLE
        }
    }

    private fun visible(vararg views: View?) {
        views.forEach {
            if (it?.visibility != View.VISIBLE)
                it?.visibility = View.VISIBLE
        }
    }

    /**
     * normal and selected set isSelected to false or true, and skip null views and views already
     * in that state.
     */
    private fun normal(vararg views: View?) {
        views.forEach { if (it?.isSelected == true) it.isSelected = false }
    }

    private fun selected(vararg views: View?) {
        views.forEach { if (it?.isSelected == false) it.isSelected = true }
    }

    private fun enable(vararg views: View) {
        views.forEach { if (!it.isEnabled) it.isEnabled = true }
    }

    private fun disEnable(vararg views: View) {
        views.forEach { if (it.isEnabled) it.isEnabled = false }
    }

    /**
     * Re-lays out the screen after rotation. The call is posted so views have the new
     * configuration first, and the safe call skips it when the view is already gone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            log.e("onConfigurationChanged 竖屏")
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            log.e("onConfigurationChanged 横屏")
        }
        lay_video_container?.apply {
            post {
                switchScreen()
            }
        }
    }

    /**
     * Restarts only what onPause paused, and clears the flag first so a second resume does
     * nothing.
     */
    override fun onResume() {
        super.onResume()
        mLiveModel?.apply {
            roomModel?.room?.apply {
                if (isPlayingState) {
                    isPlayingState = false
                    when {
                        isLiveIng -> RoomController.getInstance().onResume()
                        isPlayback -> mPlayerController.onResume()
                    }
                }
            }
        }
    }

    /**
     * A live room is always paused and flagged. A replay is paused and flagged only while it is
     * playing, so a replay the user had stopped stays stopped after resume.
     */
    override fun onPause() {
        super.onPause()
        mLiveModel?.apply {
            roomModel?.room?.apply {
                when {
                    isLiveIng -> {
                        isPlayingState = true
                        RoomController.getInstance().onPause()
                    }
                    isPlayback -> {
                        mPlayerController.apply {
                            if (isPlay) {
                                isPlayingState = true
                                onPause()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when back was used to leave landscape full screen through the small-screen
     * button's normal handler. Otherwise it tracks the exit and returns false, so the activity
     * handles back.
     */
    fun onBackPressed(): Boolean {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                mLiveModel?.clientConfig?.isFullScreen() == true) {
            iv_small_screen.performClick()
        } else {
            mTrackPresenter.onExit()
            return false
        }
        return true
    }

    /**
     * Cleans up before super.onDestroyView, while the synthetic view references still point at
     * views. It leaves the live room or destroys the player according to the current status.
     */
    override fun onDestroyView() {
        onInitLive()
        mLiveModel?.apply {
            roomModel?.room?.apply {
                when {
                    isLiveIng -> exitRoom()
                    isPlayback -> mPlayerController.onDestroy()
                }
            }
        }
        super.onDestroyView()
    }

    /**
     * Shared reset used by reload and onDestroyView. It removes overlays, empties the chat and
     * audience lists, clears gift animations and the flower counter, cancels both timers, and
     * blanks the header texts, avatar and status icons. Because the icons are cleared,
     * onChangeUIByLiveStatus can draw them again.
     */
    private fun onInitLive() {
        mRoomViewManager.removeAllView()
        mLiveChatAdapter?.removeAll()
        mLiveAudienceAdapter?.removeAll()
        mGifAnimManager.clear()
        mFlowerRegulation.clear()
        setDelayedFollow(RunnableTaskType.DELAYED_CANCEL)
        setDelayedPraise(RunnableTaskType.DELAYED_CANCEL)

        iv_lecturer_avatar.setImageResource(0)
        tv_live_title1.text = ""
        tv_live_title2.text = ""
        tv_lecturer_name.text = ""
        tv_lecturer_profession.text = ""
        tv_live_title1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        tv_live_title2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        tv_live_status_info.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Any exception thrown while leaving the room is caught and ignored. Unregistering the
     * callback is in finally, so it still happens and this fragment stops receiving room events
     * even when the exit fails.
     */
    private fun exitRoom() {
        try {
            RoomController.getInstance().exitRoom()
        } catch (e: Exception) {
        } finally {
            RoomController.getInstance().unRegisterRoomCallBack(this@LiveFragment)
        }
    }
}
