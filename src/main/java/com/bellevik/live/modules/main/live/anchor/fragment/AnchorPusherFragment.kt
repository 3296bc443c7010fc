/*
 * Shows the anchor's local camera preview and, on the link-mic overlay, one remote video tile for
 * each linked viewer or PK anchor. It borrows the stream controller from the hosting
 * AnchorPusherActivity and subscribes to LinkMic events. When a participant joins, it gets a tile
 * and a remote stream; when one leaves, its tile is recycled and its stream stopped. Once a remote
 * stream begins, the server is asked to mix streams for the current participant IDs, and any
 * server or playback error forces a hang-up. onHangUp removes one participant, or all of them when
 * called with no argument, and onDestroyView stops preview and pushing and unsubscribes.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.FragmentAnchorPusherBinding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMicUtils
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.common.controller.MLVBAnchorController
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.widget.video.TCVideoViewMgr
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.receiver.NetWork
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Receives join and leave callbacks for linked viewers and PK anchors through the
 * LinkMic.LinkLinkMicListener interface.
 */
class AnchorPusherFragment : BaseFragmentV2<BasePresenter<BaseView>, FragmentAnchorPusherBinding>(),
    LinkMic.LinkLinkMicListener {

    companion object {

        /**
         * 返回该 Fragment 的实例
         */
        fun instance(mLiveAnchorModel: LiveAnchorModel): AnchorPusherFragment {
            // The model is stored under the key "LiveModel", which initData reads back, so both
            // places must use the same key.
            val args = Bundle()
            args.putParcelable("LiveModel", mLiveAnchorModel)
            val fragment = AnchorPusherFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * No presenter is used; this fragment drives the stream controller and the network calls
     * itself.
     */
    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    private var mLiveAnchorModel: LiveAnchorModel? = null
    /**
     * The fragment does not create this controller; initData takes it from the activity's
     * roomController, so it is null until then.
     */
    private var mMLVBController: MLVBAnchorController? = null// 推流、拉流等业务控制
    /**
     * Lazy, so the link-mic view is read from viewBinding only on first use, after the view
     * exists.
     */
    private val mTCVideoViewMgr by lazy {
        TCVideoViewMgr(viewBinding.linkmicView)// 管理连麦用户/pk主播的视频画面
    }

    override fun getViewBinding(inflater: LayoutInflater): FragmentAnchorPusherBinding {
        return FragmentAnchorPusherBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // Lays out the link-mic area to match the LinkMic state as it is when the view is created.
        LinkMicUtils.onLinkMicChange(viewBinding)
    }

    override fun initData() {
        mLiveAnchorModel = arguments?.getParcelable("LiveModel")
        viewBinding.videoPusher.keepScreenOn = true
        // Goes through pusherActivity, which casts the host activity, so this fragment only works
        // inside AnchorPusherActivity.
        mMLVBController = pusherActivity.roomController
        // If the model is missing, beauty defaults to off and the front camera is used.
        mMLVBController?.startLocalPreview(viewBinding.videoPusher, mLiveAnchorModel?.isOpenBeauty ?: false, mLiveAnchorModel?.isFrontCamera ?: true);
    }

    override fun initListener() {
        // Paired with unSubscribe in onDestroyView, so callbacks stop once the view is destroyed.
        LinkMic.subscribe(this)
    }

    fun showAudioCover(coverUrl: String?) {
        // A null or empty URL leaves whatever image the cover view already shows.
        if (coverUrl != null && coverUrl.isNotEmpty()) {
            GlideUtils.loadImage(activity, coverUrl, R.drawable.shape_placeholder_gray, viewBinding.ivAudioCoverImage);
        }
    }

    /**
     * 成员进入连麦状态
     *
     * @param info 进入连麦的用户
     */
    override fun enterLinkMicUser(info: AnchorInfo) {
        super.enterLinkMicUser(info)
        obtainVideoView(info)
    }

    /**
     * 成员退出连麦状态
     *
     * @param info 退出连麦的用户
     */
    override fun exitLinkMicUser(info: AnchorInfo) {
        super.exitLinkMicUser(info)
        recycleVideoView(info)
    }

    /**
     * 主播进入pk状态
     *
     * @param info pk主播
     */
    override fun enterPKAnchor(info: AnchorInfo) {
        super.enterPKAnchor(info)
        obtainVideoView(info)
    }

    /**
     * 主播退出pk状态
     *
     * @param info pk主播
     */
    override fun exitPKAnchor(info: AnchorInfo) {
        super.exitPKAnchor(info)
        recycleVideoView(info)
    }


    /**
     * 使用连麦视频显示View
     *
     * @param info 进入连麦用户/pk主播信息
     */
    private fun obtainVideoView(info: AnchorInfo) {
        // Takes a tile for this participant and shows its loading animation until
        // onLiveLoading(false) arrives.
        val view = mTCVideoViewMgr.obtainVideoView(info)
        val binding = view.binding
        binding.loadingBackground.visible()
        if (binding.loading.drawable is AnimationDrawable) {
            (binding.loading.drawable as AnimationDrawable).start()
        }
        binding.tvName.text = info.userName
        binding.ivAvatar.load(info.userAvatar, R.drawable.ic_default_avatar)
        //开始拉流
        mMLVBController?.startRemoteView(info, binding.videoPlayer, object : IMLVBLiveRoomListener.PlayCallback {
            override fun onBegin() {
                val param = HttpParam()
                param["roomId"] = mLiveAnchorModel?.hsRoomID
                // Joins the IDs of every current participant of the same kind, not only this one;
                // for example, users A and B give "A,B".
                val sb = StringBuffer()
                if (info.isAnchor) {//主播连麦
                    LinkMic.getPKAnchors().forEach {
                        if (sb.isEmpty()) sb.append(it.userID) else sb.append(",${it.userID}")
                    }
                    // Only the anchor-to-anchor case sets linkType; the viewer case sends no
                    // linkType.
                    param["linkType"] = 1
                } else {//观众连麦
                    LinkMic.getLinkMicUsers().forEach {
                        if (sb.isEmpty()) sb.append(it.userID) else sb.append(",${it.userID}")
                    }
                }
                // The same joined string is sent as both userIds and queueList.
                param["userIds"] = sb.toString()
                param["queueList"] = sb.toString()
                ApiRetrofit.getInstance().apiServer.mixStreamV2(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(object : BaseObserver<BaseModel>() {
                        override fun onSuccess(data: BaseModel) {
                        }

                        // If mixing fails, the participant is hung up at once with no confirmation
                        // dialog.
                        override fun onError(errorCode: Int, errorMsg: String) {
                            //返回错误码
                            ToastUtil.showToast("[$errorCode]$errorMsg,${info.userName} 连麦异常", 1)
                            onHangUp(info, true)
                        }

                        override fun onError(errInfo: String) {
                            ToastUtil.showToast("$errInfo,${info.userName} 连麦异常", 1)
                            onHangUp(info, true)
                        }
                    })

            }

            override fun onEvent(event: Int, param: Bundle?) {
            }

            override fun onLiveLoading(isShow: Boolean) {
                if (isShow) {
                    binding.loadingBackground.visible()
                    if (binding.loading.drawable is AnimationDrawable) {
                        (binding.loading.drawable as AnimationDrawable).start()
                    }
                } else {
                    if (binding.loading.drawable is AnimationDrawable) {
                        (binding.loading.drawable as AnimationDrawable).stop()
                    }
                    binding.loadingBackground.gone()
                }
            }

            // The local network state decides whether the message blames the other side or this
            // device.
            override fun onError(errCode: Int, errInfo: String) {
                if (NetWork.getInstance().isConnection) {
                    //本机网络正常时判定为对方网络状况不好导致拉流失败
                    ToastUtil.showToast("对方网络状况不好，连麦超时")
                } else {
                    ToastUtil.showToast("您的网络状况不好，连麦超时")
                }
                // A playback failure always ends this participant's link without asking.
                onHangUp(info, true)
            }
        })

        binding.btnKickOut.visible()
        // A manual kick passes isForce false, so the anchor must confirm in a dialog first.
        binding.btnKickOut.setOnClickListener { onHangUp(info, false) }

        LinkMicUtils.onLinkMicChange(viewBinding)
    }

    /**
     * 停用连麦视频显示View
     *
     * @param info 进入连麦用户/pk主播信息
     */
    private fun recycleVideoView(info: AnchorInfo) {
        // The stream is stopped only when a tile was actually released, so a repeated exit event
        // does nothing.
        if (mTCVideoViewMgr.recycleVideoView(info) != null) {
            mMLVBController?.stopRemoteView(info) //停止拉流
            LinkMicUtils.onLinkMicChange(viewBinding)
        }
    }

    /**
     * 用户连麦挂断处理，用户为空时全部挂断
     *
     * @param info  连麦用户
     * @param isForce true 不进行弹窗提示，强制挂断
     */
    fun onHangUp(info: AnchorInfo? = null, isForce: Boolean = false) {
        // A null info goes to the run branch below, which hangs up every participant.
        info?.let {
            if (isForce) {
                // In the forced path the participant is removed at once; viewers are kicked, and
                // anchors end the PK.
                if (!info.isAnchor) {//观众
                    mMLVBController?.kickoutJoinAnchor(info.userID) //踢出用户
                    LinkMic.removeLinkMicUser(info)
                } else {//主播
                    // quitRoomPK gets null, so it ends the PK session rather than naming this
                    // anchor.
                    mMLVBController?.quitRoomPK(null)//取消主播间连麦
                    LinkMic.removePKAnchor(info)
                    mLiveAnchorModel?.let {
                        SensorsUtil.trackAnchorLinkMic("AnchorStopConnectMicrophone", it.hsRoomID, info.userID, it.traceId, "拉流/混流失败挂断");
                    }
                }
            } else {
                // Without a context, no dialog is shown and nothing is removed.
                context?.let { context ->
                    val builder = AlertDialog.Builder(context)
                        .setTitle(getString(R.string.dialog_hint))
                        .setMessage("确定挂断“${info.userName}”的连麦吗？")
                        .setPositiveButton("确定") { dialog: DialogInterface?, which: Int ->
                            if (info.isAnchor) {//主播
                                mMLVBController?.quitRoomPK(null)//取消主播间连麦
                                LinkMic.removePKAnchor(info)
                                mLiveAnchorModel?.let {
                                    SensorsUtil.trackAnchorLinkMic("AnchorStopConnectMicrophone", it.hsRoomID, info.userID, it.traceId, "手动挂断");
                                }
                            } else {//观众
                                mMLVBController?.kickoutJoinAnchor(info.userID) //踢出用户
                                LinkMic.removeLinkMicUser(info)
                            }
                        }
                        .setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> }
                    val dialog = builder.create()
                    dialog.show()
                    // getButton is called only after show(), once the dialog's buttons exist.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.text_tips_color))
                }
            }
        } ?: run {
            // Kicks each viewer and stops that viewer's stream; the list is emptied later by
            // removeAllLinkMicUser.
            LinkMic.getLinkMicUsers().forEach {//观众列表
                mMLVBController?.kickoutJoinAnchor(it.userID) //踢出用户
                mMLVBController?.stopRemoteView(it)
            }
            // Ends the PK and logs a manual hang-up for each anchor in the list.
            LinkMic.getPKAnchors().forEach {//主播列表
                mMLVBController?.quitRoomPK(null)//取消主播间连麦
                LinkMic.removePKAnchor(it)
                mLiveAnchorModel?.let { anchorModel ->
                    SensorsUtil.trackAnchorLinkMic("AnchorStopConnectMicrophone", anchorModel.hsRoomID, it.userID, anchorModel.traceId, "手动挂断");
                }
            }
            // Releases all tiles, clears both LinkMic lists, and then lays out the now-empty
            // link-mic area.
            mTCVideoViewMgr.recycleVideoView()
            LinkMic.removeAllLinkMicUser()
            LinkMic.removeAllPKAnchor()
            LinkMicUtils.onLinkMicChange(viewBinding)
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the controller, so streaming follows the fragment's lifecycle.
        mMLVBController?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the controller, matching onResume.
        mMLVBController?.onPause()
    }


    /**
     * 销毁视图时停止预览和推流，并取消订阅
     */
    override fun onDestroyView() {
        // Preview and pushing stop before unsubscribing and before the base class tears down the
        // view.
        mMLVBController?.stopLocalPreview()// 停止本地预览
        mMLVBController?.stopPusher()// 停止推流
        LinkMic.unSubscribe(this)
        super.onDestroyView()
    }

    /**
     * Cast without a check; a different host activity throws ClassCastException when this is first
     * used.
     */
    private val pusherActivity get() = activity as AnchorPusherActivity

}
