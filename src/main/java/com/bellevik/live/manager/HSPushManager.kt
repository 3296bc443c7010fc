/*
 * Starts the push SDK, links this device's push client id to the logged-in account on the server,
 * and turns a tapped push message into navigation. initPush should run first. registerPushCid
 * reads the client id stored in shared preferences and, only for a logged-in user, sets device
 * tags before posting the id, while unRegisterPush posts a removal request. toMsgActivity cancels
 * the message's notification, posts a read event over EventBus when the message is unread, and
 * hands the message payload to RouterManager.
 */
package com.bellevik.live.manager

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.bellevik.live.app.App
import com.bellevik.live.config.Common
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.PhoneUtil
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.log.Log
import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

object HSPushManager {

    const val HS_PUSH_LOG = "GT-PUSH"

    val log = Log(HS_PUSH_LOG)

    fun initPush() {
        PushManager.getInstance().initialize(App.getContext())
        // The SDK debug logger is attached only in debug builds, and its messages go to the
        // GT-PUSH log.
        if (Common.DEBUG) {
            PushManager.getInstance()
                .setDebugLogger(App.getContext()) { message ->
                    log.d(message)
                }
        }
    }

    /**
     * 注册tags
     */
    private fun registPushTag(vararg tagStrings: String) {
        // Any exception while building or setting tags is printed and swallowed, so a tag failure
        // never stops registerPushCid from posting the client id.
        try {
            val tagList = ArrayList<Tag>()
            for (tagStr in tagStrings) {
                // Each string gets its own Tag, and strings that fail isValidTagValue are dropped
                // silently: three inputs with one invalid become two tags. An empty list still
                // reaches setTag.
                val tag = Tag()
                // 校验是否为可用tag
                if (tag.isValidTagValue(tagStr)) {
                    tag.name = tagStr
                    tagList.add(tag)
                }
            }
            // The current time in milliseconds is passed as the third argument, so each call
            // carries a different value.
            PushManager.getInstance()
                .setTag(
                    App.getContext(),
                    tagList.toTypedArray(),
                    System.currentTimeMillis().toString()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 发送CID至服务器
     */
    fun registerPushCid() {
        val cid = SharePreferenceUtil.getPushCid()
        // Nothing happens if no client id has been stored yet or no user is logged in, so this
        // must be called again after login for the id to reach the server.
        if (!TextUtils.isEmpty(cid) && UserManager.manager.isLogin) {
            //注册标签
            registPushTags()

            val httpParam = HttpParam()
            httpParam.put("clientId", cid)
            // Both callbacks are empty, so the outcome of the upload is not acted on.
            ApiRetrofit.getInstance().apiServer.registPushCid(httpParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(null, false) {
                    override fun onError(msg: String?) {
                    }

                    override fun onSuccess(model: BaseModel) {
                    }
                })
        }
    }

    private fun registPushTags() {
        //版本号
        val version = PhoneUtil.getAppVersionCode()
        val versionTag = PhoneUtil.getAppVersionName()
        //用户类型
        val userType = "userType${UserManager.manager.userInfo.userType}"
        registPushTag(version.toString(), versionTag, userType)
    }


    /**
     * 解绑定
     */
    fun unRegisterPush() {
        // The request carries an empty HttpParam, so no client id is sent with the removal.
        ApiRetrofit.getInstance().apiServer.removePushCid(HttpParam())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseModel>(null, false) {
                override fun onError(msg: String?) {
                }

                override fun onSuccess(model: BaseModel) {
                }
            })
    }


    fun toMsgActivity(model: MessageModel?) {
        log.d("to Msg Activity:$model")
        // The model is logged before the null check, so a null model is still logged and then
        // ignored.
        model ?: return
        //cancel
        model.msgId?.let {
            (App.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                it.hashCode()
            )
            //未读 则更新未读
            if (!model.isRead) {
                EventBus.getDefault()
                    .post(ClickEvent(ClickEvent.Type.READ_MSG, null, model))
            }
        }
        // A null payload, or a type not matched below, leads to no navigation.
        val mObject = model.getObject()
        if (mObject != null) {
            when (mObject) {
                is MessageModel.PostMsgModel -> {
                    //帖子
                    RouterManager.toWorkPostDetailsActivity(mObject.replyCode)
                }

                is MessageModel.LiveMsgModel -> {
                    //直播
                    RouterManager.toLiveActivity(
                        mObject.lecCode,
                        mObject.roomId,
                        "",
                        "messageClick"
                    )
                }

                is MessageModel.AppUrlModel -> {
                    //url
                    mObject.apply {
                        // A locationType of 0 opens WebViewActivity. Any other value opens
                        // DSWebViewActivity with its nav bar hidden by default.
                        if (locationType == 0) {
                            RouterManager.toX5WebView(locationUrl)
                        } else {
                            RouterManager.toDSWebView(locationUrl)
                        }
                    }
                }
            }
        }
    }


}
