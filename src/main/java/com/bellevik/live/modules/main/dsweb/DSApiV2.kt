/*
 * Exposes a set of methods to the JavaScript of a DWebView page, so that the page can read host
 * data, navigate, share, pick media, record audio and request permissions. Each call arrives with
 * one argument from the page, usually a JSONObject or a String. Methods without a
 * CompletionHandler return their answer to the page at once. The others pass the work to app
 * components (the current activity, the router, EventBus, the Flutter method channel, the image
 * picker or the recorder) and answer later through the handler. Media and audio requests are
 * stored, with their handler, in the fragment's mCosModel, so that the fragment carries the
 * pending request after the call returns.
 */
package com.bellevik.live.modules.main.dsweb

import android.content.ComponentName
import android.content.Intent
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.hht.webpackagekit.PackageManager
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.flutter.channel.FlutterMethodChannel
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.ShareBean
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.mvp.contract.BelleVikWebviewParam
import com.bellevik.live.modules.main.dsweb.model.AppPageModel
import com.bellevik.live.modules.main.dsweb.model.ClickEventModel
import com.bellevik.live.modules.main.dsweb.model.PermissionMap
import com.bellevik.live.modules.main.dsweb.model.cos.AudioCosModel
import com.bellevik.live.modules.main.dsweb.model.cos.MediaCosModel
import com.bellevik.live.utils.GsonUtil
import com.bellevik.live.utils.PhoneUtil
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.share.ShareUtil
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.manager.SelectionManager
import com.tencent.qcloud.tim.uikit.utils.GlideLoader
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.RecordService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.FileNotFoundException
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView

/**
 * 与前端交互api
 */
class DSApiV2(val webView: DWebView, val fragment: DSWebViewFragment?) {

    /**
     * A synchronous echo: the page gets back its own argument with a marker appended, for example
     * "hi" becomes "hi［syn call］".
     */
    @JavascriptInterface
    fun testSyn(msg: Any): String {
        return "$msg［syn call］"
    }

    /**
     * This is the asynchronous counterpart: because it takes a CompletionHandler, the page
     * receives the echoed text through handler.complete and not as a return value.
     */
    @JavascriptInterface
    fun testAsyn(msg: Any, handler: CompletionHandler<String?>) {
        handler.complete("$msg [ asyn call]")
    }

    /**
     * js 获取用户信息
     */
    @JavascriptInterface
    fun getUserInfo(msg: Any): JSONObject {
        // The cast assumes a logged-in user whose info is a UserInfoResult.UserInfo, and it throws
        // if that is not the case.
        val userInfo = UserManager.manager.userInfo as UserInfoResult.UserInfo
        val jsonObject = JSONObject()
        // Any put that fails is logged, and the object is returned holding only the fields written
        // before the failure.
        return try {
            jsonObject.put("userName", userInfo.nickname)
            jsonObject.put("avatar", userInfo.avatar)
            jsonObject.put("sessionId", userInfo.sessionId)
            jsonObject.put("userId", userInfo.userId)
            jsonObject.put("userType", userInfo.userType)
            jsonObject.put("isBundleWechat", UserManager.manager.isBundleWechat())
            jsonObject
        } catch (e: JSONException) {
            e.printStackTrace()
            jsonObject
        }
    }

    /**
     * 获取定位信息
     */
    @JavascriptInterface
    fun getLocationInfo(msg: Any): JSONObject? {
        // The page gets whatever location the preferences hold, which may be null.
        return SharePreferenceUtil.getLocationInfo()
    }

    /**
     * 返回宿主APP首页
     */
    @JavascriptInterface
    fun goAppHome(msg: Any) {
        // Uses the activity on top of ActivityStack, not the fragment, so it works even when this
        // bridge has no fragment.
        Utils.intenToMain(ActivityStack.currentActivity())
    }

    /**
     * js 获取 版本信息
     */
    @JavascriptInterface
    @Throws(FileNotFoundException::class, JSONException::class)
    fun getPackageInfo(msg: Any): JSONObject {
        // Can throw FileNotFoundException or JSONException while reading the package info, as the
        // @Throws declares.
        return PackageManager.getInstance().packageInfo
    }

