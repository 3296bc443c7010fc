/*
 * Binds a list of drift bottle posts into a RecyclerView using three row layouts: voice, video and
 * image, chosen by the view type codes 3000, 3001 and 3002. getItemModels wraps each model in an
 * ItemModel with its code, and the base adapter's dataList holds them; each holder's setData fills
 * in author, title, content, praise and media views. One lazily created AudioController serves
 * every voice row, and each row is keyed by its model's hashCode, which the click handler passes
 * to onStart and the listener gets back as position. On a play-state callback the adapter updates
 * the attached VoiceViewHolder if it finds one; otherwise it sets the flag on the model in
 * dataList and patches any attached ConstraintLayout child whose tag is that model.
 */
package com.bellevik.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemDriftBottleImageBinding
import com.bellevik.live.databinding.ItemDriftBottleVideoBinding
import com.bellevik.live.databinding.ItemDriftBottleVoiceBinding
import com.bellevik.live.gone
import com.bellevik.live.invisible
import com.bellevik.live.visible
import com.bellevik.live.model.DriftBottleModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.live.LiveActivity
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.widget.video.JZMediaExo
import com.bellevik.live.widget.voice.AudioController
import com.bellevik.live.widget.voice.VoiceWaveView

/**
 * 漂流瓶动态Adapter
 */
