/*
 * Lists the user's followed courses in a single-column grid, loaded by MyFollowsPresenter and
 * reloaded by pull-to-refresh or by a follow-success event. initData wires the list, the refresh
 * gesture, the empty view and item clicks, then asks the presenter for data. Results come back
 * through onAction, which updates the dataList that the adapter also holds and then switches
 * between the list and the empty view.
 */
package com.bellevik.live.modules.main.classes.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.gone
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.classes.adapter.MyFollowsAdapter
import com.bellevik.live.modules.main.classes.mvp.presenter.MyFollowsPresenter
import com.bellevik.live.modules.main.course.activity.CourseSelectionActivity
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible
import com.bellevik.live.widget.EmptyView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MyFollowsFragment : BaseFragment<MyFollowsPresenter>(), IFragmentName {

    companion object {
        fun newInstance() = MyFollowsFragment()

    }

    override fun createPresenter(): MyFollowsPresenter {
        return MyFollowsPresenter(this);
    }

    override fun getContentView(): Int {
        return R.layout.fragment_my_follows
    }

    /**
     * Fixed label for this page, returned through IFragmentName.
     */
    override fun getName(): String {
        return "我的班级"
    }

    private var adapter: MyFollowsAdapter? = null
    /**
     * The same list instance is handed to the adapter. It must therefore be changed in place and
     * followed by notifyDataSetChanged, not replaced.
     */
    private val dataList = arrayListOf<MyCourseBean.DataBean>()
    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 1)
        adapter = MyFollowsAdapter(context!!, dataList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter;
        presenter?.getMyFollows()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swip_class)
            .setOnRefreshListener {
                presenter?.getMyFollows()
            }
        // Tapping the empty view opens course selection, so the empty state also serves as a way
        // to pick courses.
        requireView().findViewById<EmptyView>(R.id.emptyView).setOnClickListener {
            Utils.intenTo(CourseSelectionActivity::class.java)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        adapter?.setOnItemClickListener(object : MyFollowsAdapter.OnItemClickListener {
            // position indexes dataList directly, which holds because the adapter was built on the
            // same list.
            override fun onItemClick(view: View, position: Int, subjectCode: String) {
                presenter?.run {
                    jump2TeacherCourse(
                        this@MyFollowsFragment.activity,
                        dataList[position].lecCode,
                        subjectCode
                    )
                }
            }
        })
    }

    /**
     * Code 0 clears the list first, so the result replaces it, while any other code appends. A
     * null obj leaves the list unchanged but still updates visibility and stops the refresh
     * spinner. For example, code 0 with an empty result shows the EmptyView.
     */
    override fun onAction(code: Int, obj: Any?) {
        if (code == 0) {
            dataList.clear()
        }
        obj?.let {
            it as MyCourseBean
            dataList.addAll(it.data)
            adapter?.notifyDataSetChanged()
        }
        if (dataList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).gone()
            requireView().findViewById<EmptyView>(R.id.emptyView).visible()
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visible()
            requireView().findViewById<EmptyView>(R.id.emptyView).gone()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swip_class).isRefreshing = false
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        // Only a successful follow triggers a reload, which keeps the list in step with follows
        // made elsewhere.
        if (event.type == ClickEvent.Type.LIVE_FOLLOW_SUCCESS) {
            presenter?.getMyFollows()
        }
    }
}
