/*
 * Drives a RecyclerView of forum-style work posts, either as a feed or, when isDetails is true, as
 * one post followed by a tab row and its praise or comment rows. Each row is an ItemModel whose
 * type picks a view holder in getViewHolder. Post rows come from CommonViewHolder.Forum, while
 * line, tab, teacher-review, praise, comment and empty rows are built here. Holders call back
 * through the ForumListener overrides, which forward to the public lambda properties for the
 * hosting screen. loadPraise and loadComment rebuild everything below the tab row and record
 * tabType, loadTeacherRemark replaces the review block in front of the first footer, and a single
 * AudioController pushes playback state back into voice rows.
 */
package com.bellevik.live.modules.main.ugc.workpost

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.databinding.ItemWorkDetailsBottomBinding
import com.bellevik.live.databinding.ItemWorkDetailsCommentBinding
import com.bellevik.live.databinding.ItemWorkDetailsEmptyBinding
import com.bellevik.live.databinding.ItemWorkDetailsImageBinding
import com.bellevik.live.databinding.ItemWorkDetailsLineBinding
import com.bellevik.live.databinding.ItemWorkDetailsPraiseBinding
import com.bellevik.live.databinding.ItemWorkDetailsTabBinding
import com.bellevik.live.databinding.ItemWorkDetailsTeacherReviewsBinding
import com.bellevik.live.databinding.ItemWorkDetailsTextBinding
import com.bellevik.live.databinding.ItemWorkDetailsUserBinding
import com.bellevik.live.databinding.ItemWorkDetailsVideoBinding
import com.bellevik.live.databinding.ItemWorkDetailsVoiceBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.CodeBean
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.PostRemarkModel
import com.bellevik.live.model.WorkCodeBean
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.WorkLikeBean
import com.bellevik.live.modules.main.CommonViewHolder
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.voice.AudioController
import com.bellevik.live.gone
import com.bellevik.live.visible

/**
 * Takes the hosting activity, the details-mode flag that isPostDetails reports to holders and that
 * disables deleteItems, and a list type that holders read through getWorkListType. mWorkListType
 * is a var, so the caller can change it after construction.
 */
