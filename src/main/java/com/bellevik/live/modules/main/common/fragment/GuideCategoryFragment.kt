/*
 * Onboarding step where the user picks course topics from a three-column grid before moving on to
 * choosing lecturers. initData sets up the grid and the adapter, then asks the presenter for
 * categories, which arrive through onCategorySKUListSuccess and fill the adapter. The count the
 * adapter reports decides whether the confirm button is enabled. Confirming joins the checked ids
 * into a string and asks the presenter for lecturers. onLecturerListSuccess then navigates to the
 * lecturer step with the list and the ids in a Bundle.
 */
package com.bellevik.live.modules.main.common.fragment

import android.os.Bundle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.CategorySKUBean
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.modules.main.common.activity.GuideActivity
import com.bellevik.live.modules.main.common.adapter.GuideCategoryAdapter
import com.bellevik.live.modules.main.common.mvp.contract.CategorySKUView
import com.bellevik.live.modules.main.common.mvp.presenter.CategorySKUPresenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_guide_two.*

/**
 * 新用户引导-设置科目
 */
@Deprecated("用flutter方案替代")
class GuideCategoryFragment : BaseFragment<CategorySKUPresenter>(), CategorySKUView {

    var mAdapter: GuideCategoryAdapter?=null
    override fun getContentView(): Int {
        return R.layout.fragment_guide_two
    }

    override fun createPresenter(): CategorySKUPresenter {
        return CategorySKUPresenter(this)
    }

    override fun initData() {
        recycler_view.layoutManager = GridLayoutManager(context, 3)
        recycler_view.isFocusableInTouchMode = false
        recycler_view.requestFocus()
        recycler_view.isFocusable = false
        recycler_view.setHasFixedSize(false)
        recycler_view.itemAnimator = DefaultItemAnimator()

        mAdapter=GuideCategoryAdapter()
        recycler_view.adapter = mAdapter
        mAdapter?.setOnCheckedCountListener {
            // The button is enabled at three or more; for example, a count of 2 disables it and
            // shows the "(2/3)" progress text.
            tv_confirm.isEnabled = it >= 3
            if (tv_confirm.isEnabled) {
                tv_confirm.text = "我选好了"
            } else
                tv_confirm.text = "至少选择3个课程主题（$it/3）"

        }
        tv_confirm.setOnClickListener { view ->
            mAdapter?.let { adapter ->
                var ids = ""
                // Each id is followed by a comma, so ids 3 and 7 become "3,7," and no checked
                // items give an empty string.
                adapter.getCheckedDataList().forEach {
                    ids += "${it.id},"
                }
                // With no presenter, nothing is requested and the screen stays as it is.
                presenter?.getLecturer(ids)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Sent only after the adapter and both listeners are set up.
        presenter?.getCategorySKU()
    }

    override fun onStart() {
        super.onStart()
        // The status bar color is set only when the fragment is hosted by GuideActivity.
        if (activity is GuideActivity) {
            (activity as GuideActivity).setStatusBar(0xffffff)
        }
    }

    override fun onLecturerListSuccess(lecturerListModels: ArrayList<LecturerModel>?, categoryIds: String) {
        // A null list means no navigation, so the user stays on this step.
        if (lecturerListModels != null) {
            Bundle().let {
                it.putParcelableArrayList("LecturerList", lecturerListModels)
                it.putString("categoryIds", categoryIds)
                // The NavController is found through the confirm button's view, so this needs the
                // view to still be attached.
                Navigation.findNavController(tv_confirm).navigate(R.id.action_guideCategoryFragment_to_guideLecturerFragment, it)
            }
        }

    }


    override fun onCategorySKUListSuccess(categorySKUModels: ArrayList<CategorySKUBean.CategorySKUModel>?) {
        // A null result leaves the grid as it is.
        if(categorySKUModels!=null) mAdapter?.replaceAll(categorySKUModels)
    }

}
