/*
 * Keeps a live room's chat messages in a capped list and draws each one as an HTML string in one
 * of two row layouts. The constructor flag fixes the layout for the adapter's whole life. loadMsg
 * wraps every incoming IMBase in an ItemModel tagged 1004 or 1005, getItemViewType reads that tag
 * back, onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the stored
 * IMBase to the holder's setData. Each holder builds markup from the epithet badge and the
 * concrete message subtype, escaping user names and chat texts. It then passes that markup, with
 * its TextView, to EasyImageGetter's loadHtml.
 */
package com.bellevik.live.modules.live.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.databinding.ItemLiveFullScreenMsgBinding
import com.bellevik.live.databinding.ItemLiveSmallScreenMsgBinding
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.live.model.msg.IMBase
import com.bellevik.live.modules.live.model.msg.IMGift
import com.bellevik.live.modules.live.model.msg.IMLike
import com.bellevik.live.modules.live.model.msg.IMTips
import com.bellevik.live.modules.live.model.msg.IMTxt
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil

import unnamed.EasyImageGetter

/**
 * isFullScreen is read in loadMsg for every message, so all rows of one adapter share a single
 * view type.
 */
class LiveChatAdapter(private val isFullScreen: Boolean) : RecyclerView.Adapter<LiveChatAdapter.BaseViewHolder>() {
    /**
     * Filled only through loadMsg, so each entry's data is an IMBase and its type is 1004 or 1005.
     */
    private val dataList = ArrayList<ItemModel>()
    /**
     * Upper bound on kept messages; addMsg drops the oldest entry once a new message pushes the
     * count past it.
     */
    private val MAX_SIZE: Int = 1000

