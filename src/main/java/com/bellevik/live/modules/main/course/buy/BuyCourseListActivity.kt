/*
 * Shows the user's purchased courses in a single column, with pull-to-refresh and cursor-based
 * paging through the presenter. Every request goes through chargeSubjectList with a refresh flag
 * and seqno. The presenter answers in getPaidCourseListSuccess or showError. seqno holds the last
 * loaded item's seqno and serves as the next-page cursor. isLoading blocks another load-more until
 * one of those callbacks clears it, and the adapter receives the whole accumulated list after each
 * successful answer.
 */
package com.bellevik.live.modules.main.course.buy

import androidx.recyclerview.widget.GridLayoutManager

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityPaidCourseListBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.PaidCourseModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible
import kotlinx.android.synthetic.main.activity_paid_course_list.*

class BuyCourseListActivity : BaseActivity<PaidCoursePresenter<PaidCourseView>, ActivityPaidCourseListBinding>(), PaidCourseView {

    private val mDataList = mutableListOf<PaidCourseModel>()

    private var mAdapter: HSPaidCourseListAdapter? = null

    // Null means there is no cursor, so only a first-page request can be made and load-more does
    // nothing.
    private var seqno: Int? = null

    private var isLoading = false

    override fun createPresenter(): PaidCoursePresenter<PaidCourseView> {
        return PaidCoursePresenter(this)
    }

    override fun getViewBinding(): ActivityPaidCourseListBinding {
        return ActivityPaidCourseListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleWithBack("我的小班课")
        mPresenter?.chargeSubjectList(true,1, seqno = seqno)
        context?.let {
            mAdapter = HSPaidCourseListAdapter(it, false)
            recycler_subject.adapter = mAdapter//列表适配器
            recycler_subject.layoutManager = GridLayoutManager(it,1)//列表布局
        }
        refresh_subject_list.setOnRefreshListener {
            // Dropping the cursor makes the refresh fetch from the start again.
            seqno = null
            mPresenter?.chargeSubjectList(true, 1, seqno = seqno)
        }

        recycler_subject.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if(seqno != null && !isLoading){
                    isLoading = true
                    mPresenter?.chargeSubjectList(false, 1, seqno = seqno)
                }
            }
        })

        mAdapter?.setOnItemClickListener(object : HSPaidCourseListAdapter.OnItemClickListener{
            override fun itemClick(position: Int, subjectCode: String) {
                PaidCourseDetailActivity.startThisActivity(context, subjectCode)
            }
        })

        tv_go_paid_course.setOnClickListener {
            Utils.intenTo(PaidCourseActivity::class.java)
            finish()
        }
    }

    override fun getPaidCourseListSuccess(isRefresh: Boolean, data: MutableList<PaidCourseModel>?) {
        // Both flags are reset before the null check, so a null answer still unlocks load-more and
        // stops the spinner but leaves the list untouched.
        isLoading = false
        refresh_subject_list.isRefreshing = false
        data?.let {
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(it)
            } else {
                if (it.isNotEmpty()) {
                    mDataList.addAll(it)
                } else {
                    ToastUtil.showToast(R.string.no_more_data)
                }
            }
            if (mDataList.isEmpty()) {
                ll_empty.visible()
                seqno = null
            } else {
                ll_empty.gone()
                // The last row's seqno becomes the cursor; for example, after 10 rows are loaded,
                // the next page is requested from row 10's seqno.
                seqno = mDataList[mDataList.size-1].seqno
            }
            mAdapter?.setPaidCourse(mDataList)
        }
    }

    override fun showError(msg: String?) {
        // Unlocks load-more so that a failed page can be requested again by scrolling.
        isLoading = false
        super.showError(msg)
    }

    override fun onPayOrderSuccess(position: Int, data: OrderPayModel?) {

    }
}