    /**
     * js 获取 宿主appinfo
     */
    @JavascriptInterface
    fun getAppInfo(msg: Any): JSONObject {
        // The same partial-result rule as getUserInfo applies: a failed put still returns the
        // fields already written.
        val jsonObject = JSONObject()
        return try {
            jsonObject.put("osType", "android")
            jsonObject.put("appVersion", PhoneUtil.getAppVersionName())
            jsonObject.put("buildCode", PhoneUtil.getAppVersionCode())
            jsonObject.put("systemVersion", PhoneUtil.getSystemVersion())
            jsonObject
        } catch (e: JSONException) {
            e.printStackTrace()
            return jsonObject
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    fun webShare(
        msg: Any,
        handler: CompletionHandler<String?>
    ) {
        // The top activity is read before parsing, and nothing is shared when no activity exists.
        val activity = ActivityStack.currentActivity()
        // The argument must be a JSON string, because it is cast to String and parsed into a
        // ShareBean.
        val shareBean = GsonUtil.gsonToBean(msg as String, ShareBean::class.java)
        if (activity != null) {
            // JavascriptInterface methods run off the main thread, so the share UI is started on
            // the activity's UI thread.
            activity.runOnUiThread {
                val umShareListener: UMShareListener = object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {}
                    // The page receives the platform name as text on success, and receives nothing
                    // when the platform is null.
                    override fun onResult(share_media: SHARE_MEDIA?) {
                        if (share_media != null) {
                            handler.complete(share_media.toString())
                        }
                    }

                    // The error and cancel callbacks each show a toast and then complete with
                    // null, so the page can tell a failed share from a successful one.
                    override fun onError(
                        share_media: SHARE_MEDIA?,
                        throwable: Throwable?
                    ) {
                        ToastUtil.showToast("分享失败")
                        handler.complete(null)
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        ToastUtil.showToast("取消分享")
                        handler.complete(null)
                    }
                }
                // shareType picks the route: 1 and 4 both call shareWei, with true plus the page
                // URL for 1 and false with an empty URL for 4, while 2 and 3 both go to miniShare.
                // Any other value starts no share.
                when (shareBean.shareType) {
                    1 -> ShareUtil.shareWei(
                        activity,
                        true,
                        shareBean.url,
                        shareBean.title,
                        shareBean.desc,
                        shareBean.img,
                        umShareListener
                    )
                    // miniShare receives the image before the title and the URL, an order
                    // different from shareWei's.
                    2, 3 -> ShareUtil.miniShare(
                        activity,
                        shareBean.img,
                        shareBean.title,
                        shareBean.url,
                        "gh_xxxxxxxxxxxx",
                        umShareListener
                    )
                    4 -> ShareUtil.shareWei(
                        activity,
                        false,
                        "",
                        shareBean.title,
                        shareBean.desc,
                        shareBean.img,
                        umShareListener
                    )
                }
            }
        }
    }

    /**
     * 设置statusBar颜色
     */
    @JavascriptInterface
    fun setStatusBarColor(msg: Any) {
        // Acts only when the fragment is hosted by a DSWebViewActivity, and the argument must be
        // an Int colour.
        if (fragment != null && fragment.getActivity() is DSWebViewActivity) {
            (Objects.requireNonNull(
                fragment.getActivity(),
                "null cannot be cast to non-null type com.bellevik.live.modules.main.dsweb.DSWebViewActivity"
            ) as DSWebViewActivity).setStatusBarColor(msg as Int)
        }
    }

    /**
     * 页面返回
     */
    @JavascriptInterface
    fun pageBack(msg: Any) {
        // Like setStatusBarColor, this does nothing when there is no fragment or the host is
        // another activity type.
        if (fragment != null && fragment.getActivity() is DSWebViewActivity) {
            (Objects.requireNonNull(
                fragment.getActivity(),
                "null cannot be cast to non-null type com.bellevik.live.modules.main.dsweb.DSWebViewActivity"
            ) as DSWebViewActivity).onGoBack()
        }
    }

    /**
     * 资料修改后通知 App（头像、昵称、简介），与 Flutter 页面的 on_userInfo_changed 同一处理
     */
    @JavascriptInterface
    fun onUserInfoChanged(msg: Any) = appChannel("on_userInfo_changed", msg)

    /**
     * 主页背景修改后通知 App（url），与 Flutter 页面的 update_profile_background 同一处理
     */
    @JavascriptInterface
    fun updateProfileBackground(msg: Any) = appChannel("update_profile_background", msg)

    /** Hands the page's object to the app's channel handler as the map that a Flutter page sends. */
    private fun appChannel(method: String, msg: Any) {
        // Without a fragment or an attached activity the notice is dropped silently.
        val activity = fragment?.activity ?: return
        // The JSONObject is flattened into a Map with the same keys, so {"url":"a"} becomes
        // mapOf("url" to "a"). A non-object argument becomes null args.
        val args = (msg as? JSONObject)?.let { o -> o.keys().asSequence().associateWith { o.opt(it) } }
        // A new FlutterMethodChannel handles the call as if a Flutter page had sent it. Its result
        // callbacks are empty, so the page gets no reply.
        FlutterMethodChannel(activity).onMethodCall(MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
    }

    /**
     * Opens the URL given by msg.toString(): inside a DSWebViewActivity it opens in that activity,
     * and otherwise through the router. It does nothing when there is no fragment.
     */
    @JavascriptInterface
    fun openWebview(msg: Any) {
        if (fragment != null) {
            if (fragment.getActivity() is DSWebViewActivity) {
                (Objects.requireNonNull(
                    fragment.getActivity(),
                    "null cannot be cast to non-null type com.bellevik.live.modules.main.dsweb.DSWebViewActivity"
                ) as DSWebViewActivity).openWebView(BelleVikWebviewParam(msg.toString(), ""))
            } else {
                RouterManager.toDSWebView(msg.toString())
            }
        }
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    fun imagePicker(any: Any, handler: CompletionHandler<String?>) {
        // Only a JSONObject argument is handled. Any other type returns without completing the
        // handler.
        if (any is JSONObject) {

            val jsonObject = any
            val mediaCosModel = Gson().fromJson(
                jsonObject.toString(),
                MediaCosModel::class.java
            )
            // mediaType 1 marks an image request, and videoPicker uses 2, so the same model type
            // serves both pickers.
            mediaCosModel.mediaType = 1
            mediaCosModel.handler = handler
            // A request without bizCode is refused by completing with an error text, before any
            // model is stored or the picker opens.
            if (mediaCosModel.bizCode == null) {
                handler.complete("缺失bizCode")
                return
            }
            // The model holds the handler, so the page's answer waits until the fragment handles
            // the REQUEST_IMAGE result.
            fragment?.mCosModel = mediaCosModel
            // The picker's selection is shared through a singleton, so it is cleared before each
            // new pick.
            SelectionManager.getInstance().removeAll()
            // With multi true up to 9 images can be chosen, otherwise 1. Camera and video are
            // hidden.
            ImagePicker
                .getInstance()
                .setTitle("选择图片") // 设置标题
                .showCamera(false) // 设置是否显示拍照按钮 ture显示 false隐藏 , 默认设置是显示
                .showImage(true) // 设置是否展示图片 ture 显示 false 隐藏 ， 默认设置是显示
                .showVideo(false) // 设置是否展示视频 ture 显示 false 隐藏 ， 默认设置是隐藏
                .filterGif(false) // 设置是否过滤gif图片
                .setMaxCount(if (mediaCosModel.multi) 9 else 1) // 设置最多选择的数量
                .setSingleType(true) // 设置图片视频不能同时选择
                .setImageLoader(
                    GlideLoader()
                ) // 设置自定义图片加载器
                .start(fragment?.activity, DSWebViewFragment.REQUEST_IMAGE)
        }

    }

    /**
     * 选择视频
     */
    @JavascriptInterface
    fun videoPicker(any: Any, handler: CompletionHandler<String?>) {
        // The video path matches imagePicker, but the model is built and checked only when a
        // fragment exists.
        if (any is JSONObject) {
            val jsonObject = any
            if (fragment != null) {
                val mediaCosModel = Gson().fromJson(
                    jsonObject.toString(),
                    MediaCosModel::class.java
                )
                // Marks the stored model as a video request, matching REQUEST_VIDEO below.
                mediaCosModel.mediaType = 2
                mediaCosModel.handler = handler
                if (mediaCosModel.bizCode == null) {
                    handler.complete("缺失bizCode")
                    return
                }
                fragment.mCosModel = mediaCosModel
            }
            // The picker is limited to a single video and shows no images.
            SelectionManager.getInstance().removeAll()
            ImagePicker.getInstance()
                .setTitle("选择视频") // 设置标题
                .showCamera(false) // 设置是否显示拍照按钮 ture显示 false隐藏 , 默认设置是显示
                .showImage(false) // 设置是否展示图片 ture 显示 false 隐藏 ， 默认设置是显示
                .showVideo(true) // 设置是否展示视频 ture 显示 false 隐藏 ， 默认设置是隐藏
                .filterGif(false) // 设置是否过滤gif图片
                .setMaxCount(1) // 设置最多选择的数量
                .setSingleType(true) // 设置图片视频不能同时选择
                .setImageLoader(
                    GlideLoader()
                ) // 设置自定义图片加载器
                .start(fragment?.activity, DSWebViewFragment.REQUEST_VIDEO)
        }
    }

    /**
     * 录音
     */
    @JavascriptInterface
    fun audioRecord(any: Any, handler: CompletionHandler<String?>) {
        // Needs both a JSONObject argument and a fragment. In every other case the call returns
        // without completing the handler.
        if (any is JSONObject && fragment != null) {
            val jsonObject = any
            val audioCosModel = Gson().fromJson(
                jsonObject.toString(),
                AudioCosModel::class.java
            )
            // The handler is attached before the bizCode check, so that the model carries it when
            // stored below.
            audioCosModel.handler = handler
            if (audioCosModel.bizCode == null) {
                handler.complete("缺失bizCode")
            } else {
                // eventType 1 starts a recording and 2 stops one. Calling either in the wrong
                // state answers "录音中" or "未录音" instead, and other values do nothing.
                when (audioCosModel.eventType) {
                    1 -> if (RecordService.getState() == RecordHelper.RecordState.RECORDING) {
                        handler.complete("录音中")
                    } else {
                        RecordManager.getInstance().start()
                    }
                    // The handler is not completed when recording starts or stops here; it travels
                    // inside the model stored on the fragment.
                    2 -> if (RecordService.getState() === RecordHelper.RecordState.IDLE) {
                        handler.complete("未录音")
                    } else {
                        RecordManager.getInstance().stop()
                    }
                }
                // The model is stored after start or stop, even when the call was refused by the
                // state check.
                fragment.mCosModel = audioCosModel
            }
        }
    }

    /**
     * 获取应用权限
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getPermission(any: Any, handler: CompletionHandler<String?>) {
        // 查找申请的权限
        val permissionMap = PermissionMap()
        // The argument must be a JSON array of permission names, and a parse failure throws
        // JSONException.
        val jsonArray = JSONArray(any.toString())
        val permissionArray = arrayOfNulls<String>(
            jsonArray.length()
        )
        // Every name is translated through PermissionMap before anything is requested. For
        // ["camera", "x"], a missing "x" answers "-1" and no request is made.
        for (i in 0 until jsonArray.length()) {
            val p = jsonArray.optString(i)
            if (permissionMap.containsKey(p)) {
                permissionArray[i] = permissionMap[p]
            } else {
                // js 发来的非法请求
                handler.complete("-1")
                // Returning here means that no partial list of permissions is ever requested.
                return
            }
        }
        // requestEachCombined emits one combined result for the whole list, so the page gets "1"
        // only when all permissions are granted.
        fragment?.getRxPermission()?.requestEachCombined(*permissionArray)
            ?.subscribe { permission ->
                if (permission.granted) {
                    // Both denial branches answer "0", whether or not a rationale should be shown.
                    handler.complete("1")
                } else if (permission.shouldShowRequestPermissionRationale) {
                    handler.complete("0")
                } else {
                    handler.complete("0")
                }
            }
            ?: run {
                // Without a fragment or an RxPermissions instance the page still gets an answer:
                // "0".
                handler.complete("0")
            }
    }

    /**
     * h5页面点击事件
     */
    @JavascriptInterface
    fun hsClickEvent(any: Any) {
        // The page's click type is turned into a ClickEvent on the default EventBus, and
        // subscribers in the app react to it.
        if (any is JSONObject) {
            val jsonObject = any
            val clickEvent = Gson().fromJson(
                jsonObject.toString(),
                ClickEventModel::class.java
            )
            if (clickEvent != null) {
                // Unknown types are ignored. Only LIVE_CHOOSE_MUSIC_BTN sends extra data (ext),
                // and the others post null data.
                when (clickEvent.type) {
                    "DIALOG_CLOSE_BTN" -> EventBus.getDefault()
                        .post(
                            ClickEvent(
                                ClickEvent.Type.DS_WEB_DIALOG_CLOSE_BTN,
                                null
                            )
                        )
                    "LIVE_SHARE_BTN" -> EventBus.getDefault()
                        .post(
                            ClickEvent(
                                ClickEvent.Type.DS_WEB_LIVE_SHARE_BTN,
                                null
                            )
                        )
                    "LIVE_REWARD_BTN" -> EventBus.getDefault()
                        .post(
                            ClickEvent(
                                ClickEvent.Type.DS_WEB_LIVE_REWARD_BTN,
                                null
                            )
                        )
                    "LIVE_SEND_STAR_BTN" -> EventBus.getDefault()
                        .post(
                            ClickEvent(
                                ClickEvent.Type.DS_WEB_LIVE_SEND_STAR_BTN,
                                null
                            )
                        )
                    // The teacher's card (pages/profilepopup/index): its 关注 is the room's, which knows the state.
                    "LIVE_FOLLOW" -> EventBus.getDefault()
                        .post(ClickEvent(ClickEvent.Type.LIVE_FOLLOW, null))
                    "LIVE_CHOOSE_MUSIC_BTN" -> EventBus.getDefault()
                        .post(
                            ClickEvent(
                                ClickEvent.Type.DS_WEB_LIVE_CHOOSE_MUSIC_BTN,
                                null,
                                // The picked song, as LiveFragment reads it from data.
                                clickEvent.ext
                            )
                        )
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Opens a native screen described by an AppPageModel: a class name, an optional package and
     * optional params.
     */
    @JavascriptInterface
    fun goAppPage(any: Any) {
        if (any is JSONObject) {
            val jsonObject = any
            val appPageModel = Gson().fromJson(
                jsonObject.toString(),
                AppPageModel::class.java
            )
            if (appPageModel != null) {
                // Any class name ending in "LiveActivity" goes through the router, not through an
                // explicit Intent, and nothing opens when params is null.
                if (appPageModel.cls.endsWith("LiveActivity")) {
                    val params = appPageModel.params
                    // 直播页面通过路由单独跳转
                    if (params != null) {
                        // Missing keys become empty strings, and present values are converted with
                        // toString().
                        val lecCode =
                            if (params.containsKey("lecCode")) params["lecCode"].toString() else ""
                        val roomId =
                            if (params.containsKey("roomId")) params["roomId"].toString() else ""
                        val subjectCode =
                            if (params.containsKey("subjectCode")) params["subjectCode"].toString() else ""
                        // screenMode stays -1 unless the key exists and holds an Int: 1 gives 1,
                        // while "1" as text gives -1.
                        val mode = params["screenMode"]
                        var screenMode = -1
                        if (params.containsKey("screenMode") && mode is Int) {
                            screenMode = mode
                        }
                        RouterManager.toLiveActivity(
                            lecCode,
                            roomId,
                            subjectCode,
                            "dsWeb",
                            screenMode
                        )
                    }
                } else {
                    // The other pages are started with an explicit component built from pkg and
                    // cls.
                    val intent = Intent()
                    var pkg = appPageModel.pkg
                    // When no package is given, the app's own package is assumed.
                    if (pkg == null) {
                        pkg = "com.bellevik.live" // default is self
                    }
                    // So {"pkg":"other.app"} returns here without starting anything.
                    if (pkg != "com.bellevik.live") return // only the app's own pages
                    intent.setComponent(ComponentName(pkg, appPageModel.cls))
                    val params = appPageModel.params
                    if (params != null) {
                        // Int, Boolean and Long values keep their types as extras. All other
                        // values, such as 2.5, are put as text ("2.5").
                        for ((key, value) in params) {
                            when (value) {
                                is Int -> intent.putExtra(key, value)
                                is Boolean -> intent.putExtra(key, value)
                                is Long -> intent.putExtra(key, value)
                                else -> {
                                    intent.putExtra(key, value.toString())
                                }
                            }
                        }
                    }
                    // Without a fragment the Intent is built but never started.
                    fragment?.startActivity(intent)
                }
            }
        }
    }
}