    /**
     * Empties the list and rebinds every row, the same effect as removeAll.
     */
    fun clearAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list leaves the current rows as they are and sends no notify, while an empty list
     * clears them. Unlike addMsg, this path applies no MAX_SIZE cap.
     */
    fun replaceAll(list: List<IMBase>?) {
        if (list == null) return
        val newList = ArrayList<ItemModel>()
        for (i in list.indices) {
            newList.add(loadMsg(list[i]))
        }
        dataList.clear()

        if (newList.size > 0) {
            dataList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * 清除所有数据
     */
    fun removeAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends at the end, then trims from the front. With 1000 entries held, the 1001st message is
     * added and index 0 is removed, leaving 1000 entries with the newest last. A single
     * notifyDataSetChanged covers both the append and the possible removal.
     */
    fun addMsg(mIMBase: IMBase) {
        dataList.add(loadMsg(mIMBase))
        if (dataList.size > MAX_SIZE) {
            dataList.removeAt(0)
        }
        notifyDataSetChanged()
    }

    /**
     * Positions at or past the end are ignored and send no notify. isAllNotify chooses a full
     * rebind over notifyItemRemoved, which updates only the removed row and shifts the later
     * positions.
     */
    fun removedMsg(position: Int, isAllNotify: Boolean) {
        if (dataList.size > position) {
            dataList.size
            dataList.removeAt(position)
            if (isAllNotify) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * The type depends only on the adapter flag, never on the message subtype; dispatch on the
     * subtype happens later in setData.
     */
    private fun loadMsg(mIMBase: IMBase): ItemModel {
        // 1004：全屏消息，1005：小屏消息
        val type = if (isFullScreen) 1004 else 1005
        return ItemModel(type, mIMBase)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    /**
     * loadMsg only produces 1004 and 1005; any other type would get a bare View whose inherited
     * setData does nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1004 -> FullScreenMsgViewHolder(ItemLiveFullScreenMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1005 -> SmallScreenMsgViewHolder(ItemLiveSmallScreenMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> BaseViewHolder(View(parent.context))
        }
    }

    /**
     * Passes the IMBase stored in the ItemModel; setData casts it back to IMBase.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = dataList[position].data
        holder.setData(data)
    }

    /**
     * Shared holder type, so onBindViewHolder can call setData without knowing the layout; the
     * default setData does nothing.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(model: Any) {}
    }

    /**
     * 全屏
     */
    inner class FullScreenMsgViewHolder(val viewBinding: ItemLiveFullScreenMsgBinding) : BaseViewHolder(viewBinding.root) {
        /**
         * Builds one HTML line: an optional level badge, then one branch per message subtype. The
         * subtypes are tested in order and the first matching type wins. Example: epithet lv2 and
         * an IMTxt from user A<b> saying hi give &nbsp;<img src='silver id'/>&nbsp;<font
         * ...>A&lt;b&gt;：</font>hi. An epithet other than lv1 to lv3 adds no badge.
         */
        override fun setData(model: Any) {
            super.setData(model)
            val data = model as IMBase
            val mSpan = StringBuilder()
            // The img src is the drawable's Int resource id written in decimal, not a path or URL.
            if (data.epithet == "lv1") {
                mSpan.append("&nbsp;").append("<img src='" + R.drawable.ic_live_iron + "'/>").append("&nbsp;")
            } else if (data.epithet == "lv2") {
                mSpan.append("&nbsp;").append("<img src='" + R.drawable.ic_live_silver + "'/>").append("&nbsp;")
            } else if (data.epithet == "lv3") {
                mSpan.append("&nbsp;").append("<img src='" + R.drawable.ic_live_gold + "'/>").append("&nbsp;")
            }
            if (data is IMTxt) {
                // The background is set per branch, because a recycled holder would otherwise keep
                // the background of the row it showed before.
                viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_chat)
                // Name and text pass through escapeHtml, which applies TextUtils.htmlEncode and
                // returns null for null input. StringBuilder.append writes such a null as the text
                // null.
                mSpan.append("<font color='#E9BA3C'>").append(escapeHtml(data.userName)).append("：").append("</font>").append(escapeHtml(data.text))
            } else if (data is IMLike) {
                viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_chat)
                // The src is the escaped giftImgUrl, or the ic_live_flower_60 resource id when
                // that URL is null or empty. Example: number 3 with an empty URL yields 送了老师3朵
                // followed by one img tag carrying that id.
                mSpan.append("<font color='#E9BA3C'>")
                    .append(escapeHtml(data.userName))
                    .append("：")
                    .append("</font>")
                    .append("送了老师")
                    .append(data.number)
                    .append('朵')
                    .append("<img src='")
                    .append(if (TextUtils.isEmpty(data.giftImgUrl)) R.drawable.ic_live_flower_60 else escapeHtml(data.giftImgUrl))
                    .append("'/>")
            } else if (data is IMGift) {
                viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_chat)
                // Only the three listed gift codes add text; any other giftType leaves just the
                // badge on the chat background.
                when (data.giftType) {
                    //点赞
                    "DS000001" -> {
                        mSpan.append("<font color='#E9BA3C'>")
                            .append(escapeHtml(data.userName))
                            .append("&nbsp;")
                            .append("为老师点赞")
                            .append("</font>")
                            .append("<img src='" + R.drawable.ic_live_thumbs + "'/>")
                            .append("<img src='" + R.drawable.ic_live_thumbs + "'/>")
                            .append("<img src='" + R.drawable.ic_live_thumbs + "'/>")
                    }
                    //鼓掌
                    "DS000002" -> {
                        mSpan.append("<font color='#E9BA3C'>")
                            .append(escapeHtml(data.userName))
                            .append("&nbsp;")
                            .append("为老师鼓掌")
                            .append("</font>")
                            .append("<img src='" + R.drawable.ic_live_applause + "'/>")
                            .append("<img src='" + R.drawable.ic_live_applause + "'/>")
                            .append("<img src='" + R.drawable.ic_live_applause + "'/>")
                    }
                    //鲜花
                    "DS000003" -> {
                        mSpan.append("<font color='#E9BA3C'>")
                            .append(escapeHtml(data.userName))
                            .append("&nbsp;")
                            .append("为老师送上鲜花")
                            .append("</font>")
                            .append("<img src='" + R.drawable.ic_live_flower_40 + "'/>")
                            .append("<img src='" + R.drawable.ic_live_flower_40 + "'/>")
                            .append("<img src='" + R.drawable.ic_live_flower_40 + "'/>")
                    }
                }
            } else if (data is IMTips) {
                viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_tips)
                mSpan.append(data.text)
            } else {
                // A message matched by none of the subtypes is keyed by hsMessage.cmd. Only
                // AudienceEnterRoom adds content and sets the enter background; any other command
                // appends nothing and leaves the recycled view's previous background.
                when (data.hsMessage.cmd) {
                    "AudienceEnterRoom" -> {
                        viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_enter)
                        mSpan.append(escapeHtml(data.userName)).append("&emsp;").append("<font color='#CCCCCC'>").append("进入了房间").append("</font>").append("&emsp;&emsp;&emsp;")
                    }
                }
            }
            // Runs once per bind with the finished markup, even when only the badge, or nothing at
            // all, was appended.
            EasyImageGetter.create().loadHtml(mSpan.toString(), viewBinding.tvContent)
        }
    }

