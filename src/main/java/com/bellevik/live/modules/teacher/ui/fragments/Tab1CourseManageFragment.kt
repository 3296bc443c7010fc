/*
 * Shows a teacher's courses for one subject as a sticky-header list with two groups: courses
 * waiting to start and courses taken off sale. The host must call setData before the fragment's
 * initData runs, because initData reads the subject code, state and refresh layout to make the
 * first request and attach the refresh listener. Requests go through CourseManagePresenter, and
 * the result comes back in onAction. buildData then flattens it into dataList, the only state
 * shared with MyAdapter, and the adapter is told to redraw. The list also reloads on
 * pull-to-refresh and on course update, off-sale and live-end events.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.github.stickRecycleView.StickHelper
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.CourseManageListBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.mvp.presenter.CourseManagePresenter
import com.bellevik.live.modules.teacher.ui.activity.CourseWaitStartLiveActivity
import com.bellevik.live.modules.teacher.ui.activity.CreateClassPeriodActivity
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.widget.CustomSwipeRefreshLayout
import com.bellevik.live.gone
import com.bellevik.live.visible
import kotlinx.android.synthetic.main.fragment_tab1_course_manage.*

class Tab1CourseManageFragment: BaseFragment<CourseManagePresenter>() {

    // Subject whose courses are loaded; while null, requestApi sends nothing.
    private var subjectCode:String? = null
    // Only the exact value 10 hides the create button; null or any other value shows it.
    private var subjectState:Int? = null
    // Refresh layout owned by the host; may be null, in which case pull-to-refresh is not wired
    // and stopping the spinner is skipped.
    private var swipeRefreshLayout: CustomSwipeRefreshLayout? = null

    // Flat adapter data mixing group headers (viewType 0) and course rows (viewType 1), rebuilt by
    // buildData on each successful response.
    private var dataList = arrayListOf<CourseManageListBean.Item>()

    // Stores values only; it must run before initData, since later changes are not reapplied to
    // the listener or the create button.
    fun setData(swipeRefreshLayout: CustomSwipeRefreshLayout?,subjectState:Int? ,subjectCode:String?) {
        this.swipeRefreshLayout = swipeRefreshLayout
        this.subjectCode = subjectCode
        this.subjectState = subjectState
    }

    override fun getContentView(): Int {
        return R.layout.fragment_tab1_course_manage
    }

    override fun createPresenter(): CourseManagePresenter {
        return CourseManagePresenter(this)
    }

    override fun initData() {
        // Makes headers stick, which the adapter decides through isFloatType.
        recycler_view.setStick(true)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = MyAdapter()

        requestApi()

        swipeRefreshLayout?.setOnRefreshListener {
            requestApi()
        }

        if (subjectState == null || subjectState != 10) {
            ll_create.visible()
        } else {
            ll_create.gone()
        }

        // Opens the create screen with an empty code and status 3, unlike the edit path in the
        // adapter, which passes the row's code and status 2.
        ll_create.setOnClickListener {
            val intent = Intent(activity, CreateClassPeriodActivity::class.java)
            intent.putExtra("code", "")
            intent.putExtra("status", 3)
            Utils.intenTo(activity, intent)
        }

        tv_share.setOnClickListener {
            ToastUtil.showToast("分享给学员报名")
        }
    }

    // No-op when the subject code is null; the presenter is also null-checked.
    private fun requestApi() {
        subjectCode?.let {
            presenter?.requestCourseManage(it)
        }
    }

    // The spinner is stopped for every result, including failures, but the list changes only for
    // code 200 with a CourseManageListBean.
    override fun onAction(code: Int, obj: Any?) {
        super.onAction(code, obj)
        swipeRefreshLayout?.isRefreshing = false
        if (code == 200 && obj is CourseManageListBean) {
            buildData(obj)
            recycler_view.adapter?.notifyDataSetChanged()
        }
    }

    // A null data block returns before clearing, so the previous rows and empty-view state stay as
    // they were.
    private fun buildData(bean: CourseManageListBean) {
        if (bean.data == null) {
            return
        }
        dataList.clear()
        // Either group may be null or empty, and that group then adds no header and no rows.
        val waitLiving = bean.data.waitLiving//未开课的课
        val noSell = bean.data.noSell//已下架的课
        if (!waitLiving.isNullOrEmpty()) {
            val title = CourseManageListBean.Item()
            // Header row; its backgroundType of -1 matches no case in the adapter's background
            // switch.
            title.title = "待开播：${waitLiving.size}节课"
            title.viewType = 0
            title.backgroundType = -1
            dataList.add(title)

            // Marks row shape by position. A single row gets 3; for three rows the indices 0, 1
            // and 2 get 0 (first), 1 (middle) and 2 (last).
            if (waitLiving.size == 1) {
                waitLiving[0].backgroundType = 3
            } else {
                waitLiving.forEachIndexed { index1, it ->
                    if (index1 == 0) {
                        it.backgroundType = 0
                    } else if (index1 == waitLiving.size - 1) {
                        it.backgroundType = 2
                    } else {
                        it.backgroundType = 1
                    }
                }
            }

            waitLiving.forEach {
                dataList.add(it)
            }
        }

        if (!noSell.isNullOrEmpty()) {
            val title = CourseManageListBean.Item()
            title.title = "已下架：${noSell.size}节课"
            title.viewType = 0
            dataList.add(title)

            if (noSell.size == 1) {
                noSell[0].backgroundType = 3
                // Status -1 marks off-sale rows: the adapter shows the edit button for them, hides
                // the arrow, and routes clicks to the edit screen.
                noSell[0].status = -1
            } else {
                noSell.forEachIndexed { index, it ->
                    it.status = -1
                    if (index == 0) {
                        it.backgroundType = 0
                    } else if (index == noSell.size - 1) {
                        it.backgroundType = 2
                    } else {
                        it.backgroundType = 1
                    }
                }
            }

            noSell.forEach {
                dataList.add(it)
            }
        }
        // With both groups empty, the list is hidden and the create tip shown instead.
        if (waitLiving.isNullOrEmpty() && noSell.isNullOrEmpty()) {
            setVisibleOrGone(View.GONE, View.VISIBLE)
        } else {
            setVisibleOrGone(View.VISIBLE, View.GONE)
        }
    }

    // Takes View visibility constants: the first applies to the list, the second to the empty tip.
    private fun setVisibleOrGone(swip: Int, emptyView: Int) {
        recycler_view.visibility = swip
        tv_create_tip.visibility = emptyView
    }

    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickHelper {

        /**
         * View type 1 inflates a course row; any other type inflates a group header.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_course_manage_list, null)
                ItemViewHolder(view)
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.title_course_manage_list, null)
                TitleViewHolder(view)
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun getItemViewType(position: Int): Int {
            return dataList[position].viewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = dataList[position]
            // Headers only set their text; course rows also get a click target and a background.
            if (getItemViewType(position) != 1) {
                if (holder is TitleViewHolder) {
                    holder.titleView.text = item.title
                }
            } else if (holder is ItemViewHolder) {
                holder.titleView.text = item.title
                holder.timeView.text = item.timeStr
                // Only rows from the off-sale group carry status -1, because buildData sets it
                // there.
                val isEdit = item.status == -1
                holder.arrow.visibility =
                    if (isEdit) View.GONE else View.VISIBLE
                holder.btnRight.visibility =
                    if (isEdit) View.VISIBLE else View.GONE
                holder.rootView.setOnClickListener(MyOnClickListener(View.OnClickListener {
                    if (isEdit) {
                        val intent = Intent(activity, CreateClassPeriodActivity::class.java)
                        intent.putExtra("code", item.code)
                        intent.putExtra("status", 2)
                        Utils.intenTo(activity, intent)
                    } else {
                        val intent = Intent(activity, CourseWaitStartLiveActivity::class.java)
                        intent.putExtra("code", item.code)
                        Utils.intenTo(activity, intent)
                    }
                }))
                // Types 0 and 3 share the same drawable; a value outside 0 to 3 sets no background
                // here.
                when (item.backgroundType) {
                    0 -> {
                        holder.rootView.setBackgroundResource(R.drawable.bg_list_white_all)
                    }
                    1 -> {
                        holder.rootView.setBackgroundResource(R.drawable.bg_list_white_mid)
                    }
                    2 -> {
                        holder.rootView.setBackgroundResource(R.drawable.bg_list_white_last)
                    }
                    3 -> {
                        holder.rootView.setBackgroundResource(R.drawable.bg_list_white_all)
                    }
                }
            }
        }

        /**
         * Positions past the end never float; every non-course row (the headers) is treated as
         * sticky.
         */
        override fun isFloatType(position: Int): Boolean {
            if (position > dataList.size - 1) {
                return false
            }
            return dataList[position].viewType != 1
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.list_title)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The whole row view, used as the click target and the background holder.
         */
        val rootView = view
        val titleView = view.findViewById<TextView>(R.id.title)
        val timeView = view.findViewById<TextView>(R.id.time)
        val btnRight = view.findViewById<View>(R.id.btn_right)
        val arrow = view.findViewById<View>(R.id.right_arrow)
    }

    // These three events can change either group, so they trigger a fresh request before normal
    // handling continues in the superclass.
    override fun onClickEvent(event: ClickEvent) {
        if (event.type == ClickEvent.Type.COURSE_UPDATE_SUCCESS
            || event.type == ClickEvent.Type.COURSE_OFF_SHELVES_SUCCESS
            || event.type == ClickEvent.Type.ANCHOR_LIVE_END
        ) {
            requestApi()
        }
        super.onClickEvent(event)
    }
}
