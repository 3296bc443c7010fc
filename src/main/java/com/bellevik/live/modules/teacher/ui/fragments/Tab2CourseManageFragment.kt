/*
 * Shows a paged list of finished courses for the subject code handed in through setData, with
 * pull-to-refresh from a swipe layout owned elsewhere and load-more on scroll. initData builds the
 * list and sends the first request, and requestApi asks the presenter for a page. Pages come back
 * through showResult, which treats refresh type 0 as a first page that replaces the list and any
 * other type as a page to append. The seqno of the last item received is the cursor for the next
 * page, and noMoreData and isLoading decide whether a scroll may load again.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.CourseManageDoneListBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.mvp.contract.CourseFinishDoneView
import com.bellevik.live.modules.teacher.mvp.presenter.CourseDonePresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.widget.CustomSwipeRefreshLayout
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.bellevik.live.modules.teacher.ui.activity.TeacherCourseActivity

class Tab2CourseManageFragment : BaseFragment<CourseDonePresenter>(), CourseFinishDoneView {
    private var subjectCode: String = ""
    private var swipeRefresh: CustomSwipeRefreshLayout? = null

    var noMoreData = false
    var isLoading = false
    /**
     * Paging cursor taken from the last item of the latest non-empty page and cleared to null when
     * a page comes back empty.
     */
    var seqno: Int? = null
    private var dataList = arrayListOf<CourseManageDoneListBean.DataBean.ResultBean>()

    /**
     * Must run before initData, because initData reads both values; with no swipe layout set,
     * every null-safe swipe call is skipped.
     */
    fun setData(subjectCode: String, swipe_refresh: CustomSwipeRefreshLayout?) {
        this.subjectCode = subjectCode
        this.swipeRefresh = swipe_refresh
    }

    override fun getContentView(): Int {
        return R.layout.fragment_tab2_course_manage
    }

    override fun createPresenter(): CourseDonePresenter {
        return CourseDonePresenter(this)
    }

    override fun initData() {
        swipeRefresh?.isEnabled = true
        swipeRefresh?.isRefreshing = true

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 1)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            GridSpacingItemDecoration(
                1,
                ScreenUtils.dip2px(activity, 10f),
                false
            )
        )

        // The first page is requested before the scroll listener is attached.
        requestApi(true)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
            RecycleOnScrollListener() {
            override fun onLoadMore() {
                // noMoreData stays set until a refresh clears it in requestApi, so after the end
                // is reached, scrolling only returns early.
                if (this@Tab2CourseManageFragment.noMoreData) {
                    return
                }
                if (isLoading) return
                // A null cursor after a load means the previous page was empty, so the end is
                // marked and reported once.
                if (this@Tab2CourseManageFragment.seqno != null) {
                    requestApi(false)
                } else {
                    noMoreData = true
                    ToastUtil.showToast(R.string.no_more_data)
                }
            }
        })

        swipeRefresh?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requestApi(true)
            }
        })
    }

    // A refresh starts from the first page; otherwise the last item's seqno is the paging cursor
    private fun requestApi(refresh: Boolean) {
        if (refresh) noMoreData = false
        isLoading = true
        // A refresh sends a null cursor so the first page comes back; a load-more sends the saved
        // seqno, e.g. 21 when the last item shown had seqno 21.
        presenter?.requestCourseDoneList(if (refresh) null else seqno, subjectCode)
    }

    override fun showResult(refreshType: Int, bean: CourseManageDoneListBean?) {
        // Cleared here on success and in showError on failure, so a failed request does not block
        // later load-more attempts.
        isLoading = false
        if (refreshType == 0) {
            // The course count is updated only on a first page.
            requireView().findViewById<TextView>(R.id.course_count).text =
                "已上：${bean?.data?.totalCount}节课"
        }
        bean?.data?.result?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.empty_view).gone()
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visible()
                // The last item's seqno becomes the cursor for the next load-more.
                val item = it[it.size - 1]
                this.seqno = item.seqno
                if (refreshType == 0) {
                    // A first page replaces the old rows and stops the refresh spinner; later
                    // pages are appended.
                    this.dataList.clear()
                    swipeRefresh?.isRefreshing = false
                }
                this.dataList.addAll(it)

                requireView().findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
            } else {
                // An empty first page shows the empty view instead of the list; an empty later
                // page only shows the no-more-data toast.
                seqno = null
                if (refreshType == 0) {
                    swipeRefresh?.isRefreshing = false
                    requireView().findViewById<TextView>(R.id.empty_view).visible()
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).gone()
                } else
                    ToastUtil.showToast(R.string.no_more_data)
            }
        }
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        isLoading = false
    }

    override fun onClickEvent(event: ClickEvent) {
        if (event.type == ClickEvent.Type.COURSE_UPDATE_SUCCESS) {
            // Reloads from the first page after a course update succeeds, then hands the event to
            // the base class.
            requestApi(true)
        }
        super.onClickEvent(event)
    }

    inner class MyAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.item_course_manage_done, null)
            return ItemViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Reads from dataList, which showResult fills before calling notifyDataSetChanged.
            val bean = dataList[position]
            holder.titleView.text = bean.title
            holder.itemValue1.text = bean.roomPv.toString()
            holder.itemValue2.text = bean.callLikeCount.toString()
            holder.itemValue3.text = "${bean.rewardAmount}元"
            holder.itemView.setOnClickListener {
                // Opens the course screen with the flag true and this row's course code and room
                // id.
                TeacherCourseActivity.show(activity!!, true, bean.courseCode, bean.roomId)
            }
        }
    }

    /**
     * Looks up the four text views once per holder, so binding does not search the layout again.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        val itemValue1: TextView = view.findViewById(R.id.item_value1)
        val itemValue2: TextView = view.findViewById(R.id.item_value2)
        val itemValue3: TextView = view.findViewById(R.id.item_value3)

    }
}
