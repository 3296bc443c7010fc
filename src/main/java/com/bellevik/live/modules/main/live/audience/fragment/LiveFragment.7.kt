package com.bellevik.live.modules.main.live.audience.fragment

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.model.ClientConfig
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomInfoModel
import com.bellevik.live.modules.main.live.audience.model.UserRoomInfoModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.touchEvent
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.magicfloat.MagicFlyLinearLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.ArrayList

class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView, MLVBController.IRoomCallBack,
        PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener, ILiveFragment {
    private var mLiveAudienceModel: LiveAudienceModel? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.civ_avatar,
            R.id.tv_user_nick_name,
            R.id.ivw_online_player -> mLiveAudienceModel?.let {
                // Avatar, nickname and online-player share one dialog and tag; only the type
                // string changes the list it shows.
                mLiveListDialog.setData(
                    roomID = it.hsRoomID,
                    type = "fans",
                    screenMode = it.currentScreenMode
                )
                mLiveListDialog.show(childFragmentManager, "liveList")
            }
            R.id.tv_user_add_follow -> mLiveAudienceModel?.roomModel?.let {
                onFollows(it.isFollowed, 1)
            }
            R.id.ivw_close -> activity?.onBackPressed()
            R.id.ivw_close_live -> {
                mLiveAudienceModel?.let {
                    val room = it.roomModel?.room ?: return@let
                    // Full screen cannot be left while a link-mic session is running; a toast is
                    // shown and nothing else changes.
                    if (it.clientConfig.isLinkMicIng) {
                        ToastUtil.showToast(getString(R.string.live_link_mic_ing_tips))
                        return@let
                    }
                    // The flag is set before switchScreen(), which runs after it. Orientation is
                    // only forced for rooms with screenMode 1; other rooms keep their orientation.
                    it.clientConfig.isFullScreen = false
                    if (room.screenMode == 1) activity?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    switchScreen()
                }
            }
            R.id.ivw_record_live -> {
                touchEvent(v, "click_replay_screencap_btn")
                onRecordLive()
            }
            R.id.ivw_full_screen -> mLiveAudienceModel?.let {
                val room = it.roomModel?.room ?: return@let
                // Same order as leaving full screen: set the flag, force landscape only for
                // screenMode 1, then switch.
                it.clientConfig.isFullScreen = true
                if (room.screenMode == 1) activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                switchScreen()
            }
            R.id.tv_enter_single -> mLiveAudienceModel?.let {
                mLiveListDialog.setData(
                    roomID = it.hsRoomID,
                    type = "invitation",
                    screenMode = it.currentScreenMode
                )
                mLiveListDialog.show(childFragmentManager, "liveList")
            }
            R.id.iv_groups -> mLiveAudienceModel?.let {
                val wxGroupList: ArrayList<UserRoomInfoModel.WxGroupListModel>? = it.userRoomInfoModel.wxGroupList
                // A null group list opens no dialog; an empty list is still shown.
                if (wxGroupList != null) {
                    mGroupListDialog.setData(
                        groupList = wxGroupList,
                        screenMode = it.currentScreenMode
                    )
                    mGroupListDialog.show(childFragmentManager, "groups")
                }

            }
            R.id.tv_danmaku_msg -> {
                // If certification fails, the chat dialog is not opened. The early return skips
                // the shared tracking call at the end, so the click is tracked here.
                if (!UserManager.manager.checkCertification(activity!!)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                mLiveChatDialog.setSendMsgListener { msg ->
                    sendMessage(
                        MessageUtil.buildText(
                            msg = msg,
                            isBarrage = mLiveAudienceModel?.isBarrage ?: false
                        )
                    )
                }
                mLiveAudienceModel?.let {
                    it.clientConfig?.let { config ->
                        mLiveChatDialog.setQuickReply(config.isFullScreen)
                    }
                }
                mLiveChatDialog.show(childFragmentManager, "chat")
            }
            R.id.iv_live_users_info -> mLiveAudienceModel?.let {
                mAudienceMoreDialog.setData(
                    liveAudienceModel = it,
                    mListener = AudienceMoreListener(it.clientConfig, it, this)
                )
                mAudienceMoreDialog.show(childFragmentManager, "moreInfo")
            }
            R.id.tv_apply_single -> mLiveAudienceModel?.let {
                // Any missing room model, config or price silently skips the link-mic request.
                val roomModel = it.roomModel ?: return@let
                val conf: RoomInfoModel.Config = roomModel.conf ?: return@let
                val linkMicPrice = conf.linkMicPrice ?: return@let
                // No link-mic request while watching a playback
                if (it.roomModel.room.isPlayback) return@let
                // If rxPermission is null, nothing is requested and the dialog flow does not
                // start. The combined request gives the consumer one result for all three
                // permissions.
                rxPermission?.requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )?.subscribe(
                    PermissionResultConsumer(linkMicPrice, it, this),
                    PermissionErrorConsumer
                )
            }
            R.id.ivw_list_close -> onFollows(source = 0)
            R.id.iv_music -> mLiveAudienceModel?.let {
                it.jsonObject?.let { jsonObject ->
                    SensorsUtil.trackAppEvent("click_mp_room_ktv_btn", jsonObject)
                }
                mChooseMusicDialog.setData(
                    roomID = it.hsRoomID,
                    screenMode = it.currentScreenMode
                )
                mChooseMusicDialog.show(childFragmentManager, "chooseMusic")
            }
            R.id.ll_live_fire_score -> mLiveAudienceModel?.let {
                mLiveListDialog.setData(
                    roomID = it.hsRoomID,
                    type = "xing_kong",
                    screenMode = it.currentScreenMode
                )
                mLiveListDialog.show(childFragmentManager, "liveList")
            }
            R.id.iv_live_gift -> {
                view!!.findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly).flying()
                // Each tap plays the fly animation and adds one to the flower count.
                mFlowerRegulation.cumulative()
            }
            R.id.iv_live_share -> {
                // Sharing always runs; the analytics event depends on whether the room is live or
                // a playback, and other states send none.
                onShare()
                mLiveAudienceModel?.let {
                    if (it.roomModel?.room?.isLiveIng == true) {
                        SensorsUtil.touchClickEvent("CLICK_LIVE_SHARE_BTN")
                    } else if (it.roomModel?.room?.isPlayback == true) {
                        SensorsUtil.touchClickEvent("click_replay_share_btn")
                    }
                }

            }
            R.id.tv_give_like -> onPraise()
            R.id.widget_audience_bang -> {
                mLiveAudienceModel?.let {
                    it.jsonObject?.let { jsonObject ->
                        SensorsUtil.trackAppEvent("click_app_room_star_btn", jsonObject)
                    }
                }

                presenter?.getStarShareInfo()
            }
            R.id.tv_anchor_info -> mLiveAudienceModel?.let {
                mAnchorInfoDialog.setData(
                    roomID = it.hsRoomID,
                    screenMode = it.currentScreenMode
                )
                mAnchorInfoDialog.show(childFragmentManager, "profile")
            }
        }
        // Every branch falls through to here, so each click is reported to analytics once; the
        // certification branch reports itself before returning early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setClearScreen(config: ClientConfig) {
        // Each call flips the clear-screen state, so two calls restore the original layout.
        config.isClearScreen = !config.isClearScreen
        // The delayed transition has to start before onChangeRegional() changes the layout, so
        // those changes under lay_live_root are animated.
        TransitionManager.beginDelayedTransition(
            view!!.findViewById<ConstraintLayout>(R.id.lay_live_root),
            AutoTransition()
        )
        onChangeRegional()
    }

    companion object {
        /**
         * Creates the fragment with its room model attached as an argument.
         */
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveFragment {
            // The model travels in the arguments bundle under "LiveModel", so it is kept when the
            // fragment is recreated.
            val bundle = Bundle().apply { putParcelable("LiveModel", mLiveAudienceModel) }
            return LiveFragment().apply { arguments = bundle }
        }
    }

}
