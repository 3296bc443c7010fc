/*
 * Shows a paged list of paid courses with pull-to-refresh, scroll-to-load-more and a sign-up
 * payment flow. Each list request goes through the presenter, which answers in
 * getPaidCourseListSuccess. That method merges the page into mDataList and keeps the last item's
 * seqno as the cursor for the next page. A sign-up either pays inline (getPayOrder, then
 * onPayOrderSuccess, then the payment result) or happens on the detail page and comes back as a
 * ClickEvent for mPosition. Both paths end in notifyItemData, which updates that single row. The
 * app bar listeners fade the toolbar and swap its title and back icon as the header collapses.
 */
package com.bellevik.live.modules.main.home.activity

import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityPaidCourseBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.PaidCourseModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.home.adapter.HSPaidCourseListAdapter
import com.bellevik.live.modules.main.home.mvp.contract.PaidCourseView
import com.bellevik.live.modules.main.home.mvp.presenter.PaidCoursePresenter
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.bellevik.live.wxapi.WXPayResult

/**
 * Description: 收费课程页面
 */
class PaidCourseActivity : BaseActivity<PaidCoursePresenter<PaidCourseView>, ActivityPaidCourseBinding>(),
    PaidCourseView {

    companion object {
        const val MYSELF_SUBJECT = 1 // 我的课程
        const val ALL_SUBJECT = 0
    }

    /**
     * Holds every page loaded so far; the adapter is handed this whole list after each response,
     * not just the new page.
     */
    private val mDataList: MutableList<PaidCourseModel> = mutableListOf()
    private var mAdapter: HSPaidCourseListAdapter? = null

    /**
     * Row last opened in the detail page, so the paid-success event knows which row to update; -1
     * until a row is tapped.
     */
    private var mPosition: Int = -1

    /**
     * Null also means "nothing to continue from", which makes onLoadMore do nothing.
     */
    private var seqno: Int? = null // 最后一条数据的 seqno，用于加载更多

    override fun createPresenter(): PaidCoursePresenter<PaidCourseView> {
        return PaidCoursePresenter(this)
    }

    override fun getViewBinding(): ActivityPaidCourseBinding {
        return ActivityPaidCourseBinding.inflate(layoutInflater)
    }

    override fun initData() {
        StatusBarUtil.immersive(this, resources.getColor(R.color.text_black), 0f)
        StatusBarUtil.darkMode(this, true)
        setToolBar()

        // First page: isRefresh is true and the cursor is still null.
        mPresenter?.chargeSubjectList(true, ALL_SUBJECT, seqno)
        context?.let {
            val gridLayoutManager = GridLayoutManager(it, 1)
            mAdapter = HSPaidCourseListAdapter(it, true).apply {
                findViewById<RecyclerView>(R.id.recyclerView_paid).adapter = this
            }

            findViewById<RecyclerView>(R.id.recyclerView_paid).layoutManager = gridLayoutManager
        }

        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener { finish() }
        // 报名按钮
        mAdapter?.setOnSignUpListener(object : HSPaidCourseListAdapter.OnSignUpListener {
            override fun signUp(position: Int, productId: String) {
                mPresenter?.getPayOrder(position, productId)
            }
        })
        findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            // Clearing the cursor makes the request fetch the first page, and isRefresh makes the
            // result replace the list.
            seqno = null
            mPresenter?.chargeSubjectList(true, ALL_SUBJECT, seqno)
        }

        mAdapter?.setOnItemClickListener(object : HSPaidCourseListAdapter.OnItemClickListener {
            override fun itemClick(position: Int, subjectCode: String) {
                mPosition = position
                PaidCourseDetailActivity.startThisActivity(context, subjectCode)
            }
        })
    }

    private fun setToolBar() {
        setSupportActionBar(findViewById(R.id.tool_bar))
        val bar = supportActionBar
        bar?.setHomeButtonEnabled(true)
        findViewById<Toolbar>(R.id.tool_bar).setTitleTextColor(resources.getColor(R.color.black_2b2b2b))
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).isTitleEnabled = false
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).collapsedTitleGravity = Gravity.CENTER
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).setCollapsedTitleTextColor(resources.getColor(R.color.black_2b2b2b))
        // 添加偏移量监听
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // i is 0 when the bar is fully expanded and grows more negative as it collapses,
                // so the absolute value is the collapsed distance.
                val offset = Math.abs(i)
                findViewById<Toolbar>(R.id.tool_bar).setBackgroundColor(
                        StatusBarUtil.changeAlpha(
                                resources.getColor(R.color.blue_FF476AEE),
                                Math.abs(i * 1f) / appBarLayout.totalScrollRange))
                // Fades out in the first half of the collapse and back in with title and icon in
                // the second half; with a scroll range of 200, offset 50 gives alpha (100-50)/100
                // = 0.5 and offset 150 gives 0.5. At exactly 100 neither branch runs.
                if (offset < appBarLayout.totalScrollRange / 2) {
                    findViewById<Toolbar>(R.id.tool_bar).title = ""
                    findViewById<Toolbar>(R.id.tool_bar).alpha = (appBarLayout.totalScrollRange / 2 - offset * 1f) / (appBarLayout.totalScrollRange / 2)
                    findViewById<Toolbar>(R.id.tool_bar).navigationIcon = null
                } else if (offset > appBarLayout.totalScrollRange / 2) {
                    val alpha: Float = (offset - appBarLayout.totalScrollRange / 2) * 1f / (appBarLayout.totalScrollRange / 2)
                    findViewById<Toolbar>(R.id.tool_bar).alpha = alpha
                    findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(R.drawable.iv_back)
                    findViewById<Toolbar>(R.id.tool_bar).title = "红松小班课"
                    findViewById<Toolbar>(R.id.tool_bar).alpha = alpha
                }
            }
        })

        // Pull-to-refresh is allowed only while the app bar is fully expanded, so a downward drag
        // collapses or expands the header instead of refreshing.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> { _, verticalOffset ->
            findViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled = verticalOffset >= 0
        })

        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.recyclerView_paid).addOnScrollListener(object :RecycleOnScrollListener(){
            override fun onLoadMore() {
                // No cursor means the list is empty or was never loaded, so there is nothing to
                // page from.
                if (seqno == null) {
                    return
                }
                mPresenter?.chargeSubjectList(false, ALL_SUBJECT, seqno)
            }
        })

    }

    override fun getPaidCourseListSuccess(isRefresh: Boolean, data: List<PaidCourseModel>?) {
        findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        data?.let { list ->
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(list)
            } else {
                // An empty later page only shows a toast; the cursor stays at the last item
                // already shown.
                if (list.isEmpty()) {
                    ToastUtil.showToast(R.string.no_more_data)
                } else {
                    mDataList.addAll(list)
                }
            }
            if (mDataList.isEmpty()) {
                visible(findViewById(R.id.tv_no_course))
                gone(findViewById(R.id.recyclerView_paid))
                seqno = null
            } else {
                // The next load-more starts after the last item of the combined list.
                seqno = mDataList[mDataList.size - 1].seqno
                gone(findViewById(R.id.tv_no_course))
                visible(findViewById(R.id.recyclerView_paid))
            }
            mAdapter?.setPaidCourse(mDataList)
        }
    }

    override fun onPayOrderSuccess(position: Int, mOrderPayModel: OrderPayModel?) {
        mOrderPayModel?.let { orderPayModel ->
            orderPayModel.toPay(object : WXPayResult(), WXPayResult.WXPayListener {
                override fun paySuccess() {
                    notifyItemData(position)
                    ToastUtil.showToast("报名成功")
                }

                override fun payFailed() {
                    ToastUtil.showToast("报名失败")
                }
            })
        }
    }

    override fun onClickEvent(event: ClickEvent?) {
        super.onClickEvent(event)
        if (event?.type == ClickEvent.Type.PAID_COURSE_PAID_SUCCESS) {
            notifyItemData(mPosition)
        }
    }

    private fun notifyItemData(position: Int) {
        // Changes the row object the adapter holds, flipping isSignUp and adding one sign-up, then
        // redraws only that row.
        mAdapter?.dataList_2?.get(position)?.let {
            it.isSignUp = !it.isSignUp
            it.signUpNum = it.signUpNum + 1
        }
        mAdapter?.notifyItemChanged(position)
    }

}
