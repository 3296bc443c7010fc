/*
 * Shows one works post in a detail screen: the post's card at the top and two tabs for its likes
 * and its comments, with bottom buttons to like, comment and share. The presenter loads the post
 * by the id from the intent, and onWorksDetailSuccess stores it in model, fills the card and
 * refreshes the tab titles. The like, comment and delete callbacks change counts on that same
 * model, refresh the tabs and post EventBus events so other screens can update. Voice playback
 * goes through one AudioController, and its callbacks write play state into the model's audio and
 * redraw the voice view.
 */
package com.bellevik.live.modules.main.ugc.wroks.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.jzvd.Jzvd

import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.ActivityWorksDetailBinding
import com.bellevik.live.databinding.ItemWorksCellBinding
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.WorksCommentModel
import com.bellevik.live.model.WorksModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.ugc.wroks.WorksUtils
import com.bellevik.live.modules.main.ugc.wroks.dialog.WorksCommentDialog
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksCommentFragment
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksLikeFragment
import com.bellevik.live.modules.main.ugc.wroks.mvp.WorksPresenter
import com.bellevik.live.modules.main.ugc.wroks.mvp.contract.WorksView
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.widget.voice.AudioController
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus

/**
 * The presenter does the network calls and reports back through the WorksView callbacks, and every
 * view in the screen sends its clicks to onClick.
 */
