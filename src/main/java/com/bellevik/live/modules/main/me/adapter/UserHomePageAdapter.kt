/*
 * Drives a user's home page list of typed ItemModel rows: section title rows, the content rows
 * under them, and medal, thanks, recent-watch, course and post cells. removeContentByTitleType
 * locates a section by its title type and clears its content rows. setLecturerCourseModel,
 * setStudyCourseModels and setPostModels then insert fresh rows at the index it returns, so the
 * title rows must already be in dataList or these setters do nothing. Each post row is added
 * together with a divider row, and removeWorks relies on that pairing. One AudioController is
 * shared by all post rows and tracks its current row by adapter position; its callbacks write
 * playback state back into the matching WorksModel and redraw that row's holder.
 */
package com.bellevik.live.modules.main.me.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bellevik.live.R
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.ItemCommonSubjectBinding
import com.bellevik.live.databinding.ItemHomeLineBinding
import com.bellevik.live.databinding.ItemUserHpLatelyWatchBinding
import com.bellevik.live.databinding.ItemUserHpMedalBinding
import com.bellevik.live.databinding.ItemUserHpPlaceholderBinding
import com.bellevik.live.databinding.ItemUserHpTeacherCourseSwitchBinding
import com.bellevik.live.databinding.ItemUserHpTeacherThankBinding
import com.bellevik.live.databinding.ItemUserHpTitleBinding
import com.bellevik.live.databinding.ItemWorksCellBinding
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.FlowAvatarModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.RewardLecturerModel
import com.bellevik.live.model.StudyCourseModel
import com.bellevik.live.model.ThankListModel
import com.bellevik.live.model.TitleModel
import com.bellevik.live.model.UserProfileModel
import com.bellevik.live.model.WorksModel
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.CommonViewHolder
import com.bellevik.live.modules.main.me.mvp.presenter.UserHomePagePresenter
import com.bellevik.live.modules.main.ugc.wroks.WorksUtils
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.voice.AudioController
import com.bellevik.live.widget.web.WebUrlUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every course cell holder receives childFragmentManager. mActivity provides the UI thread for the
 * range notifications and the context for colours.
 */
