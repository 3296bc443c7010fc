/*
 * Shows drift-bottle items as a swipeable stack of cards and loads them from the presenter one
 * page at a time. `initData` sets up `CardLayoutHelper`, binds the adapter and asks for the first
 * page. Later pages are appended in `onDriftBottleModels`, which fills both the adapter list and
 * `mModels`. Swiping forward, the right button and the back button move `cellPosition`, which
 * indexes `mModels` for the card on top. After every move, `onSlideAfter` resets the praise
 * button, stops all media and starts the new top card. Likes go through the presenter and come
 * back in `onLikeSuccess`.
 */
package com.bellevik.live.modules.main.ugc.driftbottle

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JzvdStd

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.DriftBottleModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.modules.main.ugc.driftbottle.mvp.DriftBottlePresenter
import com.bellevik.live.modules.main.ugc.driftbottle.mvp.DriftBottleView
import com.bellevik.live.utils.MResource
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.visible
import com.bellevik.live.widget.layoutmanager.slide.CardLayoutHelper
import com.bellevik.live.widget.layoutmanager.slide.OnCardLayoutListener
import com.bellevik.live.widget.video.HSVideoView

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

class DriftBottleFragment : BaseFragment<DriftBottlePresenter>(), DriftBottleView {
    private val mNextTaskQueue = LinkedList<Int>()

    /**
     * 主要是驱动View
     */
    private val mModels = mutableListOf<DriftBottleModel>()
    /**
     * Stays null until `initData` finds an activity, so every callback reaches the adapter through
     * safe calls.
     */
    var mAdapter: DriftBottleAdapter? = null
    /**
     * Paging cursor, taken from the last item of each non-empty page; null means the last page
     * came back empty.
     */
    var seqno: String? = null
    internal lateinit var mCardLayoutHelper: CardLayoutHelper<ItemModel>
    internal lateinit var mConfig: CardLayoutHelper.Config
    /**
     * Index in `mModels` of the card on top; it goes up when a card leaves and down on back.
     */
    internal var cellPosition = AtomicInteger(0)
    /**
     * Set while a next-page request is pending, so swipes near the end do not send duplicate
     * requests.
     */
    private var mLoadingMore = false
    /**
     * The model that was liked, kept so `onLikeSuccess` updates that model even if the user has
     * swiped on.
     */
    private var mLikedModel: DriftBottleModel? = null

    override fun getContentView() = R.layout.fragment_drift_bottle

    override fun createPresenter() = DriftBottlePresenter(this)

