/*
 * Wraps Tencent IM login and logout for two roles: the app's signed-in user, whose credentials
 * come from UserManager, and an anchor, whose credentials come in a LoginInfo. loginUser needs an
 * active app session and returns early if IM already holds that same user. loginAnchor always
 * calls logout first and then logs in. After a successful login, both push a nickname and avatar
 * to the IM profile through setSelfInfo, whose result is only logged. isUserLogin and
 * isLoginSuccess read IM state straight from V2TIMManager.
 */
package com.bellevik.live.modules.main.chat

import com.bellevik.live.modules.main.live.common.mlvb.commondef.LoginInfo
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.log.Log
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

object IMKitUtils {
    val log = Log(javaClass.simpleName)

    /**
     * 账户登录IM
     */
    fun loginUser(mIUIKitCallBack: IUIKitCallBack? = null) {
        // Without an app session there is no userId or userSig, so it returns without invoking
        // mIUIKitCallBack; the caller gets neither success nor error.
        if (!UserManager.manager.isLogin()) {
            log.e("[User] 青竹账户未登录，无法登录IM")
            return
        }
        // This skips only when IM is logged in as this exact app user. An anchor session makes it
        // false, so login goes ahead without a logout first.
        if (isUserLogin()) {
            return
        }
        log.d("LoginUser Before IM Status:${V2TIMManager.getInstance().loginStatus} User:${V2TIMManager.getInstance().loginUser}")
        val userInfo = UserManager.manager.userInfo
        TUIKit.login(userInfo.userId, userInfo.userSig, object : IUIKitCallBack {
            // This is captured as the callback object is built, just before TUIKit.login runs, so
            // the logged difference is the login time. For example, 1500 ms / 1000.0 logs 1.5
            // secs.
            private val loginStartTS = System.currentTimeMillis()
            override fun onSuccess(data: Any?) {
                log.d("[User] IM-Login success:${V2TIMManager.getInstance().loginUser}  " +
                        " time cost:${(System.currentTimeMillis() - loginStartTS)/1000.0} secs")
                ConversationManagerKit.getInstance().loadConversation(null)
                // 设置默认头像和昵称
                TUIKitConfigs.getConfigs().generalConfig.userNickname = userInfo.nickname
                TUIKitConfigs.getConfigs().generalConfig.userFaceUrl = userInfo.avatar
                // 设置用户资料
                val info = V2TIMUserFullInfo().apply {
                    setNickname(userInfo.nickname)
                    faceUrl = userInfo.avatar
                }
                V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String) {
                        log.e("[User] 资料设置失败")
                    }

                    override fun onSuccess() {
                        log.d("[User] 资料设置成功")
                    }

                })
                // The caller is told of success as soon as setSelfInfo is issued, not when it
                // finishes, so a profile failure shows up only in the log.
                mIUIKitCallBack?.onSuccess(data)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                log.e("[User] IM-Login error:($errCode)$errMsg")
                mIUIKitCallBack?.onError(module, errCode, errMsg)
            }
        })
    }

    /**
     * 主播登录IM
     */
    fun loginAnchor(loginInfo: LoginInfo, mCallBack: V2TIMCallback?) {
        log.d("LoginAnchor Before IM Status:${V2TIMManager.getInstance().loginStatus} User:${V2TIMManager.getInstance().loginUser}")
        // Logout is asynchronous and its callbacks are empty, so the login below starts without
        // waiting for it to finish.
        logout()
        TUIKit.login(loginInfo.userID, loginInfo.userSig, object : IUIKitCallBack {
            private val loginStartTS = System.currentTimeMillis()
            override fun onSuccess(data: Any?) {
                mCallBack?.onSuccess()
                log.d("[Anchor] IM-Login success:${V2TIMManager.getInstance().loginUser}  " +
                        " time cost:${(System.currentTimeMillis() - loginStartTS)/1000.0} secs")
                // 设置用户资料
                val info = V2TIMUserFullInfo().apply {
                    setNickname(loginInfo.userName)
                    faceUrl = loginInfo.userAvatar
                }
                V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String) {
                        log.e("[Anchor] 资料设置失败")
                    }

                    override fun onSuccess() {
                        log.d("[Anchor] 资料设置成功")
                    }

                })
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                // V2TIMCallback.onError takes only a code and description, so the module is
                // dropped.
                mCallBack?.onError(errCode, errMsg)
                log.e("[Anchor] IM-Login error:($errCode)$errMsg")
            }
        })
    }

    /**
     * IM退出登录
     */
    fun logout() {
        // Both outcomes are ignored, so callers cannot learn whether logout succeeded.
        TUIKit.logout(object: IUIKitCallBack {
            override fun onSuccess(data: Any?) {}
            override fun onError(module: String?, errCode: Int, errMsg: String?) {}
        })
    }

    fun isUserLogin(): Boolean {
        // The role label depends only on id equality: any other logged-in id, including an empty
        // one, is reported as Anchor.
        val isEquals = (UserManager.manager.userInfo.userId == V2TIMManager.getInstance().loginUser)
        log.e(if (isLoginSuccess()) "Logined:${if (isEquals) " User" else " Anchor"}" else "Logout")
        return (isEquals && isLoginSuccess())
    }

    fun isLoginSuccess(): Boolean {
        // This checks connection status only, not which account is logged in.
        return (V2TIMManager.getInstance().loginStatus ==
                V2TIMManager.V2TIM_STATUS_LOGINED)
    }

}
