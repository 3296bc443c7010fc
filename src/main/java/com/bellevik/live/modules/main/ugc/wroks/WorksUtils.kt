/*
 * Binds one WorksModel post into a reused ItemWorksCellBinding cell and reports taps back through
 * Listener. updateWorks first hides every media view and drops its click handler, then shows only
 * the text, image grid, video and audio that the post has. The `from` value picks the layout and
 * decides which controls appear: stats, delete, follow, expand/collapse and click forwarding.
 * updateVoice redraws only the audio row from the audio's own play state, so callers can refresh
 * playback without a full rebind. getAudioDuration measures a URL's length off the main thread and
 * pairs with onAutoGetDuration for posts whose stored duration is zero or less.
 */
package com.bellevik.live.modules.main.ugc.wroks

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.bellevik.live.R
import com.bellevik.live.databinding.ItemWorksCellBinding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.WorksModel
import com.bellevik.live.modules.main.live.audience.dialog.PicturePreviewDialog
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.ninegrid.HSNineGridLayout
import com.bellevik.live.widget.ninegrid.INineGrid
import com.bellevik.live.widget.video.HSVideoView
import com.bellevik.live.widget.video.JZMediaExo
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException

object WorksUtils {

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * handles.
     */
    interface Listener {
        fun onClickVoice(audio: WorksModel.MomentInfo.Audio) {}
        fun onAutoGetDuration(audio: WorksModel.MomentInfo.Audio) {}
        fun onClickVideo(video: WorksModel.MomentInfo.Video) {}
        fun onClickLike(data: WorksModel) {}
        fun onClickDelete(data: WorksModel) {}
        fun onFollowUser(data: WorksModel, isFollow: Boolean) {}
        fun onClickShare(data: WorksModel) {}
    }

    /**
     * 填充作品数据
     */
    fun updateWorks(
        context: Context,
        data: WorksModel,
        mBinding: ItemWorksCellBinding,
        from: Int = 0,
        mListener: Listener
    ) {
        // When userInfo is null the right side is null, so the post counts as the user's own only
        // if the current userId is null too.
        val isMine = UserManager.manager.userInfo.userId == data.userInfo?.userId

        // Clearing START before connecting removes the old anchor on a reused cell. from == 1 pins
        // `begin` to the parent with no margin, and any other value puts it 10 past the end of
        // layTop. Cloning from root keeps all other constraints as they are.
        if (from == 1) {
            val set = ConstraintSet()
            set.clone(mBinding.root)
            set.clear(R.id.begin, ConstraintSet.START)
            set.connect(R.id.begin, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            set.applyTo(mBinding.root)
        } else {
            val set = ConstraintSet()
            set.clone(mBinding.root)
            set.clear(R.id.begin, ConstraintSet.START)
            set.connect(R.id.begin, ConstraintSet.START, R.id.layTop, ConstraintSet.END, 10)
            set.applyTo(mBinding.root)
        }

        //用户信息
        //头像
        data.userInfo?.apply {
            mBinding.ivUserPic.load(
                ImageUtil.getScaleUrl(avatar, 36, 36),
                R.drawable.ic_default_avatar
            )
            //姓名
            mBinding.tvName.text = getName()
            //勋章
            mBinding.ivUserDesignation.load(designationIcon)
        }
        //关注
        if (data.relationType == "both" || data.relationType == "follow") {
            mBinding.tvFollow.setBackgroundResource(R.drawable.bg_gray_border_arc)
            mBinding.tvFollow.text = "已关注"
            mBinding.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
            mBinding.tvFollow.isSelected = true
        } else {
            mBinding.tvFollow.setBackgroundResource(R.drawable.bg_main_arc)
            mBinding.tvFollow.text = "+ 关注"
            mBinding.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.white))
            mBinding.tvFollow.isSelected = false
        }