class DriftBottleAdapter(val mActivity: AppCompatActivity) :
    BaseRecycleAdapter<ItemModel>(mActivity) {
    /**
     * A single controller for the whole list. The voice click handler compares its position with
     * the row model's hashCode to decide between starting and pausing.
     */
    private val mAudioControl by lazy {
        AudioController(mActivity)
    }


    /**
     * Registers the listener once per adapter. Reading mAudioControl here is what first creates
     * the controller.
     */
    init {
        mAudioControl.setOnAudioControlListener(object : AudioController.AudioControlListener {
            override fun setDurationTimeString(position: Int, durationTimeString: String?) {

            }

            // Records the duration only once. The callback must be for the controller's current
            // row, the reported time must be positive, and the model must still have duration 0
            // and be playing. A model at 0 that reports 65000 gets duration 65000, and updateVoice
            // then redraws voiceTime.
            override fun setDurationTime(position: Int, durationTime: Long) {
                // Callbacks keyed to any row other than the controller's current position are
                // ignored.
                if (mAudioControl.position != position) return
                val voiceHolder = getVoiceByHashCode(position)
                if (voiceHolder?.model != null && durationTime > 0 && voiceHolder.model!!.duration == 0L && voiceHolder.model!!.isVoicePlay) {
                    voiceHolder.model!!.duration = durationTime
                    voiceHolder.updateVoice()
                }
            }

            override fun setCurTimeString(position: Int, curTimeString: String?) {

            }

            override fun setCurPositionTime(position: Int, curPositionTime: Long) {

            }

            override fun setBufferedPositionTime(position: Int, bufferedPosition: Long) {

            }

            // Syncs the playing flag, the play icon and the wave animation for the row whose model
            // hashCode equals position.
            override fun isPlay(position: Int, isPlay: Boolean) {
                val voiceHolder = getVoiceByHashCode(position)
                if (voiceHolder != null) {
                    if (voiceHolder.model != null) {
                        voiceHolder.model!!.isVoicePlay = isPlay
                    }
                    // updateVoice re-reads isVoicePlay, so the icon and wave follow the flag set
                    // just above.
                    voiceHolder.updateVoice()
                } else {
                    // With no attached voice holder, the flag is stored on the model in dataList
                    // so that a later bind shows the right state. Attached children are then
                    // searched directly.
                    getModelByHashCode(position)?.isVoicePlay = isPlay
                    mRecyclerView?.apply {
                        for (i in 0 until childCount) {
                            getChildAt(i).let { childView ->
                                if (childView is ConstraintLayout) {
                                    // Rows are matched through root.tag, which setData sets to the
                                    // bound model. Its hashCode is compared with the callback key.
                                    if (childView.tag is DriftBottleModel) {
                                        if (childView.tag.hashCode() == position) {
                                            // Skips a layout with no children before looking up
                                            // the play button and wave view by id.
                                            if (childView.childCount > 0) {
                                                val voicePlay = childView.getViewById(R.id.voice_play)
                                                val voiceWaveView =
                                                    childView.getViewById(R.id.voice_wave_view) as VoiceWaveView
                                                (childView.tag as DriftBottleModel).isVoicePlay =
                                                    isPlay
                                                // Same icon and wave handling as updateVoice,
                                                // applied to the raw views.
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
                    }
                }
            }
        })
    }

    /**
     * Returns the same controller instance the voice rows use.
     */
    fun getAudioControl(): AudioController {
        return mAudioControl
    }

    /**
     * Returns null when no RecyclerView is set, or when no attached voice holder has a model whose
     * hashCode equals the key.
     */
    fun getVoiceByHashCode(hashCode: Int): VoiceViewHolder? {
        mRecyclerView?.apply {
            var holder: RecyclerView.ViewHolder?
            var pos = 0
            // The walk goes over every layout position and skips those with no holder, so any
            // attached voice holder is found.
            while (pos < this@DriftBottleAdapter.itemCount) {
                // findViewHolderForLayoutPosition gives null for positions not currently laid out,
                // so only attached rows can match.
                holder = findViewHolderForLayoutPosition(pos)
                if (holder is VoiceViewHolder) {
                    if (holder.model.hashCode() == hashCode) {
                        return holder
                    }
                }
                pos++
            }
            // The RecyclerView exists but nothing matched.
            return null
        }
        return null
    }

    /**
     * Linear search by the hashCode of each item's data. The first match wins, and the result is
     * null if none match. The cast assumes that data is a DriftBottleModel.
     */
    fun getModelByHashCode(hashCode: Int): DriftBottleModel? {
        dataList.forEachIndexed { index, itemModel ->
            if (dataList[index].data!!.hashCode() == hashCode) {
                return dataList[index].data as DriftBottleModel
            }
        }
        return null
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun replaceAll(list: Collection<ItemModel?>?) {
        super.replaceAll(list)
    }

    override fun addAll(list: Collection<ItemModel?>?) {
        super.addAll(list)
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    fun getDataList(): List<ItemModel> {
        return dataList
    }

    //3000 音频，3001 视频，3002 图片
    fun getItemModels(driftBottleModels: List<DriftBottleModel>): ArrayList<ItemModel> {
        // Order is kept, and models whose mediaType is not audio, video or image are dropped. For
        // example, [audio, other, image] gives [ItemModel(3000), ItemModel(3002)].
        val result = ArrayList<ItemModel>()
        driftBottleModels.forEachIndexed { index, model ->
            when (model.mediaType) {
                "audio" -> {
                    result.add(ItemModel(3000, model as Any))
                }

                "video" -> {
                    result.add(ItemModel(3001, model as Any))
                }

                "image" -> {
                    result.add(ItemModel(3002, model as Any))
                }
            }
        }
        return result
    }

    /**
     * Applies the same mediaType filter as getItemModels but keeps the bare models. For the same
     * input, index i here matches index i in that result.
     */
    fun getModels(driftBottleModels: List<DriftBottleModel>): ArrayList<DriftBottleModel> {
        val result = ArrayList<DriftBottleModel>()
        driftBottleModels.forEachIndexed { index, model ->
            when (model.mediaType) {
                "audio" -> {
                    result.add(model)
                }

                "video" -> {
                    result.add(model)
                }

                "image" -> {
                    result.add(model)
                }
            }
        }
        return result
    }

    /**
     * No bounds or type check. position must be a valid dataList index holding a DriftBottleModel.
     */
    fun isPraised(position: Int): Boolean {
        return (dataList[position].data as DriftBottleModel).isPraised
    }

    /**
     * Returns null only for an empty list. An out-of-range position on a non-empty list still
     * throws.
     */
    fun getModelByPosition(position: Int): DriftBottleModel? {
        if (dataList.isEmpty()) return null
        return (dataList[position].data as DriftBottleModel)
    }

    /**
     * Matches by hashCode rather than equals. Returns the first matching index, or -1.
     */
    fun getPositionByModel(driftBottleModels: DriftBottleModel): Int {
        dataList.forEachIndexed { index, data ->
            if (dataList[index].data.hashCode() == driftBottleModels.hashCode()) {
                return index
            }
        }
        return -1
    }

    /**
     * Calls with an ArrayList<ItemModel> resolve here rather than to the overridden addAll,
     * because this overload is more specific. Only the new range is notified, starting at the old
     * size: 10 existing items plus 3 new gives notifyItemRangeInserted(10, 3). An empty list
     * notifies a count of 0.
     */
    fun addAll(list: ArrayList<ItemModel>) {
        val dataCount = dataList.size
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyItemRangeInserted(dataCount, list.size)
    }

    override fun getViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Any view type other than the three codes gets a holder around a blank View.
        var holder: BaseViewHolder = BaseViewHolder(View(viewGroup.context))
        when (viewType) {
            3002 -> {
                holder = ImageViewHolder(
                    ItemDriftBottleImageBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }

            3001 -> {
                holder = VideoViewHolder(
                    ItemDriftBottleVideoBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }

            3000 -> {
                holder = VoiceViewHolder(
                    ItemDriftBottleVoiceBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }
        }
        return holder
    }

    /**
     * model is internal, unlike in the other holders, because the adapter's lookups compare
     * model.hashCode with controller keys.
     */
    inner class VoiceViewHolder(val viewBinding: ItemDriftBottleVoiceBinding) :
        BaseViewHolder(viewBinding.root) {
        internal var model: DriftBottleModel? = null

        init {
            // Listeners are set once per holder and read model when clicked, so they act on
            // whatever model was bound last.
            viewBinding.tvLabel.setOnClickListener {
                //查看讲堂
                if (model != null) {
                    LiveActivity.startActivity(model!!.lecturerCode, source = "DriftBottle")
                }
            }

            viewBinding.voiceBackground.setOnClickListener {
                if (model != null) {
                    if (model!!.medias.isNotEmpty()) {
                        // Starts when the controller is on another row or this row is not playing,
                        // and pauses otherwise. Only the first media entry is prepared. The key
                        // handed to onStart is this model's hashCode, which later comes back to
                        // the listener as position.
                        if (mAudioControl.position != model.hashCode() || !model!!.isVoicePlay) {
                            mAudioControl.onPrepare(model!!.medias[0])
                            mAudioControl.onStart(model.hashCode())
                        } else {
                            mAudioControl.onPause()
                        }
                    } else {
                        ToastUtil.showToast("未找到音频资源")
                    }
                }
            }
            // Configured once when the holder is created, not on every bind.
            viewBinding.voiceWaveView.setCommonConfig()
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // The cast assumes that every item with view type 3000 carries a DriftBottleModel.
            model = data as DriftBottleModel
            // Author name and avatar are written only when an author is present.
            if (model!!.author != null) {
                viewBinding.apply {
                    tvName.text = model!!.author!!.uname
                    GlideImageUtil.setImage(
                        root.context,
                        ImageUtil.getScaleUrl(model!!.author!!.avatar, 24, 24),
                        ivAvatar,
                        R.drawable.ic_default_avatar
                    )
                }
            }

            viewBinding.apply {
                tvLabel.text = model!!.postTitle
                ivFlag.setImageResource(if (model!!.isLecMarked) R.drawable.icon_remark else 0)
                ivFlag.visibility = if (model!!.isLecMarked) View.VISIBLE else View.GONE

                // root.tag lets the listener's fallback search find this row. tvContent.tag is the
                // key that the text callback checks.
                root.tag = model
                tvContent.tag = model.hashCode()
                model!!.apply {
                    // The callback writes text only while tvContent.tag still equals the key it
                    // was given. Text for a model this holder no longer shows is therefore
                    // dropped.
                    getContent(object : DriftBottleModel.TextListener {
                        override fun onText(content: String?, key: Int) {
                            viewBinding.tvContent.apply {
                                if (tag is Int && key == tag) {
                                    viewBinding.tvContent.text = content
                                }
                            }
                        }
                    }, model.hashCode())
                    // content here is the model's own property, read right after getContent is
                    // called.
                    if (content.isNotEmpty()) visible(viewBinding.tvContent) else gone(viewBinding.tvContent)
                }

                tvPraise.text = model!!.praisedCount.toString()

                tvPraise.isSelected = model!!.isPraised

                //音频相关
                updateVoice()

                //毛玻璃
                GlideImageUtil.setImageBlur(
                    root.context,
                    model!!.getVoiceCover(rivVoiceCover.context),
                    rivVoiceCover,
                    5
                )
            }
        }

        /**
         * Draws the duration as mm:ss and sets the play icon and wave animation from isVoicePlay.
         * It is called from setData and from the audio listener.
         */
        fun updateVoice() {
            model?.apply {
                viewBinding.apply {
                    voiceTime.text =
                        DateUtils.getTimeToString(model!!.duration, "mm:ss")
                    if (model!!.isVoicePlay) {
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

    inner class VideoViewHolder(val viewBinding: ItemDriftBottleVideoBinding) :
        BaseViewHolder(viewBinding.root) {
        private var model: DriftBottleModel? = null

        init {
            viewBinding.tvLabel.setOnClickListener {
                //查看讲堂
                if (model != null) {
                    LiveActivity.startActivity(model!!.lecturerCode, source = "DriftBottle")
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // Same cast assumption as the voice row, for view type 3001.
            model = data as DriftBottleModel
            if (model!!.author != null) {
                viewBinding.apply {
                    tvName.text = model!!.author!!.uname
                    GlideImageUtil.setImage(
                        root.context,
                        ImageUtil.getScaleUrl(model!!.author!!.avatar, 24, 24),
                        ivAvatar,
                        R.drawable.ic_default_avatar
                    )
                }
            }

            viewBinding.apply {
                tvLabel.text = model!!.postTitle
                ivFlag.setImageResource(if (model!!.isLecMarked) R.drawable.icon_remark else 0)
                ivFlag.visibility = if (model!!.isLecMarked) View.VISIBLE else View.GONE

                // Same tags and keyed text callback as the voice row, so stale text is dropped
                // here too.
                root.tag = model
                tvContent.tag = model.hashCode()
                model!!.apply {
                    getContent(object : DriftBottleModel.TextListener {
                        override fun onText(content: String?, key: Int) {
                            viewBinding.tvContent.apply {
                                if (tag is Int && key == tag) {
                                    viewBinding.tvContent.text = content
                                }
                            }
                        }
                    }, model.hashCode())
                    if (content.isNotEmpty()) visible(viewBinding.tvContent) else gone(viewBinding.tvContent)
                }

                // The praise count and its selected state come straight from the model on every
                // bind.
                tvPraise.text = model!!.praisedCount.toString()

                tvPraise.isSelected = model!!.isPraised

                // The first image is used as the poster. Without images, the poster is cleared.
                if (model!!.images.isNotEmpty()) {
                    GlideImageUtil.setImage(
                        root.context,
                        model!!.images[0],
                        hsVideo.posterImageView,
                        0
                    )
                } else {
                    hsVideo.posterImageView.setImageDrawable(null)
                }
                if (model!!.medias.isNotEmpty()) {
                    // Only the first media entry is set up. Without media, the player is hidden.
                    visible(hsVideo)
                    // The player is given the first media entry with an empty title string.
                    hsVideo.setUp(model!!.medias[0], "", 0, JZMediaExo::class.java)
                } else {
                    invisible(hsVideo)
                }
            }
        }
    }

    inner class ImageViewHolder(val viewBinding: ItemDriftBottleImageBinding) :
        BaseViewHolder(viewBinding.root) {
        private var model: DriftBottleModel? = null

        init {
            viewBinding.tvLabel.setOnClickListener {
                //查看讲堂
                if (model != null) {
                    LiveActivity.startActivity(model!!.lecturerCode, source = "DriftBottle")
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // Same cast assumption as the other rows, for view type 3002.
            model = data as DriftBottleModel
            if (model!!.author != null) {
                viewBinding.apply {
                    tvName.text = model!!.author!!.uname
                    GlideImageUtil.setImage(
                        root.context,
                        ImageUtil.getScaleUrl(model!!.author!!.avatar, 24, 24),
                        ivAvatar,
                        R.drawable.ic_default_avatar
                    )
                }
            }

            viewBinding.apply {
                tvLabel.text = model!!.postTitle
                ivFlag.setImageResource(if (model!!.isLecMarked) R.drawable.icon_remark else 0)
                ivFlag.visibility = if (model!!.isLecMarked) View.VISIBLE else View.GONE

                // Same tags and keyed text callback as the voice row.
                root.tag = model
                tvContent.tag = model.hashCode()
                model!!.apply {
                    getContent(object : DriftBottleModel.TextListener {
                        override fun onText(content: String?, key: Int) {
                            viewBinding.tvContent.apply {
                                if (tag is Int && key == tag) {
                                    viewBinding.tvContent.text = content
                                }
                            }
                        }
                    }, model.hashCode())
                    if (content.isNotEmpty()) visible(viewBinding.tvContent) else gone(viewBinding.tvContent)
                }

                tvPraise.text = model!!.praisedCount.toString()

                tvPraise.isSelected = model!!.isPraised

                // The whole images list goes to this view, unlike the video row, which uses only
                // the first image as its poster.
                layLearningFieldImage.setData(
                    model!!.images,
                    mActivity
                )
            }
        }
    }
}
