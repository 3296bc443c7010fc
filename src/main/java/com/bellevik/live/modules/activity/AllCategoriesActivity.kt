/*
 * Shows a two-pane category browser: a RecyclerView of categories on one side and a
 * MyFollowsFragment on the other, which lists the teachers of the selected category. initData
 * installs both and asks AllCategoriesPresenter for the categories. Results come back through
 * onAction, keyed by the companion codes. When the categories arrive, the first one is selected
 * and its teachers are requested. Each teacher list is cached by category id in a SparseArray, so
 * clicking a category again reuses the cached list instead of querying.
 */
package com.bellevik.live.modules.activity

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bellevik.live.R
import com.bellevik.live.adapter.AllCategoriesAdapter
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityAllTeachersBinding
import com.bellevik.live.listener.OnItemClickListener
import com.bellevik.live.model.CategoriesBean
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.modules.fragment.MyFollowsFragment
import com.bellevik.live.modules.presenter.AllCategoriesPresenter
import com.bellevik.live.modules.presenter.track.CourseTrackPresenter

class AllCategoriesActivity : BaseActivity<AllCategoriesPresenter, ActivityAllTeachersBinding>() {
    companion object{
        /**
         * These action codes are what the presenter passes to onAction to tell the two kinds of
         * result apart.
         */
        const val queryCategoriesSuccess = 1
        const val queryTeacherssSuccess = 2
    }

    /**
     * The adapter shares this list, so it is filled in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val categoriesList = ArrayList<CategoriesBean.DataBean>()
    /**
     * Holds the cached teacher lists, keyed by category id; a missing key means that category has
     * not been fetched yet, and entries are never removed.
     */
    private val teachersOfCategory = SparseArray<MutableList<MyCourseBean.DataBean>>()
    private var rightListFragment: MyFollowsFragment? = null
    private var selectedCategory :CategoriesBean.DataBean ?=null
    private val mCoursePresenter = CourseTrackPresenter()
    override fun createPresenter() = AllCategoriesPresenter(this)
    override fun getViewBinding(): ActivityAllTeachersBinding {
        return ActivityAllTeachersBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleWithBack("所有群组")
        val manager = LinearLayoutManager(context)
        viewBinding.recycler.layoutManager = manager
        viewBinding.recycler.adapter = AllCategoriesAdapter(categoriesList, onCategoryClick)
        rightListFragment = MyFollowsFragment()
        rightListFragment!!.setFrom(3)
        // commitAllowingStateLoss lets the fragment be attached even if the activity state was
        // already saved, at the risk of the transaction being lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.container, rightListFragment!!).commitAllowingStateLoss()
        mPresenter.queryCategories()
    }

    override fun onAction(code: Int, obj: Any?) {
        when (code) {
            queryCategoriesSuccess -> {
                if (obj is CategoriesBean) {
                    // addAll appends to the existing list, and the first item only gets selected
                    // when the category data is non-empty.
                    categoriesList.addAll(obj.data)
                    if (categoriesList.isNotEmpty()) {
                        selectedCategory = categoriesList[0]
                        mPresenter.queryTeachersByCategory(selectedCategory?.id)
                    }
                    viewBinding.recycler.adapter?.notifyDataSetChanged()
                }
            }
            queryTeacherssSuccess -> {
                // The presenter delivers a Pair of (category id, teacher bean). The destructuring
                // cast throws if obj is not a Pair, while mismatched element types are simply
                // ignored by the check below.
                val (categoryId, bean) = obj as Pair<*, *>
                if (bean is MyCourseBean && categoryId is Int) {
                    // The list is filed under the category the request was made for, and shown
                    // only while that category is still selected.
                    teachersOfCategory.put(categoryId, bean.data)
                    if (categoryId == selectedCategory?.id)
                        rightListFragment?.replaceData(bean.data)
                }
            }
        }
    }

    private val onCategoryClick = object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // The tracking event is sent on every category click, before the cache is checked.
            mCoursePresenter.classifiedSku("skucode", "AllTeacherCourse")
            selectedCategory = categoriesList[position]
            // If the user clicks position 2 whose id is 7 and nothing is cached for 7, a query is
            // sent; its (7, bean) reply is cached and shown only if 7 is still selected. A cached
            // null data list also counts as missing and triggers a new query.
            if (teachersOfCategory[selectedCategory!!.id] == null) {
                mPresenter.queryTeachersByCategory(selectedCategory?.id)
            }else{
                rightListFragment?.replaceData(teachersOfCategory[selectedCategory!!.id])
            }
        }
    }
}