        // All of the rest, including the reset of the media views, runs only when momentInfo is
        // non-null.
        data.momentInfo?.apply {
            mBinding.tvTime.text = DateUtils.getTimeToString(
                createTime,
                if (DateUtils.isCurrentYear(createTime)) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"
            )
            // The time is copied here, before the from == 1 branch below replaces tvTime's text
            // with "作品".
            mBinding.tvBottomTime.text = mBinding.tvTime.text

            //隐藏所有的多媒体控件
            mBinding.text.gone()
            mBinding.text.content = ""
            mBinding.image.gone()
            mBinding.image.setList(emptyList())
            mBinding.image.listener = null
            mBinding.video.gone()
            mBinding.video.setListener(null)
            mBinding.voice.gone()
            mBinding.voice.setOnClickListener(null)
            //统计条
            mBinding.layBottom.visible()
            // In the from == 1 layout the text can neither expand nor collapse.
            if (from == 1) {
                mBinding.text.setNeedExpend(false)
                mBinding.text.setNeedContract(false)
            } else {
                mBinding.text.setNeedExpend(true)
                mBinding.text.setNeedContract(true)
            }

            //文本
            if (!text.isNullOrEmpty()) {
                //加入外层动画
                mBinding.root.alpha = 0f
                //expandTextView
                mBinding.text.setOnGetLineCountListener(object : ExpandableTextView.OnGetLineCountListener {
                    override fun onGetLineCount(lineCount: Int, expendable: Boolean) {
                        //退出动画
                        mBinding.root.alpha = 1f
                    }
                })
                mBinding.text.visible()
                mBinding.text.content = text ?: ""
            } else {
                //保证动画退出
                mBinding.root.alpha = 1f
            }

            //图片
            val imageList = ArrayList<INineGrid>()
            img?.forEach {
                imageList.add(object : INineGrid {
                    override fun getUrl(): String {
                        return it
                    }
                })
            }
            if (imageList.isNotEmpty()) {
                //加载图片
                mBinding.image.visible()
                mBinding.image.list = imageList
                mBinding.image.listener = object : HSNineGridLayout.ClickImageListener {
                    override fun onClickImage(
                        position: Int,
                        imgObj: INineGrid?,
                        imageList: List<INineGrid>
                    ) {
                        // The tap turns the grid's items back into URLs and opens the preview at
                        // the tapped index. context must be a BaseViewActivity or the cast throws.
                        val imgList = arrayListOf<String>()
                        imageList.forEach {
                            imgList.add(it.url)
                        }
                        val dialog = PicturePreviewDialog.newInstance(
                            context,
                            imgList,
                            position
                        )
                        dialog.show((context as BaseViewActivity).supportFragmentManager, "PicturePreview")
                    }
                }
            }

            //视频
            video?.apply {
                if (!url.isNullOrEmpty()) {
                    mBinding.video.visible()
                    mBinding.video.setUp("${url}", "", 0, JZMediaExo::class.java)
                    mBinding.video.posterImageView.load(coverImg)
                    //视频控件的点击事件
                    mBinding.video.setListener(object : HSVideoView.Listener {
                        // With from == 5 the tap is sent to the whole cell and false is returned,
                        // so HSVideoView also carries on with its own start handling.
                        override fun onClickStart(): Boolean {
                            if (from == 5) {
                                mBinding.root.performClick()
                                return false
                            } else {
                                mListener.onClickVideo(this@apply)
                                return true//将事件消耗掉，不在HSVideoView中执行后续逻辑
                            }
                        }
                    })
                }
            }

            //音频
            audio?.apply {
                if (!url.isNullOrEmpty()) {
                    // A duration of zero or less asks the listener to fill it in, for example
                    // through getAudioDuration.
                    if (duration <= 0) {
                        mListener.onAutoGetDuration(this)
                    }
                    mBinding.voice.visible()
                    mBinding.voiceWaveView.setCommonConfig()
                    // With from == 5 a tap on the voice row acts as a tap on the whole cell, and
                    // otherwise it goes to onClickVoice.
                    if (from == 5) {
                        mBinding.voice.setOnClickListener(MyOnClickListener(View.OnClickListener {
                            mBinding.root.performClick()
                        }))
                    } else {
                        mBinding.voice.setOnClickListener(MyOnClickListener(View.OnClickListener {
                            mListener.onClickVoice(this)
                        }))
                    }
                    // Draws the play or stop state and the time label right away from the audio's
                    // current fields.
                    updateVoice(data, mBinding)
                }
            }

            //宣教标签
            mBinding.tvTagClass.gone()
            mBinding.tvTagNode.gone()
            mBinding.tvTagClass.setOnClickListener(null)
            data.tagList?.forEach {
                if (it.tagType == 2) {
                    mBinding.tvTagClass.visible()
                    mBinding.tvTagClass.text = it.tagName
                    mBinding.tvTagClass.setOnClickListener(View.OnClickListener { _ ->
                        //跳转到当前课程
                        RouterManager.toLiveActivity(it.lecCode, subjectCode = it.subjectCode, clickFrom = "works")
                    })
                }
                if (it.tagType == 1) {
                    mBinding.tvTagNode.visible()
                    mBinding.tvTagNode.text = it.tagName
                }
            }

            //隐藏和显示纯文本和统计
            if (from == 1) {
                mBinding.tvBottomTime.visible()
                mBinding.flow.gone()
                mBinding.tvTime.text = "作品"
            } else {
                mBinding.tvBottomTime.gone()
                mBinding.flow.visible()
                //评论
                mBinding.tvCommentCount.text = commentCnt.toString()
                //点赞
                mBinding.tvPraiseCount.text = likeCnt.toString()
                // Selected state marks a post the user has already liked.
                mBinding.tvPraiseCount.isSelected = data.liked
                //分享
                mBinding.tvShareCount.text = shareCnt.toString()

                //点赞事件
                mBinding.tvPraiseCount.setOnClickListener {
                    mListener.onClickLike(data)
                }
                //分享事件
                mBinding.tvShareCount.setOnClickListener {
                    // Sharing runs only when context is an Activity. onClickShare is called after
                    // the share request, not in place of it.
                    if (context is Activity) {
                        GlobalShareUtil.share(
                            context, hashMapOf(
                                "path" to "newWorkDetail",
                                "channel" to "newWorkDetail",
                                "momentId" to data.momentInfo.momentId
                            ), SHARE_MEDIA.WEIXIN, 111, null, true
                        )
                        mListener.onClickShare(data)

                    }
                }
            }

            //删除
            if ((from == 1 || from == 4) && isMine) {
                mBinding.tvDelete.visible()
                mBinding.tvDelete.setOnClickListener {
                    mListener.onClickDelete(data)
                }
            } else {
                mBinding.tvDelete.gone()
            }
            //关注
            if (from == 2 && !isMine) {
                mBinding.tvFollow.visible()
                mBinding.tvFollow.setOnClickListener {
                    // `it` here is the clicked view, so isSelected gives the current follow state
                    // at the moment of the tap.
                    mListener.onFollowUser(data, it.isSelected)
                }
            } else {
                mBinding.tvFollow.gone()
            }

        }
    }

    /**
     * Reads isPlay, currentPosition and duration from the post's audio and does nothing when there
     * is no audio. While playing, currentPosition is formatted as it is. When stopped, duration is
     * in seconds and is multiplied into milliseconds, so 75 becomes 75000L.
     */
    fun updateVoice(data: WorksModel, mBinding: ItemWorksCellBinding) {
        data.momentInfo?.audio?.apply {
            if (isPlay) {
                mBinding.voice.isSelected = true
                mBinding.voiceWaveView.start()
                mBinding.tvVoiceDuration.text =
                    DateUtils.getTimeToString(currentPosition, "mm:ss")
            } else {
                mBinding.voice.isSelected = false
                mBinding.voiceWaveView.stop()
                mBinding.tvVoiceDuration.text =
                    DateUtils.getTimeToString(duration * 1000L, "mm:ss")
            }
        }
    }

    /**
     * Runs on GlobalScope, because prepare() blocks while it loads the source. The callback is
     * called on that background thread, not the main thread. Milliseconds are cut down to whole
     * seconds, so 75400 becomes 75. position is passed back unchanged so the caller can find the
     * list item.
     */
    fun getAudioDuration(audioUrl: String, position: Int = -1, result: (duration: Int, position: Int) -> Unit) {
        GlobalScope.launch {
            val start = System.currentTimeMillis()
            var duration:Int = 0
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(audioUrl)
                mediaPlayer.prepare()
                duration = mediaPlayer.duration
            } catch (e: IOException) {
                // On an IOException duration stays 0, and the callback still runs with 0.
                e.printStackTrace()
            } finally {
                // Releasing in finally frees the player whether or not prepare succeeded.
                mediaPlayer.release()
            }
            val end = System.currentTimeMillis()
            LogUtils.d("${audioUrl}_${duration} (${end - start}ms)")
            result.invoke(duration / 1000, position)
        }
    }

}
