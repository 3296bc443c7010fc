/*
 * Shows one paged list of courses in a two-column grid, chosen by the "type" extra of the hosting
 * activity. initData fills in the empty-state text, the adapter, the span rule, the spacing and
 * the refresh and scroll listeners, then starts the first request. request calls the presenter
 * method for the current type. The matching success callback either replaces the adapter's list
 * (first page) or appends to it, then moves the cursor forward: seqno for types 1001, 1002 and 4,
 * pageNo for 1003. isLoading blocks load-more while a request is in flight; every callback and
 * showError clear it.
 */
package com.bellevik.live.modules.main.home.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.home.adapter.HSCourseAdapter
import com.bellevik.live.modules.main.home.mvp.contract.CourseView
import com.bellevik.live.modules.main.home.mvp.presenter.CoursePresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import kotlinx.android.synthetic.main.fragment_sub_course_list.*

class SubCourseListFragment : BaseFragment<CoursePresenter<CourseView>>(), CourseView {

    // Set in initData only when context is non-null, so every use goes through a safe call.
    private var mAdapter: HSCourseAdapter? = null

    // Cursor for types 1001, 1002 and 4: null or empty means the next result replaces the list;
    // otherwise the result is appended. It is set to the seqno of the last course received.
    var seqno: String? = null

    // Read from the activity intent; 1001, 1002, 1003 and 4 each pick a request and an item style,
    // and any other value sends no request.
    var mType: Int = 0

    // Sent with requests for 1001, 1002 and 1003 and compared with result sizes to detect the last
    // page; the type 4 request does not send it, but its result is still compared with 20.
    val pageSize = 20

    // When true, load-more shows a toast instead of requesting.
    var isLoadMoreFinish: Boolean = false

    var isLoading: Boolean = false

    // Used only by type 1003 and counts from 1; page 1 replaces the list.
    var pageNo: Int = 1

    override fun getContentView(): Int {
        return R.layout.fragment_sub_course_list
    }

    override fun createPresenter(): CoursePresenter<CourseView> {
        return CoursePresenter(this)
    }

    override fun initData() {
        // The !! throws if the fragment has no activity at this point.
        mType = activity?.intent!!.getIntExtra("type", 0)
        when (mType) {
            1001 -> {
                tv_empty.text = "还没有今日课程"
            }
            1002 -> {
                tv_empty.text = "还没有推荐课程"
            }
            1003 -> {
                tv_empty.text = "还没有精品复习课"
            }
            4 -> {
                tv_empty.text = "还没有本周新课"
            }
            else -> {
            }
        }

        // If context is null, no adapter, layout manager or spacing is set up.
        context?.let {

            val adapter = HSCourseAdapter(it, this@SubCourseListFragment, childFragmentManager, false)
            recycler_view.adapter = adapter

            this@SubCourseListFragment.mAdapter = adapter

             val layoutManager = GridLayoutManager(it, 2)

        // Only ITEM_HOME_COURSE_STYLE_ONE takes 1 of the 2 spans, so two such cards share a row;
        // every other type, and null before mAdapter is set, fills the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                //创建一个 GridLayoutManager.SpanSizeLookUp 类的匿名对象，并实现getSpanSize 方法。
                val type = mAdapter?.getItemViewType(position);
                return if (type == ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE) 1 else 2
            }
        }

            val space5 =  resources.getDimension(R.dimen.dime_5dp)
            val space10 =  resources.getDimension(R.dimen.dime_10dp)
            val space14 =  resources.getDimension(R.dimen.dime_14dp)

