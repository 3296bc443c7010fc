/*
 * Shows a feed of works filtered by a row of category chips, with pull-to-refresh and paging.
 * initData builds both lists, seeds the chip row with one default node and starts the node and
 * works requests. The presenter answers through onNodeListSuccess and onWorksListSuccess.
 * currentNode, seqno and isLoading are shared paging state: a chip click changes currentNode and
 * restarts the feed, while scrolling to the end reuses the adapter's seqno to fetch the next page.
 * setNodeExpand switches the chip row between a single scrolling line and a wrapped multi-row
 * layout, and shows a tappable overlay while it is expanded.
 */
package com.bellevik.live.modules.main.ugc.wroks.fragment

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import cn.jzvd.JzvdStd

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.databinding.FragmentWorksSquareBinding
import com.bellevik.live.databinding.ItemCourseNodeBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.model.WorksModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.ugc.wroks.adapter.WorksAdapter
import com.bellevik.live.modules.main.ugc.wroks.mvp.WorksPresenter
import com.bellevik.live.modules.main.ugc.wroks.mvp.contract.WorksView
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible

class WorksSquareFragment : BaseFragmentV2<WorksPresenter, FragmentWorksSquareBinding>(),
    WorksView, IFragmentName {

    companion object {
        fun newInstance(): WorksSquareFragment {
            return WorksSquareFragment()
        }
    }

    /**
     * Feed adapter, created only when context is non-null in initData, so every use goes through
     * safe calls.
     */
    private var mAdapter: WorksAdapter? = null
    /**
     * Selected chip: requestWorks reads its id, and NodeAdapter compares against it to disable the
     * selected chip and to ignore repeat clicks.
     */
    var currentNode: ClassifyNodeBean.ClassifyNodeModel? = null
    private lateinit var chipsLayoutManager: ChipsLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Null until the first setNodeExpand call, so that call's guard never matches and the first
     * layout manager is always installed.
     */
    private var isExpand: Boolean? = null
    /**
     * Paging cursor: null means the next response replaces the list, and non-null means it is
     * appended.
     */
    private var seqno: String? = null
    /**
     * Set by requestWorks and cleared only in onWorksListSuccess, so onLoadMore skips while a page
     * is in flight.
     */
    private var isLoading = false
    private var mNodeAdapter: NodeAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater): FragmentWorksSquareBinding {
        return FragmentWorksSquareBinding.inflate(inflater)
    }

    override fun getPresenter(): WorksPresenter {
        return WorksPresenter(this)
    }

    override fun initData() {
        // setNodeExpand swaps these two layout managers on recycleViewFilter: this one keeps the
        // chips in one horizontal line, and the chips manager wraps them into rows that fill the
        // width.
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(true)
            .setChildGravity(Gravity.TOP)
            .setGravityResolver { Gravity.TOP or Gravity.LEFT }
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_VIEW)
            .withLastRow(true)
            .build()
        // Runs before any adapter is set; with isExpand still null, this installs the single-line
        // manager and hides the overlay.
        setNodeExpand(false)

        context?.apply {
            mNodeAdapter = NodeAdapter(this)
            viewBinding.recycleViewFilter.adapter = mNodeAdapter
        }
        viewBinding.recycleViewFilter.addItemDecoration(SpacingItemDecoration(
            UIUtils.dip2px(10f),
            UIUtils.dip2px(10f)
        ))
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(viewBinding.recycleViewFilter)
        // A null state falls back to collapsing.
        viewBinding.tvExpand.setOnClickListener {
            if (isExpand != null) {
                setNodeExpand(!isExpand!!)
            } else {
                setNodeExpand(false)
            }
        }
        viewBinding.layer.setOnClickListener {
            setNodeExpand(false)
        }

        val spacing = Utils.dp2px(context, 10f)
        viewBinding.recycleView.layoutManager = LinearLayoutManager(context)
        // Acts only when the layout manager has prefetch enabled. For the adapter's last item, it
        // looks up the layout manager's child at index itemCount minus one and, if one is found,
        // pads the bottom so the list reaches the parent's height: a bottom at 800 in a 1200-pixel
        // parent gets 400 pixels of padding. Every other item gets right and bottom spacing, and
        // the first item also gets left spacing in left-to-right layouts.
        viewBinding.recycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (parent.layoutManager != null && parent.layoutManager!!.isItemPrefetchEnabled) {
                    val adapter = parent.adapter
                    if (adapter != null && position == adapter.itemCount - 1) {
                        val count = parent.layoutManager!!.itemCount
                        val lastChildView = parent.layoutManager!!.getChildAt(count - 1)
                        if (lastChildView != null) {
                            val lastChildVisibleBottom = lastChildView.top + lastChildView.height
                            val parentHeight = parent.measuredHeight
                            if (lastChildVisibleBottom < parentHeight) {
                                outRect.bottom = parentHeight - lastChildVisibleBottom
                            }
                        }
                    } else {
                        if (position == 0) {
                            if (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                                outRect.left = spacing
                            } else {
                                outRect.right = spacing
                            }
                        }
                        outRect.right = spacing
                        outRect.bottom = spacing
                    }
                }
            }
        })
        context?.apply {
            mAdapter = WorksAdapter(this, 2).apply {
                bindToRecyclerView(viewBinding.recycleView)
            }
            viewBinding.recycleView.adapter = mAdapter
        }
        viewBinding.recycleView.itemAnimator = DefaultItemAnimator()

        // When any row attaches while an item is marked as playing audio, the shared audio
        // controller is paused, so scrolling new rows into view stops playback.
        viewBinding.recycleView.addOnChildAttachStateChangeListener(object: RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (mAdapter?.dataList?.any { it.momentInfo?.audio?.isPlay == true } == true) {
                    mAdapter?.mAudioController?.onPause()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })

        viewBinding.swipeRefresh.setOnRefreshListener {
            requestWorks(true)
        }
        viewBinding.recycleView.addOnScrollListener(object : RecycleOnScrollListener() {
            // The adapter supplies the cursor; when it returns null, no further page is requested.
            override fun onLoadMore() {
                if (isLoading) return
                seqno = mAdapter?.getSeqno()
                if (seqno != null) {
                    requestWorks(false)
                }
            }
        })

        // Seeds the chip row with one default node and selects it, so the first works request runs
        // for that node; fetched nodes are later appended after it.
        mNodeAdapter?.apply {
            val node = ClassifyNodeBean.ClassifyNodeModel().apply {
                skuName = "推荐"
            }
            currentNode = node
            replaceAll(listOf(node))
        }
        requestNodes()

        requestWorks(true)
    }

    override fun initListener() {
        viewBinding.btnSubmitWork.setOnClickListener {
        }
    }

    private fun requestNodes() {
        getPresenter().queryUserInterestSku()
    }

    /**
     * A refresh clears seqno, so onWorksListSuccess replaces the list instead of appending, and it
     * also pauses audio from the old list.
     */
    fun requestWorks(isRefresh: Boolean = false) {
        // 重新刷新
        if (isRefresh) {
            seqno = null
            mAdapter?.mAudioController?.onPause()
        }

        isLoading = true
        // Passes the selected node's id, or null when no node is selected.
        getPresenter().queryMomentRecord(currentNode?.id, seqno)

    }

    override fun onNodeListSuccess(models: ArrayList<ClassifyNodeBean.ClassifyNodeModel>?) {
        models?.apply {
            mNodeAdapter?.addAll(this)
        }
    }

    /**
     * When a cursor remains from the previous page, the results are appended. Otherwise, on a
     * refresh or first load, they replace the list, a null result becomes an empty list, and the
     * list scrolls to the top. The new cursor is then read back from the adapter, and the empty
     * label follows the final item count.
     */
    override fun onWorksListSuccess(models: ArrayList<WorksModel>?) {
        isLoading = false
        if (seqno != null && mAdapter != null) {
            mAdapter?.addAll(models)
        } else {
            mAdapter?.replaceAll(models ?: emptyList())
            viewBinding.recycleView.layoutManager?.scrollToPosition(0)
        }
        seqno = mAdapter?.getSeqno()

        if (mAdapter?.itemCount == 0) {
            viewBinding.tvEmpty.visible()
        } else {
            viewBinding.tvEmpty.gone()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Routes works updates and deletions to the adapter's refresh and remove calls by event type,
     * only when the event carries a WorksModel.
     */
    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.WORKS_INFO_UPDATE -> {
                if (event.data is WorksModel) {
                    mAdapter?.refreshWorks(event.data as WorksModel)
                }
            }
            ClickEvent.Type.WORKS_DELETE -> {
                if (event.data is WorksModel) {
                    mAdapter?.removeWorks(event.data as WorksModel)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Returns early when the state is unchanged. Collapsing switches to the single-line manager
     * and scrolls it to the selected chip, skipping the scroll when getCurrentNodePsi gives -1.
     * The delayed ChangeBounds transition on the root animates the resulting bounds changes.
     */
    fun setNodeExpand(expand: Boolean) {
        if (isExpand == expand) return
        isExpand = expand
        if (isExpand == true) {
            viewBinding.recycleViewFilter.layoutManager = chipsLayoutManager
            viewBinding.layer.visible()
            viewBinding.tvExpand.text = "收起"
            viewBinding.ivExpand.rotation = 180f
        } else {
            viewBinding.recycleViewFilter.layoutManager = linearLayoutManager
            viewBinding.layer.gone()
            viewBinding.tvExpand.text = "展开"
            viewBinding.ivExpand.rotation = 0f

            val psi = mNodeAdapter?.getCurrentNodePsi() ?: -1
            if (psi != -1) {
                linearLayoutManager.scrollToPosition(psi)
            }
        }

        TransitionManager.beginDelayedTransition(viewBinding.root, ChangeBounds())
    }

    inner class NodeAdapter(context: Context) :
        BaseRecycleAdapter<ClassifyNodeBean.ClassifyNodeModel>(context) {

        override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
            return MyViewHolder(
                ItemCourseNodeBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }

        inner class MyViewHolder(itemBinding: ItemCourseNodeBinding) :
            BaseViewHolder(itemBinding.root) {
            val mBinding = itemBinding
            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                if (data is ClassifyNodeBean.ClassifyNodeModel) {
                    mBinding.tvNode.text = data.skuName
                    // The selected chip is disabled, while every other chip stays clickable.
                    mBinding.tvNode.isEnabled = data != currentNode
                    mBinding.tvNode.setOnClickListener {
                        if (data == currentNode) return@setOnClickListener
                        currentNode = data
                        // When the row is expanded, the collapse runs first and the rebind waits
                        // 250 ms for it. When it is collapsed, the rebind is immediate and the row
                        // scrolls to the new chip. Both paths then restart the feed from the first
                        // page.
                        if (isExpand == true) {
                            setNodeExpand(false)
                            // refresh the chips once the collapse transition has run
                            mBinding.tvNode.postDelayed({
                                notifyDataSetChanged()
                            }, 250)
                        } else {
                            notifyDataSetChanged()
                            viewBinding.recycleViewFilter.layoutManager?.scrollToPosition(
                                getCurrentNodePsi()
                            )
                        }
                        requestWorks(true)
                    }
                }

            }
        }

        /**
         * Index of currentNode in the chip list by equality, or -1 when it is absent or null.
         */
        fun getCurrentNodePsi(): Int {
            return dataList.indexOf(currentNode)
        }
    }

    /**
     * Stops audio and releases all video players before the base pause runs.
     */
    override fun onPause() {
        mAdapter?.mAudioController?.onPause()
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    /**
     * Releases the audio controller before the base class tears down the view.
     */
    override fun onDestroyView() {
        mAdapter?.mAudioController?.release()
        super.onDestroyView()
    }

    override fun getName(): String {
        return "作业广场"
    }
}
