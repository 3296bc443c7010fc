/*
 * Receives calls from the Flutter side over a method channel and turns each method name into a
 * native action. The action may open a screen through RouterManager or Utils, post a ClickEvent on
 * EventBus for native subscribers, call the Tencent IM SDK, share through Umeng, or answer with
 * data. The handler keeps only the hosting Activity, which it uses to start intents, run UI work,
 * finish itself and act as the share context. A method name beginning with the app scheme is
 * opened as a link before the name switch is reached. Some branches reply through result,
 * sometimes later from an SDK callback, while others return without any reply.
 */
package com.bellevik.live.flutter.channel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bellevik.live.app.App
import com.bellevik.live.config.Common
import com.bellevik.live.flutter.event.ShareGroupEvent
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.chat.IMKitUtils
import com.bellevik.live.modules.main.common.activity.MainActivity
import com.bellevik.live.modules.main.course.activity.CourseSelectionActivity
import com.bellevik.live.modules.main.me.activity.FeedBackActivity
import com.bellevik.live.utils.GsonUtil
import com.bellevik.live.utils.SystemUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.cos.CosFileUtil
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.utils.share.ShareUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.umeng.socialize.bean.SHARE_MEDIA
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.HashMap

/**
 * The Activity passed in is the context for every intent, share and runOnUiThread call below, and
 * the course_table branch finishes it.
 */
class FlutterMethodChannel(private val mActivity: Activity) : MethodChannel.MethodCallHandler {

    companion object {
        /**
         * The Dart side must use exactly this name for its channel, or its calls never reach this
         * handler.
         */
        const val CHANNEL_NAME = "hs_flutter_method_channel"
    }

    /**
     * Dispatches one call by its method name. call.argument yields null when Dart omits a key, so
     * most branches must cope with null values.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A null or empty name gets no reply at all, not even notImplemented.
        if (call.method.isNullOrEmpty()) {
            return
        }
        // 以应用 scheme 开头的方法名直接作为链接打开
        if (call.method?.startsWith("bellevik://") == true) {
            // The whole method name becomes the URI, so any arguments sent with such a call are
            // ignored.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(call.method))
            mActivity.startActivity(intent)
            return
        }
        when (call.method) {
            /** 跳转课程表 */
            "course_table" -> {
                // The activity is finished first and the event is posted afterwards, so showing
                // the course table is left to whichever screen subscribes to SELECT_COURSE_TABLE.
                mActivity.finish()
                EventBus.getDefault().post(
                    ClickEvent(ClickEvent.Type.SELECT_COURSE_TABLE, null, null)
                )
            }

            /** 跳转选课页 */
            "jump_sku_course" -> {
                Utils.intenTo(CourseSelectionActivity::class.java)
            }

            /** 跳转首页 */
            "jump_homePage" -> {
                Utils.intenTo(MainActivity::class.java)
            }

            /** 跳转个人主页 */
            "personal_page" -> {
                val lecCode = call.argument<String>("lecCode")
                val userId = call.argument<String>("userId")
                // lecCode wins when both are present, and the same routing call takes either
                // value. When both are empty nothing happens and no reply is sent.
                if (!lecCode.isNullOrEmpty()) {
                    RouterManager.toUserHomePageActivity(lecCode)
                } else if (!userId.isNullOrEmpty()) {
                    RouterManager.toUserHomePageActivity(userId)
                }
            }

            /** 跳转直播间 */
            "jump_play_room" -> {
                val roomId = call.argument<String>("roomId")
                val lecCode = call.argument<String>("teacherCode")
                val from = call.argument<String>("from")
                // The Flutter key teacherCode is passed on as lecCode, and all three values go
                // through unchecked, even when null.
                RouterManager.toLiveActivity(lecCode, roomId, clickFrom = from)
            }