    /**
     * Scales the card's vertical weight by the screen's aspect ratio and pads the list sideways on
     * wider screens. At 1080x2160 the ratio is 0.5, so the weight is 3.55 and the padding is 0. At
     * ratio 0.6 the padding is 10 × dip2px(4). Below 0.5 the padding is clamped to 0.
     */
    private fun onCardViewAutoSize() {
        val widthPixels = resources.displayMetrics.widthPixels.toFloat()
        val heightPixels = resources.displayMetrics.heightPixels.toFloat()
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.lay_container))
        val ratio = widthPixels / heightPixels
        constraintSet.setVerticalWeight(R.id.lay_cardview, 7.1f * ratio)
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.lay_container))

        val padding = ((ratio - 0.5f) * 100.0f * UIUtils.dip2px(4.0f)).toInt().coerceAtLeast(0)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setPadding(padding, 0, padding, 0)
    }

    override fun initData() {
        mCardLayoutHelper = CardLayoutHelper()
        mConfig = CardLayoutHelper.Config()
                //堆叠最多3个卡片
                .setCardCount(3)
                //设置滑动时,卡片最大的旋转角度
                .setMaxRotation(20f)
                //卡片堆叠偏移量
                //          -------------
                //         |             |
                //         |             |
                //      |  |             |  |
                //      |  -------------   |
                //      --------------------
                .setOffset(UIUtils.dip2px(-8.0f))
                //设置滑动超过阈值的百分比
                .setSwipeThreshold(0.2f)
                //拖动后，卡片回弹动画的时长
                .setDuration(200)
        // The config must be set on the helper before it is attached to the RecyclerView below.
        mCardLayoutHelper.setConfig(mConfig)
        // Asks for the first page before the adapter exists; the reply is applied only if
        // `mAdapter` has been set by then.
        request(false)
        activity?.let { mAct ->
            val adapter = DriftBottleAdapter(mAct as AppCompatActivity)
            adapter.bindToRecyclerView(requireView().findViewById(R.id.recycler_view))
            mCardLayoutHelper.attachToRecyclerView(requireView().findViewById(R.id.recycler_view))
            //设置数据源
            mCardLayoutHelper.bindDataSource(object : CardLayoutHelper.BindDataSource<ItemModel> {
                // Returns the adapter's own list, so the helper always sees the pages appended
                // later.
                override fun bind(): List<ItemModel> {
                    return adapter.dataList
                }
            })
            //监听滑动的状态
            mCardLayoutHelper.setOnCardLayoutListener(object : OnCardLayoutListener {
                override fun onSwipe(targetPosition: Float, ratio: Float) {
                }

                override fun onStateChanged(state: CardLayoutHelper.State) {
                    log.d(state.name)
                    // A card finishing its leave animation counts as one step forward. Once fewer
                    // than 10 models remain after the new position, the next page is loaded; for
                    // example, with 25 models, position 15 triggers the load.
                    if (state == CardLayoutHelper.State.LEAVE_ANIM) {
                        cellPosition.getAndIncrement()
                        onSlideAfter()
                        // 接近末尾时预加载下一页
                        if (cellPosition.get() + 10 >= mModels.size) {
                            loadMore()
                        }
                    }
                }

            })
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            mAdapter = adapter
        }
        requireView().findViewById<ConstraintLayout>(R.id.lay_left)
                .setOnClickListener(MyOnClickListener {
                    // Back lowers `cellPosition` at once, but waits one animation duration before
                    // `onSlideAfter`, so media restarts only once the card has returned.
                    if (mCardLayoutHelper.canBack()) {
                        cellPosition.getAndDecrement()
                        requireView().findViewById<ConstraintLayout>(R.id.lay_left).postDelayed({
                            onSlideAfter()
                        }, mConfig.duration)
                        mCardLayoutHelper.doBack()
                    }
                })
        requireView().findViewById<ConstraintLayout>(R.id.lay_right)
                .setOnClickListener(MyOnClickListener {
                    onNextPressed()
                })
        requireView().findViewById<ImageView>(R.id.iv_praise)?.setOnClickListener(MyOnClickListener { view ->
            context?.let { mContext ->
                obtainModel()?.also { model ->
                    val animationDrawable = AnimationDrawable()
                    // Builds a one-shot animation from 38 frames of 20 ms each, about 760 ms.
                    // Frames whose drawable cannot be resolved are skipped.
                    for (i in 1..38) {
                        ContextCompat.getDrawable(mContext, MResource.getDrawableIdByName(mContext, "ic_learning_field_$i"))?.also {
                            animationDrawable.addFrame(it, 20)
                        }
                    }
                    animationDrawable.isOneShot = true
                    (view as ImageView).setImageDrawable(animationDrawable)
                    animationDrawable.start()
                    mLikedModel = model
                    // The like is sent before any reply; the count and selected state change only
                    // in `onLikeSuccess`.
                    presenter?.postLike(model.code, model.author.uid)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_reload)?.setOnClickListener {
            request(false)
        }
        // Passes list touches on to `tv_reload` as well. Returning false lets the RecyclerView
        // still handle the swipe.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.setOnTouchListener { view, event ->
            requireView().findViewById<TextView>(R.id.tv_reload)?.also {
                it.dispatchTouchEvent(event)
            }
            false
        }
    }

    private fun onNextPressed() {
        if (mCardLayoutHelper.canNext()) {
            mCardLayoutHelper.doNext()
        }
    }

    /**
     * Shows the progress bar, then asks for the page after `seqno`.
     */
    fun request(isLoading: Boolean = true) {
        setLoadingStatus(true)
        presenter?.queryDriftBottleList(seqno, isLoading)
    }

    override fun onDriftBottleModels(isRefresh: Boolean, models: List<DriftBottleModel>) {
        mLoadingMore = false
        mAdapter?.also { adapter ->
            setLoadingStatus(false)
            if (models.isNotEmpty()) {
                // The cursor for the next request comes from the last item of this page.
                seqno = models[models.size - 1].seqno
                val itemModels = adapter.getItemModels(models)
                if (isRefresh) {
                    mModels.clear()
                    // A refresh starts the stack again at the first card, so the index must match
                    // the new list.
                    cellPosition.set(0)
                    adapter.replaceAll(itemModels)
                    // On refresh, mModels is cleared and cellPosition returns to the first card.
                } else {
                    adapter.addAll(itemModels)
                }
                // Appended after the adapter update, so `mModels` stays aligned with the adapter's
                // items by index.
                mModels.addAll(adapter.getModels(models))
                if (isRefresh) {
                    // Only a refresh changes the top card, so only then is the slide handling run
                    // right away.
                    onSlideAfter()
                }
            } else {
                // An empty page ends paging; the next `loadMore` shows the "last one" toast
                // instead of a request.
                seqno = null
            }
        }
    }

    override fun onDriftBottleModelsFail(error: String) {
        ToastUtil.showToast(error)
        // Clears the flag so a later swipe can retry the page.
        mLoadingMore = false
        setLoadingStatus(false)
    }

    /**
     * Writes the server's praise state and count into the liked model. The button and counter are
     * updated only if that model is still on top, because the user may have swiped since.
     */
    override fun onLikeSuccess(workDetailsModel: WorkDetailsModel) {
        obtainCurrentViewHolder()?.also { viewHolder ->
            mLikedModel?.also { model ->
                model.setPraised(workDetailsModel.praised)
                model.praisedCount = workDetailsModel.likeCount
                if (model !== obtainModel()) return@also
                requireView().findViewById<ImageView>(R.id.iv_praise).isEnabled = !model.isPraised
                viewHolder.itemView.let {
                    if (it is ConstraintLayout) {
                        (it.getViewById(R.id.tv_praise) as TextView).apply {
                            text = "${model.praisedCount}"
                            isSelected = model.isPraised
                        }
                    }
                }
            }
        }
    }

    private fun loadMore() {
        if (mLoadingMore) return
        // With no cursor, the status area is shown instead of the spinner.
        setLoadingStatus(seqno != null)
        if (seqno != null) {
            mLoadingMore = true
            request(false)
        } else {
            ToastUtil.showToast("已经是最后一个了哦")
        }
    }

    /**
     * Shows exactly one of the progress bar or the status flow, hiding both first.
     */
    private fun setLoadingStatus(isLoading: Boolean) {
        requireView().findViewById<Flow>(R.id.flow_status).gone()
        requireView().findViewById<ProgressBar>(R.id.loading).gone()
        if (isLoading) {
            requireView().findViewById<ProgressBar>(R.id.loading).visible()
        } else {
            requireView().findViewById<Flow>(R.id.flow_status).visible()
        }
    }

    internal fun onSlideAfter() {
        // Back is disabled on the first card.
        requireView().findViewById<ConstraintLayout>(R.id.lay_left).isEnabled = (cellPosition.get() != 0)
        onChangePraiseUI()
        mAdapter?.getAudioControl()?.onPause()
        JzvdStd.releaseAllVideos()
        // Starts the new top card after 500 ms. The view check skips this if the fragment's view
        // was destroyed meanwhile.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).postDelayed({
            if (view != null) {
                autoPlayByPosition()
            }
        }, 500)
    }

    private fun onChangePraiseUI() {
        obtainModel()?.also { model ->
            if (model.isPraised) {
                requireView().findViewById<ImageView>(R.id.iv_praise).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_learning_field_38))
                requireView().findViewById<ImageView>(R.id.iv_praise).isEnabled = false
            } else {
                requireView().findViewById<ImageView>(R.id.iv_praise).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_learning_field_1))
                requireView().findViewById<ImageView>(R.id.iv_praise).isEnabled = true
            }
        }
    }

    /**
     * Picks how to play from the root id of the top item: video cards start their player, voice
     * cards simulate a tap on the background.
     */
    private fun autoPlayByPosition() {
        obtainCurrentViewHolder()?.also { viewHolder ->
            viewHolder.itemView.let {
                if (it is ConstraintLayout) {
                    when (it.id) {
                        R.id.lay_video -> {
                            mAdapter?.getAudioControl()?.onPause()
                            (it.getViewById(R.id.hs_video) as HSVideoView).startVideo()
                        }
                        R.id.lay_voice -> {
                            it.getViewById(R.id.voice_background).performClick()
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats layout position 0 as the card on top.
     */
    private fun obtainCurrentViewHolder(): BaseRecycleAdapter.BaseViewHolder? {
        return requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForLayoutPosition(0)
                ?.let { it as BaseRecycleAdapter.BaseViewHolder }
    }

    /**
     * Reads the model from the item view's tag and returns null when the tag is missing or of
     * another type.
     */
    private fun obtainModelByViewHolder(viewHolder: BaseRecycleAdapter.BaseViewHolder): DriftBottleModel? {
        return if (viewHolder.itemView.tag != null && viewHolder.itemView.tag is DriftBottleModel) {
            viewHolder.itemView.tag as DriftBottleModel
        } else {
            null
        }
    }

    private fun obtainModel(): DriftBottleModel? {
        // Bounds check: a position of -1, or one past the end before the next page arrives, gives
        // null instead of throwing.
        return if (cellPosition.get() >= 0 && cellPosition.get() < mModels.size) {
            mModels[cellPosition.get()]
        } else {
            null
        }
    }

    override fun onPause() {
        // Stops audio and releases all video players before the fragment pauses.
        mAdapter?.getAudioControl()?.onPause()
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the adapter's audio control before the views go away.
        mAdapter?.getAudioControl()?.release()
        super.onDestroyView()
    }
}
