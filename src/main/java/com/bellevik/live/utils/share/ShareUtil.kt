/*
 * Sends web links, images, videos and WeChat mini-program cards through the Umeng share SDK,
 * mostly to WeChat chat or Moments, with QQ handled only for links. shareWei shows a bottom sheet
 * whose two buttons route to shareWeb or shareImage, while shareWeiH5AndImageWithoutDialog makes
 * the same choice from a passed platform. Each sender builds a Umeng media object, sets its
 * thumbnail (shareImage gets its image from getImage), and starts a ShareAction. shareWeb and
 * shareVideo always wrap callbacks with shareListener, shareImage uses it only when no listener is
 * passed, and miniShare passes the caller's listener straight through. shareWeb, shareImage and
 * miniShare also record an "appShare" event through SensorsUtil.
 */
package com.bellevik.live.utils.share

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.bellevik.live.R
import com.bellevik.live.config.Common
import com.bellevik.live.utils.FileUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.ButtomDialogView
import com.bellevik.live.widget.ImageText
import com.bellevik.live.model.events.ClickEvent
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * The suppression covers dialogView, which keeps an Activity-built dialog inside this process-wide
 * object; within this object it is dismissed only from the dialog's two buttons.
 */
@SuppressLint("StaticFieldLeak")
object ShareUtil {
    /**
     * Holds the dialog from the latest shareWei call; each call overwrites it. The click handlers
     * read this field when tapped, so they act on whatever dialog it holds at that moment.
     */
    private var dialogView: ButtomDialogView? = null

