/*
 * Lists finished courses page by page in a one-column RecyclerView, backed by CourseDonePresenter.
 * initData sets up the adapter, starts a first-page load, and hooks up swipe-to-refresh and
 * scroll-to-end paging. Every load goes through requestApi, which sends null as the cursor for a
 * fresh load, or the last seen seqno for the next page. The presenter answers through showResult,
 * which replaces dataList when refreshType is 0 and appends otherwise, then updates the cursor,
 * the empty view and the count line. A COURSE_UPDATE_SUCCESS click event triggers a fresh reload.
 */
package com.bellevik.live.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.model.CourseManageDoneListBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.presenter.teachercenter.CourseDonePresenter
import com.bellevik.live.modules.view.teachercenter.CourseFinishDoneView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.RecycleOnScrollListener
import kotlinx.android.synthetic.main.fragment_tab2_course_manage.*

class Tab2CourseManageFragment : BaseFragment<CourseDonePresenter>(), CourseFinishDoneView {

    override fun createPresenter(): CourseDonePresenter {
        return CourseDonePresenter(this)
    }

    // 最后一条的 seqno，用作分页游标
    var seqno: Int? = null
    // Set when load-more finds no cursor, so later scroll events stop asking; each fresh load in
    // requestApi clears it again.
    var noMoreData = false
    // Backing list read by MyAdapter; only showResult clears it or adds to it.
    private var dataList =
        ArrayList<CourseManageDoneListBean.DataBean.ResultBean>()


    override fun getContentView(): Int {
        return R.layout.fragment_tab2_course_manage
    }

    override fun initData() {
        recycler_view.layoutManager = GridLayoutManager(context, 1)

        recycler_view.adapter = MyAdapter()
        swipe_refresh.isRefreshing = true
        requestApi(true)

        recycler_view.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (noMoreData) {
                    return
                }
                // A null cursor means the last answer was empty or nothing has loaded yet, so
                // paging stops and the toast shows once instead of firing a request.
                if (seqno != null) {
                    requestApi(false)
                } else {
                    noMoreData = true
                    ToastUtil.showToast("没有更多了")
                }
            }
        })

        swipe_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requestApi(true)
            }
        })
    }


    private fun requestApi(first: Boolean) {
        if (first) {
            noMoreData = false
        }
        // Fresh loads pass null so the list starts from the top; paging passes the seqno of the
        // last item already shown.
        presenter?.requestCourseDoneList(if (first) null else seqno)
    }


    override fun showResult(
        refreshType: Int,
        bean: CourseManageDoneListBean?
    ) {

        // Only refreshType 0 answers update the total count line; paged answers leave it as it
        // was.
        if (refreshType == 0) {
            course_count.text = "已上：" + bean?.data?.totalCount + "节课"
        }

        // A null bean, data or result list leaves the list, the empty view and the cursor
        // unchanged.
        val result = bean?.data?.result ?: return

        if (result.isEmpty()) {
            // Clearing the cursor makes the next load-more stop paging instead of repeating the
            // same request.
            seqno = null

            if (refreshType == 0) {
                swipe_refresh.isRefreshing = false
                empty_view.visible()
                recycler_view.gone()
            } else {
                ToastUtil.showToast("没有更多了")
            }

            return
        }

        empty_view.gone()
        recycler_view.visible()
        // The last item's seqno becomes the cursor; for example, a page ending with seqno 57 makes
        // the next page request pass 57.
        seqno = result[result.size - 1].seqno

        // refreshType 0 is handled as a fresh first page: old rows are dropped before appending,
        // so a pull-to-refresh does not duplicate items.
        if (refreshType == 0) {
            dataList.clear()
            swipe_refresh.isRefreshing = false
        }

        dataList.addAll(result)
        recycler_view?.adapter?.notifyDataSetChanged()

    }

    override fun onClickEvent(event: ClickEvent) {
        if (event.type == ClickEvent.Type.COURSE_UPDATE_SUCCESS) {
            requestApi(true)
        }
        super.onClickEvent(event)
    }


    // Reads dataList directly, so it shows whatever showResult last wrote; the
    // notifyDataSetChanged call there makes it redraw.
    inner class MyAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_course_manage_done, null)
            )
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = dataList[position]
            holder.titleView.text = item.title
            holder.itemValue1.text = "${item.roomPv}"
            holder.itemValue2.text = "${item.callLikeCount}"
            // The amount gets the 元 suffix; for example, a rewardAmount of 12 renders as "12元".
            holder.itemValue3.text = "${item.rewardAmount}元"
        }
    }


    // Looks up the four TextViews once per holder, so binding only has to set text.
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.title)

        val itemValue1 = itemView.findViewById<TextView>(R.id.item_value1)
        val itemValue2 = itemView.findViewById<TextView>(R.id.item_value2)
        val itemValue3 = itemView.findViewById<TextView>(R.id.item_value3)
    }


}
