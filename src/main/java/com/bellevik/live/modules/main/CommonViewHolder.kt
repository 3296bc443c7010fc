/*
 * Builds RecyclerView rows for two kinds of list: course cards with a teacher and follow button,
 * and forum posts broken into several rows. SubjectViewHolder binds a CourseModel, sends a card
 * tap either to the paid course page or to the live room, and sends a follow request from its
 * button. For posts, obtainPostItemModels turns one WorkDetailsModel into a head row, rows for
 * text, video and voice files, one combined image row and a foot row, and each row type has its
 * own holder. All forum holders share a ForumListener that supplies the audio controller, list
 * type and detail-page flag, and receives detail, praise and delete taps. Each holder keeps the
 * model from its last setData call, so its click handlers always act on the item bound most
 * recently.
 */
package com.bellevik.live.modules.main

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.jzvd.Jzvd
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.databinding.ItemCommonSubjectBinding
import com.bellevik.live.databinding.ItemWorkDetailsBottomBinding
import com.bellevik.live.databinding.ItemWorkDetailsImageBinding
import com.bellevik.live.databinding.ItemWorkDetailsTextBinding
import com.bellevik.live.databinding.ItemWorkDetailsUserBinding
import com.bellevik.live.databinding.ItemWorkDetailsVideoBinding
import com.bellevik.live.databinding.ItemWorkDetailsVoiceBinding
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.CodeBean
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.WorkCodeBean
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.course.buy.PaidCourseDetailActivity
import com.bellevik.live.modules.main.live.audience.dialog.PicturePreviewDialog
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.ninegrid.HSNineGridLayout
import com.bellevik.live.widget.ninegrid.INineGrid
import com.bellevik.live.widget.video.HSVideoView
import com.bellevik.live.widget.video.JZMediaExo
import com.bellevik.live.widget.voice.AudioController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class CommonViewHolder {
    /**
     * Binds a CourseModel into a course card. The from value is passed on to the live room route,
     * and the value "search" hides the follow button.
     */
    class SubjectViewHolder(val mBinding: ItemCommonSubjectBinding, val from: String,
                            val childFragmentManager: FragmentManager) :
        BaseRecycleAdapter.BaseViewHolder(mBinding.getRoot()) {
        val context: Context = mBinding.getRoot().getContext()
        var model: CourseModel? = null

        init {
            // model is null until setData runs, so a tap before binding does nothing. A course
            // with subjectType 1 that the user has not signed up for opens the paid course detail
            // page. Every other case opens the live room with the lecturer code, room id, subject
            // code and from.
            mBinding.itemSubject.setOnClickListener(MyOnClickListener {
                SensorsUtil.touchClickEvent("click_homePage_recommend_teacher_card")
                model?.let {
                    if (it.subjectType == 1
                        && !it.isSignUp) {
                        PaidCourseDetailActivity.startThisActivity(context, it.subjectCode)
                    } else {
                        RouterManager.toLiveActivity(it.lecturer.code, it.roomId,
                            it.subjectCode, from)
                    }
                }
            })

            mBinding.tvApply.setOnClickListener {
                SensorsUtil.touchClickEvent("click_homePage_apply_btn")
                model?.let {
                    val subjectParam = HttpParam() as MutableMap<String, Any>
                    // The follow request is sent only when the course's lecturer is not yet
                    // followed. For an already followed lecturer the branch yields Unit and no
                    // request is made.
                    subjectParam["subjectCode"] = if (!it.isFollow) {
                        ApiRetrofit.getInstance().apiServer
                            .followUser(
                                HttpParam().apply {
                                    (this as MutableMap<String, Any>)["targetUserId"] = it.lecturer.code
                                })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : BaseObserver<BaseDataModel<String>>(null, false) {
                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    ToastUtil.showToast("[" + errorCode + "]" + errorMsg)
                                }

                                override fun onError(msg: String) {
                                    ToastUtil.showToast(msg)
                                }

                                // On success this shows a toast and posts a
                                // CHANGE_RELATION_SUCCESS event with the lecturer code over
                                // EventBus. The holder does not change model.isFollow itself, so
                                // the button label changes only when the row is bound again with
                                // updated data.
                                override fun onSuccess(data: BaseDataModel<String>) {
                                    ToastUtil.showToast("关注成功")
                                    EventBus.getDefault().post(
                                        ClickEvent(
                                            ClickEvent.Type.CHANGE_RELATION_SUCCESS,
                                            null, 1, it.lecturer.code
                                        )
                                    )
                                }
                            })
                    } else {
                        Unit
                    }
                }
            }
        }

        /**
         * A null data value leaves the card as it was. A non-null value must be a CourseModel, or
         * the cast throws.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            (data as CourseModel?)?.let {
                model = it
                GlideUtils.loadImageShade(
                    context, it.lecturer?.avatar,
                    R.drawable.shape_placeholder_gray, mBinding.ivImage
                )

                GlideUtils.loadImage(
                    context,
                    it.lecturer?.avatar, R.drawable.shape_placeholder_gray, mBinding.ivImage
                )
                // The subject name is parsed as HTML. The description line colours the lecturer
                // name with a font tag and appends the titles after a separator.
                mBinding.tvCourseName.setText(Html.fromHtml(it.subjectName))
                mBinding.tvCourseDesc.setText(
                    Html.fromHtml(
                        "<font color=#333333>" + it.lecturer.name + "</font>｜" + it.lecturer.titles
                    )
                )
                mBinding.tvCourseLabel.setText(it.levelDesc)

                mBinding.tvApplyNum.text = (it.signUpNum.toString() + "人报名")
                mBinding.tvApplyNum.gone()
                mBinding.spaceApply.visible()
                mBinding.tvApply.visible()

                // Visibility, alpha and enabled state are set again on every bind because recycled
                // views keep values from the previous item.
                if (from == "search") {
                    mBinding.tvApply.gone()
                } else {
                    mBinding.tvApply.visible()
                }

                mBinding.tvApply.alpha = 1f
                mBinding.tvApply.isEnabled = true
                // A followed lecturer gets the followed label at half opacity. The button stays
                // enabled, and its click handler skips the request because isFollow is true.
                if (it.isFollow) {
                    mBinding.tvApply.text = ("已关注")
                    mBinding.tvApply.alpha = .5f
                } else {
                    mBinding.tvApply.text = ("关注")
                }
            }
        }
    }

    class Forum {
        /**
         * Reads the audio controller, list type and detail-page flag from the listener once, at
         * construction. A holder keeps these values for its whole life, so a listener that later
         * returns different values affects only holders created afterwards.
         */
        open class BaseForum constructor(itemView: View, val mForumListener: ForumListener) :
            BaseRecycleAdapter.BaseViewHolder(itemView) {
            val mAudioController: AudioController
            val mWorkListType: Int
            val isPostDetails: Boolean

            init {
                mAudioController = mForumListener.getAudioController()
                mWorkListType = mForumListener.getWorkListType()
                isPostDetails = mForumListener.isPostDetails()
            }

            /**
             * Compares against the logged-in user's id, so a row counts as the user's own only
             * when the ids are equal.
             */
            fun isSelf(userId: String?): Boolean {
                return userId == UserManager.getManager().userInfo.userId
            }
        }

        /**
         * Header row of a post. When isNotCanClickWorkIcon is true, the avatar gets no click
         * listener of its own.
         */
        class UserViewHolder constructor(
            val viewBinding: ItemWorkDetailsUserBinding,
            val listener: ForumListener,
            val isNotCanClickWorkIcon: Boolean = false
        ) : BaseForum(viewBinding.getRoot(), listener) {

            var model: WorkDetailsModel? = null

            init {
                viewBinding.getRoot().setOnClickListener(MyOnClickListener {
                    model?.let {
                        mForumListener.clickDetails(WorkCodeBean(it.code, it.postCode))
                    }
                })
                if (!isNotCanClickWorkIcon) {
                    viewBinding.ivUserPic.setOnClickListener {
                        // Reads authorUserId when the tap happens, so it uses the post bound at
                        // that moment, or null before the first bind.
                        RouterManager.toUserHomePageActivity(model?.authorUserId)
                    }
                }
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                model = data as WorkDetailsModel
                model?.let {
                    // The avatar URL is requested at a 36 by 36 scale and shown rounded, with the
                    // default avatar as placeholder.
                    GlideUtils.loadRoundImg(
                        viewBinding.ivUserPic.getContext(),
                        ImageUtil.getScaleUrl(it.authorAvatar, 36, 36),
                        R.drawable.ic_default_avatar, viewBinding.ivUserPic
                    )
                    viewBinding.tvName.setText(it.authorName)
                    viewBinding.tvTime.text = DateUtils.getTimeToString(it.createTime, "MM-dd HH:mm")

                    // A marked value of 0 hides ivAction, and any other value shows it.
                    if (it.marked == 0) {
                        viewBinding.ivAction.gone()
                    } else {
                        viewBinding.ivAction.visible()
                    }
                }
            }
        }

        class TextViewHolder constructor(
            val viewBinding: ItemWorkDetailsTextBinding,
            val listener: ForumListener
        ) : BaseForum(viewBinding.getRoot(), listener) {

            var model: WorkDetailsModel.TextModel? = null

            init {
                // Inside post details the text is never cut off. In lists it is limited to 3
                // lines.
                viewBinding.tvContent.setMaxLines(if (isPostDetails) Int.MAX_VALUE else 3)
                viewBinding.getRoot().setOnClickListener(MyOnClickListener {
                    model?.let {
                        mForumListener.clickDetails(WorkCodeBean(it.code, it.postCode))
                    }
                })
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                model = data as WorkDetailsModel.TextModel
                model?.let {
                    // The tag is set before the content is requested, so the callback can compare
                    // its url with the url of the current bind. Clearing the text stops the
                    // previous item's content from showing while the new content loads.
                    viewBinding.tvContent.setTag(it.textUrl)
                    viewBinding.tvContent.setText("")
                    it.getContent(object : WorkDetailsModel.TextModel.TextListener {
                        override fun onText(strContent: String?, url: String?) {
                            // Ignore content loaded for a recycled item bound to another url
                            if (!TextUtils.isEmpty(url) && url != viewBinding.tvContent.getTag()) {
                                return
                            }
                            // Content that is blank after trimming collapses the row to height 0.
                            // For example, "   " trims to empty and hides the row. Other content
                            // restores wrap_content.
                            if (TextUtils.isEmpty(strContent!!.trim())) {
                                viewBinding.getRoot().getLayoutParams().height = 0
                            } else {
                                viewBinding.getRoot().getLayoutParams().height =
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            }
                            // The layout params were changed in place, so requestLayout is needed
                            // for the new height to take effect.
                            viewBinding.getRoot().requestLayout()
                            viewBinding.tvContent.text = (strContent)
                        }
                    })
                }
            }
        }

        class ImageViewHolder constructor(
            val viewBinding: ItemWorkDetailsImageBinding,
            val listener: ForumListener
        ) : BaseForum(viewBinding.getRoot(), listener) {

            var model: List<WorkDetailsModel.ImageModel>? = null

            init {
                // The image row opens details for the first image's code and postCode. An empty or
                // unbound list ignores the tap.
                viewBinding.getRoot().setOnClickListener(MyOnClickListener {
                    model?.let {
                        if (it.isNotEmpty()) {
                            mForumListener.clickDetails(WorkCodeBean(it.first().code, it.first().postCode))
                        }
                    }
                })

                viewBinding.layNineGrid.setListener(object : HSNineGridLayout.ClickImageListener {
                    override fun onClickImage(position: Int, item: INineGrid, items: MutableList<INineGrid>) {
                        // Collects the urls in grid order, so the tapped position points to the
                        // same image in the preview list.
                        val list = ArrayList<String>()
                        for (mItem in items) {
                            list.add(mItem.url)
                        }

                        // The preview dialog is shown through the activity's fragment manager,
                        // which comes from the listener.
                        PicturePreviewDialog.newInstance(
                            listener.getActivity(),
                            list,
                            position
                        )
                            .show(listener.getActivity().supportFragmentManager, "PicturePreview")
                    }
                })
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)

                // Only the first element's type is checked. An empty list, or one whose first
                // element is not an ImageModel, leaves model and the grid as they were from the
                // previous bind.
                if (data is List<*>) {
                    val listData = data as List<*>
                    if (listData.size > 0 && listData[0] is WorkDetailsModel.ImageModel) {
                        model = listData as List<WorkDetailsModel.ImageModel>

                        model?.let {
                            viewBinding.layNineGrid.setList(it)
                        }
                    }
                }
            }
        }

        class VideoViewHolder constructor(
            val viewBinding: ItemWorkDetailsVideoBinding,
            val listener: ForumListener
        ) : BaseForum(viewBinding.getRoot(), listener) {

            var model: WorkDetailsModel.VideoModel? = null

            init {
                viewBinding.getRoot().setOnClickListener(MyOnClickListener {
                    model?.let {
                        mForumListener.clickDetails(WorkCodeBean(it.code, it.postCode))
                    }
                })
                // In a non-detail list with type 1, starting the video instead performs the row
                // click, which opens details, and returns false. Otherwise it pauses the shared
                // audio controller and returns true, so audio and video do not play at the same
                // time.
                viewBinding.jzVideo.setListener(object : HSVideoView.Listener {
                    override fun onClickStart(): Boolean {
                        if (!isPostDetails && mWorkListType == 1) {
                            viewBinding.getRoot().performClick()
                            return false
                        } else {
                            mAudioController.onPause()
                            return true
                        }
                    }
                })
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                model = data as WorkDetailsModel.VideoModel
                model?.let {
                    // The video URL and name are set up with the JZMediaExo media class. The cover
                    // image is then loaded into the player's poster view.
                    viewBinding.jzVideo.setUp(
                        it.videoUrl, it.videoName,
                        0, JZMediaExo::class.java
                    )

                    GlideUtils.loadImageShade(
                        viewBinding.getRoot().getContext(),
                        it.coverImageUrl, 0, viewBinding.jzVideo.posterImageView
                    )
                }
            }
        }

        class VoiceViewHolder constructor(
            val viewBinding: ItemWorkDetailsVoiceBinding,
            val listener: ForumListener
        ) : BaseForum(viewBinding.getRoot(), listener) {

            var model: WorkDetailsModel.VoiceModel? = null

            init {
                viewBinding.voiceWaveView.setCommonConfig()

                viewBinding.getRoot().setOnClickListener(MyOnClickListener {
                    model?.let {
                        mForumListener.clickDetails(WorkCodeBean(it.code, it.postCode))
                    }
                })

                // In a non-detail list with type 1, the play button only forwards to the row
                // click, which opens details, just as the video row does.
                viewBinding.ivVoicePlay.setOnClickListener(MyOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!isPostDetails && mWorkListType == 1) {
                            viewBinding.getRoot().performClick()
                            return
                        }

                        model?.let {
                            // If this row's index is already the controller's position and the
                            // voice is playing, the tap pauses it. Otherwise the tap releases all
                            // Jzvd videos, pauses the current audio, prepares this url and starts
                            // at this index. That order leaves only one medium playing.
                            if (mAudioController.position == index && it.isVoicePlay) {
                                mAudioController.onPause()
                            } else {
                                Jzvd.releaseAllVideos()
                                mAudioController.onPause()
                                mAudioController.onPrepare(it.voiceUrl)
                                mAudioController.onStart(index)
                            }
                        }
                    }
                }))
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                model = data as WorkDetailsModel.VoiceModel
                model?.let {
                    updateVoice()
                }
            }

            /**
             * Can be called again on a bound holder to refresh it without rebinding. It formats
             * currentPosition and duration as "mm:ss/mm:ss" and turns the selected state and wave
             * animation on or off according to isVoicePlay.
             */
            fun updateVoice() {
                model?.let {
                    viewBinding.tvVoiceDuration.setText(
                        DateUtils.getTimeToString(it.currentPosition, "mm:ss") + "/" +
                                DateUtils.getTimeToString(it.duration, "mm:ss")
                    )
                    if (it.isVoicePlay) {
                        viewBinding.getRoot().isSelected = (true)
                        viewBinding.voiceWaveView.start()
                    } else {
                        viewBinding.getRoot().isSelected = (false)
                        viewBinding.voiceWaveView.stop()
                    }
                }
            }
        }

        class BottomViewHolder constructor(
            val viewBinding: ItemWorkDetailsBottomBinding,
            val listener: ForumListener
        ) : BaseForum(viewBinding.getRoot(), listener) {

            var model: WorkDetailsModel? = null

            init {
                viewBinding.getRoot().setOnClickListener(MyOnClickListener {
                    model?.let {
                        mForumListener.clickDetails(WorkCodeBean(it.code, it.postCode))
                    }
                })

                // Flips praised on the model before calling clickPraise, for example 1 becomes 0
                // and 0 becomes 1. The tapped TextView is passed along so the listener can update
                // it.
                viewBinding.tvPraiseCount.setOnClickListener(MyOnClickListener { view ->
                    model?.let {
                        it.praised = if (it.praised == 1) 0 else 1
                        mForumListener.clickPraise(
                            CodeBean(it.code, it.authorUserId),
                            view as TextView
                        )
                    }
                })

                // Passes the holder's index together with the post code, so the listener knows
                // which row to remove.
                viewBinding.tvDelete.setOnClickListener(MyOnClickListener {
                    model?.let {
                        mForumListener.deleteForum(index, it.code)
                    }
                })
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                model = data as WorkDetailsModel
                model?.let {
                    // The flow and post name views are hidden first and shown again only when
                    // needed, because recycled rows keep visibility from their previous item.
                    viewBinding.flow.gone()

                    viewBinding.tvPostName.gone()
                    if (!TextUtils.isEmpty(it.postName)) {
                        viewBinding.tvPostName.visible()

                        viewBinding.tvPostName.setText(it.postName)
                    }
                    // Comment and like counts and the praised selection are shown only outside
                    // post details.
                    if (!isPostDetails) {
                        viewBinding.flow.visible()

                        viewBinding.tvCommentCount.text = (it.cnt.toString())
                        viewBinding.tvPraiseCount.text = (it.likeCount.toString())
                        viewBinding.tvPraiseCount.isSelected = (it.praised == 1)
                    }

                    // The delete button appears only on the user's own posts, and never when the
                    // list type is 4 or 5.
                    if (isSelf(it.authorUserId) && mWorkListType != 4 && mWorkListType != 5) {
                        viewBinding.tvDelete.visible()
                    } else {
                        viewBinding.tvDelete.gone()
                    }
                }
            }
        }

        companion object {
            /**
             * The list starts with the head item and ends with the foot item. Text, video and
             * voice files are added in file order. All images are gathered into one item placed
             * after them, wherever the images appeared among the files.
             */
            fun obtainPostItemModels(model: WorkDetailsModel): ArrayList<ItemModel> {
                val itemModels = ArrayList<ItemModel>()
                itemModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_FORUM_HEAD, model, model.code))

                // Runs on the model before its fileModels are read below.
                model.executeGFMS()

                if(model.postType==1){
                    for(file in  model.fileModels){
                        if(file is WorkDetailsModel.ImageModel){
                            continue
                        }
                    }
                }

                // Stays null when the post has no images, so no image item is added in that case.
                var images: ArrayList<WorkDetailsModel.BaseFileModel>? = null
                for (media in model.fileModels) {
                    if (media is WorkDetailsModel.TextModel) {
                        itemModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_FORUM_TEXT, media, model.code))
                    } else if (media is WorkDetailsModel.ImageModel) {
                        if (images == null) {
                            images = ArrayList<WorkDetailsModel.BaseFileModel>()
                        }

                        images.add(media)
                    } else if (media is WorkDetailsModel.VideoModel) {
                        itemModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_FORUM_VIDEO, media, model.code))
                    } else if (media is WorkDetailsModel.VoiceModel) {
                        itemModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_FORUM_VOICE, media, model.code))
                    }
                }

                // The image item type depends on how many images the post has
                images?.let {
                    // The image count picks the grid layout. 1 gives IMAGE_1, 2 or 3 give IMAGE_2,
                    // 4 gives IMAGE_4, and 5 or 6 give IMAGE_6. Any larger count, for example 8,
                    // gives IMAGE_9.
                    val type = when (it.size) {
                        1 -> {
                            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_1
                        }
                        in 2..3 -> {
                            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_2
                        }
                        4 -> {
                            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_4
                        }
                        in 5..6 -> {
                            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_6
                        }
                        else -> {
                            ItemModel.Type.ITEM_COMMON_FORUM_IMAGE_9
                        }
                    }
                    itemModels.add(ItemModel(type, it, model.code))
                }

                itemModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_FORUM_FOOT, model, model.code))
                return itemModels
            }
        }

        /**
         * Callbacks shared by every forum holder. clickDetails, clickPraise and deleteForum have
         * empty default bodies, so an implementer may skip them. The other four members must be
         * implemented.
         */
        interface ForumListener {
            fun clickDetails(data: WorkCodeBean) {}
            fun clickPraise(data: CodeBean, praiseView: TextView) {}
            fun deleteForum(position: Int, code: String) {}
            fun isPostDetails(): Boolean
            fun getActivity(): BaseViewActivity
            fun getAudioController(): AudioController
            fun getWorkListType(): Int
        }
    }
}
