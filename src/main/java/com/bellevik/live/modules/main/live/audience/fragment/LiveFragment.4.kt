package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.controller.PlayerController
import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveRoomPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.modules.main.live.common.controller.MLVBController
import com.bellevik.live.modules.main.live.common.widget.SmoothLayoutManager
import com.bellevik.live.widget.FadingEdgeTopRecyclerView
import com.bellevik.live.widget.LiveFragmentOverlay
import com.bellevik.live.widget.magicfloat.MagicFlyLinearLayout

class LiveFragment : BaseFragment<LiveRoomPresenter>(), LiveRoomView, MLVBController.IRoomCallBack,
    PlayerController.ICallback,
    View.OnClickListener,
    FlowerRegulation.Listener, ILiveFragment {

    var mLiveAudienceModel: LiveAudienceModel? = null
    private var mLiveChatAdapter: LiveChatAdapter? = null

    private var mFloatingFragment: LiveFloatingFragment? = null

    /**
     * 聊天信息距离底部超过20条时直接跳转，否则平滑滚动到底部
     */
    private fun scrollNearBottom() {
        // The scroll is posted so it runs after the RecyclerView has laid out the newly added
        // items. Otherwise the last visible position would still describe the old list.
        requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)?.post {
            mLiveChatAdapter?.run {
                // Posted code can run after the fragment's view is gone, and requireView then
                // throws. The empty catch drops that case, along with any other failure in the
                // scroll.
                try {
                    val layoutManager =
                        requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)?.layoutManager
                    // Only SmoothLayoutManager gets the jump-or-smooth handling. With any other
                    // layout manager the list does not move at all.
                    if (layoutManager is SmoothLayoutManager) {
                        val lastPosition = this.itemCount - 1
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // For example, with 50 items and item 10 as the last visible one, 49 - 10
                        // = 39 is over 20, so the list jumps. A gap of 20 or less scrolls
                        // smoothly.
                        if (lastPosition - lastVisibleItemPosition > 20) {
                            requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)
                                .scrollToPosition(lastPosition)
                        } else {
                            requireView().findViewById<FadingEdgeTopRecyclerView>(R.id.rv_full_chat)
                                .smoothScrollToPosition(lastPosition)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun onChangeTop() {
        mLiveAudienceModel?.run {
            val clientConfig = this.clientConfig
            val roomModel = this.roomModel
            val room = roomModel?.room
            // Every top-bar view is hidden first, and each branch below re-shows only its own set.
            // This way nothing stays visible from an earlier state.
            gone(
                requireView().findViewById<ImageView>(R.id.iv_back),
                requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info),
                requireView().findViewById<LinearLayout>(R.id.lay_audience),
                requireView().findViewById<ImageView>(R.id.iv_small_screen),
                requireView().findViewById<LinearLayout>(R.id.lay_live_info),
                requireView().findViewById<ImageView>(R.id.iv_full_screen)
            )
            // With no room loaded, the top bar stays fully hidden, including the back button.
            if (room == null) return
            if (room.isLiveIng || room.isPlayback) {
                if (clientConfig.isFullScreen) {
                    // 全屏状态
                    visible(
                        requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info),
                        requireView().findViewById<ImageView>(R.id.iv_small_screen)
                    )

                    // The audience block appears only when a count has already been written into
                    // tv_audiences_num. An empty text keeps it hidden.
                    if (room.isLiveIng && requireView().findViewById<TextView>(R.id.tv_audiences_num)?.text.toString().isNotEmpty()) {
                        visible(requireView().findViewById<LinearLayout>(R.id.lay_audience))
                    }

                    if (room.screenMode == 1) {
                        // The order of the referenced ids sets the left-to-right order of the
                        // Flow.
                        requireView().findViewById<Flow>(R.id.flow_top)?.setReferencedIds(
                            intArrayOf(
                                requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info).id,
                                requireView().findViewById<Space>(R.id.top_space).id,
                                requireView().findViewById<LinearLayout>(R.id.lay_audience).id,
                                requireView().findViewById<ImageView>(R.id.iv_small_screen).id
                            )
                        )
                    } else {
                        requireView().findViewById<Flow>(R.id.flow_top)?.setReferencedIds(
                            intArrayOf(
                                requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info).id,
                                requireView().findViewById<Space>(R.id.top_space).id,
                                requireView().findViewById<LinearLayout>(R.id.lay_audience).id,
                                requireView().findViewById<ImageView>(R.id.iv_small_screen).id
                            )
                        )
                    }
                } else {
                    // 非全屏状态
                    visible(
                        requireView().findViewById<ImageView>(R.id.iv_back),
                        requireView().findViewById<ImageView>(R.id.iv_full_screen)
                    )

                    if (room.isLiveIng) {
                        visible(requireView().findViewById<LinearLayout>(R.id.lay_live_info))
                    }

                    requireView().findViewById<Flow>(R.id.flow_top)?.setReferencedIds(
                        intArrayOf(
                            requireView().findViewById<ConstraintLayout>(R.id.lay_lecturer_info).id,
                            requireView().findViewById<Space>(R.id.top_space).id,
                            requireView().findViewById<LinearLayout>(R.id.lay_audience).id,
                            requireView().findViewById<ImageView>(R.id.iv_small_screen).id
                        )
                    )
                }
            } else {
                // When the room is neither live nor playback, the back button is the only top-bar
                // view shown.
                visible(requireView().findViewById<ImageView>(R.id.iv_back))
            }
        }
    }

    /**
     * 处理全屏或小屏变化
     */
    private fun onChangeRegional() {
        mLiveAudienceModel?.run {
            val clientConfig = this.clientConfig
            val roomModel = this.roomModel
            val room = roomModel?.room
            // Unlike onChangeTop, a missing room returns before anything is hidden, so the current
            // visibility is left untouched.
            if (room == null) {
                return
            }

            //全屏小屏都先隐藏
            gone(
                requireView().findViewById<LinearLayout>(R.id.lay_gift_container),
                requireView().findViewById<FrameLayout>(R.id.lay_full_chat),
                requireView().findViewById<LinearLayout>(R.id.lay_enter_room_container),
                requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly)
            )

            // The floating layer is shown by default. Only the full-screen clear-screen case below
            // hides it again.
            mFloatingFragment?.setFloatingVisible(true)

            if (room.isLiveIng) {
                // The overlay follows the current screen mode only while live. In every other
                // state it is hidden.
                requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)
                    ?.onScreenChange(this.currentScreenMode)
            } else {
                //非直播时隐藏
                requireView().findViewById<LiveFragmentOverlay>(R.id.layout_overlay)?.gone()
            }

            if (room.isLiveIng || room.isPlayback) {
                if (clientConfig.isFullScreen) {
                    // 清屏模式下隐藏悬浮层
                    if (clientConfig.isClearScreen) {
                        mFloatingFragment?.setFloatingVisible(false)
                        // This returns after everything was hidden, so in clear-screen mode chat,
                        // gifts and magic-fly all stay gone.
                        return
                    }

                    //全屏状态
                    visible(
                        requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly),
                        requireView().findViewById<LinearLayout>(R.id.lay_gift_container),
                        requireView().findViewById<FrameLayout>(R.id.lay_full_chat)
                    )
                    // Enter-room notices appear only during a live broadcast, never in playback.
                    if (room.isLiveIng) {
                        visible(requireView().findViewById<LinearLayout>(R.id.lay_enter_room_container))
                    }
                } else {
                    //非全屏状态
                    visible(
                        requireView().findViewById<LinearLayout>(R.id.lay_gift_container),
                        requireView().findViewById<MagicFlyLinearLayout>(R.id.lay_magic_fly)
                    )
                }
            }
        }
    }

}
