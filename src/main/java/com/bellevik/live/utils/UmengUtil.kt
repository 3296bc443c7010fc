/*
 * Forwards analytics events, profile sign-in and sign-out, and page start and end marks to
 * MobclickAgent, using the App context where a call needs one.
 */
package com.bellevik.live.utils

import com.bellevik.live.app.App
import com.umeng.analytics.MobclickAgent

object UmengUtil {
    /**
     * 事件统计
     */
    @JvmStatic
    fun onEvent(key: String, vararg values: String) {
        val map = HashMap<String, String>()
        // Values are keyed by their position, so onEvent("share", "a", "b") sends {p0=a, p1=b}.
        // With no values the map stays empty and the overload without a map is used.
        var i = 0
        for (s in values) {
            map["p$i"] = s
            i++
        }
        if (map.isEmpty()) {
            MobclickAgent.onEvent(App.getContext(), key)
        } else {
            MobclickAgent.onEvent(App.getContext(), key, map)
        }
    }

    /**
     * 登录成功
     */
    @JvmStatic
    fun onProfileSignIn(loginFrom: String) {
        // The current user's id from UserManager becomes the profile id, with loginFrom as the
        // sign-in source.
        MobclickAgent.onProfileSignIn(loginFrom, UserManager.manager.userInfo.userId)
    }

    /**
     * 注销登录
     */
    @JvmStatic
    fun onProfileSignOff() {
        MobclickAgent.onProfileSignOff()
    }

    /**
     * 页面数据
     */
    fun onPageStart(pageName: String?) {
        // A null page name skips the call. onPageEnd does the same, so start and end marks are
        // only sent for named pages.
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName)
        }
    }

    fun onPageEnd(pageName: String?) {
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName)
        }
    }
}