    /**
     * 小屏
     */
    inner class SmallScreenMsgViewHolder(val viewBinding: ItemLiveSmallScreenMsgBinding) : BaseViewHolder(viewBinding.root) {
        /**
         * The small layout splits the row. Avatar, name and badge go to their own views, and
         * tvMessage gets only the message markup, so the user name is not repeated inside it.
         */
        override fun setData(model: Any) {
            super.setData(model)
            val data = model as IMBase
            // Builds the avatar URL with getScaleUrl at 40 by 40 and passes it, together with
            // ic_default_avatar, to GlideImageUtil for ivAvatar.
            GlideImageUtil.displayImage(ImageUtil.getScaleUrl(data.userAvatar, 40, 40), R.drawable.ic_default_avatar, viewBinding.ivAvatar)
            // Set as plain text, so the name is never parsed as HTML and needs no escaping.
            viewBinding.tvUserName.text = data.userName
            // Clearing first matters because holders are recycled. Without it, an epithet outside
            // lv1 to lv3 would keep showing the badge of the message bound before.
            viewBinding.ivLevel.setImageResource(0)
            when (data.epithet) {
                "lv1" -> viewBinding.ivLevel.setImageResource(R.drawable.ic_live_iron)
                "lv2" -> viewBinding.ivLevel.setImageResource(R.drawable.ic_live_silver)
                "lv3" -> viewBinding.ivLevel.setImageResource(R.drawable.ic_live_gold)
            }
            val mSpan: StringBuilder = StringBuilder()
            // Same subtype order and gift codes as the full-screen holder, but without the user
            // name and without background changes.
            if (data is IMTxt) {
                mSpan.append(escapeHtml(data.text))
            } else if (data is IMLike) {
                // Same src rule as the full-screen branch: the escaped giftImgUrl, or the
                // ic_live_flower_60 id when the URL is empty.
                mSpan.append("送了老师")
                    .append(data.number)
                    .append('朵')
                    .append("<img src='")
                    .append(if (TextUtils.isEmpty(data.giftImgUrl)) R.drawable.ic_live_flower_60 else escapeHtml(data.giftImgUrl))
                    .append("'/>")
            } else if (data is IMGift) {
                when (data.giftType) {
                    //点赞
                    "DS000001" -> {
                        mSpan.append("<font color='#E9BA3C'>")
                            .append("为老师点赞")
                            .append("</font>")
                            .append("<img src='" + R.drawable.ic_live_thumbs + "'/>")
                            .append("<img src='" + R.drawable.ic_live_thumbs + "'/>")
                            .append("<img src='" + R.drawable.ic_live_thumbs + "'/>")
                    }
                    //鼓掌
                    "DS000002" -> {
                        mSpan.append("<font color='#E9BA3C'>")
                            .append("为老师鼓掌")
                            .append("</font>")
                            .append("<img src='" + R.drawable.ic_live_applause + "'/>")
                            .append("<img src='" + R.drawable.ic_live_applause + "'/>")
                            .append("<img src='" + R.drawable.ic_live_applause + "'/>")
                    }
                    //鲜花
                    "DS000003" -> {
                        mSpan.append("<font color='#E9BA3C'>")
                            .append("为老师送上鲜花")
                            .append("</font>")
                            .append("<img src='" + R.drawable.ic_live_flower_40 + "'/>")
                            .append("<img src='" + R.drawable.ic_live_flower_40 + "'/>")
                            .append("<img src='" + R.drawable.ic_live_flower_40 + "'/>")
                    }
                }
            } else if (data is IMTips) {
                mSpan.append(data.text)
            } else {
                // Any command other than AudienceEnterRoom leaves the message markup empty.
                when (data.hsMessage.cmd) {
                    "AudienceEnterRoom" -> {
                        mSpan.append("<font color='#D1525C'>").append("进入了房间").append("</font>")
                    }
                }
            }
            EasyImageGetter.create().loadHtml(mSpan.toString(), viewBinding.tvMessage)
        }
    }
}

/**
 * 转义用户输入的内容，避免被当作 HTML 解析
 */
private fun escapeHtml(text: String?): String? = if (text == null) null else TextUtils.htmlEncode(text)
