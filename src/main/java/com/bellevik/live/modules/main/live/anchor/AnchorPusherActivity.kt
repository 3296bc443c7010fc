/*
 * Drives a teacher's or member's live broadcast and holds its state in one LiveAnchorModel, which
 * the pages, the presenter callbacks and the screen, beauty and camera toggles all read and
 * change. roomController is created in initData and released in toFinishPage or onDestroy, so
 * every call through it is null-guarded. Fragments are swapped with commitNow, so each page exists
 * before the controller is pointed at it. Failures at each start step come back to
 * onExceptionDialog with a step name that selects what the retry button re-runs.
 */
package com.bellevik.live.modules.main.live.anchor

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.ActivityAnchorPusherBinding
import com.bellevik.live.modules.main.live.anchor.dialog.CarryOnLiveDialog
import com.bellevik.live.modules.main.live.anchor.fragment.AnchorLiveEndFragment
import com.bellevik.live.modules.main.live.anchor.fragment.AnchorLivePrepareFragment
import com.bellevik.live.modules.main.live.anchor.fragment.AnchorLivingFragment
import com.bellevik.live.modules.main.live.anchor.fragment.AnchorPusherFragment
import com.bellevik.live.modules.main.live.anchor.fragment.AudienceLivePrepareFragment
import com.bellevik.live.modules.main.live.anchor.model.AnchorSettingModel
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorPusherView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AnchorPusherPresenter
import com.bellevik.live.modules.main.live.common.controller.MLVBAnchorController
import com.bellevik.live.modules.main.live.common.mlvb.commondef.LoginInfo
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager

/**
 * 主播开播页。The pusher fragment (camera preview and link-mic videos) stays at the bottom of the
 * container; on top of it the prepare page (teacher, or member self-live), then the living page,
 * and at the end only the end page.
 *
 * Start flow: prepare -> getAnchorRoomSetting -> living page + MLVB login -> (LOGIN) startPusher ->
 * createRoom -> (ROOM_PUSHER 1) startAnchorRoomPusher -> onStartLiveSuccess.
 */
class AnchorPusherActivity : BaseActivity<AnchorPusherPresenter, ActivityAnchorPusherBinding>(), AnchorPusherView {

    /**
     * Comes from the "LiveModel" extra, or is a default model when that extra is missing.
     */
    private lateinit var mLiveAnchorModel: LiveAnchorModel

    /** 推流、连麦等直播组件控制，结束直播后为 null */
    var roomController: MLVBAnchorController? = null
        private set

    var pusherFragment: AnchorPusherFragment? = null
        private set

    private var prepareFragment: Fragment? = null
    private var livingFragment: AnchorLivingFragment? = null

    override fun getViewBinding(): ActivityAnchorPusherBinding = ActivityAnchorPusherBinding.inflate(layoutInflater)

