/*
 * Shows a paged list of paid courses under a collapsing app bar, and lets the user pay to sign up
 * for one row. Pages come from PaidCoursePresenter using a cursor, seqno, taken from the last
 * loaded row. The presenter answers through getPaidCourseListSuccess, showError and
 * onPayOrderSuccess. A successful payment updates one row in place, whether it happens here or is
 * reported later by a ClickEvent from the detail screen. initData must run first because it
 * creates the adapter and wires every listener.
 */
package com.bellevik.live.modules.main.course.buy

import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityPaidCourseBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.PaidCourseModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.bellevik.live.wxapi.WXPayResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_paid_course.*
import kotlin.math.abs

/**
 * 付费课堂
 */
class PaidCourseActivity : BaseActivity<PaidCoursePresenter<PaidCourseView?>, ActivityPaidCourseBinding?>(),
    PaidCourseView {

    private var mAdapter: HSPaidCourseListAdapter? = null
    private val mDataList = arrayListOf<PaidCourseModel>()
    /**
     * Cursor for the next page. Null requests the first page and also blocks load-more. After each
     * non-empty result it is set to the seqno of the last row.
     */
    private var seqno: Int? = null//付费课分页
    /**
     * True only between a load-more request and its success or error callback, so scrolling cannot
     * fire duplicate page requests.
     */
    private var isLoading = false
    /**
     * Row whose detail screen was opened last, used when a paid-success ClickEvent comes back. It
     * stays -1 until a row is clicked.
     */
    private var mPosition = -1

    override fun createPresenter(): PaidCoursePresenter<PaidCourseView?> {
        return PaidCoursePresenter(this)
    }

    override fun getViewBinding(): ActivityPaidCourseBinding? {
        return ActivityPaidCourseBinding.inflate(layoutInflater)
    }

    override fun initData() {
        StatusBarUtil.immersive(this, resources.getColor(R.color.text_black), 0f)
        StatusBarUtil.darkMode(this, true)

        setToolBar()

        mPresenter?.chargeSubjectList(true, ALL_SUBJECT, seqno)

        context?.let {
            mAdapter = HSPaidCourseListAdapter(it,true)
            recyclerView_paid.adapter = mAdapter
            recyclerView_paid.layoutManager = GridLayoutManager(it, 1)
        }
        iv_left_back.setOnClickListener(View.OnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })

        mAdapter?.setOnSignUpListener(object : HSPaidCourseListAdapter.OnSignUpListener {
            override fun signUp(position: Int, productId: String) {
                mPresenter?.getPayOrder(position, productId)
            }
        })

        refresh.setOnRefreshListener {
            // Clearing the cursor makes the request fetch the first page again, and the refresh
            // result then replaces the old rows.
            seqno = null
            mPresenter?.chargeSubjectList(true, ALL_SUBJECT, seqno)
        }
        mAdapter?.setOnItemClickListener(object : HSPaidCourseListAdapter.OnItemClickListener {
            override fun itemClick(position: Int, subjectCode: String) {
                mPosition = position
                PaidCourseDetailActivity.startThisActivity(
                    context,
                    subjectCode
                )
            }
        })
    }

    /**Toolbar相关操作*/
    private fun setToolBar() {
        setSupportActionBar(tool_bar)
        supportActionBar?.setHomeButtonEnabled(true)
        tool_bar.setTitleTextColor(resources.getColor(R.color.black_2b2b2b))
        //隐藏CollapsingToolbarLayout中的title 会在Toolbar显示
        toolbar_layout.isTitleEnabled = false
        toolbar_layout.collapsedTitleGravity = Gravity.CENTER
        toolbar_layout.setCollapsedTitleTextColor(resources.getColor(R.color.black_2b2b2b))
        //监听appBar是否完全展开
        app_bar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The offset is 0 when the bar is fully expanded and grows negative as it
                // collapses. The background fraction passed to changeAlpha is the absolute offset
                // over the full range, e.g. 300/400 = 0.75.
                val absOffset = abs(verticalOffset)
                //当完全展开时让Toolbar背景颜色透明，避免影响到图片
                tool_bar.setBackgroundColor(
                    StatusBarUtil.changeAlpha(
                        resources.getColor(R.color.blue_FF476AEE),
                        abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
                    )
                )
                // With totalScrollRange 400 the half is 200. Offset -100 gives toolbar alpha
                // (200-100)/200 = 0.5 with the title and back icon hidden. Offset -300 gives
                // (300-200)/200 = 0.5 with them shown. The half uses integer division, and at
                // exactly the half neither branch runs, so the toolbar keeps its last state.
                if (absOffset < appBarLayout.totalScrollRange / 2) {//当偏移量不到appBarLayout的一半
                    //隐藏Toolbar标题和返回键
                    tool_bar.title = ""
                    tool_bar.alpha =
                        ((appBarLayout.totalScrollRange / 2 - abs(verticalOffset)) * 1.0f / (appBarLayout.totalScrollRange / 2))
                    tool_bar.navigationIcon = null
                } else if (absOffset > appBarLayout.totalScrollRange / 2) { //当偏移量超过appBarLayout的一半
                    val alpha = (abs(verticalOffset) -
                            appBarLayout.totalScrollRange / 2) * 1.0f / (appBarLayout.totalScrollRange / 2)
                    tool_bar.alpha = alpha
                    //显示Toolbar标题和返回键
                    tool_bar.setNavigationIcon(R.drawable.iv_back)
                    tool_bar.title = "红松小班课"
                    tool_bar.alpha = alpha
                }
            }
        })
        //appBar布局部位于屏幕顶部时让SwipeRefreshLayout不可拖动
        app_bar.addOnOffsetChangedListener(object :
            AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // The offset is 0 only when the app bar is fully expanded, so pull-to-refresh
                // works only then and does not compete with collapsing the bar.
                refresh.isEnabled = i >= 0
            }
        })
        tool_bar.setNavigationOnClickListener(View.OnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })

        recyclerView_paid.addOnScrollListener(object:RecycleOnScrollListener(){
            override fun onLoadMore() {
                if(seqno == null || isLoading){
                    return
                }
                isLoading = true
                mPresenter?.chargeSubjectList(false, ALL_SUBJECT, seqno)
            }
        })
    }

    override fun getPaidCourseListSuccess(isRefresh: Boolean, data: MutableList<PaidCourseModel>?) {
        // Both flags are cleared before the null check, so a null body still stops the spinner and
        // unblocks load-more.
        isLoading = false
        refresh.isRefreshing = false
        data?.let {
            if (isRefresh){
                mDataList.clear()
                mDataList.addAll(it)
            }else{
                // An empty load-more page leaves the list and cursor unchanged and only tells the
                // user there is no more data.
                if(it.isEmpty()){
                    ToastUtil.showToast(R.string.no_more_data)
                }else{
                    mDataList.addAll(it)
                }
            }

            // The cursor is rebuilt from the list itself. After an empty refresh it becomes null,
            // and load-more stays off until a refresh returns rows.
            if(mDataList.isEmpty()){
                seqno = null
                tv_no_course.visible()
                recyclerView_paid.gone()
            }else{
                seqno = mDataList[mDataList.size - 1].seqno
                tv_no_course.gone()
                recyclerView_paid.visible()
            }
            mAdapter?.setPaidCourse(mDataList)
        }
    }

    override fun showError(msg: String?) {
        isLoading = false
        super.showError(msg)
    }

    /**
     * The payment itself runs in OrderPayModel.toPay, and only its success callback marks the row
     * at position as signed up.
     */
    override fun onPayOrderSuccess(position: Int, mOrderPayModel: OrderPayModel?) {
        mOrderPayModel?.let {
            it.toPay(object : WXPayResult(), WXPayResult.WXPayListener{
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
        if(event?.type == ClickEvent.Type.PAID_COURSE_PAID_SUCCESS){
            notifyItemData(mPosition)
        }
    }

    private fun notifyItemData(position : Int){
        // Edits the model the adapter already holds, flipping the signed-up flag and adding one to
        // the count, then redraws only that row instead of resubmitting the whole list.
        mAdapter?.dataList?.get(position)?.run {
            isSignUp = !isSignUp
            signUpNum += 1
        }
        mAdapter?.notifyItemChanged(position)
    }

    companion object {
        const val ALL_SUBJECT = 0//队列中的所有课程
        const val MYSELF_SUBJECT = 1//我已报名的课程
    }
}
