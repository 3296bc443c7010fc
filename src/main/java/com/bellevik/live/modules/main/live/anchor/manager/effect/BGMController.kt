/*
 * Plays a karaoke song as two parallel tracks, the original under BGMId and the accompaniment
 * under AccBGMId, and shows a draggable floating player board with a spinning cover and a two-line
 * lyric display. playMusic stores the song in the shared PLAY_MUSIC and calls startUrl once per
 * track; startUrl sets up or resets the board, parses the lyrics into lrc and starts the track on
 * the shared audio effect manager. Every startUrl call registers the observer on BGMId, so only
 * the original track's progress drives the lyric rows, currentPtsMS and the sendMessageEx
 * broadcasts to the live room. Switching between original and accompaniment swaps volumes between
 * the two tracks and seeks to currentPtsMS. exitBGMController stops playback, dismisses the board
 * and clears the shared song state.
 */
package com.bellevik.live.modules.main.live.anchor.manager.effect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.app.App
import com.bellevik.live.gone
import com.bellevik.live.invisible
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity
import com.bellevik.live.modules.main.live.anchor.DefaultLrcParser
import com.bellevik.live.modules.main.live.anchor.manager.music.fragment.MusicFragment
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.model.MusicLyricModel
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.common.mlvb.MLVBLiveRoom
import com.bellevik.live.utils.GsonUtil
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.log.Log
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.lrc.LrcRow
import com.bellevik.live.widget.round.NewRoundImageView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.utils.DisplayUtils
import com.lzf.easyfloat.widget.activityfloat.FloatingView
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.audio.TXAudioEffectManagerImpl

import org.greenrobot.eventbus.EventBus

class BGMController {
    companion object {
        /**
         * Track ids passed to the audio manager: BGMId is the original (vocal) track and the only
         * one observed; AccBGMId is the accompaniment that plays alongside it.
         */
        const val BGMId = 100
        const val AccBGMId = 101
        /**
         * The song now playing, shared by every instance; sendMessageEx reads it and the click
         * handlers use it to fill tracking events.
         */
        var PLAY_MUSIC: MusicModel? = null
        val PLAYED_CHOOSE_MUSIC = arrayListOf<String>()
    }

    /**
     * Re-fetched in startUrl when null, because onDestroyBgmController clears it.
     */
    internal var manager: TXAudioEffectManagerImpl? = TXAudioEffectManagerImpl.getAutoCacheHolder()

    /**
     * Lyric views found by id in an already shown board; used only when tvTop/tvBottom were never
     * set by the layout callback.
     */
    private var tvTopNew: TextView? = null
    private var tvBottomNew: TextView? = null

    private var easyFloat: EasyFloat.Builder? = null
    private val log = Log(BGMController::class.java.simpleName)
    /**
     * Set by the board's long-click and cleared on the next ACTION_UP, so the shrink animation
     * runs only after an enlarge.
     */
    internal var isLongClick = false

    internal var tvTop: TextView? = null
    internal var tvBottom: TextView? = null
    private var ivHead: NewRoundImageView? = null
    private var ivPauseOn: ImageView? = null
    private var animator: ObjectAnimator? = null
    private var groupLyric: LinearLayout? = null

    /**
     * Parsed lyric rows in time order; index 0 is a header row holding song and singer, and later
     * rows come from the parser.
     */
    private val lrc = arrayListOf<LrcRow>()


    internal var playListener: IPlayMusicListener? = null


    fun setOnPlayListener(playListener: IPlayMusicListener) {
        this.playListener = playListener
    }

    /**
     * Last playback position of the original track in milliseconds, written only by the BGMId
     * observer; the original/accompaniment switch seeks here.
     */
    private var currentPtsMS: Long = 0

    /**
     * Index into lrc of the line shown on top; -1 until a progress callback finds a row whose time
     * has been reached.
     */
    private var mCurRow: Int = -1

