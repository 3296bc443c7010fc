/*
 * Counts started activities to tell when the whole app moves between foreground and background,
 * and logs each activity lifecycle callback to AGConnectCrash. The counter rises in
 * onActivityStarted and falls in onActivityStopped. Going from 0 to 1 runs the foreground path,
 * and going from 1 to 0 runs the background path; both set the shared isBackground flag. Unless
 * the hot-fix relaunch flag is set, the background path reports the unread total to the offline
 * push manager and attaches an IM listener and an unread watcher, which the foreground path
 * detaches. Created and destroyed activities are pushed to and removed from ActivityStack.
 */
package com.bellevik.live.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bellevik.live.utils.BadgeUtils
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.log.Log
import com.huawei.agconnect.crash.AGConnectCrash
import com.taobao.sophix.SophixManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

class StatisticActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    private val log = Log(javaClass.simpleName)

    // 统计 Activity 的前后台状态
    private var foregroundActivities = 0

    /**
     * 应用在后台时注册的IM事件监听
     */
    private val mIMEventListener: IMEventListener = object : IMEventListener {
        override fun onNewMessage(msg: V2TIMMessage) {
        }
    }

    /**
     * 未读消息计数监听
     */
    private val mUnreadWatcher: ConversationManagerKit.MessageUnreadWatcher =
        object : ConversationManagerKit.MessageUnreadWatcher {
            override fun updateUnread(count: Int) {
                // The count argument is not used; the badge number is read from the unread count
                // stored in SharePreferenceUtil.
                BadgeUtils.setCount(SharePreferenceUtil.getUnreadMsgCount(), App.getContext())
            }
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        recordLifecycle(activity, "onActivityCreated")
        ActivityStack.pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        recordLifecycle(activity, "onActivityStarted")
        // Pre-increment: only the first started activity (0 to 1) switches to foreground. For
        // example, starting B while A is still started moves the count from 1 to 2 and does
        // nothing.
        if (++foregroundActivities == 1) {
            onAppGoForceGround()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        recordLifecycle(activity, "onActivityResumed")
        // Runs on every resume of any activity, not once per process.
        AppInit.initTIMSDK()
        GlideUtils.resumeRequests(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        recordLifecycle(activity, "onActivityPaused")
        // Glide requests for this activity are paused here and resumed in onActivityResumed.
        GlideUtils.pauseRequests(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        recordLifecycle(activity, "onActivityStopped")
        // Only the last stop (1 to 0) switches to background; stopping one of two started
        // activities leaves 1.
        if (--foregroundActivities == 0) {
            onAppGoBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        recordLifecycle(activity, "onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        recordLifecycle(activity, "onActivityDestroyed")
        ActivityStack.removeActivity(activity)
    }

    private fun onAppGoBackground() {
        recordLifecycle("App进入后台")
        log.d("App进入后台")
        isBackground = true
        // When this flag is set, the process is killed on going to background, and none of the
        // push or listener setup below runs.
        if (SophixStubApplication.HAS_CODE_LOAD_RELAUNCH) {
            log.d("hotfix code_load_relaunch")
            SophixManager.getInstance().killProcessSafely()
        } else {
            // Passes the current unread total from ConversationManagerKit to the offline push
            // manager; the callback only logs the result.
            val doBackground = ConversationManagerKit.getInstance().unreadTotal
            V2TIMManager.getOfflinePushManager()
                .doBackground(doBackground, object : V2TIMCallback {
                    override fun onSuccess() {
                        log.d("doBackground success")
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        log.e("doBackground err = $errorCode, desc = $errorMsg")
                    }
                })
            // Registered only here; each foreground switch removes them, so every background
            // switch adds them again.
            TUIKit.addIMEventListener(mIMEventListener)
            ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher)
        }
    }

    private fun onAppGoForceGround() {
        recordLifecycle("App进入前台")
        isBackground = false
        log.d("App进入前台")
        //switch to foreground
        log.i("application enter foreground")
        // Runs on every foreground switch, including the first start and after the hot-fix branch,
        // when nothing was added; the removals below then have nothing to remove.
        V2TIMManager.getOfflinePushManager().doForeground(object : V2TIMCallback {
            override fun onSuccess() {
                log.i("doForeground success")
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                log.e("doForeground err = $errorCode, desc = $errorMsg")
            }
        })
        //进入前台取消监听
        TUIKit.removeIMEventListener(mIMEventListener)
        ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher)
    }

    private fun recordLifecycle(activity: Activity, cycle: String) {
        AGConnectCrash.getInstance().log(3, "${activity.localClassName} $cycle")
    }

    private fun recordLifecycle(cycle: String) {
        AGConnectCrash.getInstance().log(3, cycle)
    }

    companion object {
        /**
         * Shared app-wide and false until the first background switch; only the two transition
         * methods write it.
         */
        var isBackground = false
    }
}
