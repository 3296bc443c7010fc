/*
 * Launches a WeChat mini program through the app-wide WeChat API, stopping with a toast when
 * WeChat is not installed.
 */
package com.bellevik.live.utils

import com.bellevik.live.app.App
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

object WeChatUtils {
    fun openMiniProgram(originId: String, path: String?, miniProgramType: Int) {
        if (isNoInstalled()) {
            return
        }
        val req = WXLaunchMiniProgram.Req()
        //这里填写的就是原始ID
        req.userName = originId

        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.path = path
        //可选打开 开发版，体验版和正式版
        //0：正式版
        //1：开发版
        //2：体验版
        req.miniprogramType = miniProgramType
        // When App.api is null nothing is sent and the call returns quietly.
        App.api?.sendReq(req)
    }

    private fun isNoInstalled(): Boolean {
        val api = App.api
        // A null api is not reported as missing here; the safe call at the send step then skips
        // it.
        if (api != null && !api.isWXAppInstalled) {
            ToastUtil.showToast("您未安装微信")
            return true
        }
        return false
    }
}
