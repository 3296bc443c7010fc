/*
 * A RecyclerView adapter for drift-bottle posts that shows each post as a voice, video or image
 * card and shares one audio player across all voice cards. The hash code of each DriftBottleModel
 * is the key that ties everything together: it is the position passed to the AudioController, the
 * tag on each card's content text, and the value used to find a row's holder or model again.
 * Player callbacks come in carrying that key, update the matching model's isVoicePlay and
 * duration, and then redraw the matching VoiceViewHolder. If that row has no holder, they change
 * the on-screen child views directly.
 */
package com.bellevik.live.modules.main.ugc.driftbottle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemDriftBottleImageBinding
import com.bellevik.live.databinding.ItemDriftBottleVideoBinding
import com.bellevik.live.databinding.ItemDriftBottleVoiceBinding
import com.bellevik.live.invisible
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.DriftBottleModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.video.JZMediaExo
import com.bellevik.live.widget.voice.AudioController
import com.bellevik.live.widget.voice.VoiceWaveView
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Holds ItemModel entries whose data is expected to be a DriftBottleModel; the accessors below
 * cast it without checking.
 */
class DriftBottleAdapter(val mActivity: AppCompatActivity) :
    BaseRecycleAdapter<ItemModel>(mActivity) {


    //音频播放控制器
    private val mAudioControl by lazy {
        AudioController(mActivity)
    }

    /**
     * Reading mAudioControl here creates the lazy controller while the adapter is being
     * constructed, so every voice card shares one player and one listener.
     */
    init {
        mAudioControl.setOnAudioControlListener(object : AudioController.AudioControlListener {

            override fun setBufferedPositionTime(position: Int, bufferedPosition: Long) {
            }

            override fun setCurTimeString(position: Int, curTimeString: String) {
            }

            override fun setCurPositionTime(position: Int, curPositionTime: Long) {
            }

            override fun setDurationTime(position: Int, durationTime: Long) {
                // Ignores duration reports for any key other than the one the controller is
                // playing, so a late callback for an earlier clip cannot overwrite the current
                // card.
                if (mAudioControl.position != position) return
                getVoiceByHashCode(position)?.apply {
                    model?.apply {
                        // The duration is filled in only once: it must be positive, still unset
                        // (0) and the clip must be playing.
                        if (durationTime > 0L && duration == 0L && isVoicePlay) {
                            duration = durationTime
                            updateVoice()
                        }
                    }
                }
            }

            override fun setDurationTimeString(position: Int, durationTimeString: String) {
            }

            override fun isPlay(position: Int, isPlay: Boolean) {
                // A laid-out VoiceViewHolder for this key is redrawn through updateVoice.
                getVoiceByHashCode(position)?.apply {
                    model?.isVoicePlay = isPlay
                    updateVoice()
                } ?: {
                    getModelByHashCode(position)?.isVoicePlay = isPlay
                    mRecyclerView?.apply {
                        for (i in 0 until childCount) {
                            val childAt = getChildAt(i)
                            // Only ConstraintLayout children whose tag is a DriftBottleModel with
                            // the same hash code are updated. The tag is the one the holders set
                            // as root.tag in setData.
                            if (childAt is ConstraintLayout) {
                                val layout = childAt as ConstraintLayout
                                if (layout.tag is DriftBottleModel) {
                                    if (layout.tag.hashCode() == position) {
                                        if (layout.childCount > 0) {
                                            val voicePlay: View =
                                                layout.getViewById(R.id.voice_play)
                                            val voiceWaveView: VoiceWaveView =
                                                layout.getViewById(R.id.voice_wave_view) as VoiceWaveView

                                            (layout.tag as DriftBottleModel).isVoicePlay = isPlay

                                            // Sets the same selected flag and wave animation as
                                            // updateVoice, but on views found by id.
                                            if (isPlay) {
                                                voicePlay.isSelected = true
                                                voiceWaveView.start()
                                            } else {
                                                voicePlay.isSelected = false
                                                voiceWaveView.stop()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }.invoke()
            }

        })
    }

    /**
     * Gives outside code the shared player, for example so it can be paused when the screen goes
     * away.
     */
    fun getAudioControl(): AudioController {
        return mAudioControl
    }

    /**
     * Walks every layout position and skips those with no holder, so all laid-out rows are
     * searched.
     */
    fun getVoiceByHashCode(hashCode: Int): VoiceViewHolder? {
        var holder = 0
        mRecyclerView?.apply {
            // findViewHolderForLayoutPosition yields null for rows that are not laid out. With 20
            // items and rows 3 to 7 on screen, only those five can match.
            while (holder < this@DriftBottleAdapter.itemCount) {
                val mHolder = findViewHolderForLayoutPosition(holder)
                if (mHolder is VoiceViewHolder) {
                    // Matches on model hash code, the same key passed to mAudioControl.onStart.
                    if (mHolder.model.hashCode() == hashCode) {
                        return mHolder
                    }
                }
                holder++
            }
        }
        return null
    }

    /**
     * Searches the full data list, so it also finds models whose rows are off screen. Returns null
     * when no entry matches.
     */
    fun getModelByHashCode(hashCode: Int): DriftBottleModel? {
        for (i in dataList.indices) {
            if (dataList[i].data.hashCode() == hashCode)
                return dataList[i].data as DriftBottleModel
        }
        return null
    }

    /**
     * Exposes the adapter's live backing list, not a copy; changes made through it need a matching
     * notify call.
     */
    fun getDataList_2(): MutableList<ItemModel> {
        return dataList
    }

    /**
     * Converts each model into an ItemModel whose view type follows its mediaType. Entries with a
     * null mediaType or another value are dropped. For example, ["video", "text", null, "audio"]
     * gives two items.
     */
    fun getItemModels(driftBottleModels: List<DriftBottleModel>): ArrayList<ItemModel> {
        val result: ArrayList<ItemModel> = ArrayList()
        driftBottleModels.forEach {
            when (it.mediaType ?: return@forEach) {
                "video" -> result.add(ItemModel(ItemModel.Type.ITEM_LEARNING_FIELD_VIDEO, it))
                "image" -> result.add(ItemModel(ItemModel.Type.ITEM_LEARNING_FIELD_IMAGE, it))
                "audio" -> result.add(ItemModel(ItemModel.Type.ITEM_LEARNING_FIELD_VOICE, it))
            }
        }
        return result
    }

    /**
     * Applies the same filter as getItemModels but keeps the raw models, so both methods return
     * the same entries in the same order.
     */
    fun getModels(driftBottleModels: List<DriftBottleModel>): ArrayList<DriftBottleModel> {
        val result: ArrayList<DriftBottleModel> = ArrayList()
        driftBottleModels.forEach {
            when (it.mediaType ?: return@forEach) {
                "video", "image", "audio" -> result.add(it)
            }
        }
        return result
    }

    /**
     * Expects a valid position; an out-of-range index throws.
     */
    fun isPraised(position: Int): Boolean {
        return (dataList[position].data as DriftBottleModel).isPraised
    }

    /**
     * Returns null only for an empty list. A non-empty list still needs position to be within
     * range.
     */
    fun getModelByPosition(position: Int): DriftBottleModel? {
        if (dataList.isEmpty()) return null
        return dataList[position].data as DriftBottleModel
    }

    /**
     * Matches by hash code, not by reference, and returns the first index found or -1.
     */
    fun getPositionByModel(driftBottleModels: DriftBottleModel): Int {
        for (i in dataList.indices) {
            if (dataList[i].data.hashCode() == driftBottleModels.hashCode())
                return i
        }
        return -1
    }

    /**
     * Appends to the end and notifies only the new range. With 5 existing rows and 3 new ones,
     * this calls notifyItemRangeInserted(5, 3); an empty list notifies a count of 0.
     */
    fun addAll(list: ArrayList<ItemModel>) {
        val start = dataList.size
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyItemRangeInserted(start, dataList.size - start)
    }

    /**
     * Picks the binding and holder from the ItemModel type that getItemModels assigned.
     */
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseRecycleAdapter.BaseViewHolder {
        return when (viewType) {
            ItemModel.Type.ITEM_LEARNING_FIELD_VOICE -> {
                val voiceView = ItemDriftBottleVoiceBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                VoiceViewHolder(voiceView)
            }
            ItemModel.Type.ITEM_LEARNING_FIELD_VIDEO -> {
                //视频
                val videoView = ItemDriftBottleVideoBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                VideoViewHolder(videoView)
            }
            ItemModel.Type.ITEM_LEARNING_FIELD_IMAGE -> {
                //图片
                val imageView = ItemDriftBottleImageBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                ImageViewHolder(imageView)
            }
            else -> {
                // Unknown view types get an empty plain View, so a stray type shows nothing
                // instead of failing.
                BaseRecycleAdapter.BaseViewHolder(View(viewGroup.context))
            }
        }
    }

    /**
     * Image card: author, title, text, praise state and an image grid.
     */
    inner class ImageViewHolder(val viewBinding: ItemDriftBottleImageBinding) :
        BaseRecycleAdapter.BaseViewHolder(viewBinding.root) {

        private var model: DriftBottleModel? = null

        /**
         * Rebinds every field on each call, because a recycled holder still shows the previous
         * model's values.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as DriftBottleModel
            if (model != null) {
                if (model!!.author != null) {
                    viewBinding.tvName.text = model!!.author!!.uname
                    GlideUtils.loadRoundImg(
                        viewBinding.root.context,
                        ImageUtil.getScaleUrl(model!!.author!!.avatar, 24, 24),
                        R.drawable.ic_default_avatar,
                        viewBinding.ivAvatar
                    )
                }
                viewBinding.tvLabel.text = model!!.postTitle
                // Shares the post through WeChat, passing its code in a map with fixed path and
                // channel values.
                viewBinding.tvShare.setOnClickListener {
                    GlobalShareUtil.share(
                        mActivity, hashMapOf(
                            "path" to "workDetail",
                            "code" to model!!.code,
                            "channel" to "driftBottle"
                        ), SHARE_MEDIA.WEIXIN, 103, null
                    )
                }

                // The root tag lets the audio listener's fallback scan recognise rows; the Int tag
                // on tvContent guards the asynchronous text below.
                viewBinding.root.tag = model
                viewBinding.tvContent.tag = model.hashCode()
                // Text may arrive after the holder has been recycled for another post. The
                // callback writes it only if tvContent's tag still equals the hash code this
                // request was made for.
                model!!.getContent(DriftBottleModel.TextListener { text, hashCode ->
                    if (viewBinding.tvContent.tag is Int && hashCode == viewBinding.tvContent.tag) {
                        viewBinding.tvContent.text = text
                    }
                }, model.hashCode())
                // Visibility follows model.content right away, even while getContent is still
                // filling in the text.
                if (model!!.content.isNotEmpty()) {
                    viewBinding.tvContent.visible()
                } else
                    viewBinding.tvContent.invisible()
                viewBinding.tvPraise.text = model!!.praisedCount.toString()
                viewBinding.tvPraise.isSelected = model!!.isPraised

                // The grid receives the model's full image list along with the activity.
                viewBinding.layLearningFieldImage.setData(model!!.images, mActivity)
                viewBinding.tvLookDetail.setOnClickListener {
                    RouterManager.toWorkPostDetailsActivity(model!!.code, 4)
                }
            }
        }

    }

    /**
     * Video card: same header, text and praise binding as the image card, plus a single player.
     */
    inner class VideoViewHolder(val viewBinding: ItemDriftBottleVideoBinding) :
        BaseRecycleAdapter.BaseViewHolder(viewBinding.root) {

        private var model: DriftBottleModel? = null

        /**
         * All view state is reset here for the same recycling reason as in
         * ImageViewHolder.setData.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as DriftBottleModel
            if (model != null) {
                if (model!!.author != null) {
                    viewBinding.tvName.text = model!!.author!!.uname
                    GlideUtils.loadRoundImg(
                        viewBinding.root.context,
                        ImageUtil.getScaleUrl(model!!.author!!.avatar, 24, 24),
                        R.drawable.ic_default_avatar,
                        viewBinding.ivAvatar
                    )
                }
                viewBinding.tvLabel.text = model!!.postTitle
                viewBinding.tvShare.setOnClickListener {
                    GlobalShareUtil.share(
                        mActivity, hashMapOf(
                            "path" to "workDetail",
                            "code" to model!!.code,
                            "channel" to "driftBottle"
                        ), SHARE_MEDIA.WEIXIN, 103, null
                    )
                }

                viewBinding.root.tag = model
                viewBinding.tvContent.tag = model.hashCode()
                model!!.getContent(DriftBottleModel.TextListener { text, hashCode ->
                    if (viewBinding.tvContent.tag is Int && hashCode == viewBinding.tvContent.tag) {
                        viewBinding.tvContent.text = text
                    }
                }, model.hashCode())
                if (model!!.content.isNotEmpty()) {
                    viewBinding.tvContent.visible()
                } else
                    viewBinding.tvContent.invisible()
                viewBinding.tvPraise.text = model!!.praisedCount.toString()
                viewBinding.tvPraise.isSelected = model!!.isPraised
                // The first image is used as the video poster; with no images the poster is
                // cleared.
                if (model!!.images.isNotEmpty()) {
                    GlideUtils.loadImage(
                        viewBinding.root.context,
                        model!!.images[0],
                        0,
                        viewBinding.hsVideo.posterImageView
                    )
                } else {
                    viewBinding.hsVideo.posterImageView.setImageDrawable(null)
                }
                // Only the first media entry is played. With none, the player is hidden.
                if (model!!.medias.isNotEmpty()) {
                    viewBinding.hsVideo.visible()
                    viewBinding.hsVideo.setUp(
                        model!!.medias[0], "",
                        0,
                        JZMediaExo::class.java
                    )
                } else {
                    viewBinding.hsVideo.invisible()
                }

                viewBinding.tvLookDetail.setOnClickListener {
                    RouterManager.toWorkPostDetailsActivity(model!!.code, 4)
                }
            }
        }

    }

    /**
     * Voice card: plays through the adapter's shared AudioController and shows duration, play
     * state and a blurred cover.
     */
    inner class VoiceViewHolder(val viewBinding: ItemDriftBottleVoiceBinding) :
        BaseRecycleAdapter.BaseViewHolder(viewBinding.root) {

        /**
         * Internal so that getVoiceByHashCode can compare this holder's model against a player
         * key.
         */
        internal var model: DriftBottleModel? = null

        init {
            // The listener is set once in init and reads the current model, so it follows whatever
            // post the holder is bound to.
            viewBinding.voiceBackground.setOnClickListener {
                model?.apply {
                    if (medias.isEmpty()) {
                        ToastUtil.showToast("未找到音频资源")
                        return@apply
                    }
                    // Tapping the card that is playing pauses it. Any other tap prepares this
                    // post's first media and starts it under this model's hash code, and later
                    // callbacks use that key to find this row.
                    if (mAudioControl.position == model.hashCode() && isVoicePlay) {
                        mAudioControl.onPause()
                    } else {
                        mAudioControl.onPrepare(medias[0])
                        mAudioControl.onStart(model.hashCode())
                    }
                }
            }
            // The wave view is configured once per holder, not on every bind.
            viewBinding.voiceWaveView.setCommonConfig()
        }

        /**
         * Play state and duration come from the model, so a rebound card shows what the player
         * last reported for that post.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as DriftBottleModel
            if (model != null) {
                if (model!!.author != null) {
                    viewBinding.tvName.text = model!!.author!!.uname
                    GlideUtils.loadRoundImg(
                        viewBinding.root.context,
                        ImageUtil.getScaleUrl(model!!.author!!.avatar, 24, 24),
                        R.drawable.ic_default_avatar,
                        viewBinding.ivAvatar
                    )
                }
                viewBinding.tvLabel.text = model!!.postTitle
                viewBinding.tvShare.setOnClickListener {
                    // Unlike the image and video cards, the voice card also logs a click event
                    // before sharing.
                    SensorsUtil.touchClickEvent("click_driftBottle_share_btn")
                    GlobalShareUtil.share(
                        mActivity, hashMapOf(
                            "path" to "workDetail",
                            "code" to model!!.code,
                            "channel" to "driftBottle"
                        ), SHARE_MEDIA.WEIXIN, 103, null
                    )
                }

                viewBinding.root.tag = model
                viewBinding.tvContent.tag = model.hashCode()
                model?.getContent(DriftBottleModel.TextListener { text, hashCode ->
                    if (viewBinding.tvContent.tag is Int && hashCode == viewBinding.tvContent.tag) {
                        viewBinding.tvContent.text = text
                    }
                }, model.hashCode())
                if (model!!.content.isNotEmpty()) {
                    viewBinding.tvContent.visible()
                } else
                    viewBinding.tvContent.invisible()
                viewBinding.tvPraise.text = model!!.praisedCount.toString()
                viewBinding.tvPraise.isSelected = model!!.isPraised

                // Sets the time label and wave animation before the cover image loads.
                updateVoice()
                // The cover comes from model.getVoiceCover and is loaded blurred into
                // rivVoiceCover.
                GlideUtils.loadImageBlur(
                    viewBinding.root.context,
                    model!!.getVoiceCover(viewBinding.rivVoiceCover.context),
                    viewBinding.rivVoiceCover, 5
                )

                viewBinding.tvLookDetail.setOnClickListener {
                    RouterManager.toWorkPostDetailsActivity(model!!.code, 4)
                }
            }
        }

        /**
         * Both the bind path and the player callbacks use this method, so the label and play
         * indicator always reflect model.duration and model.isVoicePlay.
         */
        fun updateVoice() {
            model?.apply {
                viewBinding.voiceTime.text = DateUtils.getTimeToString(
                    duration, "mm:ss"
                )
                if (isVoicePlay) {
                    viewBinding.voicePlay.isSelected = true
                    viewBinding.voiceWaveView.start()
                } else {
                    viewBinding.voicePlay.isSelected = false
                    viewBinding.voiceWaveView.stop()
                }
            }
        }
    }
}
