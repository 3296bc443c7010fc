/*
 * Shows and hides overlay views for different live-room states inside a ConstraintLayout, keeping
 * one view binding per string key in a map. The public set methods either reuse the binding
 * already stored under a key or create one through the inner creator, then fill in its fields.
 * Subscribe, end, playback-end and playback-fail views are attached to the child FrameLayout with
 * id lay_live_status. Marker and link-mic views are attached directly to the ConstraintLayout.
 * Both remove methods must detach each view from the same parent it was added to.
 */
package com.bellevik.live.modules.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.bellevik.live.R
import com.bellevik.live.databinding.LayoutLiveEndBinding
import com.bellevik.live.databinding.LayoutLiveLinkMicBinding
import com.bellevik.live.databinding.LayoutLivePlaybackEndBinding
import com.bellevik.live.databinding.LayoutLivePlaybackFailBinding
import com.bellevik.live.databinding.LayoutLiveSubscribeBinding
import com.bellevik.live.databinding.LiveRoomMakerBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.UIUtils

/**
 * @描述: 直播间动态布局管理 ( 展示不同状态下的view )
 */
class RoomViewManager(val mLayoutInflater: LayoutInflater, private val mConstraintLayout: ConstraintLayout) {

    /**
     * The creator is an inner class, so every add method writes into this instance's viewMap and
     * layouts.
     */
    private val mViewCreator by lazy { ViewCreatorBinding() }
    /**
     * Each creator method stores the binding here before attaching its root, and both remove
     * methods detach the root before dropping the entry. The map therefore mirrors which state
     * views are on screen, as long as views are added and removed only through this class.
     */
    private val viewMap by lazy { HashMap<String, ViewBinding>() }

    // viewMap key
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    /**
     * This marker annotation has source retention only, so it does not limit which strings callers
     * pass. The companion's values are the keys used in viewMap.
     */
    annotation class ViewEnum {
        companion object {
            // 水印
            var MAKER = "maker"

            // 预告直播
            var LIVE_SUBSCRIBE = "liveSubscribe"

            // 进入结束直播状态
            var LIVE_END = "liveEnd"

            // 回播结束
            var LIVE_PLAYBACK_END = "livePlaybackEnd"

            // 回播封面视频失败
            var LIVE_PLAYBACK_FAIL = "livePlaybackFail"

            // 连麦
            var LIVE_LINK_MIC = "liveLinkMic"
        }
    }


    /**
     * 移除view
     * @param viewEnum 移除viewMap中的界面，key为viewEnum
     */
    fun removeView(@ViewEnum viewEnum: String) {
        // With no entry for the key nothing happens, so removing the same key twice, or a key
        // never added, has no effect.
        if (checkExist(viewEnum)) {
            viewMap[viewEnum]?.let {
                // These four keys were attached to the lay_live_status FrameLayout by their
                // creator methods. Removing them from the ConstraintLayout instead would leave
                // them on screen.
                if (viewEnum == ViewEnum.LIVE_SUBSCRIBE || viewEnum == ViewEnum.LIVE_END || viewEnum == ViewEnum.LIVE_PLAYBACK_END
                    || viewEnum == ViewEnum.LIVE_PLAYBACK_FAIL
                ) {
                    (mConstraintLayout.getViewById(R.id.lay_live_status) as FrameLayout).removeView(it.root)
                } else {
                    // MAKER and LIVE_LINK_MIC were added straight to the ConstraintLayout.
                    mConstraintLayout.removeView(it.root)
                }
                // Dropping the entry makes the next set call for this key inflate a fresh binding.
                viewMap.remove(viewEnum)
            }
        }
    }