        recycler_view.addItemDecoration(object  : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view);
                val layoutManager = parent.getLayoutManager();
                if (layoutManager is GridLayoutManager) {
                    val gridLayoutManager = layoutManager
                    //获取设置的列数
                    val spanCount = gridLayoutManager.getSpanCount();
                    //获取当前item所关联的列的信息
                    var spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
                    var itemType = parent.adapter?.getItemViewType(itemPosition)
                    // These two types get no offsets at all, neither side nor top and bottom
                    // spacing.
                    if(itemType == ItemModel.Type.ITEM_HOME_COURSE_STYLE_TWO|| itemType == ItemModel.Type.ITEM_COMMON_SUBJECT)return
                    if (itemType == ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE) {
                        //不同item边间距不一样,需分开判定
                        //第一列设置左边间距。列数从0开始计算，0代表第一列
                        if (spanIndex == 0) {
                            // The first column gets 14dp outside and 5dp inside, and the second
                            // column mirrors it, so two cards are 5 + 5 = 10dp apart with 14dp at
                            // each screen edge.
                            outRect.left = space14.toInt()
                            outRect.right = space5.toInt()
                        } else if (spanIndex + 1 == spanCount) {
                            //最后一列设置右边间距。列数从0开始计算，spanCount-1代表最后一列
                            outRect.left = space5.toInt()
                            outRect.right = space14.toInt()
                        }
                    } else {
                        // Full-width types reach this branch and get 14dp on both sides.
                        outRect.left = space14.toInt()
                        outRect.right = space14.toInt()

                    }
                    //设置上下间距为10dp
                    outRect.top = space10.toInt()
                    outRect.bottom = space10.toInt()
                }

            }
        })

            recycler_view.layoutManager = layoutManager

        }

        // A pull-to-refresh resets the cursor of the current type, pageNo for 1003 and seqno for
        // the rest, so the response replaces the list.
        swipe_refresh.setOnRefreshListener {
            if (mType == 1003) {
                pageNo = 1
            }else{
                seqno = null
            }
                request()
        }
       // Load-more does nothing while a request is in flight. For 1003 it advances pageNo first;
       // the other types reuse the seqno left by the last success.
       recycler_view.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (isLoading) return
                if (isLoadMoreFinish) {
                    ToastUtil.showToast(R.string.no_more_data)
                } else {
                    if (mType == 1003) {
                        pageNo += 1
                    }
                    request()
                }
            }
        })

        // The first load shows the refresh spinner, which the callbacks or showError hide.
        swipe_refresh.isRefreshing = true
        request()
    }

    fun request() {
        // Set before dispatch and cleared only in a success callback or showError.
        isLoading = true

        when (mType) {
            4 -> {
                presenter?.getCategoryCourse(4, seqno)
            }
            1001 -> {
                presenter?.getTodayCourse(seqno, pageSize)
            }
            1003 -> {
                presenter?.getPlayBackCourse(pageNo, pageSize)
            }
            1002 -> {
                // The recommend call gets "0" instead of null on the first page.
                presenter?.getRecommendCourse(seqno ?: "0", pageSize)
            }

        }
    }

    // For today's courses the list is over only when a page comes back empty, not when it is
    // shorter than pageSize.
    override fun onTodayCourseSuccess(courseModels: MutableList<CourseModel>) {
        log.d("today course size:" + courseModels.size)
        isLoading = false
        swipe_refresh.isRefreshing = false
        val items = mutableListOf<ItemModel>()
        for (model in courseModels) {
            model.courseType = 1001
            items.add(
                ItemModel(ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE, model, 1001)
            )
        }

        tv_empty.gone()
        if (seqno.isNullOrEmpty()) {
            if (items.isEmpty()) {
                tv_empty.visible()
            }
            mAdapter?.replaceAll(items)
        } else {
            mAdapter?.addAll(items)
        }
        isLoadMoreFinish = items.size == 0

        if (seqno == null) {
            if (items.size == 0) {
            }
        }
        // the first page is followed right away by a second request
        val autoFetchMore = seqno == null && !isLoadMoreFinish
        if (courseModels.isNotEmpty()) seqno = courseModels.last().seqno
        if (autoFetchMore) {
            request()
        }
    }

    // These items use ITEM_COMMON_SUBJECT: full width and, in the decoration, no spacing.
    override fun onRecommendCourseSuccess(courseModels: MutableList<CourseModel>) {
        log.d("recommend course size:" + courseModels.size)
        isLoading = false
        swipe_refresh.isRefreshing = false

        val items = mutableListOf<ItemModel>()
        for (model in courseModels) {
            model.courseType = 1002
            items.add(ItemModel(ItemModel.Type.ITEM_COMMON_SUBJECT, model, 1002))
        }

        tv_empty.gone()
        if (seqno.isNullOrEmpty()) {
            if (items.isEmpty()) {
                tv_empty.visible()
            }
            mAdapter?.replaceAll(items)
        } else {
            mAdapter?.addAll(items)
        }
        // A short page ends the list, e.g. 12 items < 20 sets the flag.
        isLoadMoreFinish = items.size < pageSize

        if (courseModels.isNotEmpty()) seqno = courseModels.last().seqno
    }

    // pageNo, not seqno, decides between replace and append here.
    override fun onPlaybackCourseSuccess(courseModels: MutableList<CourseModel>) {
        log.d("playback course size:" + courseModels.size)
        isLoading = false
        swipe_refresh.isRefreshing = false

        val items = mutableListOf<ItemModel>()
        for (model in courseModels) {
            model.courseType = 1003
            items.add(
                ItemModel(ItemModel.Type.ITEM_HOME_COURSE_STYLE_TWO, model, 1003)
            )
        }
        tv_empty.gone()
        if (pageNo == 1) {
            if (items.isEmpty()) {
                tv_empty.visible()
            }
            mAdapter?.replaceAll(items)
        } else {
            mAdapter?.addAll(items)
        }
        // E.g. a page of 20 leaves load-more open and a page of 19 closes it.
        isLoadMoreFinish = items.size < pageSize
    }

    override fun onCategoryCourseSuccess(courseModels: MutableList<CourseModel>) {
        log.d("category course size:" + courseModels.size)
        isLoading = false
        swipe_refresh.isRefreshing = false

        val items = mutableListOf<ItemModel>()
        for (model in courseModels) {
            model.courseType = 4
            items.add(
                ItemModel(ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE, model, 4)
            )
        }

        tv_empty.gone()
        if (seqno.isNullOrEmpty()) {
            if (items.isEmpty()) {
                tv_empty.visible()
            }
            mAdapter?.replaceAll(items)
        } else {
            mAdapter?.addAll(items)
        }
        // Compared with pageSize although the category request does not send it.
        isLoadMoreFinish = items.size < pageSize

        if (courseModels.isNotEmpty()) seqno = courseModels.last().seqno

    }


    // Besides the base error handling, stops the spinner and releases the load guard so refresh or
    // load-more can run again.
    override fun showError(msg: String?) {
        super.showError(msg)
        isLoading = false
        swipe_refresh.isRefreshing = false
        if (mType == 1003) {
            // Takes back the increment made by load-more, so the next scroll asks for the same
            // page again.
            pageNo -= 1
        }
    }

    // Passes sign-up and follow results to the adapter so the shown items update without a reload;
    // the casts throw if data or flag has another type.
    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.COURSE_APPLY_SUCCESS -> {
                mAdapter?.signUpCourse(event.data as SignUpEvent)
            }
            ClickEvent.Type.CHANGE_RELATION_SUCCESS -> {
                if (event.data is Int) {
                    mAdapter?.follow(event.flag as String, event.data as Int)
                }
            }
            else -> {
            }
        }
    }
}
