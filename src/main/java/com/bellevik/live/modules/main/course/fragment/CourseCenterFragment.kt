/*
 * Lists course category nodes in a three-column grid and opens a node's course screen when one is
 * tapped. initData asks CourseSelectionPresenter for all categories and sets up the RecyclerView.
 * The presenter then answers through onClassifyNodeModelsSuccess, which fills the adapter. The
 * course-list callbacks here only forward to the interface's empty defaults.
 */
package com.bellevik.live.modules.main.course.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.model.ClassifyNodeBean.ClassifyNodeModel
import com.bellevik.live.model.CourseBean
import com.bellevik.live.model.CourseModel
import com.bellevik.live.modules.main.course.activity.NodeCourseActivity
import com.bellevik.live.modules.main.course.adapter.COURSE_SELECTION_ROOT
import com.bellevik.live.modules.main.course.adapter.CourseSelectionAdapter
import com.bellevik.live.modules.main.course.mvp.contract.CourseSelectionView
import com.bellevik.live.modules.main.course.mvp.presenter.CourseSelectionPresenter
import com.bellevik.live.utils.Utils
import org.greenrobot.eventbus.EventBus

class CourseCenterFragment : BaseFragment<CourseSelectionPresenter>(),
    CourseSelectionView, IFragmentName {
    override fun getName(): String {
        return "报课"
    }

    companion object {
        fun newInstance(): CourseCenterFragment {
            return CourseCenterFragment()
        }
    }

    /**
     * This stays null until initData runs with a non-null context. The span lookup and the data
     * callback both check for null and do nothing while it is unset.
     */
    private var mAdapter: CourseSelectionAdapter? = null

    override fun onCourseModelsSuccess(
        model: ClassifyNodeModel,
        pageModel: CourseBean.DataBean
    ) {
        super.onCourseModelsSuccess(model, pageModel)
    }

    override fun onCourseModelsSuccess(model: ArrayList<CourseModel>) {
        super.onCourseModelsSuccess(model)
    }

    override fun onCourseModelsFailure(model: ClassifyNodeModel?, error: String) {
        super.onCourseModelsFailure(model, error)
    }

    override fun createPresenter(): CourseSelectionPresenter {
        return CourseSelectionPresenter(this)
    }

    override fun initData() {
        // The adapter does not exist yet when this request is made. The result is delivered on the
        // main thread after initData returns, so the adapter is set by then unless context was
        // null.
        presenter?.getAllSKU()
        context?.let {
            val mManager = GridLayoutManager(it, 3)
            mManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // classify node items (type 6000) take one of three columns, everything else spans the row
                override fun getSpanSize(position: Int): Int {
                    // Example: root items at positions 0 to 2 each return 1 and share a row, while
                    // any other item type returns 3 and takes a row alone.
                    if (mAdapter != null &&
                        mAdapter!!.getItemViewType(position) == COURSE_SELECTION_ROOT
                    )
                        return 1
                    return 3
                }

            }
            requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager = mManager
            mAdapter = CourseSelectionAdapter(it, childFragmentManager)
            requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
            // The tapped node is posted as a sticky event, which EventBus keeps after posting so a
            // later subscriber still gets it. Then NodeCourseActivity is started.
            mAdapter?.mClickNodeListener = { item ->
                EventBus.getDefault().postSticky(item)
                Utils.intenTo(NodeCourseActivity::class.java)
            }
        }
    }

    override fun onClassifyNodeModelsSuccess(models: ArrayList<ClassifyNodeModel>) {
        if (mAdapter != null) {
            // The nodes are wrapped as items of the root view type, which the span lookup lays out
            // three per row.
            mAdapter!!.replaceAll(
                mAdapter!!.obtainItemModels(
                    COURSE_SELECTION_ROOT,
                    models
                )
            )
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_course_center
    }
}
