/*
 * Shows the user's followed authors in a pull-to-refresh list and fills it from
 * MyFollowsPresenter. initData wires up the views and asks for the first load. Results come back
 * through onAction, which updates the dataList that the adapter reads directly and then switches
 * between the list and an empty view. A reload is also requested on each swipe refresh and on
 * every LIVE_FOLLOW_SUCCESS click event. initData needs the view and context to exist, since it
 * calls requireView and context!!.
 */
package com.bellevik.live.modules.main.common.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.activity.CourseSelectionActivity
import com.bellevik.live.modules.main.common.adapter.MyFollowsAdapter
import com.bellevik.live.modules.main.common.mvp.presenter.MyFollowsPresenter
import com.bellevik.live.modules.main.common.mvp.presenter.track.HomeWorkPresenter
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible
import com.bellevik.live.widget.EmptyView

class MyFollowsFragment : BaseFragment<MyFollowsPresenter>() {
    private var adapter: MyFollowsAdapter?=null
    /**
     * The adapter is handed this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private val dataList = arrayListOf<MyCourseBean.DataBean>()
    /**
     * Created on the first tap and named after the hosting activity's simple class name, which is
     * null if the fragment has no activity at that point.
     */
    private val mTrackPresenter by lazy { HomeWorkPresenter(activity?.javaClass?.simpleName) }

    override fun createPresenter(): MyFollowsPresenter {
        return MyFollowsPresenter(this)
    }

    override fun initData() {
        // A one-column grid lays the rows out as a vertical list.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 1)
        adapter = MyFollowsAdapter(context!!,dataList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        presenter?.getMyFollows()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swip_class).setOnRefreshListener (object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter?.getMyFollows()
            }
        })

        requireView().findViewById<EmptyView>(R.id.emptyView).setOnClickListener {
            Utils.intenTo(CourseSelectionActivity::class.java)
        }

        adapter?.setOnItemClickListener(object : MyFollowsAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, subjectCode: String?) {
                // lecCode is read from dataList at the adapter's position, while subjectCode comes
                // from the adapter callback.
                presenter?.jump2TeacherCourse(activity,dataList[position].lecCode,subjectCode)
                mTrackPresenter.onTeacher(dataList[position].lecCode,"ClassRoom")
            }
        })
    }

    override fun onAction(code: Int, obj: Any?) {
        // Code 0 replaces the contents, and any other code that carries a result appends to them.
        // For example, two results of 10 entries with a nonzero code give 20 rows.
        if (code == 0) {
            dataList.clear()
        }
        if (obj!=null){
            // obj must be a MyCourseBean, or the cast throws.
            dataList.addAll((obj as MyCourseBean).data)
            adapter?.notifyDataSetChanged()
        }
        // This check runs even when obj is null, so a list that was cleared with no result shows
        // the empty view.
        if (dataList.isEmpty()){
            requireView().findViewById<RecyclerView>(R.id.recycler_view).gone()
            requireView().findViewById<EmptyView>(R.id.emptyView).visible()
        }else{
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visible()
            requireView().findViewById<EmptyView>(R.id.emptyView).gone()
        }
        // Stops the swipe spinner after every result, whether or not data arrived.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swip_class).isRefreshing = false
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.LIVE_FOLLOW_SUCCESS ->
                presenter?.getMyFollows()
            else -> { //no sonar
            }
        }
    }

    override fun getContentView(): Int = R.layout.fragment_my_follows

}