class WorksDetailActivity : BaseActivity<WorksPresenter, ActivityWorksDetailBinding>(),
    WorksView, View.OnClickListener {

    companion object {
        /**
         * Intent extra key for the moment id; if the extra is missing, the id is an empty string.
         */
        const val WORKS_ID = "worksId"
    }

    /**
     * Set only after the fragments are loaded; the success callbacks use it to rebuild tab titles
     * and to reach the like (index 0) and comment (index 1) fragments.
     */
    private var mViewPage2Adapter: ViewPager2Adapter? = null
    private lateinit var mWorksCellBinding: ItemWorksCellBinding
    /**
     * Null until onWorksDetailSuccess, so tabs show a count of 0 and clicks on the avatar do
     * nothing until the post has loaded.
     */
    private var model: WorksModel? = null
    private val mAudioController by lazy { AudioController(this) }
    private val mWorksCommentDialog by lazy { WorksCommentDialog.newInstance() }

    private var momentId: String = ""

    override fun createPresenter() = WorksPresenter(this)

    override fun getViewBinding() = ActivityWorksDetailBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleWithBack("作品详情")
        momentId = intent.getStringExtra(WORKS_ID) ?: ""

        // Must be assigned before initListener, which registers click listeners on this card.
        mWorksCellBinding = viewBinding.layContainer
        initListener()

        val adapter = ViewPager2Adapter(supportFragmentManager, lifecycle)

        viewBinding.viewPager2.adapter = adapter
        // The pager does not save or restore its own state, so its pages always come from the
        // fragments passed to replaceAll below.
        viewBinding.viewPager2.isSaveEnabled = false

        // The mediator builds tab titles from the current model each time the adapter reports a
        // data change, which is why the callbacks call notifyDataSetChanged after changing a
        // count.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager2
        ) { tab, position ->
            if (adapter.getFragment(position) is WorksLikeFragment) {
                // For example, a likeCnt of 5 gives the fragment name followed by " 5".
                tab.text = "${adapter.getFragmentName(position)} ${model?.momentInfo?.likeCnt ?: 0}"
            }
            if (adapter.getFragment(position) is WorksCommentFragment) {
                tab.text =
                    "${adapter.getFragmentName(position)} ${model?.momentInfo?.commentCnt ?: 0}"
            }
        }.attach()

        // The order is relied on later: the like list sits at position 0 and the comment list at
        // position 1.
        val fragments = mutableListOf<Fragment>()
        fragments.add(WorksLikeFragment.newInstance(momentId))
        fragments.add(WorksCommentFragment.newInstance(momentId))
        adapter.replaceAll(fragments)
        mViewPage2Adapter = adapter

        // Opens on the comments tab.
        viewBinding.viewPager2.currentItem = 1

        // The result arrives in onWorksDetailSuccess.
        mPresenter?.queryMomentInfo(momentId)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initListener() {
        //语音
        mAudioController.setOnAudioControlListener(object : AudioController.AudioControlListener {

            override fun setDurationTimeString(position: Int, durationTimeString: String?) {

            }

            // Fills in the duration only once, while it is still 0 and the clip is playing,
            // turning milliseconds into whole seconds, so 65400 ms becomes 65.
            override fun setDurationTime(position: Int, durationTime: Long) {
                model?.momentInfo?.audio?.let {
                    if (!TextUtils.isEmpty(it.url) && durationTime > 0 && it.duration == 0 && it.isPlay) {
                        it.duration = (durationTime / 1000).toInt()
                    }
                }
            }

            override fun setCurTimeString(position: Int, curTimeString: String?) {

            }

            // Progress is applied only when it belongs to the controller's current position and
            // the clip is playing, so stale ticks do not move the bar.
            override fun setCurPositionTime(position: Int, curPositionTime: Long) {
                model?.momentInfo?.audio?.let {
                    if (!TextUtils.isEmpty(it.url) && position == mAudioController.position && curPositionTime > 0 && it.isPlay) {
                        it.currentPosition = curPositionTime
                        WorksUtils.updateVoice(model!!, mWorksCellBinding)
                    }
                }
            }

            // When playback stops, the stored position is reset to 0 so the voice view starts from
            // the beginning again.
            override fun isPlay(position: Int, isPlay: Boolean) {
                model?.momentInfo?.audio?.let {
                    if (!TextUtils.isEmpty(it.url)) {
                        it.isPlay = isPlay
                        if (!isPlay) it.currentPosition = 0
                        WorksUtils.updateVoice(model!!, mWorksCellBinding)
                    }
                }
            }

            override fun setBufferedPositionTime(position: Int, bufferedPosition: Long) {

            }

        })

        //评论回复
        mWorksCommentDialog.onSendMsgListener = { content: String, model: WorksCommentModel? ->
            mPresenter.remarkMoment(momentId, content, model)
        }

        //作品
        viewBinding.layAppbar.addOnOffsetChangedListener { _, offset ->
            log.d("offset:$offset")
        }
        // Both the avatar and the name open the author's home page.
        mWorksCellBinding.ivUserPic.setOnClickListener(this)
        mWorksCellBinding.tvName.setOnClickListener(this)

        viewBinding.ivWorksLike.setOnClickListener(this)
        viewBinding.tvWorksComment.setOnClickListener(this)
        viewBinding.ivWorksShare.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_user_pic, com.tencent.qcloud.tim.uikit.R.id.tv_name -> {
                // Does nothing if the user id is null or empty.
                model?.userInfo?.userId?.let {
                    if (it.isEmpty()) {
                        return
                    }
                    RouterManager.toUserHomePageActivity(it)
                }
            }
            R.id.iv_works_like -> {
                //点赞
                mPresenter.likeMoment(momentId)
            }
            // Passing null makes the dialog send a top-level comment, not a reply.
            R.id.tv_works_comment -> {
                mWorksCommentDialog.replyComment(null)
                mWorksCommentDialog.show(supportFragmentManager, "comment")
            }
            R.id.iv_works_share -> {
                // Shares to WeChat; the map carries the path, channel and moment id the shared
                // link is built from.
                GlobalShareUtil.share(
                    this, hashMapOf(
                        Pair("path", "newWorkDetail"),
                        Pair("channel", "newWorkDetail"),
                        Pair("momentId", momentId)
                    ),
                    SHARE_MEDIA.WEIXIN, 111, null, true
                )
            }
        }
    }

    /**
     * Opens the same dialog as the comment button, but with a target comment. A sent message then
     * passes that comment to remarkMoment as a reply.
     */
    fun replyComment(model: WorksCommentModel) {
        mWorksCommentDialog.replyComment(model)
        mWorksCommentDialog.show(supportFragmentManager, "comment")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onWorksDetailSuccess(model: WorksModel?) {
        // The model is stored before the refresh, so the rebuilt tab titles read the new counts.
        this.model = model
        mViewPage2Adapter?.notifyDataSetChanged()

        if (this.model != null) {
            WorksUtils.updateWorks(this, this.model!!, mWorksCellBinding, 1,
                object : WorksUtils.Listener {
                    override fun onClickVoice(audio: WorksModel.MomentInfo.Audio) {
                        // Works as a toggle: a playing clip is paused; otherwise any video players
                        // are released and the audio is loaded and started, so only one source
                        // plays at a time.
                        if (audio.isPlay) {
                            mAudioController.onPause()
                        } else {
                            Jzvd.releaseAllVideos()
                            mAudioController.onPause()
                            mAudioController.onPrepare(audio.url)
                            mAudioController.onStart(-1)
                        }
                    }

                    // Starting a video pauses the voice clip.
                    override fun onClickVideo(video: WorksModel.MomentInfo.Video) {
                        mAudioController.onPause()
                    }

                    override fun onClickDelete(data: WorksModel) {
                        val dialog = AlertDialog.Builder(context)
                            .setTitle(getString(R.string.dialog_hint))
                            .setMessage("删除后无法恢复，是否确定删除？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("删除") { di: DialogInterface, i: Int ->
                                mPresenter.deleteMoment(data)
                            }.create()
                        // The dialog's buttons exist only after show, so the negative button is
                        // coloured after it.
                        dialog.show()
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.text_tips_color
                            )
                        )
                    }

                    // The duration is fetched asynchronously. Posting through the root view runs
                    // the redraw on the main thread, and the isDestroyed check skips it once the
                    // screen is gone.
                    override fun onAutoGetDuration(audio: WorksModel.MomentInfo.Audio) {
                        WorksUtils.getAudioDuration(audio.url) { duration: Int, _: Int ->
                            audio.duration = duration
                            if (model != null && !isDestroyed) {
                                viewBinding.root.post {
                                    WorksUtils.updateVoice(
                                        model,
                                        mWorksCellBinding
                                    )
                                }
                            }
                        }
                    }
                })

            // The like button's selected state mirrors whether the current user has liked the
            // post.
            viewBinding.ivWorksLike.isSelected = this.model!!.liked
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onWorksLikeSuccess(result: Int) {
        // A result of -1 means unliked and 1 means liked; any other value returns at once, with no
        // redraw and no event. For example, likeCnt 10 with result 1 becomes 11 and liked becomes
        // true.
        model?.let {
            it.momentInfo?.let { info ->
                when (result) {
                    -1 -> {
                        //取消
                        it.liked = false
                        info.likeCnt = info.likeCnt.plus(-1)
                    }
                    1 -> {
                        //点赞
                        it.liked = true
                        info.likeCnt = info.likeCnt.plus(1)
                    }
                    else -> {
                        return
                    }
                }
            }
            // Redraws the button, rebuilds the tab titles, reloads the like list at position 0 and
            // tells other screens the post changed.
            viewBinding.ivWorksLike.isSelected = it.liked
            mViewPage2Adapter?.notifyDataSetChanged()
            (mViewPage2Adapter?.getFragment(0) as WorksLikeFragment).request(true)

            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORKS_INFO_UPDATE, null, it))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRemarkSuccess() {
        model?.let {
            // Adds one to the comment count, so 3 becomes 4; a null count becomes 0. The comment
            // list at position 1 is then reloaded.
            it.momentInfo?.commentCnt = it.momentInfo?.commentCnt?.plus(1) ?: 0
            mViewPage2Adapter?.notifyDataSetChanged()
            (mViewPage2Adapter?.getFragment(1) as WorksCommentFragment).request(true)

            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORKS_INFO_UPDATE, null, it))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDeleteMomentSuccess(data: WorksModel) {
        // Other screens are told about the deletion before this screen closes.
        EventBus.getDefault()
            .post(ClickEvent(ClickEvent.Type.WORKS_DELETE, null, data))
        showToast("删除成功")
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteRemarkSuccess(model: WorksCommentModel) {
        this.model?.let {
            it.momentInfo?.commentCnt = it.momentInfo?.commentCnt?.plus(-1) ?: 0
            mViewPage2Adapter?.notifyDataSetChanged()
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORKS_INFO_UPDATE, null, it))
        }
    }

    /**
     * Stops audio and video whenever the screen leaves the foreground.
     */
    override fun onPause() {
        mAudioController.onPause()
        Jzvd.releaseAllVideos()
        super.onPause()
    }

    /**
     * Frees the audio player when the screen is torn down.
     */
    override fun onQuickDestroy() {
        mAudioController.release()
        super.onQuickDestroy()
    }

    override fun onBackPressed() {
        try {
            // When the video player handles Back itself, for example to leave full screen, the
            // screen stays open; any exception falls back to the default Back behaviour.
            if (Jzvd.backPress()) {
                return
            }
            super.onBackPressed()
        } catch (e: Exception) {
            super.onBackPressed()
        }
    }
}
