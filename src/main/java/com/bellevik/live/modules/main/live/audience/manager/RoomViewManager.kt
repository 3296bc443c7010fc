/*
 * Keeps the overlay views of a live room on one ConstraintLayout, creating each kind lazily and
 * reusing it afterwards. Each public setter looks its binding up in viewMap by a string key; on a
 * miss, the inner creator inflates the layout, gives the root a generated id, registers it under
 * that key and attaches it. The parent is the constraint layout itself, one of two floating
 * FrameLayouts found by id, or the drag panel. The setter then fills in data, or hands the binding
 * to a callback, and for roots placed directly in the constraint layout it connects constraints
 * once at creation. removeView and removeAllView detach roots and drop their keys, so the next
 * setter call inflates a fresh view.
 */
package com.bellevik.live.modules.main.live.audience.manager

import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.bellevik.live.R
import com.bellevik.live.app.App
import com.bellevik.live.databinding.LayLiveAudioCoverBinding
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import com.bellevik.live.databinding.LayoutDanmuBinding
import com.bellevik.live.databinding.LayoutLiveBgPauseBinding
import com.bellevik.live.databinding.LayoutLiveBgTextHintBinding
import com.bellevik.live.databinding.LayoutLiveEndBinding
import com.bellevik.live.databinding.LayoutLiveLinkMicBinding
import com.bellevik.live.databinding.LayoutLiveLinkmicTipsBinding
import com.bellevik.live.databinding.LayoutLiveLoadingBinding
import com.bellevik.live.databinding.LayoutLiveLotteryBinding
import com.bellevik.live.databinding.LayoutLiveLottieAnimBinding
import com.bellevik.live.databinding.LayoutLiveLyricBinding
import com.bellevik.live.databinding.LayoutLivePlaybackEndBinding
import com.bellevik.live.databinding.LayoutLivePlaybackFailBinding
import com.bellevik.live.databinding.LayoutLiveSubscribeBinding
import com.bellevik.live.databinding.LiveRoomMakerBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.common.widget.DragPanel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.glide.GlideUtils
import java.util.HashMap

/**
 * 直播间View管理器
 */
class RoomViewManager(val mLayoutInflater: LayoutInflater, private val mConstraintLayout: ConstraintLayout) {


