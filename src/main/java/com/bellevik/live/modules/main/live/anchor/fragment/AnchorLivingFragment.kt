/*
 * Runs the anchor's in-room overlay while a live push is active: the bottom function buttons, the
 * chat list, gifts, danmu, floating widgets and the dialogs they open. Room events from
 * MLVBAnchorController arrive through dispatchEvent, dispatchEventError and onError, and chat
 * messages are routed by model type in disposeMessage. Results of AnchorLivingPresenter requests
 * come back through the AnchorLivingView callbacks. Every branch reads and writes the shared
 * LiveAnchorModel and the LinkMic wait and link lists, and many delegate to the hosting
 * AnchorPusherActivity. initView must run before initData and initListener, because it assigns
 * mLiveAnchorModel, which the lazy managers and most handlers read.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentAnchorLiveingBinding
import com.bellevik.live.databinding.LayoutWaterMarkBinding
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity
import com.bellevik.live.modules.main.live.anchor.dialog.BeautyDialog
import com.bellevik.live.modules.main.live.anchor.dialog.BindingFinishDialog
import com.bellevik.live.modules.main.live.anchor.dialog.BlackListDialog
import com.bellevik.live.modules.main.live.anchor.dialog.CallUpDialog
import com.bellevik.live.modules.main.live.anchor.dialog.CourseWareDialog
import com.bellevik.live.modules.main.live.anchor.dialog.LinkMicScreenModeDialog
import com.bellevik.live.modules.main.live.anchor.dialog.MoreInfoDialog
import com.bellevik.live.modules.main.live.anchor.dialog.ShareListDialog
import com.bellevik.live.modules.main.live.anchor.dialog.TeacherInfoDialog
import com.bellevik.live.modules.main.live.anchor.dialog.web.BindingDialog
import com.bellevik.live.modules.main.live.anchor.dialog.web.ShoppingDialog
import com.bellevik.live.modules.main.live.anchor.dialog.web.UserListDetailsDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.AnchorLinkMicDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.HangUpDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.LinkMicInventingDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.PKConfirmDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.PKInventingDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.PKInviteDialog
import com.bellevik.live.modules.main.live.anchor.manager.AnchorHeartBeatThread
import com.bellevik.live.modules.main.live.anchor.manager.AudienceManager
import com.bellevik.live.modules.main.live.anchor.manager.RoomViewManager
import com.bellevik.live.modules.main.live.anchor.manager.effect.BGMController
import com.bellevik.live.modules.main.live.anchor.manager.lottery.AnchorLotteryManager
import com.bellevik.live.modules.main.live.anchor.manager.music.MusicDialog
import com.bellevik.live.modules.main.live.anchor.manager.music.PlayMusicListenerManager
import com.bellevik.live.modules.main.live.anchor.model.AnchorUserInfoBean
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.model.PlaySongEvent
import com.bellevik.live.modules.main.live.anchor.model.ShareDataModel
import com.bellevik.live.modules.main.live.anchor.model.SoundEffectModel
import com.bellevik.live.modules.main.live.anchor.model.UserListModel
import com.bellevik.live.modules.main.live.anchor.mvp.IPlayMusicListener
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLivingView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AnchorLivingPresenter
import com.bellevik.live.modules.main.live.anchor.utils.AnimUtils
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.manager.DanmuManager
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.UserRoomRoleUtil
import com.bellevik.live.modules.main.live.common.controller.MLVBAnchorController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.controller.RoomEvent
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorAction
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorPusher
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMBinding
import com.bellevik.live.modules.main.live.common.model.msg.IMChooseMusic
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMLevelUpgrade
import com.bellevik.live.modules.main.live.common.model.msg.IMLike
import com.bellevik.live.modules.main.live.common.model.msg.IMLinkMic
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.modules.main.live.common.model.msg.IMNotFollowed
import com.bellevik.live.modules.main.live.common.model.msg.IMOnLineRoomPvView
import com.bellevik.live.modules.main.live.common.model.msg.IMPushEvent
import com.bellevik.live.modules.main.live.common.model.msg.IMShareList
import com.bellevik.live.modules.main.live.common.model.msg.IMShopping
import com.bellevik.live.modules.main.live.common.model.msg.IMSysTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMUserFollow
import com.bellevik.live.modules.main.live.common.model.msg.IMUserShare
import com.bellevik.live.modules.main.live.common.queue.LiveAnimModel
import com.bellevik.live.modules.main.live.common.queue.gift.GiftAnimManager
import com.bellevik.live.modules.main.live.common.widget.SmoothLayoutManager
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.ShareUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView

/**
 * Acts as the view for AnchorLivingPresenter, the click listener for the bottom buttons, and the
 * room callback that the push controller reports events to.
 */
