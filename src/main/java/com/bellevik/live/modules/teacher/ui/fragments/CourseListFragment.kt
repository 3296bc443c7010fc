/*
 * Shows a paged list of the teacher's subjects of one pay type and keeps it current. initData
 * wires the adapter, pull-to-refresh and end-of-list paging, then asks for page 1. request sets
 * the page and the loading flag and calls the presenter, whose answer comes back in
 * showCourseListResult or showError. pageNo, hasMore and isLoading are shared by these paths, and
 * the EventBus handler starts a fresh page-1 load after a course is created, updated or taken off
 * the shelves.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentCourseListBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.model.SubjectListBean
import com.bellevik.live.modules.teacher.mvp.contract.CourseListView
import com.bellevik.live.modules.teacher.mvp.presenter.CourseListPresenter
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity
import com.bellevik.live.modules.teacher.ui.adapter.CourseListAdapter
import com.bellevik.live.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The teacher's free or paid subjects (argument "status": CoursePayWayListActivity.FREE / PAY),
 * paged; reloaded when a course is created or changed.
 */
class CourseListFragment : BaseFragmentV2<CourseListPresenter, FragmentCourseListBinding>(), CourseListView {

    private val mPresenter by lazy { CourseListPresenter(this) }
    private var mAdapter: CourseListAdapter? = null
    private val courses = ArrayList<SubjectListBean.DataBean.ListBean>()
    /**
     * The page to ask for next. It is reset to 1 on refresh and raised by one after each result,
     * so after a result it points one past the page just shown.
     */
    private var pageNo = 1
    private var hasMore = false
    private var isLoading = false
    /**
     * Read from the arguments on each access, defaulting to FREE when there are no arguments or no
     * "status" key.
     */
    private val status: Int
        get() = arguments?.getInt("status", CoursePayWayListActivity.FREE) ?: CoursePayWayListActivity.FREE

    override fun getPresenter(): CourseListPresenter = mPresenter

    override fun getViewBinding(inflater: LayoutInflater): FragmentCourseListBinding {
        return FragmentCourseListBinding.inflate(inflater)
    }

    override fun initData() {
        mAdapter = CourseListAdapter(requireContext(), status)
        viewBinding.recyclerCourseList.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerCourseList.adapter = mAdapter
        viewBinding.swipeCourse.setOnRefreshListener { request(true) }
        viewBinding.recyclerCourseList.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                // Loads the next page only if the last page was full and no request is out, so
                // scrolling at the bottom does not fire duplicate page requests.
                if (hasMore && !isLoading) request(false)
            }
        })
        request(true)
    }

    private fun request(isRefresh: Boolean) {
        if (isRefresh) pageNo = 1
        isLoading = true
        // The subject type matches the status: 0 free, 1 paid.
        mPresenter.requestCourseList(isRefresh, pageNo, status)
    }

    override fun showCourseListResult(success: Boolean, bean: SubjectListBean) {
        isLoading = false
        viewBinding.swipeCourse.isRefreshing = false
        val page = bean.data?.list ?: emptyList()
        // The flag is the request's isRefresh: a first page replaces the list.
        if (success) courses.clear()
        courses.addAll(page)
        // A page shorter than the presenter's page size counts as the last one. With a page size
        // of 10, for example, 10 rows keeps paging on and 7 rows ends it.
        hasMore = page.size >= CourseListPresenter.pageSize
        pageNo++
        mAdapter?.setData(courses)
        // The empty hint follows the whole list, not the last page, so an empty later page keeps
        // it hidden.
        if (courses.isEmpty()) viewBinding.tvEmpty.visible() else viewBinding.tvEmpty.gone()
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        isLoading = false
        viewBinding.swipeCourse.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseChanged(event: ClickEvent) {
        when (event.type) {
            ClickEvent.Type.CREATE_COURSE_SUCCESS,
            ClickEvent.Type.COURSE_UPDATE_SUCCESS,
            ClickEvent.Type.COURSE_OFF_SHELVES_SUCCESS -> request(true)
            else -> {}
        }
    }
}
