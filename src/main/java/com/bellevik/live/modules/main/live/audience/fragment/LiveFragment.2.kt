package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.config.Common
import com.bellevik.live.load
import com.bellevik.live.model.RePlayEventModel
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.adapter.LiveFragmentStateAdapter
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.dialog.AudienceInfoDialog
import com.bellevik.live.modules.main.live.audience.manager.AudienceHeartBeatThread
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.IAudienceInfo
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.mlvb.commondef.LoginInfo
import com.bellevik.live.modules.main.live.common.model.msg.IMChooseMusic
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMSysTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMTips
import com.bellevik.live.modules.main.live.common.model.msg.IMUserShare
import com.bellevik.live.modules.main.live.common.widget.SmoothLayoutManager
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.FadingEdgeTopRecyclerView
import com.bellevik.live.widget.LiveFragmentOverlay
import com.bellevik.live.widget.magicfloat.MagicFlyLinearLayout
import com.bellevik.live.widget.round.NewRoundImageView
import com.tencent.rtmp.ui.TXCloudVideoView

class LiveFragment : BaseFragment<LiveRoomPresenter>(),
        ILiveFragment,
        LiveRoomView,
        MLVBController.IRoomCallBack,
        PlayerController.ICallback,
        View.OnClickListener,
        FlowerRegulation.Listener {

    private var mAudienceHeartBeatThread: AudienceHeartBeatThread? = null
    internal var mMLVBController: MLVBAudienceController? = null

    internal var mLiveFragmentStateAdapter: LiveFragmentStateAdapter? = null
    private var mLiveChatAdapter: LiveChatAdapter? = null
    internal var mLiveAudienceModel: LiveAudienceModel? = null
    private var mFloatingFragment: LiveFloatingFragment? = null
    private var mRePlayEventModels: ArrayList<RePlayEventModel>? = null

    /**
     * 初始化聊天、礼物、弹幕等容器
     */
    private fun initContainerUI() {
        // 飘花动画
        requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly).addDrawable(R.drawable.ic_live_flower_68)
        // 聊天初始化
        requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat).let {
            it.layoutManager = SmoothLayoutManager(context)
            // With the animator removed, added messages appear without the default item change
            // animation.
            it.itemAnimator = null
            mLiveChatAdapter = LiveChatAdapter(this, true)
            it.adapter = mLiveChatAdapter.apply {
                // Order matters: timeline shares are caught before the general IMUserShare check,
                // which would otherwise send them to onShare.
                this?.mClickMsgListener = lambda@{ adapterImBase ->
                    if (adapterImBase is IMUserShare && (adapterImBase as? IMUserShare)?.share == "shareTimeLine") {
                        //点击用户分享
                        requireView().findViewById<ImageView>(R.id.iv_fun_star)?.performClick()
                        return@lambda
                    }
                    // Other share messages and music-choice messages both open the share flow.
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
                    // Only messages with a userID get this far. No dialog opens while the audience
                    // model is null.
                    mLiveAudienceModel?.let {
                        AudienceInfoDialog().apply {
                            setData(adapterImBase as IAudienceInfo, it.currentScreenMode)
                            show(this@LiveFragment.childFragmentManager, "audienceInfo")
                        }
                    }
                }
            }
        }
        mGiftAnimManager.addViewContainer(requireView().findViewById<LinearLayout>(R.id.lay_gift_container))
        mRoomViewManager.setDanmuView { mBinding -> mDanmuManager.initHelper(mBinding.danmakuContainerRoom) }

    }

    /**
     * 初始化当前页面各种数据
     */
    private fun disposeRoomModel() {
        // When the audience model is null nothing runs, including the delayed follow reminder
        // below.
        mLiveAudienceModel?.let { audienceModel ->
            val roomModel = audienceModel.roomModel.room
            // 初始化 Fragment
            initFragment()
            // 初始化关注
            checkFollowed()
            switchScreen()
            getLog().d("live_status:" + roomModel.roomStatus)
            // 初始化 直播或回播数据
            if (roomModel.isLiveIng || roomModel.isPlayback) {
                // Chat, gift and danmu containers, gifts, balance and the heartbeat are set up
                // only for live or playback rooms. Other statuses just get the status UI.
                initContainerUI()

                audienceModel.roomModel?.conf?.let { conf ->
                    if (conf.activities?.isNotEmpty() == true) {
                        // The floating fragment is loaded only when the room config has at least
                        // one activity.
                        mFloatingFragment = getLiveActivity()?.loadLiveFloatingFragment(conf.activities, roomModel.isLiveIng)
                    }
                    // 设置视频封面
                    val coverUrl = conf.playCoverUrl
                    // A null or empty cover URL leaves the existing cover untouched.
                    if (!coverUrl.isNullOrEmpty()) {
                        mRoomViewManager.setLiveAudioCover { cover -> cover.load(coverUrl) }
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
                    presenter?.joinRoomMsg(audienceModel.roomCreator)
                    presenter?.linkMic(audienceModel.roomCreator)
                    mMLVBController?.login(getLoginInfo())
                    // Delayed praise is scheduled only for live rooms, not playback.
                    setDelayedPraise(RunnableTaskType.DELAYED_START)
                    mMLVBController?.setInfoPlay(audienceModel, requireView().findViewById<TXCloudVideoView>(R.id.video_main))
                    requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)?.setRoomId(roomModel.roomId)
                } else {
                    SensorsUtil.touchClickEvent("click_replay_card")
                    // 回播
                    mPlayerController.startPlayer(2, roomModel.playUrl, if (audienceModel.clientConfig.isFullScreen) 0 else roomModel.getTXScreenMode()
                    )
                    // Playback starts from a cleared screen, with events fetched from progress 0.
                    onReplayClearScreen()
                    getReplayEventMsg(0)
                    // 回播拖动
                    mRoomViewManager.setRePlaySeekBar { seekBar ->
                        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}
                            override fun onStartTrackingTouch(bar: SeekBar?) {}
                            // Events are refetched only when the drag ends. Progress changes
                            // during the drag are ignored.
                            override fun onStopTrackingTouch(bar: SeekBar?) {
                                // 拖动后清屏并按新进度重新获取回播消息
                                onReplayClearScreen()
                                // A null bar gives a null percent, which falls back to the seek
                                // bar's own progress.
                                getReplayEventMsg(bar?.progress)
                            }
                        })
                    }
                    // 课程内容
                    mLiveChatAdapter?.let {
                        // The safety tip goes in first, then the course summary, which is also
                        // mirrored to the split-screen list.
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
                SensorsUtil.watchLecture(roomModel.roomStatus.toString(), audienceModel.getHSRoomID(), audienceModel.getLecCode(), roomModel.referId)
                // The heartbeat runs for both live and playback rooms.
                mAudienceHeartBeatThread = AudienceHeartBeatThread(mLiveAudienceModel).apply { startHeartbeat() }
            }
            onChangeUIByRoomStatus()
            // 关注提醒任务
            setDelayedFollow(RunnableTaskType.DELAYED_START)
            // 全屏配置下回播无地址时自动切换小屏
            if (audienceModel.prepScreenMode == 0
                    && audienceModel.clientConfig.isFullScreen
                    && roomModel.isPlaybackNoUrl) {
                autoSmallScreen()
            }
        }

    }

    private fun loadUserRoomInfo() {
        // All three slots are reset to the placeholder first. With fewer than three top users, the
        // remaining slots keep it.
        requireView().findViewById<NewRoundImageView>(R.id.iv_first_avatar)?.load(R.drawable.ic_live_up_top)
        requireView().findViewById<NewRoundImageView>(R.id.iv_second_avatar)?.load(R.drawable.ic_live_up_top)
        requireView().findViewById<NewRoundImageView>(R.id.iv_third_avatar)?.load(R.drawable.ic_live_up_top)
        // Only indexes 0–2 are shown. Further entries are ignored, and a null avatar falls back to
        // the default avatar.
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
        // Everything except tip messages is removed, and cached replay events are dropped. This
        // keeps events from the old position from mixing with those for the new one.
        mLiveFragmentStateAdapter?.removeAllKeepTips()
        mLiveChatAdapter?.removeAllKeepTips()
        mGiftAnimManager.clear()
        mRePlayEventModels = null
    }

    /**
     * 回播事件消息
     */
    internal fun getReplayEventMsg(percent: Int? = null) {
        // This does nothing unless the room is a playback.
        mLiveAudienceModel?.let { audienceModel ->
            if (audienceModel.roomModel?.room?.isPlayback == true) {
                mRoomViewManager.setRePlaySeekBar { seekBar ->
                    // 按进度拉取回播事件消息
                    presenter?.getReplayEventMsg(audienceModel.getHSRoomID(), percent ?: seekBar.progress)
                }
            }
        }
    }


    /**
     * 获取登录直播组件信息
     */
    private fun getLoginInfo(): LoginInfo {
        val userInfo = UserManager.getManager().userInfo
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
}
