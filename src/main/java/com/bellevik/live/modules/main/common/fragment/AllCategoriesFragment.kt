/*
 * Shows a one-column list of course entries and opens a live screen for the lecturer code of the
 * tapped entry. The fragment owns dataList and hands that same list to CategoriesAdapter in
 * initData. replaceData changes this list in place, so data given before initData is kept and
 * appears once the adapter exists.
 */
package com.bellevik.live.modules.main.common.fragment

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.listener.OnItemClickListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.MyCourseBean.DataBean
import com.bellevik.live.modules.main.common.adapter.CategoriesAdapter
import kotlinx.android.synthetic.main.fragment_categories.*

class AllCategoriesFragment : BaseFragment<BasePresenter<BaseView>>() {
    private val dataList = ArrayList<DataBean>()
    private var adapter: CategoriesAdapter? = null

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getContentView(): Int {
        return R.layout.fragment_categories
    }

    // A null list just empties the display.
    fun replaceData(list: List<DataBean>?) {
        dataList.clear()
        if (list != null)
            dataList.addAll(list)
        // Before initData the adapter is null, so no refresh is sent.
        adapter?.notifyDataSetChanged()
    }

    override fun initData() {
        recycler_view.layoutManager = GridLayoutManager(context, 1)
        adapter = CategoriesAdapter(dataList, onItemClick)
        recycler_view.adapter = adapter
    }

    // Routes only while the fragment is attached; the activity itself is not passed on.
    private fun jump2TeacherCourse(activity: Activity?, teacherCode: String) {
        if (activity != null)
            RouterManager.toLiveActivity(teacherCode, "", "", "teacherList")
    }

    // position indexes dataList directly, which matches the adapter because both use the same
    // list.
    val onItemClick = object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            jump2TeacherCourse(activity, dataList[position].lecCode)
        }
    }
}
