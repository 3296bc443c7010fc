/*
 * A course-creation step where the teacher picks weekdays and class times. initData takes
 * subjectCode from CreateCoursesActivity, and takes request params and earlier saved times from
 * the fragment arguments. It then fills CourseTimeAdapter with a top row, seven weekday cells and
 * a bottom row, pre-marking the cells that match the saved times. When the adapter's create action
 * fires, the selection is stored under "period" in params. A paid course then navigates to the
 * price screen with params, and any other course submits through the presenter, whose success
 * callback finishes the activity and posts CREATE_COURSE_SUCCESS.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.os.Bundle

import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.model.QuerySubjectBean
import com.bellevik.live.modules.teacher.mvp.contract.CourseInsOrUptView
import com.bellevik.live.modules.teacher.mvp.presenter.CourseInsOrUptPresenter
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity
import com.bellevik.live.modules.teacher.ui.activity.CreateCoursesActivity
import com.bellevik.live.modules.teacher.ui.adapter.CourseTimeAdapter
import com.bellevik.live.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_course_time.*

import org.greenrobot.eventbus.EventBus

class CourseTimeFragment : BaseFragment<CourseInsOrUptPresenter>(), CourseInsOrUptView {
    var mAdapter: CourseTimeAdapter? = null
    private var params: HashMap<String, Any>? = null
    private var subjectCode = ""
    /**
     * Times saved earlier; when absent, every cell stays unselected with its default time.
     */
    private var dateList: ArrayList<QuerySubjectBean.DataBean.TimeListBean>? = null

    companion object {
        fun newInstance() = CourseTimeFragment().apply {
            val bundle = Bundle()
            arguments = bundle
        }
    }

    override fun createPresenter() = CourseInsOrUptPresenter(this)

    override fun getContentView() = R.layout.fragment_course_time

    override fun initData() {
        // Copies the static value once at init, so later changes on CreateCoursesActivity are not
        // seen here.
        subjectCode = CreateCoursesActivity.subjectCode
        params = arguments?.getSerializable("params") as HashMap<String, Any>
        dateList = arguments?.getParcelableArrayList("dateList")
        context?.let { context ->
            recycler_view.layoutManager = LinearLayoutManager(context)
            mAdapter = CourseTimeAdapter(context, subjectCode, childFragmentManager).apply {
                setCreateCourseListener { view ->
                    if (mAdapter?.getSelected()?.length == 0) {
                        ToastUtil.showToast("请选择上课时间")
                        return@setCreateCourseListener
                    }
                    params?.put("period", mAdapter?.getSelected() ?: "")
                    // Only courseFree equal to PAY goes to the price screen with params in a
                    // bundle; every other value submits immediately with subjectType 0.
                    if (CreateCoursesActivity.courseFree == CoursePayWayListActivity.PAY) {
                        val bundle = Bundle()
                        bundle.putSerializable("params", params)
                        Navigation.findNavController(view).navigate(R.id.coursePriceFragment, bundle)
                    } else {
                        // With null params, nothing is submitted and no feedback is shown.
                        params?.run {
                            put("subjectType", 0)
                            presenter?.addOrUpdateSubject(this)
                        }
                    }
                }
            }
            recycler_view.adapter = mAdapter
        }
        // 4000: tip row, 4001: weekday cell, 4002: button row
        val list = arrayListOf<ItemModel>()
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_TOP, null))
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_CELL, CellModel(1, "周一")))
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_CELL, CellModel(2, "周二")))
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_CELL, CellModel(3, "周三")))
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_CELL, CellModel(4, "周四")))
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_CELL, CellModel(5, "周五")))
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_CELL, CellModel(6, "周六")))
        // Sunday uses 0 while Monday to Saturday use 1 to 6, so dayOfWeek values in dateList must
        // follow this numbering to match a cell.
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_CELL, CellModel(0, "周日")))

        // Every saved entry is compared with every cell; e.g. an entry with dayOfWeek 3 marks the
        // Wednesday cell selected and copies its timeStr. If two entries share a day, the later
        // entry's time wins, and the top row's null data fails the CellModel check.
        dateList?.forEach { time ->
            list.forEach { item ->
                val data = item.data
                if (data is CellModel) {
                    if (time.dayOfWeek == data.dayOfWeek) {
                        data.isSel = true
                        data.time = time.timeStr
                    }
                }
            }
        }
        // Added after the marking loop, so it is never scanned.
        list.add(ItemModel(ItemModel.Type.ITEM_COURSE_TIME_BOTTOM, null))
        mAdapter?.replaceAll(list)
    }

    override fun onOprCourseSuccess() {
        activity?.finish()
        ToastUtil.showToast("操作成功")
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.CREATE_COURSE_SUCCESS, null, null))
    }

    /**
     * Mutable, so the matching loop and the adapter can change a cell in place; time defaults to
     * "06:00" for any day not in dateList.
     */
    data class CellModel(
        var dayOfWeek: Int,
        var name: String,
        var time: String = "06:00",
        var isSel: Boolean = false
    )
}
