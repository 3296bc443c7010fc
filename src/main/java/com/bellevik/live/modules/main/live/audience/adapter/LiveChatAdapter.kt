/*
 * Feeds live-room chat messages into a RecyclerView, wrapping each IMBase in an ItemModel whose
 * view type depends only on isFullScreen, so one adapter instance builds only full-screen rows or
 * only small-screen rows. Callers change the list through addMsg, replaceAll, removedMsg and the
 * clearing methods, and each of these sends its own RecyclerView notification. On bind, a holder
 * branches on the message's concrete subtype, builds an HTML string with badge images in front of
 * the text, and passes it to EasyImageGetter to render into a TextView. Whether the host is
 * AnchorLivingFragment changes the label used in the text and which extra icons are added.
 */
package com.bellevik.live.modules.main.live.audience.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseViewFragment
import com.bellevik.live.databinding.ItemLiveFullScreenMsgBinding
import com.bellevik.live.databinding.ItemLiveSmallScreenMsgBinding
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.main.live.anchor.fragment.AnchorLivingFragment
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.UserRoomRoleUtil
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorAction
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMBinding
import com.bellevik.live.modules.main.live.common.model.msg.IMChooseMusic
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMLike
import com.bellevik.live.modules.main.live.common.model.msg.IMShopping
import com.bellevik.live.modules.main.live.common.model.msg.IMSysTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMTips
import com.bellevik.live.modules.main.live.common.model.msg.IMTxt
import com.bellevik.live.modules.main.live.common.model.msg.IMUserFollow
import com.bellevik.live.modules.main.live.common.model.msg.IMUserShare
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import java.text.DecimalFormat
import unnamed.EasyImageGetter

