/*
 * A RecyclerView adapter for a list of WorksModel posts, which may carry images, a voice clip or a
 * video. Each row is a WorksViewHolder that hands drawing to WorksUtils.updateWorks and receives
 * its callbacks. Voice playback goes through one AudioController shared by all rows; its listener
 * writes duration, progress and play state back into the audio model at the controller's position
 * and redraws that row if it is bound. Like, share, follow and delete send an Rx request on the io
 * scheduler, handle the result on the main thread, then update the list through refreshWorks or
 * removeWorks.
 */
package com.bellevik.live.modules.main.ugc.wroks.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.jzvd.Jzvd
import com.bellevik.live.R
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemWorksCellBinding
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.WorksModel
import com.bellevik.live.modules.main.ugc.wroks.WorksUtils
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.widget.voice.AudioController
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * from is not read by the adapter itself; it is passed unchanged to WorksUtils.updateWorks on
 * every bind and defaults to 0.
 */
class WorksAdapter(mContext: Context, val from: Int = 0) : BaseRecycleAdapter<WorksModel>(mContext) {

    /**
     * One controller serves the whole list, so only one voice clip plays at a time; its position
     * holds the adapter position given to the last onStart call. The init block below touches it,
     * so the lazy value is created during construction.
     */
    val mAudioController: AudioController by lazy { AudioController(mContext) }

    init {
        // The listener is registered once, and every callback receives the adapter position that
        // was passed to onStart.
        mAudioController.setOnAudioControlListener(object : AudioController.AudioControlListener {
            override fun setBufferedPositionTime(position: Int, bufferedPosition: Long) {
            }

            override fun setDurationTime(position: Int, durationTime: Long) {
                // Callbacks for a row that is no longer the controller's current one are dropped,
                // so a late report from a clip that was stopped cannot write into another item.
                if (mAudioController.position != position) return
                // The list can shrink after playback starts, for example through removeWorks, so
                // the position is range-checked before dataList.get.
                if (position < 0 || position >= dataList.size) return
                log.d("psi:$position-------durationTime:$durationTime")
                val model = dataList.get(position)
                model.momentInfo?.audio?.apply {
                    // The duration is filled only while it is still 0 and the clip is playing, so
                    // a known duration is never overwritten.
                    if (!url.isNullOrEmpty() && durationTime > 0
                        && duration == 0
                        && isPlay
                    ) {
                        // The controller reports milliseconds and the model stores whole seconds,
                        // truncated: 65400 ms becomes 65.
                        duration = (durationTime / 1000).toInt()
                    }
                }
            }

            override fun setCurPositionTime(position: Int, curPositionTime: Long) {
                if (mAudioController.position != position) return
                log.d("psi:$position-------curPositionTime:$curPositionTime")
                // Progress is written to the holder's model only when getViewByPosition finds a
                // WorksViewHolder, so a row that is not bound keeps its previous currentPosition.
                getViewByPosition(position)?.apply {
                    if (this is WorksViewHolder) {
                        model?.momentInfo?.audio?.apply {
                            if (!url.isNullOrEmpty() && mAudioController.position == position
                                && curPositionTime > 0
                                && isPlay
                            ) {
                                // currentPosition keeps the raw millisecond value from the
                                // controller, unlike duration above.
                                currentPosition = curPositionTime
                                WorksUtils.updateVoice(model!!, mBinding)
                            }
                        }
                    }
                }
            }

            override fun setCurTimeString(position: Int, curTimeString: String?) {
            }

            override fun setDurationTimeString(position: Int, durationTimeString: String?) {
            }

            override fun isPlay(position: Int, isPlay: Boolean) {
                if (position >= dataList.size) return
                val model = dataList.get(position)
                model.momentInfo?.audio?.apply {
                    if (!url.isNullOrEmpty()) {
                        this.isPlay = isPlay
                        // When playback stops, progress resets to 0, so the next render draws the
                        // clip from its start.
                        if (!isPlay) currentPosition = 0
                    }
                }
                // The model is updated even when the row is not bound; the redraw happens only for
                // a bound row, and other rows pick up the new state on their next bind.
                getViewByPosition(position)?.apply {
                    if (this is WorksViewHolder) {
                        WorksUtils.updateVoice(model, mBinding)
                    }
                }
            }
        })
    }


