package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.RePlayEventModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.anchor.manager.DisplayManager
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.mvp.IDisPlayListener
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager.ViewEnum
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.LiveFragmentOverlay
import org.json.JSONObject

class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView, MLVBController.IRoomCallBack,
    PlayerController.ICallback, View.OnClickListener, FlowerRegulation.Listener, ILiveFragment {

    /**
     * Listeners are notified in the order they were added.
     */
    private val mLiveStateListener: ArrayList<ILiveStateListener> = ArrayList()
    internal val mChooseMusic: HashMap<String, MusicModel> = HashMap()

    private var mRePlayEventModels: ArrayList<RePlayEventModel>? = null

    var mLiveAudienceModel: LiveAudienceModel? = null

    var mMLVBController: MLVBAudienceController? = null

    override fun initListener() {
        val root = requireView()
        setMyClickListener(
            //后退
            root.findViewById<ImageView>(R.id.iv_back),
            //讲师信息
            root.findViewById<ConstraintLayout>(R.id.lay_lecturer_info),
            //小画面
            root.findViewById<ImageView>(R.id.iv_small_screen),
            //全屏
            root.findViewById<ImageView>(R.id.iv_full_screen),
            //关注
            root.findViewById<TextView>(R.id.tv_attention_add),
            //观众信息
            root.findViewById<LinearLayout>(R.id.lay_audience),
            //关注
            root.findViewById<ConstraintLayout>(R.id.lay_attention),
            root.findViewById<TextView>(R.id.tv_message),
            // 底部功能按钮
            root.findViewById<ImageView>(R.id.iv_fun_more),
            root.findViewById<ImageView>(R.id.iv_fun_group),
            root.findViewById<ImageView>(R.id.iv_fun_star),
            root.findViewById<ImageView>(R.id.iv_fun_share),
            root.findViewById<ImageView>(R.id.iv_fun_reward),
            root.findViewById<ImageView>(R.id.iv_live_record),
            root.findViewById<ImageView>(R.id.iv_fun_link_mic),
            root.findViewById<ImageView>(R.id.iv_first_image),
            root.findViewById<ImageView>(R.id.iv_second_image),
            root.findViewById<ImageView>(R.id.iv_third_image),
            root.findViewById<TextView>(R.id.tv_live_share_list),
            root.findViewById<TextView>(R.id.tv_live_star_list),
            root.findViewById<TextView>(R.id.tv_live_choose_music)
        )

        // 送花按钮不做防重复点击
        setClickListener(root.findViewById<ImageView>(R.id.iv_fun_flower))
        mFlowerRegulation.setListener(this)

        root.findViewById<ViewPager2?>(R.id.view_pager2)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onViewPagerChange()
            }
        })
        root.findViewById<LiveFragmentOverlay?>(R.id.layout_overlay)?.onUserChangedLiseten { list ->
            mLiveAudienceModel?.clientConfig?.let {
                // Link-mic tips are refreshed only when the client config allows link-mic.
                if (it.isCanLinkMic) {
                    mRoomViewManager?.setLinkMicTips { tips -> tips.setData(list) }
                }
            }
        }
        DisplayManager.getInstance().setUpdateDisplayListener(object : IDisPlayListener {
            // This callback may arrive after the view is destroyed, hence the nullable view
            // lookup.
            override fun onWidthHeightListener(width: Int, height: Int) {
                view?.findViewById<LiveFragmentOverlay?>(R.id.layout_overlay)?.onVideoSizeChange(width, height)
            }

        })
    }

    /**
     * view_pager切换 消息发送input是否显示
     */
    private fun onViewPagerChange() {
        mLiveAudienceModel?.clientConfig?.let {
            // Bottom functions show only on the first page. If the view or pager is gone, the
            // comparison is false and they are hidden.
            it.needShowBottomFunction = view?.findViewById<ViewPager2?>(R.id.view_pager2)?.currentItem == 0
            onChangeBottom()
        }
    }

    //直播开始
    override fun onLiveStart() {
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onLiveStart()
        }
    }

    //播放断开
    override fun disconnect(errInfo: String?) {
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onDisconnect()
        }
        //断开全屏
        getLiveActivity()?.maximize()
        //小画面
        autoSmallScreen()
        //播放失败
        mRoomViewManager?.setPlaybackFail(mLiveAudienceModel?.roomModel?.room?.roomCoverImg, View.OnClickListener {
            mLiveAudienceModel?.let {
                val room = it.roomModel.room
                mRoomViewManager?.removeView(ViewEnum.LIVE_PLAYBACK_FAIL)
                //重新连接播放
                mPlayerController?.startPlayer(2, room.playUrl, room.txScreenMode)
            }
        })
        mRoomViewManager?.removeView(ViewEnum.LYRIC)
        //神策事件 播放失败
        try {
            SensorsUtil.touchClickEvent("PlayVideoFailed", JSONObject().apply {
                put("error_msg", errInfo ?: "播放失败")
                put("room_id", mLiveAudienceModel?.roomId ?: "未知")
                put("room_name", mLiveAudienceModel?.roomName ?: "未知")
                put("play_url", mLiveAudienceModel?.roomModel?.room?.playUrl ?: "未知")
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //直播结束
    private fun onLiveEnd() {
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onLiveEnd()
        }
        //歌词
        mRoomViewManager?.removeView(ViewEnum.LYRIC)
        // Only the listener notification and lyric removal run when no model is loaded. Everything
        // below needs the room model.
        mLiveAudienceModel?.let {
            //断开全屏
            getLiveActivity()?.maximize()
            //关闭所有Dialog
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is DialogFragment) {
                    fragment.dismiss()
                }
            }
            // exitRoomAction() runs before playUrl is blanked and roomStatus is overwritten on the
            // shared room model.
            exitRoomAction()
            val room = it.roomModel.room
            room.playUrl = ""
            room.roomStatus = 3

            //小画面
            autoSmallScreen()

            // 结束连麦
            if (it.clientConfig.isLinkMicIng) {
                mMLVBController?.stopLocalPreview()
                it.clientConfig.closeLinkMic()
                onChangeBottom()
                mRoomViewManager?.removeView(ViewEnum.LIVE_LINK_MIC)
            }

            // 数据加载
            presenter?.getFinishInfo(room.roomId)
        }
    }

    //直播区域loading
    override fun onLiveLoading(loading: Boolean) {
        mRoomViewManager?.setLiveLoading(loading)
    }

    //回放开始
    override fun start() {
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onReplayStart()
        }
        mRoomViewManager?.setRePlaySeekBar { }
    }

    //回放结束
    override fun end() {
        for (liveStateListener in mLiveStateListener) {
            liveStateListener.onReplayEnd()
        }
        //断开全屏
        getLiveActivity()?.maximize()
        mRoomViewManager?.setRePlaySeekBar { }
        autoSmallScreen()
        mRoomViewManager?.setRePlaySeekBar {
            mPlayerController?.seekTo(0)
        }
        mRoomViewManager?.removeView(ViewEnum.LYRIC)
    }

    //回放进度
    override fun progress(current: Int, total: Int, cache: Int) {
        mRoomViewManager?.setRePlaySeekBar {
            it.max = total
            it.progress = current
            it.secondaryProgress = cache
        }

        //消息分发 start
        mRePlayEventModels?.run {
            // This return leaves progress() itself, not only the run block. An empty list never
            // triggers a refill here.
            if (size == 0) return
            var nextCount = 0
            forEach {
                // delayTime is the message's offset minus the current replay position, in the same
                // unit as current. A message is dispatched only when the position lands exactly on
                // its offset.
                val delayTime = it.timeOffset - current
                if (delayTime == 0L && it.hsMessage != null) {
                    //分发
                    disposeMessage(it.hsMessage!!)
                }
                //移除
                if (delayTime <= 0) it.hsMessage = null
                //存在性判断
                if (it.hsMessage != null) nextCount++
            }

            //填充下一批数据
            if (nextCount == 0) {
                getReplayEventMsg((last().timeOffset + 1).toInt())
            }
        }
        //消息分发 end
    }

    private fun setMyClickListener(vararg views: View) {
        views.forEach { view ->
            view.setOnClickListener(MyOnClickListener(this@LiveFragment))
        }
    }

    private fun setClickListener(vararg views: View) {
        views.forEach { view ->
            view.setOnClickListener(this@LiveFragment)
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        val type = event.type
        if (type != null) {
            when (type) {
                ClickEvent.Type.LIVE_RELOAD -> {
                    // data must be a LiveAudienceModel for this event. Any other type throws a
                    // ClassCastException.
                    val lecCode = (event.data as LiveAudienceModel).lecCode
                    val roomId = (event.data as LiveAudienceModel).roomId
                    //重新加载
                    reload(lecCode, roomId)
                }
                ClickEvent.Type.LIVE_FOLLOW -> {
                    if (mLiveAudienceModel != null) {
                        onFollows(event.data as Boolean, 2)
                    }
                }
                ClickEvent.Type.CHANGE_RELATION_SUCCESS -> {
                    mLiveAudienceModel?.let {
                        // The event is applied only if it concerns the lecturer of this room and
                        // carries an Int.
                        if (it.lecCode == event.flag && event.data is Int) {
                            onFollowSuccess(event.data as Int, false)

                        }
                    }
                }
                ClickEvent.Type.SHARE_COURSE_CARD_SUCCESS -> {
                    // Nothing is sent if the fragment is no longer attached to an activity.
                    activity?.runOnUiThread {
                        sendMessage(MessageUtil.buildUserShare("groupChat"))
                    }
                }

                // H5交互 打赏事件
                ClickEvent.Type.DS_WEB_LIVE_REWARD_BTN -> {
                    // 关闭全屏内布列表
                    mLiveListDialog.dismiss()
                    // 触发底部赞赏事件
                    view?.findViewById<ImageView?>(R.id.iv_fun_reward)?.performClick()
                }

                // H5交互 分享事件
                ClickEvent.Type.DS_WEB_LIVE_SHARE_BTN -> {
                    // 关闭全屏内布列表
                    mLiveListDialog.dismiss()
                    // 触发底部分享事件
                    view?.findViewById<ImageView?>(R.id.iv_fun_share)?.performClick()
                }

                // H5交互 赠送星星事件
                ClickEvent.Type.DS_WEB_LIVE_SEND_STAR_BTN -> {
                    // 关闭全屏内布列表
                    mLiveListDialog.dismiss()
                    // 触发底部星星分享事件
                    view?.findViewById<ImageView?>(R.id.iv_fun_star)?.performClick()
                }

                // H5交互 点歌事件
                ClickEvent.Type.DS_WEB_LIVE_CHOOSE_MUSIC_BTN -> {
                    mLiveAudienceModel?.let {
                        // A missing follow state is treated as not followed, so a follow request
                        // is sent.
                        val isFollowed = it.roomModel?.isFollowed?.run {
                            this
                        } ?: run {
                            false
                        }
                        if (!isFollowed)
                            presenter?.addFollows(it.lecCode, true)
                    }
                    try {
                        // Malformed song data is logged and ignored. Songs are keyed by songId, so
                        // choosing the same song again replaces the earlier entry.
                        val musicModel =
                            Gson().fromJson(event.data.toString(), MusicModel::class.java)
                        musicModel?.let {
                            mChooseMusic.put(it.songId, it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                ClickEvent.Type.LIVE_MAXIMIZE_FORCE -> {
                    getLiveActivity()?.maximize(true)
                }

                else -> {}
            }
        }

    }

}