    override fun createPresenter(): AnchorPusherPresenter = AnchorPusherPresenter(this)

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mLiveAnchorModel = intent?.extras?.getParcelable("LiveModel") ?: LiveAnchorModel()
        roomController = MLVBAnchorController(applicationContext)
        val pusher = AnchorPusherFragment.instance(mLiveAnchorModel)
        // The model's teacher flag alone decides which prepare page is shown.
        val prepare: Fragment = if (mLiveAnchorModel.isTeacherPusher) {
            AnchorLivePrepareFragment.instance(mLiveAnchorModel)
        } else {
            AudienceLivePrepareFragment.instance(mLiveAnchorModel)
        }
        pusherFragment = pusher
        prepareFragment = prepare
        // The pusher is added first so the prepare page draws above it. commitNow makes both exist
        // before initData returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, pusher)
            .add(R.id.container, prepare)
            .commitNow()
    }

    fun showLoading(msg: String, cancelable: Boolean) {
        showLoadingDialog(msg, cancelable)
    }

    /** 0 竖屏，1 横屏 */
    fun setScreenMode(mode: Int) {
        mLiveAnchorModel.screenMode = mode
        // Mode 1 is landscape, and any other value falls back to portrait.
        requestedOrientation = if (mode == 1) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        roomController?.setScreenMode(mode)
        roomController?.setCameraMuteImage(mode)
    }

    /**
     * Called without an argument, this flips the current beauty setting. For example, a model with
     * beauty on turns it off.
     */
    fun switchBeauty(open: Boolean = !mLiveAnchorModel.isOpenBeauty) {
        mLiveAnchorModel.isOpenBeauty = open
        roomController?.setBeauty(open)
    }

    fun switchCamera() {
        // The model flag records which camera is active, so the pages can read it without asking
        // the controller.
        mLiveAnchorModel.isFrontCamera = !mLiveAnchorModel.isFrontCamera
        roomController?.switchCamera()
    }

    /** 讲师开播（准备页倒计时结束） */
    fun onPrepareToStartLive() {
        showLoading("正在连接..", false)
        // The last argument is 1 for a fresh start. The continue path in showCarryOnLiveDialog
        // sends 2 instead.
        mPresenter.getAnchorRoomSetting(mLiveAnchorModel.hsRoomID, mLiveAnchorModel.screenMode, 1)
    }

    /** 会员自主开播 */
    fun onPrepareToStartLiveSelf(cover: String, title: String, roomTypeId: Int?, tagId: Int?) {
        showLoading("正在连接..", false)
        mPresenter.selfStartLiveRoomSetting(cover, title, roomTypeId, tagId)
    }

    /** 上一场直播未结束：可以继续那一场 */
    fun showCarryOnLiveDialog(roomId: String) {
        CarryOnLiveDialog.newInstance().apply {
            setData(roomId)
            setOnCarrylLiveListener(object : CarryOnLiveDialog.ICarryOnLiveListener {
                override fun carryOnLiveListener(roomId: String) {
                    // The chosen room id is stored before the request, because the request takes
                    // its room id from the model.
                    mLiveAnchorModel.setRoomId(roomId)
                    showLoading("正在连接..", false)
                    mPresenter.getAnchorRoomSetting(mLiveAnchorModel.hsRoomID, mLiveAnchorModel.screenMode, 2)
                }
            })
        }.show(supportFragmentManager, "carryOnLive")
    }

    override fun onSetSettingSuccess(model: AnchorSettingModel) {
        mLiveAnchorModel.settingModel = model
        // A non-empty room id from the server replaces the one already in the model.
        if (!model.roomId.isNullOrEmpty()) mLiveAnchorModel.setRoomId(model.roomId)
        val living = AnchorLivingFragment.instance(mLiveAnchorModel)
        livingFragment = living
        // Removing the prepare page and adding the living page happen in one commit, so the living
        // page sits directly over the pusher.
        supportFragmentManager.beginTransaction().apply {
            prepareFragment?.let { remove(it) }
            add(R.id.container, living)
        }.commitNow()
        prepareFragment = null
        // The living page becomes the controller's callback target before login starts.
        roomController?.registerCallBack(living)
        login()
    }

    private fun login() {
        val user = UserManager.manager.getUserInfo()
        val settingModel = mLiveAnchorModel.settingModel
        roomController?.login(LoginInfo().apply {
            sdkAppID = Common.getSdkAppId()
            userID = user.userId
            // Each setting value overrides the stored user's value on its own, falling back to the
            // user's only when that value is null.
            userSig = settingModel?.userSig ?: user.userSig
            userName = settingModel?.anchorName ?: user.nickname
            userAvatar = settingModel?.anchorAvatar ?: user.avatar
        })
    }

    /** 登录成功后创建房间并推流 */
    fun startPusher() {
        showLoading("正在连接..", false)
        // Uses txRoomID here, while the server calls use hsRoomID. The two ids are kept side by
        // side in the model.
        roomController?.createRoom(mLiveAnchorModel.txRoomID)
    }

    /** 推流成功后通知服务端开播 */
    fun startAnchorRoomPusher() {
        mPresenter.startAnchorRoomPusher(mLiveAnchorModel.hsRoomID)
    }

    override fun onStartLiveSuccess() {
        // The loading dialog shown since startPusher closes only here or on a failure callback.
        mLiveAnchorModel.setLiveStart()
        hideLoading()
    }

    override fun onStartLiveFailure(msg: String) {
        hideLoading()
        // The step name "startLive" makes the retry re-send only the server start request.
        onExceptionDialog(msg, "startLive")
    }

    override fun onSetSettingFailure(msg: String) {
        hideLoading()
        ToastUtil.showToast(msg)
    }

    override fun onCanNotLive(msg: String) = showMessageDialog(msg)

    override fun onNotRealNameAuthentication(msg: String) = showMessageDialog(msg)

    override fun onUnConditions(msg: String) = showMessageDialog(msg)

    private fun showMessageDialog(msg: String) {
        AlertDialog.Builder(this).setMessage(msg).setPositiveButton("知道了", null).show()
    }

    /**
     * 开播某一步失败：重试这一步（登录失败重新登录，其它重新推流）或退出。
     */
    fun onExceptionDialog(msg: String, step: String) {
        // Skips the dialog once the activity is closing, because its window is going away.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("重试") { _, _ ->
                when (step) {
                    "loginRoom" -> login()
                    "startLive" -> startAnchorRoomPusher()
                    else -> startPusher()
                }
            }
            .setNegativeButton("退出") { _, _ -> finish() }
            .show()
    }

    /** 推流断开且自动重连失败 */
    fun onReconnectionDialog() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage("网络连接已断开，是否重新连接？")
            .setCancelable(false)
            .setPositiveButton("重新连接") { _, _ -> startPusher() }
            .setNegativeButton("结束直播") { _, _ -> livingFragment?.toFinishPage() ?: toFinishPage() }
            .show()
    }

    /** 只留下结束页，并释放直播组件 */
    fun toFinishPage() {
        hideLoading()
        supportFragmentManager.beginTransaction().apply {
            // Removes every fragment, including the pusher, so only the end page stays in the
            // container.
            supportFragmentManager.fragments.forEach { remove(it) }
            add(R.id.container, AnchorLiveEndFragment.instance(mLiveAnchorModel))
        }.commitNow()
        pusherFragment = null
        livingFragment = null
        // After this call roomController is null, so later toggles or retries through it do
        // nothing.
        releaseController()
        // The end page is always portrait, whatever screen mode the broadcast used.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onBackPressed() {
        // Back is blocked while the model reports a live broadcast, so a live broadcast can only
        // be left through the end flow.
        if (mLiveAnchorModel.isLiveIng) {
            ToastUtil.showToast("请先结束直播")
            return
        }
        super.onBackPressed()
    }

    private fun releaseController() {
        // Safe to reach twice: after toFinishPage, the call from onDestroy finds null and does
        // nothing.
        roomController?.destroy()
        roomController = null
    }

    override fun onDestroy() {
        releaseController()
        super.onDestroy()
    }
}
