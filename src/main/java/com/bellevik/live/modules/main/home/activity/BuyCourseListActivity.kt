/*
 * Shows the user's purchased small-class courses as a paged list with pull-to-refresh. initData
 * asks the presenter for the first page and sets up the adapter, the refresh, scroll and click
 * listeners. The presenter answers through getPaidCourseListSuccess, which merges the page into
 * mDataList and moves the seqno cursor. The next load-more request sends that cursor.
 */
package com.bellevik.live.modules.main.home.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityPaidCourseListBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.PaidCourseModel
import com.bellevik.live.modules.main.home.adapter.HSPaidCourseListAdapter
import com.bellevik.live.modules.main.home.mvp.contract.PaidCourseView
import com.bellevik.live.modules.main.home.mvp.presenter.PaidCoursePresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 购买课程列表页
 **/
class BuyCourseListActivity : BaseActivity<PaidCoursePresenter<PaidCourseView>, ActivityPaidCourseListBinding>
    (), PaidCourseView {

    private var mAdapter: HSPaidCourseListAdapter? = null
    private val mDataList = mutableListOf<PaidCourseModel>()
    /**
     * Paging cursor: the seqno of the last loaded item. Null means start from the first page, or
     * that there is nothing to page from.
     */
    private var seqno: Int? = null

    override fun createPresenter(): PaidCoursePresenter<PaidCourseView> {
        return PaidCoursePresenter(this)
    }

    override fun getViewBinding(): ActivityPaidCourseListBinding = ActivityPaidCourseListBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleWithBack("我的小班课")
        mPresenter?.chargeSubjectList(true, 1, seqno)

        // The local adapter is attached to the RecyclerView first and then stored in the field, so
        // later calls reach the same instance.
        context?.let {
            val mAdapter = HSPaidCourseListAdapter(it, false)
            findViewById<RecyclerView>(R.id.recycler_subject).adapter = mAdapter
            this.mAdapter = mAdapter
            findViewById<RecyclerView>(R.id.recycler_subject).layoutManager = GridLayoutManager(it, 1)
        }

        findViewById<SwipeRefreshLayout>(R.id.refresh_subject_list).setOnRefreshListener {
            // Clearing the cursor makes the refresh request start again from the top.
            seqno = null
            mPresenter?.chargeSubjectList(true, 1, seqno)
        }
        findViewById<RecyclerView>(R.id.recycler_subject).addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                // Skips load-more while no non-empty list has set a cursor, for example before the
                // first response or after an empty result.
                if (seqno == null) {
                    return
                }
                mPresenter?.chargeSubjectList(false, 1, seqno)
            }
        })

        mAdapter?.setOnItemClickListener(object : HSPaidCourseListAdapter.OnItemClickListener {
            override fun itemClick(position: Int, subjectCode: String) {
                PaidCourseDetailActivity.startThisActivity(this@BuyCourseListActivity.context, subjectCode)
            }
        })

        // Opens the paid-course screen and closes this one before reporting the click to
        // analytics.
        findViewById<TextView>(R.id.tv_go_paid_course).setOnClickListener { view ->
            Utils.intenTo(PaidCourseActivity::class.java)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Null data only stops the refresh spinner. A refresh replaces the list, and a load-more
     * appends to it. An empty load-more shows a toast, and the cursor is then read again from the
     * same last item, so it stays the same. For example, with the last seqno at 42 it stays 42.
     */
    override fun getPaidCourseListSuccess(isRefresh: Boolean, data: MutableList<PaidCourseModel>?) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_subject_list).isRefreshing = false
        data?.let {
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(data)
            } else {
                if (data.isEmpty()) {
                    ToastUtil.showToast(R.string.no_more_data)
                } else {
                    mDataList.addAll(data)
                }
            }
            // An empty list shows the empty view and clears the cursor, so scrolling cannot
            // request more pages.
            if (mDataList.isEmpty()) {
                findViewById<LinearLayout>(R.id.ll_empty).visible()
                seqno = null
            } else {
                findViewById<LinearLayout>(R.id.ll_empty).gone()
                seqno = mDataList[mDataList.size - 1].seqno
            }
            mAdapter?.setPaidCourse(mDataList)
        }
    }

    override fun onPayOrderSuccess(position: Int, data: OrderPayModel?) {

    }
}