    /**
     * 移除所有view
     */
    fun removeAllView() {
        // 遍历key的副本，避免遍历时删除元素
        for (viewEnum in viewMap.keys.toList()) {
            // Each entry is detached from the parent it was added to, using the same routing as
            // removeView, and afterwards the map is empty.
            viewMap[viewEnum]?.let {
                if (viewEnum == ViewEnum.LIVE_SUBSCRIBE || viewEnum == ViewEnum.LIVE_END || viewEnum == ViewEnum.LIVE_PLAYBACK_END
                    || viewEnum == ViewEnum.LIVE_PLAYBACK_FAIL
                ) {
                    (mConstraintLayout.getViewById(R.id.lay_live_status) as FrameLayout).removeView(it.root)
                } else {
                    mConstraintLayout.removeView(it.root)
                }
                viewMap.remove(viewEnum)
            }
        }
    }

    /**
     * 检查该view是否存在
     */
    fun checkExist(@ViewEnum viewEnum: String): Boolean {
        return viewMap.containsKey(viewEnum)
    }


    /**
     * view创建类
     */
    private inner class ViewCreatorBinding {
        /**
         * A fresh unique id lets ConstraintSet refer to the inflated root, which has no usable id
         * of its own.
         */
        fun generateViewId(view: View) {
            //生成一个view id
            view.id = View.generateViewId()
        }

        /**
         * 创建水印
         */
        fun addMaker(): LiveRoomMakerBinding {
            // The binding is inflated without a parent, so the XML root's layout params are not
            // applied and addView supplies default ones.
            val makerBinding = LiveRoomMakerBinding.inflate(mLayoutInflater)
            generateViewId(makerBinding.root)
            // Storing the binding under MAKER overwrites any earlier entry without detaching its
            // view, which is why setMaker removes the old marker first.
            viewMap[ViewEnum.MAKER] = makerBinding
            mConstraintLayout.addView(makerBinding.root)
            return makerBinding
        }

        /**
         * 创建直播预约
         */
        fun addLiveSubscribeView(): LayoutLiveSubscribeBinding {
            // The cast on the attach line throws if lay_live_status is missing or is not a
            // FrameLayout.
            val subscribeBinding = LayoutLiveSubscribeBinding.inflate(mLayoutInflater)
            generateViewId(subscribeBinding.root)
            viewMap[ViewEnum.LIVE_SUBSCRIBE] = subscribeBinding
            (mConstraintLayout.getViewById(R.id.lay_live_status) as FrameLayout).addView(subscribeBinding.root)
            return subscribeBinding
        }

        /**
         * 创建直播结束
         */
        fun addLiveEndView(): LayoutLiveEndBinding {
            // Attached to the same lay_live_status FrameLayout as the other status views.
            val liveEndBinding = LayoutLiveEndBinding.inflate(mLayoutInflater)
            generateViewId(liveEndBinding.root)
            viewMap[ViewEnum.LIVE_END] = liveEndBinding
            (mConstraintLayout.getViewById(R.id.lay_live_status) as FrameLayout).addView(liveEndBinding.root)
            return liveEndBinding
        }

        /**
         * 创建直播回播结束
         */
        fun addLivePlaybackEndView(): LayoutLivePlaybackEndBinding {
            // Same pattern as the other status views, stored under LIVE_PLAYBACK_END.
            val playBackBinding = LayoutLivePlaybackEndBinding.inflate(mLayoutInflater)
            generateViewId(playBackBinding.root)
            viewMap[ViewEnum.LIVE_PLAYBACK_END] = playBackBinding
            (mConstraintLayout.getViewById(R.id.lay_live_status) as FrameLayout).addView(playBackBinding.root)
            return playBackBinding
        }

        /**
         * 视频封面获取失败
         */
        fun addLivePlaybackFailView(): LayoutLivePlaybackFailBinding {
            // Same pattern, stored under LIVE_PLAYBACK_FAIL and attached to lay_live_status.
            val playBackBinding = LayoutLivePlaybackFailBinding.inflate(mLayoutInflater)
            generateViewId(playBackBinding.root)
            viewMap[ViewEnum.LIVE_PLAYBACK_FAIL] = playBackBinding
            (mConstraintLayout.getViewById(R.id.lay_live_status) as FrameLayout).addView(playBackBinding.root)
            return playBackBinding
        }

        /**
         * 创建直播连麦
         */
        fun addLiveLinkMicView(): LayoutLiveLinkMicBinding {
            val layoutLiveLinkMicBinding = LayoutLiveLinkMicBinding.inflate(mLayoutInflater)
            generateViewId(layoutLiveLinkMicBinding.root)
            viewMap[ViewEnum.LIVE_LINK_MIC] = layoutLiveLinkMicBinding
            // Added directly to the ConstraintLayout; setLiveLinkMic positions it afterwards.
            mConstraintLayout.addView(layoutLiveLinkMicBinding.root)
            return layoutLiveLinkMicBinding
        }
    }


