/*
 * Shows a week of courses as a horizontal strip of day cells above a vertical list of day headers
 * and course rows. initData wires both lists, their spacing and their listeners, then starts the
 * first request through the presenter. onCourseTableSuccess builds the week around the first
 * course's start time, and loadGroup and loadItemModel flatten the courses into typed rows for the
 * list adapter. Scrolling the list highlights the day of the first visible header, and checking a
 * day scrolls the list to that day's header. isAutoRequest decides whether a finished load also
 * moves the strip back to today.
 */
package com.bellevik.live.modules.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.adapter.CourseTableDateAdapter
import com.bellevik.live.adapter.CourseTableListAdapter
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.CourseTableGroupModel
import com.bellevik.live.model.CourseTableModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.presenter.CourseTablePresenter
import com.bellevik.live.modules.presenter.track.CourseTrackPresenter
import com.bellevik.live.modules.view.CourseTableView
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.log.LogUtils
import kotlinx.android.synthetic.main.fragment_course_table.*
import java.util.Calendar

/**
 * Description: 我的课表fragment
 */
class CourseTableFragment : BaseFragment<CourseTablePresenter>(), CourseTableView {

    /**
     * createPresenter returns this same instance, so request() and the base class share one
     * presenter.
     */
    private var courseTablePresenter: CourseTablePresenter = CourseTablePresenter(this)
    /**
     * Used here only to report which day was checked.
     */
    private var mCourseTrackPresenter: CourseTrackPresenter = CourseTrackPresenter(javaClass.simpleName)
    /**
     * Last successful payload, read by loadGroup and loadItemModel; it stays null until the first
     * success.
     */
    private var courseTableModels: List<CourseTableModel>? = null
    /**
     * Days shown in the strip, replaced on each success unless DateUtils.dateToWeek returns null.
     */
    private var weekData: ArrayList<Calendar>? = null
    /**
     * Set true by the first load in initData and false only by pull-to-refresh, so requests from
     * click events keep whatever value was last set.
     */
    private var isAutoRequest = false
    /**
     * Captured once in initData and never updated while the fragment lives.
     */
    private var toDayCal: Calendar? = null
    private var courseTableDateAdapter: CourseTableDateAdapter? = null
    private var courseTableListAdapter: CourseTableListAdapter? = null

    companion object {
        fun newInstance(): CourseTableFragment {
            return CourseTableFragment()
        }
    }

    override fun createPresenter(): CourseTablePresenter {
        return courseTablePresenter
    }

