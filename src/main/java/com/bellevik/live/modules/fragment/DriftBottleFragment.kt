/*
 * Shows drift bottles as a swipeable card stack in a RecyclerView driven by CardLayoutHelper,
 * loading pages from DriftBottlePresenter with the seqno of the last item as a cursor. Page
 * results are appended both to the adapter and to mModels, which stays in step with it, and
 * cellPosition indexes mModels for the card currently on top. Swipe-away, the back button and a
 * refresh each move that index, then call onSlideAfter to update the praise button, stop audio and
 * video, and autoplay the new top card. A like is posted through the presenter, and onLikeSuccess
 * writes the result back into the model that was liked. initData must run before any click
 * handler, because the handlers use mCardLayoutHelper and mConfig.
 */
package com.bellevik.live.modules.fragment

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
import com.bellevik.live.adapter.DriftBottleAdapter
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.DriftBottleModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.modules.presenter.DriftBottlePresenter
import com.bellevik.live.modules.presenter.track.DriftBottleTrackPresenter
import com.bellevik.live.modules.view.DriftBottleView
import com.bellevik.live.utils.MResource
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.visible
import com.bellevik.live.widget.layoutmanager.slide.CardLayoutHelper
import com.bellevik.live.widget.layoutmanager.slide.OnCardLayoutListener
import com.bellevik.live.widget.video.HSVideoView

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

/**
 * 漂流瓶
 */
class DriftBottleFragment : BaseFragment<DriftBottlePresenter>(), DriftBottleView {

    override fun getContentView(): Int {
        return R.layout.fragment_drift_bottle
    }

    /**
     * 最后一个序号
     */
    var seqno: String? = null
    var mAdapter: DriftBottleAdapter? = null
    private val mNextTaskQueue = LinkedList<Int>()
    internal lateinit var mConfig: CardLayoutHelper.Config
    internal lateinit var mCardLayoutHelper: CardLayoutHelper<ItemModel>
    internal var mTrackPresenter: DriftBottleTrackPresenter = DriftBottleTrackPresenter(javaClass.simpleName)
    override fun createPresenter(): DriftBottlePresenter {
        return DriftBottlePresenter(this)
    }

    /**
     * Sizes the card from the screen aspect ratio. At 1080x2160 the ratio is 0.5, so the vertical
     * weight is 3.55 and the horizontal padding is 0. At a ratio of 0.6 the padding is 10 *
     * dip2px(4) on each side, and taller screens are clamped to 0 by max.
     */
    private fun onCardViewAutoSize() {
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels
        val set = ConstraintSet()
        set.clone(view!!.findViewById<ConstraintLayout>(R.id.lay_container))
        val weight = (1.0f * widthPixels / heightPixels  * 7.1f)
        set.setVerticalWeight(R.id.card_view, weight)
        set.applyTo(view!!.findViewById(R.id.lay_container))
        //RecyclerView 居中
        val ratio = 1.0f * widthPixels / heightPixels
        val padding_h = Math.max(((ratio - 0.5f) * 100 * UIUtils.dip2px(4f)).toInt(), 0)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setPadding(padding_h, 0, padding_h, 0)
    }