    /**
     * 设置水印
     */
    fun setMaker(content: String, id: Int) {
        // Any marker already shown is detached first, then a new marker view is inflated and
        // stored as the map entry.
        removeView(ViewEnum.MAKER)
        val liveRoomMarkerBinding = mViewCreator.addMaker()
        // The marker's root is itself a text view, so the content is set on it directly.
        liveRoomMarkerBinding.root.text = content
        // Tapping the marker removes it, and a later setMaker inflates a new one.
        liveRoomMarkerBinding.root.setOnClickListener {
            // 关闭
            removeView(ViewEnum.MAKER)
        }
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints of all children, so applyTo does not disturb the
        // rest of the layout.
        constraintSet.clone(mConstraintLayout)
        // The marker is centred horizontally on the view with this id and sits 3dp above its top.
        // That view must be a child of the same ConstraintLayout.
        constraintSet.connect(liveRoomMarkerBinding.root.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(liveRoomMarkerBinding.root.id, ConstraintSet.END, id, ConstraintSet.END)
        constraintSet.connect(liveRoomMarkerBinding.root.id, ConstraintSet.BOTTOM, id, ConstraintSet.TOP, UIUtils.dip2px(3.0f))
        constraintSet.applyTo(mConstraintLayout)
    }

    /**
     * 设置预告
     */
    fun setLiveSubscribeView(
        cover: String? = null, time: String? = null, title: String? = null,
        isSubscribe: Boolean? = null, person: Int? = null,
        listener: View.OnClickListener? = null,
    ) {
        // The first call inflates and attaches the view, and later calls update that same view.
        // The cast holds because either branch yields the binding stored for this key.
        val layoutLiveSubscribeBinding = if (viewMap.containsKey(ViewEnum.LIVE_SUBSCRIBE)) {
            viewMap[ViewEnum.LIVE_SUBSCRIBE]
        } else {
            mViewCreator.addLiveSubscribeView()
        } as LayoutLiveSubscribeBinding

        // A null argument leaves its field unchanged, so a caller can send partial updates; for
        // example, isSubscribe = true alone only changes the selected state.
        if (time != null) {
            layoutLiveSubscribeBinding.tvLiveSubscribeTime.text = time
        }
        if (title != null) {
            layoutLiveSubscribeBinding.tvLiveSubscribeTitle.text = title
        }
        if (person != null) {
            val comeNumber = person
            // For example, person = 12 gives "12人开启提醒".
            layoutLiveSubscribeBinding.tvLiveSubscribePerson.text = "${comeNumber}人开启提醒"
        }
        if (isSubscribe != null) {
            layoutLiveSubscribeBinding.ivLiveSubscribe.isSelected = isSubscribe
        }
        if (cover != null) {
            GlideImageUtil.setImageBlur(
                layoutLiveSubscribeBinding.root.context,
                cover,
                layoutLiveSubscribeBinding.ivLiveCover,
                25
            )
        }
        listener?.let {
            // Each call that passes a listener replaces the previous one on ivLiveSubscribe,
            // wrapped in MyOnClickListener.
            layoutLiveSubscribeBinding.ivLiveSubscribe.setOnClickListener(MyOnClickListener(it))
        }
    }

    /**
     * 设置直播结束
     */
    fun setLiveEnd(cover: String, time: String, watchNum: Int, likeNum: Int) {
        // Every argument is required here, so each call overwrites all shown fields, whether the
        // view is new or reused.
        val layoutLiveEndBinding = if (viewMap.containsKey(ViewEnum.LIVE_END)) {
            viewMap[ViewEnum.LIVE_END]
        } else {
            mViewCreator.addLiveEndView()
        } as LayoutLiveEndBinding
        GlideImageUtil.setImageBlur(layoutLiveEndBinding.root.context, cover, layoutLiveEndBinding.ivLiveCover, 25)
        // For example, time "01:20:00" becomes "直播时长：01:20:00".
        layoutLiveEndBinding.tvLiveEndTime.text = "直播时长：${time}"
        layoutLiveEndBinding.tvLiveEndWatchNumber.text = "${watchNum}"
        layoutLiveEndBinding.tvLiveEndLikeNumber.text = "${likeNum}"
    }

    /**
     * 设置回播封面
     */
    fun setPlaybackEnd(cover: String?, playBackTotal: String, listener: View.OnClickListener) {
        // The cover may be null and is passed unchanged to GlideImageUtil.
        val layoutLivePlaybackEndBinding = if (viewMap.containsKey(ViewEnum.LIVE_PLAYBACK_END)) {
            viewMap[ViewEnum.LIVE_PLAYBACK_END]
        } else {
            mViewCreator.addLivePlaybackEndView()
        } as LayoutLivePlaybackEndBinding
        GlideImageUtil.setImageBlur(
            layoutLivePlaybackEndBinding.root.context,
            cover,
            layoutLivePlaybackEndBinding.ivLiveCover,
            25
        )
        layoutLivePlaybackEndBinding.tvLivePlaybackEndTime.text = "时长：${playBackTotal}"

        // Setting a new listener replaces the replay action from any earlier call.
        layoutLivePlaybackEndBinding.tvPlaybackEndReplay.setOnClickListener(MyOnClickListener(listener))
    }

    /**
     * 设置回播封面取回失败
     */
    fun setPlaybackFail(cover: String?, listener: View.OnClickListener) {
        val layoutLivePlaybackFailBinding = if (viewMap.containsKey(ViewEnum.LIVE_PLAYBACK_FAIL)) {
            viewMap[ViewEnum.LIVE_PLAYBACK_FAIL]
        } else {
            mViewCreator.addLivePlaybackFailView()
        } as LayoutLivePlaybackFailBinding
        GlideImageUtil.setImageBlur(
            layoutLivePlaybackFailBinding.root.context,
            cover,
            layoutLivePlaybackFailBinding.ivLiveCover,
            25
        )
        // As in setPlaybackEnd, each call replaces the replay listener.
        layoutLivePlaybackFailBinding.tvPlaybackFailReplay.setOnClickListener(MyOnClickListener(listener))
    }


    /**
     * 连麦view
     */
    fun setLiveLinkMic(onListener: (layoutLiveLinkMicBinding: LayoutLiveLinkMicBinding) -> Unit) {
        // Constraints are set only when the view is first created; later calls just hand the
        // existing binding to the callback.
        val layoutLiveLinkMicBinding = if (viewMap.containsKey(ViewEnum.LIVE_LINK_MIC)) {
            viewMap[ViewEnum.LIVE_LINK_MIC]
        } else {
            val liveLinkMicBinding = mViewCreator.addLiveLinkMicView()
            // Unlike in setMaker, this set is not cloned from the layout and holds only the
            // link-mic view's constraints.
            val constraintSet = ConstraintSet()
            // The view is pinned to all four parent edges.
            constraintSet.connect(liveLinkMicBinding.root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(liveLinkMicBinding.root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(liveLinkMicBinding.root.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(liveLinkMicBinding.root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.applyTo(mConstraintLayout)
            liveLinkMicBinding
        } as LayoutLiveLinkMicBinding
        // The callback runs synchronously on every call, with either the new binding or the
        // existing one.
        onListener.invoke(layoutLiveLinkMicBinding)
    }
}
