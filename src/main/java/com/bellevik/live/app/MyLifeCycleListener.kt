/*
 * Follows app-wide activity events to tell when the app moves between foreground and background,
 * and keeps ActivityStack in step with created and destroyed activities. A running count of
 * started minus stopped activities drives isBackground. Pauses and resumes Glide requests per
 * activity and reports page start and end to Umeng under the activity's simple class name. Going
 * to background may also end the process through SophixManager.
 */
package com.bellevik.live.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.bellevik.live.utils.UmengUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.log.LogUtils
import com.taobao.sophix.SophixManager

object MyLifeCycleListener : Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped activities; it reaches zero only after every started activity has
     * stopped.
     */
    private var activityCount = 0
    var isBackground: Boolean = false


    override fun onActivityPaused(activity: Activity) {
        GlideUtils.pauseRequests(activity)
        UmengUtil.onPageEnd(activity?.javaClass?.simpleName)
    }

    /**
     * isBackground is read before it is cleared, so onAppGoForceGround runs once, on the first
     * resume after backgrounding.
     */
    override fun onActivityResumed(activity: Activity) {
        GlideUtils.resumeRequests(activity)
        if (isBackground) {
            onAppGoForceGround()
        }
        isBackground = false
        UmengUtil.onPageStart(activity?.javaClass?.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity != null)
            ActivityStack.removeActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    /**
     * A start for the next activity comes before the stop of the previous one. So switching from A
     * to B gives start B (count 2) then stop A (count 1), and this is not background. Only
     * stopping the last activity (count 0) sets isBackground.
     */
    override fun onActivityStopped(activity: Activity) {
        activityCount--
        isBackground = activityCount < 1
        if (isBackground) {
            onAppGoBackground()
        }
    }

    private fun onAppGoBackground() {
        LogUtils.e("App进入后台")
        // The process is ended only while SophixStubApplication.HAS_CODE_LOAD_RELAUNCH is true;
        // otherwise backgrounding only logs.
        if (SophixStubApplication.HAS_CODE_LOAD_RELAUNCH) {
            LogUtils.d("code_load_relaunch")
            SophixManager.getInstance().killProcessSafely()
        }
    }

    private fun onAppGoForceGround() {
        LogUtils.e("App进入前台")
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        ActivityStack.pushActivity(activity)
    }
}