    override fun initData() {
        onCardViewAutoSize()

        mCardLayoutHelper = CardLayoutHelper()
        // Three stacked cards; a card leaves once it is dragged past 0.2 of the threshold, and
        // each animation lasts 200 ms, which the back button reuses as its delay.
        mConfig = CardLayoutHelper.Config()
            .setCardCount(3)
            .setMaxRotation(20f)
            .setOffset(UIUtils.dip2px(-8f))
            .setSwipeThreshold(0.2f)
            .setDuration(200)

        mCardLayoutHelper.config = mConfig
        // Results are dropped by onDriftBottleModels while mAdapter is still null, and mAdapter is
        // only assigned further down.
        request(false)

        if (activity != null) {
            val adapter = DriftBottleAdapter(activity!! as AppCompatActivity)
            adapter.bindToRecyclerView(view!!.findViewById(R.id.recycler_view))
            mCardLayoutHelper.attachToRecyclerView(view!!.findViewById(R.id.recycler_view))
            // The layout helper reads the adapter's dataList_2 directly, so the cards it lays out
            // are whatever that list holds at the time.
            mCardLayoutHelper.bindDataSource(object : CardLayoutHelper.BindDataSource<ItemModel> {
                override fun bind(): List<ItemModel> {
                    return adapter.dataList_2
                }
            })
            mCardLayoutHelper.setOnCardLayoutListener(object : OnCardLayoutListener {
                override fun onSwipe(xOffset: Float, yOffset: Float) {

                }

                override fun onStateChanged(newState: CardLayoutHelper.State) {
                    log.d(newState.name)
                    if (newState == CardLayoutHelper.State.BACK_ANIM) {

                    } else if (newState == CardLayoutHelper.State.LEAVE_ANIM) {
                        // A finished swipe-away advances the index. When the new index reaches the
                        // last model (10 models, index 8 to 9, and 9 + 1 >= 10), the next page is
                        // requested.
                        cellPosition.getAndIncrement()
                        onSlideAfter()
                        if (cellPosition.get() + 1 >= mModels.size)
                            loadMore()
                    }
                }
            })

            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            this.mAdapter = adapter
        }
        // The index is decremented before doBack. onSlideAfter is delayed by the animation
        // duration so it runs once the card is back; canBack guards against going below the first
        // card.
        view!!.findViewById<ConstraintLayout>(R.id.lay_left).setOnClickListener(MyOnClickListener(View.OnClickListener {
            if (mCardLayoutHelper.canBack()) {
                cellPosition.getAndDecrement()

                view!!.findViewById<ConstraintLayout>(R.id.lay_left).postDelayed({ onSlideAfter() }, mConfig.duration.toLong())
                mCardLayoutHelper.doBack()
            }
            mTrackPresenter.onButtonTrack("prev")
        }))

        view!!.findViewById<ConstraintLayout>(R.id.lay_right).setOnClickListener(MyOnClickListener(View.OnClickListener {
            onNextPressed()
            mTrackPresenter.onButtonTrack("next")
        }))

        // Builds a one-shot frame animation from up to 38 drawables resolved by name, 20 ms each,
        // which is about 760 ms; any name that fails to resolve is skipped. mLikedModel remembers
        // the liked model so the async reply updates that model even after a swipe.
        view!!.findViewById<ImageView>(R.id.iv_praise).setOnClickListener(MyOnClickListener(View.OnClickListener {
            val viewContext = context ?: return@OnClickListener
            val model = obtainModel() ?: return@OnClickListener
            val animationDrawable = AnimationDrawable()
            for (i in 1..38) {
                val drawable = ContextCompat.getDrawable(viewContext, MResource.getDrawableIdByName(viewContext, "ic_learning_field_$i"))
                drawable?.apply {
                    animationDrawable.addFrame(this, 20)
                }
            }
            animationDrawable.isOneShot = true
            (it as ImageView).setImageDrawable(animationDrawable)
            animationDrawable.start()
            mTrackPresenter.onPraise(model.code)
            mLikedModel = model
            presenter?.postLike(model.code, model.author.uid)
        }))

        view!!.findViewById<TextView>(R.id.tv_reload).setOnClickListener {
            request(false)
        }

        // Touches on the cards are also forwarded to the reload text. Returning false leaves the
        // RecyclerView's own touch handling intact.
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setOnTouchListener { _, event ->
            view!!.findViewById<TextView>(R.id.tv_reload).dispatchTouchEvent(event)
            false
        }
    }

    private fun onNextPressed() {
        if (mCardLayoutHelper.canNext()) {
            mCardLayoutHelper.doNext()
        }
    }


    /**
     * A refresh resets the index to 0 and replaces both lists. Otherwise the new page is appended
     * to both, keeping mModels aligned with the adapter order that cellPosition relies on.
     */
    override fun onDriftBottleModels(isRefresh: Boolean, models: MutableList<DriftBottleModel>) {
        if (mAdapter == null) return
        setLoadingStatus(false)
        if (models.isNotEmpty()) {
            seqno = models[models.size - 1].seqno
            val itemModels = mAdapter!!.getItemModels(models)
            if (isRefresh) {
                cellPosition.set(0)
                mModels.clear()
                mAdapter!!.replaceAll(itemModels)
            } else {
                mAdapter!!.addAll(itemModels)
            }
            mModels.addAll(mAdapter!!.getModels(models))
            if (isRefresh) onSlideAfter()
        } else {
            seqno = null
        }
    }

    override fun onDriftBottleModelsFail(error: String) {
        ToastUtil.showToast(error)
        setLoadingStatus(false)
    }

    /**
     * The liked model's state is always updated. The praise UI is touched only if that same
     * instance, compared by identity, is still the current card.
     */
    override fun onLikeSuccess(workDetailsModel: WorkDetailsModel) {
        val viewHolder = obtainCurrentViewHolder() ?: return
        val model = mLikedModel ?: return
        model.isPraised = workDetailsModel.praised
        model.praisedCount = workDetailsModel.likeCount
        if (model !== obtainModel()) return
        view!!.findViewById<ImageView>(R.id.iv_praise).isEnabled = !model.isPraised
        (viewHolder.itemView as? ConstraintLayout)?.apply {
            val tv = getViewById(R.id.tv_praise) as TextView
            tv.text = model.praisedCount.toString()
            tv.isSelected = model.isPraised
        }
    }