    /**
     *  弹出底部对话框，选择分享到微信或朋友圈
     */
    fun shareWei(
        mAct: Activity?,
        isShareWeb: Boolean,
        shareUrl: String?,
        title: String?,
        description: String?,
        imageUrl: String?,
        listener: UMShareListener? = null
    ) {
        // Inflated with a null parent, so the layout's own root layout params are not applied.
        val contentview: View =
            LayoutInflater.from(mAct).inflate(R.layout.item_share_dialog, null)
        val itWeixin: ImageText = contentview.findViewById(R.id.it_weixin)
        val itWebchat: ImageText = contentview.findViewById(R.id.it_webchat)

        // WeChat chat button. With isShareWeb it sends a link card built from shareUrl, title and
        // description with imageUrl as thumbnail; otherwise it shares the image at imageUrl with
        // description as text. The dialog closes after the share has been started.
        itWeixin.setOnClickListener {
            if (isShareWeb) {
                shareWeb(
                    mAct,
                    shareUrl,
                    title,
                    description,
                    imageUrl,
                    SHARE_MEDIA.WEIXIN,
                    listener
                )
            } else {
                shareImage(mAct, imageUrl, SHARE_MEDIA.WEIXIN, description, listener)
            }

            if (dialogView != null) {
                dialogView?.dismiss()
            }
        }
        // Same choice as the chat button, but sent to WEIXIN_CIRCLE (Moments).
        itWebchat.setOnClickListener {
            if (isShareWeb) {
                shareWeb(
                    mAct,
                    shareUrl,
                    title,
                    description,
                    imageUrl,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    listener
                )
            } else {
                shareImage(
                    mAct,
                    imageUrl,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    description,
                    listener
                )
            }

            if (dialogView != null) {
                dialogView?.dismiss()
            }
        }
        // Assigned before show, so that the handlers above find this dialog in dialogView when a
        // button is tapped. It is anchored to the bottom, full width and as tall as its content.
        dialogView = ButtomDialogView(
            mAct,
            contentview,
            true,
            true,
            Gravity.BOTTOM,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialogView?.show()
    }

    /**
     *  微信分享
     *  @param isShareWeb  是否分享网页   true  分享h5页面  false 分享图片
     *  @param imageUrl     图片地址
     */
    fun shareWeiH5AndImageWithoutDialog(
        mAct: Activity?,
        isShareWeb: Boolean,
        platform: SHARE_MEDIA?,
        shareUrl: String?,
        title: String?,
        description: String?,
        imageUrl: String?
    ) {

        // Any platform other than WEIXIN, including null or QQ, goes to WEIXIN_CIRCLE, so only the
        // two WeChat targets are reached. No listener is passed, so shareWeb and shareImage fall
        // back to shareListener.
        if (isShareWeb) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                shareWeb(
                    mAct,
                    shareUrl,
                    title,
                    description,
                    imageUrl,
                    SHARE_MEDIA.WEIXIN
                )
            } else {
                shareWeb(
                    mAct,
                    shareUrl,
                    title,
                    description,
                    imageUrl,
                    SHARE_MEDIA.WEIXIN_CIRCLE
                )
            }
        } else {
            if (platform == SHARE_MEDIA.WEIXIN) {
                shareImage(mAct, imageUrl, SHARE_MEDIA.WEIXIN, description)
            } else {
                shareImage(mAct, imageUrl, SHARE_MEDIA.WEIXIN_CIRCLE, description)
            }
        }
    }


    /**
     *  分享Url
     */
    fun shareWeb(
        activity: Activity?,
        webUrl: String?,
        title: String?,
        description: String?,
        imageUrl: Any?,
        platform: SHARE_MEDIA?,
        listener: UMShareListener? = null

    ) {
        val web = UMWeb(webUrl)
        // Title and description are set before the QQ branch, so both paths send them.
        web.title = title // 标题
        web.description = description// 描述
        // For QQ, setting the thumbnail and sending are left to FileUtils.shareUrl. imageUrl must
        // be a String here, because it is cast without a check.
        if (platform == SHARE_MEDIA.QQ) {//qq分享url 单独处理
            FileUtils.shareUrl(activity, imageUrl as String, web, platform, shareListener(activity, listener))
        } else {
            try {
                // Only String, Int and File thumbnails are recognised. Any other type, null
                // included, leaves the link card without a thumbnail.
                when (imageUrl) {
                    is String -> {
                        web.thumb =
                            UMImage(activity, imageUrl) // 缩略图
                    }
                    is Int -> {
                        web.thumb =
                            UMImage(activity, imageUrl) // 缩略图
                    }
                    is File -> {
                        web.thumb =
                            UMImage(activity, imageUrl) // 缩略图
                    }
                }
                ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(shareListener(activity, listener))
                    .share()
            } catch (e: Exception) {
                ToastUtil.showToast("分享失败")
            }
        }

        // Recorded in every case: after the QQ path, after a successful start, and after a caught
        // exception.
        SensorsUtil.touchClickEvent("appShare")
    }


    /**
     *  分享图片
     */
    fun shareImage(
        mActivity: Activity?,
        imageUrl: String?,
        platform: SHARE_MEDIA?,
        description: String?,
        listener: UMShareListener? = null
    ) {
        // getImage runs twice on the same string, producing the main image and a separate
        // thumbnail object. A null imageUrl reaches getImage's launcher-icon case.
        getImage(mActivity, imageUrl ?: "").apply {
            thumb = getImage(mActivity, imageUrl ?: "")
            // A caller listener replaces shareListener entirely, so no ClickEvent is posted and no
            // toast is shown on error or cancel.
            ShareAction(mActivity)
                .withText(description)
                .withMedia(this)
                .setPlatform(platform).setCallback(
                    listener ?: shareListener(mActivity)
                ).share()
        }
        SensorsUtil.touchClickEvent("appShare")
    }

    /**
     *  生成图片对象
     */
    fun getImage(mActivity: Activity?, url: String): UMImage {
        // The checks run in order: empty gives the launcher icon; a leading "/" reads a local file
        // into bytes; "http" (which also matches "https") passes the URL to the SDK; the JPEG
        // data-URI prefix has its base64 payload decoded to bytes. Any other form, such as a PNG
        // data URI, also gets the launcher icon.
        return when {
            TextUtils.isEmpty(url) -> {
                UMImage(mActivity, R.mipmap.ic_launcher)
            }
            url.startsWith("/") -> {
                // The path is parsed as a Uri and resolved through FileUtil.getRealFilePath. The
                // whole file is then loaded into memory, and readBytes throws if the file cannot
                // be opened.
                UMImage(
                    mActivity, File(
                        FileUtil.getRealFilePath(Uri.parse(url))
                    ).readBytes()
                )
            }
            url.startsWith("http") -> {
                UMImage(mActivity, url)
            }
            url.startsWith("data:image/jpeg;base64,") -> {
                // replace removes every occurrence of the prefix, not just the leading one.
                // Base64.decode throws IllegalArgumentException on malformed input.
                val imgContentReplaceJpeg = url.replace("data:image/jpeg;base64,", "")
                UMImage(mActivity, Base64.decode(imgContentReplaceJpeg, Base64.DEFAULT))
            }
            else -> {
                UMImage(mActivity, R.mipmap.ic_launcher)
            }
        }
    }


    /**
     *  缩放图片
     *  @param bitmap  原图片
     *  @param w  宽
     *  @param h  高
     */
    fun resizeImage(bitmap: Bitmap, w: Int, h: Int): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        // Each axis is scaled on its own, so the aspect ratio is not kept. For example, a 200x100
        // bitmap asked for w=50 and h=50 gets scales 0.25 and 0.5 and comes out 50x50. Passing
        // true to createBitmap filters the scaled pixels.
        val widthScale = w.toFloat() / width
        val heightScale = h.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(widthScale, heightScale)
        //得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }


    /**
     *  分享视频到微信
     */
    fun shareVideo(
        mActivity: Activity?,
        videoUrl: String?, title: String?,
        thumbnail: UMImage,
        description: String?
    ) {
        // Always sent to WeChat chat, with the description used both on the card and as share
        // text. The callback is shareListener with no caller listener, and unlike the other
        // senders this one records no analytics event.
        val video = UMVideo(videoUrl)
        //标题
        video.title = title
        //缩略图
        video.thumb = thumbnail
        //描述
        video.description = description
        ShareAction(mActivity)
            .withText(description).withMedia(video)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(
                shareListener(
                    mActivity
                )
            ).share()
    }

    /**
     *  微信小程序分享
     */
    fun miniShare(
        activity: Activity?,
        imageThumb: Any?,
        title: String?,
        miniPath: String,
        originId: String,
        listener: UMShareListener? = null
    ) {
        val umMin = UMMin("https://download.example/")
        // Recognised thumbnail types are String, Int, Bitmap and File; any other value leaves the
        // thumbnail unset.
        when (imageThumb) {
            is String -> {
                umMin.thumb = UMImage(activity, imageThumb)
            }
            is Int -> {
                umMin.thumb = UMImage(activity, imageThumb)
            }
            is Bitmap -> {
                umMin.thumb = UMImage(activity, imageThumb)
            }
            is File -> {
                umMin.thumb = UMImage(activity, imageThumb)
            }
        }
        umMin.title = title // 标题
        umMin.path = miniPath //小程序页面路径
        umMin.userName = originId // 小程序原始id ，在微信平台查询
        // When API_HOST does not contain "api", Config.setMiniPreView asks the SDK to share the
        // preview build of the mini program; otherwise the release build is shared.
        if (!Common.API_HOST.contains("api")) {
            LogUtils.e("设置小程序为体验版本")
            Config.setMiniPreView()  //体验版：分享的小程序调试版或体验版  正式版：分享的小程序正式版

        }
        // The caller's listener is used directly, without shareListener, so no ClickEvent is
        // posted and no toast is shown for this share.
        ShareAction(activity)
            .withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(listener)
            .share()


        SensorsUtil.touchClickEvent("appShare")
    }


    /**
     *  分享回调
     */
    private fun shareListener(activity: Activity?, listener: UMShareListener? = null): UMShareListener {

        // Each result is first forwarded to the optional caller listener, then
        // CHENGDU_SHARE_CALLBACK is posted on the default EventBus with 0 for success and 1 for
        // error or cancel. onStart does nothing, not even forwarding.
        return object : UMShareListener {
            override fun onResult(platform: SHARE_MEDIA) {
                listener?.onResult(platform)

                EventBus.getDefault().post(
                    ClickEvent(
                        ClickEvent.Type.CHENGDU_SHARE_CALLBACK,
                        null,
                        0
                    )
                )

            }

            override fun onStart(platform: SHARE_MEDIA) {

            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                listener?.onError(platform, t)

                EventBus.getDefault().post(
                    ClickEvent(
                        ClickEvent.Type.CHENGDU_SHARE_CALLBACK,
                        null,
                        1
                    )
                )
                // runOnUiThread keeps the toast on the main thread, whatever thread delivers the
                // callback. With a null activity there is no toast, but the event is still posted.
                activity?.runOnUiThread {
                    ToastUtil.showToast("分享失败")
                }
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                listener?.onCancel(platform)

                // Cancel posts 1, the same as an error, so subscribers cannot tell a cancel from a
                // failure by this value alone.
                EventBus.getDefault().post(
                    ClickEvent(
                        ClickEvent.Type.CHENGDU_SHARE_CALLBACK,
                        null,
                        1
                    )
                )

                activity?.runOnUiThread {
                    ToastUtil.showToast("取消分享")
                }

            }
        }

    }


}
