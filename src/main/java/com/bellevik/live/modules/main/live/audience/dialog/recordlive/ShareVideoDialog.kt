/*
 * Shows a dialog that plays a recorded stream and lets the user share it as a web link through the
 * Umeng share SDK. newInstance packs the stream URL, cover URL and screen mode into the arguments,
 * and initView reads them back, lays out the share targets and starts playback. A tap on any
 * target goes through onClick, which picks a SHARE_MEDIA platform and calls share. Every share
 * callback except onStart dismisses the dialog, and onDismiss then runs the listener given at
 * construction.
 */
package com.bellevik.live.modules.main.live.audience.dialog.recordlive

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import cn.jzvd.JzvdStd
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.config.Common
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.touchEvent
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.dialog_live_share_video.*
import java.net.URLEncoder

class ShareVideoDialog(
    private val mActivity: Activity? = null, private val mDismissListener: (() -> Unit)? = null
) : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The activity and listener go to the constructor, while the three values go into the
         * arguments bundle. Those values are only read back in initView, so the keys here must
         * match the ones read there.
         */
        fun newInstance(
            mActivity: Activity,
            m3u8Url: String,
            coverUrl: String?,
            @RoomModel.ScreenMode screenOrientation: Int,
            mDismissListener: (() -> Unit)?
        ): ShareVideoDialog {
            val instance = ShareVideoDialog(mActivity, mDismissListener)
            val data = Bundle().apply {
                putString("m3u8Url", m3u8Url)
                putString("coverUrl", coverUrl)
                putInt("screenOrientation", screenOrientation)
            }
            instance.arguments = data
            return instance
        }
    }

    /**
     * Filled from the arguments in initView, and used later when onClick builds the share link.
     */
    private var m3u8Url: String = ""
    /**
     * Stays empty when no cover URL was passed, which later makes share fall back to the launcher
     * icon as the thumbnail.
     */
    private var coverUrl: String = ""
    private var screenOrientation: Int = 0

    override fun getContentView(): Int {
        return R.layout.dialog_live_share_video
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {
        setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog is only closed through its own buttons
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
                return keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN
            }
        })
        arguments?.let {
            m3u8Url = it.getString("m3u8Url") ?: ""
            screenOrientation = it.getInt("screenOrientation")
            // A null cover skips both storing the URL and loading the poster, so the player shows
            // no poster image.
            it.getString("coverUrl")?.let { url ->
                coverUrl = url
                jz_video.posterImageView.load(url)
            }
            jz_video.fullscreenButton.gone()
            // Copies the current-time label's left margin onto the total-time label's right margin
            // so the two labels sit evenly. It is only done when both labels use LinearLayout
            // params, since the casts would throw otherwise.
            if (jz_video.currentTimeTextView.layoutParams is LinearLayout.LayoutParams && jz_video.totalTimeTextView.layoutParams is LinearLayout.LayoutParams) {
                (jz_video.totalTimeTextView.layoutParams as LinearLayout.LayoutParams).rightMargin =
                    (jz_video.currentTimeTextView.layoutParams as LinearLayout.LayoutParams).leftMargin
            }
            // setUp must come before startVideo below. The title is passed empty.
            jz_video.setUp(m3u8Url, "")
            // For screen mode 1, video, title and targets stand in one row (flow), the title is
            // stacked one character per line and the targets form one column, each icon above its
            // label. Otherwise video, title and targets stand one under another, all four icons
            // form one row and their labels the next, so the id order must match each layout.
            if (screenOrientation == 1) {
                flow.setMaxElementsWrap(3)
                flow.setWrapMode(0)
                tv_title.text = "分\n享\n到"
                flow_share.setMaxElementsWrap(1)
                flow_share.referencedIds = intArrayOf(
                    iv_wechat.id,
                    tv_wechat.id,
                    iv_wechat_fc.id,
                    tv_wechat_fc.id,
                    iv_qq.id,
                    tv_qq.id,
                    iv_sina.id,
                    tv_sina.id
                )
            } else {
                flow.setMaxElementsWrap(1)
                flow.setWrapMode(2)
                tv_title.text = "分享到"
                flow_share.setMaxElementsWrap(4)
                flow_share.referencedIds = intArrayOf(
                    iv_wechat.id,
                    iv_wechat_fc.id,
                    iv_qq.id,
                    iv_sina.id,
                    tv_wechat.id,
                    tv_wechat_fc.id,
                    tv_qq.id,
                    tv_sina.id
                )
            }
            // Playback starts only after the layout has been set for the current screen mode.
            jz_video.startVideo()
        }
    }

    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        iv_close.setOnClickListener {
            dismiss()
        }
        // Icons and labels get the same handler, so onClick treats a tap on either one of a pair
        // alike.
        setMyClickListener(
            iv_wechat,
            tv_wechat,
            iv_wechat_fc,
            tv_wechat_fc,
            iv_qq,
            tv_qq,
            iv_sina,
            tv_sina
        )
    }

    private fun setMyClickListener(vararg views: View) {
        for (i in views) {
            // Each view gets its own wrapper around this dialog, so every click ends up in onClick
            // below.
            i.setOnClickListener(MyOnClickListener(this))
        }
    }

    override fun onClick(v: View) {
        // Any view id not matched below keeps this WEIXIN default and is still shared.
        var platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        when (v.id) {
            R.id.iv_wechat, R.id.tv_wechat -> {
                v.touchEvent("click_replay_share_screencap_Wechatfriends_btn")
                platform = SHARE_MEDIA.WEIXIN
            }
            R.id.iv_wechat_fc, R.id.tv_wechat_fc -> {
                v.touchEvent("click_replay_share_screencap_WechatMoments_btn")
                platform = SHARE_MEDIA.WEIXIN_CIRCLE
            }
            R.id.iv_qq, R.id.tv_qq -> {
                v.touchEvent("click_replay_share_screencap_qq_btn")
                platform = SHARE_MEDIA.QQ
                // Only the QQ and Sina targets check that the client app is installed. When it is
                // missing, a toast is shown and nothing is shared.
                if (!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ)) {
                    ToastUtil.showToast("请安装QQ客户端")
                    return
                }
            }
            R.id.iv_sina, R.id.tv_sina -> {
                v.touchEvent("click_replay_share_screencap_sign_btn")
                platform = SHARE_MEDIA.SINA
                if (!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.SINA)) {
                    ToastUtil.showToast("请安装新浪微博客户端")
                    return
                }
            }
        }
        share(m3u8Url, coverUrl, platform)
    }

    fun share(m3u8Url: String, imageUrl: String, platform: SHARE_MEDIA) {
        // The link is the videoShare H5 page plus four query parameters. These are cover, stream
        // URL, the current user's avatar and the user's nickname, each passed through encodeParam.
        val umWeb: UMWeb = UMWeb(Common.getH5Url("hongsongapp/videoShare") + "?coverImage=" + encodeParam(imageUrl) + "&videoUrl=" + encodeParam(m3u8Url) + "&faceUrl=" + encodeParam(UserManager.getManager().userInfo.avatar) + "&nickName=" + encodeParam(UserManager.getManager().userInfo.nickname))
        umWeb.title = "我精心制作的视频，送给大家，希望大家喜欢，点开看看吧。"
        umWeb.description = "这是我花了九牛二虎之力才做出来的，点开看看吧。"
        try {
            // An empty imageUrl, which is the case when no cover was passed, uses the launcher
            // icon as the thumbnail instead.
            if (TextUtils.isEmpty(imageUrl)) {
                umWeb.setThumb(UMImage(activity, R.mipmap.ic_launcher))
            } else {
                umWeb.setThumb(UMImage(activity, imageUrl))
            }
            // The share is launched from the fragment's host activity, not from mActivity. Result,
            // error and cancel all close the dialog, so it stays open only while a share is in
            // progress.
            ShareAction(activity).setPlatform(platform).withMedia(umWeb).setCallback(object :
                UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                }

                override fun onResult(share_media: SHARE_MEDIA?) {
                    dismiss()
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    dismiss()
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    dismiss()
                }
            }).share()
        } catch (e: Exception) {
            ToastUtil.showToast("分享失败")
        }
    }

    private fun encodeParam(value: Any?): String {
        // Encodes value.toString() as UTF-8 form encoding, so a space becomes "+".
        return URLEncoder.encode(value.toString(), "UTF-8")
    }

    override fun onPause() {
        // Releases every JZ player when the fragment pauses, so playback does not go on while the
        // dialog is in the background.
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs after the base dismissal handling, however the dialog was closed: by
        // the close button or by a share callback.
        super.onDismiss(dialog)
        mDismissListener?.invoke()
    }
}
