/*
 * Shows a bottom-sheet dialog with two share buttons and sends live-room or web content through
 * the button that is tapped. Both shareWei overloads inflate the same layout and wire each button
 * to a share call that then dismisses the dialog. Each overload stores its new dialog in the
 * shared dialogView field before showing it. The first overload hands room text and an image to
 * WeChatShareUtil. The second goes through shareWeb, which packs a UMWeb link card for the Umeng
 * ShareAction and attaches a listener that turns each outcome into a toast on the UI thread.
 * Because dialogView is one field of the object, opening a second dialog replaces the reference,
 * so buttons of an older dialog then dismiss the newer one.
 */
package com.bellevik.live.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater

import com.bellevik.live.R
import com.bellevik.live.app.App
import com.bellevik.live.modules.live.model.LiveModel
import com.bellevik.live.widget.ButtomDialogView
import com.bellevik.live.widget.ImageText
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

object ShareUtil {
    /**
     * Holds only the most recently shown dialog; click handlers read it when tapped, not when they
     * were created.
     */
    private var dialogView: ButtomDialogView? = null
    /**
     * When the model, its room model or the room is null, both texts stay empty strings and the
     * image lookup below yields null.
     */
    fun shareWei(context: Context?, mLiveModel: LiveModel?) {

        val inflate = LayoutInflater.from(context).inflate(R.layout.item_share_dialog, null)
        val tvWeiXin = inflate.findViewById<ImageText>(R.id.it_weixin)
        val tvWebWeiXin = inflate.findViewById<ImageText>(R.id.it_webchat)

        var shareUrl = ""
        var shareContent = ""
        var imgUrl: String? = ""
        val room = mLiveModel?.roomModel?.room
        if (room != null) {
            shareUrl =
                "我正在青枫APP学习" + room.anchorName + "的直播课，快来加入学习吧"
            shareContent =
                room.anchorName + "\n" + room.anchorName + "的直播课\n学知识 交朋友"
        }

        // Prefer the room cover; fall back to the anchor avatar
        var roomCoverImg = mLiveModel?.roomModel?.room?.roomCoverImg
        // TextUtils.isEmpty treats null and "" alike, so a cover of "" or null falls back to
        // anchorAvatar, which may itself be null.
        imgUrl =
            if (TextUtils.isEmpty(roomCoverImg)) mLiveModel?.roomModel?.room?.anchorAvatar else roomCoverImg
        val downUrl = "http://download.example/"
        // Both buttons pass the same captured texts, image and download address; they differ only
        // in the "0" or "1" second argument.
        tvWeiXin.setOnClickListener {

            WeChatShareUtil.share(
                App.getContext(),
                "0",
                shareUrl,
                shareContent,
                imgUrl,
                downUrl
            )
            dialogView?.dismiss()
        }
        tvWebWeiXin.setOnClickListener {

            WeChatShareUtil.share(
                App.getContext(),
                "1",
                shareUrl,
                shareContent,
                imgUrl,
                downUrl
            )
            dialogView?.dismiss()
        }
        dialogView =
            ButtomDialogView(context, inflate, true, true, Gravity.BOTTOM, -1, -2)
        dialogView?.show()
    }
    /**
     * The friend button shares shareUrl to WEIXIN, while the circle button shares a fixed download
     * address to WEIXIN_CIRCLE. Both pass image ID 0 as the thumbnail fallback.
     */
    fun shareWei(mAct: Activity, shareUrl: String?, title: String?, description: String?, imageUrl: String?) {

        val inflate = LayoutInflater.from(mAct).inflate(R.layout.item_share_dialog, null)
        val tvWeiXin = inflate.findViewById<ImageText>(R.id.it_weixin)
        val tvWebWeiXin = inflate.findViewById<ImageText>(R.id.it_webchat)
        tvWeiXin.setOnClickListener {
            shareWeb(
                mAct,
                shareUrl,
                title,
                description,
                imageUrl,
                0,
                SHARE_MEDIA.WEIXIN
            )
            dialogView?.dismiss()
        }
        tvWebWeiXin.setOnClickListener {
            shareWeb(
                mAct,
                "http://download.example/",
                title,
                description,
                imageUrl,
                0,
                SHARE_MEDIA.WEIXIN_CIRCLE
            )
            dialogView?.dismiss()
        }
        dialogView =
            ButtomDialogView(mAct, inflate, true, true, Gravity.BOTTOM, -1, -2)
        dialogView?.show()
    }

    /**
     * Builds a link card and starts the share. The thumbnail comes from imageUrl when it is
     * non-empty, otherwise from the resource imageID. The outcome arrives later through the
     * listener rather than as a return value.
     */
    fun shareWeb(
        activity: Activity,
        shareUrl: String?,
        title: String?,
        description: String?,
        imageUrl: String?,
        imageID: Int,
        platform: SHARE_MEDIA?
    ) {
        var web: UMWeb = UMWeb(shareUrl)
        web.title = title
        web.description = description
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(UMImage(activity, imageUrl))
        } else {
            web.setThumb(UMImage(activity, imageID))
        }
        ShareAction(activity)
            .setPlatform(platform)
            .withMedia(web)
            .setCallback(shareListener(activity)).share();
    }

    /**
     * A fresh listener is made per share so that it captures that activity, letting each callback
     * post its toast through runOnUiThread whatever thread the callback runs on.
     */
    private fun shareListener(activity: Activity): UMShareListener {

        val shareListener = object : UMShareListener {
            override fun onCancel(platform: SHARE_MEDIA) {
                Log.e("分享", "onResult: 取消分享")
                activity.runOnUiThread {
                    ToastUtil.showToast("取消分享")
                }
            }

            override fun onResult(platform: SHARE_MEDIA) {
                // A favorites result is told apart by comparing the platform's name string and
                // gets its own toast; every other platform gets the success toast.
                if (platform.getName() == "WEIXIN_FAVORITE") {
                    activity.runOnUiThread {
                        ToastUtil.showToast("收藏成功")
                    }
                } else {
                    Log.e("分享", "onResult: 分享成功")
                    activity.runOnUiThread {
                        ToastUtil.showToast("分享成功")
                    }
                }

            }

            // Starting a share produces no feedback; only cancel, result and error show a toast.
            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                Log.e("分享", "onResult: 分享失败")
                activity.runOnUiThread {
                    ToastUtil.showToast("分享失败")
                }
            }
        }

        return shareListener
    }
}
