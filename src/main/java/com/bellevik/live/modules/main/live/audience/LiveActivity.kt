/*
 * Hosts the audience view of a live room and manages its picture-in-picture (PIP) window. initData
 * reads a LiveAudienceModel from the intent, adds a LiveFragment to the container, and registers a
 * receiver that calls minimize when the user presses Home or opens recent apps. minimize closes
 * open dialogs, sets the window's aspect ratio and enters PIP. onResume and
 * onPictureInPictureModeChanged then pass the PIP state to every top-level ILiveFragment. The PIP
 * state is held in isInPIPMode, mResumed and one lazily built PictureInPictureParams.Builder.
 * These are shared by minimize, onStop, maximize and updatePictureInPictureParams, and onStop
 * finishes the activity once it has been in PIP.
 */
package com.bellevik.live.modules.main.live.audience

import android.app.ActivityManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.ui.R

import cn.jzvd.Jzvd

import com.bellevik.live.app.App
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityLiveBinding
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.chat.IMKitUtils
import com.bellevik.live.modules.main.live.audience.dialog.InviteLinkMicDialog
import com.bellevik.live.modules.main.live.audience.fragment.ILiveFragment
import com.bellevik.live.modules.main.live.audience.fragment.LiveFloatingFragment
import com.bellevik.live.modules.main.live.audience.fragment.LiveFragment
import com.bellevik.live.modules.main.live.audience.model.ActivitiesBean
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.utils.MediaUtil
import com.umeng.socialize.UMShareAPI

class LiveActivity : BaseActivity<BasePresenter<BaseView>, ActivityLiveBinding>() {
    /**
     * updatePictureInPictureParams builds ACTION_MEDIA_CONTROL broadcasts that carry a
     * CONTROL_TYPE_* value under the EXTRA_CONTROL_TYPE key.
     */
    companion object{
        // 触发类型操作
        private const val ACTION_MEDIA_CONTROL = "media_control"

        // 控制类型的 id
        private const val CONTROL_TYPE_PLAY = 1
        private const val CONTROL_TYPE_PAUSE = 2

        // 传递参数用的键
        private const val EXTRA_CONTROL_TYPE = "control_type"

        /**
         * initData reads the parcelable model under this key, and maximize puts it back under the
         * same key when it relaunches the activity.
         */
        const val LIVE_MODEL = "LiveModel"

        // 系统对话框关闭广播的原因
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        /**
         * These are values of the "reason" extra of ACTION_CLOSE_SYSTEM_DIALOGS; only these two
         * make the receiver call minimize.
         */
        private const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"

        // 直播间屏幕模式
        private const val SCREEN_VERTICAL_MODE = 0
        /**
         * The room's screenMode is compared with these values. In minimize, vertical gives a 9:16
         * window and any other value gives 16:9.
         */
        private const val SCREEN_LANDSCAPE_MODE = 1

        // 直播状态
        private const val ROOM_LIVING = 1
        /**
         * These are the return codes of getRoomStatus.
         */
        private const val ROOM_PLAYBACK = 2
        private const val ROOM_END = -1
    }

    override fun getViewBinding(): ActivityLiveBinding = ActivityLiveBinding.inflate(layoutInflater)

    /**
     * pip
     */
    private var mResumed = false
    /**
     * This is true only on API 26+ devices that report the PIP system feature. It gates both
     * minimize and the PIP checks in onStop.
     */
    var isSupportPipMode = false
    private var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    /**
     * minimize and onFixPictureInPictureModeChanged set this flag, so it can differ from the
     * platform's own PIP flag.
     */
    private var isInPIPMode = false