    /**
     * Index into mModels of the card on top; obtainModel treats any value outside 0 until size as
     * "no current card".
     */
    var cellPosition = AtomicInteger(0)
    private var mLikedModel: DriftBottleModel? = null
    /**
     * Runs after every change of the top card. It stops audio and releases all Jzvd videos first,
     * and only then, 500 ms later and only if the view still exists, starts playback of the new
     * top card.
     */
    internal fun onSlideAfter() {
        //提前操作0的上一个位置没有数据，所以需要禁止用户
        view!!.findViewById<ConstraintLayout>(R.id.lay_left).isEnabled = cellPosition.get() != 0
        mTrackPresenter.onSlideTrack("next")
        onChangePraiseUI()
        mAdapter?.apply {
            this.audioControl?.onPause()
        }
        JzvdStd.releaseAllVideos()
        view!!.findViewById<RecyclerView>(R.id.recycler_view).postDelayed({ if (view != null) autoPlayByPosition() }, 500)
    }

    private fun onChangePraiseUI() {
        val model = obtainModel() ?: return
        if (model.isPraised) {
            // Praised cards show the last animation frame with the button disabled; unpraised
            // cards show the first frame and can be tapped.
            view!!.findViewById<ImageView>(R.id.iv_praise).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_learning_field_38))
            view!!.findViewById<ImageView>(R.id.iv_praise).isEnabled = false
        } else {
            view!!.findViewById<ImageView>(R.id.iv_praise).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_learning_field_1))
            view!!.findViewById<ImageView>(R.id.iv_praise).isEnabled = true
        }
    }

    /**
     * 0是默认的显示
     */
    private fun autoPlayByPosition() {
        // Picks the playback action from the item root's id: voice cards trigger their background
        // click, and video cards pause audio and start the HSVideoView. Any other layout plays
        // nothing.
        val viewHolder = obtainCurrentViewHolder() ?: return
        val constraintLayout = viewHolder.itemView as? ConstraintLayout ?: return
        when (constraintLayout.id) {
            R.id.lay_voice -> {
                constraintLayout.getViewById(R.id.voice_background).performClick()
            }
            R.id.lay_video -> {
                mAdapter?.apply {
                    this.audioControl?.onPause()
                }
                (constraintLayout.getViewById(R.id.hs_video) as HSVideoView).startVideo()
            }
        }
    }

    private fun obtainCurrentViewHolder(): BaseRecycleAdapter.BaseViewHolder? {
        // The holder at layout position 0 is taken as the current card.
        return view!!.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForLayoutPosition(0)
 as BaseRecycleAdapter.BaseViewHolder?
    }

    /**
     * 获取当前数据
     */
    private fun obtainModelByViewHolder(viewHolder: BaseRecycleAdapter.BaseViewHolder): DriftBottleModel? {

        // Reads the model stored in the item view's tag, or returns null when the tag holds
        // anything else.
        return if (viewHolder.itemView.tag is DriftBottleModel) {
            viewHolder.itemView.tag as DriftBottleModel
        } else null
    }

    /**
     * 获取当前数据
     */
    private fun obtainModel(): DriftBottleModel? {
        // Returns null for an empty list or an index past the loaded data, so callers skip their
        // UI updates instead of throwing.
        return if (cellPosition.get() >= 0 && cellPosition.get() < mModels.size) mModels[cellPosition.get()] else null
    }

    private val mModels = ArrayList<DriftBottleModel>()

    /**
     * Always shows the spinner first and passes the current seqno cursor, which is null on the
     * first load.
     */
    fun request(isLoading: Boolean = true) {
        setLoadingStatus(true)
        presenter?.queryDriftBottleList(seqno, isLoading)
    }

    private fun loadMore() {
        setLoadingStatus(true)
        // A null cursor here means the last page was empty, so no request is made, a toast says
        // this is the last item, and the status controls are restored.
        if (seqno != null) {
            request(false)
        } else {
            ToastUtil.showToast("已经是最后一个了哦")
            setLoadingStatus(false)
        }
    }

    /**
     * Exactly one of the spinner and the status flow ends up visible.
     */
    private fun setLoadingStatus(isLoading: Boolean) {
        view!!.findViewById<Flow>(R.id.flow_status).gone()
        view!!.findViewById<ProgressBar>(R.id.loading).gone()
        if (isLoading) {
            view!!.findViewById<ProgressBar>(R.id.loading).visible()
        } else {
            view!!.findViewById<Flow>(R.id.flow_status).visible()
        }
    }


    /**
     * Playback is stopped when the fragment pauses so audio and video do not continue in the
     * background.
     */
    override fun onPause() {
        mAdapter?.apply {
            this.audioControl?.onPause()
        }
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // Audio resources are released with the view, since the adapter's audio control is tied to
        // these item views.
        mAdapter?.apply {
            this.audioControl?.release()
        }
        super.onDestroyView()
    }
}
