/*
 * Shows the audience chat list of a live room. Messages that arrive before initData are buffered
 * in mModels. initData builds the adapter, flushes the buffer into it, scrolls near the bottom and
 * drops the buffer, after which disposeMessage adds to the adapter directly. Taps are routed by
 * message type: share and music messages call the activity's onShare, gift messages call onPraise,
 * and other messages with a user ID open an audience info dialog.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.adapter.LiveChatAdapter
import com.bellevik.live.modules.main.live.audience.dialog.AudienceInfoDialog
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.common.IAudienceInfo
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMChooseMusic
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMUserShare
import com.bellevik.live.modules.main.live.common.widget.SmoothLayoutManager

// 直播中聊天框
class LiveChatLiveFragment : BaseFragment<BasePresenter<BaseView>>(), ILiveFragment {

    companion object {
        /**
         * The model is stored under "LiveModel", the same key initData reads back, so the two must
         * stay in step.
         */
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveChatLiveFragment {
            val bundle = Bundle()
            bundle.putParcelable("LiveModel", mLiveAudienceModel)
            val fragment = LiveChatLiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mLiveChatAdapter: LiveChatAdapter? = null
    override fun getContentView(): Int = R.layout.fragment_live_chat

    private var mLiveAudienceModel: LiveAudienceModel? = null
    override fun getName(): String = "聊天"
    override fun initData() {
        // This is null when arguments are missing, in which case the dialog's screen mode falls
        // back to 0.
        mLiveAudienceModel = arguments?.getParcelable("LiveModel") as LiveAudienceModel?
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            SmoothLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = LiveChatAdapter(
            this,
            false
        ).apply {
            // Once the adapter is stored here, disposeMessage stops buffering and adds messages
            // straight to it.
            mLiveChatAdapter = this
            mClickMsgListener = {
                if (it is IMUserShare || it is IMChooseMusic) {
                    // 点击分享消息
                    if (activity is LiveActivity) {
                        (activity as LiveActivity).liveFragment?.onShare()
                    }
                } else if (it is IMGift) {
                    // 点击礼物消息
                    if (activity is LiveActivity) {
                        (activity as LiveActivity).liveFragment?.onPraise()
                    }
                } else if (it.getUserID() != null) {

                    // Any other message with a non-null user ID is cast to IAudienceInfo, so it
                    // must implement that interface or the cast throws.
                    AudienceInfoDialog().also { infoDialog ->
                        infoDialog.setData(it as IAudienceInfo, mLiveAudienceModel?.currentScreenMode?:0)
                    }.let {
                        it.show(childFragmentManager, "audience_info")
                    }
                }
            }
            replaceAll(mModels)
            // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. For example,
            // three buffered messages trigger a scroll, while none skip it.
            if (mModels?.size ?: 0 > 0) {
                scrollNearBottom()
            }
            // After the flush the buffer is no longer used, because the adapter now exists.
            mModels = null
        }
    }

    private var mModels: ArrayList<IMBase>? = ArrayList()
    fun disposeMessage(mIMBase: IMBase?) {
        // Null messages and IMChooseMusic messages are dropped and never reach the list.
        if (mIMBase != null && mIMBase !is IMChooseMusic) {
            val adapter = mLiveChatAdapter
            if (adapter != null) {
                adapter.addMsg(mIMBase)
            } else {
                mModels?.add(mIMBase)
            }
        }
    }

    fun removeAllKeepTips() {
        mLiveChatAdapter?.removeAllKeepTips()
    }

    fun scrollNearBottom() {
        // Posted so it runs after the list has laid out newly added items.
        // Before the page's view exists there is nothing to scroll; initData shows the buffered messages.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.post {
            // Without an adapter there is nothing to measure, so the posted block does nothing.
            mLiveChatAdapter?.let {
                // The view can be gone by the time the posted block runs, and requireView then
                // throws. That exception is swallowed here.
                try {
                    val layoutManager =
                        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager
                    // Only the SmoothLayoutManager set in initData is handled. Any other layout
                    // manager skips scrolling.
                    if (layoutManager is SmoothLayoutManager) {
                        // 列表中 position 从 0 开始，所以 mLiveChatAdapter.getItemCount()-1
                        val lastPosition = it.itemCount - 1
                        val visibleLastPosition = layoutManager.findLastVisibleItemPosition()
                        // 列表头尾间隔超过 N 直接跳转，无平滑滚动动画
                        if (lastPosition - visibleLastPosition > 20) {
                            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                                ?.scrollToPosition(lastPosition)
                        } else {
                            // 列表头尾间隔 N 以内，带平滑滚动动画
                            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                                ?.smoothScrollToPosition(lastPosition)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * This page uses no presenter.
     */
    override fun createPresenter(): BasePresenter<BaseView>? = null
}
