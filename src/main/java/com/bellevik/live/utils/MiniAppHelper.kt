/*
 * Opens WeChat mini programs through the App.api WeChat SDK handle. Each public method fixes a
 * page path, a query string and a mini program id, then passes them to jump2MiniApp.
 */
package com.bellevik.live.utils

import com.bellevik.live.app.App
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

object MiniAppHelper {

    /**
     * 跳转小程序获取邀请码
     */
    fun jump2MiniAppGetInviteCode() {
        jump2MiniApp("pages/schedule/schedule", "params=inviteCode", "YOUR_INVITE_MINI_APP_ID")
    }

    /**
     * 开播了，跳转微信小程序
     */
    fun jump2MiniAppOpenLive(roomId: String): Boolean {
        return jump2MiniApp(
            "pages/liveMiddle/index",
            "sessionId=${UserManager.getSessionId()}&roomId=${roomId}",
            "YOUR_LIVE_MINI_APP_ID"
        )
    }


    private fun jump2MiniApp(pagePath: String?, param: String, resourceId: String): Boolean {

        // Without WeChat installed, no request is sent: the user gets a toast and the caller gets
        // false.
        if (!App.api.isWXAppInstalled) {
            ToastUtil.showToast("您未安装微信")
            return false
        }

        //小程序 id
        val req = WXLaunchMiniProgram.Req()
        req.userName = resourceId
        if (pagePath != null) {
            req.path = pagePath
        }
        val path = req.path
        // Builds the path plus the query; for example, roomId 42 gives
        // pages/liveMiddle/index?sessionId=<session>&roomId=42.
        req.path = path ?: ""
        req.path += "?" + param
        req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版

        // The SDK's send result is returned as is; jump2MiniAppGetInviteCode ignores it.
        return App.api.sendReq(req)
    }

}
