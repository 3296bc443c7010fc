/*
 * Shows the current week as a horizontal strip of days above a vertical list of courses grouped by
 * day, and keeps the two in step. initData sets up both RecyclerViews and their listeners, then
 * calls request, which stamps today's date and asks the presenter for the course table. On success
 * the courses are sorted by start time, the week is rebuilt, and loadItemModel turns each day
 * group into a header row followed by course rows or one empty row. When a header reaches the top
 * of the list, its day is checked in the strip, and tapping a day scrolls the list to that day's
 * header.
 */
package com.bellevik.live.modules.main.table

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.model.CourseTableGroupModel
import com.bellevik.live.model.CourseTableModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.table.mvp.CourseTablePresenter
import com.bellevik.live.modules.main.table.mvp.CourseTableView
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.log.LogUtils
import kotlinx.android.synthetic.main.fragment_course_table.*
import java.util.Calendar

class CourseTableFragment : BaseFragment<CourseTablePresenter>(), CourseTableView {

    /*
     * 我的课表
     */

    companion object {
        fun newInstance(): CourseTableFragment {
            val fragment = CourseTableFragment()
            return fragment
        }
    }

    /**
     * The presenter is built when the field is set up, and createPresenter returns this same
     * object, so request can call it directly.
     */
    private val courseTablePresenter = CourseTablePresenter(this)
    override fun createPresenter(): CourseTablePresenter = courseTablePresenter

    private var courseTableDateAdapter: CourseTableDateAdapter? = null
    private var courseTableListAdapter: CourseTableListAdapter? = null
    /**
     * Courses sorted by start time; null until the first successful load.
     */
    private var courseTableModels: List<CourseTableModel>? = null
    /**
     * Calendars of the current week from DateUtils.dateToWeek; each one becomes a day group.
     */
    private var weekData: ArrayList<Calendar>? = null
    private var toDayCal: Calendar? = null

    /**
     * Set to true by the first load in initData and to false by a swipe refresh; a reload from
     * onClickEvent leaves it as it is. While true, loadItemModel scrolls the strip back to today.
     */
    private var isAutoRequest = false