class WorkPostModuleAdapter(private val mActivity: BaseViewActivity, private val isDetails: Boolean, var mWorkListType: Int) :
    BaseRecycleAdapter<ItemModel>(mActivity), CommonViewHolder.Forum.ForumListener {

    //详情中 三个tab的数据
    companion object{
        /**
         * Row types for the details section. getViewHolder matches them in the same when as the
         * ItemModel.Type values, so each must differ from those. TYPE_TAB marks the boundary:
         * loadPraise and loadComment replace only the rows after it.
         */
        private const val TYPE_TAB = 2002
        private const val TYPE_COMMENT = 2004
        private const val TYPE_PRAISE = 2003
        private const val TYPE_TEACHER_REVIEWS = 2001
        private const val TYPE_EMPTY = 2005
        /**
         * TYPE_LINE closes each post built by obtainPostItemModels, and deleteItems uses it as the
         * end of a post's block.
         */
        private const val TYPE_LINE = 2000

    }

    /**
     * Source-only marker for the tab selection values; it performs no runtime check.
     */
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TabType {
        companion object {
            /**
             * tabType stays NONE until the first loadPraise or loadComment, and TabViewHolder
             * selects neither text while it holds.
             */
            var NONE = 0
            var PRAISE = 1
            var COMMENT = 2
        }
    }

    /**
     * Callbacks set by the hosting screen. Each is invoked with ?., so any that is left null makes
     * the matching action a no-op.
     */
    var onDetailsListener: ((data: WorkCodeBean) -> Unit)? = null
    /**
     * The tapped praise TextView is passed along with the data so the receiver gets the exact view
     * that was clicked.
     */
    var onClickPraiseListener: ((data: CodeBean, praiseView: TextView) -> Unit)? = null
    /**
     * onPraiseListener and onCommentListener are fired by the tab row's two texts. They do not
     * change tabType themselves; that happens only when loadPraise or loadComment runs.
     */
    var onPraiseListener: (() -> Unit)? = null
    var onCommentListener: (() -> Unit)? = null
    /**
     * Fired when a comment row not written by the current user is tapped, with that commenter's id
     * and name as the reply target.
     */
    var onRemarkListener: ((toUserId: String, toUserName: String) -> Unit)? = null
    /**
     * Fired from teacher-review rows and from the current user's own comment rows, with the
     * holder's index and the remark's seqno as a string.
     */
    var onDeleteRemarkListener: ((position: Int, code: String) -> Unit)? = null
    /**
     * Receives the deleteForum calls coming from post holders.
     */
    var onDeleteForumListener: ((position: Int, code: String) -> Unit)? = null
    var onTabChangeListener: ((tabType: Int) -> Unit)? = null

    @TabType
    var tabType: Int = TabType.NONE
        /**
         * The setter is private: only loadPraise and loadComment change it, and refreshTab reports
         * it to onTabChangeListener.
         */
        private set
    /**
     * Compared with each comment's toUserId; a reply aimed at this id shows only the commenter's
     * name. It stays empty until setAuthorUserId is called.
     */
    private var authorUserId = ""
    /**
     * Cached tab row index for getTabPosition; -1 means nothing is cached.
     */
    private var tabPosition = -1
    /**
     * Cached index of the first comment row for getCommentPosition, validated again on every read.
     */
    private var commentPosition = -1

    /**
     * One controller is shared by every voice row. The init block touches it, so despite lazy it
     * is created during construction.
     */
    private val mAudioController by lazy { AudioController(mActivity) }

    init {

        mAudioController.setOnAudioControlListener(object : AudioController.AudioControlListener {
            override fun setDurationTime(position: Int, durationTime: Long) {
                // Ignores events for any row other than the one the controller is now playing, and
                // ignores positions past the list end after rows were removed.
                if (mAudioController.position != position) return
                if (position >= dataList.size) return

                log.d("psi:$position" + "-------durationTime:$durationTime")
                val model = dataList[position].data
                // Stores the duration only once: the first time a positive value arrives while the
                // row is playing and its duration is still 0. Later reports therefore don't
                // overwrite it.
                if (model is WorkDetailsModel.VoiceModel && durationTime > 0 && model.duration == 0L && model.isVoicePlay) {
                    model.duration = durationTime
                }
            }

            override fun setCurTimeString(position: Int, curTimeString: String) {
            }

            override fun setDurationTimeString(position: Int, durationTimeString: String) {
            }

            override fun isPlay(position: Int, isPlay: Boolean) {
                // Only a bound VoiceViewHolder is updated; without one the event is dropped.
                // Stopping resets currentPosition to 0, so the row's progress reads 0 when it is
                // redrawn.
                val holder = getViewByPosition(position) ?: return
                if (holder is CommonViewHolder.Forum.VoiceViewHolder) {
                    holder.apply {
                        model?.isVoicePlay = isPlay
                        if (!isPlay) model?.currentPosition = 0
                        updateVoice()
                    }
                }
            }

            override fun setBufferedPositionTime(position: Int, bufferedPosition: Long) {

            }

            override fun setCurPositionTime(position: Int, curPositionTime: Long) {
                // Progress updates apply to the current row only. Non-positive times and a stopped
                // model are ignored, so a late tick after stopping can't overwrite the reset to 0
                // made in isPlay.
                if (mAudioController.position != position) return

                log.d("psi:$position" + "-------curPositionTime:$curPositionTime")
                val holder = getViewByPosition(position)
                if (holder is CommonViewHolder.Forum.VoiceViewHolder) {
                    holder.apply {
                        model?.run {
                            if (mAudioController.position == position && curPositionTime > 0 && isVoicePlay) {
                                currentPosition = curPositionTime
                                updateVoice()
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * Must be set before comment rows bind for the author check in CommentViewHolder to take
     * effect.
     */
    fun setAuthorUserId(authorUserId: String) {
        this.authorUserId = authorUserId
    }

    override fun getActivity() = mActivity

    //移除并更新
    private fun removeItemRange(begin: Int, end: Int) {
        // Removing at begin each time lets later rows shift down into that index; end is
        // exclusive. For begin 3 and end 7 this removes the rows that were at 3, 4, 5 and 6, and
        // reports 4 removed starting at 3.
        for (i in (end - begin) downTo 1) {
            dataList.removeAt(begin)
        }
        notifyItemRangeRemoved(begin, end - begin)
    }

    /**
     * 更新点赞列表
     */
    fun loadPraise(praiseModels: List<WorkLikeBean.DataBean>, isLoadMore: Boolean = false) {
        // On a fresh load, finds the first TYPE_TAB row and clears everything after it; with no
        // tab row, begin stays 0 and the whole list is cleared. On load more, it appends from the
        // current end instead. With rows [head, text, foot, tab, c1, c2] the tab is at 3, so rows
        // 4 and 5 go and praise rows are added from 4.
        var begin = 0
        val end = dataList.size
        if (!isLoadMore) {
            for (i in 0 until dataList.size) {
                if (dataList[i].type == TYPE_TAB) {
                    begin = i + 1
                    break
                }
            }
            removeItemRange(begin, end)
        } else {
            begin = dataList.size
        }

        // An empty first page shows one TYPE_EMPTY row. An empty later page adds nothing, and the
        // insert notice covers 0 rows.
        if (praiseModels.isEmpty()) {
            if (!isLoadMore) dataList.add(ItemModel(TYPE_EMPTY, null))
        } else {
            for (data in praiseModels) {
                dataList.add(ItemModel(TYPE_PRAISE, data))
            }
        }
        // begin to size covers exactly the rows just appended in both modes, since on a fresh load
        // the removal left size equal to begin.
        notifyItemRangeInserted(begin, dataList.size - begin)
        // Set after the rows exist, so refreshTab rebinds the tab with the new selection.
        tabType = TabType.PRAISE
        refreshTab()
    }

    /**
     * Sets the comment count on the first footer whose WorkDetailsModel has this code, and rebinds
     * only that row; with no match nothing changes. The cast expects every footer row to carry a
     * WorkDetailsModel.
     */
    fun refreshCommentData(code: String, cnt: Int) {
        for(i in 0 until dataList.size){
            if(dataList[i].type == ItemModel.Type.ITEM_COMMON_FORUM_FOOT){
                (dataList[i].data as WorkDetailsModel).apply {
                    if(this.code == code){
                        (dataList[i].data as WorkDetailsModel).cnt = cnt
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    /**
     * Same search as refreshCommentData, but copies likeCount and praised from model onto the
     * matching footer's data. The model's own code is not compared.
     */
    fun refreshPraiseData(code: String, model : WorkDetailsModel) {
        for(i in 0 until dataList.size){
            if(dataList[i].type == ItemModel.Type.ITEM_COMMON_FORUM_FOOT){
                (dataList[i].data as WorkDetailsModel).apply {
                    if(this.code == code){
                        (dataList[i].data as WorkDetailsModel).likeCount = model.likeCount
                        (dataList[i].data as WorkDetailsModel).praised = model.praised
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    /**
     * 更新评论
     */
    fun loadComment(workCommentModels: List<PostRemarkModel>, isLoadMore: Boolean = false) {
        // Mirrors loadPraise with TYPE_COMMENT rows: it rebuilds from just after the tab on a
        // fresh load, appends on load more, and sets tabType to COMMENT.
        var begin = 0
        val end = dataList.size
        if (!isLoadMore) {
            for (i in 0 until dataList.size) {
                if (dataList[i].type == TYPE_TAB) {
                    begin = i + 1
                    break
                }
            }
            removeItemRange(begin, end)
        } else {
            begin = dataList.size
        }

        if (workCommentModels.isEmpty()) {
            if (!isLoadMore) dataList.add(ItemModel(TYPE_EMPTY, null))
        } else {
            for (data in workCommentModels) {
                dataList.add(ItemModel(TYPE_COMMENT, data))
            }
        }
        notifyItemRangeInserted(begin, dataList.size - begin)
        tabType = TabType.COMMENT
        refreshTab()
    }

    /**
     * 更新老师点评
     */
    fun loadTeacherRemark(teacherRemarkModels: List<PostRemarkModel>) {
        // An empty list returns early, so existing review rows are left in place rather than
        // cleared.
        if(teacherRemarkModels.isEmpty()) return
        var end = -1
        var begin = -1

        // begin is the first review row and end is the first footer. The scan stops at that
        // footer, so only review rows in front of it are seen.
        for(i in 0 until dataList.size){
            val data = dataList[i] as ItemModel
            if(begin == -1 && data.type == TYPE_TEACHER_REVIEWS){
                begin = i
            }

            if(data.type == ItemModel.Type.ITEM_COMMON_FORUM_FOOT){
                end = i
                break
            }
        }

        // Clears everything from the first review row up to the footer, then inserts there. For
        // [head, text, R1, R2, foot], begin is 2 and end is 4, so two rows go and the new reviews
        // are added at 2, 3 and onward, in list order, ahead of the footer.
        if(begin != -1){
            removeItemRange(begin, end)
            end = begin
        }

        val start = end
        teacherRemarkModels.apply {
            for(model in teacherRemarkModels)
            {
                dataList.add(end, ItemModel(TYPE_TEACHER_REVIEWS, model))
                end++
            }
        }

        notifyItemRangeInserted(start, end - start)

        tabPosition = -1
    }

    /**
     * Removes one row and rebinds the rows from position onward so they show their new positions.
     */
    fun deleteItem(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, dataList.size)
    }

    /**
     * 删除练习列表
     * @param psi 删除的点position
     */
    fun deleteItems(psi: Int) {
        // Works only in the feed; in details mode it returns without changing anything.
        if(isPostDetails()) return

        var prePsi = psi
        var nextPsi: Int

        // Walks back from psi to the post's FORUM_HEAD row, or to 0 if no head is found first.
        if (prePsi > 0) {
            while (prePsi > 0 && dataList[prePsi].type != ItemModel.Type.ITEM_COMMON_FORUM_HEAD) {
                prePsi--
            }
        }

        // Then walks forward to the next TYPE_LINE row, stopping at the last index if none
        // follows. The check starts one row past the head.
        nextPsi = prePsi
        while (nextPsi < dataList.size - 1) {
            nextPsi++
            if (dataList[nextPsi].type == TYPE_LINE) {
                break
            }
        }

        // Clears the rows from head through line, inclusive. For [H0, T1, F2, L3, H4, I5, F6, L7]
        // and psi 5, prePsi is 4 and nextPsi is 7, so rows 4 to 7 go and every row is rebound.
        dataList.subList(prePsi, nextPsi + 1).clear()
        notifyDataSetChanged()
    }

    /**
     * Rebinds the tab row, if there is one, so TabViewHolder rereads tabType. It then notifies
     * onTabChangeListener even when no tab row exists.
     */
    fun refreshTab() {
        val position = getTabPosition()
        if (position != -1) {
            notifyItemChanged(position)
        }
        onTabChangeListener?.invoke(tabType)
    }

    /**
     * 转映射数组
     */
    fun obtainPostItemModels(model: WorkDetailsModel): ArrayList<ItemModel> {
        // Appends a TYPE_LINE row carrying the post's code to the rows CommonViewHolder.Forum
        // builds for the post. deleteItems relies on this row as the post's last row.
        val items = CommonViewHolder.Forum.obtainPostItemModels(model)
        items.add(ItemModel(TYPE_LINE, null, model.code))
        return items
    }

    /**
     * The first lookup is cached. loadPraise and loadComment only touch rows after the tab, so the
     * cache stays valid for them. loadTeacherRemark resets it, and a cached index that no longer
     * holds the tab (after replaceAll) is looked up again.
     */
    fun getTabPosition(): Int {
        if (tabPosition in dataList.indices && dataList[tabPosition].type == TYPE_TAB) {
            return tabPosition
        }
        for (i in 0 until dataList.size) {
            if (dataList[i].type == TYPE_TAB) {
                tabPosition = i
                return tabPosition
            }
        }
        return -1
    }

    /**
     * Reuses the cached index only while it still holds a comment row with no comment right above
     * it, that is, the first of the block. Otherwise it scans from 0 for the first TYPE_COMMENT
     * row and caches that. Returns -1 when no comments are shown, such as on the praise tab.
     */
    fun getCommentPosition(): Int {
        if (commentPosition in dataList.indices && dataList[commentPosition].type == TYPE_COMMENT &&
            (commentPosition == 0 || dataList[commentPosition - 1].type != TYPE_COMMENT)) {
            return commentPosition
        }
        for (i in 0 until dataList.size) {
            if (dataList[i].type == TYPE_COMMENT) {
                commentPosition = i
                return commentPosition
            }
        }
        return -1
    }

    /**
     * The single shared controller handed to the voice holders.
     */
    override fun getAudioController() = mAudioController

    override fun isPostDetails() = isDetails

    override fun getWorkListType() = mWorkListType

    /**
     * These three overrides forward holder events to the matching lambdas.
     */
    override fun clickDetails(data: WorkCodeBean) {
        onDetailsListener?.invoke(data)
    }

    override fun clickPraise(data: CodeBean, praiseView: TextView) {
        onClickPraiseListener?.invoke(data, praiseView)
    }

    override fun deleteForum(position: Int, code: String) {
        onDeleteForumListener?.invoke(position, code)
    }

    /**
     * Maps each row type to a holder. All six image types share ImageViewHolder, TYPE_LINE uses a
     * plain holder around the divider layout, and an unknown type gets a bare View.
     */
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Only the user row also receives the details flag.
            ItemModel.Type.ITEM_COMMON_FORUM_HEAD -> CommonViewHolder.Forum.UserViewHolder(
                ItemWorkDetailsUserBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), this, isPostDetails()
            )
            ItemModel.Type.ITEM_COMMON_FORUM_TEXT -> CommonViewHolder.Forum.TextViewHolder(
                ItemWorkDetailsTextBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), this
            )
            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE, ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_1,
            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_2, ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_4,
            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_6, ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_9 -> CommonViewHolder.Forum.ImageViewHolder(
                ItemWorkDetailsImageBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), this
            )
            ItemModel.Type.ITEM_COMMON_FORUM_VIDEO -> CommonViewHolder.Forum.VideoViewHolder(
                ItemWorkDetailsVideoBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), this
            )
            ItemModel.Type.ITEM_COMMON_FORUM_VOICE -> CommonViewHolder.Forum.VoiceViewHolder(
                ItemWorkDetailsVoiceBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), this
            )
            ItemModel.Type.ITEM_COMMON_FORUM_FOOT -> CommonViewHolder.Forum.BottomViewHolder(
                ItemWorkDetailsBottomBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ), this
            )
            TYPE_LINE -> BaseViewHolder(
                ItemWorkDetailsLineBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ).root
            )
            TYPE_TAB -> TabViewHolder(
                ItemWorkDetailsTabBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            TYPE_TEACHER_REVIEWS -> TeacherReviewsViewHolder(
                    ItemWorkDetailsTeacherReviewsBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            TYPE_PRAISE -> PraiseViewHolder(
                ItemWorkDetailsPraiseBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            TYPE_COMMENT -> CommentViewHolder(
                ItemWorkDetailsCommentBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            TYPE_EMPTY -> EmptyViewHolder(
                ItemWorkDetailsEmptyBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            else -> BaseViewHolder(View(viewGroup.context))
        }
    }

    inner class TabViewHolder(val viewBinding: ItemWorkDetailsTabBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkDetailsModel? = null
        /**
         * Tab row data is a WorkDetailsModel, and both counts come from it. Each text is selected
         * to match the adapter's tabType, so with NONE neither is selected.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as WorkDetailsModel
            model?.apply {
                viewBinding.tvPraise.text = "赞 $likeCount"
                viewBinding.tvComment.text = "评论 $cnt"
                viewBinding.tvPraise.isSelected = this@WorkPostModuleAdapter.tabType == TabType.PRAISE
                viewBinding.tvComment.isSelected = this@WorkPostModuleAdapter.tabType == TabType.COMMENT
            }
        }

        init {
            // Clicks only invoke the callbacks; the selection changes when loadPraise or
            // loadComment runs next.
            viewBinding.tvComment.setOnClickListener(MyOnClickListener(View.OnClickListener {
                onCommentListener?.invoke()
            }))
            viewBinding.tvPraise.setOnClickListener(MyOnClickListener(View.OnClickListener {
                onPraiseListener?.invoke()
            }))
        }
    }

    inner class TeacherReviewsViewHolder(val viewBinding: ItemWorkDetailsTeacherReviewsBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: PostRemarkModel? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // The delete text shows only for teachers. Its click passes the holder's index and the
            // remark's seqno to onDeleteRemarkListener.
            model = data as PostRemarkModel
            model?.apply {
                viewBinding.tvWorkPreviewContent.text = model?.content

                if(UserManager.manager.isTeacher()){
                    viewBinding.tvDelete.visible()
                }else{
                    viewBinding.tvDelete.gone()
                }

                // The listener is set again on every bind, so a recycled holder reports the remark
                // it currently shows.
                viewBinding.tvDelete.setOnClickListener {
                    onDeleteRemarkListener?.invoke(this@TeacherReviewsViewHolder.index , seqno.toString())
                }
            }
        }
    }

    inner class EmptyViewHolder(val viewBinding: ItemWorkDetailsEmptyBinding) :
        BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
        }
    }

    /**
     * 是否是自己的
     */
    fun isSelf(userId: String?): Boolean {
        // Compares against the current user's id; a null userId matches only if that id is null
        // too.
        return userId == UserManager.manager.getUserInfo().userId
    }

    inner class PraiseViewHolder(val viewBinding: ItemWorkDetailsPraiseBinding) :
        BaseViewHolder(viewBinding.root) {
        var model: WorkLikeBean.DataBean? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // The avatar URL is scaled to 36 by 36 through ImageUtil before loading, and likeTime
            // is shown as a relative time.
            model = data as WorkLikeBean.DataBean
            model?.apply {
                //头像
                GlideUtils.loadRoundImg(
                    viewBinding.ivPraisePic.context,
                    ImageUtil.getScaleUrl(avatar, 36, 36),
                    R.drawable.ic_default_avatar,
                    viewBinding.ivPraisePic
                )
                viewBinding.tvPraiseName.text = nickName
                viewBinding.tvPraiseTime.text = DateUtils.formatHowLongAgo(likeTime)
            }
        }
    }

    inner class CommentViewHolder(val viewBinding: ItemWorkDetailsCommentBinding) :
        BaseViewHolder(viewBinding.root) {
        var modelWork: PostRemarkModel? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            modelWork = data as PostRemarkModel
            modelWork?.apply {
                //头像
                GlideUtils.loadRoundImg(
                    viewBinding.ivCommentPic.context,
                    ImageUtil.getScaleUrl(
                        remarkAvatar,
                        36,
                        36
                    ), R.drawable.ic_default_avatar, viewBinding.ivCommentPic
                )

                // A comment addressed to the post author shows just the commenter's name. Any
                // other reply shows the name, then 回复, then the target, with 我 in place of the
                // target when it is the current user.
                if(this@WorkPostModuleAdapter.authorUserId == toUserId){
                    viewBinding.tvCommentName.text = remarkName
                }else{
                    var remarkDesc = ""
                    // 用户名转义后再拼入 HTML
                    val safeRemarkName = TextUtils.htmlEncode("$remarkName")
                    val safeToName = TextUtils.htmlEncode("$toName")
                     // If getUserInfo() returns null, remarkDesc stays empty and the name line is
                     // blank.
                     UserManager.manager.getUserInfo()?.apply {
                        remarkDesc = if (toUserId == userId) {
                            "$safeRemarkName<font color= '#111111'> 回复 </font>我"
                        } else {
                            "$safeRemarkName<font color= '#111111'> 回复 </font>$safeToName"
                        }
                     }
                    // Html.fromHtml turns the font tag into colored text. Because the names were
                    // encoded first, any markup inside them shows as literal text.
                    viewBinding.tvCommentName.text = Html.fromHtml(remarkDesc)
                }


                viewBinding.tvCommentDesc.text = content
                viewBinding.tvCommentTime.text = DateUtils.formatHowLongAgo(replyTime)

                // Tapping one's own comment asks to delete it by index and seqno; tapping anyone
                // else's starts a reply to that commenter.
                viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                    if (isSelf(remarkUserId)) {
                        onDeleteRemarkListener?.invoke(this@CommentViewHolder.index , seqno.toString())
                    } else {
                        onRemarkListener?.invoke(remarkUserId, remarkName)
                    }
                }))
            }
        }
    }
}