    /**
     * Marker for the string keys below; with SOURCE retention nothing checks it at runtime, so any
     * String is accepted where it is applied.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    annotation class ViewEnum {
        companion object {

            /**
             * Each string is a key into viewMap, so all of them must stay distinct; two overlays
             * sharing a key would overwrite each other's binding.
             */
            var LIVE_LOADING = "liveLoading"
            var MAKER = "maker"
            var LIVE_BG_TEXT_HINT = "liveBgTextHint"
            var LIVE_BG_PAUSE = "liveBgPause"
            var LIVE_SUBSCRIBE = "liveSubscribe"
            var LIVE_END = "liveEnd"
            var LIVE_PLAYBACK_END = "livePlaybackEnd"
            var LIVE_PLAYBACK_FAIL = "livePlaybackFail"
            var LIVE_LINK_MIC = "liveLinkMic"
            var LIVE_LOTTIE_ANIM = "liveLottieAnim"
            var REPLAY_SEEK_BAR = "replaySeekBar"
            var LIVE_AUDIO_COVER = "liveAudioCover"
            var LOTTERY = "lottery"
            var LYRIC = "lyric"
            var LINK_MIC_TIPS = "linkMicTips"
            var LIVE_DANMU = "danmu"
        }
    }


    /**
     * Key to binding for every overlay created so far. A key being present means the view was
     * inflated and registered, not that it is on screen: the loading view stays registered while
     * detached.
     */
    private val viewMap: HashMap<String, ViewBinding> by lazy {
        HashMap()
    }

    /**
     * Inner, so its methods can write into viewMap and use the inflater and constraint layout of
     * this manager.
     */
    private val mViewCreator: ViewCreatorBinding by lazy {
        ViewCreatorBinding()
    }


    /**
     * 移除一个view
     */
    fun removeView(@ViewEnum viewEnum: String) {
        // Unknown keys are a no-op. Otherwise the root is detached from whatever parent it has,
        // and the entry is then dropped, so the next setter call for this key inflates a new view.
        if (checkExist(viewEnum)) {
            val binding = viewMap[viewEnum]
            binding?.let {
                val parent = it.root.parent
                // Parent is null for a registered but detached view, such as hidden loading, and
                // then only the map entry goes.
                if (parent != null) {
                    (parent as ViewGroup).removeView(binding.root)
                }
                viewMap.remove(viewEnum)
            }
        }
    }

    /**
     * Detaches every registered root, then clears the map after the loop, since removing entries
     * while iterating over keys would fail with a concurrent modification.
     */
    fun removeAllView() {
        viewMap.keys.forEach {
            val binding = viewMap[it]
            binding?.let {
                val parent = it.root.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(binding.root)
                }
            }
        }
        viewMap.clear()
    }

    fun checkExist(@ViewEnum viewEnum: String): Boolean {
        return viewMap.containsKey(viewEnum)
    }

    /**
     * True when any of the live-end, playback-end or playback-fail overlays is registered; it
     * checks the map, not visibility.
     */
    fun isCoverLayer(): Boolean {

        return checkExist(ViewEnum.LIVE_END) ||
                checkExist(ViewEnum.LIVE_PLAYBACK_END) ||
                checkExist(ViewEnum.LIVE_PLAYBACK_FAIL)
    }

    /**
     * The binding is created and registered on the first call even when isShow is false. Showing
     * starts the frame animation, if the drawable is one, and attaches the root only when it has
     * no parent, so repeated calls never add it twice. Hiding stops the animation and detaches it,
     * while keeping the map entry.
     */
    fun setLiveLoading(isShow: Boolean) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_LOADING)) {
                viewMap[ViewEnum.LIVE_LOADING]
            } else {
                mViewCreator.getLoading()
            } as LayoutLiveLoadingBinding

        // Loading always lives in the lower floating FrameLayout, looked up by id on every call.
        val layout = mConstraintLayout.getViewById(R.id.layFloatingLayer) as FrameLayout
        if (isShow) {
            if (binding.loading.drawable is AnimationDrawable) {
                (binding.loading.drawable as AnimationDrawable).start()
            }
            if (binding.root.parent == null) {
                layout.addView(binding.root)
            }
        } else {
            if (binding.loading.drawable is AnimationDrawable) {
                (binding.loading.drawable as AnimationDrawable).stop()
            }
            if (binding.root.parent != null) {
                layout.removeView(binding.root)
            }
        }
    }

    /**
     * Each call replaces the old marker with a newly inflated one, so it gets a new generated id.
     * The new marker is centred horizontally over the view with the given id, its start and end
     * tied to the target's, and its bottom sits 3dp above the target's top. Tapping the marker
     * removes it.
     */
    fun setMaker(content: String, id: Int) {
        removeView(ViewEnum.MAKER)
        val binding = mViewCreator.addMaker()
        val tvMaker = binding.root
        tvMaker.text = content
        tvMaker.setOnClickListener {
            removeView(ViewEnum.MAKER)
        }
        // Cloning first keeps the existing constraints of the other children when the set is
        // applied.
        val set = ConstraintSet()
        set.clone(mConstraintLayout)
        set.connect(
            tvMaker.id, ConstraintSet.START, id, ConstraintSet.START
        )
        set.connect(
            tvMaker.id, ConstraintSet.END, id, ConstraintSet.END
        )
        set.connect(
            tvMaker.id, ConstraintSet.BOTTOM, id, ConstraintSet.TOP, UIUtils.dip2px(3f)
        )
        set.applyTo(mConstraintLayout)
    }

    /**
     * The first call creates the hint in the high floating layer; later calls only replace the
     * text. The hint goes away only through removeView or removeAllView.
     */
    fun setLiveBgTextHint(text: String) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_BG_TEXT_HINT)) {
                viewMap[ViewEnum.LIVE_BG_TEXT_HINT]
            } else {
                mViewCreator.addLiveBgTextHint()
            } as LayoutLiveBgTextHintBinding

        val tvText = binding.tvText
        tvText.text = text

    }

    /**
     * screenMode 0, the default, picks the portrait pause image; any other value picks the
     * landscape one.
     */
    fun setLiveBgPause(@RoomModel.ScreenMode screenMode: Int = 0) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_BG_PAUSE)) {
                viewMap[ViewEnum.LIVE_BG_PAUSE]
            } else {
                mViewCreator.addLiveBgPause()
            } as LayoutLiveBgPauseBinding

        binding.ivImage.setImageResource(
            if (screenMode == 0) {
                R.drawable.pause_publish
            } else {
                R.drawable.pause_publish_landscape
            }
        )
    }


    /**
     * The callback runs on every call, on a newly created binding and on a reused one alike, so
     * anything it sets is set again each time.
     */
    fun setLiveSubscribeView(onListener: (LayoutLiveSubscribeBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_SUBSCRIBE)) {
                viewMap[ViewEnum.LIVE_SUBSCRIBE]
            } else {
                mViewCreator.addLiveSubscribeView()
            } as LayoutLiveSubscribeBinding
        onListener.invoke(binding)
    }

    /**
     * Only when first created does the danmu view get its constraints: it spans the parent's width
     * and its top sits below the view with id live_room_maker. The callback then runs on every
     * call.
     */
    fun setDanmuView(onListener: (LayoutDanmuBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_DANMU)) {
                viewMap[ViewEnum.LIVE_DANMU]
            } else {
                mViewCreator.addDanmakuView().apply {
                    val set = ConstraintSet()
                    set.clone(mConstraintLayout)
                    set.connect(
                        root.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    set.connect(
                        root.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    set.connect(root.id, ConstraintSet.TOP, R.id.live_room_maker, ConstraintSet.BOTTOM)
                    set.applyTo(mConstraintLayout)
                }
            } as LayoutDanmuBinding
        onListener.invoke(binding)
    }

    /**
     * Blur radius 25 is passed to GlideUtils for the cover. The counts are written as plain
     * decimal text, e.g. 1200 becomes "1200", and the duration gets a fixed label prefix.
     */
    fun setLiveEnd(cover: String, time: String, watchNum: Int, likeNum: Int) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_END)) {
                viewMap[ViewEnum.LIVE_END]
            } else {
                mViewCreator.addLiveEndView()
            } as LayoutLiveEndBinding

        GlideUtils.loadImageBlur(
            binding.root.context,
            cover,
            binding.ivLiveCover,
            25
        )
        binding.tvLiveEndTime.text = "直播时长：$time"
        binding.tvLiveEndWatchNumber.text = watchNum.toString()
        binding.tvLiveEndLikeNumber.text = likeNum.toString()

    }

    /**
     * The cover may be null and is passed on as is. Every call sets a new replay click listener,
     * wrapped in MyOnClickListener, which replaces the previous one.
     */
    fun setPlaybackEnd(cover: String?, playBackTotal: String, listener: View.OnClickListener) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_PLAYBACK_END)) {
                viewMap[ViewEnum.LIVE_PLAYBACK_END]
            } else {
                mViewCreator.addLivePlaybackEndView()
            } as LayoutLivePlaybackEndBinding

        GlideUtils.loadImageBlur(
            binding.root.context,
            cover,
            binding.ivLiveCover,
            25
        )
        binding.tvLivePlaybackEndTime.text = "时长：$playBackTotal"
        binding.tvPlaybackEndReplay.setOnClickListener(MyOnClickListener(listener))
    }

    /**
     * Same blurred cover as the other end screens; each call replaces the retry listener.
     */
    fun setPlaybackFail(cover: String?, listener: View.OnClickListener) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_PLAYBACK_FAIL)) {
                viewMap[ViewEnum.LIVE_PLAYBACK_FAIL]
            } else {
                mViewCreator.addLivePlaybackFailView()
            } as LayoutLivePlaybackFailBinding

        GlideUtils.loadImageBlur(
            binding.root.context,
            cover,
            binding.ivLiveCover,
            25
        )
        binding.tvPlaybackFailReplay.setOnClickListener(MyOnClickListener(listener))
    }

    /**
     * On creation the link-mic view is tied to all four parent edges. Later calls skip the
     * constraint step and only run the callback.
     */
    fun setLiveLinkMic(onListener: (LayoutLiveLinkMicBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_LINK_MIC)) {
                viewMap[ViewEnum.LIVE_LINK_MIC]
            } else {
                mViewCreator.addLiveLinkMicView().apply {
                    val set = ConstraintSet()
                    set.connect(
                        root.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    set.connect(
                        root.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    set.connect(root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    set.connect(root.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    set.applyTo(mConstraintLayout)
                }
            } as LayoutLiveLinkMicBinding
        onListener.invoke(binding)
    }

    /**
     * Size is fixed at creation from that call's orientation. In landscape the root takes screen
     * height as its width and screen width as its height, and portrait is the reverse. The
     * vertical offset, by contrast, is recomputed on every call from the orientation passed in.
     */
    fun setLiveLottieAnimView(
        orientation: Int,
        onListener: (LayoutLiveLottieAnimBinding) -> Unit
    ) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_LOTTIE_ANIM)) {
                viewMap[ViewEnum.LIVE_LOTTIE_ANIM]
            } else {
                mViewCreator.addLiveLottieAnimView().apply {
                    val set = ConstraintSet()
                    set.connect(
                        root.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    set.connect(
                        root.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    set.connect(root.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    set.connect(root.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    set.applyTo(mConstraintLayout)
                    // The Lottie view's own width is matched to the root's width for the chosen
                    // orientation.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        root.layoutParams.width = UIUtils.getScreenHeight()
                        root.layoutParams.height = UIUtils.getScreenWidth()
                        lottie.layoutParams.width = UIUtils.getScreenHeight()
                    } else {
                        root.layoutParams.width = UIUtils.getScreenWidth()
                        root.layoutParams.height = UIUtils.getScreenHeight()
                        lottie.layoutParams.width = UIUtils.getScreenWidth()
                    }
                    root.requestLayout()
                }
            } as LayoutLiveLottieAnimBinding

        // Posted so it runs after the queued layout. In landscape y equals the width minus the
        // height of the layout params. For example, with a width of 2340 and a height of 1080, y
        // is 1260. In portrait y is reset to 0.
        binding.root.post(object : Runnable {
            override fun run() {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.root.y =
                        binding.root.layoutParams.width.toFloat() - binding.root.layoutParams.height.toFloat()
                } else {
                    binding.root.y = 0f
                }
            }

        })
        onListener.invoke(binding)
    }

    /**
     * On first creation the creator puts the seek bar in the lower floating layer with every
     * progress value at 0; the callback runs on every call.
     */
    fun setRePlaySeekBar(onListener: (LayLiveReplaySeekBarBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.REPLAY_SEEK_BAR)) {
                viewMap[ViewEnum.REPLAY_SEEK_BAR]
            } else {
                mViewCreator.addRePlaySeekBar()
            } as LayLiveReplaySeekBarBinding
        onListener.invoke(binding)
    }


    /**
     * The audio cover goes in the lower floating layer on first creation; the callback runs on
     * every call.
     */
    fun setLiveAudioCover(onListener: (LayLiveAudioCoverBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LIVE_AUDIO_COVER)) {
                viewMap[ViewEnum.LIVE_AUDIO_COVER]
            } else {
                mViewCreator.addLiveAudioCover()
            } as LayLiveAudioCoverBinding
        onListener.invoke(binding)
    }

    /**
     * Created once, with start, end and top tied to the parent; the callback runs on every call.
     */
    fun setLottery(onListener: (LayoutLiveLotteryBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LOTTERY)) {
                viewMap[ViewEnum.LOTTERY]
            } else {
                mViewCreator.addLottery().apply {
                    val set = ConstraintSet()
                    set.connect(
                        root.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    set.connect(
                        root.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    set.connect(root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    // Above the room's tabs, so in the small screen it covers neither the tabs nor their pages.
                    set.connect(root.id, ConstraintSet.BOTTOM, R.id.tab_layout, ConstraintSet.TOP)
                    set.applyTo(mConstraintLayout)
                }
            } as LayoutLiveLotteryBinding
        onListener.invoke(binding)
    }

    /**
     * The lyric view lives in the drag panel rather than the constraint layout; the callback runs
     * on every call.
     */
    fun setLyric(onListener: (LayoutLiveLyricBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LYRIC)) {
                viewMap[ViewEnum.LYRIC]
            } else {
                mViewCreator.addLyric()
            } as LayoutLiveLyricBinding
        onListener.invoke(binding)
    }

    fun setLinkMicTips(onListener: (LayoutLiveLinkmicTipsBinding) -> Unit) {
        val binding =
            if (viewMap.containsKey(ViewEnum.LINK_MIC_TIPS)) {
                viewMap[ViewEnum.LINK_MIC_TIPS]
            } else {
                // Only on first creation: the tips view's end aligns with the link-mic button's
                // end, and it sits 3dp above the button's top. The clone keeps the other children's
                // constraints.
                mViewCreator.addLinkMicTips().apply {
                    val set = ConstraintSet()
                    set.clone(mConstraintLayout)
                    set.connect(
                        root.id,
                        ConstraintSet.END,
                        R.id.iv_fun_link_mic,
                        ConstraintSet.END
                    )
                    set.connect(
                        root.id,
                        ConstraintSet.BOTTOM,
                        R.id.iv_fun_link_mic,
                        ConstraintSet.TOP,
                        UIUtils.dip2px(3f)
                    )
                    set.applyTo(mConstraintLayout)
                }
            } as LayoutLiveLinkmicTipsBinding
        onListener.invoke(binding)
    }


    /**
     * Every method follows the same steps: inflate without a parent, assign a generated id,
     * register the binding in viewMap, then attach it. The generated id lets ConstraintSet connect
     * the view and lets removal find it. getLoading is the exception: it registers without
     * attaching, and setLiveLoading handles attachment.
     */
    private inner class ViewCreatorBinding {

        fun generateViewId(view: View) {
            view.id = View.generateViewId()
        }

        /**
         * Wrap-content params, used only by addLyric, set before the root is added to the drag
         * panel.
         */
        fun generateLayoutParams(): ViewGroup.LayoutParams {
            return ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Registered but not attached; setLiveLoading adds and removes the root itself.
         */
        fun getLoading(): LayoutLiveLoadingBinding {
            val binding = LayoutLiveLoadingBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_LOADING] = binding
            return binding
        }

        /**
         * Added to the constraint layout without constraints; setMaker connects them right after.
         */
        fun addMaker(): LiveRoomMakerBinding {
            val binding = LiveRoomMakerBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.MAKER] = binding
            mConstraintLayout.addView(binding.root)
            return binding
        }

        /**
         * Goes into the high floating FrameLayout, like the subscribe and end screens.
         */
        fun addLiveBgTextHint(): LayoutLiveBgTextHintBinding {
            val binding = LayoutLiveBgTextHintBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_BG_TEXT_HINT] = binding
            (mConstraintLayout.getViewById(R.id.lay_floating_layer_high) as FrameLayout)
                .addView(binding.root)
            return binding
        }

        /**
         * Goes into the lower floating FrameLayout, the same layer as loading.
         */
        fun addLiveBgPause(): LayoutLiveBgPauseBinding {
            val binding = LayoutLiveBgPauseBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_BG_PAUSE] = binding
            (mConstraintLayout.getViewById(R.id.layFloatingLayer) as FrameLayout).addView(binding.root)
            return binding
        }

        fun addLiveSubscribeView(): LayoutLiveSubscribeBinding {
            val binding = LayoutLiveSubscribeBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_SUBSCRIBE] = binding
            (mConstraintLayout.getViewById(R.id.lay_floating_layer_high) as FrameLayout)
                .addView(binding.root)
            return binding
        }

        fun addDanmakuView(): LayoutDanmuBinding {
            val binding = LayoutDanmuBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_DANMU] = binding
            mConstraintLayout.addView(binding.root)
            return binding
        }

        fun addLiveEndView(): LayoutLiveEndBinding {
            val binding = LayoutLiveEndBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_END] = binding
            (mConstraintLayout.getViewById(R.id.lay_floating_layer_high) as FrameLayout)
                .addView(binding.root)
            return binding
        }

        fun addLivePlaybackEndView(): LayoutLivePlaybackEndBinding {
            val binding = LayoutLivePlaybackEndBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_PLAYBACK_END] = binding
            (mConstraintLayout.getViewById(R.id.lay_floating_layer_high) as FrameLayout)
                .addView(binding.root)
            return binding
        }

        fun addLivePlaybackFailView(): LayoutLivePlaybackFailBinding {
            val binding = LayoutLivePlaybackFailBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_PLAYBACK_FAIL] = binding
            (mConstraintLayout.getViewById(R.id.lay_floating_layer_high) as FrameLayout)
                .addView(binding.root)
            return binding
        }

        /**
         * Added unconstrained; setLiveLinkMic connects it to the parent edges.
         */
        fun addLiveLinkMicView(): LayoutLiveLinkMicBinding {
            val binding = LayoutLiveLinkMicBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_LINK_MIC] = binding
            mConstraintLayout.addView(binding.root)
            return binding
        }

        fun addLiveLottieAnimView(): LayoutLiveLottieAnimBinding {
            val binding = LayoutLiveLottieAnimBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_LOTTIE_ANIM] = binding
            mConstraintLayout.addView(binding.root)
            return binding
        }

        fun addRePlaySeekBar(): LayLiveReplaySeekBarBinding {
            val binding = LayLiveReplaySeekBarBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.REPLAY_SEEK_BAR] = binding
            (mConstraintLayout.getViewById(R.id.layFloatingLayer) as FrameLayout)
                .addView(binding.root)

            // Max 0 means no position can show until a caller sets a real duration; the play
            // button starts selected.
            binding.seekBar.apply {
                max = 0
                progress = 0
                secondaryProgress = 0
            }

            binding.ivPlay.apply {
                isSelected = true
            }

            return binding
        }

        fun addLiveAudioCover(): LayLiveAudioCoverBinding {
            val binding = LayLiveAudioCoverBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_AUDIO_COVER] = binding
            (mConstraintLayout.getViewById(R.id.layFloatingLayer) as FrameLayout)
                .addView(binding.root)

            return binding
        }

        fun addLottery(): LayoutLiveLotteryBinding {
            val binding = LayoutLiveLotteryBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LOTTERY] = binding
            mConstraintLayout.addView(binding.root)
            return binding
        }

        fun addLyric(): LayoutLiveLyricBinding {
            val binding = LayoutLiveLyricBinding.inflate(mLayoutInflater)
            binding.root.layoutParams = generateLayoutParams()
            generateViewId(binding.root)
            viewMap[ViewEnum.LYRIC] = binding
            // The panel is looked up by id and must already be laid out. With a width of 0 the
            // fraction below is not a finite number.
            val layDragPanel = mConstraintLayout.getViewById(R.id.lay_drag_panel) as DragPanel
            val tag = DragPanel.ViewModel.build()
            // The fraction of the panel width at which a 250dp-wide item is centred: (panelWidth -
            // 250dp) / 2 / panelWidth. For example, with a 1080px panel and 250dp = 750px, that
            // gives 165 / 1080, about 0.153.
            tag.xPercent = (
                ((layDragPanel.width - Utils.dp2px(
                    App.getContext(),
                    250f
                )) / 2).toFloat() / layDragPanel.width
            )
            // The position model is attached as the root's tag before the view is added to the
            // panel.
            binding.root.tag = tag
            layDragPanel.addView(binding.root)
            return binding
        }

        /**
         * Added unconstrained; setLinkMicTips anchors it to the link-mic button.
         */
        fun addLinkMicTips(): LayoutLiveLinkmicTipsBinding {
            val binding = LayoutLiveLinkmicTipsBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LINK_MIC_TIPS] = binding
            mConstraintLayout.addView(binding.root)
            return binding
        }
    }
}
