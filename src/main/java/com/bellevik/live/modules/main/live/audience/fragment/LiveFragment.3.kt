package com.bellevik.live.modules.main.live.audience.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.listener.ShareListener
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.dialog.GiftV2Dialog
import com.bellevik.live.modules.main.live.audience.dialog.LiveShareDialog
import com.bellevik.live.modules.main.live.audience.dialog.recordlive.RecordLiveDialog
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.LiveShareListener
import com.bellevik.live.visible
import com.bellevik.live.widget.RoundImageView
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class LiveFragment : BaseFragment<LiveRoomPresenter>(),
    LiveRoomView,
    MLVBController.IRoomCallBack,
    PlayerController.ICallback,
    View.OnClickListener,
    FlowerRegulation.Listener,
    ILiveFragment {

    //打赏配置项
    private var mGiftV2Dialog: GiftV2Dialog? = null
    internal var mLiveAudienceModel: LiveAudienceModel? = null

    companion object {
        /**
         *  用直播间Model初始化 Fragment有赋值
         */
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveFragment {
            val fragment = LiveFragment()
            val bundle = Bundle()
            // The key "LiveModel" has to match the key used when the arguments are read back into
            // mLiveAudienceModel.
            bundle.putParcelable("LiveModel", mLiveAudienceModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun onChangeUIByRoomStatus() {
        mLiveAudienceModel?.let { liveAudienceModel ->
            val liveInfo = liveAudienceModel.roomModel.room
            // The order matters: a missing room is checked first, and later branches assume the
            // room exists.
            if (!liveInfo.isExistRoom()) {
                mRoomViewManager.setLiveBgTextHint("老师暂时没有课程安排")
            } else if (liveInfo.isNoLive()) {
                mRoomViewManager.setLiveSubscribeView {
                    roomCoverImg = liveInfo.roomCoverImg
                    startDate = liveInfo.startTime
                    liveChannel = liveAudienceModel.channel
                    lecCode = liveAudienceModel.lecCode
                    liveTopic = liveInfo.liveTopic
                    attentionCount = liveInfo.roomPv
                    collectNumber = liveInfo.calllikeNumber
                    isBook = liveInfo.isBook
                }
            } else if (liveInfo.isLiveIng() || liveInfo.isPlayback()) {
                // The avatar is requested at a 40×40 scale.
                GlideUtils.loadRoundImg(
                    context,
                    ImageUtil.getScaleUrl(liveInfo.anchorAvatar, 40, 40),
                    R.drawable.ic_default_avatar,
                    requireView().findViewById<ImageView>(R.id.iv_lecturer_avatar)
                )
                requireView().findViewById<TextView>(R.id.tv_lecturer_name).text =
                    liveInfo.anchorName
                // TextUtils.isEmpty treats null as empty, so a null description also hides the
                // view.
                if (TextUtils.isEmpty(liveInfo.anchorDesc)) {
                    requireView().findViewById<TextView>(R.id.tv_lecturer_desc).gone()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_lecturer_desc).visible()
                    requireView().findViewById<TextView>(R.id.tv_lecturer_desc).text =
                        liveInfo.anchorDesc
                }
                // The viewer count is shown only while live, not during playback.
                if (liveInfo.isLiveIng()) {
                    requireView().findViewById<TextView>(R.id.tv_live_watch_number).text =
                        "${liveInfo.roomPv}名观众"
                }
            } else if (liveInfo.isPlaybackNoUrl()) {
                mRoomViewManager.setLiveEnd(
                    liveInfo.roomCoverImg,
                    DateUtils.getVideoDuration(liveInfo.finishTime - liveInfo.startTime),
                    liveInfo.roomPv,
                    liveInfo.calllikeNumber
                )
            }
        }
    }

    /**
     * 宿主 LiveActivity，未依附时为 null
     */
    fun getLiveActivity(): LiveActivity? {
        // Throws ClassCastException if the host activity is not a LiveActivity. It returns null
        // only while the fragment is detached.
        return if (activity != null) activity as LiveActivity else null
    }

    /**
     * 获取课程详情的model
     */
    val roomModel get() = mLiveAudienceModel

    /**
     * 检查是否关注
     */
    private fun checkFollowed() {
        mLiveAudienceModel?.roomModel?.apply {
            // Both states set every view explicitly, so this can be re-run after a follow change
            // without stale visibility.
            if (isFollowed()) {
                requireView().findViewById<TextView>(R.id.tv_attention_add).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.lay_attention).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_attention).text = "已关注"
                requireView().findViewById<RoundImageView>(R.id.iv_attention_avatar).gone()
            } else {
                requireView().findViewById<TextView>(R.id.tv_attention_add).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.lay_attention).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_attention).text = "关注"
                requireView().findViewById<RoundImageView>(R.id.iv_attention_avatar).visible()
            }
        }
    }

    // 直播间关注倒计时
    private fun setDelayedFollow(
        @RunnableTaskType flag: Int,
        delayed: Long = TimeUnit.MINUTES.toMillis(5)
    ) {
        // The follow prompt is scheduled only while not followed. The default delay is 5 minutes,
        // or 300000 ms.
        if (flag == RunnableTaskType.DELAYED_START) {
            mLiveAudienceModel?.roomModel?.apply {
                if (!isFollowed()) {
                    requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                        ?.postDelayed(followRunnable, delayed)
                }
            }
        } else if (flag == RunnableTaskType.DELAYED_CANCEL) {
            // The runnable was posted through lay_live_root, so it is cancelled through the same
            // view.
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                ?.removeCallbacks(followRunnable)
        }
    }

    // 直播间点赞倒计时
    private fun setDelayedPraise(@RunnableTaskType flag: Int) {
        if (flag == RunnableTaskType.DELAYED_START) {
            // The praise prompt fires 10 minutes, or 600000 ms, after start.
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                ?.postDelayed(praiseRunnable, TimeUnit.MINUTES.toMillis(10))
        } else if (flag == RunnableTaskType.DELAYED_CANCEL) {
            requireView().findViewById<ConstraintLayout>(R.id.lay_live_root)
                ?.removeCallbacks(praiseRunnable)
        }
    }

    /**
     * @param isFollowed 已关注时弹窗确认取消关注，否则调关注接口
     */
    private fun onFollows(
        isFollowed: Boolean = false,
        source: Int
    ) {
        mLiveAudienceModel?.apply {
            // The flag is the current state. Unfollowing asks for confirmation and then calls
            // addFollows(lecCode, true), while following calls addFollows(lecCode, false)
            // directly.
            if (isFollowed) {
                //二次确认
                HintConfirmDialog.newInstance(
                    "是否取消关注？",
                    "确定",
                    false,
                    onOkCallback = {
                        presenter?.addFollows(lecCode, isFollowed)
                    }
                ).show(childFragmentManager, "unFollow")
            } else {
                presenter?.addFollows(lecCode, false)
            }
        }
    }

    /**
     * 分享逻辑
     */
    fun onShare() {
        // Does nothing when there is no model or the fragment is not attached to a LiveActivity.
        val mLiveAudienceModel = mLiveAudienceModel ?: return
        var shareType = 0
        val liveActivity = getLiveActivity() ?: return
        mGlobalShareDialog.setData(liveActivity,
            mLiveAudienceModel,
            object : LiveShareListener {
                override fun onShareClick() {
                    val room = mLiveAudienceModel.roomModel.room
                    // Captured when the share target is tapped and read later in onResult: 1 while
                    // live, 0 for playback, 2 for any other room state.
                    shareType = if (room.isLiveIng()) 1 else if (room.isPlayback()) 0 else 2
                }
            },
            object : UMShareListener {
                override fun onStart(media: SHARE_MEDIA?) {
                }

                override fun onResult(media: SHARE_MEDIA?) {
                    //分享成功 事件打点
                    if (mRoomViewManager.isPortrait()) {
                        presenter?.shareSuccessWorry(
                            mLiveAudienceModel.findIntroId,
                            mLiveAudienceModel.findOperatorType,
                            mLiveAudienceModel.channel,
                            mLiveAudienceModel.lecCode,
                            mLiveAudienceModel.postCode, shareType,
                            mLiveAudienceModel.roomModel.room.isPlayback()
                        )
                        // Reset after reporting so a later result with no new tap reports 0. This
                        // only happens in portrait, so a landscape result leaves the last value in
                        // place.
                        shareType = 0
                    }
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                }
            },
            mLiveAudienceModel.currentScreenMode)
        mGlobalShareDialog.show(childFragmentManager, "share")
    }

    /**
     * 点赞逻辑
     * 自动倒计时或用户点赞弹出礼物弹窗
     */
    fun onPraise(isAuto: Boolean = false) {
        mLiveAudienceModel?.let { liveAudienceModel ->
            if (mGiftV2Dialog == null) {
                mGiftV2Dialog = GiftV2Dialog.newInstance()
            }
            mGiftV2Dialog?.apply {
                // The listener is replaced on each call. The dialog is dismissed only on success,
                // after the heart animation starts.
                setOnGiftListener { isSuccess ->
                    //点赞成功后下面逻辑
                    if (isSuccess) {
                        //显示飘心动画
                        mRoomViewManager.playLoveAnimation()
                        //关闭弹窗
                        mGiftV2Dialog?.dismiss()
                    }
                }
                // Refreshed on each show so the reused dialog reflects the current model.
                setData(liveAudienceModel)
                show(this@LiveFragment.childFragmentManager, "rewardV2")
            }
        }
    }

    /**
     * 是否遮罩层显示
     */
    fun isCoverLayer(): Boolean {
        return mRoomViewManager.isCoverLayer()
    }

    /**
     * 关注之后的分享Mini分享消息
     */
    private fun onShareMini() {
        getLiveActivity()?.also {
            // The return exits onShareMini itself, not just the also block, so no card appears in
            // picture-in-picture.
            if (it.isInPIPMode()) {
                // 画中画时不显示
                return
            }
        }
        mLiveAudienceModel?.roomModel?.room?.apply {
            // The first matching room state wins. If none matches, params stays null, no card is
            // shown, and miniType (105–109) is later reported as the share type.
            var miniType = -1
            var params: MutableMap<String, String>? = null
            //提起弹窗分享卡片
            if (isLiveIng()) {
                //直播中
                miniType = 105
                params = hashMapOf(
                    "roomId" to (roomId ?: ""),
                    "postCode" to postCode,
                    "lecCode" to (mLiveAudienceModel?.lecCode ?: "")
                )
            } else if (isPlaybackNoUrl()) {
                //无地址回放
                miniType = 106
                params = hashMapOf(
                    "postCode" to postCode,
                    "lecCode" to (mLiveAudienceModel?.lecCode ?: "")
                )
            } else if (isNoLive()) {
                //直播预约
                miniType = 107
                params = hashMapOf("postCode" to postCode, "lecCode" to (mLiveAudienceModel?.lecCode ?: ""))
            } else if (!isExistRoom()) {
                //已删除
                miniType = 108
                params = hashMapOf("postCode" to postCode, "lecCode" to (mLiveAudienceModel?.lecCode ?: ""))
            } else if (isPlayback()) {
                //有地址回放
                miniType = 109
                val jsonObject = JSONObject().apply {
                    // JSONObject.put with a null value removes the key, so a null roomId yields
                    // "{}" as the info string.
                    put("roomId", mLiveAudienceModel?.roomId)
                }
                params = hashMapOf("info" to jsonObject.toString(), "postCode" to postCode, "lecCode" to (mLiveAudienceModel?.lecCode ?: ""))
            }
            if (params != null) {
                // Added to every variant after the branch, so each params map must stay mutable.
                params["path"] = "liveRoom"
                params["channel"] = "liveRoom"
                LiveShareDialog.newInstance(
                    "关注成功",
                    "好课程分享给更多朋友，一起学",
                    "分享给好友",
                    true,
                    object : ShareListener {
                        override fun onShareSuccess() {
                            //分享成功 事件打点
                            if (mRoomViewManager.isPortrait()) {
                                presenter?.shareSuccessWorry(
                                    mLiveAudienceModel?.findIntroId,
                                    mLiveAudienceModel?.findOperatorType,
                                    mLiveAudienceModel?.channel,
                                    mLiveAudienceModel?.lecCode,
                                    mLiveAudienceModel?.postCode, miniType, mLiveAudienceModel?.roomModel?.room?.isPlayback()
                                )
                            }
                        }
                    }
                ).show(childFragmentManager, "hint")
            }
        }
    }

    private fun onRecordLive() {
        mLiveAudienceModel?.apply {
            this.roomModel?.room?.apply {
                // Recording needs a playback URL containing ".m3u8?": "x.m3u8?t=1" qualifies, but
                // a bare "x.m3u8" does not.
                if (isPlayback() && !playUrl.isNullOrEmpty() && playUrl.contains(".m3u8?")) {
                    val dialog = RecordLiveDialog.newInstance()
                    dialog.apply {
                        setMListener(object : RecordLiveDialog.Listener {
                            override fun onLiveRecordSuccess() {
                                dismiss()
                            }
                        })
                    }
                    dialog.show(childFragmentManager, "recordLive")
                } else if (isPlayback()) {
                    ToastUtil.showToast("当前回放不支持录制")
                } else {
                    ToastUtil.showToast("目前只支持回放录制")
                }
            }
        }
    }
}
