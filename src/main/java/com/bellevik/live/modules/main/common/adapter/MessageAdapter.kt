package com.bellevik.live.modules.main.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

class MessageAdapter(val context: Context) : BaseRecycleAdapter<ItemModel>(context) {

    var mOnClickItemListener: ((MessageModel) -> Unit)? = null

    fun addFirst(messageModel: MessageModel) {
        // A message whose msgId is already listed is ignored, so a repeated push adds no second
        // row.
        dataList.forEach {
            val md = it.data
            if (md is MessageModel && md.msgId == messageModel.msgId) {
                return
            }
        }

        // The 999 row is the placeholder from setEmptyPage, so it is cleared before the first real
        // message goes in.
        if (dataList.isNotEmpty() && dataList[0].type == 999) {
            dataList.clear()
        }

        dataList.add(0, getItemModel(messageModel))
        // A full refresh is used because the placeholder may have just been removed as well as a
        // row inserted.
        notifyDataSetChanged()
    }

    fun removeMsg(position: Int) {
        // Position must be a current index, or removeAt throws.
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun getMsgModel(position: Int): MessageModel {
        // Throws ClassCastException on the placeholder row, whose data is a String.
        return dataList[position].data as MessageModel
    }

    fun setReadMsg(messageModel: MessageModel) {
        dataList.forEachIndexed { index, itemModel ->
            val md = itemModel.data
            if (md is MessageModel && md.msgId == messageModel.msgId) {
                md.setRead()
                notifyItemChanged(index)
                // Stops at the first row with this msgId.
                return
            }
        }
    }

    fun getItemModels(models: ArrayList<MessageModel>): ArrayList<ItemModel> {
        val items = ArrayList<ItemModel>()
        models.forEach { items.add(getItemModel(it)) }
        return items
    }

    private fun getItemModel(model: MessageModel): ItemModel {
        val obj = model.`object`
        // Only messages whose object is a PostMsgModel use the post layout (1007). All others use
        // the plain layout (1006).
        return if (obj is MessageModel.PostMsgModel) {
            ItemModel(1007, model)
        } else {
            ItemModel(1006, model)
        }
    }

    fun setEmptyPage() {

        val models = mutableListOf<ItemModel>()
        models.add(ItemModel(999, "您暂时没有消息"))
        replaceAll(models)
    }


    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1006 -> {
                val mBinding = ItemMessageCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MsgViewHolder(mBinding)
            }
            1007 -> {
                val mBinding = ItemMessagePostCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PostMsgViewHolder(mBinding)
            }
            else -> {
                // Any other type, including the 999 placeholder, gets a bare View. Its text is not
                // shown by this adapter.
                BaseViewHolder(View(parent.context))
            }
        }
    }

    /**
     * 一般消息
     */
    inner class MsgViewHolder(val mBinding: ItemMessageCellBinding) :
        BaseViewHolder(mBinding.root) {

        var model: MessageModel? = null

        init {
            mBinding.root.setOnClickListener(MyOnClickListener {
                model?.let { md ->
                    mOnClickItemListener?.invoke(md)
                }
            })
            mBinding.root.isLongClickable = true
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // Only MessageModel data is expected here. Any other type makes the cast throw.
            model = data as MessageModel
            model?.let { md ->
                GlideUtils.loadImage(
                    context,
                    md.avatar,
                    R.drawable.ic_push_system,
                    mBinding.ivImage
                )
                if (md.isRead) {
                    mBinding.redPoint.gone()
                } else {
                    mBinding.redPoint.visible()
                }
                mBinding.tvTime.text = DateUtils.formatHowLongAgo(md.createTime)
                mBinding.tvTitle.text = md.title
                mBinding.tvContent.text = md.text
            }
        }
    }

    /**
     * 带附加内容的消息
     */
    inner class PostMsgViewHolder(val mBinding: ItemMessagePostCellBinding) :
        BaseViewHolder(mBinding.root) {

        var model: MessageModel? = null

        init {
            mBinding.root.setOnClickListener(MyOnClickListener {
                model?.let { md ->
                    mOnClickItemListener?.invoke(md)
                }
            })
            mBinding.root.isLongClickable = true
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as MessageModel
            model?.let { md ->
                GlideUtils.loadImage(
                    context,
                    md.avatar,
                    R.drawable.ic_push_system,
                    mBinding.ivImage
                )
                if (md.isRead) {
                    mBinding.redPoint.gone()
                } else {
                    mBinding.redPoint.visible()
                }
                mBinding.tvTime.text = DateUtils.formatHowLongAgo(md.createTime)
                mBinding.tvTitle.text = md.title
                mBinding.tvContent.text = md.text

                //清除上一页item缓存
                mBinding.ivPostMedia.setImageResource(0)
                mBinding.ivPostMedia.gone()
                mBinding.ivPostVideo.gone()
                mBinding.tvPostMsg.text = ""
                mBinding.tvPostMsg.gone()

                //显示消息附带的Object数据
                val obj = md.`object`
                if (obj is MessageModel.PostMsgModel) {
                    val mediaModel = obj.mediaType
                    if (mediaModel != null) {
                        when (mediaModel.contentType) {
                            "audio", "image", "video" -> {
                                mBinding.ivPostMedia.visible()
                                // Audio gets a fixed icon. For image or video with no images, the
                                // media view stays visible but stays empty after the reset above.
                                if (mediaModel.contentType == "image" || mediaModel.contentType == "video") {
                                    val imageList = mediaModel.imageList
                                    if (!imageList.isNullOrEmpty()) {
                                        // The video badge is shown only when there is a cover
                                        // image to show it over.
                                        if (mediaModel.contentType == "video") {
                                            mBinding.ivPostVideo.visible()
                                        }
                                        GlideUtils.loadImageShade(
                                            context,
                                            imageList.first(),
                                            R.drawable.shape_placeholder_gray,
                                            mBinding.ivPostMedia
                                        )
                                    }
                                } else {
                                    GlideUtils.loadResourceImg(
                                        context,
                                        R.drawable.ic_msg_audio,
                                        mBinding.ivPostMedia
                                    )
                                }
                            }
                            "txt" -> {
                                mBinding.tvPostMsg.visible()
                                mBinding.tvPostMsg.tag = mediaModel.textUrl
                                mediaModel.getContent(object :
                                    MessageModel.PostMsgModel.MediaModel.TextListener {
                                    override fun onText(data: String?, url: String?) {
                                        // The text loads asynchronously and this holder may be
                                        // rebound to another message before it returns. The tag
                                        // records the URL requested last, so a result for any
                                        // other URL is dropped. A result with an empty URL is
                                        // always applied.
                                        if (!TextUtils.isEmpty(url) && url != mBinding.tvPostMsg.tag) {
                                            return
                                        }
                                        mBinding.tvPostMsg.text = data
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
