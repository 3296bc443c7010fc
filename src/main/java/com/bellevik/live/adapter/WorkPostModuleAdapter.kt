/*
 * Turns work posts into rows of a RecyclerView list and keeps that list in sync with likes,
 * comments and media playback. Each post expands through obtainPostItemModels into an avatar row,
 * one row per text, image, video or voice file, an interaction bar and a divider. Teacher-remark
 * rows can be inserted after the interaction bar, and a Tab row heads a praise or comment section
 * that loadPraise and loadComment swap out. getViewHolder maps each ItemType to a view-binding
 * holder, and holders report taps through the listener lambdas the host sets. One lazily created
 * AudioController is shared by all voice rows; its callbacks write play state and progress into
 * the playing row's VoiceModel, and video and voice starts stop each other. The indexes of the Tab
 * row and the first comment row are cached and reset whenever rows above them may move.
 */
package com.bellevik.live.adapter

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bellevik.live.R
import com.bellevik.live.gone
import com.bellevik.live.invisible
import com.bellevik.live.visible
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.databinding.ItemWorkDetailsBottomBinding
import com.bellevik.live.databinding.ItemWorkDetailsCommentBinding
import com.bellevik.live.databinding.ItemWorkDetailsEmptyBinding
import com.bellevik.live.databinding.ItemWorkDetailsImageBinding
import com.bellevik.live.databinding.ItemWorkDetailsImageSingleBinding
import com.bellevik.live.databinding.ItemWorkDetailsLineBinding
import com.bellevik.live.databinding.ItemWorkDetailsPraiseBinding
import com.bellevik.live.databinding.ItemWorkDetailsTabBinding
import com.bellevik.live.databinding.ItemWorkDetailsTeacherReviewsBinding
import com.bellevik.live.databinding.ItemWorkDetailsTextBinding
import com.bellevik.live.databinding.ItemWorkDetailsUserBinding
import com.bellevik.live.databinding.ItemWorkDetailsVideoBinding
import com.bellevik.live.databinding.ItemWorkDetailsVoiceBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.UserManager
import com.bellevik.live.model.CodeBean
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.PostRemarkModel
import com.bellevik.live.model.WorkCodeBean
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.WorkLikeBean
import com.bellevik.live.modules.live.dialog.PicturePreviewDialog
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.widget.video.HSVideoView
import com.bellevik.live.widget.video.JZMediaExo
import com.bellevik.live.widget.voice.AudioController

import cn.jzvd.Jzvd

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 作品详情
 */
