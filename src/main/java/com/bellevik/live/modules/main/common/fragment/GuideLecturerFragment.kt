/*
 * Shows the lecturers passed in the fragment arguments as a checkable list, and submits the chosen
 * lecturers' codes through the presenter. initData wires the RecyclerView and adapter first, then
 * the adapter's check listener, and only then loads the data. It also wires the select-all toggle
 * and the confirm button. The toggle's icon follows isNotAllSelected, which compares the adapter's
 * checked list with dataList. Once the presenter reports a successful insert,
 * onInsertLectureSuccess opens the main screen and finishes the hosting activity.
 */
package com.bellevik.live.modules.main.common.fragment

import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.modules.main.common.activity.GuideActivity
import com.bellevik.live.modules.main.common.adapter.GuideLecturerAdapter
import com.bellevik.live.modules.main.common.mvp.contract.LectureView
import com.bellevik.live.modules.main.common.mvp.presenter.LecturePresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 选择老师
 */
@Deprecated("用flutter替代")
class GuideLecturerFragment : BaseFragment<LecturePresenter>(), LectureView {

    var mAdapter: GuideLecturerAdapter? = null
    var dataList: ArrayList<LecturerModel>? = null
    private var categoryIds: String? = ""
    override fun createPresenter(): LecturePresenter {
        return LecturePresenter(this)
    }

    override fun initData() {
        // Read from the "LecturerList" argument; isNotAllSelected uses its size as the total that
        // counts as all selected.
        dataList = arguments?.getParcelableArrayList("LecturerList")
        // Kept only to be forwarded with the joined codes when confirm is pressed.
        categoryIds = arguments?.getString("categoryIds")

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isFocusableInTouchMode = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view).requestFocus()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
        // The adapter is also kept in mAdapter so the click handlers and isNotAllSelected can
        // reach it later.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = GuideLecturerAdapter().also {
            mAdapter = it
        }

        // A value of -1 is ignored; any other value re-derives the toggle icon, which shows the
        // chosen drawable only when every item is checked.
        mAdapter?.setOnCheckedListener {
            if (it == -1) return@setOnCheckedListener
            if (isNotAllSelected()) {
                requireView().findViewById<TextView>(R.id.tv_check)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                requireView().findViewById<TextView>(R.id.tv_check)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_radio_choiced, 0, 0, 0)
            }
        }

        // Loaded after the check listener is set, so any checks made from here on also update the
        // toggle icon.
        dataList?.let {
            mAdapter?.replaceAll(it)
        }

        // If any item is unchecked, checks all and shows the icon; if all are already checked,
        // clears every check and removes the icon.
        requireView().findViewById<TextView>(R.id.tv_check).setOnClickListener {
            if (isNotAllSelected()) {
                mAdapter?.checkAll()
                requireView().findViewById<TextView>(R.id.tv_check)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_radio_choiced, 0, 0, 0)
            } else {
                mAdapter?.clearAll()
                requireView().findViewById<TextView>(R.id.tv_check)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(MyOnClickListener { v ->
            mAdapter?.getCheckedDataList()?.let {
                // An empty selection shows a toast, records the click and returns early, so the
                // tracking call below is skipped on that path.
                if (it.isEmpty()) {
                    ToastUtil.showToast("至少选择一个讲师")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@MyOnClickListener
                }
                // Each code gets a trailing comma, so codes "a" and "b" are sent as "a,b,".
                var code = ""
                it.forEach {
                    code += (it.code + ",")
                }
                presenter?.insertLecture(code,categoryIds!!)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    /**
     * 是否非全选状态
     */
    fun isNotAllSelected(): Boolean {
        // With 5 lecturers, no checks or 3 checks gives true and 5 checks gives false.
        if (mAdapter?.getCheckedDataList().isNullOrEmpty()) return true
        if (mAdapter?.getCheckedDataList()?.size!! < dataList?.size!!) return true
        return false
    }

    override fun getContentView(): Int {
        return R.layout.fragment_guide_three
    }

    override fun onStart() {
        super.onStart()
        (activity as? GuideActivity)?.let {
            it.setStatusBar(0xFFFFFF)
        }
    }
    override fun onInsertLectureSuccess() {
        Utils.intenToMain(activity)
        activity?.finish()
    }
}
