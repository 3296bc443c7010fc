/*
 * Shows a list of messages, wrapping each MessageModel in an ItemModel row whose type depends on
 * whether its payload is a PostMsgModel. Callers load pages through getItemModels and push new
 * messages with addFirst, which skips duplicate msgIds and drops the empty-page placeholder. Read
 * state is changed in place on the shared models and redrawn with notify calls. Both view holders
 * bind the avatar, unread dot, relative time, title and text, and report taps through
 * mOnClickItemListener. The post holder also resets, then fills, a media or text preview.
 */
package com.bellevik.live.modules.main.message

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemMessageCellBinding
import com.bellevik.live.databinding.ItemMessagePostCellBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible
import com.bellevik.live.widget.RoundImageView

class MessageAdapter(val context: Context) :
    BaseRecycleAdapter<ItemModel>(context) {
    /**
     * Called with the message bound to a tapped row; while null, taps do nothing.
     */
    var mOnClickItemListener: ((MessageModel) -> Unit)? = null
    fun addFirst(model: MessageModel) {
        // Rows are matched on msgId, so a message already in the list is not inserted again. The
        // placeholder row holds a String, so it never matches.
        if (dataList.any { val item = it.data; item is MessageModel && item.msgId == model.msgId }) return
        // 999 marks the empty-page placeholder item
        if (dataList.isNotEmpty() && dataList[0].type == ItemModel.Type.ITEM_DEFAULT_EMPTY) {
            // The whole list is cleared whenever the first row is the placeholder, not only index
            // 0.
            dataList.clear()
        }
        dataList.add(0, getItemModel(model))
        // A full refresh is used because the clear above may also have removed rows.
        notifyDataSetChanged()
    }

    fun removeMsg(position: Int) {
        // The position must be a valid index into dataList, or removeAt throws.
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun getMsgModel(position: Int): MessageModel {
        // The cast throws ClassCastException if the row is the empty placeholder, whose data is a
        // String.
        return dataList[position].data as MessageModel
    }

    fun setReadMsg(model: MessageModel) {
        // Only the first row with a matching msgId is marked and redrawn, because return leaves
        // setReadMsg from inside the inline lambda. If no row matches, nothing happens.
        dataList.forEachIndexed { index, e ->
            val item = e.data
            if (item is MessageModel && item.msgId == model.msgId) {
                item.setRead()
                notifyItemChanged(index)
                return
            }
        }
    }

    fun readAllMsg() {
        // Already-read items are skipped, and a single full refresh follows the loop instead of
        // one notify per row.
        dataList.forEach {
            val item = it.data
            if (item is MessageModel && !item.isRead()) {
                item.setRead()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the input order; an empty list gives an empty result.
     */
    fun getItemModels(models: ArrayList<MessageModel>): ArrayList<ItemModel> {
        return arrayListOf<ItemModel>().also { array ->
            models.forEach {
                array.add(getItemModel(it))
            }
        }
    }

    /**
     * A PostMsgModel payload picks the post layout. Any other payload, including null, gets the
     * plain cell.
     */
    private fun getItemModel(model: MessageModel) =
        if (model.`object` is MessageModel.PostMsgModel) {
            ItemModel(ItemModel.Type.ITEM_MESSAGE_POST_CELL, model)
        } else {
            ItemModel(ItemModel.Type.ITEM_MESSAGE_CELL, model)
        }

    fun setEmptyPage() {
        // Replaces every row with one placeholder row carrying the prompt text; addFirst removes
        // it when a message arrives.
        replaceAll(listOf(ItemModel(ItemModel.Type.ITEM_DEFAULT_EMPTY, "您暂时没有消息")))
    }

    /**
     * Any view type other than the two message cells gets a holder around a bare View.
     */
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemModel.Type.ITEM_MESSAGE_CELL -> MsgViewHolder(
                ItemMessageCellBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            ItemModel.Type.ITEM_MESSAGE_POST_CELL -> PostMsgViewHolder(
                ItemMessagePostCellBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            else -> BaseViewHolder(View(viewGroup.context))
        }
    }

    inner class MsgViewHolder(val mBinding: ItemMessageCellBinding) :
        BaseViewHolder(mBinding.root) {
        var model: MessageModel? = null

        init {
            // The listener reads model at tap time, so it reports the message the recycled holder
            // currently shows, and does nothing before the first bind.
            mBinding.root.setOnClickListener(MyOnClickListener {
                model?.also { mOnClickItemListener?.invoke(it) }
            })
            // Lets the row accept long presses; no long-click listener is set here.
            mBinding.root.isLongClickable = true
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // A non-null cast, so null data throws here.
            model = data as MessageModel
            model?.also {
                GlideUtils.loadImage(
                    context,
                    it.avatar,
                    R.drawable.ic_push_system,
                    mBinding.ivImage
                )
                // Both branches set the dot, so a recycled row never keeps the previous message's
                // state.
                if (it.isRead()) {
                    mBinding.redPoint.gone()
                } else {
                    mBinding.redPoint.visible()
                }
                mBinding.tvTime.text = DateUtils.formatHowLongAgo(it.createTime)
                mBinding.tvTitle.text = it.title
                mBinding.tvContent.text = it.text
            }
        }
    }

    inner class PostMsgViewHolder(val mBinding: ItemMessagePostCellBinding) :
        BaseViewHolder(mBinding.root) {
        var model: MessageModel? = null

        init {
            mBinding.root.setOnClickListener(MyOnClickListener {
                model?.also { mOnClickItemListener?.invoke(it) }
            })
            mBinding.root.isLongClickable = true
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as MessageModel
            model?.also {
                GlideUtils.loadImage(
                    context,
                    it.avatar,
                    R.drawable.ic_push_system,
                    mBinding.ivImage
                )
                if (it.isRead()) {
                    mBinding.redPoint.gone()
                } else {
                    mBinding.redPoint.visible()
                }
                mBinding.tvTime.text = DateUtils.formatHowLongAgo(it.createTime)
                mBinding.tvTitle.text = it.title
                mBinding.tvContent.text = it.text
                // All preview views are cleared and hidden first, so media or text from a message
                // this holder showed earlier does not remain.
                mBinding.ivPostMedia.setImageResource(0)
                mBinding.ivPostMedia.gone()
                mBinding.tvPostMsg.text = ""
                mBinding.tvPostMsg.gone()
                mBinding.ivPostVideo.gone()

                val msg = it.`object`
                if (msg is MessageModel.PostMsgModel) {
                    msg.mediaType?.also { media ->
                        when (media.contentType) {
                            "image", "video", "audio" -> {
                                // Only image, video and audio show the media view. For image or
                                // video with no cover URL, it stays visible but empty.
                                mBinding.ivPostMedia.visible()
                                if (media.contentType == "image" || media.contentType == "video") {
                                    val coverUrl = media.imageList
                                    if (!coverUrl.isNullOrEmpty()) {
                                        // The play overlay appears only for video that also has a
                                        // cover.
                                        if (media.contentType == "video") {
                                            mBinding.ivPostVideo.visible()
                                        }
                                        GlideUtils.loadImageShade(
                                            context,
                                            coverUrl.first(),
                                            R.drawable.shape_placeholder_gray,
                                            mBinding.ivPostMedia
                                        )
                                    }
                                } else {
                                    // Audio has no cover, so a fixed icon is used.
                                    GlideUtils.loadResourceImg(
                                        context,
                                        R.drawable.ic_msg_audio,
                                        mBinding.ivPostMedia
                                    )
                                }
                            }

                            "txt" -> {
                                mBinding.tvPostMsg.visible()
                                // The tag records which text URL this binding asked for, so the
                                // callback below can compare its key.
                                mBinding.tvPostMsg.tag = media.textUrl
                                media.getContent(object : MessageModel.PostMsgModel.MediaModel.TextListener {
                                    override fun onText(text: String?, key: String?) {
                                        // ignore results for a recycled view now showing another message
                                        if(TextUtils.isEmpty(key).not() && key != mBinding.tvPostMsg.tag) return
                                        // A null or empty key is accepted without checking the
                                        // tag.
                                        mBinding.tvPostMsg.text = text
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}
