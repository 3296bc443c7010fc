/*
 * Drives a form for creating one class session or, when a course code is passed in, editing or
 * relisting an existing one. The presenter loads subject, duration and fee options into lazily
 * built dialogs; in edit mode it also loads the course detail, which fills the form and the state
 * fields. Each dialog choice writes both a state field and the matching label, then calls
 * isCanCreateCourse, which enables submit only while every label is filled and the trimmed title
 * has at least four characters. On submit, the date and time fields are joined and sent with the
 * other fields to the presenter, whose success callbacks close the screen and post an EventBus
 * event.
 */
package com.bellevik.live.modules.teacher.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityCreatCourseBinding
import com.bellevik.live.gone
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.model.DurationListBean
import com.bellevik.live.model.FeeChooseBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.model.SubjectListBean
import com.bellevik.live.modules.teacher.mvp.contract.CreateCourseView
import com.bellevik.live.modules.teacher.mvp.presenter.CreateCoursePresenter
import com.bellevik.live.modules.teacher.ui.dialog.ChooseCourseDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseCalendarDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseFeeChooseDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseKeepDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseOffShelvesDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseSampleDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseStartTimeDialog
import com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's view callbacks, the calendar date listener, one shared click handler
 * and a text watcher on the title field, all registered in initData.
 */
