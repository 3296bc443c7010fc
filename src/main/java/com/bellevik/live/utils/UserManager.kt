/*
 * Keeps the signed-in user's profile in one companion-level UserInfo that every UserManager
 * instance reads and writes, seeded once from SharePreferenceUtil or else an empty UserInfo. Login
 * and query handlers merge server results into that object and save it back through
 * SharePreferenceUtil. Each binding or guide update does the same save, while role and binding
 * checks only read its fields. Login state comes only from whether a session id is present. Logout
 * blanks the session and user id, then unregisters push, signs out of IM, clears notifications,
 * queued push messages and the badge.
 */
package com.bellevik.live.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.bellevik.live.R
import com.bellevik.live.app.App
import com.bellevik.live.manager.HSPushManager
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.model.events.LoginEvent
import com.bellevik.live.modules.main.chat.IMKitUtils
import com.bellevik.live.modules.main.common.activity.PhoneLoginAndBindingActivity
import com.bellevik.live.modules.main.push.PushDisposeActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class UserManager {

    // Callers read these as properties as well as through the functions below.
    val userInfo: UserInfoResult.UserInfo
        /**
         * The JvmName keeps this getter from clashing with the getUserInfo() function on the JVM;
         * isLogin below does the same.
         */
        @JvmName("userInfoProperty") get() = getUserInfo()
    val isLogin: Boolean
        @JvmName("isLoginProperty") get() = isLogin()

    fun getUserInfo(): UserInfoResult.UserInfo {
        return Companion.userInfo
    }

    fun isTeacher(): Boolean {
        // A userType of 3 passes both this check and isAnchor.
        return userInfo.userType == 1 || userInfo.userType == 3
    }

    fun isAnchor(): Boolean {
        return userInfo.userType == 2 || userInfo.userType == 3
    }

    fun userTypeIs3(): Boolean {
        return userInfo.userType == 3
    }

    fun isBundlePhone(): Boolean {
        // Either the flag being 1 or any non-empty stored phone counts as bound.
        return userInfo.bunldePhone == 1 || !userInfo.phone.isNullOrEmpty()
    }

    fun needUserGuide(): Boolean {
        // True only while isNewUser is 0; onGuideComplete sets it to 1, which turns this false.
        return userInfo.isNewUser == 0
    }

    fun onBundlePhone(phoneNum: String) {
        userInfo.bunldePhone = 1
        userInfo.phone = phoneNum
        SharePreferenceUtil.saveUserInfo(userInfo)
    }

    fun onBundleWeChat() {
        userInfo.bundleWecaht = 1
        SharePreferenceUtil.saveUserInfo(userInfo)
    }

    fun isBundleWechat(): Boolean {
        return userInfo.bundleWecaht == 1
    }

    fun onGuideComplete() {
        userInfo.isNewUser = 1
        SharePreferenceUtil.saveUserInfo(userInfo)
    }

    /**
     * Flags, sessionId and userType are copied unconditionally and bunldePhone is forced to 1.
     * String fields are replaced only when the response holds a non-empty value, so a blank
     * nickname keeps the stored one. A null result or data changes and saves nothing.
     */
    fun onPhoneLogin(result: UserInfoResult?) {
        val info = result?.data
        if (info != null) {
            userInfo.authed = info.authed
            userInfo.bundleWecaht = info.bundleWecaht
            userInfo.isNewUser = info.isNewUser
            userInfo.isTmpUser = info.isTmpUser
            userInfo.bunldePhone = 1
            userInfo.sessionId = info.sessionId
            userInfo.userType = info.userType

            info.userId?.let {
                if (it.isNotEmpty()) {
                    userInfo.userId = info.userId
                }
            }
            info.phone?.let {
                if (it.isNotEmpty()) {
                    userInfo.phone = info.phone
                }
            }
            info.avatar?.let {
                if (it.isNotEmpty()) {
                    userInfo.avatar = info.avatar
                }
            }
            info.nickname?.let {
                if (it.isNotEmpty()) {
                    userInfo.nickname = info.nickname
                }
            }
            info.wxNickname?.let {
                if (it.isNotEmpty()) {
                    userInfo.wxNickname = info.wxNickname
                }
            }
            info.sno?.let {
                if (it.isNotEmpty()) {
                    userInfo.sno = info.sno
                }
            }
            info.userSig?.let {
                if (it.isNotEmpty()) {
                    userInfo.userSig = info.userSig
                }
            }
            SharePreferenceUtil.saveUserInfo(userInfo)
        }
    }

    /**
     * Same merge as onPhoneLogin, except bundleWecaht is forced to 1 and bunldePhone is taken from
     * the response.
     */
    fun onWeiXinLogin(result: UserInfoResult?) {
        val info = result?.data
        if (info != null) {
            userInfo.authed = info.authed
            userInfo.bunldePhone = info.bunldePhone
            userInfo.isNewUser = info.isNewUser
            userInfo.isTmpUser = info.isTmpUser
            userInfo.bundleWecaht = 1
            userInfo.sessionId = info.sessionId
            userInfo.userType = info.userType

            info.userId?.let {
                if (it.isNotEmpty()) {
                    userInfo.userId = info.userId
                }
            }
            info.phone?.let {
                if (it.isNotEmpty()) {
                    userInfo.phone = info.phone
                }
            }
            info.avatar?.let {
                if (it.isNotEmpty()) {
                    userInfo.avatar = info.avatar
                }
            }
            info.nickname?.let {
                if (it.isNotEmpty()) {
                    userInfo.nickname = info.nickname
                }
            }
            info.wxNickname?.let {
                if (it.isNotEmpty()) {
                    userInfo.wxNickname = info.wxNickname
                }
            }
            info.sno?.let {
                if (it.isNotEmpty()) {
                    userInfo.sno = info.sno
                }
            }
            info.userSig?.let {
                if (it.isNotEmpty()) {
                    userInfo.userSig = info.userSig
                }
            }
            SharePreferenceUtil.saveUserInfo(userInfo)
        }
    }

    /**
     * Unlike the login handlers, every listed field is assigned directly, so null or empty values
     * from the server overwrite stored ones. sessionId, authed, isNewUser and bunldePhone are left
     * as they were.
     */
    fun onQueryUserInfo(result: UserInfoResult?) {
        result ?: return
        val info = result.data ?: return
        userInfo.avatar = info.avatar
        userInfo.bundleWecaht = info.bundleWecaht
        userInfo.nickname = info.nickname
        userInfo.phone = info.phone
        userInfo.sno = info.sno
        userInfo.start = info.start
        userInfo.userId = info.userId
        userInfo.userSig = info.userSig
        userInfo.userType = info.userType
        userInfo.wxNickname = info.wxNickname
        SharePreferenceUtil.saveUserInfo(userInfo)
    }

    fun isLogin(): Boolean {
        // Both null and "" count as logged out, which is why logout only has to blank the session
        // id.
        return !userInfo.sessionId.isNullOrEmpty()
    }

    /**
     * 检查认证流程
     */
    fun checkCertification(context: Activity): Boolean {
        // Returns false right away when no phone is bound; the dialog stays up, and choosing to
        // bind opens PhoneLoginAndBindingActivity without affecting this result.
        var pass = true
        if (!isBundlePhone()) {
            pass = false
            AlertDialog.Builder(context)
            .setTitle(App.getContext().getString(R.string.dialog_hint))
            .setMessage(context.getString(R.string.certification_info))
            .setPositiveButton("去绑定") { dialog: DialogInterface?, which: Int ->
                context.startActivity(
                    Intent(
                        context,
                        PhoneLoginAndBindingActivity::class.java
                    )
                )
                // Passes the dialog button click to the analytics tracker after starting the
                // binding screen.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .show()
        }
        return pass
    }

    /**
     * 退出登录
     */
    fun logout() {
        HSPushManager.unRegisterPush()
        // After these two assignments isLogin() is false and getSessionId() returns "" even before
        // the stored copy is cleared.
        userInfo.sessionId = ""
        userInfo.userId = ""
        SharePreferenceUtil.onLogout()
        // Subscribers learn of the logout through a LoginEvent carrying false.
        EventBus.getDefault().post(LoginEvent(false))
        IMKitUtils.logout()
        clearAllNotification()
        PushDisposeActivity.executeMsgQueue.clear()
        BadgeUtils.setCount(0, App.getContext())
    }

    //清除通知栏上所有的消息
    private fun clearAllNotification() {
        val manager = App.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }

    companion object {
        /**
         * The JvmName keeps the property getter from clashing with getManager() below.
         */
        @get:JvmName("managerProperty")
        val manager = UserManager()

        fun getManager() = manager

        /**
         * Read once when the companion is first used; callers mutate this object in place rather
         * than replacing it.
         */
        private var userInfo =
            SharePreferenceUtil.getUserInfo() ?: UserInfoResult.UserInfo()

        @JvmStatic
        fun getSessionId(): String {
            // Returns "" rather than null when no session is stored.
            return userInfo.sessionId ?: ""
        }
    }
}
