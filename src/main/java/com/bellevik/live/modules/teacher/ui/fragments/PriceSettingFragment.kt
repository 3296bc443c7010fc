/*
 * Collects a course price and a maximum buyer count, checks them, and submits them with the course
 * fields passed in through the fragment arguments. When the shared `CreateCoursesActivity` state
 * is not in create mode, the inputs are prefilled from its stored price and people values.
 * Clicking create validates the inputs, writes them into the same `params` map, and passes it to
 * `addOrUpdateSubject`. When the presenter reports success, the fragment closes the host activity
 * and posts a course-created event.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.view.View

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.mvp.contract.CourseInsOrUptView
import com.bellevik.live.modules.teacher.mvp.presenter.CourseInsOrUptPresenter
import com.bellevik.live.modules.teacher.ui.activity.CreateCoursesActivity
import com.bellevik.live.modules.teacher.ui.dialog.CourseSampleDialog
import com.bellevik.live.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_price_setting.*

import org.greenrobot.eventbus.EventBus

/**
 * Function: 设置课程价格的fragment
 */

class PriceSettingFragment : BaseFragment<CourseInsOrUptPresenter>(), CourseInsOrUptView, View.OnClickListener {

    /**
     * Built on the first "see sample" click and reused for every later click.
     */
    private val mCourseSampleDialog: CourseSampleDialog by lazy {
        CourseSampleDialog.newInstance(R.drawable.ic_sample_sel_course)
    }

    companion object {
        fun instance(): PriceSettingFragment = PriceSettingFragment()
    }

    override fun createPresenter(): CourseInsOrUptPresenter {
        return CourseInsOrUptPresenter(this)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_price_setting
    }

    /**
     * Filled from the arguments in `initData`, then extended by `startCreateCourse` before it goes
     * to the presenter.
     */
    private var params: HashMap<String, Any>? = null

    override fun initData() {
        initOnclickListener(
                tv_see_sample,
                tv_create_course
        )

        params = arguments?.getSerializable("params") as HashMap<String, Any>

        // In edit mode, -1 marks a stored value as unset. The stored price is in hundredths and
        // uses integer division, so 2500 shows as "25" and 2550 also shows as "25".
        if (!CreateCoursesActivity.createCourse) {
            if (CreateCoursesActivity.subjectPrice != -1) {
                et_price.setText(CreateCoursesActivity.subjectPrice.div(100).toString())
            }

            if (CreateCoursesActivity.subjectMaxPeople != -1) {
                et_buy_num.setText(CreateCoursesActivity.subjectMaxPeople.toString())
            }
        }
    }

    private fun initOnclickListener(vararg views: View) {
        for (v in views) {
            v.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_see_sample -> {//查看样品
                mCourseSampleDialog.show(childFragmentManager, "sample")
            }
            R.id.tv_create_course -> {//开始创建课程
                startCreateCourse()
            }
        }
        // Runs for every click, whichever view was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun startCreateCourse() {
        val price = et_price.text.toString()
        val num = et_buy_num.text.toString()

        // `toInt` throws on input like "5.5" or an out-of-range number, and the catch turns that
        // into one generic toast. The accepted ranges are 5 to 499 for price and 5 to 200 for
        // buyers, both inclusive.
        try {
            if (price.isEmpty()) {
                ToastUtil.showToast("请输入课程价格")
                return
            } else if (price.toInt() < 5) {
                ToastUtil.showToast("最低不能少于5元")
                return
            } else if (price.toInt() > 499) {
                ToastUtil.showToast("最高不能大于499元")
                return
            } else if (et_buy_num.text.toString().isEmpty()) {
                ToastUtil.showToast("请输入购买人数")
                return
            } else if (num.toInt() < 5) {
                ToastUtil.showToast("最低不能少于5人")
                return
            } else if (num.toInt() > 200) {
                ToastUtil.showToast("最大不能大于200人")
                return
            }
        } catch (e: Exception) {
            ToastUtil.showToast("请设置正确的价格或购买人数")
            return
        }

        params?.apply {
            put("subjectType", 1)//收费
            // Converts back to hundredths, matching the division used for the prefill, so "25"
            // becomes "2500".
            put("subjectPrice", (price.toInt() * 100).toString())//价格
            put("maxPeople", num)
            presenter?.addOrUpdateSubject(this)
        }
    }

    /**
     * The presenter calls this after a successful add or update. It finishes the host activity and
     * then broadcasts `CREATE_COURSE_SUCCESS` to subscribers.
     */
    override fun onOprCourseSuccess() {
        activity?.finish()
        ToastUtil.showToast("操作成功")
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.CREATE_COURSE_SUCCESS, null, null))
    }
}
