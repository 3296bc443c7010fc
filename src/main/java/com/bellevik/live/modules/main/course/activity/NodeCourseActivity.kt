/*
 * Shows a course list filtered by a classification tree. A sticky event supplies the root node,
 * and its leaves fill a filter row behind a leading "推荐" entry that reuses the root's id. Choosing
 * a filter clears the paging state and asks the presenter for courses. The root id uses
 * queryByRootSkuId, and any other node uses paged getSKUSubjectList calls. The presenter answers
 * through the CourseSelectionView callbacks, which replace or append content, and a scroll
 * listener asks for later pages. The filter row switches between a single horizontal line and a
 * wrapped chip grid with a dimming layer.
 */
package com.bellevik.live.modules.main.course.activity

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ActivityNodeCourseBinding
import com.bellevik.live.databinding.ItemCourseNodeBinding
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.ClassifyNodeBean.ClassifyNodeModel
import com.bellevik.live.model.CourseBean
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.course.adapter.CourseSelectionAdapter
import com.bellevik.live.modules.main.course.mvp.contract.CourseSelectionView
import com.bellevik.live.modules.main.course.mvp.presenter.CourseSelectionPresenter
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NodeCourseActivity : BaseActivity<CourseSelectionPresenter, ActivityNodeCourseBinding>(),
    CourseSelectionView {
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var chipsLayoutManager: ChipsLayoutManager
    private var mAdapter: CourseSelectionAdapter? = null
    /**
     * Paging metadata from the last paged response. It is null when nothing has loaded for the
     * current selection: request() resets it, and onCourseModelsFailure uses null to decide
     * whether to show the empty page.
     */
    var pageModel: CourseBean.DataBean? = null
    private var mNodeAdapter: NodeAdapter? = null
    /**
     * The selected filter node. The node adapter compares it by equality to disable the selected
     * chip and to find its index.
     */
    var currentNode: ClassifyNodeModel? = null
    /**
     * Nullable so that the first setNodeExpand(false) call in initData gets past the equality
     * guard and installs a layout manager.
     */
    private var isExpand: Boolean? = null
    private var model: ClassifyNodeModel? = null
    /**
     * Blocks overlapping load-more requests. It is set just before a next-page call and cleared by
     * both the success and the failure callback.
     */
    private var isLoading = false
    override fun onClassifyNodeModelsSuccess(models: ArrayList<ClassifyNodeModel>) {
        super.onClassifyNodeModelsSuccess(models)
    }

    override fun createPresenter(): CourseSelectionPresenter {
        return CourseSelectionPresenter(this)
    }

    override fun getViewBinding(): ActivityNodeCourseBinding {
        return ActivityNodeCourseBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleWithBack("报课")
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Layout used while the filter is expanded: rows that wrap and scroll, with every chip
        // centred by the resolver.
        chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
            .setChildGravity(Gravity.TOP)
            .setScrollingEnabled(true)
            .setGravityResolver(object : IChildGravityResolver {
                override fun getItemGravity(i: Int): Int {
                    return Gravity.CENTER
                }
            })
            .setOrientation(1)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        // Must run before the adapter is attached so the filter list has a layout manager. Because
        // isExpand is still null, the guard does not return early.
        setNodeExpand(false)
        findViewById<RecyclerView>(R.id.recycle_view_filter).adapter =
            NodeAdapter(this).also {
                mNodeAdapter = it
            }
        findViewById<RecyclerView>(R.id.recycle_view_filter).addItemDecoration(
            SpacingItemDecoration(
                UIUtils.dip2px(10f),
                UIUtils.dip2px(10f)
            )
        )
        RecyclerViewAnimUtil.getInstance()
            .closeDefaultAnimator(findViewById(R.id.recycle_view_filter))
        findViewById<TextView>(R.id.tv_expand).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // A null state counts as not expanded, so the first tap always collapses.
                isExpand?.let {
                    setNodeExpand(!it)
                } ?: setNodeExpand(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        // Tapping the dimming layer collapses the filter.
        findViewById<View>(R.id.layer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setNodeExpand(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        findViewById<RecyclerView>(R.id.recycle_view_content).apply {
            layoutManager = LinearLayoutManager(this@NodeCourseActivity)
            adapter = CourseSelectionAdapter(this@NodeCourseActivity, supportFragmentManager)
                .also {
                    mAdapter = it
                }
        }
        findViewById<RecyclerView>(R.id.recycle_view_content).addOnScrollListener(object :
            RecycleOnScrollListener() {
            // Loads the next page only when no load is running, the adapter is showing a course
            // list, and both a page and a node exist. For example, pageNo 2 with pageCount 3
            // requests page 3 with the same pageSize. pageNo 3 with pageCount 3 only shows the
            // no-more-data toast.
            override fun onLoadMore() {
                if (isLoading) return
                // Comparing with true also treats a null adapter as not a course list.
                if (mAdapter?.isCourseList != true) return
                pageModel?.let {
                    currentNode?.let { model ->
                        if (it.pageNo == it.pageCount) {
                            ToastUtil.showToast(R.string.no_more_data)
                            return
                        }
                        isLoading = true
                        mPresenter?.getSKUSubjectList(model, it.pageNo + 1, it.pageSize)
                    }
                }
            }
        })
        // Builds the filter list from the root delivered by onNodeModel. The synthetic first entry
        // carries the root's id, so request() sends it to queryByRootSkuId instead of the paged
        // call.
        model?.apply root@{
            val nodes = getNode(this)
            nodes.add(0, ClassifyNodeModel().apply {
                this.id = this@root.id
                skuName = "推荐"
            })
            mNodeAdapter?.replaceAll(nodes)
            if (nodes.isNotEmpty()) {
                currentNode = nodes.first()
            }
        }
        // If no root was delivered, currentNode stays null and request() shows the empty page.
        request()
    }

    /**
     * Clearing pageModel first makes load-more a no-op until a paged response arrives. It also
     * lets a failure fall back to the empty page. Non-root nodes start at page 1 with a page size
     * of 10.
     */
    fun request() {
        pageModel = null
        currentNode?.let {
            if (model?.id == it.id) {
                mPresenter.queryByRootSkuId(it.id.toString())
            } else {
                mPresenter?.getSKUSubjectList(it, 1, 10)
            }
        } ?: run {
            mAdapter?.setEmptyPage()
        }
    }

    /**
     * Calls with the current state return at once. Expanding swaps in the chip layout, shows the
     * layer and flips the arrow. Collapsing restores the single line and scrolls it so the
     * selected chip is visible.
     */
    fun setNodeExpand(flag: Boolean) {
        if (isExpand == flag) return
        isExpand = flag
        if (flag) {
            findViewById<RecyclerView>(R.id.recycle_view_filter).layoutManager =
                chipsLayoutManager
            findViewById<View>(R.id.layer).visible()
            findViewById<TextView>(R.id.tv_expand).text = "收起"
            findViewById<ImageView>(R.id.iv_expand).rotation = 180f
        } else {
            findViewById<RecyclerView>(R.id.recycle_view_filter).layoutManager =
                linearLayoutManager
            findViewById<View>(R.id.layer).gone()
            findViewById<TextView>(R.id.tv_expand).text = "展开"
            findViewById<ImageView>(R.id.iv_expand).rotation = 0f
            // -1 when the adapter is missing or the selected node is not in its list. In that case
            // no scroll happens.
            val position = mNodeAdapter?.getCurrentNodePsi() ?: -1
            if (position != -1) {
                linearLayoutManager.scrollToPosition(position)
            }
        }
        TransitionManager.beginDelayedTransition(
            (viewBinding as ActivityNodeCourseBinding).root,
            ChangeBounds()
        )
    }

    /**
     * Sticky delivery means a node posted before this screen subscribed still arrives. The stored
     * root is read by initData and by request().
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onNodeModel(model: ClassifyNodeModel) {
        this.model = model
    }

    /**
     * Depth-first flattening that keeps only leaves, in tree order. A node without children yields
     * itself. For example, root A with children B (a leaf) and C (children D and E) gives [B, D,
     * E].
     */
    private fun getNode(model: ClassifyNodeModel): ArrayList<ClassifyNodeModel> {
        val nodes = ArrayList<ClassifyNodeModel>()
        if (model.subList.isNullOrEmpty()) {
            nodes.add(model)
        } else {
            model.subList.forEach {
                if (it.subList.isNullOrEmpty()) {
                    nodes.add(it)
                } else {
                    nodes.addAll(getNode(it))
                }
            }
        }
        return nodes
    }

    /**
     * Unpaged result: it replaces the whole list and leaves pageModel null, so load-more stays
     * inactive.
     */
    override fun onCourseModelsSuccess(model: ArrayList<CourseModel>) {
        mAdapter?.apply {
            replaceAll(obtainLeafItemModels(model))
        }
    }

    /**
     * Page 1 or lower scrolls to the top and replaces the content, showing the empty page when
     * there are no subjects. Later pages are appended to the current list.
     */
    override fun onCourseModelsSuccess(model: ClassifyNodeModel, pageModel: CourseBean.DataBean) {
        isLoading = false
        this.pageModel = pageModel
        mAdapter?.apply {
            if (pageModel.pageNo <= 1) {
                findViewById<RecyclerView>(R.id.recycle_view_content).layoutManager?.scrollToPosition(
                    0
                )
                if (pageModel.subjectList.isNullOrEmpty()) {
                    setEmptyPage()
                } else {
                    replaceAll(obtainLeafItemModels(pageModel.subjectList))
                }
            } else {
                addAll(obtainLeafItemModels(pageModel.subjectList))
            }
        }
    }

    /**
     * Pages that loaded earlier stay on screen. The empty page appears only when nothing has
     * loaded since the last request().
     */
    override fun onCourseModelsFailure(model: ClassifyNodeModel?, error: String) {
        isLoading = false
        ToastUtil.showToast(error)
        if (pageModel == null) {
            mAdapter?.setEmptyPage()
        }
    }

    inner class NodeAdapter(context: Context) :
        BaseRecycleAdapter<ClassifyNodeModel>(context) {
        override fun getViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): BaseRecycleAdapter.BaseViewHolder {
            return MyViewHolder(
                ItemCourseNodeBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }

        /**
         * Index found by equality with currentNode, or -1 when it is absent.
         */
        fun getCurrentNodePsi(): Int {
            return dataList.indexOf(currentNode)
        }

        inner class MyViewHolder(val mBinding: ItemCourseNodeBinding) :
            BaseRecycleAdapter.BaseViewHolder(mBinding.root) {
            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                if (data is ClassifyNodeModel) {
                    mBinding.tvNode.text = data.skuName
                    // The selected chip is disabled, so tapping it again does nothing.
                    mBinding.tvNode.isEnabled = data != currentNode
                    mBinding.tvNode.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // The order matters. The selection is set first so that
                            // notifyDataSetChanged refreshes the enabled states and request() uses
                            // the new node. The collapse then scrolls to the new selection.
                            currentNode = data
                            notifyDataSetChanged()
                            request()
                            setNodeExpand(false)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    })
                }
            }
        }
    }

    //处理SignUpEvent事件
    override fun onClickEvent(event: ClickEvent) {
        // COURSE_APPLY_SUCCESS expects its data to be a SignUpEvent, and the cast throws
        // otherwise. CHANGE_RELATION_SUCCESS is ignored unless its data is an Int, and its flag is
        // cast to String.
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.COURSE_APPLY_SUCCESS -> {
                val signUpEvent = event.data as SignUpEvent
                mAdapter?.signUpCourse(signUpEvent)
            }
            // 刷新Model
            ClickEvent.Type.CHANGE_RELATION_SUCCESS -> {
                if (event.data !is Int) {
                    return
                }
                mAdapter?.follow(event.flag as String, event.data as Int)
            }
            else -> {}
        }
    }

    override fun isShowLine(): Boolean {
        return true
    }
}
