/*
 * Shows a pre-performance prompt for a song in a live room and lets the viewer share the room to
 * the WEIXIN or WEIXIN_CIRCLE target. newInstance puts the MusicModel and the isChoose flag into
 * the arguments bundle, but it sets liveModel only as a plain field. initData reads the arguments
 * back, fills the cover and the texts, and dismisses the dialog when no model arrived. onClick
 * builds the share payload from liveModel and the model and hands it to GlobalShareUtil.share.
 */
package com.bellevik.live.modules.main.live.audience.dialog.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogMusicPlayBeforeBinding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.utils.share.IShareParam
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus

class MusicPlayBeforeDialog :
    BaseDialogFragmentV2<BasePresenter<BaseView>, DialogMusicPlayBeforeBinding>(),

    View.OnClickListener {

    companion object {

        fun newInstance(
            liveModel: LiveAudienceModel?,
            mMusicModel: MusicModel,
            isChoose: Boolean
        ): MusicPlayBeforeDialog {
            val dialog = MusicPlayBeforeDialog()
            // liveModel is not in the bundle, so it must be set through this factory. While it is
            // null, onClick never shares.
            dialog.liveModel = liveModel
            val bundle = Bundle()
            bundle.putParcelable("model", mMusicModel)
            bundle.putBoolean("isChoose", isChoose)
            dialog.arguments = bundle
            return dialog

        }
    }

    /**
     * When true, the dialog uses the viewer's own-request wording and shows the circle button.
     * When false, it names chooseUserName and hides that button.
     */
    private var isChoose: Boolean = false
    var liveModel: LiveAudienceModel? = null
    private var mMusicModel: MusicModel? = null

    override fun getViewBinding(inflater: LayoutInflater): DialogMusicPlayBeforeBinding {
        return DialogMusicPlayBeforeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mMusicModel = arguments?.getParcelable("model")
        // getBoolean already returns false for a missing key, so the elvis only covers a null
        // arguments bundle.
        isChoose = arguments?.getBoolean("isChoose") ?: false

        // name falls back to an empty string when liveModel, roomModel or room is null, so the
        // prompt then just lacks the anchor name.
        var name: String? = ""
        liveModel?.let {
            name = it.roomModel?.room?.anchorName ?: ""
        }
        mMusicModel?.let {
            viewBinding.ivImage.load(it.cover)
            viewBinding.tvDesc2.text = "专属演唱即将开始，呼唤亲友来围观"

            if (isChoose) {
                viewBinding.tvDesc1.text = "$name 即将为你演唱"
                viewBinding.tvShareFriend.text = "分享到亲友群"
                viewBinding.tvShareCircle.visible()
            } else {
                viewBinding.tvDesc1.text = "$name 即将为${it.chooseUserName}演唱"
                viewBinding.tvShareFriend.text = "分享精彩，你也能点歌"
                viewBinding.tvShareCircle.gone()
            }
        }

        // This check runs after the let block. With no model, no view is filled, and the dialog
        // shows a toast and then dismisses itself.
        if (mMusicModel == null) {
            ToastUtil.showToast("Music Model is Empty")
            this.dismiss()
        }
    }

    override fun initListener() {
        viewBinding.tvShareFriend.setOnClickListener(this)
        viewBinding.tvShareCircle.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Any view other than the two share buttons yields null, which skips sharing but still
        // records the click at the end.
        val type = when (v.id) {
            R.id.tv_share_friend -> SHARE_MEDIA.WEIXIN
            R.id.tv_share_circle -> SHARE_MEDIA.WEIXIN_CIRCLE
            else -> null
        }

        // All three values must be present. The liveModel!! and mMusicModel!! uses below,
        // including those inside the callbacks, rely on this check.
        if (null != type && mMusicModel != null && liveModel != null) {
            val data = mutableMapOf<String, String>()
            data["path"] = "liveRoom"
            data["channel"] = "liveRoom"
            // The room id and lecCode are sent as payload entries next to the fixed path and
            // channel values of liveRoom.
            data["roomId"] = liveModel!!.txRoomID
            data["lecCode"] = liveModel!!.lecCode
            //分享链接
            GlobalShareUtil.share(
                ActivityStack.currentActivity(),
                data,
                type,
                116,
                object : IShareParam {
                    override fun getTitle(): String {
                        // The title embeds the anchor name, or nothing if it is missing, plus the
                        // song name. It chooses between the two wordings by the same isChoose flag
                        // as initData. The Boolean argument after this object is true only for the
                        // WEIXIN target.
                        return if (isChoose) {
                            "${liveModel?.roomModel?.room?.anchorName ?: ""}即将为我演唱专属歌曲《${mMusicModel!!.name}》，一起来听吧！"
                        } else {
                            "${liveModel?.roomModel?.room?.anchorName ?: ""}即将演唱专属歌曲《${mMusicModel!!.name}》，分享直播，一起来点歌！"
                        }
                    }

                    override fun getCoverImg(): String {
                        return mMusicModel!!.cover
                    }
                },
                type === SHARE_MEDIA.WEIXIN,
                object : UMShareListener {
                    // onStart does nothing. The result, error and cancel callbacks all dismiss the
                    // dialog and post a LIVE_MAXIMIZE_FORCE ClickEvent, so any finished share
                    // closes the prompt.
                    override fun onStart(platform: SHARE_MEDIA?) {

                    }

                    override fun onResult(platform: SHARE_MEDIA?) {
                        this@MusicPlayBeforeDialog.dismiss()
                        EventBus.getDefault().post(
                            ClickEvent(
                                ClickEvent.Type.LIVE_MAXIMIZE_FORCE, null
                            )
                        )
                    }

                    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                        this@MusicPlayBeforeDialog.dismiss()
                        EventBus.getDefault().post(
                            ClickEvent(
                                ClickEvent.Type.LIVE_MAXIMIZE_FORCE, null
                            )
                        )
                    }

                    override fun onCancel(platform: SHARE_MEDIA?) {
                        this@MusicPlayBeforeDialog.dismiss()
                        EventBus.getDefault().post(
                            ClickEvent(
                                ClickEvent.Type.LIVE_MAXIMIZE_FORCE, null
                            )
                        )
                    }

                }
            )
        }
        // This tracking call runs for every click, whether a share started or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