class AnchorLivingFragment : BaseFragmentV2<AnchorLivingPresenter<AnchorLivingView>, FragmentAnchorLiveingBinding>(), View.OnClickListener, AnchorLivingView,
        MLVBController.IRoomCallBack {

    companion object {
        /**
         * Stores the model under the "LiveModel" key, which initView reads back; a fragment built
         * without this factory falls back to an empty LiveAnchorModel.
         */
        fun instance(mLiveAnchorModel: LiveAnchorModel): AnchorLivingFragment {
            val args = Bundle()
            args.putParcelable("LiveModel", mLiveAnchorModel)
            val fragment = AnchorLivingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazily created once, so getPresenter and the handlers in this class all share one presenter
     * bound to this view.
     */
    internal val presenter by lazy { AnchorLivingPresenter<AnchorLivingView>(this) }

    override fun getPresenter(): AnchorLivingPresenter<AnchorLivingView> {
        return presenter
    }

    override fun getViewBinding(inflater: LayoutInflater): FragmentAnchorLiveingBinding {
        return FragmentAnchorLiveingBinding.inflate(inflater)
    }

    /**
     * Counts 1102 push errors (the code's comment there marks them as reconnecting). A value above
     * zero when a normal push resumes marks that push as a reconnection rather than the first
     * start.
     */
    private var disconnectCount = 0

    /**
     * Stays null until the music button is first clicked (initBGMController), so every playback
     * call before then is skipped by the ?. calls.
     */
    private var mBGMController: BGMController? = null

    /**
     * Assigned in initView; reading it earlier throws, which includes first use of
     * mAnchorLotteryManager because its lazy initializer reads this field.
     */
    internal lateinit var mLiveAnchorModel: LiveAnchorModel

    private var mHangUpDialog: HangUpDialog? = null

    /**
     * Built from viewBinding.root, so it must not be touched before the view binding exists.
     */
    private val mRoomViewManager by lazy {
        RoomViewManager(layoutInflater, viewBinding.root)
    }

    private var mLiveChatAdapter: LiveChatAdapter? = null

    private val mGiftAnimManager by lazy { GiftAnimManager.newInstance() }

    private val mAudienceManager: AudienceManager by lazy { AudienceManager() }

    private val mTeacherInfoDialog: TeacherInfoDialog by lazy { TeacherInfoDialog.newInstance() }

    private val mBeautyDialog: BeautyDialog by lazy { BeautyDialog() }

    private val mMoreInfoDialog: MoreInfoDialog by lazy { MoreInfoDialog() }

    internal val mCallUpDialog: CallUpDialog by lazy { CallUpDialog() }

    /**
     * Depends on mLiveAnchorModel, so the first access has to come after initView.
     */
    internal val mAnchorLotteryManager: AnchorLotteryManager by lazy { AnchorLotteryManager(mLiveAnchorModel, childFragmentManager) }

    internal val mBindingDialog: BindingDialog by lazy { BindingDialog.getInstance() }

    private val mUserListDetailsDialog: UserListDetailsDialog by lazy { UserListDetailsDialog.getInstance() }

    private var mBlackListDialog: BlackListDialog? = null

    /**
     * Taken from the hosting activity's roomController in initView; messages, kicks and PK
     * responses all go through it.
     */
    var mMLVBController: MLVBAnchorController? = null

    /**
     * A shake animation on the link-mic button, started with infinite repeat while users are
     * waiting and cancelled otherwise in onChangeLinkMicUI.
     */
    private var shakeAnim: ObjectAnimator? = null

    private var mMusicDialog: MusicDialog? = null

    var mAnchorLinkMicDialog: AnchorLinkMicDialog? = null

    private var mPKInviteDialog: PKInviteDialog? = null

    var mLinkMicInventingDialog: LinkMicInventingDialog? = null

    var mPKInventingDialog: PKInventingDialog? = null

    private var mPKConfirmDialog: PKConfirmDialog? = null

    var mShareListDialog: ShareListDialog? = null

    internal val mShoppingDialog: ShoppingDialog by lazy { ShoppingDialog.getInstance() }

    private val mDanmuManager: DanmuManager by lazy { DanmuManager() }

    private var mAnchorHeartBeatThread: AnchorHeartBeatThread? = null

    /**
     * Self-reposting watermark task; keeping it in a field lets the task re-schedule itself and
     * lets onDestroyView stop the loop.
     */
    private var waterMarkRunnable: Runnable? = null

    /**
     * Created lazily on the first IMNotFollowed message; when run, it removes the user-list tips
     * view.
     */
    var tipsRemoveRunnable: Runnable? = null

    /**
     * Toasts a link-mic timeout and hides loading. ANCHOR_ENTER removes it from the root view's
     * queue, so it takes effect only if no anchor joins first.
     */
    val timeOutRunnable = Runnable {
        ToastUtil.showToast("观众未响应，连麦超时")
        hideLoading()
    }

    var handler = Handler()

    /**
     * Reads the model, binds the room controller, and sets up the chat list, the chat adapter and
     * the gift container that later messages feed into.
     */
    override fun initView() {

        // Falls back to a default model when the arguments are missing, so later code never meets
        // an uninitialised lateinit.
        mLiveAnchorModel = arguments?.getParcelable("LiveModel") ?: LiveAnchorModel()

        mMLVBController = pusherActivity.roomController

        shakeAnim = AnimUtils.shakeCall(viewBinding.tvFunLinkMic, 0.8f)

        viewBinding.rvChat.layoutManager = SmoothLayoutManager(context)
        // With no item animator, chat rows are added without change animations, which keeps the
        // frequent inserts from appendMsg cheap.
        viewBinding.rvChat.itemAnimator = null
        viewBinding.rvChat.adapter = LiveChatAdapter(this, true, mLiveAnchorModel.isTeacherPusher()).apply {
            // Clicking a chat message is routed to KickOutDialogAction; the adapter is also kept
            // in mLiveChatAdapter for appendMsg and scrollNearBottom.
            mClickMsgListener = KickOutDialogAction(this@AnchorLivingFragment)
            mLiveChatAdapter = this
        }

        mGiftAnimManager.addViewContainer(viewBinding.layGiftContainer)

        TextUtils.isEmpty(SharePreferenceUtil.getValue("anchorUserListTips"))
    }

    /**
     * Fills the lecturer header, shows the floating widgets that this room type needs, and starts
     * the three presenter queries whose results arrive in onSoundEffectModelsSuccess,
     * onShareModelSuccess and onUserListSuccess.
     */
    override fun initData() {
        mLiveAnchorModel.let {
            // The camera label text and isSelected are both derived from isFrontCamera, so the
            // button starts out matching the current camera.
            viewBinding.tvFunCamera.apply {
                if (it.isFrontCamera) {
                    text = "\u5207\u540e\u7f6e"
                } else {
                    text = "\u5207\u524d\u7f6e"
                }
                isSelected = it.isFrontCamera
            }

            if (!it.isTeacherPusher()) {
                // For a non-teacher push, the logged-in user's avatar overwrites the configured
                // anchor avatar before it is loaded into the header.
                it.settingModel.anchorAvatar = UserManager.getManager().userInfo.avatar
            }

            GlideUtils.loadRoundImg(context, it.settingModel.anchorAvatar, R.drawable.ic_default_avatar, viewBinding.ivLecturerAvatar)
            viewBinding.tvLecturerName.text = it.settingModel.anchorName
            viewBinding.tvLecturerProfession.text = it.settingModel.anchorDesc

            // Runs the button layout once at start; note that it also resets any non-zero link-mic
            // screen mode to 0 and shows a toast.
            onFunctionChange()
            //抽奖
            EasyFloat.with(pusherActivity)
                    .setGravity(Gravity.END, 0, 180)
                    .setDragEnable(true)
                    .setTag("lottery")
                    .setLayout(R.layout.layout_live_lottery_v2, LotteryViewInitializer(it, this@AnchorLivingFragment))
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .show()
            //分享列表
            mRoomViewManager.setShareList(ShareListBindingInitializer(it, this@AnchorLivingFragment))

            //弹幕
            mRoomViewManager.setDanmuView {
                // Hands the danmu container from the view supplied by RoomViewManager to
                // mDanmuManager; addRoomDanmaku calls rely on this helper.
                mDanmuManager.initHelper(it.danmakuContainerRoom)
            }

            //呼叫
            EasyFloat.with(pusherActivity)
                    .setGravity(Gravity.END, 0, 430)
                    .setDragEnable(true)
                    .setTag("call")
                    .setLayout(R.layout.layout_call, CallUpClickInvoker(it, this@AnchorLivingFragment))
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .show()
            //绑定
            it.settingModel?.let { settingModel ->
                if (settingModel.isLiveAuction()) {
                    // The binding float is added only for live-auction rooms; its tag "binding" is
                    // the one that onDestroyView dismisses.
                    EasyFloat.with(pusherActivity)
                            .apply {
                                // Screen mode 1 places the float at the start edge with offset
                                // 430; otherwise it goes at the end edge with offset 590.
                                if (it.screenMode == 1) {
                                    setGravity(Gravity.START, 0, 430)
                                } else {
                                    setGravity(Gravity.END, 0, 590)
                                }
                            }
                            .setDragEnable(true)
                            .setTag("binding")
                            .setLayout(R.layout.layout_live_binding, BindingClickInvoker(this@AnchorLivingFragment))
                            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                            .show()
                }
            }

            //购物车
            it.settingModel.let { settingModel ->
                if (settingModel.isHasGoods() && it.screenMode == 0) {
                    // The shopping entry is added only when the room has goods and screenMode is
                    // 0; a room with goods in mode 1 gets no entry here.
                    mRoomViewManager.setShopping(ShoppingBindingInvoker(this@AnchorLivingFragment))
                }
            }

            presenter.querySoundEffectModels(it.hsRoomID)
            presenter.queryShareData(it.hsRoomID)
            presenter.queryUserList(it.hsRoomID)
        }
    }

    /**
     * Wires the click handlers, subscribes to LinkMic changes, and installs the audience-enter and
     * music-playback listeners.
     */
    override fun initListener() {
        setClickListener(
                viewBinding.layLecturerInfo,
                viewBinding.layAudience,
                viewBinding.tvFunMusic,
                viewBinding.tvFunPk,
                viewBinding.tvFunShare,
                viewBinding.tvFunLinkMic,
                viewBinding.tvFunCamera,
                viewBinding.ivEndLive,
                viewBinding.tvLinkMicHangUp,
                viewBinding.tvMoreInfo
        )

        // AnchorLinkMicListener receives LinkMic state changes for this fragment; LinkMic.release
        // in onDestroyView tears that state down.
        LinkMic.subscribe(AnchorLinkMicListener(this))

        mAudienceManager.setAudienceListener(object : AudienceManager.AudienceListener {
            override fun enterAudience(model: IMBase) {
                // The enter banner is revealed only from INVISIBLE; any other visibility is left
                // unchanged.
                if (viewBinding.layEnterRoomCell.visibility == View.INVISIBLE) {
                    viewBinding.layEnterRoomCell.visibility = View.VISIBLE
                }

                // Both icons are cleared and hidden first, so a previous audience member's level
                // or role icon never stays on the banner when the new member has none.
                viewBinding.ivEnterUserRole.setImageResource(0)
                viewBinding.ivEnterUserRole.gone()
                viewBinding.ivEnterUserLevel.setImageResource(0)
                viewBinding.ivEnterUserLevel.gone()

                viewBinding.tvEnterUserName.text = model.userName + " \u8fdb\u5165\u8bfe\u5802"

                // Level icon and level danmaku both depend on a level model being found; a
                // barrage-enabled user with an unknown level gets no danmaku.
                UserRoomLevelUtil.getLevelModel(model.level)?.let {
                    GlideUtils.loadImage(context, it.url, 0, viewBinding.ivEnterUserLevel)
                    viewBinding.ivEnterUserLevel.visible()
                    if (model.isBarrage()) {
                        mDanmuManager.addRoomDanmaku(model, model.userName + " \u8fdb\u5165\u8bfe\u5802", 2, mLiveAnchorModel.screenMode)
                    }
                }

                UserRoomRoleUtil.getRoleUrl(model.roleCode)?.let {
                    viewBinding.ivEnterUserRole.visible()
                    GlideUtils.loadImage(context, it, 0, viewBinding.ivEnterUserRole)
                }
            }

            override fun exitAudience(userID: String) {

            }
        })

        // Rebuilds the playlist from a PlaySongEvent and plays the selected song; the music dialog
        // is dismissed even when the event is null.
        PlayMusicListenerManager.getInstance().setInformUpdateListener(object : IPlayMusicListener {
            override fun onPlayMusic(event: PlaySongEvent?) {
                if (event != null) {
                    // Index resolution: with a list of three songs whose third songId matches
                    // event.model, mCurPosition ends at 2. With no list, the single model sits at
                    // index 0.
                    mCurPosition = 0
                    mSongList.clear()
                    if (event.list == null) {
                        mSongList.add(mCurPosition, event.model)
                    } else {
                        mSongList.addAll(event.list)
                    }
                    event.list?.forEachIndexed { index, model ->
                        if (model?.songId == event.model?.songId) {
                            mCurPosition = index
                        }
                    }
                    // Does nothing if the BGM controller was never created, although the playlist
                    // above has already been replaced.
                    mBGMController?.playMusic(event.model)
                }
                mMusicDialog?.dialog?.dismiss()
            }

        })
    }

    /**
     * Registers this fragment as the listener on each view, so onClick dispatches by view id.
     */
    private fun setClickListener(vararg views: View) {
        views.forEach {
            it.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_end_live -> onFinishLive()

            R.id.lay_audience -> {
                // Passes the event name and the model's jsonObject to SensorsUtil.trackAppEvent
                // before the user list opens.
                SensorsUtil.trackAppEvent("click_mainmp_audience_list_btn", mLiveAnchorModel.jsonObject)

                // Opening the user list also clears the tips view that the IMNotFollowed handling
                // shows.
                mRoomViewManager.removeView(RoomViewManager.ViewEnum.USER_LIST_TIPS)

                mUserListDetailsDialog.setData(mLiveAnchorModel.hsRoomID, mLiveAnchorModel.screenMode)
                mUserListDetailsDialog.show(childFragmentManager, "userListDetails")
            }

            R.id.tv_link_mic_hang_up -> {
                if (mHangUpDialog == null) {
                    // Created once and then reused; its listener is bound to this fragment at
                    // creation.
                    mHangUpDialog = HangUpDialog.newInstance().apply {
                        mListener = AnchorLivingFragmentHangUpListener(this, this@AnchorLivingFragment)
                    }
                }
                mHangUpDialog?.show(childFragmentManager, "hangUp")
            }

            R.id.lay_lecturer_info -> {
                // Only a teacher push requests lecturer info; the dialog opens later in
                // onAnchorUserInfoSuccess, when the presenter replies.
                if (mLiveAnchorModel.isTeacherPusher()) {
                    mLiveAnchorModel.settingModel?.run {
                        mTeacherInfoDialog.setScreenOrientation(mLiveAnchorModel.screenMode)
                        presenter.getLecturerLiveRoomInfo(anchorId)
                    }
                }
            }

            R.id.tv_more_info -> {
                // Data is refreshed on each open, while the listener is attached only the first
                // time, since the dialog instance is lazily cached.
                mMoreInfoDialog.setData(mLiveAnchorModel)
                if (mMoreInfoDialog.mListener == null) {
                    mMoreInfoDialog.mListener = object : MoreInfoDialog.Listener {
                        override fun onClickShopping() {
                            mShoppingDialog.setData(mLiveAnchorModel.hsRoomID, mLiveAnchorModel.screenMode)
                            mShoppingDialog.show(childFragmentManager, "shopping")
                            SensorsUtil.trackAppEvent("click_app_studio_anchor_sellCart_btn", mLiveAnchorModel.jsonObject)
                        }

                        override fun onClickAction(action: IMAnchorAction) {
                            // The action is stamped with room and anchor name, broadcast as
                            // DialogAction, and echoed into the local chat only when it has text;
                            // disposeMessage applies the same rule to incoming IMAnchorAction.
                            val imAction = msgLoader(action)
                            mMLVBController?.sendMessage(HSMessage("DialogAction", imAction))
                            ToastUtil.showToast("发送成功")
                            if (!TextUtils.isEmpty(action.text)) {
                                appendMsg(imAction)
                            }
                            mMoreInfoDialog.dismiss()
                        }

                        override fun onClickDanMu() {
                            // Flips the danmu flag and then shows or hides every danmu view to
                            // match the new value.
                            mLiveAnchorModel.isOpenDanmu = !mLiveAnchorModel.isOpenDanmu
                            if (mLiveAnchorModel.isOpenDanmu) {
                                mDanmuManager.showAllDanMuView()
                            } else {
                                mDanmuManager.hideAllDanMuView()
                            }
                        }

                        override fun onClickBeauty() {
                            // Asks the activity for the opposite of the current isOpenBeauty
                            // value.
                            pusherActivity.switchBeauty(!mLiveAnchorModel.isOpenBeauty)
                        }

                        override fun onCourseWare() {
                            CourseWareDialog.newInstance().apply {
                                screenOrientation = mLiveAnchorModel.screenMode
                                // An empty string is passed when no courseware image is set.
                                setData(mLiveAnchorModel.settingModel?.coursewareImg ?: "")
                            }.show(childFragmentManager, "courseWare")
                        }

                        override fun onLinkMicScreenMode() {
                            LinkMicScreenModeDialog.newInstance().apply {
                                setData(mLiveAnchorModel)
                            }.show(childFragmentManager, "linkMicScreenMode")
                        }

                        override fun onBlackList() {
                            mLiveAnchorModel.settingModel?.let {
                                // Built once with the anchorId seen on the first call; later opens
                                // only update the orientation.
                                if (mBlackListDialog == null) {
                                    mBlackListDialog = BlackListDialog.newInstance(it.anchorId)
                                }
                                mBlackListDialog?.screenOrientation = mLiveAnchorModel.screenMode
                                mBlackListDialog?.show(childFragmentManager, "blackList")
                            }
                        }
                    }
                }
                mMoreInfoDialog.show(childFragmentManager, "moreInfo")
            }
            R.id.tv_fun_music -> {
                mLiveAnchorModel.jsonObject?.also {
                    SensorsUtil.trackAppEvent("click_anchorapp_room_ktv_entrance", it)
                }

                // The BGM controller is created here on the first click, before the music dialog
                // can trigger playback.
                initBGMController()

                if (mMusicDialog == null) {
                    mMusicDialog = MusicDialog.newInstance(mLiveAnchorModel.hsRoomID)
                }

                mMusicDialog?.also {
                    // A visible red dot means an audience song request arrived that the dialog did
                    // not take; the dot is cleared and the dialog opens on the chosen-music tab.
                    if (viewBinding.ivChooseMusicRed.visibility == View.VISIBLE) {
                        viewBinding.ivChooseMusicRed.gone()
                        it.setDefaultSelectChooseMusic()
                    } else {
                        it.setDefaultSelectMusic()
                    }
                    it.show(childFragmentManager, "music")
                }
            }
            R.id.tv_fun_pk -> {
                if (mPKInviteDialog == null) {
                    mPKInviteDialog = PKInviteDialog.newInstance()
                }
                mPKInviteDialog?.also {
                    // The listener and current PK permission are re-passed on every open, so the
                    // reused dialog reflects the latest isCanPKLinkMic.
                    it.setData(mLiveAnchorModel.hsRoomID, mLiveAnchorModel.isCanPKLinkMic, AnchorLivingFragmentPKInviteListener(mLiveAnchorModel, this))
                    it.show(childFragmentManager, "anchorPKLinkMic")
                }
            }
            R.id.tv_fun_share -> {
                SensorsUtil.touchClickEvent("click_teacher_share_btn")

                val path : String
                // The share path always carries roomID=txRoomID; the teacher and anchor variants
                // differ only in the query parameters that follow it.
                if (mLiveAnchorModel.isTeacherPusher()) {
                    path = "pages/swiper-live/swiper-live?roomID=${mLiveAnchorModel.txRoomID}&channel=5RH0&ribbon_source=IbABvuaa"
                } else {
                    path = "pages/swiper-live/swiper-live?roomID=${mLiveAnchorModel.txRoomID}&type=anchor&ribbon_source=IbABvuaa"
                }
                ShareUtil.miniShare(pusherActivity, mLiveAnchorModel.settingModel?.roomCoverImg,
                        "${mLiveAnchorModel.settingModel?.anchorName}正在直播中，内容十分精彩！一起来围观吧！",
                        path,
                        "gh_000000000000")
            }
            R.id.tv_fun_link_mic -> {
                mLiveAnchorModel.let { model ->
                    if (mAnchorLinkMicDialog == null) {
                        mAnchorLinkMicDialog = AnchorLinkMicDialog.newInstance()
                    }
                    mAnchorLinkMicDialog?.also {
                        // Passes the current link-mic permission and invite support to the cached
                        // dialog before each show.
                        it.setData(model.hsRoomID, model.isCanLinkMic, model.settingModel.isSupportInviteLinkMic, AnchorLivingFragmentLinkMicListener(model, this))
                        mAnchorLinkMicDialog?.show(childFragmentManager, "anchorLinkMic")
                    }
                }
            }
            R.id.tv_fun_camera -> {
                // The label is chosen from isFrontCamera as it stands after switchCamera returns,
                // so it depends on the activity updating that flag during the switch.
                pusherActivity.switchCamera()
                if (mLiveAnchorModel.isFrontCamera) {
                    viewBinding.tvFunCamera.text = "切后置"
                } else {
                    viewBinding.tvFunCamera.text = "切前置"
                }
            }
        }
    }

    /**
     * Kicks all link-mic users through the presenter (an empty userID), tells the pusher fragment
     * to hang up, clears isLinkMicIng, and re-lays out the buttons.
     */
    fun onHangUpAll() {
        presenter.kickout(mLiveAnchorModel.hsRoomID, "")
        pusherActivity.pusherFragment?.onHangUp()
        mLiveAnchorModel.isLinkMicIng = false
        onFunctionChange()
    }

    /**
     * 更新底部功能按钮的显示状态
     */
    fun onFunctionChange() {
        // The hang-up button starts hidden and is shown again only in the portrait link-mic case
        // below.
        viewBinding.tvLinkMicHangUp.gone()
        // Screen mode 1 hides PK, music and link mic; any other mode shows them.
        if (mLiveAnchorModel.screenMode == 1) {
            viewBinding.tvFunPk.gone()
            viewBinding.tvFunMusic.gone()
            viewBinding.tvFunLinkMic.gone()
        } else {
            viewBinding.tvFunPk.visible()
            viewBinding.tvFunMusic.visible()
            viewBinding.tvFunLinkMic.visible()
        }
        viewBinding.space.visible()
        viewBinding.tvFunShare.visible()
        viewBinding.space.visible()
        viewBinding.tvFunCamera.visible()
        // Example: screenMode 0 with isLinkMicIng true hides PK, share and the spacer, and shows
        // hang-up, so the anchor ends up with link mic, music, camera and hang-up.
        if (mLiveAnchorModel.screenMode == 0 && mLiveAnchorModel.isLinkMicIng) {
            viewBinding.space.gone()
            viewBinding.tvFunPk.gone()
            viewBinding.tvFunShare.gone()
            viewBinding.space.gone()
            viewBinding.tvLinkMicHangUp.visible()
        }
        // Each call resets a non-zero link-mic screen mode to 0 and shows a toast; this includes
        // the call from initData and every hang-up.
        if (mLiveAnchorModel.linkMicScreenMode() != 0) {
            mLiveAnchorModel.setLinkMicScreenMode(0)
            ToastUtil.showToast("分屏模式已失效")
        }
    }

    /**
     * Chooses among three button states: off when link mic is disabled; on-call with theme text
     * and an endless shake while users wait; plain on otherwise. The text colour is reset to white
     * first so only the on-call state tints it.
     */
    fun onChangeLinkMicUI() {
        viewBinding.tvFunLinkMic.setTextColor(ContextCompat.getColor(pusherActivity, R.color.white))
        val drawable: Drawable? = if (mLiveAnchorModel.isCanLinkMic) {
            if (LinkMic.getWaitUsers().size > 0) {
                val onCall = ContextCompat.getDrawable(pusherActivity, R.drawable.ic_pusher_link_mic_on_call)
                shakeAnim?.also {
                    // ValueAnimator.INFINITE keeps the button shaking until a later
                    // call cancels it.
                    it.setRepeatCount(ValueAnimator.INFINITE)
                    it.start()
                }
                viewBinding.tvFunLinkMic.setTextColor(ContextCompat.getColor(pusherActivity, R.color.main_theme))
                onCall
            } else {
                val on = ContextCompat.getDrawable(pusherActivity, R.drawable.ic_pusher_link_mic_on)
                shakeAnim?.let {
                    it.cancel()
                    // Cancelling stops the animator wherever it was, so the scale and rotation are
                    // restored by hand.
                    initLinkMicView()
                }
                on
            }
        } else {
            val off = ContextCompat.getDrawable(pusherActivity, R.drawable.ic_pusher_link_mic_off)
            shakeAnim?.let {
                it.cancel()
                initLinkMicView()
            }
            off
        }
        drawable?.let {
            // setCompoundDrawables needs explicit bounds, so the drawable's intrinsic size is
            // applied before it is placed above the text.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            viewBinding.tvFunLinkMic.setCompoundDrawables(null, it, null, null)
        }
    }

    private fun initLinkMicView() {
        viewBinding.tvFunLinkMic.scaleX = 1f
        viewBinding.tvFunLinkMic.scaleY = 1f
        viewBinding.tvFunLinkMic.rotation = 0f
    }

    /**
     * A login failure opens the exception dialog; an ANCHOR_ENTER error only clears loading; any
     * other event error is shown as a toast.
     */
    override fun dispatchEventError(eventType: Int, errCode: Int, errInfo: String?) {
        if (eventType == RoomEvent.LOGIN) {
            pusherActivity.hideLoading()
            pusherActivity.onExceptionDialog(getString(R.string.anchor_start_live_exception, "登录失败", errInfo + "，"), "loginRoom")
        } else if (eventType == RoomEvent.ANCHOR_ENTER) {
            pusherActivity.hideLoading()
        } else {
            ToastUtil.showToast(errInfo)
        }
    }

    override fun dispatchEvent(eventType: Int, data: Any?) {
        when (eventType) {
            // A successful login moves straight on to starting the push.
            RoomEvent.LOGIN -> pusherActivity.startPusher()
            RoomEvent.ROOM_PUSHER -> {
                data?.also {
                    pusherActivity.hideLoading()
                    // A data value of 1 is a normal push. The first success (disconnectCount 0)
                    // turns link mic and PK off, broadcasts that state, announces the push and
                    // starts the watermark. A success after disconnects shows a reconnect toast,
                    // resets the counter and hangs up every link mic.
                    if (it == 1) {//正常推流
                        pusherActivity.startAnchorRoomPusher()
                        if (disconnectCount > 0) {
                            ToastUtil.showToast("重连成功")
                            disconnectCount = 0
                            log.d("重连成功")
                            onHangUpAll()
                        } else {
                            mLiveAnchorModel.isCanLinkMic = false
                            mLiveAnchorModel.isCanPKLinkMic = false
                            setLinkMicStatus()
                            setPKLinkMicStatus()

                            log.d("开播成功")
                            mMLVBController?.sendMessage(HSMessage("AnchorPusher", IMAnchorPusher().apply {
                                msgLoader(this)
                                screenMode = mLiveAnchorModel.screenMode
                                resetPusher()
                            }))
                            initWaterMark()
                        }
                    } else {
                        if (it == 2) {//自动重连
                            log.d("自动重连成功")
                        }
                        // Any data value other than 1 (including 2, logged as an automatic
                        // reconnect) starts or resumes the heartbeat.
                        startHeartBeat()
                    }
                }
            }
            // The cast is unchecked; any payload on RECEIVE_MSG is expected to be an HSMessage.
            RoomEvent.RECEIVE_MSG -> disposeMessage(data as HSMessage)
            RoomEvent.RECEIVE_LINK_MIC_REQUEST -> {
                (data as? AnchorInfo)?.also { LinkMic.addWaitUser(it) }
            }
            RoomEvent.RECEIVE_LINK_MIC_CANCEL -> {
                (data as? AnchorInfo)?.also { LinkMic.removeWaitUser(it) }
            }
            RoomEvent.RECEIVE_ROOM_PK_REQUEST -> {
                // One confirm dialog is cached and reused; it is created even when the request is
                // then rejected.
                if (mPKConfirmDialog == null) {
                    mPKConfirmDialog = PKConfirmDialog.newInstance()
                }
                mPKConfirmDialog?.also { confirmDialog ->
                    (data as? AnchorInfo)?.also { anchor ->
                        // 横屏拒绝
                        if (mLiveAnchorModel.screenMode != 0) {
                            rejectPK(anchor.userID, "对方正在横屏开播，暂不支持连线")
                            return
                        }
                        // 连麦中拒绝
                        if (LinkMic.isUserLinkMicIng()) {
                            rejectPK(anchor.userID, "对方正忙，请稍后重试")
                            return
                        }
                        // pk中拒绝
                        if (LinkMic.isPKAnchorLinkMicIng()) {
                            rejectPK(anchor.userID, "对方正忙，请稍后重试")
                            return
                        }
                        // 弹框中拒绝
                        confirmDialog.dialog?.also {
                            if (it.isShowing) {
                                rejectPK(anchor.userID, "对方正忙，请稍后重试")
                                return
                            }
                        }
                        // 关闭中拒绝
                        if (!mLiveAnchorModel.isCanPKLinkMic) {
                            rejectPK(anchor.userID, "对方已关闭跨房连麦功能，暂不支持连线")
                            return
                        }
                        // Only a request that passes every check gets a fresh listener and is
                        // shown to the anchor.
                        confirmDialog.mListener = PkConfirmListener(confirmDialog, this, anchor)
                        confirmDialog.setData(anchor)
                        confirmDialog.show(childFragmentManager, "PKLinkMicConfirm")
                    }
                }
            }
            RoomEvent.RECEIVE_ROOM_PK_QUIT -> {
                (data as? AnchorInfo)?.also { anchor ->
                    mPKConfirmDialog?.also {
                        // The open confirm dialog is closed only when it belongs to the anchor
                        // that quit; the PK anchor is removed either way.
                        if (it.dialog?.isShowing == true && it.getUserId() == anchor.userID) {
                            it.dismiss()
                        }
                    }
                    LinkMic.removePKAnchor(anchor)
                }
            }
            RoomEvent.ANCHOR_ENTER -> {
                hideLoading()
                // Any pending link-mic timeout and all open child dialogs are cleared as soon as a
                // remote anchor joins.
                dismissAllDialog()
                viewBinding.root.removeCallbacks(timeOutRunnable)
                data?.also {
                    val anchor: AnchorInfo = data as AnchorInfo
                    // A joining anchor is kicked back out when a PK is running or the user
                    // link-mic limit is reached; otherwise it joins the LinkMic list.
                    if (LinkMic.isPKAnchorLinkMicIng() || LinkMic.isUserLinkMicUpperLimit()) {
                        mMLVBController?.kickoutJoinAnchor(anchor.userID)
                    } else {
                        LinkMic.addLinkMicUser(anchor)
                    }
                }
            }
            RoomEvent.ANCHOR_EXIT -> {
                val anchor = mLiveAnchorModel
                data?.also {
                    val anchorInfo: AnchorInfo = it as AnchorInfo
                    // An exiting anchor that is in the link-mic list is simply removed; an unknown
                    // one is also kicked server-side via presenter.kickout and passed to
                    // SensorsUtil.trackLinkMic.
                    var findLinkMic: Boolean = LinkMic.getLinkMicUserPosition(anchorInfo) != null
                    if (findLinkMic) {
                        log.e("连线中主播：" + anchorInfo.userName + " 退出")
                        LinkMic.removeLinkMicUser(anchorInfo)
                    } else {
                        presenter.kickout(anchor.hsRoomID, anchorInfo.userID)
                        log.e("异常主播：" + anchorInfo.userName + " 退出")

                        //C端主动断开连麦
                        SensorsUtil.trackLinkMic("OtherStopConnectMicrophone", anchor.hsRoomID, anchor.settingModel.anchorId, anchor.settingModel.referId, anchorInfo.userID)
                    }
                }
            }
        }
    }

    /**
     * Sends a refusal with the given reason to the requesting anchor and passes the same reason to
     * SensorsUtil.trackAnchorLinkMic.
     */
    fun rejectPK(userID: String?, reason: String) {
        mMLVBController?.responseRoomPK(userID, false, reason)

        SensorsUtil.trackAnchorLinkMic("AnchorStopConnectMicrophone",
                mLiveAnchorModel.hsRoomID,
                userID,
                mLiveAnchorModel.traceId,
                reason)
    }

    /**
     * Dismisses every DialogFragment hosted in childFragmentManager; other child fragments are
     * left in place.
     */
    internal fun dismissAllDialog() {
        childFragmentManager.fragments.run {
            forEach {
                if (it is DialogFragment) {
                    it.dismiss()
                }
            }
        }
    }

    // 设置房间号水印
    fun initWaterMark() {
        // Renders the room number into a detached layout and converts it to a bitmap; if no bitmap
        // is produced, no watermark loop starts.
        val layoutWaterMarkBinding = LayoutWaterMarkBinding.inflate(layoutInflater, null, false)
        layoutWaterMarkBinding.tvRoomId.text = "房间号:${mLiveAnchorModel.hsRoomID}"
        ImageUtil.view2Bitmap(layoutWaterMarkBinding.root)?.let {
            mLiveAnchorModel.waterMark = it
            // Sets the watermark, then re-posts itself every 10000 ms through the
            // waterMarkRunnable field. Once onDestroyView clears the field, the next run does not
            // re-post.
            val runnable = Runnable {
                mLiveAnchorModel.waterMark?.also {
                    mMLVBController?.setWatermark(it)
                }
                waterMarkRunnable?.also {
                    handler.postDelayed(it, 10000)
                }
            }
            handler.postDelayed(runnable, 0)
            waterMarkRunnable = runnable
        }
    }

    /**
     * Logs every error; errCode -1 adds a network toast. apiType 1, 3, 4 and 5 each open
     * onExceptionDialog with their own message and key, while apiType 2 branches on errCode.
     */
    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        log.e("errCode:" + errCode + ",errMsg:" + errMsg + ",Bundle:" + extraInfo)
        if (errCode == -1) {
            ToastUtil.showToast("网络请求超时，请检查网络")
        }
        extraInfo?.let {
            when (it.getInt("apiType", 0)) {
                1 -> {
                    pusherActivity.onExceptionDialog(getString(R.string.anchor_start_live_exception, "获取推流地址失败", errMsg + "，"), "getPushUrl")
                }
                3 -> {
                    pusherActivity.onExceptionDialog(getString(R.string.anchor_start_live_exception, "创建房间失败", errMsg + "，"), "createRoom")
                }
                4 -> {
                    pusherActivity.onExceptionDialog(getString(R.string.anchor_start_live_exception, "加入房间失败", errMsg + "，"), "addAnchor")
                }
                5 -> {
                    pusherActivity.onExceptionDialog(getString(R.string.anchor_start_live_exception, "创建群失败", errMsg + "，"), "createIMGroup")
                }
                2 -> {
                    if (errCode == 1101) {
                        // For 1101 the message is shown and the error code is broadcast to the
                        // room as an AnchorPushEvent.
                        ToastUtil.showToast(errMsg ?: "")
                        mMLVBController?.also {
                            it.sendMessage(HSMessage("AnchorPushEvent", IMPushEvent().apply {
                                msgLoader(this)
                                setEvent(errCode)
                            }))
                        }
                    } else if (errCode == 1102) {
                        //断开重连中
                        pusherActivity.showLoading("断开重连中(${Math.min(++disconnectCount, 3)}/3)次")
                        return
                    } else if (errCode == -1 || errCode == -1307 || errCode == -1313) {
                        // These codes stop the heartbeat before the reconnection dialog is
                        // offered.
                        mAnchorHeartBeatThread?.stopHeartbeat()
                        pusherActivity.onReconnectionDialog()
                    } else {
                        pusherActivity.onExceptionDialog(getString(R.string.anchor_start_live_exception, "推流失败", errMsg + "，"), "startPushStream")
                    }
                }
                else -> {}
            }
        }
        // Every path except the 1102 return ends with loading hidden.
        pusherActivity.hideLoading()
    }

    /**
     * Fills roomID with txRoomID and, when settings exist, userName with the anchor name. It
     * mutates and returns the same object, so callers can wrap it inline.
     */
    internal fun msgLoader(mIMBase: IMBase): IMBase {
        mIMBase.roomID = mLiveAnchorModel.txRoomID
        mLiveAnchorModel.settingModel?.let {
            mIMBase.userName = it.anchorName
        }
        return mIMBase
    }

    /**
     * "AudienceEnterRoom" is matched by command before any type checks; every other message is
     * dispatched by its model type. Messages with a null model are dropped.
     */
    private fun disposeMessage(message: HSMessage) {
        message.model?.also {
            when (message.cmd) {
                "AudienceEnterRoom" -> mAudienceManager.enter(it)
                else -> {
                    when (it) {
                        is IMTxt -> {
                            appendMsg(it)
                            if (it.isBarrage) {
                                mDanmuManager.addRoomDanmaku(it, it.text, 1, mLiveAnchorModel.screenMode)
                            }
                        }
                        is IMSysTxt -> appendMsg(it)
                        is IMLike -> {
                            appendMsg(it)
                            //弹幕
                            if (it.isBarrage) {
                                mDanmuManager.addRoomDanmaku(it, "送了" + it.number + "朵花", 1, mLiveAnchorModel.screenMode)
                            }
                        }
                        is IMGift -> {
                            // Gifts without isSupportGift are ignored entirely, with no chat line,
                            // animation or danmu.
                            if (it.isSupportGift) {
                                appendMsg(it)
                                mGiftAnimManager.addTask(LiveAnimModel(it))
                                try {
                                    if (!TextUtils.isEmpty(it.svgUrl)) {
                                        // The lottie animation is requested only when svgUrl is
                                        // non-empty and uses the current configuration
                                        // orientation; a failure here does not stop the danmu
                                        // below.
                                        mRoomViewManager.setLiveLottieAnimView(resources.configuration.orientation, GiftLottieBinder(it))
                                    }
                                } catch (e: Exception) {
                                }
                                if (it.isBarrage) {
                                    mDanmuManager.addRoomDanmaku(it, it.desc, 1, mLiveAnchorModel.screenMode)
                                }
                            }
                        }
                        is IMLevelUpgrade -> {
                            UserRoomLevelUtil.getLevelModel(it.level)?.let { model ->
                                val userInfo = UserManager.getManager().userInfo
                                // Example: when the upgrade belongs to the logged-in user, the
                                // text uses the second-person word instead of the user's name.
                                val msg = "恭喜" + (if (userInfo.userId == it.userID) "你" else it.userName) + "升级为" + model.name
                                mDanmuManager.addRoomDanmaku(it, msg, 3, mLiveAnchorModel.screenMode)
                            }
                        }
                        is IMUserShare -> appendMsg(it)
                        is IMAnchorAction -> {
                            if (!TextUtils.isEmpty(it.text)) {
                                appendMsg(it)
                            }
                        }
                        is IMLottery -> {
                            mAnchorLotteryManager.update(it)
                        }
                        is IMShareList -> {
                            mRoomViewManager.setShareList(ShareCountBinder(it))
                        }
                        is IMBinding -> {
                            when (it.bizType) {
                                "finish" -> {
                                    if (it.winUser != null) {
                                        BindingFinishDialog.newInstance(it).show(childFragmentManager, "bindingFinish")
                                    }
                                }
                                "addPrice" -> {
                                    if (it.biddingUser != null) {
                                        appendMsg(it)
                                        // A new bid is shown in chat and also queued as a gift
                                        // animation built from the bidding user.
                                        mGiftAnimManager.addTask(LiveAnimModel(it.convertGiftByBiddingUser()))
                                    }
                                }
                            }
                        }
                        is IMShopping -> {
                            // Appended for "clickGoodBuy" only with goodsSource 1 or 2, and for
                            // "clickGoodWidget" with any source; for example, clickGoodBuy with
                            // source 3 is not shown.
                            if ((it.actionType == "clickGoodBuy" && (it.goodsSource == 1 || it.goodsSource == 2))
                                    || it.actionType == "clickGoodWidget"
                            ) {
                                appendMsg(it)
                            }
                        }
                        is IMChooseMusic -> {
                            // Outside screenMode 0 the request is ignored, and the return leaves
                            // disposeMessage at once.
                            if (mLiveAnchorModel.screenMode != 0) {
                                return
                            }
                            if (it.music != null && it.type == 1) {
                                // The red dot on the music button appears when the dialog does not
                                // exist yet or chooseMusic returns false.
                                if (!(mMusicDialog?.chooseMusic(it.music) ?: false)) {
                                    viewBinding.ivChooseMusicRed.visible()
                                }
                            }
                        }
                        is IMUserFollow -> appendMsg(it)
                        is IMOnLineRoomPvView -> {
                            viewBinding.lsAudiences.addData(it)
                            // The audience count shown comes straight from the message's pv.
                            viewBinding.tvAudiencesNum.text = it.pv.toString()
                        }
                        is IMNotFollowed -> {
                            if (tipsRemoveRunnable == null) {
                                tipsRemoveRunnable = Runnable { mRoomViewManager.removeView(RoomViewManager.ViewEnum.USER_LIST_TIPS) }
                            }
                            // The binder receives this fragment and the original message;
                            // tipsRemoveRunnable is prepared first so that removal is available.
                            mRoomViewManager.setUserListTips(NotFollowedTipsBinder(it, this, message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the message to the chat adapter and scrolls; without an adapter nothing happens.
     */
    private fun appendMsg(mIMBase: IMBase) {
        mLiveChatAdapter?.also {
            it.addMsg(mIMBase)
            scrollNearBottom()
        }
    }

    /**
     * Broadcasts the current link-mic permission, saves it server-side as "on" or "off", and
     * refreshes the button.
     */
    fun setLinkMicStatus() {
        mMLVBController?.also {
            it.sendMessage(HSMessage("CasterLinkOp", msgLoader(IMLinkMic(mLiveAnchorModel.isCanLinkMic) as IMBase)))
        }
        presenter.updateLinkMicStatus(mLiveAnchorModel.hsRoomID, if (mLiveAnchorModel.isCanLinkMic) "on" else "off")

        onChangeLinkMicUI()

        // When link mic is turned off, the presenter pops link mic for the room, every waiting
        // user is refused, and only then is the wait list cleared, so each one gets a response.
        if (!mLiveAnchorModel.isCanLinkMic) {
            presenter.popLinkMic(mLiveAnchorModel.hsRoomID, "")
            LinkMic.getWaitUsers().forEach {
                mMLVBController?.responseJoinAnchor(it.userID, false, "连麦权限已关闭")
            }
            LinkMic.clearWaitUsers()
        }
    }

    fun setPKLinkMicStatus() {
        viewBinding.tvFunPk.isSelected = mLiveAnchorModel.isCanPKLinkMic
    }

    /**
     * The cover image is preloaded up front; ending the live is refused while any link mic is
     * active.
     */
    fun onFinishLive() {
        GlideUtils.preload(context, mLiveAnchorModel.settingModel.roomCoverImg)

        if (LinkMic.isLinkMicIng()) {
            ToastUtil.showToast("当前正在连麦，请先挂断后再结束直播")
            return
        }

        AlertDialog.Builder(context)
                .setTitle(getString(R.string.dialog_hint))
                .setMessage(getString(R.string.live_anchor_finish))
                .setPositiveButton("确定", DialogInterface.OnClickListener { di, i ->
                    showLoading()
                    // A teacher push and a self push end through different presenter calls; both
                    // replies arrive in onFinishLiveSuccess.
                    if (mLiveAnchorModel.isTeacherPusher()) {
                        presenter.finishLive(mLiveAnchorModel.hsRoomID)
                    } else {
                        presenter.finishSelfLive(mLiveAnchorModel.hsRoomID)
                    }
                    mBGMController?.exitBGMController(pusherActivity)
                })
                .setNegativeButton("取消", DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                })
                .create()
                .apply {
                    show()
                    // The negative button's colour is set after show(), because AlertDialog
                    // creates its buttons only when shown.
                    this@AnchorLivingFragment.context?.let { ctx ->
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ctx, R.color.text_tips_color))
                    }
                }
    }

    override fun onAnchorUserInfoSuccess(data: AnchorUserInfoBean) {
        // The dialog is shown before refreshData is passed the data.
        mTeacherInfoDialog.show(childFragmentManager, "teacherInfo")
        mTeacherInfoDialog.refreshData(data)
    }

    override fun onLotterySuccess(model: IMLottery?) {
        if (model != null) {
            log.e("主播侧抽奖--->" + "bizType:" + model.bizType + " time:" + model.lotteryPrizeModel?.lotteryRemainingTime)
            // A heartbeat with no remaining time resets the lottery manager, as does a null model;
            // anything else updates it.
            if (model.bizType == "heartbeat"
                    && model.lotteryPrizeModel.lotteryRemainingTime <= 0L) {
                mAnchorLotteryManager.init()
                return
            }
            mAnchorLotteryManager.update(model)
        } else {
            mAnchorLotteryManager.init()
        }
    }

    override fun onSoundEffectModelsSuccess(data: ArrayList<SoundEffectModel>?) {
        data?.also {
            mRoomViewManager.setSoundEffect(SoundEffectMenuInitializer(it))
        }
    }

    override fun onShareModelSuccess(model: ShareDataModel?) {
        model?.also {
            mRoomViewManager.setShareList(ShareCountTextSetter(it))
        }
    }

    override fun onPlayMusic(model: MusicModel) {
        mBGMController?.playMusic(model)
    }

    override fun onAddBlackSuccess(model: IMBase) {
        ToastUtil.showToast(getString(R.string.live_anchor_kick_out_user, model.userName))
        mMLVBController?.also {
            // After the blacklist add succeeds, the user is removed from the room and from the
            // audience manager.
            it.kickOutRoom(model.userID)
        }
        mAudienceManager.exit(model.userID)
    }

    override fun onUserListSuccess(model: UserListModel?) {
        model?.also {
            it.userList?.forEach { model ->
                viewBinding.lsAudiences.addData(model)
            }
            // pvCount is taken from the response and shown as the audience count.
            mAudienceManager.pvCount = it.pv
            viewBinding.tvAudiencesNum.text = mAudienceManager.pvCount.toString()
        }
    }

    /**
     * Stops the heartbeat, broadcasts LiveClose, and moves to the finish page on either result.
     * stopPusher is called right after the send without waiting. Without a controller or room,
     * toFinishPage is not reached here.
     */
    override fun onFinishLiveSuccess() {
        mAnchorHeartBeatThread?.stopHeartbeat()
        mMLVBController?.also { controller ->
            controller.mMLVBLiveRoom?.also { room ->
                room.sendRoomCustomMsg(
                        HSMessage("LiveClose", msgLoader(IMBase())),
                        object : IMLVBLiveRoomListener.SendRoomCustomMsgCallback {
                            override fun onError(errCode: Int, errInfo: String) {
                                toFinishPage()
                                hideLoading()
                            }

                            override fun onSuccess() {
                                toFinishPage()
                                hideLoading()
                            }
                        }
                )
            }
        }
        mMLVBController?.stopPusher()
    }

    /**
     * Leaves the room and marks the model ended before the activity switches to the finish page.
     */
    fun toFinishPage() {
        mMLVBController?.exitRoom()
        mLiveAnchorModel.setLiveEnd()
        pusherActivity.toFinishPage()
    }

    override fun onPause() {
        super.onPause()
        mBGMController?.onPause()
        mBGMController?.setPauseIcon()
    }

    /**
     * Stops the watermark loop first, then releases the managers and LinkMic state, clears the
     * shared PLAYED_CHOOSE_MUSIC set, and dismisses the floats by tag before the view is
     * destroyed.
     */
    override fun onDestroyView() {
        waterMarkRunnable?.also {
            handler.removeCallbacks(it)
            waterMarkRunnable = null
        }
        mAnchorLotteryManager.release()
        mGiftAnimManager.release()
        mDanmuManager.release()
        mRoomViewManager.removeAllView()
        mBGMController?.onDestroyBgmController()
        BGMController.PLAYED_CHOOSE_MUSIC.clear()
        LinkMic.release()
        EasyFloat.dismiss(pusherActivity, "call")
        EasyFloat.dismiss(pusherActivity, "music")
        EasyFloat.dismiss(pusherActivity, "lottery")
        EasyFloat.dismiss(pusherActivity, "binding")
        super.onDestroyView()
    }

    /**
     * Runs after layout via post. Example: with 50 items (last index 49), a last visible row of 20
     * is 29 behind and jumps; a last visible row of 40 is 9 behind and scrolls smoothly.
     */
    private fun scrollNearBottom() {
        viewBinding.rvChat.post {
            mLiveChatAdapter?.run {
                try {
                    val lastVisibleItemPosition: Int = (viewBinding.rvChat.layoutManager as SmoothLayoutManager).findLastVisibleItemPosition()
                    val itemCount = itemCount - 1
                    if (itemCount - lastVisibleItemPosition > 20) {
                        viewBinding.rvChat.scrollToPosition(itemCount)
                    } else {
                        viewBinding.rvChat.smoothScrollToPosition(itemCount)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Throws when the fragment is detached or hosted by another activity type.
     */
    internal val pusherActivity: AnchorPusherActivity
        get() = activity as AnchorPusherActivity

    /**
     * Playlist and current index, rebuilt by the onPlayMusic listener in initListener.
     */
    val mSongList = arrayListOf<MusicModel>()
    var mCurPosition = 0

    /**
     * Creates the controller at most once and binds BgmPlayMusicListener to it and this fragment.
     */
    private fun initBGMController() {
        if (mBGMController == null) {
            val controller = BGMController()
            mBGMController = controller
            controller.setOnPlayListener(BgmPlayMusicListener(controller, this))
        }
    }

    fun startHeartBeat() {
        // Reuses an existing heartbeat thread; otherwise creates one whose callback sends an
        // AnchorPusher message with the current screenMode, stamped by msgLoader.
        mAnchorHeartBeatThread?.also {
            it.startHeartbeat()
        } ?: run {
            mAnchorHeartBeatThread = AnchorHeartBeatThread(mLiveAnchorModel).apply {
                mStartPusherHeartbeat = {
                    val pusher = IMAnchorPusher()
                    pusher.screenMode = mLiveAnchorModel.screenMode
                    mMLVBController?.sendMessage(HSMessage("AnchorPusher", msgLoader(pusher)))
                }
                startHeartbeat()
            }
        }
    }
}