            /** 分享学习卡片图片 */
            "study_card_share" -> {
                // A missing or empty path yields null, so the share is skipped silently. Whether
                // the file exists is not checked here.
                val imagePath = call.argument<String>("imagePath")?.takeIf { it.isNotEmpty() }?.let {
                    File(it)
                }
                imagePath?.let {
                    // Shares the image to WeChat together with a fixed link and caption.
                    GlobalShareUtil.shareAppDownload(
                        mActivity,
                        "https://download.app.example/",
                        "我收到青枫录取通知书了！！！所有课程免费学习！",
                        it,
                        SHARE_MEDIA.WEIXIN,
                    )
                }
            }
            /** flutter来上传文件到cos */
            "upload_cos_file" -> {
                val imgPath = call.argument<String>("imagePath")
                val bizCode = call.argument<String>("bizCode")
                val fileName = call.argument<String>("fileName")
                // The upload is started on the UI thread. The null checks sit inside the posted
                // block, so a missing imagePath or bizCode leaves the Dart call without a reply,
                // while fileName may be null and is passed on.
                mActivity.runOnUiThread {
                    imgPath ?: return@runOnUiThread
                    bizCode ?: return@runOnUiThread
                    CosFileUtil.uploadImageFile(imgPath, bizCode, fileName, object : SuccessFailedCallBack {
                        override fun onSuccess(obj: Any?) {
                            result.success(obj)
                        }

                        override fun onFailed(obj: Any?) {
                            // Failure is answered with success(null), so Dart must treat a null
                            // result as a failed upload rather than expect an error.
                            result.success(null)
                        }

                    })
                }
            }

            /** 获取用户信息 */
            "get_user_info" -> {
                // userInfo is serialized to a JSON string, so Dart receives text it has to decode
                // itself.
                result.success(GsonUtil.gsonString(UserManager.manager.userInfo))
            }

            /** 微信分享 */
            "wechat_share_tool" -> {
                // A missing or unknown shareType matches neither branch, so nothing is shared and
                // no reply is sent.
                when (call.argument<String>("shareType")) {
                    "share_teacher" -> {
                        val lecCode = call.argument<String>("lecCode")
                        val name = call.argument<String>("name")
                        val imgUrl = call.argument<String>("avatar")
                        // Both share links add the current user's userId as uid, and this one also
                        // adds path and lecCode. Values are inserted without encoding, so a null
                        // lecCode appears in the link as the text null.
                        ShareUtil.shareWeb(
                            mActivity,
                            Common.SHARE_URL_DOWNLOAD + "?path=personalCenter&channel=popularity&lecCode=$lecCode&uid=${UserManager.manager.userInfo.userId}",
                            "青枫·学知识·交朋友",
                            "${name}老师邀请你来青枫免费上课",
                            imgUrl,
                            SHARE_MEDIA.WEIXIN
                        )
                    }
                    "share_app" -> {
                        val title = call.argument<String>("title")
                        val desc = call.argument<String>("desc")
                        val imgUrl = call.argument<String>("imgUrl")
                        ShareUtil.shareWeb(
                            mActivity,
                            Common.SHARE_URL_DOWNLOAD + "?channel=popularity&uid=${UserManager.manager.userInfo.userId}",
                            title,
                            desc,
                            imgUrl,
                            SHARE_MEDIA.WEIXIN
                        )
                    }
                }
            }