class CreateClassPeriodActivity : BaseActivity<CreateCoursePresenter, ActivityCreatCourseBinding>(),
    CreateCourseView, CourseCalendarDialog.ISelectDateListener, View.OnClickListener,
    TextWatcher {

    private val mCalendarDialog by lazy {
        CourseCalendarDialog(this)
    }

    /**
     * Built with subjectCode as it stands at first access, which happens in initData; later
     * changes to subjectCode are not passed to this dialog.
     */
    private val mChooseCourseDialog by lazy {
        ChooseCourseDialog.newInstance(this, subjectCode)
    }

    private val mClassDateDialog by lazy {
        CourseStartTimeDialog.newInstance()
    }

    private val mKeepTimeDialog by lazy {
        CourseKeepDialog.newInstance(this)
    }

    /**
     * Option lists kept from the presenter; while a list is empty, its row shows a no-data toast
     * instead of opening its dialog.
     */
    private var mFeeList: List<FeeChooseBean.DataBean> = ArrayList()
    private var mKeepTimeList: List<DurationListBean.DataBean> = ArrayList()

    private val mOffShelvesDialog by lazy {
        CourseOffShelvesDialog.newInstance(this)
    }
    private val mCourseFeeChooseDialog by lazy {
        CourseFeeChooseDialog.newInstance(this)
    }

    private val mCourseSampleDialog by lazy {
        CourseSampleDialog.newInstance(R.drawable.ic_sample_sel_course)
    }

    /**
     * Empty means create mode; a non-empty value from the "code" extra switches initData, the
     * default-selection logic and the submit call to edit mode.
     */
    private var courseCode: String = ""
    /**
     * Starts from TeacherCourseActivity's shared value and is replaced by the course detail or by
     * a confirmed subject change.
     */
    private var subjectCode = TeacherCourseActivity.subjectCode
    /**
     * Date part of the submitted start, formatted yyyy-MM-dd; while empty, the start-time row
     * refuses to open.
     */
    private var startDateTime: String = ""
    /**
     * Time part, formatted HH:mm, joined after startDateTime with a space when submitting.
     */
    private var goStartTime: String = ""
    /**
     * Stays -1 until a default option, the course detail or the duration dialog supplies a key.
     */
    private var durationId: Int = -1
    /**
     * Stays "0" unless a fee option or the detail's linkMicInfo provides a product id.
     */
    private var productId: String = "0"
    // 课程状态  2 已经下架
    private var status:Int = -1
    override fun createPresenter(): CreateCoursePresenter {
        return CreateCoursePresenter(this)
    }

    override fun getViewBinding(): ActivityCreatCourseBinding {
        return ActivityCreatCourseBinding.inflate(layoutInflater)
    }

    override fun initData() {
        intent.getStringExtra("code")?.let { code ->
            courseCode = code
        }
        // A missing extra gives -1, which, like any value other than 2, takes the edit title and
        // shows the off-shelves entry.
        status = intent.getIntExtra("status", -1)

        if (TextUtils.isEmpty(courseCode)) {
            initTitleWithBack("新建一节课")
            findViewById<TextView>(R.id.tv_course_name).text = TeacherCourseActivity.subjectName
        } else {

            if (status == 2) {
                initTitleWithBack("重新上架")
            } else {
                initTitleWithBack("编辑这节课")
                findViewById<TextView>(R.id.tv_create_stop).visible()
            }
            findViewById<TextView>(R.id.tv_create_course).text = "提交修改"
            findViewById<TextView>(R.id.tv_see_sample).gone()
            findViewById<TextView>(R.id.tv_create_desc).visible()
            // Edit mode fetches the existing course; its result arrives in showCourseDetailResult.
            mPresenter.courseDetail(courseCode)
        }
        findViewById<TextView>(R.id.tv_see_sample).setOnClickListener {
            mCourseSampleDialog.show(supportFragmentManager, "sample")
        }
        findViewById<View>(R.id.include_date).setOnClickListener {
            mCalendarDialog.show()
        }
        findViewById<View>(R.id.include_course_start_date).setOnClickListener(this)
        findViewById<View>(R.id.include_subject).setOnClickListener(this)
        findViewById<View>(R.id.include_course_keep_time).setOnClickListener(this)
        findViewById<View>(R.id.include_course_money).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_create_stop).setOnClickListener(this)
        mCalendarDialog.setSelectDateListener(this)

        findViewById<EditText>(R.id.et_create_input).addTextChangedListener(this)

        findViewById<TextView>(R.id.tv_create_course).setOnClickListener(this)
        // Submit starts disabled and dimmed; after this, only isCanCreateCourse and onTextChanged
        // change its state.
        findViewById<TextView>(R.id.tv_create_course).isEnabled = false
        findViewById<TextView>(R.id.tv_create_course).alpha = 0.3f

        // Picking a subject changes nothing until the user confirms the change dialog; only then
        // are subjectCode and the label updated.
        mChooseCourseDialog.setOnChooseCourseListener { data ->
            val tip = HintConfirmDialog.newInstance("您选择了另一个科目的课程，这节课的科目将变更为：${data.subjectName}，是否确认？", "确认变更", false, {
                subjectCode = data.subjectCode
                findViewById<TextView>(R.id.tv_course_name).text = data.subjectName
                isCanCreateCourse()
            })
            tip.show(supportFragmentManager, "replaceCourse")
        }

        mCourseFeeChooseDialog.onChooseFeeListener {
            productId = it.productId
            findViewById<TextView>(R.id.tv_fee).text = it.productFeeStr
            isCanCreateCourse()
        }
        mClassDateDialog.setOnChooseTimeListener {
            goStartTime = it
            findViewById<TextView>(R.id.tv_start_time).text = it
            isCanCreateCourse()
        }
        mKeepTimeDialog.onChooseDurationListener {
            durationId = it.key
            findViewById<TextView>(R.id.tv_keep_time).text = it.getVal()
            isCanCreateCourse()
        }

        // Option lists are requested in both modes; their handlers skip default selection in edit
        // mode, so they do not overwrite values from the loaded detail.
        loadData()

        // The chosen off-shelves value is forwarded with courseCode; the presenter reports back
        // through offShelvesSuccess.
        mOffShelvesDialog.setOnOffShelvesListener {
            mPresenter.updateActive(courseCode, it)
        }

    }

    private fun loadData() {
        mPresenter.requestCourseList(1)
        mPresenter.getDurationList()
        mPresenter.getFeeChooseList()
    }

    override fun onSelectDateListener(dateStr: String, calendar: Calendar) {
        // Stores the chosen day as yyyy-MM-dd for the submit string and the weekday lookup, and
        // passes it on to the start-time dialog.
        startDateTime = DateUtils.longToString(calendar.timeInMillis, "yyyy-MM-dd")
        findViewById<TextView>(R.id.tv_class_date).text = "$dateStr ${DateUtils.getDayofWeek(startDateTime)}"
        mClassDateDialog.setData(startDateTime)
        isCanCreateCourse()
    }

    /**
     * The same toast serves create and update; finish() only schedules closing, so the event
     * posted after it is still sent.
     */
    override fun addOrUpdateCourseSuccess() {
        ToastUtil.showUpdateToast("课程更新成功！", R.drawable.icon_update_success)
        finish()
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.COURSE_UPDATE_SUCCESS, null, null))
    }

    /**
     * Both outcomes post the same off-shelves event and close the screen; only the toast differs.
     */
    override fun offShelvesSuccess(isOffShelves: Boolean) {
        if (isOffShelves) {
            ToastUtil.showOffShelvesToast()
        } else {
            ToastUtil.showUpdateToast("课程更新成功！", R.drawable.icon_update_success)
        }

        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.COURSE_OFF_SHELVES_SUCCESS, null, null))
        finish()
    }

    override fun showCourseListResult(data: SubjectListBean?) {
        data?.data?.let {
            mChooseCourseDialog.setDate(it.list)
        }
    }

    override fun showDurationList(data: DurationListBean?) {
        val list = data?.data
        if (list != null) {
            mKeepTimeList = list
            mKeepTimeDialog.setDate(list)
            // In edit mode the list only feeds the dialog; otherwise the item flagged isSelected
            // becomes the default, and if several are flagged, the last one wins.
            if (isUpdateCourse(courseCode)) return
            list.forEach {
                if (it.isSelected) {
                    durationId = it.key
                    findViewById<TextView>(R.id.tv_keep_time).text = it.getVal()
                }
            }
        }
    }

    override fun showCourseDetailResult(data: CourseDetailBean?) {
        // Returns without touching the form when the response or its data is null.
        val infoBean = data?.data ?: return
        findViewById<EditText>(R.id.et_create_input).setText(infoBean.title)
        findViewById<TextView>(R.id.tv_course_name).text = infoBean.subjectName
        findViewById<TextView>(R.id.tv_class_date).text =
            DateUtils.longToString(infoBean.startDateTime, "MM月dd日") + " " + DateUtils.getDayofWeek(infoBean.startDateTime)
        findViewById<TextView>(R.id.tv_start_time).text =
            DateUtils.longToString(infoBean.startDateTime, "HH:mm")
        findViewById<TextView>(R.id.tv_keep_time).text = infoBean.durationStr

        // Without linkMicInfo the fee label shows the free text and productId is left as it is.
        if (infoBean.linkMicInfo == null){
            findViewById<TextView>(R.id.tv_fee).text = "免费"
        }else{
            findViewById<TextView>(R.id.tv_fee).text = infoBean.linkMicInfo.productRemark
            productId = infoBean.linkMicInfo.productId
        }


        // The state fields are refilled from the single start timestamp, split into date and time
        // parts, so a submit without edits resends the same start.
        durationId = infoBean.durationId
        subjectCode = infoBean.subjectCode
        startDateTime = DateUtils.longToString(infoBean.startDateTime, "yyyy-MM-dd")
        goStartTime = DateUtils.longToString(infoBean.startDateTime, "HH:mm")
        mClassDateDialog.setData(startDateTime)
        isCanCreateCourse()
    }

    override fun showFeeChooseList(data: FeeChooseBean?) {
        // Null or empty data returns early, leaving mFeeList unchanged.
        if (data?.data.isNullOrEmpty()) return
        val list = data?.data
        if (list != null) {
            mFeeList = list
            mCourseFeeChooseDialog.setDate(list)
            // As with durations, defaults apply only in create mode, and the last flagged item
            // wins.
            if (isUpdateCourse(courseCode)) return
            list.forEach {
                if (it.isSelected) {
                    productId = it.productId
                    findViewById<TextView>(R.id.tv_fee).text = it.productFeeStr
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_create_course -> {
                // Checks run in this order and stop at the first failure with a toast; the fee
                // label is not checked here, though isCanCreateCourse requires it.
                if (findViewById<TextView>(R.id.tv_course_name).text.isNullOrEmpty()) {
                    ToastUtil.showToast("未选择科目")
                    return
                }
                if (findViewById<EditText>(R.id.et_create_input).text.toString().trim().isEmpty()) {
                    ToastUtil.showToast("请输入课程标题")
                    return
                }
                // Counts untrimmed characters, so spaces around the title count toward the four,
                // while isCanCreateCourse counts the trimmed title.
                if (findViewById<EditText>(R.id.et_create_input).text.toString().length < 4) {
                    ToastUtil.showToast("标题至少为4个汉字")
                    return
                }
                if (findViewById<TextView>(R.id.tv_class_date).text.isNullOrEmpty()) {
                    ToastUtil.showToast("未选择上课日期")
                    return
                }
                if (findViewById<TextView>(R.id.tv_start_time).text.isNullOrEmpty()) {
                    ToastUtil.showToast("未选择开始时间")
                    return
                }
                if (findViewById<TextView>(R.id.tv_keep_time).text.isNullOrEmpty()) {
                    ToastUtil.showToast("未选择持续时间")
                    return
                }
                // The start is sent as one string: the yyyy-MM-dd date, a space, then HH:mm;
                // courseCode is empty for a new course.
                mPresenter.addOrUpdateCourse(courseCode,
                    findViewById<EditText>(R.id.et_create_input).text.toString().trim(),
                    "$startDateTime $goStartTime", durationId, productId, status , subjectCode)
            }
            R.id.include_course_start_date -> {
                // The start-time dialog needs a date first, because it receives that date through
                // setData.
                if (TextUtils.isEmpty(startDateTime)) {
                    ToastUtil.showToast("请先选择上课日期")
                    return
                }
                mClassDateDialog.show(supportFragmentManager, "classTime")
            }
            R.id.include_subject -> {
                mChooseCourseDialog.show(supportFragmentManager, "choose_subject")
            }

            R.id.tv_create_stop -> {
                mOffShelvesDialog.show(supportFragmentManager, "stop_course")
            }

            R.id.include_course_keep_time -> {
                if (mKeepTimeList.isEmpty()) {
                    ToastUtil.showToast("暂无数据")
                    return
                }
                // Hands the current choice to the dialog before showing it; the fee row does the
                // same with productId.
                mKeepTimeDialog.setLastDurationId(durationId)
                mKeepTimeDialog.show(supportFragmentManager, "keep_time")
            }

            R.id.include_course_money -> {
                if (mFeeList.isEmpty()) {
                    ToastUtil.showToast("暂无数据")
                    return
                }
                mCourseFeeChooseDialog.setLastProductId(productId)
                mCourseFeeChooseDialog.show(supportFragmentManager, "fee_choose")
            }
        }
    }

    /**
     * True in edit mode, meaning the code is non-empty.
     */
    private fun isUpdateCourse(code: String): Boolean {
        return !TextUtils.isEmpty(code)
    }

    /**
     * Recomputed after every choice and from title edits. Example: a title of "  abc  " trims to
     * three characters, so the button stays disabled even with all labels filled.
     */
    fun isCanCreateCourse() {
        if (!findViewById<EditText>(R.id.et_create_input).text.toString().trim().isNullOrEmpty()
            && findViewById<EditText>(R.id.et_create_input).text.toString().trim().length >= 4
            && findViewById<TextView>(R.id.tv_course_name).text.isNotEmpty()
            && findViewById<TextView>(R.id.tv_class_date).text.isNotEmpty()
            && findViewById<TextView>(R.id.tv_start_time).text.isNotEmpty()
            && findViewById<TextView>(R.id.tv_keep_time).text.isNotEmpty()
            && findViewById<TextView>(R.id.tv_fee).text.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_create_course).isEnabled = true
            findViewById<TextView>(R.id.tv_create_course).alpha = 1.0f
        } else {
            findViewById<TextView>(R.id.tv_create_course).isEnabled = false
            findViewById<TextView>(R.id.tv_create_course).alpha = 0.3f
        }
    }

    override fun afterTextChanged(et: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Uses the raw length as a quick gate and defers to the full check at four or more. For "
        // abc", the raw length 4 passes here, but the trimmed length 3 still disables the button.
        if (s.length >= 4) {
            isCanCreateCourse()
        } else {
            findViewById<TextView>(R.id.tv_create_course).isEnabled = false
            findViewById<TextView>(R.id.tv_create_course).alpha = 0.3f
        }
    }

    //点击空白区域隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hides the keyboard and drops title focus on every touch-down, then passes the event on
        // so taps still reach their views.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            Utils.hideKeyboard(ev, currentFocus, this)
            findViewById<EditText>(R.id.et_create_input).clearFocus()
        }
        return super.dispatchTouchEvent(ev)
    }

}