    /**
     * Every view type inflates the same item layout; the type from getItemViewType does not choose
     * a layout here.
     */
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemWorksCellBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return WorksViewHolder(binding)
    }

    /**
     * Looks for the first item whose momentId equals the given one. Two items that both lack
     * momentInfo also match, because null == null. Only liked and the comment, like and share
     * counts are copied. Other fields such as relationType show the change only when the passed
     * model is the list's own object, as it is in the holder callbacks. notifyDataSetChanged then
     * rebinds every row.
     */
    fun refreshWorks(model: WorksModel) {
        for (works in dataList) {
            if (works.momentInfo?.momentId == model.momentInfo?.momentId) {
                works.liked = model.liked
                model.momentInfo?.let { works.momentInfo?.commentCnt = it.commentCnt }
                model.momentInfo?.let { works.momentInfo?.likeCnt = it.likeCnt }
                model.momentInfo?.let { works.momentInfo?.shareCnt = it.shareCnt }
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Stops at the first match, because removing an item shifts the indices of the items after it.
     * notifyItemRemoved updates only that slot and does not rebind the rest.
     */
    fun removeWorks(model: WorksModel) {
        for ((index, works) in dataList.withIndex()) {
            if (works.momentInfo?.momentId == model.momentInfo?.momentId) {
                dataList.removeAt(index)
                notifyItemRemoved(index)
                break
            }
        }
    }

    // Image items use the image count as view type; 10 marks voice, 11 marks video.
    override fun getItemViewType(position: Int): Int {
        // Images are checked first, so an item with both images and audio gets its image count as
        // type. Three images give 3, while an empty image list gives 0, the same type as an item
        // with no media.
        if (dataList.get(position).momentInfo?.img != null) {
            return dataList.get(position).momentInfo?.img?.size ?: 0
        } else if (dataList.get(position).momentInfo?.audio != null) {
            return 10
        } else if (dataList.get(position).momentInfo?.video != null) {
            return 11
        }
        return 0
    }

    /**
     * Returns the seqno of the last loaded item, or null when the list is empty.
     */
    fun getSeqno(): String? {
        if (dataList.size <= 0) {
            return null
        }
        return dataList.last().seqno
    }

    /**
     * model is kept so that onClick can route using the item from the latest bind.
     */
    inner class WorksViewHolder(val mBinding: ItemWorksCellBinding) :
            BaseViewHolder(mBinding.root), View.OnClickListener {
        var model: WorksModel? = null

        /**
         * The root, the avatar and the name all use this holder's onClick, which tells them apart
         * by view id.
         */
        init {
            mBinding.root.setOnClickListener(this)
            mBinding.ivUserPic.setOnClickListener(this)
            mBinding.tvName.setOnClickListener(this)
        }

        /**
         * model is set before updateWorks runs, and a new listener is created on each bind, so its
         * callbacks see the current data.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data is WorksModel) {
                model = data
                WorksUtils.updateWorks(mContext, data, mBinding, from, object : WorksUtils.Listener {
                    override fun onClickVoice(audio: WorksModel.MomentInfo.Audio) {
                        // absoluteAdapterPosition is read when the click happens, not at bind
                        // time. A tap on the row that is already playing pauses it. Any other tap
                        // releases all Jzvd videos, pauses the current clip, prepares the new url
                        // and starts it at this row's position, which the controller's callbacks
                        // then use to address this row.
                        if (mAudioController.position == absoluteAdapterPosition && audio.isPlay) {
                            mAudioController.onPause()
                        } else {
                            Jzvd.releaseAllVideos()
                            mAudioController.onPause()
                            mAudioController.onPrepare(audio.url)
                            mAudioController.onStart(absoluteAdapterPosition)
                        }
                    }

                    // Starting a video pauses the voice clip, the mirror of the voice path
                    // releasing videos, so audio and video do not play together.
                    override fun onClickVideo(video: WorksModel.MomentInfo.Video) {
                        mAudioController.onPause()
                    }

                    override fun onClickLike(data: WorksModel) {
                        ApiRetrofit.getInstance().getApiServer().likeMoment(HttpParam().apply {
                            put("momentId", data.momentInfo?.momentId)
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : BaseObserver<BaseDataModel<Int>>(null, false) {
                                    override fun onError(errorCode: Int, errorMsg: String?) {
                                        ToastUtil.showToast("[${errorCode}]${errorMsg}")
                                    }

                                    override fun onError(msg: String) {
                                        ToastUtil.showToast(msg)
                                    }
                                    override fun onSuccess(dataModel: BaseDataModel<Int>?) {
                                        // The server returns a status. 0 or a missing value
                                        // changes nothing, 1 means liked, and any other nonzero
                                        // value means not liked. For example, if liked is false,
                                        // likeCnt is 4 and the status is 1, then liked becomes
                                        // true and likeCnt becomes 5. The count is adjusted
                                        // locally, not read back from the server.
                                        var status = dataModel?.data ?: 0
                                        if (status == 0) return
                                        data.liked = status == 1
                                        data.momentInfo?.apply {
                                            likeCnt += if (data.liked) 1 else -1
                                        }
                                        refreshWorks(data)
                                    }
                                })
                    }

                    override fun onClickShare(data: WorksModel) {
                        super.onClickShare(data)
                        ApiRetrofit.getInstance().getApiServer().shareMomentRecord(HttpParam().apply {
                            put("momentId", data.momentInfo?.momentId)
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : BaseObserver<BaseDataModel<Long>>(null, false) {
                                    override fun onError(errorCode: Int, errorMsg: String?) {
                                        ToastUtil.showToast("[${errorCode}]${errorMsg}")
                                    }

                                    override fun onError(msg: String) {
                                        ToastUtil.showToast(msg)
                                    }
                                    override fun onSuccess(dataModel: BaseDataModel<Long>?) {
                                                // The share count is replaced with the server's
                                                // value. If that value is missing, nothing changes.
                                                // refreshWorks runs inside apply, so there is no
                                                // refresh when momentInfo is null.
                                                val count = dataModel?.data ?: return
                                                data.momentInfo?.apply {
                                                    shareCnt = count
                                                    refreshWorks(data)
                                                }
                                    }
                                })
                    }

                    override fun onFollowUser(data: WorksModel, isFollow: Boolean) {
                        // When isFollow is true unFollowUser is called, otherwise followUser. Both
                        // requests send the same targetUserId.
                        if (isFollow) {
                            ApiRetrofit.getInstance().getApiServer().unFollowUser(HttpParam().apply {
                                put("targetUserId", data.userInfo?.userId)
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : BaseObserver<BaseDataModel<String>>(null, false) {
                                        override fun onError(errorCode: Int, errorMsg: String?) {
                                            ToastUtil.showToast("[${errorCode}]${errorMsg}")
                                        }

                                        override fun onError(msg: String) {
                                            ToastUtil.showToast(msg)
                                        }

                                        override fun onSuccess(dataModel: BaseDataModel<String>?) {
                                            // The relationType string returned by the server is
                                            // stored on this same model object. refreshWorks does
                                            // not copy relationType, but it rebinds every row,
                                            // which shows the new value.
                                            dataModel?.data?.let { data.relationType = it }
                                            refreshWorks(data)
                                        }
                                    })
                        } else {
                            ApiRetrofit.getInstance().getApiServer().followUser(HttpParam().apply {
                                put("targetUserId", data.userInfo?.userId)
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : BaseObserver<BaseDataModel<String>>(null, false) {
                                        override fun onError(errorCode: Int, errorMsg: String?) {
                                            ToastUtil.showToast("[${errorCode}]${errorMsg}")
                                        }

                                        override fun onError(msg: String) {
                                            ToastUtil.showToast(msg)
                                        }

                                        override fun onSuccess(dataModel: BaseDataModel<String>?) {
                                            dataModel?.data?.let { data.relationType = it }
                                            refreshWorks(data)
                                        }
                                    })

                        }
                    }

                    override fun onClickDelete(data: WorksModel) {
                        // The delete request is sent only from the positive button. The negative
                        // button just dismisses the dialog.
                        AlertDialog.Builder(mContext)
                                .setTitle(UIUtils.getString(R.string.dialog_hint))
                                .setMessage("删除后无法恢复，是否确定删除？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("删除", { di, i ->
                                    ApiRetrofit.getInstance().getApiServer().deleteMoment(HttpParam().apply {
                                        put("momentId", data.momentInfo?.momentId)
                                    })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(object : BaseObserver<BaseDataModel<String>>(null, false) {
                                                override fun onError(errorCode: Int, errorMsg: String?) {
                                                    ToastUtil.showToast("[${errorCode}]${errorMsg}")
                                                }

                                                override fun onError(msg: String) {
                                                    ToastUtil.showToast(msg)
                                                }

                                                override fun onSuccess(dataModel: BaseDataModel<String>?) {
                                                    ToastUtil.showToast("删除成功")
                                                    // The item is removed only after the server
                                                    // confirms, and the match is made by momentId.
                                                    removeWorks(data)
                                                }
                                            })
                                    SensorsDataAutoTrackHelper.trackDialog(di, i)
                                })
                                .create().apply {
                                    show()
                                    // AlertDialog.getButton returns null until the dialog is
                                    // shown, so the negative button's colour is set after show().
                                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext,R.color.text_tips_color))
                                }

                    }

                    // The duration is fetched with the position captured at request time, and it
                    // is stored on the audio object whether or not the row is still visible.
                    override fun onAutoGetDuration(audio: WorksModel.MomentInfo.Audio) {
                        WorksUtils.getAudioDuration(
                            audio.url,
                            absoluteAdapterPosition
                        ) { duration, position ->
                            audio.duration = duration
                            // If the holder has since been rebound to another position, the redraw
                            // is skipped. post runs the redraw on the view's UI thread.
                            if (absoluteAdapterPosition == position) {
                                mBinding.root.post {
                                    WorksUtils.updateVoice(
                                        data,
                                        mBinding
                                    )
                                }
                            }
                        }
                    }

                })
            }
        }

        /**
         * A click on the view with id container opens the detail page by momentId. The name and
         * the avatar open the user page, but only when userId is non-empty.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.container -> {
                    model?.momentInfo?.let {
                        RouterManager.toWorksDetailActivity(it.momentId)
                    }
                }
                R.id.tv_name, R.id.iv_user_pic -> {
                    model?.userInfo?.userId?.let {
                        if (!TextUtils.isEmpty(it)) {
                            RouterManager.toUserHomePageActivity(it)
                        }
                    }
                }
            }
            // The tracking call runs for every click, whichever branch matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