            /** 更新主页背景图 */
            "update_profile_background" -> {
                // Only a non-empty url is posted, and it travels as the event's third argument.
                call.argument<String>("url")?.let {
                    if (it.isNotEmpty()) {
                        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.HOME_PAGE_BACK_GROUND_UPDATE, null, it))
                    }
                }
            }

            /** 修改个人资料 */
            "on_userInfo_changed" -> {
                // The local user info and the IM profile are each updated only for the fields Dart
                // actually sent.
                val avatar = call.argument<String>("avatar")
                val nickName = call.argument<String>("nickname")
                val signature = call.argument<String>("signature")
                val v2UserFullInfo = V2TIMUserFullInfo()
                avatar?.let {
                    UserManager.manager.userInfo.avatar = it
                    v2UserFullInfo.faceUrl = it
                }
                nickName?.let {
                    UserManager.manager.userInfo.nickname = it
                    v2UserFullInfo.setNickname(it)
                }
                // The IM update runs asynchronously and its outcome is only logged. The event and
                // the reply below do not wait for it.
                V2TIMManager.getInstance().setSelfInfo(v2UserFullInfo, object : V2TIMCallback {
                    override fun onSuccess() {
                        IMKitUtils.log.d("[User] 资料设置成功")
                    }

                    override fun onError(code: Int, desc: String) {
                        IMKitUtils.log.e("[User] 资料设置失败")
                    }

                })
                // The event carries the raw arguments object rather than the parsed fields, so
                // subscribers see every key Dart sent.
                EventBus.getDefault()
                    .post(ClickEvent(ClickEvent.Type.HOME_PAGE_INFO_UPDATE, null, call.arguments))
                // Replies with an empty string as soon as the local change and the event are done.
                result.success("")
            }

            /** 主页关注事件 */
            "on_follow_changed" -> {
                // follow is null when clickFollow is missing, and is posted as it is.
                val follow = call.argument<Boolean>("clickFollow")
                EventBus.getDefault()
                    .post(ClickEvent(ClickEvent.Type.HOME_PAGE_FOLLOW_UPDATE, null, follow))
            }

            "jump_work_detail" -> {//跳转作品详情
                // momentId is passed on even when it is null, and no reply is sent.
                RouterManager.toWorksDetailActivity(call.argument<String>("momentId"))
            }

            /** 设置群消息免打扰 */
            "avoidDisturb" -> {
                val groupId = call.argument<String>("groupId")
                val notifyType = call.argument<Int>("notifyType")
                // notifyType is forwarded to the IM SDK as its receive-message option without
                // translation, so Dart must send the SDK's own values. The null callback means the
                // outcome is never observed and no reply is sent.
                if (!groupId.isNullOrEmpty() && notifyType != null) {
                    V2TIMManager.getGroupManager().setReceiveMessageOpt(
                        groupId,
                        notifyType,
                        null
                    )
                }
            }

            /** 设置群名称 */
            "modify_group_name" -> {
                val groupId = call.argument<String>("groupId")
                val groupName = call.argument<String>("groupName")
                // groupId and groupName go in unchecked. Both outcomes call success with different
                // texts, so Dart tells them apart by the string, not by an error.
                val v2GroupInfo = V2TIMGroupInfo()
                v2GroupInfo.groupID = groupId
                v2GroupInfo.groupName = groupName
                V2TIMManager.getGroupManager().setGroupInfo(
                    v2GroupInfo,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            result.success("修改成功")
                        }

                        override fun onError(code: Int, desc: String) {
                            result.success("修改失败")
                        }

                    }
                )
            }

             /** 分享群聊 */
            "shareGroup" -> {
                val groupId = call.argument<String>("groupId")
                val groupName = call.argument<String?>("groupName")
                val groupAvatar = call.argument<String?>("groupAvatar")
                // The values are only wrapped and posted, so the actual sharing is done by
                // whichever subscriber handles SHARE_GROUP.
                val shareGroupEvent = ShareGroupEvent(groupId, groupName, groupAvatar)
                EventBus.getDefault().post(ClickEvent(ClickEvent.Type.SHARE_GROUP, null, shareGroupEvent))
            }


            /** 加入群成功 */
            "joinGroupSuccess" -> {
                val groupId = call.argument<String>("groupId")
                val groupName = call.argument<String>("groupName")
                val groupAvatar = call.argument<String>("groupAvatar")
                val isValidation = call.argument<Int>("joinStatus")
                // Only a joinStatus of 2 triggers the welcome notice. Any other value, or a
                // missing one, goes straight to the chat.
                if (isValidation == 2) {
                    GroupChatManagerKit.getInstance().notifyGroupWelcome(groupId)
                }
                RouterManager.toChatActivity(
                    2, // 群聊类型
                    groupId,
                    groupName,
                    groupAvatar
                )
            }

            /** 建群成功 */
            "buildGroupSuccess" -> {
                val groupId = call.argument<String>("groupId")
                val groupName = call.argument<String>("groupName")
                val groupAvatar = call.argument<String>("groupAvatar")
                // Same navigation as joinGroupSuccess, but without the welcome step.
                RouterManager.toChatActivity(
                    2, // 群聊类型
                    groupId,
                    groupName,
                    groupAvatar
                )
            }

            /** 获取渠道号与设备ID */
            "get_channel" -> {
                val map = HashMap<String, String>()
                map["channel"] = App.channel
                map["deviceId"] = SystemUtils.getDeviceID(mActivity)
                // The HashMap reaches Dart as a Map through the channel codec, unlike get_evn,
                // which sends a JSON string.
                result.success(map)
            }
            /** 获取环境变量 */
            "get_evn" -> {
                val map: HashMap<String, String> = HashMap()
                //获取apiHost
                map["apiHost"] = Common.API_HOST
                //h5Host
                map["h5Host"] = Common.MOBILE_HOST
                // Serialized to a JSON string, so Dart must decode it, even though get_channel
                // returns a map directly.
                result.success(GsonUtil.gsonString(map))
            }

            "report_problem"->{
                // Like the other navigation branches, this one sends no reply.
                Utils.intenTo(FeedBackActivity::class.java)
            }
            else -> {
                // Dart receives a MissingPluginException for any name this handler does not know.
                result.notImplemented()
            }
        }

    }
}