class UserHomePageAdapter(
    val mActivity: BaseViewActivity,
    val childFragmentManager: FragmentManager,
    val isCanClickWorkIcon: Boolean = false
) : BaseRecycleAdapter<ItemModel>(mActivity) {

    /**
     * Profile of the user whose page is shown. It is read when the medal "all" link builds its URL
     * and when a thanks vote is sent.
     */
    var userModel: UserProfileModel? = null
    /**
     * This is a supplier rather than a presenter, so the thanks click reads whatever presenter is
     * current when it happens. A null supplier, or a null result from it, makes the click do
     * nothing.
     */
    var mPresenter: (() -> UserHomePagePresenter?)? = null

    /**
     * Although it is lazy, it is created during construction because the init block below
     * registers a listener on it.
     */
    val mAudioController by lazy { AudioController(mContext) }

    init {
        mAudioController.setOnAudioControlListener(object : AudioController.AudioControlListener {
            override fun isPlay(position: Int, isPlay: Boolean) {
                // Callbacks can arrive for a position that no longer exists after rows were
                // removed; those are dropped.
                if (position >= dataList.size) return
                val model: WorksModel = dataList[position].data as? WorksModel ?: return
                model.momentInfo?.audio?.let { audio ->
                    if (!TextUtils.isEmpty(audio.url)) {
                        audio.isPlay = isPlay
                        // Stopping rewinds the stored position, so the next draw shows the clip
                        // from its start.
                        if (!isPlay) audio.currentPosition = 0
                    }
                }
                (getViewByPosition(position) as? WorksViewHolder)?.let {
                    WorksUtils.updateVoice(model, it.mBinding)
                }
            }

            override fun setCurPositionTime(position: Int, curPositionTime: Long) {
                // Progress ticks for any row other than the one the controller is playing are
                // ignored, so a stale callback cannot move another post's progress.
                if (mAudioController.getPosition() != position) {
                    return
                }
                log.d("psi:$position-------curPositionTime:$curPositionTime")
                (getViewByPosition(position) as? WorksViewHolder)?.let { viewHolder ->
                    val model = viewHolder.model
                    model?.momentInfo?.audio?.let { audio ->
                        if (!TextUtils.isEmpty(audio.url) && mAudioController.getPosition() == position
                            && curPositionTime > 0 && audio.isPlay
                        ) {
                            audio.currentPosition = curPositionTime
                            WorksUtils.updateVoice(
                                viewHolder.model!!,
                                viewHolder.mBinding
                            )
                        }
                    }
                }
            }

            override fun setBufferedPositionTime(position: Int, bufferedPosition: Long) {
            }

            override fun setDurationTime(position: Int, durationTime: Long) {
                if (mAudioController.getPosition() != position) {
                    return
                }
                // The bounds check comes after the position check because the controller may still
                // report an index whose row has been removed.
                if (position >= dataList.size) return
                log.d("psi:$position-------durationTime:$durationTime")
                val m = dataList[position]
                m.data?.let { data ->
                    (data as? WorksModel)?.let { model ->
                        model.momentInfo?.audio?.let { audio ->
                            if (!TextUtils.isEmpty(audio.url) && durationTime > 0 && audio.duration == 0 && audio.isPlay) {
                                audio.duration = (durationTime / 1000).toInt()
                            }
                        }
                    }
                }
            }

            override fun setCurTimeString(position: Int, curTimeString: String?) {
            }

            override fun setDurationTimeString(position: Int, durationTimeString: String?) {
            }
        })
    }

    /**
     * Finds the title row whose TitleModel.type equals titleType and clears the content rows after
     * it, up to the next title row or the end of the list. It returns the insertion index, or -1
     * when no such title exists. Example: for [T1001, A, T1002, B, C, T1004, D] with 1002, start
     * is 3 and end is 5, so B and C are removed, a removal of 2 rows at 3 is notified, and 3 is
     * returned. If two matching titles are separated only by content rows, the later one wins.
     */
    private fun removeContentByTitleType(titleType: Int): Int {
        var startPosition = -1
        // The default end is the list size, so the last section runs to the end of the list.
        var endPosition = dataList.size
        for (i in dataList.indices) {
            val model = dataList[i]
            // 1030: title row
            if (model.type == ItemModel.Type.ITEM_USER_HP_TITLE) {
                if (model.data is TitleModel) {
                    if ((model.data as TitleModel).type == titleType) {
                        // continue skips the end check, so the matched title itself does not close
                        // the range.
                        startPosition = i + 1
                        continue
                    }
                }
                if (startPosition != -1) {
                    endPosition = i
                    break
                }
            }
        }
        if (startPosition == -1) {
            return -1//未找到
        }

        // When the matched title is the last row, start equals end and nothing is removed. The
        // list is cut on the calling thread, while the notification is posted to the UI thread.
        dataList.subList(startPosition, endPosition).clear()
        mActivity.runOnUiThread {
            notifyItemRangeRemoved(startPosition, endPosition - startPosition)
        }
        return startPosition
    }

    /**
     * Stores the vote data on every thanks row. That row's holder enables its thank button only
     * once this data is a ThankListModel.
     */
    fun setTeacherThank(model: ThankListModel) {
        for (i in dataList.indices) {
            val m = dataList[i]
            if (m.type == ItemModel.Type.ITEM_USER_HP_TEACHER_THANK) {
                m.data = model
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Replaces the content under the title of type 1002 with one course cell per model. An empty
     * list gives a single placeholder row carrying its text instead. Returns without change if
     * that title is absent.
     */
    fun setLecturerCourseModel(models: ArrayList<CourseModel>) {
        val startPosition = removeContentByTitleType(1002)
        if (startPosition == -1) return

        val litModels = ArrayList<ItemModel>()
        if (models.isEmpty()) {
            //空
            litModels.add(ItemModel(ItemModel.Type.ITEM_USER_HP_PLACEHOLDER, "还没有老师课程"))
        } else {
            for (m in models) {
                litModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_SUBJECT, m))
            }
        }

        dataList.addAll(startPosition, litModels)
        mActivity.runOnUiThread {
            notifyItemRangeInserted(startPosition, litModels.size)
        }
    }

    /**
     * Puts the whole list on every medal row as its data. There, null means loading and an empty
     * list shows the empty text.
     */
    fun setRewardLecturerModels(models: ArrayList<RewardLecturerModel>) {
        for (i in dataList.indices) {
            val m = dataList[i]
            if (m.type == ItemModel.Type.ITEM_USER_HP_MEDAL) {
                m.data = models
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Same steps as the course setter, for the title of type 1004, producing recent-watch rows or
     * a placeholder.
     */
    fun setStudyCourseModels(models: ArrayList<StudyCourseModel>) {
        val startPosition = removeContentByTitleType(1004)
        if (startPosition == -1) return

        val litModels = ArrayList<ItemModel>()
        if (models.isEmpty()) {
            //空
            litModels.add(ItemModel(ItemModel.Type.ITEM_USER_HP_PLACEHOLDER, "还没有最近看的直播"))
        } else {
            for (m in models) {
                litModels.add(ItemModel(ItemModel.Type.ITEM_USER_HP_LATELY_WATCH, m))
            }
        }

        dataList.addAll(startPosition, litModels)
        mActivity.runOnUiThread {
            notifyItemRangeInserted(startPosition, litModels.size)
        }
    }

    /**
     * With isReplaceAll, the section under the title of type 1005 is rebuilt, with a placeholder
     * row when models is empty. Otherwise the posts are appended after every existing row of the
     * list. Each post adds two rows, the post and a divider, e.g. three posts insert six rows.
     */
    fun setPostModels(models: List<WorksModel>, isReplaceAll: Boolean) {
        var startPosition = dataList.size
        val litModels = ArrayList<ItemModel>()
        if (isReplaceAll) {
            startPosition = removeContentByTitleType(1005)
            if (startPosition == -1) return
            if (models.isEmpty()) {
                //空
                litModels.add(ItemModel(ItemModel.Type.ITEM_USER_HP_PLACEHOLDER, "还没有动态"))
            }
        }

        if (!models.isEmpty()) {
            for (m in models) {
                litModels.add(ItemModel(ItemModel.Type.ITEM_USER_HP_WORKS, m))
                litModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_LINE, null))
            }
        }
        // An empty append inserts nothing and sends no notification.
        if (litModels.size > 0) {
            dataList.addAll(startPosition, litModels)
            mActivity.runOnUiThread {
                notifyItemRangeInserted(startPosition, litModels.size)
            }
        }
    }

    /**
     * The event's isSignUp is the state being reversed. For example, true with a count of 10 marks
     * the course not signed up and sets the count to 9; false does the opposite. Only the first
     * course with a matching subjectCode is changed.
     */
    fun signUpCourse(model: SignUpEvent) {
        for (i in dataList.indices) {
            val m = dataList[i]
            if (m.type == ItemModel.Type.ITEM_COMMON_SUBJECT) {
                val temp = m.data
                if (temp is CourseModel) {
                    val d = temp
                    if (d.subjectCode == model.subjectCode) {
                        d.isSignUp = !model.isSignUp
                        if (model.isSignUp) {
                            d.signUpNum = d.signUpNum - 1
                        } else {
                            d.signUpNum = d.signUpNum + 1
                        }
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * Courses are matched by their lecturer code; a course with no lecturer never matches.
     */
    fun follow(userId: String, followStatus: Int) {
        for (i in dataList.indices) {
            val m = dataList[i]
            if (m.type == ItemModel.Type.ITEM_COMMON_SUBJECT) {
                val temp = m.data
                if (temp is CourseModel) {
                    val d = temp
                    if (d.lecturer?.code == userId) {
                        d.followStatus = followStatus
                        notifyItemChanged(i)
                        // Every course by this lecturer gets the new follow status.
                    }
                }
            }
        }
    }

    /**
     * Copies the like flag and any non-null counters from model onto the first stored post with
     * the same momentId, then rebinds the whole list. A model with no momentInfo matches the first
     * stored post whose momentId is also null.
     */
    fun refreshWorks(model: WorksModel) {
        for (i in dataList.indices) {
            val m = dataList[i]
            if (m.data is WorksModel) {
                val d = (m.data as WorksModel)
                if (d.momentInfo?.momentId == model.momentInfo?.momentId) {
                    d.liked = model.liked
                    model.momentInfo?.commentCnt?.let { d.momentInfo?.commentCnt = it }
                    model.momentInfo?.likeCnt?.let { d.momentInfo?.likeCnt = it }
                    model.momentInfo?.shareCnt?.let { d.momentInfo?.shareCnt = it }
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Removes the first post with a matching momentId. If no row follows it, the second removeAt
     * throws: the post row stays removed, no change is notified, and the exception is only
     * printed.
     */
    fun removeWorks(model: WorksModel) {
        for (i in dataList.indices) {
            val m = dataList[i]
            if (m.data is WorksModel) {
                val d = (m.data as WorksModel?)!!
                if (d.momentInfo?.momentId == model.momentInfo?.momentId) {
                    try {
                        // the work and the divider line after it
                        dataList.removeAt(i)
                        dataList.removeAt(i)
                        notifyItemRangeRemoved(i, 2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    break
                }
            }
        }
    }

    /**
     * Walks back from the end and returns the seqno of the last post row, or null when no post is
     * loaded.
     */
    fun getSeqno(): String? {
        var i = dataList.size - 1
        while (i >= 0) {
            val m = dataList[i]
            if (m.data is WorksModel) {
                return (m.data as WorksModel?)!!.seqno
            }
            i--
        }
        return null
    }

    /**
     * Post rows take their type from their media, checked in this order: the number of images when
     * img is present (e.g. three images give 3), otherwise 10 for audio, otherwise 11 for video. A
     * post with none of these, and every other row, uses the base type. In getViewHolder, any
     * value without its own branch builds a WorksViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val model = dataList[position]
        val data = model.data
        if (data is WorksModel) {
            data.momentInfo?.img?.let {
                return it.size
            }
            data.momentInfo?.audio?.let {
                return 10
            }
            data.momentInfo?.video?.let {
                return 11
            }
        }
        return super.getItemViewType(position)
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        var holder: BaseViewHolder? = null
        // Course cells return at once with their page tag and fragment manager. Every other branch
        // assigns holder, so holder is set by the end.
        when (viewType) {
            ItemModel.Type.ITEM_COMMON_SUBJECT -> return CommonViewHolder.SubjectViewHolder(
                ItemCommonSubjectBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                "userHomePage", childFragmentManager
            )
            ItemModel.Type.ITEM_USER_HP_LATELY_WATCH ->
                holder =
                    LatelyWatchViewHolder(
                        ItemUserHpLatelyWatchBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup,
                            false
                        )
                    )
            ItemModel.Type.ITEM_USER_HP_MEDAL ->
                holder =
                    MedalViewHolder(
                        ItemUserHpMedalBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup,
                            false
                        )
                    )
            ItemModel.Type.ITEM_USER_HP_TEACHER_COURSE_SWITCH ->
                holder =
                    TeacherCourseSwitchViewHolder(
                        ItemUserHpTeacherCourseSwitchBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup,
                            false
                        )
                    )
            ItemModel.Type.ITEM_USER_HP_TITLE ->
                holder =
                    TitleViewHolder(
                        ItemUserHpTitleBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup,
                            false
                        )
                    )
            ItemModel.Type.ITEM_USER_HP_PLACEHOLDER ->
                holder =
                    HPPlaceholderViewHolder(
                        ItemUserHpPlaceholderBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup,
                            false
                        )
                    )
            ItemModel.Type.ITEM_USER_HP_TEACHER_THANK ->
                holder =
                    TeacherThankViewHolder(
                        ItemUserHpTeacherThankBinding.inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup,
                            false
                        )
                    )
            // Divider rows need no binding, so a plain holder is enough.
            ItemModel.Type.ITEM_COMMON_LINE -> {
                val mBinding = ItemHomeLineBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                holder = BaseViewHolder(mBinding.root)
            }
            else ->
                holder = WorksViewHolder(
                    ItemWorksCellBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                )
        }
        return holder!!
    }

    inner class TitleViewHolder(val mBinding: ItemUserHpTitleBinding) : BaseViewHolder(mBinding.root) {

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            data?.let { d ->
                (d as? TitleModel)?.let {
                    mBinding.tvTitle.text = it.title
                    // Titles of type 1001 and 1003 get a transparent background; all others get
                    // white.
                    when (it.type) {
                        1001, 1003 ->
                            mBinding.root.setBackgroundColor(0)
                        else ->
                            mBinding.root.setBackgroundColor(
                                ContextCompat.getColor(
                                    mActivity,
                                    R.color.white
                                )
                            )
                    }
                }
            }
        }
    }

    inner class MedalViewHolder(val mBinding: ItemUserHpMedalBinding) : BaseViewHolder(mBinding.root) {
        var mAdapter: MedalAdapter? = null

        init {
            // The inner list is built once per holder, and later binds only swap the inner
            // adapter's data.
            mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            mAdapter = MedalAdapter(mContext)
            mBinding.recyclerView.adapter = mAdapter
            mBinding.tvAll.setOnClickListener(MyOnClickListener {
                val map = HashMap<String, Any>()
                map["nav"] = "visible"
                // With no userModel, this puts the text "null" into the parameter, because
                // toString on a null value returns "null" in Kotlin.
                map["userId"] = userModel?.userId.toString()
                RouterManager.toDSWebView(
                    WebUrlUtils.joinUrl(Common.getHybridUrl(Common.MEDAL_TEACHER), map)
                )
            })
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            // Both indicators are hidden first, so a recycled holder shows only the one chosen
            // below.
            mBinding.tvEmpty.gone()
            mBinding.progressBar.gone()

            (data as? ArrayList<*>)?.let { models ->
                if (models.size == 0) {
                    //空
                    mBinding.tvEmpty.text = "还没有勋章"
                    mBinding.tvEmpty.visible()
                } else {
                    // filterIsInstance drops any element that is not a RewardLecturerModel.
                    mAdapter?.replaceAll(models.filterIsInstance<RewardLecturerModel>())
                }
                // The "all" link appears only for more than five medals: six shows it, five hides
                // it.
                if (models.size > 5) {
                    mBinding.tvAll.visible()
                } else {
                    mBinding.tvAll.gone()
                }
            } ?: run {
                mBinding.progressBar.visible()
            }
        }
    }

    class TeacherCourseSwitchViewHolder(val mBinding: ItemUserHpTeacherCourseSwitchBinding) :
        BaseViewHolder(mBinding.root)

    inner class LatelyWatchViewHolder(val mBinding: ItemUserHpLatelyWatchBinding) :
        BaseViewHolder(mBinding.root) {
        /**
         * Kept so the click listener, set once in init, opens the course of the row currently
         * bound.
         */
        var model: StudyCourseModel? = null

        init {
            mBinding.root.setOnClickListener(MyOnClickListener {
                model?.let {
                    RouterManager.toLiveActivity(it.lecCode, it.roomId, clickFrom = "userHomePage")
                }
            })
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            (data as? StudyCourseModel)?.let { model ->
                this.model = model
                GlideUtils.loadImageShade(mActivity, model.coverImg, R.drawable.shape_placeholder_gray, mBinding.ivImage)

                mBinding.tvTitle.text = model.title
                mBinding.tvCourseDate.text = model.studyDate
                mBinding.tvTime.text = model.timeLength
            }
        }
    }

    inner class TeacherThankViewHolder(val mBinding: ItemUserHpTeacherThankBinding) : BaseViewHolder(mBinding.root) {
        private var model: ThankListModel? = null

        init {
            // Sends one vote through the presenter. On success the local total rises by one and
            // the current user's avatar is added to the avatar flow without a reload.
            mBinding.tvThank.setOnClickListener {
                userModel?.let { user ->
                    mPresenter?.invoke()?.thanksTeacher(user.lecCode, object : SuccessFailedCallBack {
                        override fun onSuccess(obj: Any?) {
                            model?.let { m ->
                                m.total += 1
                                mBinding.tvThankNum.text = "投下${m.total}票"
                            }
                            mBinding.flowAvatar.addFlow(
                                FlowAvatarModel(
                                    UserManager.getManager().userInfo.avatar,
                                    UserManager.getManager().userInfo.userId
                                )
                            )
                            // Plays a 600 ms accelerating float-up and fade on tvAnim: it moves
                            // from 0 to -50 pixels while alpha falls from 0.8 to 0.2. tvAnim is
                            // visible only while the animation runs.
                            val set = AnimatorSet()
                            set.play(ObjectAnimator.ofFloat(mBinding.tvAnim, "translationY", 0f, -50f))
                                .with(ObjectAnimator.ofFloat(mBinding.tvAnim, "alpha", 0.8f, 0.2f))
                            set.duration = 600
                            set.interpolator = AccelerateInterpolator()
                            set.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    mBinding.tvAnim.visible()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    mBinding.tvAnim.gone()
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    mBinding.tvAnim.gone()
                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                            set.start()
                        }

                        // Every failure shows the same fixed message, whatever its cause.
                        override fun onFailed(obj: Any?) {
                            ToastUtil.showToast("今天的点赞机会已经用完了，明天再来为老师投票吧！", 1)
                        }
                    })
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            (data as? ThankListModel)?.let { model ->
                this.model = model
                model.userList?.let { users ->
                    mBinding.flowAvatar.setFlows(users.reversed())
                }
                mBinding.tvThankNum.text = "投下${model.total}票"
                // Voting is enabled only when the bound data is a ThankListModel; any other data,
                // including null, disables it.
                mBinding.tvThank.isEnabled = true
            } ?: kotlin.run {
                mBinding.tvThank.isEnabled = false
            }
        }
    }

    class HPPlaceholderViewHolder(val mBinding: ItemUserHpPlaceholderBinding) :
        BaseViewHolder(mBinding.root) {

        /**
         * Non-null data is shown as text through toString, which is how the placeholder strings
         * from the section setters appear. Null shows the progress bar instead.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            mBinding.tvEmpty.gone()
            mBinding.progressBar.gone()

            data?.let {
                mBinding.tvEmpty.visible()
                mBinding.tvEmpty.text = it.toString()
            }?:run {
                mBinding.progressBar.visible()
            }
        }
    }

    inner class WorksViewHolder(val mBinding: ItemWorksCellBinding) : BaseViewHolder(mBinding.root), View.OnClickListener {
        var model: WorksModel? = null

        init {
            // One listener handles all three views and switches on the view id in onClick.
            mBinding.root.setOnClickListener(this)
            mBinding.ivUserPic.setOnClickListener(this)
            mBinding.tvName.setOnClickListener(this)
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            (data as? WorksModel)?.let { model ->
                this.model = model
                WorksUtils.updateWorks(mContext, model, mBinding, 6,
                    object : WorksUtils.Listener {
                        override fun onClickVoice(audio: WorksModel.MomentInfo.Audio) {
                            // Tapping the row that is playing pauses it. Any other tap stops all
                            // video players and the current clip, then starts this clip tied to
                            // this row's position, which the controller callbacks use to find the
                            // row again.
                            if (mAudioController.getPosition() == absoluteAdapterPosition && audio.isPlay) {
                                mAudioController.onPause()
                            } else {
                                Jzvd.releaseAllVideos()
                                mAudioController.onPause()
                                mAudioController.onPrepare(audio.url)
                                mAudioController.onStart(absoluteAdapterPosition)
                            }
                        }

                        override fun onAutoGetDuration(audio: WorksModel.MomentInfo.Audio) {
                            // The duration arrives asynchronously. The cell is redrawn on the UI
                            // thread only if this holder still sits at the position the request
                            // was made for, since it may have been recycled meanwhile.
                            WorksUtils.getAudioDuration(audio.url, absoluteAdapterPosition) { time, currentPosition ->
                                audio.duration = time
                                if (absoluteAdapterPosition == currentPosition) {
                                    mBinding.root.post {
                                        WorksUtils.updateVoice(model, mBinding)
                                    }
                                }
                            }
                        }

                        override fun onClickVideo(video: WorksModel.MomentInfo.Video) {
                            // Opening a video pauses any audio.
                            mAudioController.onPause()
                        }

                        override fun onClickLike(data: WorksModel) {
                            ApiRetrofit.getInstance().getApiServer()
                                .likeMoment(
                                    HttpParam().apply {
                                        put("momentId", data.momentInfo?.momentId)
                                    }
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : BaseObserver<BaseDataModel<Int>>(null, false) {
                                    override fun onError(errorCode: Int, errorMsg: String?) {
                                        ToastUtil.showToast("[$errorCode]$errorMsg")
                                    }

                                    override fun onError(msg: String) {
                                        ToastUtil.showToast(msg)
                                    }

                                    override fun onSuccess(dataModel: BaseDataModel<Int>?) {
                                        // The reply is read as an int. 0 or a missing value leaves
                                        // everything unchanged; 1 marks the post liked and raises
                                        // likeCnt by one; any other value unlikes it and lowers
                                        // likeCnt by one.
                                        val liked = dataModel?.data ?: 0
                                        if (liked == 0) return

                                        data.liked = liked == 1
                                        if (data.momentInfo != null) {
                                            if (data.liked) {
                                                data.momentInfo!!.likeCnt += 1
                                            } else {
                                                data.momentInfo!!.likeCnt += -1
                                            }
                                        }
                                        refreshWorks(data)
                                    }
                                })
                        }

                        override fun onClickShare(data: WorksModel) {
                            super.onClickShare(data)
                            ApiRetrofit.getInstance().getApiServer()
                                .shareMomentRecord(
                                    HttpParam().apply {
                                        put("momentId", data.momentInfo?.momentId)
                                    }
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : BaseObserver<BaseDataModel<Long>>(null, false) {
                                    override fun onError(errorCode: Int, errorMsg: String?) {
                                        ToastUtil.showToast("[$errorCode]$errorMsg")
                                    }

                                    override fun onError(msg: String) {
                                        ToastUtil.showToast(msg)
                                    }

                                    override fun onSuccess(dataModel: BaseDataModel<Long>?) {
                                        // The reply carries the new share count, which replaces
                                        // the stored one before the list is refreshed.
                                        dataModel?.data?.let { shareCnt ->
                                            data.momentInfo?.let {
                                                it.shareCnt = shareCnt
                                                refreshWorks(data)
                                            }
                                        }
                                    }
                                })
                        }

                        override fun onClickDelete(data: WorksModel) {
                            // Deletion runs only from the positive button of this confirmation
                            // dialog. On success, removeWorks drops the post and its divider.
                            val dialog = AlertDialog.Builder(mContext)
                                .setTitle(UIUtils.getString(R.string.dialog_hint))
                                .setMessage("删除后无法恢复，是否确定删除？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("删除"
                                ) { _, _ ->
                                    ApiRetrofit.getInstance().getApiServer()
                                        .deleteMoment(
                                            HttpParam().apply {
                                                put("momentId", data.momentInfo?.momentId)
                                            }
                                        )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(object : BaseObserver<BaseDataModel<String>>(null, false) {
                                            override fun onError(errorCode: Int, errorMsg: String?) {
                                                ToastUtil.showToast("[$errorCode]$errorMsg")
                                            }

                                            override fun onError(msg: String) {
                                                ToastUtil.showToast(msg)
                                            }

                                            override fun onSuccess(dataModel: BaseDataModel<String>?) {
                                                ToastUtil.showToast("删除成功")
                                                removeWorks(data)
                                            }
                                        })
                                }.create()
                            dialog.show()
                            // getButton is called after show because AlertDialog creates its
                            // buttons only when the dialog is shown.
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                                ContextCompat.getColor(mContext, R.color.text_tips_color)
                            )
                        }
                    })
            }
        }

        override fun onClick(v: View) {
            when (v.id) {
                // Tapping the cell opens the post's detail page by momentId, when momentInfo is
                // present.
                R.id.container -> {
                    model?.let {
                        it.momentInfo?.let { momentInfo ->
                            RouterManager.toWorksDetailActivity(momentInfo.momentId)
                        }
                    }
                }
                R.id.ivUserPic, com.tencent.qcloud.tim.uikit.R.id.tv_name -> {
                    model?.let { m ->
                        m.userInfo?.let {
                            it.userId?.let { uid ->
                                if (!TextUtils.isEmpty(uid) && UserManager.getManager().userInfo.userId != uid) {
                                    RouterManager.toUserHomePageActivity(uid)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