class WorkPostModuleAdapter(
    private val mActivity: BaseViewActivity,
    val isPostDetails: Boolean = false,
    val isCanPlay: Boolean = true
) : BaseRecycleAdapter<ItemModel>(mActivity) {
    /**
     * Called when the praise label of the Tab row is tapped; the host is expected to respond, for
     * example with loadPraise.
     */
    private var onPraiseListener: (() -> Unit)? = null
    /**
     * Receives the post's CodeBean and the tapped count view after BottomViewHolder has already
     * flipped the model's praised flag.
     */
    private var onItemPraiseListener: ((CodeBean, TextView) -> Unit)? = null

    /**
     * Which section sits below the Tab row. It is changed only by loadPraise and loadComment, and
     * TabViewHolder reads it to mark the selected label.
     */
    @TabType
    var tabType = TabType.NONE
        private set
    /**
     * Cached index of the Tab row; -1 means not yet found, so getTabPosition scans again.
     */
    private var tabPosition = -1
    /**
     * Cached index of the first CommentView row, with -1 meaning unknown, as for tabPosition.
     */
    private var commentPosition = -1
    private var onCommentListener: (() -> Unit)? = null
    /**
     * Told the new tabType each time refreshTab runs.
     */
    private var onTabListener: ((tabType: Int) -> Unit)? = null
    /**
     * Called with the post's code and postCode when any part of a post row outside its media
     * controls is tapped.
     */
    private var onDetailsListener: ((bean: WorkCodeBean) -> Unit)? = null
    /**
     * Called with the commenter's user id and name when a comment row is tapped.
     */
    private var onRemarkListener: ((toUserId: String, remarkName: String) -> Unit)? = null
    /**
     * Compared with each comment's toUserId to decide whether the reply prefix is shown; set it
     * before comment rows are bound.
     */
    private var authorUserId: String = ""
    fun setPraiseListener(onPraiseListener: () -> Unit) {
        this.onPraiseListener = onPraiseListener
    }

    fun setAuthorUserId(authorUserId: String) {
        this.authorUserId = authorUserId
    }

    fun setCommentListener(onCommentListener: () -> Unit) {
        this.onCommentListener = onCommentListener
    }

    fun setDetailsListener(onDetailsListener: (bean: WorkCodeBean) -> Unit) {
        this.onDetailsListener = onDetailsListener
    }

    fun setItemPraiseListener(onItemPraiseListener: (CodeBean, TextView) -> Unit) {
        this.onItemPraiseListener = onItemPraiseListener
    }

    fun setRemarkListener(onRemarkListener: (toUserId: String, remarkName: String) -> Unit) {
        this.onRemarkListener = onRemarkListener
    }

    fun setTabListener(onTabListener: ((type: Int) -> Unit)) {
        this.onTabListener = onTabListener
    }

    /**
     * A new list can put the Tab and comment rows anywhere, so both cached indexes are cleared
     * before the rows change.
     */
    override fun replaceAll(list: Collection<ItemModel>?) {
        tabPosition = -1
        commentPosition = -1
        super.replaceAll(list)
    }

    /**
     * Appending leaves the cached indexes as they are, because rows already in the list keep their
     * positions.
     */
    override fun addAll(list: Collection<ItemModel>?) {
        super.addAll(list)
    }

    /**
     * Removes the rows in [begin, end) and reports one range removal; begin must not exceed end.
     */
    private fun removeItemRange(begin: Int, end: Int) {
        // Every removal shifts later rows down by one, so the same index is removed end - begin
        // times. For begin 5 and end 8, index 5 is removed three times, then
        // notifyItemRangeRemoved(5, 3) runs.
        for (i in end - begin downTo 1) {
            dataList.removeAt(begin)
        }
        notifyItemRangeRemoved(begin, end - begin)
    }

    /**
     * Replaces everything below the Tab row with praise rows, or appends them when isLoadMore is
     * true. With [Avatar, Text, Interaction, Line, Tab, Comment, Comment], the Tab is at 4, rows 5
     * and 6 go, and three likes are inserted from 5.
     */
    fun loadPraise(praiseModels: List<WorkLikeBean.DataBean>, isLoadMore: Boolean = false) {
        val begin: Int
        if (!isLoadMore) {
            val end = dataList.size
            var index = 0
            // Only the first Tab row counts. With no Tab row, index stays 0 and the whole list is
            // replaced.
            for (i in 0 until dataList.size) {
                val itemModel = dataList[i]
                if (itemModel.type == ItemType.Tab) {
                    index = i + 1
                    break
                }
            }
            removeItemRange(index, end)
            begin = index
        } else {
            begin = dataList.size
        }
        // An empty first page shows a single EmptyView placeholder; an empty further page adds
        // nothing.
        if (praiseModels.isEmpty()) {
            if (!isLoadMore) {
                dataList.add(ItemModel(ItemType.EmptyView, null))
            }
        } else {
            for (praiseModel in praiseModels) {
                dataList.add(ItemModel(ItemType.PraiseView, praiseModel))
            }
        }
        // begin marks where the new rows start, so the inserted range is everything after it.
        notifyItemRangeInserted(begin, dataList.size - begin)
        notifyDataSetChanged()
        // tabType must be set before refreshTab so the rebound Tab row and onTabListener see the
        // new section; the old comment rows are gone, so the comment index cache is cleared.
        tabType = TabType.PRAISE
        commentPosition = -1
        refreshTab()
    }

    /**
     * Updates the comment count of the first interaction bar whose post code matches and rebinds
     * only that row. Nothing changes if no row matches.
     */
    fun refreshCommentData(code: String, cnt: Int) {
        val size = dataList.size
        for (i in 0 until size) {
            if (dataList[i].type == ItemType.InteractionView) {
                if ((dataList[i].data as WorkDetailsModel).code == code) {
                    (dataList[i].data as WorkDetailsModel).cnt = cnt
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    /**
     * Copies likeCount and praised from the given model into the matching interaction bar and
     * rebinds it, which also settles the praised flag BottomViewHolder flipped on tap.
     */
    fun refreshPraiseData(code: String, model: WorkDetailsModel) {
        val size = dataList.size
        for (i in 0 until size) {
            if (dataList[i].type == ItemType.InteractionView) {
                if ((dataList[i].data as WorkDetailsModel).code == code) {
                    (dataList[i].data as WorkDetailsModel).likeCount = model.likeCount
                    (dataList[i].data as WorkDetailsModel).praised = model.praised
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    /**
     * Works like loadPraise but fills the section with CommentView rows and selects the comment
     * tab.
     */
    fun loadComment(workCommentModels: List<PostRemarkModel>, isLoadMore: Boolean = false) {
        val begin: Int
        if (!isLoadMore) {
            val end = dataList.size
            var index = 0
            for (i in 0 until dataList.size) {
                val itemModel = dataList[i]
                if (itemModel.type == ItemType.Tab) {
                    index = i + 1
                    break
                }
            }
            removeItemRange(index, end)
            begin = index
        } else {
            begin = dataList.size
        }
        if (workCommentModels.isEmpty()) {
            if (!isLoadMore) {
                dataList.add(ItemModel(ItemType.EmptyView, null))
            }
        } else {
            for (workCommentModel in workCommentModels) {
                dataList.add(ItemModel(ItemType.CommentView, workCommentModel))
            }
        }
        notifyItemRangeInserted(begin, dataList.size - begin)
        tabType = TabType.COMMENT
        commentPosition = -1
        refreshTab()
    }

    /**
     * Inserts teacher remarks right after the first interaction bar, keeping their order. If there
     * is no interaction bar, index stays 0 and they follow the first row.
     */
    fun loadTeacherRemark(teacherRemarkModels: List<PostRemarkModel>) {
        var index = 0
        for (i in 0 until dataList.size) {
            val itemModel = dataList[i]
            if (itemModel.type == ItemType.InteractionView) {
                index = i
                break
            }
        }
        var insertIndex = index
        for (teacherRemarkModel in teacherRemarkModels) {
            // The prefix increment places each remark one row after the last. With the bar at 3
            // and two remarks, they land at 4 and 5, and the range (4, 2) is reported.
            dataList.add(++insertIndex, ItemModel(ItemType.RemarkView, teacherRemarkModel))
        }
        notifyItemRangeInserted(index + 1, insertIndex - index)
        // Rows added above the Tab and comment rows move them down, so both cached indexes are
        // cleared.
        tabPosition = -1
        commentPosition = -1
    }

    /**
     * Rebinds the Tab row so its selected label follows tabType, then reports tabType even when no
     * Tab row exists.
     */
    fun refreshTab() {
        val tabPosition = getTabPosition()
        if (tabPosition != -1) {
            notifyItemChanged(tabPosition)
        }
        onTabListener?.invoke(tabType)
    }

    /**
     * Each ItemType has its own binding and holder. An unknown type gets an empty View, so a bad
     * type yields a blank row.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemType.LineView -> {
                val viewBinding = ItemWorkDetailsLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewHolder(viewBinding.root)
            }
            ItemType.EmptyView -> {
                val viewBinding = ItemWorkDetailsEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(viewBinding)
            }
            ItemType.AvatarView -> {
                val viewBinding = ItemWorkDetailsUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserViewHolder(viewBinding)
            }
            ItemType.TextView -> {
                val viewBinding = ItemWorkDetailsTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextViewHolder(viewBinding)
            }
            ItemType.ImageView -> {
                val viewBinding = ItemWorkDetailsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageViewHolder(viewBinding)
            }
            ItemType.Image -> {
                val viewBinding = ItemWorkDetailsImageSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageViewSingleHolder(viewBinding)
            }
            ItemType.VideoView -> {
                val viewBinding = ItemWorkDetailsVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VideoViewHolder(viewBinding)
            }
            ItemType.VoiceView -> {
                val viewBinding = ItemWorkDetailsVoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VoiceViewHolder(viewBinding)
            }
            ItemType.InteractionView -> {
                val viewBinding = ItemWorkDetailsBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BottomViewHolder(viewBinding)
            }
            ItemType.RemarkView -> {
                val viewBinding = ItemWorkDetailsTeacherReviewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TeacherReviewsViewHolder(viewBinding)
            }
            ItemType.Tab -> {
                val viewBinding = ItemWorkDetailsTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TabViewHolder(viewBinding)
            }
            ItemType.PraiseView -> {
                val viewBinding = ItemWorkDetailsPraiseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PraiseViewHolder(viewBinding)
            }
            ItemType.CommentView -> {
                val viewBinding = ItemWorkDetailsCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentViewHolder(viewBinding)
            }
            else -> BaseViewHolder(View(parent.context))
        }
    }

    /**
     * Post header showing the author's avatar and name.
     */
    inner class UserViewHolder(val viewBinding: ItemWorkDetailsUserBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel? = null

        init {
            // Holders register their click listeners once here, and the listeners read whatever
            // model the latest bind stored.
            viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onDetailsListener?.invoke(WorkCodeBean(it.code, it.postCode))
                }
            }))
        }

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel
            model?.let {
                GlideImageUtil.displayImage(
                    ImageUtil.getScaleUrl(it.authorAvatar, 36, 36),
                    R.drawable.ic_default_avatar,
                    viewBinding.ivUserPic
                )
                viewBinding.tvName.text = it.authorName
                // marked set to 0 hides the badge; any other value shows it.
                if (it.marked == 0) {
                    viewBinding.ivAction.gone()
                } else {
                    viewBinding.ivAction.visible()
                }
            }
        }
    }

    /**
     * Text content of a post, loaded through the model's getContent callback.
     */
    inner class TextViewHolder(val viewBinding: ItemWorkDetailsTextBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel.TextModel? = null

        init {
            // Set once per holder because isPostDetails is fixed for the adapter: full text on the
            // details page, three lines in lists.
            viewBinding.tvContent.maxLines = if (isPostDetails) Integer.MAX_VALUE else 3
            viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onDetailsListener?.invoke(WorkCodeBean(it.code, it.postCode))
                }
            }))
        }

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel.TextModel
            model?.let {
                // The tag remembers which text URL this view is showing now, for the guard in the
                // callback below.
                viewBinding.tvContent.tag = it.textUrl
                viewBinding.tvContent.text = ""
                it.getContent(object : WorkDetailsModel.TextModel.TextListener {
                    override fun onText(suc: String?, url: String?) {
                        // The callback may arrive after the view has been recycled for another
                        // row. Text is applied only when the callback has no URL or its URL still
                        // matches the tag, so a late reply for an old row cannot overwrite the new
                        // one.
                        if (TextUtils.isEmpty(url) || url == viewBinding.tvContent.tag) {
                            viewBinding.tvContent.text = suc
                        }
                    }
                })
            }
        }
    }

    /**
     * Layout used when a post has exactly one image; see obtainPostItemModels.
     */
    inner class ImageViewSingleHolder(val viewBinding: ItemWorkDetailsImageSingleBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel.ImageModel? = null

        init {
            viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onDetailsListener?.invoke(WorkCodeBean(it.code, it.postCode))
                }
            }))
            viewBinding.ivImage.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    // A tap on the image opens the preview; a tap elsewhere on the row opens the
                    // post details.
                    onPreviewPicture(absoluteAdapterPosition, it)
                }
            }))
        }

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel.ImageModel
            model?.let {
                GlideImageUtil.setImage(mActivity, it.imageUrl, viewBinding.ivImage, R.drawable.shape_placeholder_gray)
            }
        }
    }

    /**
     * Layout used when a post has several images, or for any image outside postType 1.
     */
    inner class ImageViewHolder(val viewBinding: ItemWorkDetailsImageBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel.ImageModel? = null

        init {
            viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onDetailsListener?.invoke(WorkCodeBean(it.code, it.postCode))
                }
            }))
            viewBinding.ivImage.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onPreviewPicture(absoluteAdapterPosition, it)
                }
            }))
        }

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel.ImageModel
            model?.let {
                // Uses invisible rather than gone, so a row with no URL keeps its space in the
                // layout.
                if (TextUtils.isEmpty(it.imageUrl)) {
                    viewBinding.ivImage.invisible()
                } else {
                    viewBinding.ivImage.visible()
                }
                GlideImageUtil.setImage(mActivity, it.imageUrl, viewBinding.ivImage, R.drawable.shape_placeholder_gray)
            }
        }
    }

    /**
     * 查看大图
     */
    fun onPreviewPicture(psi: Int, imageModel: WorkDetailsModel.ImageModel) {
        // Collects every image of the tapped post for the preview. It first walks back from the
        // tapped row to the nearest AvatarView, stopping at index 0, which is never tested.
        var packTopPsi = psi
        while (--packTopPsi > 0) {
            if (dataList[packTopPsi].type == ItemType.AvatarView) {
                break
            }
        }
        // Walks forward to the post's interaction bar, stopping at the next-to-last index if none
        // is found.
        var packBottomPsi = packTopPsi
        while (++packBottomPsi < dataList.size - 1) {
            if (dataList[packBottomPsi].type == ItemType.InteractionView) {
                break
            }
        }

        val imageList = ArrayList<String>()
        var finish = false
        var position = 0
        if (packTopPsi <= packBottomPsi) {
            var i = packTopPsi
            while (true) {
                // Scans the bounds inclusively. Images with empty URLs are skipped, and position
                // counts the images before the tapped one. With rows 10 Avatar, 12 to 14 images a,
                // b, c and 15 Interaction, a tap on b gives [a, b, c] with position 1.
                if (dataList[i].data is WorkDetailsModel.ImageModel) {
                    val itemImageModel = dataList[i].data as WorkDetailsModel.ImageModel
                    if (!TextUtils.isEmpty(itemImageModel.imageUrl)) {
                        imageList.add(itemImageModel.imageUrl)
                        // The tapped image is matched by hashCode; position stops growing from
                        // that image on.
                        if (itemImageModel.hashCode() == imageModel.hashCode()) {
                            finish = true
                        }
                        if (!finish) {
                            position++
                        }
                    }
                }

                if (i == packBottomPsi) {
                    break
                } else {
                    i++
                }
            }
        }

        // position is the index of the first image the dialog shows.
        PicturePreviewDialog.newInstance(mActivity, imageList, position)
            .show(mActivity.supportFragmentManager, "PicturePreview")
    }

    /**
     * Video file of a post, played by the Jzvd-based HSVideoView.
     */
    inner class VideoViewHolder(val viewBinding: ItemWorkDetailsVideoBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel.VideoModel? = null

        init {
            viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onDetailsListener?.invoke(WorkCodeBean(it.code, it.postCode))
                }
            }))
            viewBinding.jzVideo.setListener(object : HSVideoView.Listener {
                // Returning false blocks playback. In a list that may not play, the tap is passed
                // to the row and opens the details instead. Otherwise shared audio is paused
                // first, so sound and video never play together.
                override fun onClickStart(): Boolean {
                    if (!isPostDetails && !isCanPlay) {
                        viewBinding.root.performClick()
                        return false
                    }
                    mAudioControl.onPause()
                    return true
                }
            })
        }

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel.VideoModel
            model?.let {
                // Binds the URL and title with the Exo engine; the poster is loaded separately
                // with no placeholder.
                viewBinding.jzVideo.setUp(it.videoUrl, it.videoName, 0, JZMediaExo::class.java)
                GlideImageUtil.setImage(mActivity, it.coverImageUrl, viewBinding.jzVideo.posterImageView, 0)
            }
        }
    }

    /**
     * One controller serves every voice row, so only one clip plays at a time. Its position tells
     * which row owns the playback.
     */
    private val mAudioControl: AudioController by lazy { AudioController(mActivity) }

    fun getAudioControl(): AudioController {
        return mAudioControl
    }

    /**
     * Class-body initializers run in source order, so this block relies on the delegate declared
     * above it. The callbacks ignore reports for any row but the controller's current position,
     * except isPlay.
     */
    init {
        mAudioControl.setOnAudioControlListener(object : AudioController.AudioControlListener {
            override fun setCurTimeString(psi: Int, curTimeString: String?) {
            }

            override fun setDurationTimeString(psi: Int, durationTimeString: String?) {
            }

            // Stores the clip length only once, the first time a positive duration arrives while
            // that row is playing. It does not redraw; the next updateVoice shows it.
            override fun setDurationTime(psi: Int, durationTime: Long) {
                if (mAudioControl.getPosition() != psi) {
                    return
                }
                getLog().d("psi:$psi-------durationTime:$durationTime")
                val itemModel = dataList[psi]
                if (itemModel.data is WorkDetailsModel.VoiceModel) {
                    val model = itemModel.data as WorkDetailsModel.VoiceModel
                    if (durationTime > 0 && model.duration == 0L && model.isVoicePlay) {
                        model.duration = durationTime
                    }
                }
            }

            // Progress is written only when the row is bound to a VoiceViewHolder that
            // getViewByPosition returns and the clip is playing, and then that holder is redrawn.
            override fun setCurPositionTime(psi: Int, curPositionTime: Long) {
                if (mAudioControl.getPosition() != psi) {
                    return
                }
                getLog().d("psi:$psi-------curPositionTime:$curPositionTime")
                val holder = getViewByPosition(psi)
                if (holder != null && holder is VoiceViewHolder) {
                    val model = holder.model
                    if (model != null && mAudioControl.getPosition() == psi && curPositionTime > 0 && model.isVoicePlay) {
                        model.currentPosition = curPositionTime
                        holder.updateVoice()
                    }
                }
            }

            override fun setBufferedPositionTime(psi: Int, bufferedPosition: Long) {
            }

            // Sets the play flag on whatever voice holder is at psi. Stopping rewinds the shown
            // position to 0 before the redraw.
            override fun isPlay(psi: Int, isPlay: Boolean) {
                val holder = getViewByPosition(psi)
                if (holder != null && holder is VoiceViewHolder) {
                    holder.model?.isVoicePlay = isPlay
                    if (!isPlay) {
                        holder.model?.currentPosition = 0
                    }
                    holder.updateVoice()
                }
            }
        })
    }

    /**
     * Voice file of a post with a play button, a duration label and a wave animation.
     */
    inner class VoiceViewHolder(val viewBinding: ItemWorkDetailsVoiceBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel.VoiceModel? = null

        init {
            viewBinding.voiceWaveView.setCommonConfig()
            viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onDetailsListener?.invoke(WorkCodeBean(it.code, it.postCode))
                }
            }))
            // In a list that may not play, the play button acts like a tap on the row and opens
            // the details.
            viewBinding.ivVoicePlay.setOnClickListener(MyOnClickListener(View.OnClickListener {
                if (!isPostDetails && !isCanPlay) {
                    viewBinding.root.performClick()
                    return@OnClickListener
                }
                model?.let {
                    // A tap on the row that is already playing pauses it; any other tap starts
                    // this clip.
                    if (mAudioControl.getPosition() == index && it.isVoicePlay) {
                        mAudioControl.onPause()
                    } else {
                        // All Jzvd videos are released and the current clip is paused before the
                        // new URL is prepared, so the controller's position moves to this row only
                        // after the old playback ends.
                        Jzvd.releaseAllVideos()
                        mAudioControl.onPause()
                        mAudioControl.onPrepare(it.voiceUrl)
                        mAudioControl.onStart(index)
                    }
                }
            }))
        }

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel.VoiceModel
            model?.let {
                updateVoice()
            }
        }

        /**
         * Shows "current/total" in mm:ss and ties the selected state and wave animation to
         * isVoicePlay. The audio callbacks call it on every progress tick.
         */
        fun updateVoice() {
            model?.let {
                viewBinding.tvVoiceDuration.text = DateUtils.getTimeToString(it.currentPosition, "mm:ss") + "/" + DateUtils.getTimeToString(it.duration, "mm:ss")
                if (it.isVoicePlay) {
                    viewBinding.root.isSelected = true
                    viewBinding.voiceWaveView.start()
                } else {
                    viewBinding.root.isSelected = false
                    viewBinding.voiceWaveView.stop()
                }
            }
        }
    }

    /**
     * Interaction bar with creation time and, in lists, comment and like counts.
     */
    inner class BottomViewHolder(val viewBinding: ItemWorkDetailsBottomBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel? = null

        init {
            viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.let {
                    onDetailsListener?.invoke(WorkCodeBean(it.code, it.postCode))
                }
            }))
            // The praised flag is flipped locally before the listener runs, and the view is not
            // rebound; refreshPraiseData later writes the confirmed count and flag back.
            viewBinding.tvPraiseCount.setOnClickListener(MyOnClickListener(View.OnClickListener { view ->
                onItemPraiseListener?.let { listener ->
                    model?.let { model ->
                        model.praised = if (model.praised == 1) 0 else 1
                        listener.invoke(CodeBean(model.code, model.authorUserId), view as TextView)
                    }
                }
            }))
        }

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel
            model?.let {
                viewBinding.tvCreateTime.text = DateUtils.getTimeToString(it.createTime, "MM-dd HH:mm")
                // Both counts are hidden first, so a recycled view never keeps counts on the
                // details page, where they stay hidden.
                viewBinding.tvCommentCount.gone()
                viewBinding.tvPraiseCount.gone()
                if (!isPostDetails) {
                    viewBinding.tvCommentCount.visible()
                    viewBinding.tvPraiseCount.visible()
                    viewBinding.tvCommentCount.text = it.cnt.toString()
                    viewBinding.tvPraiseCount.text = it.likeCount.toString()
                    viewBinding.tvPraiseCount.isSelected = it.praised == 1
                }
            }
        }
    }

    /**
     * Teacher remark row showing only the remark text.
     */
    inner class TeacherReviewsViewHolder(val viewBinding: ItemWorkDetailsTeacherReviewsBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: PostRemarkModel? = null

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as PostRemarkModel
            model?.let {
                viewBinding.tvWorkPreviewContent.text = it.content
            }
        }
    }

    /**
     * One like: the user's avatar scaled to 35 by 35, nickname and relative like time.
     */
    inner class PraiseViewHolder(val viewBinding: ItemWorkDetailsPraiseBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkLikeBean.DataBean? = null

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkLikeBean.DataBean
            model?.let {
                GlideImageUtil.displayImage(ImageUtil.getScaleUrl(it.avatar, 35, 35), R.drawable.ic_default_avatar, viewBinding.ivPraisePic)
                viewBinding.tvPraiseName.text = it.nickName
                viewBinding.tvPraiseTime.text = DateUtils.formatHowLongAgo(it.likeTime)
            }
        }
    }

    /**
     * One comment with avatar, name line, text and relative reply time.
     */
    inner class CommentViewHolder(val viewBinding: ItemWorkDetailsCommentBinding) :
        BaseViewHolder(viewBinding.root) {
        var modelWork: PostRemarkModel? = null

        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            modelWork = data as PostRemarkModel
            modelWork?.let {
                GlideImageUtil.displayImage(ImageUtil.getScaleUrl(it.remarkAvatar, 35, 35), R.drawable.ic_default_avatar, viewBinding.ivCommentPic)
                // Replies to the post author show only the commenter's name; every other reply
                // gets an "A 回复 B" line built as HTML.
                if (authorUserId == it.toUserId) {
                    viewBinding.tvCommentName.text = it.remarkName
                } else {
                    val myUserModel = UserManager.getInstance().userModel
                    // user names are escaped before being embedded in the HTML markup
                    val remarkName = TextUtils.htmlEncode(it.remarkName ?: "")
                    // B is "我" when the reply targets the signed-in user and the escaped target
                    // name otherwise. With no signed-in user, the name line is empty.
                    val remark = if (myUserModel != null) {
                        if (it.toUserId == myUserModel.userId) {
                            "${remarkName}<font color= '#111111'> 回复 </font>我"
                        } else {
                            "${remarkName}<font color= '#111111'> 回复 </font>${TextUtils.htmlEncode(it.toName ?: "")}"
                        }
                    } else {
                        ""
                    }
                    viewBinding.tvCommentName.text = Html.fromHtml(remark)
                }
                viewBinding.tvCommentDesc.text = it.content
                viewBinding.tvCommentTime.text = DateUtils.formatHowLongAgo(it.replyTime)
                // The listener is set on every bind, so it closes over the comment currently shown
                // in this view.
                viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener { _ ->
                    onRemarkListener?.invoke(it.remarkUserId, it.remarkName)
                }))
            }
        }
    }

    /**
     * Tab row with like and comment counts. Taps only call the host's listeners; the selection
     * changes when loadPraise or loadComment updates tabType.
     */
    inner class TabViewHolder(val viewBinding: ItemWorkDetailsTabBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel? = null

        init {
            viewBinding.tvComment.setOnClickListener(MyOnClickListener(View.OnClickListener {
                onCommentListener?.invoke()
            }))
            viewBinding.tvPraise.setOnClickListener(MyOnClickListener(View.OnClickListener {
                onPraiseListener?.invoke()
            }))
        }

        /**
         * Counts come from the bound post model, and the selected label follows the adapter's
         * tabType at bind time.
         */
        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
            model = data as WorkDetailsModel
            model?.let {
                viewBinding.tvPraise.text = "赞 " + it.likeCount
                viewBinding.tvComment.text = "评论 " + it.cnt
                viewBinding.tvPraise.isSelected = tabType == TabType.PRAISE
                viewBinding.tvComment.isSelected = tabType == TabType.COMMENT
            }
        }

    }

    /**
     * Placeholder shown when a praise or comment page comes back empty; it binds nothing.
     */
    inner class EmptyViewHolder(val viewBinding: ItemWorkDetailsEmptyBinding) :
        BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?, psi: Int) {
            super.setData(data, psi)
        }
    }

    /**
     * Builds the rows for one post in display order: avatar, one row per file, interaction bar,
     * divider. The post model itself is the data of the avatar and interaction rows.
     */
    fun obtainPostItemModels(model: WorkDetailsModel): ArrayList<ItemModel> {
        val itemModels = ArrayList<ItemModel>()
        itemModels.add(ItemModel(ItemType.AvatarView, model))
        // executeGFMS is called before fileModels is read.
        model.executeGFMS()
        var imgCount = 0
        // Images are counted only for postType 1. For any other type, imgCount stays 0, so every
        // image uses the multi-image layout.
        if (model.postType == 1) {
            for (fileModel in model.fileModels) {
                if (fileModel is WorkDetailsModel.ImageModel) {
                    imgCount++
                }
            }
        }
        for (postModel in model.fileModels) {
            when (postModel) {
                is WorkDetailsModel.TextModel -> {
                    itemModels.add(ItemModel(ItemType.TextView, postModel))
                }
                is WorkDetailsModel.ImageModel -> {
                    // A postType 1 post with one image gets the single-image row; with two images,
                    // both become ImageView rows.
                    if (imgCount == 1) {
                        itemModels.add(ItemModel(ItemType.Image, postModel))
                    } else {
                        itemModels.add(ItemModel(ItemType.ImageView, postModel))
                    }
                }
                is WorkDetailsModel.VideoModel -> {
                    itemModels.add(ItemModel(ItemType.VideoView, postModel))
                }
                is WorkDetailsModel.VoiceModel -> {
                    itemModels.add(ItemModel(ItemType.VoiceView, postModel))
                }
            }
        }
        // Every post ends with its interaction bar and a divider. loadTeacherRemark and
        // onPreviewPicture both locate a post's end by this bar.
        itemModels.add(ItemModel(ItemType.InteractionView, model))
        itemModels.add(ItemModel(ItemType.LineView, null))
        return itemModels
    }

    /**
     * View type ids are consecutive from 2000 (LineView) to 2012 (EmptyView); each one must be
     * handled in getViewHolder.
     */
    object ItemType {
        const val LineView = 2000 //分割栏
        const val AvatarView = LineView + 1 //头像
        const val TextView = AvatarView + 1 //文本
        const val ImageView = TextView + 1 //图片
        const val VideoView = ImageView + 1 //视频
        const val VoiceView = VideoView + 1 //语音
        const val InteractionView = VoiceView + 1 //评论、点赞
        const val RemarkView = InteractionView + 1 //老师点评
        const val Tab = RemarkView + 1 //评论、点赞tab
        const val PraiseView = Tab + 1 //点赞
        const val CommentView = PraiseView + 1 //评论
        const val Image = CommentView + 1 //单个图片
        const val EmptyView = Image + 1 //空
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    /**
     * Source-only marker for Int values holding a tab type: 0 none, 1 praise, 2 comment.
     */
    annotation class TabType {
        companion object {
            var NONE = 0
            var PRAISE = 1
            var COMMENT = 2
        }
    }

    /**
     * Returns the cached Tab index or scans for the first Tab row. A miss returns -1 without
     * caching, so the next call scans again. loadPraise and loadComment only change rows after the
     * Tab, so the cached index stays valid through them.
     */
    fun getTabPosition(): Int {
        if (tabPosition != -1) {
            return tabPosition
        } else {
            for (i in 0 until dataList.size) {
                val itemModel = dataList[i]
                if (itemModel.type == ItemType.Tab) {
                    tabPosition = i
                    return tabPosition
                }
            }
        }
        return -1
    }

    /**
     * Same caching as getTabPosition, for the first CommentView row. loadPraise, loadComment,
     * loadTeacherRemark and replaceAll clear it.
     */
    fun getCommentPosition(): Int {
        if (commentPosition != -1) {
            return commentPosition
        } else {
            for (i in 0 until dataList.size) {
                val itemModel = dataList[i]
                if (itemModel.type == ItemType.CommentView) {
                    commentPosition = i
                    return commentPosition
                }
            }
        }
        return -1
    }
}