    /*
     * 数据初始化
     */
    override fun initData() {
        rv_date.layoutManager = LinearLayoutManager(this@CourseTableFragment.context, LinearLayoutManager.HORIZONTAL, false)
        rv_date.isFocusableInTouchMode = false
        rv_date.requestFocus()
        rv_date.isFocusable = false
        courseTableDateAdapter = CourseTableDateAdapter()
        rv_date.adapter = courseTableDateAdapter
        // Space for the strip, taken as the screen width minus the strip's horizontal padding.
        val defWidth = resources.displayMetrics.widthPixels - rv_date.paddingLeft - rv_date.paddingRight
        // Spreads the 7 day cells evenly over the available width
        rv_date.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private var viewWidth = 0
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount
                if (parent.layoutManager is LinearLayoutManager && itemCount != null) {
                    // The gap is worked out once, from the first child that has a width, and then
                    // kept. Example: defWidth 1000 and cells 120 wide give (1000 - 840) / 6 = 26
                    // px; if seven cells don't fit, a fixed 10 px is used.
                    if (viewWidth == 0 && view.width != 0) {
                        viewWidth = if ((defWidth - view.width * 7) > 0) {
                            (defWidth - view.width * 7) / 6
                        } else {
                            10
                        }

                    }
                    // The last cell gets no right offset, so seven cells have six gaps.
                    if (position != itemCount - 1) {
                        outRect.right = viewWidth
                    }
                }
            }
        })

        rv_content.layoutManager = LinearLayoutManager(this@CourseTableFragment.context)
        rv_content.isFocusableInTouchMode = false
        rv_content.requestFocus()
        rv_content.isFocusable = false
        courseTableListAdapter = CourseTableListAdapter(activity as BaseViewActivity, this::class.java.simpleName)
        rv_content.adapter = courseTableListAdapter
        val spaceSize = resources.getDimension(R.dimen.dime_15dp)
        rv_content.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each row gets a 15dp bottom gap, whatever its type.
                outRect.bottom = spaceSize.toInt()
            }
        })
        rv_content.addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a header row at the top changes the strip; while a course row is topmost,
                // the checked day stays the same.
                val firstItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                courseTableListAdapter?.getItemModelByPosition(firstItemPosition)?.apply {
                    if (type == ItemModel.Type.ITEM_COURSE_TABLE_GROUP) {
                        val day = ((data) as CourseTableGroupModel)
                        courseTableDateAdapter?.checkedDay(day.calendar, false)
                        courseTableDateAdapter?.getPosition(day.calendar)?.apply {
                            rv_date.scrollToPosition(this)
                        }
                    }
                }

                courseTableListAdapter?.run {
                    // The padding is set only once, while paddingBottom is still 0, and nothing
                    // here resets it.
                    val position = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // Pads the bottom so the last item can still scroll up to the top
                    if (itemCount != 0 && rv_content.paddingBottom == 0 && itemCount - 1 == position) {
                        val itemView = rv_content.layoutManager?.getChildAt(rv_content.childCount - 1)
                        itemView?.run {
                            // Example: list height 1500, last child 200 and spacing 45 give 1500 -
                            // (200 + 90) = 1210 px, with a floor of 20dp.
                            var paddingBottom = rv_content.height - (itemView.height + spaceSize.toInt() * 2)
                            if (paddingBottom < UIUtils.dip2px(20f)) {
                                paddingBottom = UIUtils.dip2px(20f)
                            }
                            rv_content.setPadding(rv_content.paddingLeft, rv_content.paddingTop, rv_content.paddingRight, paddingBottom)
                        }
                    }
                }
            }
        })
        // A tapped day with no group (findPosition returns -1) is ignored. Otherwise its header is
        // put at the top, and the scroll listener then checks that day again.
        courseTableDateAdapter?.setOnCheckedDayListener {
            val adapter = courseTableListAdapter ?: return@setOnCheckedDayListener
            val position = adapter.findPosition(it)
            if (position == -1) return@setOnCheckedDayListener
            (rv_content?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
        }
        // A manual refresh clears isAutoRequest so that the reload does not pull the strip back to
        // today.
        swipe_layout.setOnRefreshListener {
            isAutoRequest = false
            request()
        }
        // The spinner is switched on by hand, because a call from code doesn't start it.
        swipe_layout.isRefreshing = true
        isAutoRequest = true
        request()
    }

    /**
     * Reads the clock once and shares the result: the month header, the strip's "today" and
     * toDayCal all use this one Calendar.
     */
    private fun refreshToDay() {
        val calendar = Calendar.getInstance()
        tv_date.text = DateUtils.getDateToString(calendar.time, "yyyy年MM月")
        courseTableDateAdapter?.setToDayCal(calendar)
        toDayCal = calendar
    }

    fun request() {
        refreshToDay()
        courseTablePresenter.getCourseTable()
    }

    /*
     *  课表获取成功
     */
    override fun onCourseTableSuccess(data: List<CourseTableModel>) {
        swipe_layout.isRefreshing = false
        // compareValues puts null start times first.
        courseTableModels = data.sortedWith(Comparator<CourseTableModel> { model1, model2 ->
            compareValues(model1.startDatetime, model2.startDatetime)
        })
        // The week is built from the time the response arrives, not the time of the request.
        val calendar = Calendar.getInstance()
        DateUtils.dateToWeek(calendar)?.run {
            weekData = this
            courseTableDateAdapter?.replaceAll(this)
        }
        loadItemModel()
    }

    /*
     * 课表获取失败
     */
    override fun onCourseTableFailure(error: String?) {
        // On failure the spinner stops and the error is shown; the list keeps its earlier rows.
        swipe_layout.isRefreshing = false
        ToastUtil.showToast(error)
    }

    /*
     * 数据分组
     */
    private fun loadGroup(): ArrayList<CourseTableGroupModel> {
        // One group for each day of weekData, even days with no course; if weekData is null, the
        // empty list is returned at once.
        val groupList = ArrayList<CourseTableGroupModel>()
        weekData?.forEach {
            val model = CourseTableGroupModel()
            model.calendar = it
            groupList.add(model)
        }
        if (groupList.isEmpty()) return groupList
        courseTableModels?.run {
            // Each course is parsed again for every day, as "yyyy-MM-dd HH:mm". A course outside
            // the week matches no group and isn't shown.
            groupList.forEach { group ->
                this.forEach { model ->
                    val cal = Calendar.getInstance()
                    cal.time = DateUtils.getStringToDate(model.startDatetime, "yyyy-MM-dd HH:mm")

                    if (DateUtils.isSameDay(group.calendar, cal)) {
                        // The list is made only when a course matches, so a null list means an
                        // empty day.
                        if (group.courseTableModels == null) group.courseTableModels = ArrayList()
                        group.courseTableModels.add(model)
                    }
                }
            }
        }
        return groupList
    }

    /*
     *数据加载
     */
    private fun loadItemModel() {
        // With no courses at all, the empty page is shown instead of seven empty days.
        if (courseTableModels == null || courseTableModels!!.isEmpty()) {
            courseTableListAdapter?.setEmptyPage()
        } else {
            val models = ArrayList<ItemModel>()
            loadGroup().forEach { group ->
                models.add(ItemModel(ItemModel.Type.ITEM_COURSE_TABLE_GROUP, group))
                // Example: two courses on Tuesday give Mon header, empty row, Tue header, cell,
                // cell, Wed header, empty row, and so on.
                if (group.courseTableModels.isNullOrEmpty()) {
                    models.add(ItemModel(ItemModel.Type.ITEM_COURSE_TABLE_CELL_EMPTY, null))
                } else {
                    group.courseTableModels.forEach {
                        models.add(ItemModel(ItemModel.Type.ITEM_COURSE_TABLE_CELL, it))
                    }
                }
            }
            courseTableListAdapter?.replaceAll(models)
        }
        if (isAutoRequest) {
            // post runs after the strip has taken its new data, so getPosition and
            // scrollToPosition see the new week.
            rv_date?.post {
                toDayCal?.apply {
                    courseTableDateAdapter?.checkedDay(this)
                    courseTableDateAdapter?.getPosition(this)?.apply {
                        rv_date?.scrollToPosition(this)
                    }
                }
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_course_table
    }

    /**
     * After a successful follow, the table is loaded again.
     */
    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.LIVE_FOLLOW_SUCCESS -> {
                LogUtils.d("收到关注 刷新我的课表")
                request()
            }
            else -> {
            }
        }
    }

    /**
     * Maps an hour to a part of the day: 0..11 gives 0, 12..18 gives 1, 19..23 gives 2, and
     * anything else gives -1. For example, 18 gives 1 and 19 gives 2.
     */
    private fun getTimeBucket(hour: Int): Int {
        return when (hour) {
            in 0..11 -> 0
            in 12..18 -> 1
            in 19..23 -> 2
            else -> -1
        }
    }

    /**
     * Only one hook is called for each scroll event, checked in order: top, then bottom, then
     * direction. At the top, onScrolledToTop wins even while dy is negative, and a list that can't
     * scroll either way reports only the top.
     */
    abstract class OnVerticalScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                !recyclerView.canScrollVertically(-1) -> onScrolledToTop()
                !recyclerView.canScrollVertically(1) -> onScrolledToBottom()
                dy < 0 -> onScrolledUp()
                dy > 0 -> onScrolledDown()
            }
        }

        open fun onScrolledUp() {}

        open fun onScrolledDown() {}

        open fun onScrolledToTop() {}

        open fun onScrolledToBottom() {}
    }
}
