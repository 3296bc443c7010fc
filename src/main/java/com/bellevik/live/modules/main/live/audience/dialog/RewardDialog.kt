/*
 * Shows a bottom dialog of reward price options, split into pages of a banner where each page is a
 * three-column grid, and hands the chosen option to a pay callback. setData has to run before the
 * view is built, because loadAttributes, initView and initData read the title, orientation and
 * models it stores. Grid items on every page share the single selected field. Tapping an item
 * writes that field and refreshes the whole banner, so the highlight moves across pages. The send
 * button passes the selection to the listener. initData also fills a line showing how much is left
 * until the next room level.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.databinding.ItemLiveRewardProductBinding
import com.bellevik.live.databinding.ItemRewardGiftFrameBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.modules.main.live.audience.dialog.web.RewardLevelDialog
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible
import com.bellevik.live.widget.BannerView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

import java.text.DecimalFormat
import kotlin.math.min

/**
 * 老师课打赏弹窗
 */
class RewardDialog : BaseDialogFragment() {
    override fun loadAttributes() {
        // 获取dialog
        val dialog = dialog ?: return
        // 获取窗口
        val window = dialog.window ?: return
        // 获取窗口属性
        val attributes = window.attributes ?: return
        // Screen mode 1 gives the window a width equal to the screen height and docks it
        // bottom-end. Every other mode spans the full width at the bottom. Height always wraps the
        // layout.
        if (screenOrientation == 1) {
            val screenWidth = UIUtils.getScreenHeight()
            attributes.width = screenWidth // 粘贴到右边
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT //布局中布置高度
            attributes.gravity = Gravity.END or Gravity.BOTTOM
        } else {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT //布局中布置高度
            attributes.gravity = Gravity.BOTTOM
        }
        window.attributes = attributes
    }

    /**
     * 打赏用户
     */
    private var onPayListener: ((LiveProductModel.RewardPrice) -> Unit)? = null

    /**
     * The caller receives the RewardPrice that was selected when the send button was tapped.
     */
    fun setPayListener(onPayListener: (LiveProductModel.RewardPrice) -> Unit) {
        this.onPayListener = onPayListener
    }

    private var title = ""
    private var mLiveAudienceModel: LiveAudienceModel? = null
    private var rewardPriceModels: List<LiveProductModel.RewardPrice>? = null
    private var screenOrientation = 0
    fun setData(
        title: String? = "老师讲的真棒，感谢您的辛勤付出！",
        mLiveAudienceModel: LiveAudienceModel,
        rewardPriceModels: List<LiveProductModel.RewardPrice>,
        @RoomModel.ScreenMode screenOrientation: Int
    ) {
        // An explicit null keeps the current title, which is the empty initial value on a first
        // call. The default text applies only when the argument is omitted.
        this.title = title ?: this.title
        this.mLiveAudienceModel = mLiveAudienceModel
        this.rewardPriceModels = rewardPriceModels
        this.screenOrientation = screenOrientation
    }


