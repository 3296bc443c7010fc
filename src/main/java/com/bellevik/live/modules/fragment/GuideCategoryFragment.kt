/*
 * First step of the guide flow, where the user picks course categories from a three-column grid.
 * The presenter loads the categories into GuideCategoryAdapter. The confirm button is enabled once
 * three or more are checked. Confirming logs an interest event and asks the presenter for
 * lecturers. The result is passed through Navigation, as a parcelable list plus the category IDs,
 * to the lecturer screen.
 */
package com.bellevik.live.modules.fragment

import android.os.Bundle

import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.bellevik.live.R
import com.bellevik.live.adapter.GuideCategoryAdapter
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.CategorySKUBean
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.modules.activity.GuideActivity
import com.bellevik.live.modules.presenter.CategorySKUPresenter
import com.bellevik.live.modules.presenter.track.InterestingPresenter
import com.bellevik.live.modules.view.CategorySKUView
import kotlinx.android.synthetic.main.fragment_guide_two.*

/**
 * GuideCategoryFragment
 */

class GuideCategoryFragment : BaseFragment<CategorySKUPresenter>(), CategorySKUView {

    // Kept so the click listener and the load callback can reach the same adapter that initData
    // attached.
    var mAdapter: GuideCategoryAdapter? = null

    // Built on first use and tagged with the host activity's simple class name, which is null if
    // the fragment is detached.
    private val mTrackPresenter: InterestingPresenter by lazy { InterestingPresenter(activity?.javaClass?.simpleName) }

    override fun createPresenter(): CategorySKUPresenter {
        return CategorySKUPresenter(this)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_guide_two
    }

    override fun initData() {
        recycler_view.layoutManager = GridLayoutManager(context, 3)
        recycler_view.isFocusableInTouchMode = false
        recycler_view.requestFocus()
        recycler_view.isFocusable = false
        recycler_view.setHasFixedSize(false)
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view.adapter = GuideCategoryAdapter().also { mAdapter = it }
        // The callback value is the number of checked items. For example, 2 keeps confirm disabled
        // with the counter "(2/3)", while 3 enables it and shows the done text.
        mAdapter?.setOnCheckedCountListener { position ->
            tv_confirm.isEnabled = position >= 3
            if (tv_confirm.isEnabled) {
                tv_confirm.text = "我选好了"
            } else {
                tv_confirm.text = "至少选择3个课程主题（$position/3）"
            }
        }
        tv_confirm.setOnClickListener {
            mAdapter?.apply {
                var ids = ""
                for (model in checkedDataList) {
                    ids += model.id.toString() + ","
                }
                // Records the finish event before asking for lecturers. The answer arrives in
                // onLecturerListSuccess.
                mTrackPresenter.onInteresting("skulist", "InterestingFinish")
                presenter?.getLecturer(str)
            }
        }
        // Starts the category load. The result comes back through onCategorySKUListSuccess.
        presenter?.getCategorySKU()
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        if (activity is GuideActivity) {
            // Only applied when the host is GuideActivity, so the status bar matches this page
            // each time it becomes visible.
            activity.setStatusBar(0xffffff)
        }
    }

    override fun onCategorySKUListSuccess(categorySKUModels: ArrayList<CategorySKUBean.CategorySKUModel>?) {
        // A null list is ignored. Otherwise it replaces everything in the adapter.
        categorySKUModels?.apply {
            mAdapter?.replaceAll(this)
        }
    }

    override fun onLecturerListSuccess(lecturerListModels: ArrayList<LecturerModel>?, categoryIds: String) {
        // Navigation only happens when the lecturer list is non-null, and categoryIds is passed on
        // unchanged.
        lecturerListModels?.apply {
            val bundle = Bundle()
            bundle.putParcelableArrayList("LecturerList", this)
            bundle.putString("categoryIds", categoryIds)
            Navigation.findNavController(tv_confirm).navigate(R.id.action_guideCategoryFragment_to_guideLecturerFragment, bundle)
        }
    }
}
