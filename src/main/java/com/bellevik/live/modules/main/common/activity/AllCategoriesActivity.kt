/*
 * Shows a list of categories and, in a fragment beside it, the teachers of the selected category.
 * The presenter's category query fills the list and selects the first entry, which triggers a
 * teachers query. Results come back through onAction as a code plus either a categories bean or a
 * category id and bean pair. Teacher lists are cached per category id, so clicking a category that
 * is already loaded shows the cache instead of querying again.
 */
package com.bellevik.live.modules.main.common.activity

import android.util.SparseArray
import android.view.View
import androidx.navigation.ui.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityAllTeachersBinding
import com.bellevik.live.listener.OnItemClickListener
import com.bellevik.live.model.CategoriesBean
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.modules.main.common.adapter.AllCategoriesAdapter
import com.bellevik.live.modules.main.common.fragment.AllCategoriesFragment
import com.bellevik.live.modules.main.common.mvp.presenter.AllCategoriesPresenter

class AllCategoriesActivity : BaseActivity<AllCategoriesPresenter, ActivityAllTeachersBinding>() {

    /**
     * The adapter is given this same list, so it must be changed in place and followed by a notify
     * call.
     */
    private val categoriesList = mutableListOf<CategoriesBean.DataBean>()
    private var selectedCategory: CategoriesBean.DataBean? = null

    /**
     * Teacher lists keyed by category id; a missing key means that category has not been loaded
     * yet.
     */
    private val teachersOfCategory = SparseArray<List<MyCourseBean.DataBean>>()

    private var rightListFragment: AllCategoriesFragment? = null


    override fun createPresenter() = AllCategoriesPresenter(this)

    override fun getViewBinding() = ActivityAllTeachersBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleWithBack("所有老师课程")

        val layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.layoutManager = layoutManager

        viewBinding.recycler.adapter = AllCategoriesAdapter(categoriesList, onCategoryClick)

        rightListFragment = AllCategoriesFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is in place before any query starts, so later results have somewhere to go.
        transaction.replace(R.id.container, rightListFragment!!)
        transaction.commitAllowingStateLoss()

        mPresenter.queryCategories()
    }

    private val onCategoryClick = object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            selectedCategory = categoriesList[position]
            // Only a cache miss starts a request, and its reply is shown only if this category is
            // still selected when it arrives.
            if (teachersOfCategory.get(selectedCategory!!.id) == null)
                mPresenter.queryTeachersByCategory(selectedCategory?.id)
            else{
                rightListFragment?.replaceData(teachersOfCategory.get(selectedCategory!!.id))
            }
        }
    }

    override fun onAction(code: Int, obj: Any?) {
        when (code) {
            queryCategoriesSuccess -> {
                if (obj is CategoriesBean) {
                    // The data is appended, so a second categories reply would add to the list
                    // rather than replace it.
                    categoriesList.addAll(obj.data)
                    if (categoriesList.isNotEmpty()) {
                        selectedCategory = categoriesList[0]
                        mPresenter.queryTeachersByCategory(selectedCategory?.id)
                    }
                    viewBinding.recycler.adapter?.notifyDataSetChanged()
                }
            }
            queryTeacherssSuccess -> {
                // The list is filed under the category it was asked for, and shown only while
                // that category is still selected.
                val (categoryId, bean) = obj as Pair<*, *>
                if (bean is MyCourseBean && categoryId is Int) {
                    teachersOfCategory.put(categoryId, bean.data)
                    if (rightListFragment != null && categoryId == selectedCategory?.id)
                        rightListFragment?.replaceData(bean.data)
                }
            }
        }
    }

    companion object {
        /**
         * Bit-flag codes: 1 for categories, 2 for teacher lists.
         */
        const val queryCategoriesSuccess = 1 shl 0

        const val queryTeacherssSuccess = 1 shl 1
    }
}