    /**
     * This returns true if either the local flag or the platform flag says PIP. The platform flag
     * is read only on API 24+.
     */
    fun isInPIPMode(): Boolean = isInPIPMode ||
        ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && isInPictureInPictureMode)

    /**
     * This stays null when the intent has no LIVE_MODEL extra. Then no LiveFragment is loaded, and
     * the room getters return their defaults.
     */
    private var mLiveAudienceModel: LiveAudienceModel? = null

    override fun initData() {
        // The screen stays awake for as long as this window shows the live room.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        IMKitUtils.loginUser()
        isSupportPipMode =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        mLiveAudienceModel = (intent?.extras)?.getParcelable(LIVE_MODEL)
        // The fragment is kept in mLiveFragment so that minimize, onQuickDestroy and onDestroy can
        // reach it.
        mLiveAudienceModel?.let {
            val fragment = LiveFragment.instance(it)
            loadFragment(fragment)
            mLiveFragment = fragment
        }
        //系统广播监听
        mSystemCtrlReceiver = object : BroadcastReceiver() {
            // Only the Home and recent-apps reasons try to enter PIP; any other reason, or a
            // missing reason, is ignored.
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                    intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)?.let {
                        when          (it) {
                            SYSTEM_DIALOG_REASON_RECENT_APPS, SYSTEM_DIALOG_REASON_HOME_KEY -> {
                                minimize()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
        // onDestroy unregisters this receiver.
        registerReceiver(mSystemCtrlReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }


    private var mLiveFragment: LiveFragment? = null
    val liveFragment get() = mLiveFragment

    /**
     * 打开一个有礼物动画的Fragment
     * @param mActivitiesList ArrayList<ActivitiesBean>
     * @param isLiving Boolean
     * @return LiveFloatingFragment
     */
    fun loadLiveFloatingFragment(
        mActivitiesList: ArrayList<ActivitiesBean>,
        isLiving: Boolean
    ): LiveFloatingFragment {
        // Each call creates and adds a new floating fragment. clearLiveFloatingFragment removes
        // all of them again.
        val fragment = LiveFloatingFragment.instance(mActivitiesList, isLiving)
        loadFragment(fragment)
        return fragment
    }

    /**
     * A fragment that is already added is only shown again; otherwise it is added to the
     * container. commitAllowingStateLoss lets the commit go ahead after the state has been saved
     * instead of throwing. A null argument is ignored.
     */
    private fun loadFragment(fgm: Fragment?) {
        if (fgm != null) {
            if (fgm.isAdded){
                supportFragmentManager.beginTransaction().run {
                    show(fgm)
                    commitAllowingStateLoss()
                }
            }else{
                supportFragmentManager.beginTransaction().run {
                    add(R.id.container, fgm)
                    commitAllowingStateLoss()
                }
            }
        }

    }

    /**
     * The fragment is removed only if it is currently in the manager's list. A null argument or a
     * fragment that is not attached does nothing.
     */
    fun removeFragment(fgm: Fragment?) {
        fgm?.let {
            supportFragmentManager.fragments.forEach {
                if (it == fgm) {
                    supportFragmentManager.beginTransaction().run {
                        remove(fgm)
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * 获取直播ID
     * @return String
     */
    fun getRoomId(): String = mLiveAudienceModel?.hsRoomID ?: ""

    /**
     * 是否是横屏模式并且是全屏幕的情况下
     */
    fun isHorizontalScreenModeAndFullScreen(): Boolean {
        // This needs both the landscape mode and isFullScreen == true. A missing model, room or
        // config gives false.
        return mLiveAudienceModel?.roomModel?.room?.screenMode == SCREEN_LANDSCAPE_MODE
                && mLiveAudienceModel?.clientConfig?.isFullScreen == true
    }

    /**
     * 获取直播状态
     */
    fun getRoomStatus(): Int = mLiveAudienceModel?.roomModel?.room?.let {
        // Living is checked before playback, so a room flagged as both gives 1. A missing room
        // gives -1, the same value as ROOM_END.
        if (it.isLiveIng) ROOM_LIVING else if (it.isPlayback) ROOM_PLAYBACK else ROOM_END
    } ?: -1

    /**
     * 获取直播间的封面图
     */
    fun getRoomCoverImg(): String = mLiveAudienceModel?.roomModel?.room?.roomCoverImg ?: ""

    private var mSystemCtrlReceiver: BroadcastReceiver? = null
    private var mPIPReceiver: BroadcastReceiver? = null
    override fun onResume() {
        super.onResume()
        mResumed = true
        // When the activity resumes while in PIP, fragments are synced again with the platform
        // flag.
        if (isInPIPMode()) {
            //pip 需要设置
            onFixPictureInPictureModeChanged(
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && isInPictureInPictureMode
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // These run on every pause, including the pause the system sends when the activity enters
        // PIP.
        Jzvd.releaseAllVideos()
        MediaUtil.getInstance().stop()
        mResumed = false
    }

    override fun onStop() {
        super.onStop()
        if (isSupportPipMode) {
            // lastIsPIPMode is the local flag before stopping. If it was PIP and the platform is
            // no longer PIP, the PIP window was closed; if both are PIP, the screen was locked.
            // Either way the activity finishes. If the activity was not in PIP, nothing happens.
            val lastIsPIPMode = isInPIPMode
            //这里用于判断PIP画中画状态下，关闭时，按到home键的情况，否则画中画的操作面板会一直存在手机上
            val currentIsPIPMode =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && isInPictureInPictureMode
            if (!currentIsPIPMode && lastIsPIPMode) {
                log.e("onStop -- 判断为PIP下关闭画中画")
                finish()
            } else if (currentIsPIPMode && lastIsPIPMode) {
                log.e("onStop -- 判断为PIP下锁屏")
                finish()
            }
        }
    }

    /**
     * 清理有礼物动画的Fragment
     */
    fun clearLiveFloatingFragment(){
        // Each LiveFloatingFragment is removed, and then removeGold is called on it.
        supportFragmentManager.fragments.forEach {
            when(it){
                is LiveFloatingFragment ->{
                    removeFragment(it)
                    it.removeGold()
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // After the normal finish, the app tasks whose root is this activity are removed too.
        onFinishAndRemoveTask()
    }

    override fun onQuickDestroy() {
        super.onQuickDestroy()
        mLiveFragment?.onQuickDestroy()
    }
    override fun onDestroy() {
        // Both receivers are unregistered and cleared, and the LiveFragment is removed, before
        // super.onDestroy runs.
        mSystemCtrlReceiver?.let {
            unregisterReceiver(it)
        }
        mPIPReceiver?.let {
            unregisterReceiver(it)
        }
        mSystemCtrlReceiver = null
        mPIPReceiver = null
        removeFragment(mLiveFragment)
        super.onDestroy()
    }

    public override fun onBackPressed() {
        // Back is handled in this order: the video player, then the LiveFragment, then an attempt
        // to enter PIP. If PIP starts, the launcher task is brought to the front; otherwise the
        // default back runs.
        if (Jzvd.backPress()) {
            return
        }
        // Only the fragment at index 0 is checked. If its onBackPressed returns true, the back
        // press is consumed.
        if (supportFragmentManager.fragments.isNotEmpty() && supportFragmentManager.fragments[0] is LiveFragment){
            if( (supportFragmentManager.fragments[0] as LiveFragment).onBackPressed()){
                return
            }
        }
        if (minimize()) {
            moveMainToFront()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 删除一个任务栏中的进程
     */
    private fun onFinishAndRemoveTask() {
        try {
            val activityManager =
                App.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Every app task whose base component class name contains "LiveActivity" is finished
            // and removed. Tasks without a component are only logged. A SecurityException is
            // caught and logged.
            activityManager.appTasks.forEach {
                val baseIntent = it.taskInfo?.baseIntent
                if (null != baseIntent && null != baseIntent.component) {
                    if (baseIntent.component!!.className.contains(LiveActivity::class.java.simpleName)) {
                        it.finishAndRemoveTask()
                    }
                } else {
                    log.e("baseIntent component null!!!")
                }
            }
        } catch (e: SecurityException) {
            log.e(e)
        }
    }

    /**
     * 切换应用程序到前台
     */
    private fun moveMainToFront() {
        try {
            val manager =
                App.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val tasks = manager.appTasks
            // Every app task whose base intent has the launcher category is moved to the front.
            tasks.forEach {
                val baseIntent = it.taskInfo?.baseIntent
                if (null != baseIntent) {
                    if (null != baseIntent.categories) {
                        if (baseIntent.categories!!.contains(Intent.CATEGORY_LAUNCHER)) {
                            manager.moveTaskToFront(it.taskInfo.id, 0)
                        }
                    }
                } else {
                    log.e("baseIntent null!!!")
                }
            }
        } catch (e: SecurityException) {
            log.e(e)
        }
    }

    /**
     * 切换到正常模式
     */
    fun maximize(force: Boolean = false): Boolean = if ((isInPIPMode() || force)) {
        // This acts only in PIP or when forced. The relaunch is posted to the container view, and
        // CLEAR_TOP with SINGLE_TOP lets the same model reach the existing instance. The method
        // returns true at once, before the posted start runs.
        findViewById<ConstraintLayout?>(com.bellevik.live.R.id.container)?.post(Runnable {
            val intent = Intent(this@LiveActivity, LiveActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val bundle = Bundle()
            bundle.putParcelable(LIVE_MODEL, this.mLiveAudienceModel)
            intent.putExtras(bundle)
            startActivity(intent)
        })
        true
    } else {
        false
    }

    //切换到小窗口模式
    fun minimize(): Boolean {
        var result = false
        // Entering PIP needs all of these: the activity is resumed, PIP is supported, a room
        // exists and is living or playing back, and the LiveFragment does not report a cover
        // layer. If any is missing, the method returns false.
        if (mResumed && isSupportPipMode) {
            mLiveAudienceModel?.roomModel?.room?.let {
                val playbackOrLiving = it.isPlayback || it.isLiveIng
                if (playbackOrLiving && (mLiveFragment?.isCoverLayer() != true)) {
                    // The builder is created once and reused. updatePictureInPictureParams does
                    // nothing until this has run.
                    if (null == mPictureInPictureParamsBuilder) {
                        mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
                    }
                    // Dialogs are looked for in each top-level fragment's child fragment manager.
                    // An InviteLinkMicDialog is rejected before it is dismissed, and any other
                    // DialogFragment is only dismissed.
                    mPictureInPictureParamsBuilder?.let { params ->
                        //关闭所有Dialog,防止小窗口模式全屏
                        supportFragmentManager.fragments.forEach { fragment ->
                            fragment.childFragmentManager.fragments.forEach { childFragment ->
                                if (childFragment is InviteLinkMicDialog) {
                                    childFragment.reject()
                                    childFragment.dismiss()
                                } else if (childFragment is DialogFragment) {
                                    childFragment.dismiss()
                                }
                            }
                        }
                        mLiveAudienceModel?.roomModel?.room?.let {
                            if (it.screenMode == SCREEN_VERTICAL_MODE) {
                                params.setAspectRatio(Rational(9, 16))
                            } else {
                                params.setAspectRatio(Rational(16, 9))
                            }
                        }
                        try{
                            // enterPictureInPictureMode reports whether PIP started. If it throws,
                            // the stack trace is printed and the flag keeps its previous value.
                            isInPIPMode = enterPictureInPictureMode(params.build())
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    } ?: run {
                        isInPIPMode = false
                    }
                    // The result is read through isInPIPMode(), so it is also true if the platform
                    // flag is already set.
                    result = isInPIPMode()
                }
            }
        }
        return result
    }

    fun updatePictureInPictureParams(cmd: Int) {
        // This does nothing below API 26 or before minimize has created the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mPictureInPictureParamsBuilder != null) {
            val list = ArrayList<RemoteAction>()
            when (cmd) {
                // For PAUSE the action shows the play icon and sends PLAY; for PLAY it shows the
                // pause icon and sends PAUSE. The request codes 2 and 1 keep the two
                // PendingIntents distinct. Any other cmd leaves the list empty and clears the
                // actions.
                CONTROL_TYPE_PAUSE -> {
                    list.add(
                        RemoteAction(
                            Icon.createWithResource(
                                this,
                                com.bellevik.live.R.drawable.ic_play_normal
                            ),
                            "播放",
                            "播放",
                            PendingIntent.getBroadcast(
                                this, 2, Intent(ACTION_MEDIA_CONTROL)
                                    .putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_PLAY), 0
                            )
                        )
                    )
                }
                CONTROL_TYPE_PLAY -> {
                    list.add(
                        RemoteAction(
                            Icon.createWithResource(
                                this,
                                com.bellevik.live.R.drawable.ic_play_selected
                            ),
                            "暂停",
                            "暂停",
                            PendingIntent.getBroadcast(
                                this, 1, Intent(ACTION_MEDIA_CONTROL)
                                    .putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_PAUSE), 0
                            )
                        )
                    )
                }
            }
            mPictureInPictureParamsBuilder?.setActions(list)
            // The new actions are applied to the PIP window that is already showing.
            setPictureInPictureParams(mPictureInPictureParamsBuilder!!.build())
        }
    }

    /**
     * The value is stored and then passed to each top-level fragment that implements
     * ILiveFragment.
     */
    private fun onFixPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        isInPIPMode = isInPictureInPictureMode
        supportFragmentManager.fragments.forEach {
            if (it is ILiveFragment) {
                it.onPictureInPictureChanged(isInPictureInPictureMode)
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The callback value is ORed with the platform flag before it is passed on.
        onFixPictureInPictureModeChanged(
                isInPictureInPictureMode || (
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && this.isInPictureInPictureMode
                        )
        )
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.LIVE_PIP_MAXIMIZE -> {
                // This calls maximize without force, so the event has an effect only while in PIP.
                maximize()
            }
            else -> {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed on to UMShareAPI so that share flows started from this screen can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun setStatusBar(color: Int) {
        // The color passed in is ignored, and the status bar is always transparent.
        super.setStatusBar(Color.TRANSPARENT)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        // This screen uses no presenter.
        return null
    }
}