    override fun initView(view: View) {
        setCanceledOnTouchOutside(true)
        val mBannerGiftAdapter = BannerGiftAdapter().also {
            this.mBannerGiftAdapter = it
        }
        view.findViewById<BannerView>(R.id.banner_gift).also {
            it.setAdapter(mBannerGiftAdapter)
        }
        view.findViewById<BannerView>(R.id.banner_gift).also {
            it.setIndicator(CircleIndicator(context))
        }
        view.findViewById<TextView>(R.id.tv_title).also {
            it.text = title
        }
        view.findViewById<TextView>(R.id.tv_level_mean).also {
            // The underline flag is OR-ed into the paint flags so the existing flags stay set.
            it.paint.flags = it.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private var mBannerGiftAdapter: BannerGiftAdapter? = null

    /**
     * The banner starts with no data. Each banner item is one page, a list of prices, supplied
     * later by setDatas in initData.
     */
    inner class BannerGiftAdapter :
        BannerAdapter<ArrayList<LiveProductModel.RewardPrice>, BannerGiftAdapter.GiftViewHolder>(null) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val giftBannerBinding = ItemRewardGiftFrameBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GiftViewHolder(mBinding = giftBannerBinding)
        }

        /**
         * Each page rebinds its inner grid with that page's sublist.
         */
        override fun onBindView(
            holder: GiftViewHolder,
            data: ArrayList<LiveProductModel.RewardPrice>,
            position: Int,
            size: Int
        ) {
            holder.setData(data, position)
        }

        inner class GiftViewHolder(mBinding: ItemRewardGiftFrameBinding) :
            RecyclerView.ViewHolder(mBinding.root) {
            private lateinit var mAdapter: GiftAdapter

            init {
                // Three columns means a page of 3 items fills one row and a page of 6 fills two.
                mBinding.recyclerView.layoutManager = GridLayoutManager(mBinding.root.context, 3)
                mBinding.recyclerView.isFocusableInTouchMode = false
                mBinding.recyclerView.requestFocus()
                mBinding.recyclerView.isFocusable = false
                mBinding.recyclerView.adapter = GiftAdapter().also {
                    mAdapter = it
                }
            }

            fun setData(models: ArrayList<LiveProductModel.RewardPrice>, position: Int) {
                // The grid keeps its own list, so the page list it receives is copied into it.
                mAdapter.replaceAll(models)
            }
        }
    }

    /**
     * There is one selection for the whole dialog, not one per page. Every grid row compares
     * itself against it when bound.
     */
    private var selected: LiveProductModel.RewardPrice? = null

    inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {
        private val dataList = ArrayList<LiveProductModel.RewardPrice>()

        fun replaceAll(list: List<LiveProductModel.RewardPrice>) {
            dataList.clear()
            dataList.addAll(list)
            // The whole page changes at once, so the full data set is refreshed instead of
            // individual items.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            return GiftViewHolder(
                ItemLiveRewardProductBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            holder.setData(dataList[position])
        }

        /**
         * 礼物ViewHolder
         */
        inner class GiftViewHolder(val mBinding: ItemLiveRewardProductBinding) :
            RecyclerView.ViewHolder(mBinding.root) {
            var model: LiveProductModel.RewardPrice? = null

            init {
                // model is read at click time, so the click reports whatever item this recycled
                // holder was last bound to.
                mBinding.root.setOnClickListener {
                    // 记录selected
                    selected = model
                    // Refreshing the banner adapter rebinds every page. This clears the old
                    // highlight even when it sits on another page.
                    requireView().findViewById<BannerView>(R.id.banner_gift).also {
                        it.adapter?.notifyDataSetChanged()
                    }
                }
            }

            fun setData(data: LiveProductModel.RewardPrice) {
                model = data
                // The highlight is decided only here, by equality with selected, so it changes
                // only after a rebind.
                mBinding.root.isSelected = selected == model
                GlideUtils.loadImage(
                    mBinding.root.context, model?.ext?.imageUrl, 0, mBinding.ivGiftIcon
                )
                mBinding.tvGiftName.text = model?.ext?.name
                // The "#0.00" pattern always gives two decimals, so the last two characters are
                // the fractional digits. A missing fee is shown as 0.00.
                val string = SpannableString(
                    "¥ ${
                        DecimalFormat("#0.00").format(
                            model?.realSalesFee ?: 0
                        )
                    }"
                )
                // For "¥ 12.50" (length 7), the range 2 to 5 makes "12." bold and 1.2 times
                // larger. The range 5 to 7 makes "50" 0.9 times smaller.
                string.setSpan(
                    StyleSpan(Typeface.BOLD),
                    2,
                    string.length - 2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                string.setSpan(
                    RelativeSizeSpan(1.2f), 2, string.length - 2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                string.setSpan(
                    RelativeSizeSpan(0.9f), string.length - 2, string.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                mBinding.tvGiftPrice.text = string
            }
        }
    }

    override fun initListener(view: View) {
        view.findViewById<ImageView>(R.id.iv_close).also {
            it.setOnClickListener {
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tv_send_gift).also {
            // With nothing selected, a toast asks the user to choose a gift type.
            it.setOnClickListener(MyOnClickListener {
                selected?.let {
                    onPayListener?.invoke(it)
                } ?: showToast("请选择礼物类型")
            })
        }
        view.findViewById<TextView>(R.id.tv_level_mean).also {
            it.setOnClickListener {
                // The orientation is passed on each tap, before the same instance is shown as a
                // child fragment.
                mRewardLevelDialog.setData(screenOrientation)
                mRewardLevelDialog.show(childFragmentManager, "rewardLevel")
            }
        }
    }

    /**
     * The instance is created on first use and reused for every later tap.
     */
    private val mRewardLevelDialog: RewardLevelDialog by lazy { RewardLevelDialog.newInstance() }

    override fun initData(view: View) {
        rewardPriceModels?.let { priceModels ->
            if (priceModels.isNotEmpty()) {
                // The first price is preselected, so the send button works without a tap. An empty
                // list leaves the earlier selection as it is.
                selected = priceModels[0]
            }
            // Mode 1 shows one row of three per page, and other modes show two rows.
            val countPer = if (screenOrientation == 1) {
                3
            } else {
                6
            }
            // The height-to-width ratio is set here to fit one row in mode 1 and two rows
            // otherwise. requestLayout then applies the change.
            view.findViewById<BannerView>(R.id.banner_gift).also {
                (it.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    if (screenOrientation == 1) {
                        "1:0.35"
                    } else {
                        "1:0.7"
                    }
            }
            view.findViewById<BannerView>(R.id.banner_gift).also {
                it.requestLayout()
            }
            // This is ceiling division. For 7 prices at 6 per page, 7 / 6 = 1 plus 1 for the
            // remainder, giving 2 pages. An empty list gives 0 pages.
            val maxPage =
                priceModels.size / countPer + if (priceModels.size % countPer == 0) 0 else 1
            val mDataListLists = ArrayList<ArrayList<LiveProductModel.RewardPrice>>()
            for (page in 0 until maxPage) {
                val startIndex = page * countPer
                // The last page is clamped to the list size. With 7 prices, page 1 covers indices
                // 6 to 7 and holds one item.
                val endIndex: Int = min(page * countPer + countPer, priceModels.size)
                val mDataLists = ArrayList<LiveProductModel.RewardPrice>()
                mDataLists.addAll(
                    priceModels.subList(startIndex, endIndex)
                )
                mDataListLists.add(mDataLists)
            }
            view.findViewById<BannerView>(R.id.banner_gift).also {
                it.setDatas(mDataListLists)
            }
        }
        // The level block appears only when the audience model carries a room level.
        mLiveAudienceModel?.let { audienceModel ->
            audienceModel.roomLevelModel?.let { roomLevelModel ->
                view.findViewById<LinearLayout>(R.id.lay_desc).also {
                    it.visible()
                }
                // At the maximum level the block is hidden, but the next-level lookup below still
                // runs.
                if (roomLevelModel.level == UserRoomLevelUtil.getMaxLevel()) {
                    view.findViewById<LinearLayout>(R.id.lay_desc).also {
                        it.gone()
                    }
                }
                val nextLevelModeLevel = roomLevelModel.level + 1
                UserRoomLevelUtil.getLevelModel(nextLevelModeLevel)?.let {
                    // If the lookup returns a model below the requested level, there is no real
                    // next level, so the block is hidden. Otherwise the text names the next level
                    // and the gap amount.
                    if (nextLevelModeLevel > it.level) {
                        view.findViewById<LinearLayout>(R.id.lay_desc).also {
                            it.gone()
                        }
                    } else {
                        view.findViewById<TextView>(R.id.tv_level_desc).also { textView ->
                            textView.text =
                                "你距离成为老师的“${it.name}”还差${audienceModel.nexLevelGap}元"
                        }
                    }
                } ?: kotlin.run {
                    // If no model exists for the next level, the text is cleared and the block
                    // keeps its visibility from above.
                    view.findViewById<TextView>(R.id.tv_level_desc).also { textView ->
                        textView.text = ""
                    }
                }
            }
        }
    }

    companion object {
        /**
         * No arguments are set. All data goes through setData on the returned instance.
         */
        fun newInstance(): RewardDialog {
            return RewardDialog()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_reward
    }

    /**
     * The bottom-sheet style named for no dim amount is applied to the dialog window.
     */
    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }
}
