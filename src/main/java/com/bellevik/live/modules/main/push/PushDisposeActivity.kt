/*
 * Handles a tapped push notification. It reads the intent extras, turns them into an IPush and
 * records the click with SensorsUtil. It then either routes straight to the chat or message
 * screen, or queues the push and starts SplashActivity. Parsing runs inside runCatching, so a
 * malformed extra leaves ipush at whatever value was set before the failure. The activity finishes
 * itself in onCreate whether the push was routed, queued or rejected.
 */
package com.bellevik.live.modules.main.push

import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.manager.HSPushManager
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.push.IMPushModel
import com.bellevik.live.model.push.IPush
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.modules.main.chat.push.OfflineMessageDispatcher
import com.bellevik.live.modules.main.common.activity.SplashActivity
import com.bellevik.live.utils.GsonUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.shence.SensorsUtil
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import java.util.LinkedList

/**
 * 接收推送的意图并根据业务需要调整界面
 */
class PushDisposeActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared across all instances. Pushes that arrive while checkRootActivity is false, or
         * while the user is not logged in, are appended here with offer and left for other code to
         * take.
         */
        val executeMsgQueue = LinkedList<IPush>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras nothing runs and the activity just finishes.
        intent.extras?.also { bundle ->
            var handle = false
            var ipush: IPush? = null
            kotlin.runCatching {
                val timPush = bundle.getString("timPush") //透传消息
                // The IM branch is entered when timPush, or failing that entity, is present. The
                // string itself only serves as a presence check, because the bean is parsed from
                // the whole intent by parseOfflineMessage.
                val imPushString = if (timPush.isNullOrEmpty()) {
                    bundle.getString("entity") //IM消息推送
                } else {
                    timPush
                }
                imPushString?.also {
                    OfflineMessageDispatcher.parseOfflineMessage(intent)
                        ?.also { bean: OfflineMessageBean ->
                            Log.i(this@PushDisposeActivity.javaClass.simpleName, "Push timPush：$bean")
                            val imJPushModel = IMPushModel().apply {
                                this.bean = bean
                                // Every extra in the bundle is copied into dataMap, so the model
                                // keeps the raw keys alongside the parsed bean.
                                this.dataMap = ArrayMap<String, Any?>().apply {
                                    bundle.keySet().forEach { key ->
                                        put(key, bundle.get(key))
                                    }
                                }
                            }
                            //神策：点击事件触发
                            SensorsUtil.trackPushMsgClick(imJPushModel)
                            ipush = imJPushModel
                        }
                }
                // This runs after the IM branch. When an intent carries both payload and an IM
                // key, the MessageModel overwrites ipush and decides the routing, although both
                // clicks have been tracked.
                bundle.getString("payload") //通知消息(大多数是业务消息)
                    ?.also {
                        Log.i(this@PushDisposeActivity.javaClass.simpleName, "Push payload：$it")
                        val parseJPushModel = GsonUtil.gsonToBean(it, MessageModel::class.java)
                        //神策：点击事件触发
                        SensorsUtil.trackPushMsgClick(parseJPushModel)
                        ipush = parseJPushModel
                    }
            }
            // With no parsed push, handle stays false and only the invalid-push log runs.
            ipush?.also { obj ->
                if (ActivityStack.checkRootActivity()) { //APP进程存活判断
                    if (UserManager.manager.isLogin) { //用户登录信息判断
                        when(obj) {
                            //IM消息处理
                            is IMPushModel -> {
                                // An IMPushModel with a null bean is neither routed nor queued, so
                                // handle stays false and the push is logged as invalid.
                                obj.bean?.let {
                                    RouterManager.toChatActivity(
                                        it.chatType,
                                        it.sender,
                                        it.nickname,
                                        it.faceUrl
                                    )
                                    handle = true
                                }
                            }
                            //业务消息处理
                            is MessageModel -> {
                                HSPushManager.toMsgActivity(obj)
                                handle = true
                            }
                            else -> handle = true
                        }
                    } else {
                        executeMsgQueue.offer(obj)
                        Utils.intenTo(SplashActivity::class.java)
                        handle = true //启动APP直接消耗了
                    }
                } else { //APP进程被杀掉了,模拟重启APP
                    executeMsgQueue.offer(obj)
                    Utils.intenTo(SplashActivity::class.java)
                    handle = true //启动APP直接消耗了
                }
            }
            if (!handle) {
                Log.i(
                    this@PushDisposeActivity.javaClass.simpleName,
                    "Push invalid：${this@PushDisposeActivity.intent}"
                )
            }
            finish()
        } ?: finish()
    }
}