    override fun initData() {
        toDayCal = Calendar.getInstance()
        rv_date.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_date.isFocusableInTouchMode = false
        rv_date.requestFocus()
        rv_date.isFocusable = false

        // rvW is the screen width less the left padding, and mMarginH also drops the right
        // padding; e.g. 1080 px with 30 px on each side gives 1020.
        val rvW = resources.displayMetrics.widthPixels - rv_date.paddingLeft
        val mMarginH = rvW - rv_date.paddingRight
        val cellNum = 7 //一周7天
        rv_date.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The gap is computed from the first measured child and then reused for every item; it
            // stays 0 while children still report width 0.
            var viewWidth = 0
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childLayoutPosition = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                val itemCount = adapter?.itemCount

                if (parent.layoutManager is LinearLayoutManager && itemCount != null) {
                    // 得到子view的宽
                    if (viewWidth == 0 && view.width != 0) {
                        // 按照cellNum个item设置右侧的间距
                        val itemWidth = view.width * cellNum

                        // 计算间距
                        val spareWidth = mMarginH - itemWidth
                        // Example: 1020 px usable with 120 px cells gives 7 * 120 = 840, spare
                        // 180, and 180 / 6 = 30 px per gap; if seven cells don't fit, a fixed 10
                        // px is used.
                        viewWidth = if (spareWidth > 0) {
                            spareWidth / (cellNum - 1)
                        } else {
                            10
                        }
                    }
                    // The last item gets no right gap, so n items have n - 1 gaps, which matches
                    // the division by cellNum - 1.
                    if (childLayoutPosition != itemCount - 1) {
                        outRect.right = viewWidth
                    }
                }
            }
        })
        courseTableDateAdapter = CourseTableDateAdapter()
        rv_date.adapter = courseTableDateAdapter

        rv_content.layoutManager = LinearLayoutManager(context)
        rv_content.isFocusableInTouchMode = false
        rv_content.requestFocus()
        rv_content.isFocusable = false
        courseTableListAdapter = CourseTableListAdapter(javaClass.simpleName)
        rv_content.adapter = courseTableListAdapter


        // Used both as each row's top and bottom offset and in the bottom-padding calculation
        // below.
        val rvItemPaddingV = resources.getDimension(R.dimen.dime_15dp)

        val lineWidth = resources.getDimension(R.dimen.dime_40dp)
        rv_content.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row is shifted right by 40dp and gets 15dp above and below.
                outRect.left = lineWidth.toInt()
                outRect.top = rvItemPaddingV.toInt()
                outRect.bottom = rvItemPaddingV.toInt()
            }
        })

        rv_content.addOnScrollListener(object :
            OnVerticalScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Type 1000 rows are day headers holding a CourseTableGroupModel, and the strip is
                // moved to that header's day.
                courseTableListAdapter?.getItemModelByPosition(firstVisibleItem)?.let { itemModel ->
                    if (itemModel.type == 1000) {
                        val data = itemModel.data as CourseTableGroupModel
                        courseTableDateAdapter?.checkedDay(data.calendar, false)
                        courseTableDateAdapter?.getPosition(data.calendar)?.let {
                            rv_date.scrollToPosition(it)
                        }
                    }
                }

                // 最后一项可见时调整 RecyclerView 底部 padding
                courseTableListAdapter?.let { adapter ->
                    val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (adapter.itemCount != 0) {
                        // The padding is added only while it is still 0 and the last adapter row
                        // is visible. Example: a 1600 px list, a 200 px last child and 45 px
                        // offsets give 1600 - 290 = 1310 px, with 20dp as the minimum. The result
                        // is enough empty space below the last row for it to scroll toward the
                        // top.
                        if (rv_content.paddingBottom == 0 && adapter.itemCount - 1 == lastVisibleItem) {
                            rv_content.layoutManager?.let {
                                // With the last adapter row visible, the last attached child is
                                // that row.
                                it.getChildAt(rv_content.childCount - 1)?.let { lastChild ->
                                    val height = rv_content.height
                                    val paddingBottom = Math.max(height - (lastChild.height + rvItemPaddingV.toInt() * 2), UIUtils.dip2px(20f))
                                    rv_content.setPadding(0, 0, 0, paddingBottom)
                                }
                            }
                        }
                    }
                }
            }
        })

        // The header shows today's year and month, not the displayed week's.
        toDayCal?.let {
            tv_date.text = DateUtils.getDateToString(it.time, "yyyy年MM月")
            courseTableDateAdapter?.setToDayCal(it)
        }

        courseTableDateAdapter?.setOnCheckedDayListener { calendar ->
            DateUtils.getTimeToString(calendar.timeInMillis, "yyyy-MM-dd")?.let {
                mCourseTrackPresenter.topDate(it, "MyScheduleDate")
            }
            // -1 means the list has no row for that day, so the list does not scroll.
            val position = courseTableListAdapter?.findPosition(calendar) ?: -1
            if (position == -1) return@setOnCheckedDayListener
            (rv_content?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
        }

        swipe_layout.setOnRefreshListener {
            // Clearing the flag keeps a manual refresh from moving the strip back to today.
            isAutoRequest = false
            request()
        }

        // The first load shows the spinner itself, because no swipe gesture started it.
        swipe_layout.isRefreshing = true
        isAutoRequest = true
        request()
    }

    fun request() {
        // The result arrives through onCourseTableSuccess or onCourseTableFailure.
        courseTablePresenter.getCourseTable()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_course_table
    }

    override fun onCourseTableSuccess(data: List<CourseTableModel>) {
        swipe_layout.isRefreshing = false
        courseTableModels = data

        val calendar = Calendar.getInstance()
        // The week is anchored on the first course in list order, or on the current date when the
        // list is empty.
        if (!data.isNullOrEmpty()) {
            calendar.time =
                DateUtils.getStringToDate(data.get(0).startDatetime, "yyyy-MM-dd HH:mm")
        }

        val weekData = DateUtils.dateToWeek(calendar)
        // On null, the previous week stays in both the field and the strip, yet the rows are still
        // rebuilt.
        weekData?.let {
            this.weekData = weekData
            courseTableDateAdapter?.replaceAll(weekData)
        }
        loadItemModel()
    }

    override fun onCourseTableFailure(error: String?) {
        // Only the spinner and a toast change; the current rows stay as they are.
        swipe_layout.isRefreshing = false
        ToastUtil.showToast(error)
    }

    /**
     * 将角标和数据分组
     */
    private fun loadGroup(): ArrayList<CourseTableGroupModel> {
        // One group per day of weekData, in the same order.
        val courseTableGroupModels = ArrayList<CourseTableGroupModel>()
        weekData?.let {
            for (i in it) {
                val groupModel = CourseTableGroupModel()
                groupModel.calendar = i
                courseTableGroupModels.add(groupModel)
            }
        }

        // Without a week there are no groups, so loadItemModel emits no rows for a non-empty
        // payload.
        if (courseTableGroupModels.isNullOrEmpty()) return courseTableGroupModels
        courseTableModels?.let {
            for (group in courseTableGroupModels) {
                // Each course's date is parsed once per day, so the work is days times courses.
                // Courses outside the week are dropped, and within a day they keep payload order.
                for (data in it) {
                    val calendar = Calendar.getInstance()
                    calendar.time = DateUtils.getStringToDate(data.startDatetime, "yyyy-MM-dd HH:mm")
                    if (DateUtils.isSameDay(group.calendar, calendar)) {
                        if (group.courseTableModels == null) {
                            group.courseTableModels = ArrayList()
                        }
                        group.courseTableModels.add(data)
                    }
                }
            }
        }
        return courseTableGroupModels
    }

    private fun loadItemModel() {
        // Example: seven days with two courses on one day and one course on another give 7
        // headers, 5 type-1002 rows and 3 type-1001 rows, 15 in all.
        val mItemModels = ArrayList<ItemModel>()

        // Plain let, not ?.let, so a null payload also produces the single 1003 row.
        courseTableModels.let {
            if (it.isNullOrEmpty()) {
                mItemModels.add(
                    ItemModel(
                        1003,
                        null
                    )
                )
            } else {
                loadGroup().forEach { group ->
                    mItemModels.add(
                        ItemModel(
                            1000,
                            group
                        )
                    )
                    if (group.courseTableModels.isNullOrEmpty()) {
                        mItemModels.add(
                            ItemModel(
                                1002,
                                null
                            )
                        )
                    } else {
                        group.courseTableModels.forEach { tableModel ->
                            mItemModels.add(
                                ItemModel(
                                    1001,
                                    tableModel
                                )
                            )
                        }
                    }
                }
            }
        }
        courseTableListAdapter?.replaceAll(mItemModels)
        // 如果是自己触发的
        if (isAutoRequest) {
            // 刷新时滚动到当天
            rv_date?.post {
                toDayCal?.let { calendar ->
                    courseTableDateAdapter?.checkedDay(calendar)
                    courseTableDateAdapter?.getPosition(calendar)?.let {
                        rv_date?.scrollToPosition(it)
                    }
                }
            }
        }
    }

    override fun onClickEvent(clickEvent: ClickEvent) {
        super.onClickEvent(clickEvent)
        when (clickEvent.type) {
            ClickEvent.Type.LIVE_FOLLOW_SUCCESS -> {
                LogUtils.d("收到关注 刷新我的课表")
                // The flag is left unchanged, so the strip returns to today only if the last load
                // was the first one.
                request()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // An alpha of 00 makes the colour fully transparent.
        StatusBarUtil.setColor(activity, 0x00FFFFFF)
    }

    /**
     * Maps hours 0–11 to 0, 12–18 to 1 and 19–23 to 2; e.g. 18 gives 1, 19 gives 2, and 24 or -1
     * gives -1.
     */
    private fun getTimeBucket(hours: Int): Int {

        if (0 <= hours && hours <= 11) {
            // 上午
            return 0
        }

        if (12 <= hours && hours <= 18) {
            // 下午
            return 1
        }

        if (19 <= hours && hours <= 23) {
            // 晚上
            return 2
        }

        return -1
    }

    abstract class OnVerticalScrollListener : RecyclerView.OnScrollListener() {
        /**
         * 根据滚动位置和方向分发回调
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Exactly one callback fires per event, checked in order. Reaching the top wins over
            // reaching the bottom, which wins over direction, and dy == 0 in the middle fires
            // nothing.
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop()
            } else if (!recyclerView.canScrollVertically(1)) {
                onScrolledToBottom()
            } else if (dy < 0) {
                onScrolledUp()
            } else if (dy > 0) {
                onScrolledDown()
            }
        }

        open fun onScrolledUp() {}
        open fun onScrolledDown() {}
        open fun onScrolledToTop() {}
        open fun onScrolledToBottom() {}
    }
}
