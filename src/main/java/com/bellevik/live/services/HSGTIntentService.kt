/*
 * Handles callbacks from the igexin push SDK. Pass-through payloads are parsed into a
 * MessageModel, posted on EventBus and shown as a notification. The client id is stored and
 * registered when a session exists. A vendor device token is matched by its three-character prefix
 * to a business id, saved with the rest of the token, and the stored pair is then given to the
 * Tencent IM offline-push config. SharePreferenceUtil is the state these steps share.
 */
package com.bellevik.live.services

import android.content.Context
import com.bellevik.live.config.Common
import com.bellevik.live.manager.HSPushManager
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.utils.GsonUtil
import com.bellevik.live.utils.NotificationHelper
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.log.Log
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import org.greenrobot.eventbus.EventBus

/**
 * Every callback logs through debug. Only the payload, client-id and device-token callbacks do
 * more than log.
 */
class HSGTIntentService : GTIntentService() {
    /**
     * Shared by debug and the error paths, so all output from this service carries the GT-PUSH
     * tag.
     */
    val log = Log("GT-PUSH")
    override fun onReceiveMessageData(
        context: Context?,
        msg: GTTransmitMessage
    ) { //透传消息
        // A null payload is skipped without logging. Kotlin's String(ByteArray) decodes the bytes
        // as UTF-8.
        msg.payload?.let {
            String(it).let { data ->
                debug("onReceiveMessageData $data}")
                // Exceptions from parsing, the event post or the notification are caught and
                // logged rather than thrown out of the callback.
                try {
                    val message =
                        GsonUtil.gsonToBean(data, MessageModel::class.java)
                    // A null parse result means nothing is posted and no notification is built.
                    if (message != null) {
                        // Subscribers receive the event before the notification is started. The
                        // message goes in the third argument and the second is null.
                        EventBus.getDefault()
                            .post(ClickEvent(ClickEvent.Type.RECEIVE_PUSH_MSG, null, message))
                        NotificationHelper.startForPushNotification(message)
                    }

                } catch (e: Exception) {
                    log.e(e)
                }
            }
        }
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        msg: GTNotificationMessage?
    ) { //通知到达消息
        debug("onNotificationMessageArrived ${msg?.title}  ${msg?.content}")
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
        debug("onReceiveServicePid $pid")
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        msg: GTNotificationMessage?
    ) { //通知点击消息
        debug("onNotificationMessageClicked ${msg?.content}")
    }

    override fun onReceiveCommandResult(context: Context?, msg: GTCmdMessage?) {
        debug("onReceiveCommandResult ${GsonUtil.gsonString(msg)}")
    }

    override fun onReceiveClientId(context: Context?, cid: String?) {
        // The cid is saved even when it is null.
        debug("onReceiveClientId $cid")
        SharePreferenceUtil.savePushCid(cid)
        // Registration with the server happens here only when a session id exists. Without one,
        // the cid is only stored.
        if (UserManager.getSessionId().isNotEmpty()) {
            HSPushManager.registerPushCid()
        }
    }

    override fun onReceiveDeviceToken(context: Context?, token: String?) {
        super.onReceiveDeviceToken(context, token)
        debug("厂商Token：$token")
        // A null token skips everything below, including the offline-push config call.
        if (token != null) {
            // -1 means no known prefix. The else branch leaves it at -1, so nothing is stored.
            var businessId: Long = -1
            when {
                token.startsWith("HW_") -> { //华为
                    // The stripped token is used only for the log line. Saving strips it again
                    // below.
                    token.substring(3).also {
                        debug("华为：$it")
                        // Common.isReleaseApi() picks between two ids, so release and non-release
                        // builds register under different business ids. The other prefixes follow
                        // the same pattern.
                        businessId = if (Common.isReleaseApi()) 14297 else 14041
                    }
                }
                token.startsWith("XM_") -> { //小米
                    token.substring(3).also {
                        debug("小米：$it")
                        businessId = if (Common.isReleaseApi()) 14296 else 14040
                    }
                }
                token.startsWith("OP_") -> {   //OPPO
                    token.substring(3).also {
                        debug("OPPO：$it")
                        businessId = if (Common.isReleaseApi()) 14300 else 14043
                    }
                }
                token.startsWith("VV_") -> {   //Vivo
                    token.substring(3).also {
                        debug("Vivo：$it")
                        businessId = if (Common.isReleaseApi()) 14299 else 14045
                    }
                }
                token.startsWith("MZ_") -> {  //魅族
                    token.substring(3).also {
                        debug("魅族：$it")
                        businessId = if (Common.isReleaseApi()) 14298 else 14042
                    }
                }
                else -> {
                    // An unknown prefix is logged in full and leaves the stored id and token
                    // unchanged.
                    debug("其他：$token")
                }
            }
            // For example, "XM_abc" stores a positive id and the push token "abc".
            if (businessId > 0) {
                SharePreferenceUtil.saveBusinessID(businessId)
                SharePreferenceUtil.savePushToken(token.substring(3))
            }
            // This call runs for every non-null token, even one with an unknown prefix. In that
            // case it sends whatever id and token were stored before.
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(
                V2TIMOfflinePushConfig(
                    SharePreferenceUtil.getBusinessID(),
                    SharePreferenceUtil.getPushToken()
                ),
                object : V2TIMCallback {
                    // Failures are only logged, and nothing retries the call.
                    override fun onError(code: Int, desc: String?) {
                        log.e("[User] OfflinePush onError:($code)$desc")
                    }

                    override fun onSuccess() {
                        log.d("[User] OfflinePush onSuccess")
                    }
                })
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        debug("onReceiveOnlineState $online")
    }

    /**
     * Logs at info level under the GT-PUSH tag.
     */
    private fun debug(msg: String) {
        log.i(msg)
    }
}
