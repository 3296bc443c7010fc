/*
 * Shows drift-bottle posts in a RecyclerView as one of three item layouts (voice, video or image),
 * chosen from each model's media type, and wires each row's share, detail and praise views.
 * Callers turn raw models into typed items with getItemModels, or filter them with getModels, and
 * append them with addAll. One AudioController is shared by every voice row; rows start it with
 * their model's hashCode, and its listener maps the int it reports back to an attached
 * VoiceViewHolder, a model in dataList or a tagged item view to redraw the play state. Each holder
 * tags its root with its model and its content view with the model's hashCode, so late text
 * callbacks only reach rows still showing that model.
 */
package com.bellevik.live.modules.main.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.bellevik.live.visible
import com.bellevik.live.widget.video.JZMediaExo
import com.bellevik.live.widget.voice.AudioController
import com.bellevik.live.widget.voice.VoiceWaveView
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * mActivity is the host for sharing, the shared audio controller and the image grid, so every
 * row's actions run against this one activity.
 */
class DriftBottleAdapter(val mActivity: AppCompatActivity) :
    BaseRecycleAdapter<ItemModel>(mActivity) {

    /**
     * Read-only access to the shared controller. The controller has already been created by then,
     * because init touches it.
     */
    val audioControl: AudioController
        get() = mAudioControl

    /**
     * Lazy in form, but init reads it during construction, so it exists from the start. One
     * instance serves all voice rows.
     */
    private val mAudioControl: AudioController by lazy { AudioController(mActivity) }

    /**
     * Audio items are identified by their model's hashCode, not by adapter position. This scans
     * every layout position and skips positions with no holder, so any attached voice holder is
     * found.
     */
    fun getVoiceByHashCode(hashCode: Int): VoiceViewHolder? {
        // With no RecyclerView attached, the method returns null. The loop bound is re-read from
        // the adapter's item count on every pass, and only laid-out positions have a holder.
        mRecyclerView?.let {
            var i = 0
            while (i < (it.adapter?.itemCount ?: 0)) {
                val holder = it.findViewHolderForLayoutPosition(i)
                if (holder != null) {
                    if (holder is VoiceViewHolder) {
                        val model = holder.model
                        // A holder with no model compares as 0, so a hashCode of 0 can match a
                        // voice holder that has not been bound yet.
                        if ((model?.hashCode() ?: 0) == hashCode) {
                            return holder
                        }
                    }
                }
                i++
            }
        }
        return null
    }

    /**
     * Linear search on the hashCode of each item's data, returning the first match. The match is
     * cast to DriftBottleModel, so dataList is read as holding only those.
     */
    fun getModelByHashCode(hashCode: Int): DriftBottleModel? {
        for (i in 0 until dataList.size) {
            if (dataList[i].data.hashCode() == hashCode) {
                return dataList[i].data as DriftBottleModel
            }
        }
        return null
    }

    /**
     * Returns the adapter's own list, not a copy. Edits made through it skip the notify calls that
     * addAll makes.
     */
    fun getDataList_2(): MutableList<ItemModel> {
        return this.dataList
    }

    /**
     * Maps media type to view type: audio gives 3000, video gives 3001 and image gives 3002, the
     * codes getViewHolder switches on. A null or unknown type drops the model. For example, inputs
     * [audio, text, video] give two items, 3000 then 3001, in input order.
     */
    fun getItemModels(driftBottleModels: List<DriftBottleModel>): ArrayList<ItemModel> {
        val arrayList: ArrayList<ItemModel> = ArrayList()
        for (driftBottleModel in driftBottleModels) {
            driftBottleModel.mediaType?.let {
                when (it) {
                    "audio" -> {
                        arrayList.add(ItemModel(3000, driftBottleModel))
                    }
                    "video" -> {
                        arrayList.add(ItemModel(3001, driftBottleModel))
                    }
                    "image" -> {
                        arrayList.add(ItemModel(3002, driftBottleModel))
                    }
                    else -> {
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Applies the same filter as getItemModels but keeps the bare models, so for the same input
     * both results line up index by index.
     */
    fun getModels(driftBottleModels: List<DriftBottleModel>): ArrayList<DriftBottleModel> {
        val arrayList: ArrayList<DriftBottleModel> = ArrayList()
        for (driftBottleModel in driftBottleModels) {
            driftBottleModel.mediaType?.let {
                when (it) {
                    "audio", "video", "image" -> {
                        arrayList.add(driftBottleModel)
                    }
                    else -> {
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Reads the praise flag at an adapter index. The index must be inside dataList.
     */
    fun isPraised(position: Int): Boolean {
        val model = dataList[position].data as DriftBottleModel
        return model.isPraised
    }

    /**
     * Returns null only for an empty list. A non-empty list still needs a valid index.
     */
    fun getModelByPosition(position: Int): DriftBottleModel? {
        if (dataList.isEmpty()) {
            return null
        }
        return dataList[position].data as DriftBottleModel
    }

    /**
     * Matches by hashCode, not equals, and returns the first hit, or -1 if none matches.
     */
    fun getPositionByModel(driftBottleModels: DriftBottleModel): Int {
        for (i in 0 until dataList.size) {
            if (dataList[i].data.hashCode() == driftBottleModels.hashCode()) {
                return i
            }
        }
        return -1
    }

    fun addAll(list: ArrayList<ItemModel>) {
        // The old size is taken before appending because it is the start of the inserted range.
        // For example, 10 existing items plus 5 new ones notify an insertion at 10 with a count of
        // 5. An empty list notifies a range of zero items.
        val itemCount = this.dataList.size
        if (list.size > 0) {
            this.dataList.addAll(list)
        }
        this.notifyItemRangeInserted(itemCount, list.size)
    }

    init {
        // Voice rows start playback with onStart(model.hashCode()), so the int this listener
        // receives is looked up as a model hash code, not as an adapter position.
        mAudioControl.setOnAudioControlListener(object : AudioController.AudioControlListener {
            override fun isPlay(position: Int, isPlay: Boolean) {
                // An attached holder is preferred because updating through it keeps the model flag
                // and its views in step.
                val holder: VoiceViewHolder? = getVoiceByHashCode(position)
                if (holder != null) {
                    holder.model?.isVoicePlay = isPlay
                    holder.updateVoice()
                } else {
                    // The flag is stored on the model in dataList so that the next bind of that
                    // item shows the right state, even when the view scan below finds nothing.
                    getModelByHashCode(position)?.isVoicePlay = isPlay
                    // No holder found by layout position: update the attached item views directly
                    mRecyclerView?.let {
                        for (i in 0 until it.childCount) {
                            val view = it.getChildAt(i)
                            if (view is ConstraintLayout) {
                                // setData tags each root with its model. Only ConstraintLayout
                                // roots whose tag is a DriftBottleModel with the reported hashCode
                                // are updated.
                                if (view.tag is DriftBottleModel && view.tag.hashCode() == position) {
                                    if (view.childCount > 0) {
                                        val viewById: View =
                                            view.getViewById(R.id.voice_play)
                                        val miniPlayer: VoiceWaveView =
                                            view.getViewById(R.id.voice_wave_view) as VoiceWaveView
                                        val model =
                                            view.tag as DriftBottleModel?
                                        model?.isVoicePlay = isPlay
                                        if (isPlay) {
                                            viewById.isSelected = true
                                            miniPlayer.start()
                                        } else {
                                            viewById.isSelected = false
                                            miniPlayer.stop()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Progress and time-string callbacks are ignored. Voice rows show only the duration
            // and the play state.
            override fun setBufferedPositionTime(pos: Int, bufferedPositionTime: Long) {}

            override fun setCurPositionTime(pos: Int, curPositionTime: Long) {}

            override fun setCurTimeString(pos: Int, curTimeString: String) {}

            override fun setDurationTimeString(pos: Int, durationTimeString: String) {}

            override fun setDurationTime(pos: Int, durationTime: Long) {
                // Duration reports for any item other than the one the controller currently holds
                // are dropped.
                if (mAudioControl.position != pos) {
                    return
                }
                val voiceByHashCode: VoiceViewHolder? = getVoiceByHashCode(pos)
                if (voiceByHashCode != null) {
                    voiceByHashCode.model?.let {
                        // The duration is written once: only when the report is positive, the
                        // model's duration is still 0 and the item is marked playing. A report of
                        // 65000 on an unset model stores 65000, and later reports leave it
                        // unchanged. The time label is then redrawn.
                        if (durationTime > 0 && it.duration == 0L && it.isVoicePlay) {
                            it.duration = durationTime
                            voiceByHashCode.updateVoice()
                        }
                    }
                }
            }
        })
    }

    override fun getViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // The cases match the codes assigned in getItemModels. Any other view type gets an empty
        // plain View, so it shows as a blank row.
        return when (viewType) {
            3000 -> {
                VoiceViewHolder(
                    ItemDriftBottleVoiceBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }
            3001 -> {
                VideoViewHolder(
                    ItemDriftBottleVideoBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }
            3002 -> {
                ImageViewHolder(
                    ItemDriftBottleImageBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }
            else -> {
                BaseViewHolder(View(viewGroup.context))
            }
        }
    }

    /**
     * Image post row. The content, praise and share wiring is the same as in the video and voice
     * holders, plus an image grid.
     */
    inner class ImageViewHolder(val viewBinding: ItemDriftBottleImageBinding) :
        BaseViewHolder(viewBinding.root) {
        private var model: DriftBottleModel? = null

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // The cast assumes that items given to this holder carry a DriftBottleModel.
            model = data as DriftBottleModel
            model?.let { model ->
                model.author?.let {
                    viewBinding.tvName.text =
                        it.uname
                    // The avatar URL is requested at 24 by 24 through ImageUtil, with the default
                    // avatar drawable passed in as well.
                    GlideUtils.loadRoundImg(
                        viewBinding.root.context,
                        ImageUtil.getScaleUrl(it.avatar, 24, 24), R.drawable.ic_default_avatar, viewBinding.ivAvatar
                    )
                }
                viewBinding.tvLabel.text = model.postTitle
                // The click listener is set again on every bind, so it captures the model
                // currently bound and shares that model's code.
                viewBinding.tvShare.setOnClickListener {
                    GlobalShareUtil.share(
                        mActivity,
                        hashMapOf(
                            "path" to "workDetail",
                            "code" to model.code,
                            "channel" to "driftBottle"
                        ),
                        SHARE_MEDIA.WEIXIN, 103, null
                    )
                }
                viewBinding.root.tag = this.model
                // The content tag holds the model's hashCode, and onText writes the text only when
                // its pos matches the tag. Text that arrives after the holder has been rebound to
                // another model is ignored.
                viewBinding.tvContent.tag = this.model.hashCode()
                model.getContent(object : DriftBottleModel.TextListener {
                    override fun onText(message: String, pos: Int) {
                        if (viewBinding.tvContent.tag is Int) {
                            if (pos == viewBinding.tvContent.tag) {
                                viewBinding.tvContent.text = message
                            }
                        }
                    }
                }, this.model.hashCode())
                // Visibility follows model.content as it is at bind time, not the text that
                // getContent may deliver later.
                if (model.content.isEmpty()) {
                    viewBinding.tvContent.invisible()
                } else {
                    viewBinding.tvContent.visible()
                }
                viewBinding.tvPraise.text = model.praisedCount.toString()
                viewBinding.tvPraise.isSelected = model.isPraised

                // The grid receives the model's image list together with the activity.
                viewBinding.layLearningFieldImage.setData(model.images, mActivity)

                viewBinding.tvLookDetail.setOnClickListener {
                    // Opens the detail screen with the post's code and the fixed argument 4, the
                    // same call the other two holders make.
                    RouterManager.toWorkPostDetailsActivity(model.code, 4)
                }
            }
        }
    }


    inner class VideoViewHolder(val viewBinding: ItemDriftBottleVideoBinding) :
        BaseViewHolder(viewBinding.root) {
        private var model: DriftBottleModel? = null

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // The cast and the tags below follow the image holder: the root gets the model and the
            // content view gets its hashCode.
            model = data as DriftBottleModel
            model?.let { model ->
                model.author?.let {
                    viewBinding.tvName.text =
                        it.uname
                    GlideUtils.loadRoundImg(
                        viewBinding.root.context,
                        ImageUtil.getScaleUrl(it.avatar, 24, 24), R.drawable.ic_default_avatar, viewBinding.ivAvatar
                    )
                }
                viewBinding.tvLabel.text = model.postTitle
                viewBinding.tvShare.setOnClickListener {
                    GlobalShareUtil.share(
                        mActivity,
                        hashMapOf(
                            "path" to "workDetail",
                            "code" to model.code,
                            "channel" to "driftBottle"
                        ),
                        SHARE_MEDIA.WEIXIN, 103, null
                    )
                }
                viewBinding.root.tag = this.model
                // The tag guards the async content callback against rows that have been recycled,
                // as in the image holder.
                viewBinding.tvContent.tag = this.model.hashCode()
                model.getContent(object : DriftBottleModel.TextListener {
                    override fun onText(message: String, pos: Int) {
                        if (viewBinding.tvContent.tag is Int) {
                            if (pos == viewBinding.tvContent.tag) {
                                viewBinding.tvContent.text = message
                            }
                        }
                    }
                }, this.model.hashCode())
                if (model.content.isEmpty()) {
                    viewBinding.tvContent.invisible()
                } else {
                    viewBinding.tvContent.visible()
                }
                viewBinding.tvPraise.text = model.praisedCount.toString()
                viewBinding.tvPraise.isSelected = model.isPraised

                // The poster comes from the first image and the player from the first media.
                // An empty image list clears the poster, and an empty media list hides the player.
                if (model.images.isNotEmpty()) {
                    GlideUtils.loadImage(viewBinding.root.context, model.images[0], 0, viewBinding.hsVideo.posterImageView)
                } else {
                    viewBinding.hsVideo.posterImageView.setImageDrawable(null)
                }
                if (model.medias.isNotEmpty()) {
                    viewBinding.hsVideo.visible()
                    // The player is set up with the first media URL, an empty title and JZMediaExo
                    // as its engine.
                    viewBinding.hsVideo.setUp(model.medias[0], "", 0, JZMediaExo::class.java)
                } else {
                    viewBinding.hsVideo.invisible()
                }

                viewBinding.tvLookDetail.setOnClickListener {
                    RouterManager.toWorkPostDetailsActivity(model.code, 4)
                }
            }
        }
    }

    inner class VoiceViewHolder(val viewBinding: ItemDriftBottleVoiceBinding) :
        BaseViewHolder(viewBinding.root) {
        /**
         * Internal so the adapter's hash lookups and the audio listener can read and update it.
         */
        internal var model: DriftBottleModel? = null

        init {
            // Toggles playback of this item's first audio media
            viewBinding.voiceBackground.setOnClickListener {
                model?.let {
                    if (it.medias.isNotEmpty()) {
                        // Pauses only when the controller's current position equals this row's
                        // hashCode and the model is marked playing. Otherwise it prepares the
                        // first media and starts it under this row's hashCode.
                        if (mAudioControl.position == (model?.hashCode() ?: 0) && it.isVoicePlay) {
                            mAudioControl.onPause()
                        } else {
                            mAudioControl.onPrepare(it.medias[0])
                            mAudioControl.onStart(model?.hashCode() ?: 0)
                        }
                    } else {
                        // Shows a toast instead of playing when the model has no media.
                        ToastUtil.showToast("未找到音频资源")
                    }
                }
            }
            // Wave view configuration runs once per holder in init, not on every bind.
            viewBinding.voiceWaveView.setCommonConfig()
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as DriftBottleModel
            model?.let { model ->
                model.author?.let {
                    viewBinding.tvName.text =
                        it.uname
                    GlideUtils.loadRoundImg(
                        viewBinding.root.context,
                        ImageUtil.getScaleUrl(it.avatar, 24, 24), R.drawable.ic_default_avatar, viewBinding.ivAvatar
                    )
                }
                viewBinding.tvLabel.text = model.postTitle
                viewBinding.tvShare.setOnClickListener {
                    GlobalShareUtil.share(
                        mActivity,
                        hashMapOf(
                            "path" to "workDetail",
                            "code" to model.code,
                            "channel" to "driftBottle"
                        ),
                        SHARE_MEDIA.WEIXIN, 103, null
                    )
                }
                viewBinding.root.tag = this.model
                viewBinding.tvContent.tag = this.model.hashCode()
                model.getContent(object : DriftBottleModel.TextListener {
                    override fun onText(message: String, pos: Int) {
                        if (viewBinding.tvContent.tag is Int) {
                            if (pos == viewBinding.tvContent.tag) {
                                viewBinding.tvContent.text = message
                            }
                        }
                    }
                }, this.model.hashCode())
                if (model.content.isEmpty()) {
                    viewBinding.tvContent.invisible()
                } else {
                    viewBinding.tvContent.visible()
                }
                viewBinding.tvPraise.text = model.praisedCount.toString()
                viewBinding.tvPraise.isSelected = model.isPraised

                // Redraws from the model's flags, which the audio listener may have changed while
                // the row was off screen.
                updateVoice()
                // The cover comes from model.getVoiceCover and is loaded blurred into the cover
                // view.
                GlideUtils.loadImageBlur(
                    viewBinding.root.context,
                    model.getVoiceCover(viewBinding.rivVoiceCover.context),
                    viewBinding.rivVoiceCover,
                    5
                )

                viewBinding.tvLookDetail.setOnClickListener {
                    RouterManager.toWorkPostDetailsActivity(model.code, 4)
                }
            }
        }

        /**
         * Shared by setData and the audio listener. The row is drawn entirely from the model's
         * duration and isVoicePlay, so callers set those first. Does nothing when no model is
         * bound.
         */
        fun updateVoice() {
            model?.let {
                viewBinding.voiceTime.text = DateUtils.getTimeToString(it.duration, "mm:ss")
                if (it.isVoicePlay) {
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
