package com.bellevik.live.app

import com.bellevik.live.config.Common
import com.bellevik.live.model.ConfigBean
import com.bellevik.live.modules.main.chat.IMKitUtils
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.utils.GsonUtil
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.log.Log
import com.bellevik.live.utils.shence.SensorsUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.uikit.V2TIMGroupsListener

/**
 * Start-up work that depends on server config or on the signed-in user.
 */
object AppInit {
    private val log = Log("AppInit")
    private var timInitialized = false

    /**
     * Takes the config from the server (save = true: stored as JSON and the fan levels refreshed)
     * or from the stored JSON (save = false: only parsed). Returns the config, or null when there
     * is none.
     */
    fun initAppConfig(data: ConfigBean.DataBean?, save: Boolean): ConfigBean.DataBean? {
        if (data != null && save) {
            SharePreferenceUtil.saveAppConfig(GsonUtil.toJsonString(data))
            UserRoomLevelUtil.setLevelModels(data.fansTag)
        }
        return data
    }

    fun initAppConfig(json: String?, save: Boolean): ConfigBean.DataBean? {
        if (json.isNullOrEmpty()) return null
        return initAppConfig(GsonUtil.gsonToBean(json, ConfigBean.DataBean::class.java), save)
    }

    /**
     * Initialises the Tencent IM SDK once; later calls (every activity resume) return at once.
     * Without an SDK app id (Common.getSdkAppId() == 0) IM stays off.
     */
    fun initTIMSDK() {
        if (timInitialized) return
        timInitialized = true
        val sdkAppId = Common.getSdkAppId()
        if (sdkAppId == 0) {
            log.w("IM SDK app id not configured, IM stays off")
            return
        }
        val config = V2TIMSDKConfig().apply {
            setLogLevel(if (Common.DEBUG) V2TIMSDKConfig.V2TIM_LOG_DEBUG else V2TIMSDKConfig.V2TIM_LOG_WARN)
        }
        try {
            V2TIMManager.getInstance().initSDK(App.getContext(), sdkAppId, config, null)
            V2TIMManager.getInstance().setGroupListener(V2TIMGroupsListener.V2TIM_GROUPS_LISTENER)
        } catch (e: Throwable) {
            log.e(e)
        }
    }

    /**
     * Work that needs the signed-in user: IM login and analytics attribution.
     */
    fun initSDKAfterLogin() {
        if (!UserManager.manager.isLogin()) return
        initTIMSDK()
        IMKitUtils.loginUser()
        UserManager.manager.getUserInfo().userId?.let { SensorsUtil.profileUserId(it) }
    }
}