class LiveChatAdapter constructor(
    private val mFragment: BaseViewFragment,
    private val isFullScreen: Boolean,
    private val isAnchorPushStream: Boolean = false
) : RecyclerView.Adapter<LiveChatAdapter.BaseViewHolder>() {

    /**
     * Called with the bound message when a row is tapped; the full-screen row listens on its
     * content text and the small row on its whole item view.
     */
    var mClickMsgListener: ((model: IMBase) -> Unit)? = null

    /**
     * addMsg drops the oldest item only once the size is already above this value, so the list
     * settles at 1001 entries.
     */
    private val MAX_SIZE = 1000
    private val dataList = arrayListOf<ItemModel>()

    /**
     * Label put into like and follow messages; it is chosen once, from the host fragment's type at
     * construction.
     */
    private val named = when (mFragment) {
        is AnchorLivingFragment -> "主播"
        else -> "老师"
    }

    /**
     * Escapes user-supplied text before it is put into the HTML markup; a null value becomes the
     * text "null" through Kotlin's toString on a nullable.
     */
    private fun htmlText(value: String?): String = TextUtils.htmlEncode(value.toString())

    fun clearAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list leaves the current items untouched, while an empty list clears them; every
     * message goes through loadMsg so it gets this adapter's view type.
     */
    fun replaceAll(list: List<IMBase>?) {
        if (list == null) return
        val nList = arrayListOf<ItemModel>()
        list.forEach {
            nList.add(loadMsg(it))
        }
        dataList.clear()
        if (nList.size > 0) {
            dataList.addAll(nList)
        }
        notifyDataSetChanged()
    }

    fun removeAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * If several IMTips items are present, the forEach keeps the last one, so at most one tip
     * survives the clear.
     */
    fun removeAllKeepTips() {
        var tipsModel: ItemModel? = null
        dataList.forEach {
            if (it.data is IMTips) {
                tipsModel = it
            }
        }
        dataList.clear()
        if (tipsModel != null) {
            dataList.add(tipsModel!!)
        }
        notifyDataSetChanged()
    }

    /**
     * Example: with 1001 items, index 0 is removed and notified before the new item is appended at
     * index 1000, so the change is reported as one removal and one insertion rather than a full
     * refresh.
     */
    fun addMsg(mIMBase: IMBase) {
        if (dataList.size > MAX_SIZE) {
            dataList.removeAt(0)
            notifyItemRemoved(0)
        }
        dataList.add(loadMsg(mIMBase))
        notifyItemInserted(dataList.size - 1)
        notifyItemRangeChanged(dataList.size, 0)
    }

    /**
     * A position at or past the end is ignored. Without a full refresh, the range-changed call
     * rebinds the rows that shifted up by one.
     */
    fun removedMsg(position: Int, isAllNotify: Boolean) {
        if (dataList.size > position) {
            dataList.removeAt(position)
            if (isAllNotify) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, dataList.size - position)
            }
        }
    }

    // 1004: full screen message item, 1005: small screen message item
    private fun loadMsg(mIMBase: IMBase): ItemModel = ItemModel(
        when {
            // The view type depends only on the constructor flag, so every item in one adapter
            // shares it.
            isFullScreen -> 1004
            else -> 1005
        }, mIMBase
    )

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = dataList[position].type

    /**
     * Any view type other than 1004 or 1005 gets a bare View, whose holder's setData does nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveChatAdapter.BaseViewHolder {
        return when (viewType) {
            1004 -> {
                FullScreenMsgViewHolder(ItemLiveFullScreenMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            1005 -> {
                SmallScreenMsgViewHolder(ItemLiveSmallScreenMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                BaseViewHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = dataList[position].data
        holder.setData(data)
    }


    /**
     * The click listener is attached once, in init, and reads the model field, so a recycled
     * holder reports whichever message it was last bound to.
     */
    inner class FullScreenMsgViewHolder(val viewBinding: ItemLiveFullScreenMsgBinding) : BaseViewHolder(viewBinding.root) {

        var model: IMBase? = null

        init {
            viewBinding.tvContent.setOnClickListener {
                model?.let {
                    mClickMsgListener?.invoke(it)
                }
            }
        }

        override fun setData(model: Any) {
            super.setData(model)
            this.model = model as IMBase?
            model?.let {
                // Badges come first in the string: a gift's tag image, then the role image, then
                // the level image, which is shown only when the level is above 0.
                var content = if (model is IMGift && !model.tagUrl.isNullOrEmpty()) "&nbsp;<img src='${model.tagUrl}'/>&nbsp;" else ""
                val roleUrl = UserRoomRoleUtil.getRoleUrl(model.roleCode)
                if (roleUrl != null) {
                    content += "&nbsp;<img src='${roleUrl}'/>&nbsp;"
                }
                val levelUrl = UserRoomLevelUtil.getLevelModel(model.level)
                if (levelUrl != null && levelUrl.level > 0) {
                    content += "&nbsp;<img src='${levelUrl.url}'/>&nbsp;"
                }
                viewBinding.tvContent.background = null
                when (model) {
                    is IMTxt -> {
                        content += "<font color='#E9BA3C'>${htmlText(model.userName)}：</font>${htmlText(model.text)}"
                    }
                    is IMSysTxt -> {
                        content += model.text
                    }
                    is IMLike -> {
                        // When giftImgUrl is empty, the src is a drawable resource id written as
                        // text instead of a URL, so the image getter has to accept both forms; the
                        // same applies to every R.drawable src below.
                        content += "<font color='#E9BA3C'>${htmlText(model.userName)}：</font>送了$named${model.number}朵<img src='${if (TextUtils.isEmpty(model.giftImgUrl)) R.drawable.ic_live_flower_60 else model.giftImgUrl}'/>"
                    }
                    is IMGift -> {
                        content += "<font color='${model.textColor}'>${htmlText(model.userName)}&nbsp;${model.desc}"
                        if (!TextUtils.isEmpty(model.smallImageUrl)) content += "<img src='${model.smallImageUrl}'/>" +
                                "<img src='${model.smallImageUrl}'/>" +
                                "<img src='${model.smallImageUrl}'/>"
                        if (mFragment !is AnchorLivingFragment) content += "&nbsp;<img src='${R.drawable.ic_live_yjs}'/>"
                        content += "</font>"
                    }
                    is IMTips -> {
                        viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_tips)
                        content += model.text
                    }
                    is IMUserShare -> {
                        if (model.share == "shareTimeLine") {
                            content += "${htmlText(model.userName)}去送了星星"
                            if (mFragment !is AnchorLivingFragment) {
                                content += "&nbsp;<img src='${R.drawable.ic_live_send_star}'/>"
                            }
                        } else {
                            content += "${htmlText(model.userName)}分享了直播间"
                            if (mFragment !is AnchorLivingFragment) {
                                content += "&nbsp;<img src='${R.drawable.ic_live_send_share}'/>"
                            }
                        }
                    }
                    is IMBinding -> {
                        model.biddingUser?.let {
                            // The price is divided by 100 and formatted to two decimals; for
                            // example, 12345 becomes "123.45" and 5 becomes "0.05".
                            val price = DecimalFormat("#0.00").format(it.biddingPrice / 100f)
                            content += "<font color='#E9BA3C'>${htmlText(it.nickName)}</font> 已出价<font color='#E9BA3C'>${price}元</font>！"
                        }
                    }
                    is IMShopping -> content += if (model.actionType == "clickGoodWidget") "<font color='#E9BA3C'>${htmlText(model.userName)}：正在抢购" else "<font color='#E9BA3C'>${htmlText(model.userName)}：</font>正在购买老师的${if (model.goodsSource == 2) "小班课" else "商品"}"
                    is IMUserFollow -> content += "${htmlText(model.userName)}关注了$named"
                    is IMChooseMusic -> {
                        content += "老师正在为${htmlText(model.music?.chooseUserName)}演唱${htmlText(model.music?.name)}"
                        // drawable resource id used as image source
                        if (mFragment !is AnchorLivingFragment) {
                            content += "&nbsp;<img src='2131231278'/>"
                        }
                    }
                    is IMAnchorAction -> {
                        content += "<font color='#E9BA3C'>${htmlText(model.userName)}：</font>${model.text}"
                    }
                    else -> {
                        // Subtypes not listed above are matched on their command string; only
                        // AudienceEnterRoom produces text, and any other command leaves only the
                        // badges.
                        when (model.hsMessage.cmd) {
                            "AudienceEnterRoom" -> {
                                viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_enter)
                                // Assigning content here, rather than appending, still keeps the
                                // badges, because the existing content is interpolated at the
                                // front.
                                content = "$content${htmlText(model.userName)}&emsp;<font color='#CCCCCC'>${if (isAnchorPushStream) "进入课堂" else "进入直播间"}</font>&emsp;&emsp;&emsp;"
                            }
                        }
                    }
                }
                // In the anchor's view, WeChat-client users get at most one status icon: a
                // combined icon when both checks are false, otherwise the icon for whichever one
                // check is false, and nothing when both are true.
                if(mFragment is AnchorLivingFragment && model.clientType == "wx"){
                    when {
                        !model.isCheckFollowed && !model.isCheckInFansGroup -> content += "&nbsp;<img src='${R.drawable.ic_wechat_not_follow}'/>&nbsp;"
                        !model.isCheckFollowed -> content += "&nbsp;<img src='${R.drawable.ic_no_subscribe}'/>&nbsp;"
                        !model.isCheckInFansGroup -> content += "&nbsp;<img src='${R.drawable.ic_not_group}'/>&nbsp;"
                    }
                }
                if (viewBinding.tvContent.background == null) {
                    viewBinding.tvContent.background = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.bg_live_full_chat)
                }
                EasyImageGetter.create().loadHtml(content, viewBinding.tvContent)
            }
        }
    }

    /**
     * Compact row: avatar, user name and badge images go into their own views, and only the
     * message text is built as HTML.
     */
    inner class SmallScreenMsgViewHolder(val viewBinding: ItemLiveSmallScreenMsgBinding) : BaseViewHolder(viewBinding.root) {

        var model: IMBase? = null

        init {
            viewBinding.root.setOnClickListener {
                model?.let {
                    mClickMsgListener?.invoke(it)
                }
            }
        }

        override fun setData(model: Any) {
            super.setData(model)
            this.model = model as IMBase?
            model?.let {
                // The avatar URL is passed through ImageUtil with a 40 by 40 size, and a default
                // avatar drawable is given for the load.
                GlideUtils.loadRoundImg(viewBinding.ivAvatar.context,
                        ImageUtil.getScaleUrl(model.userAvatar, 40, 40),
                        R.drawable.ic_default_avatar, viewBinding.ivAvatar)
                viewBinding.tvUserName.text = model.userName
                // Each badge view is cleared first and shown again only if this message has that
                // badge, so a reused row never keeps a previous message's tag, role or level
                // image.
                viewBinding.ivTag.gone()
                if (model is IMGift && !model.tagUrl.isNullOrEmpty()) {
                    viewBinding.ivTag.visible()
                    GlideUtils.loadImage(viewBinding.root.context, model.tagUrl, 0, viewBinding.ivTag)
                }
                viewBinding.ivRole.gone()
                val roleUrl = UserRoomRoleUtil.getRoleUrl(model.roleCode)
                if (roleUrl != null) {
                    viewBinding.ivRole.visible()
                    GlideUtils.loadImage(viewBinding.root.context, roleUrl, 0, viewBinding.ivRole)
                }
                viewBinding.ivLevel.setImageResource(0)
                val levelModel = UserRoomLevelUtil.getLevelModel(model.level)
                if (levelModel != null && levelModel.level > 0) {
                    GlideUtils.loadImage(viewBinding.root.context, levelModel.url, 0, viewBinding.ivLevel)
                }

                var content = ""
                // The user name is not included in these strings because tvUserName already shows
                // it.
                when (model) {
                    is IMTxt -> {
                        content = (content + htmlText(model.text))
                    }
                    is IMSysTxt -> {
                        content += model.text
                    }
                    is IMLike -> {
                        content += "送了$named${model.number}朵<img src='${if (TextUtils.isEmpty(model.giftImgUrl)) R.drawable.ic_live_flower_60 else model.giftImgUrl}'/>"
                    }
                    is IMGift -> {
                        // Unlike the full-screen row, the gift description here is not passed
                        // through htmlText.
                        content += "<font color='${model.textColor}'>${model.desc}"
                        if (!TextUtils.isEmpty(model.smallImageUrl)) content += "<img src='${model.smallImageUrl}'/>" +
                                "<img src='${model.smallImageUrl}'/>" +
                                "<img src='${model.smallImageUrl}'/>"
                        if (mFragment !is AnchorLivingFragment) content += "&nbsp;<img src='${R.drawable.ic_live_yjs}'/>"
                        content += "</font>"
                    }
                    is IMTips -> {
                        content += model.text
                    }
                    is IMUserShare -> {
                        if (model.share == "shareTimeLine") {
                            content += "去送了星星"
                            if (mFragment !is AnchorLivingFragment) {
                                content += "&nbsp;<img src='${R.drawable.ic_live_send_star}'/>"
                            }
                        } else {
                            content += "分享了直播间"
                            if (mFragment !is AnchorLivingFragment) {
                                content += "&nbsp;<img src='${R.drawable.ic_live_send_share}'/>"
                            }
                        }
                    }
                    is IMUserFollow -> content = "${htmlText(model.userName)}关注了$named"
                    is IMShopping -> content += if (model.actionType == "clickGoodWidget") "正在抢购" else "正在购买老师的${if (model.goodsSource == 2) "小班课" else "商品"}"
                    else -> {
                        // As in the full-screen row, only the AudienceEnterRoom command adds text;
                        // other commands leave the message empty.
                        when (model.hsMessage.cmd) {
                            "AudienceEnterRoom" -> content = "$content<font color='#D1525C'>${if (isAnchorPushStream) "进入课堂" else "进入直播间"}</font>"
                        }
                    }
                }
                EasyImageGetter.create().loadHtml(content, viewBinding.tvMessage)
            }
        }
    }

    /**
     * Fallback holder for unknown view types; the two message holders override setData to bind
     * their content.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun setData(model: Any) {
        }
    }
}