    /**
     * Starts one track and returns the manager's result, or false with a toast when url is empty.
     * The board step runs only while the foreground activity is AnchorPusherActivity; otherwise
     * playback still starts without touching any views.
     */
    private fun startUrl(key: Int, url: String, header: String, lyricRow: String = ""): Boolean {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("播放失败，请播放下一首")
            return false
        }
        ActivityStack.currentActivity()?.also { ac ->
            if (ac !is AnchorPusherActivity) {
                return@also
            }
            // The board is looked up by its "music" tag; when missing it is built, otherwise its
            // text is reset to the loading placeholder and the pause button and cover spin return
            // to the playing state.
            if (EasyFloat.getFloatView(ac, "music") == null) {
                initMusicPlayerBoard(ac)
            } else {
                val floatView = EasyFloat.getFloatView(ac, "music")
                tvTopNew = floatView?.findViewById(R.id.tv_top)
                tvBottomNew = floatView?.findViewById(R.id.tv_bottom)
                // The `?:` fallback runs only when tvTop is null, since apply returns tvTop itself
                // when it is set.
                tvTop?.apply { text = "" } ?: run {
                    tvTopNew?.text = ""
                }
                tvBottom?.apply { text = "正在加载歌词" } ?: run {
                    tvBottomNew?.text = "正在加载歌词"
                }
                ivPauseOn?.isSelected = true
                animator?.resume()
            }
        }
        // The rows are cleared for the original track and rebuilt only when lyrics are given and
        // parse without error. Row 0 is always the song/singer header, so parsed lines start at
        // index 1.
        if (key == BGMId) {
            lrc.clear()
        }
        // A parse failure leaves lrc as it was: empty for the original track, untouched for the
        // accompaniment, which is always given no lyrics.
        if (lyricRow.isNotEmpty()) {
            parseLyric(lyricRow)?.apply {
                lrc.clear()
                LrcRow().apply {
                    content = header
                }.also {
                    lrc.add(it)
                }
                // Appends the parsed rows after the header, so with n parsed lines lrc holds n + 1
                // rows.
                lrc.addAll(lrc.size, this)
            }
        }
        // A new manager gets the saved music and voice-capture volumes; an existing one keeps its
        // current volumes.
        manager = manager ?: TXAudioEffectManagerImpl.getAutoCacheHolder().apply {
            setAllMusicVolume(SharePreferenceUtil.getBGMVolume())
            setVoiceCaptureVolume(SharePreferenceUtil.getPeopleVolume())
        }
        // Registered on BGMId whatever key is being started, so the second call in playMusic
        // replaces the first observer with an equivalent one.
        manager?.setMusicObserver(BGMId, object : TXAudioEffectManager.TXMusicPlayObserver {
            // Reports the end to the listener, asks it for the next song and broadcasts status 3.
            override fun onComplete(id: Int, errCode: Int) {
                PLAY_MUSIC?.apply {
                    playListener?.onPlayEnd(this)
                }
                log.d("BGM complete $errCode")
                tvBottom?.visible() ?: run { tvBottomNew?.visible() }
                playListener?.onNext()
                sendMessageEx(3, emptyList())
            }

            // Needs at least the header and one lyric row; shows both and broadcasts them with
            // status 1.
            override fun onStart(id: Int, errCode: Int) {
                log.d("BGM Start $errCode")
                if (lrc.isNotEmpty() && lrc.size >= 2) {
                    tvTop?.apply { text = lrc[0].content } ?: run {
                        tvTopNew?.text = lrc[0].content
                    }
                    tvBottom?.apply { text = lrc[1].content } ?: run {
                        tvBottomNew?.text = lrc[1].content
                    }
                    arrayOf(lrc[0].content, lrc[1].content).toMutableList().apply {
                        sendMessageEx(1, this)
                    }
                }
            }

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
                log.d("BGM $curPtsMS - $durationMS")
                currentPtsMS = curPtsMS
                // nothing to show while no lyric rows are loaded
                if (lrc.isEmpty()) {
                    return
                }
                // Scans from the last row down and stops at the first row whose start time has
                // been reached. Example: row times 0, 1000, 5000, 9000 and curPtsMS 6000 skip
                // index 3 and pick index 2. When no row has been reached, mCurRow keeps its
                // previous value.
                for (i in lrc.size - 1 downTo 0) {
                    if (curPtsMS < lrc[i].time) {
                        continue
                    } else {
                        if (mCurRow == i) {
                            // 如果还在同一行，这一句就不用设置到歌词界面了
                        } else {
                            mCurRow = i
                        }
                        break
                    }
                }
                val list = arrayListOf<String>()
                // On the last row there is no next line, so the bottom view is hidden and an empty
                // string takes its place in the broadcast.
                if (mCurRow == lrc.size - 1) {
                    tvTop?.apply { text = lrc[mCurRow].content } ?: run {
                        tvTopNew?.text = lrc[mCurRow].content
                    }
                    tvBottom?.invisible() ?: run { tvBottomNew?.invisible() }
                    list.add(lrc[mCurRow].content)
                    list.add("")
                    sendMessageEx(2, list)
                } else {
                    tvBottom?.visible() ?: run { tvBottomNew?.visible() }
                    if (mCurRow < lrc.size - 1) {
                        tvTop?.apply { text = lrc[mCurRow].content } ?: run {
                            tvTopNew?.text = lrc[mCurRow].content
                        }
                        tvBottom?.apply { text = lrc[mCurRow + 1].content } ?: run {
                            tvBottomNew?.text = lrc[mCurRow + 1].content
                        }
                        // Row 0 is the header, already sent with status 1 by onStart, so status 2
                        // is sent only from the first lyric row onward.
                        if (mCurRow > 0) {
                            list.add(lrc[mCurRow].content)
                            list.add(lrc[mCurRow + 1].content)
                            sendMessageEx(2, list)
                        }
                    }
                }
            }

        })
        // publish is set so the track goes into the pushed stream as well as local playout.
        val music = TXAudioEffectManager.AudioMusicParam(key, url).apply {
            publish = true
        }
        return manager!!.startPlayMusic(music)
    }

    /**
     * Wraps the song's status and lyric lines into a MusicLyricModel and sends it as a room
     * message. The model is serialized to a JSON string and stored under "lyricRow" in a map that
     * is serialized again, so receivers get a nested JSON string. When PLAY_MUSIC is null the
     * model's fields are left unset, but it is still sent.
     */
    private fun sendMessageEx(playStatus: Int, lyricRow: List<String>) {
        MusicLyricModel().also {
            PLAY_MUSIC?.also { music ->
                it.playStatus = playStatus
                it.songId = music.songId
                it.avatar = music.cover
                it.lyricList = lyricRow
                it.songName = music.name
            }
        }.apply {
            MLVBLiveRoom.sharedInstance(App.getContext()).sendMessageEx(
                Gson().toJson(mutableMapOf("lyricRow" to GsonUtil.gsonString(this)))
            )
        }
    }

    /**
     * Makes the original audible both locally and in the stream by giving it the saved BGM volume
     * and muting the accompaniment, then seeks the original to the last observed position. Both
     * tracks keep playing, so switching only changes volumes.
     */
    internal fun playOriginalSound(bgmId: Int, accId: Int) {
        manager?.apply {
            setMusicPublishVolume(bgmId, SharePreferenceUtil.getBGMVolume())
            setMusicPublishVolume(accId, 0)
            setMusicPlayoutVolume(bgmId, SharePreferenceUtil.getBGMVolume())
            setMusicPlayoutVolume(accId, 0)
            seekMusicToPosInMS(bgmId, currentPtsMS.toInt())
        }
    }

    /**
     * Mirror of playOriginalSound: mutes the original, gives the accompaniment the saved BGM
     * volume and seeks it to currentPtsMS.
     */
    internal fun playAccSound(bgmId: Int, accId: Int) {
        manager?.apply {
            setMusicPublishVolume(bgmId, 0)
            setMusicPublishVolume(accId, SharePreferenceUtil.getBGMVolume())
            setMusicPlayoutVolume(bgmId, 0)
            setMusicPlayoutVolume(accId, SharePreferenceUtil.getBGMVolume())
            seekMusicToPosInMS(accId, currentPtsMS.toInt())
        }
    }

    /**
     * Loads the cover into ivHead when the layout callback set it; otherwise it looks up iv_head
     * in the board found by its tag, but only while AnchorPusherActivity is in front.
     */
    private fun setCover(url: String) {
        ivHead?.let {
            GlideUtils.loadRoundImg(
                ActivityStack.currentActivity(),
                url,
                R.drawable.ic_default_avatar,
                it
            )
        } ?: run {
            ActivityStack.currentActivity()?.also { ac ->
                if (ac !is AnchorPusherActivity) {
                    return@also
                }
                val floatView = EasyFloat.getFloatView(ac, "music")
                GlideUtils.loadRoundImg(
                    ActivityStack.currentActivity(),
                    url,
                    R.drawable.ic_default_avatar,
                    floatView?.findViewById<NewRoundImageView>(R.id.iv_head)
                )
            }
        }

    }

    /**
     * Changes only the button's state to "paused"; playback is left as it is.
     */
    fun setPauseIcon() {
        ivPauseOn?.isSelected = false
    }

    /**
     * Pauses both tracks together so they stay in step, and freezes the cover spin.
     */
    fun onPause() {
        manager?.pausePlayMusic(BGMId)
        manager?.pausePlayMusic(AccBGMId)
        animator?.pause()
    }

    fun onResume() {
        manager?.resumePlayMusic(BGMId)
        manager?.resumePlayMusic(AccBGMId)
        animator?.resume()
    }

    /**
     * After this, the next startUrl fetches a manager again and reapplies the saved volumes.
     */
    fun onDestroyBgmController() {
        manager?.stopAllMusics()
        manager = null
        animator = null
    }

    /**
     * Any throwable from the parser becomes null, which startUrl treats as "no lyrics".
     */
    private fun parseLyric(lyricRow: String): List<LrcRow>? {
        return try {
            DefaultLrcParser.getLrcRows(lyricRow)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds and shows the floating board tagged "music", the tag that startUrl, setCover,
     * setLyricPreview and exitBGMController use to find it. The layout callback keeps the views in
     * fields and wires every button; when the root is not a ConstraintLayout it returns early, the
     * fields stay null and the other methods fall back to tag lookups.
     */
    fun initMusicPlayerBoard(activity: Activity) {
        easyFloat = EasyFloat.with(activity)
            .setGravity(Gravity.TOP, 114, 150)
            .setDragEnable(true)
            .setTag("music")
            .setLayout(R.layout.item_music_player) { view->
                if (view is FloatingView && view.childCount > 0) {
                    val viewRoot = view.getChildAt(0)
                    if (viewRoot !is ConstraintLayout) {
                        return@setLayout
                    }

                    groupLyric = viewRoot.getViewById(R.id.group_lyric) as LinearLayout
                    tvTop = groupLyric?.findViewById<TextView>(R.id.tv_top) as TextView
                    tvBottom = groupLyric?.findViewById<TextView>(R.id.tv_bottom) as TextView
                    ivHead = viewRoot.getViewById(R.id.iv_head) as NewRoundImageView
                    val tvOrigin = viewRoot.getViewById(R.id.tv_origin)
                    val ivAdjustSound = viewRoot.getViewById(R.id.iv_adjust_sound)
                    ivPauseOn = viewRoot.getViewById(R.id.iv_pause_on) as ImageView
                    val ivNext = viewRoot.getViewById(R.id.iv_next)
                    val tvExit = viewRoot.getViewById(R.id.tv_exit)
                    val iconFlow = viewRoot.getViewById(R.id.group_top_icon) as Flow

                    // width of the player board, known only after layout
                    var screenWidth = 0
                    // Holds the board's own width, read after layout, even though the variable is
                    // named for the screen.
                    viewRoot.post {
                        screenWidth = viewRoot.width
                    }

                    // One turn every 5 seconds, linear and endless; onPause/onResume pause and
                    // resume it with the tracks.
                    animator = ObjectAnimator.ofFloat(ivHead, "rotation", 0f, 360f).apply {
                        duration = 5000
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
                    // Selected means playing; the pause button's click handler depends on this
                    // starting value.
                    ivPauseOn?.isSelected = true

                    ivHead?.setOnClickListener {
                        // iconFlow's activated flag records whether the board is expanded.
                        // Collapsing hides every child except the flow and the cover; expanding
                        // shows them all again along with the lyric group.
                        if (iconFlow.isActivated) {
                            iconFlow.isActivated = false
                            for (index in 0..viewRoot.childCount - 1) {
                                val child = viewRoot.getChildAt(index)
                                if (child != iconFlow && child != ivHead) {
                                    child.gone()
                                }

                            }
                            groupLyric?.invisible()
                        } else {
                            iconFlow.isActivated = true
                            for (index in 0..viewRoot.childCount - 1) {
                                val child = viewRoot.getChildAt(index)
                                if (child != iconFlow && child != ivHead) {
                                    child.visible()
                                }

                            }
                            groupLyric?.visible()
                            // slide the expanded board back inside the screen if it overflows
                            val diff =
                                DisplayUtils.getScreenWidth(view.context) - (view.x + screenWidth)
                            // Example: screen width 1080, board x 700 and board width 500 give
                            // diff -120, so translationX is animated to 1080 - 500 = 580.
                            if (diff < 0.0) {
                                ObjectAnimator.ofFloat(
                                    view,
                                    "translationX",
                                    view.translationX,
                                    DisplayUtils.getScreenWidth(view.context) - screenWidth.toFloat()
                                ).start()
                            }
                        }
                        TransitionManager.beginDelayedTransition(view, AutoTransition())
                    }
                    ivAdjustSound.setOnClickListener {
                        playListener?.onAdjustSound(manager = manager!!)
                    }
                    // The label is set to the name of the mode not now playing, and the new label
                    // text is sent to tracking as the element content.
                    tvOrigin.setOnClickListener {
                        (it as TextView).apply {
                            if (isActivated) {
                                isActivated = false
                                text = "伴奏"
                                playOriginalSound(BGMId, AccBGMId)
                            } else {
                                isActivated = true
                                text = "原唱"
                                playAccSound(BGMId, AccBGMId)
                            }
                            playListener?.apply {
                                PLAY_MUSIC?.apply {
                                    getModel().jsonObject?.apply {
                                        put("\$element_content", text)
                                        put("ktv_song_id", songId)
                                        SensorsUtil.trackAppEvent(
                                            "click_anchorapp_room_ktv_accompany",
                                            this
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Selected means playing, so a click on it pauses; the state is flipped after
                    // the action.
                    ivPauseOn?.setOnClickListener { v ->
                        if (ivPauseOn?.isSelected == true) onPause() else onResume()
                        ivPauseOn?.apply { isSelected = isSelected.not() }
                    }

                    ivNext.setOnClickListener {
                        playListener?.apply {
                            onNext()
                            PLAY_MUSIC?.apply {
                                getModel().jsonObject?.apply {
                                    put("ktv_song_id", songId)
                                    SensorsUtil.trackAppEvent(
                                        "click_anchorapp_room_ktv_next_song",
                                        this
                                    )
                                }
                            }
                        }
                    }
                    // Tells the listener the song ended by a click (isClick true) before the board
                    // and playback are torn down.
                    tvExit.setOnClickListener {
                        PLAY_MUSIC?.also { music ->
                            playListener?.onPlayEnd(music, true)
                        }
                        exitBGMController(activity)
                    }
                    // Enlarges the board by 5% and returns true to consume the long press; the
                    // touch callback below restores the scale.
                    view.setOnLongClickListener {
                        AnimatorSet().apply {
                            play(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f)).with(
                                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f)
                            )
                            start()
                            isLongClick = true
                        }
                        true
                    }
                }
            }
            .registerCallback {
                touchEvent { v, event ->
                    // 1 == ACTION_UP: shrink back after a long press
                    if (event.action == 1 && isLongClick) {
                        AnimatorSet().apply {
                            play(ObjectAnimator.ofFloat(v, "scaleX", 1.05f, 1f)).with(
                                ObjectAnimator.ofFloat(v, "scaleY", 1.05f, 1f)
                            )
                            start()
                            isLongClick = false
                        }
                    }
                }
            }
        easyFloat?.show()
    }

    /**
     * Order matters: sendMessageEx runs while PLAY_MUSIC is still set, so the exit message (status
     * 4) carries the song's details before the shared selection is cleared.
     */
    fun exitBGMController(activity: Activity) {
        onDestroyBgmController()
        EasyFloat.dismiss(activity, "music")
        sendMessageEx(4, emptyList())
        PLAY_MUSIC = null
        MusicFragment.SEL_TAG_MODEL = null
    }

    /**
     * Sets the lyric views to the loading placeholder, using the stored views if present, else
     * views found in the tagged board.
     */
    private fun setLyricPreview() {
        ActivityStack.currentActivity()?.also { ac ->
            if (ac !is AnchorPusherActivity) {
                return@also
            }
            val floatView = EasyFloat.getFloatView(ac, "music")
            val tvTopNew = floatView?.findViewById<TextView>(R.id.tv_top)
            val tvBottomNew = floatView?.findViewById<TextView>(R.id.tv_bottom)
            tvTop?.apply { text = "" } ?: run {
                tvTopNew?.text = ""
            }
            tvBottom?.apply { text = "正在加载歌词" } ?: run {
                tvBottomNew?.text = "正在加载歌词"
            }
        }

    }

    /**
     * Does nothing for null. Starts the original with the lyrics and then the accompaniment
     * without them, so lrc comes only from the original's lyrics. It then sets the cover, resets
     * the lyric preview and posts a PLAY_CURRENT_MUSIC event.
     */
    fun playMusic(music: MusicModel?) {
        music?.also {
            PLAY_MUSIC = it

            startUrl(BGMId, it.origin, "歌曲：${it.name}\n歌手：${it.singer}", it.lyrics)
            startUrl(AccBGMId, it.bgm, "歌曲：${it.name}\n歌手：${it.singer}")
            setCover(it.cover)
            setLyricPreview()
            EventBus.getDefault().post(
                ClickEvent(
                    ClickEvent.Type.PLAY_CURRENT_MUSIC,
                    null,
                    null
                )
            )
        }
    }


    /**
     * Host callbacks for the board; only getModel must be implemented, and it supplies the
     * tracking payload. The other methods default to doing nothing.
     */
    interface IPlayMusicListener {
        fun onPlayEnd(model: MusicModel, isClick: Boolean = false) {}

        fun getModel(): LiveAnchorModel

        fun onAdjustSound(manager: TXAudioEffectManagerImpl) {}

        fun onNext() {}
    }

    /**
     * The four values match the status codes passed to sendMessageEx: 1 from onStart, 2 from
     * progress, 3 from completion and 4 from exit.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MusicPlayState {
        companion object {
            const val SONG_BEGIN = 1
            const val SONG_PLAYING = 2
            const val SONG_END = 3
            const val EXIT_PLAY = 4
        }
    }
}
