/*
 * Runs the screen for creating a course, or for editing or relisting one when a non-empty "code"
 * extra is passed in. initData wires up the pickers and asks the presenter for the subject,
 * duration and fee lists, plus the course detail when editing. The presenter replies through the
 * show* callbacks, which fill the picker dialogs and pick defaults only when creating. Each picker
 * writes a state field and a label and then calls isCanCreateCourse, which keeps the submit button
 * disabled until every field is filled. Submit validates the fields, sends them to
 * addOrUpdateCourse, then posts an EventBus event and finishes.
 */
package com.bellevik.live.ui.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityCreatCourseBinding
import com.bellevik.live.gone
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.model.DurationListBean
import com.bellevik.live.model.FeeChooseBean
import com.bellevik.live.model.TeacherSkuBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.presenter.teachercenter.CreateCoursePresenter
import com.bellevik.live.modules.view.teachercenter.CreateCourseView
import com.bellevik.live.ui.dialog.ChooseCourseDialog
import com.bellevik.live.ui.dialog.CourseCalendarDialog
import com.bellevik.live.ui.dialog.CourseFeeChooseDialog
import com.bellevik.live.ui.dialog.CourseKeepDialog
import com.bellevik.live.ui.dialog.CourseOffShelvesDialog
import com.bellevik.live.ui.dialog.CourseSampleDialog
import com.bellevik.live.ui.dialog.CourseStartTimeDialog
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_creat_course.*

import org.greenrobot.eventbus.EventBus

/**
 * @desc 创建课程
 */
@SuppressLint("SetTextI18n")
class CreateCourseActivity : BaseActivity<CreateCoursePresenter, ActivityCreatCourseBinding>(),
    CreateCourseView, CourseCalendarDialog.ISelectDateListener, View.OnClickListener,TextWatcher {
    /**
     * The activity passes itself because it implements CreateCourseView, so the presenter's
     * results come back into the show* and *Success methods below.
     */
    override fun createPresenter(): CreateCoursePresenter = CreateCoursePresenter(this)

    /**
     * Each dialog is built on first access; the calendar dialog is built in initData when its
     * listener is attached.
     */
    private val mCalendarDialog by lazy { CourseCalendarDialog(this) }
    private val mChooseCourseDialog by lazy { ChooseCourseDialog.newInstance(this) }
    private val mClassDateDialog by lazy { CourseStartTimeDialog.newInstance() }
    private val mKeepTimeDialog by lazy { CourseKeepDialog.newInstance(this) }
    private val mOffShelvesDialog by lazy { CourseOffShelvesDialog.newInstance(this) }
    private val mCourseFeeChooseDialog by lazy { CourseFeeChooseDialog.newInstance(this) }
    private val mCourseSampleDialog by lazy { CourseSampleDialog.newInstance() }

    /**
     * These lists stay empty until the presenter callbacks fill them, and onClick checks them
     * before opening the matching picker.
     */
    private var mFeeList = mutableListOf<FeeChooseBean.DataBean>()
    private var mKeepTimeList = mutableListOf<DurationListBean.DataBean>()
    private var mSubjectList = mutableListOf<TeacherSkuBean.DataBean>()

    /**
     * An empty code means a new course; any other value selects edit mode through isUpdateCourse.
     */
    private var code: String = ""
    private var categoryId: Int = -1//科目
    /**
     * Kept as "yyyy-MM-dd" and still empty until a date is chosen, which blocks the start-time
     * picker in onClick.
     */
    private var startDateTime: String = ""
    /**
     * Kept as "HH:mm" and joined with startDateTime by a single space on submit.
     */
    private var goStartTime: String = ""
    private var durationId: Int = -1
    /**
     * Stays "0" unless a fee is chosen, a default is marked selected, or the course detail carries
     * linkMicInfo.
     */
    private var productId: String = "0"
    /**
     * Read from the intent; 2 switches the title to relisting, and the value is passed unchanged
     * to addOrUpdateCourse.
     */
    private var status: Int = -1

    override fun getViewBinding(): ActivityCreatCourseBinding {
        return ActivityCreatCourseBinding.inflate(layoutInflater)
    }

    override fun initData() {
        code = intent.getStringExtra("code")
        status = intent.getIntExtra("status",-1)
        if (TextUtils.isEmpty(code)) {
            initTitleWithBack("新建课程")
        } else {
            // Status 2 gets the relist title without the stop button; any other status while
            // editing shows the stop-and-delist button.
            if (status == 2){
                initTitleWithBack("重新上架")
            }else{
                initTitleWithBack("修改课程信息")
                tv_create_stop.visible()
            }
            tv_create_course.text = "重新提交上线"
            tv_create_desc.text = "更改时间、停课下架后都将第一时间通知学员。"
            tv_see_sample.gone()
            //获取课程详情
             mPresenter.courseDetail(code)
        }

        tv_see_sample.setOnClickListener {
            mCourseSampleDialog.show(supportFragmentManager, "sample")
        }

        include_date.setOnClickListener {
            mCalendarDialog.show()
        }

        include_course_start_date.setOnClickListener(this)
        include_subject.setOnClickListener(this)
        include_course_keep_time.setOnClickListener(this)
        include_course_money.setOnClickListener(this)
        tv_create_stop.setOnClickListener(this)
        //日历弹框
        mCalendarDialog.setSelectDateListener(this)
        et_create_input.addTextChangedListener(this)
        //科目默认不可点击
        include_subject.isClickable = false
        //创建课程
        tv_create_course.setOnClickListener(this)
        // The submit button starts disabled and dimmed; only isCanCreateCourse and onTextChanged
        // change it afterwards.
        tv_create_course.isEnabled = false
        tv_create_course.alpha = 0.3f

        //选择科目
        mChooseCourseDialog.setOnChooseCourseListener {
            categoryId = it.categoryId
            tv_course_name.text = it.name
            isCanCreateCourse()
        }

        //选择付费方式
        mCourseFeeChooseDialog.onChooseFeeListener {
            productId = it.productId
            tv_fee.text = it.productFeeStr
            isCanCreateCourse()
        }

        //选择上课时间
        mClassDateDialog.setOnChooseTimeListener {
            goStartTime = it
            tv_start_time.text = it
            isCanCreateCourse()
        }

        //选择持续时间
        mKeepTimeDialog.onChooseDurationListener {
            durationId = it.key
            tv_keep_time.text = it.`val`
            isCanCreateCourse()
        }

        // Runs after the picker listeners are registered, so the list results can go straight into
        // the dialogs.
        loadData()

        // Hands the course code and the dialog's value to updateActive; the outcome comes back
        // through offShelvesSuccess.
        mOffShelvesDialog.setOnOffShelvesListener {
            //下架
            mPresenter.updateActive(code,it)
        }
    }

    /**
     * Each request is answered by its own callback (showSkuList, showDurationList,
     * showFeeChooseList).
     */
    private fun loadData() {
        mPresenter.getSkuList()
        mPresenter.getDurationList()
        mPresenter.getFeeChooseList()
    }

    /**
     * 是否可以创建课程
     */
    private fun isCanCreateCourse() {
        // The title counts only after trimming, so "  ab  " becomes "ab", which is 2 characters
        // and keeps the button disabled. The fee label is also required here, even though the
        // submit handler does not check it again.
        if (TextUtils.isEmpty(et_create_input.text.toString().trim())
            || et_create_input.text.toString().trim().length < 4
            || TextUtils.isEmpty(tv_course_name.text)
            || TextUtils.isEmpty(tv_class_date.text)
            || TextUtils.isEmpty(tv_start_time.text)
            || TextUtils.isEmpty(tv_keep_time.text)
            || TextUtils.isEmpty(tv_fee.text)
        ) {
            tv_create_course.isEnabled = false
            tv_create_course.alpha = 0.3f
        } else {
            tv_create_course.isEnabled = true
            tv_create_course.alpha = 1f
        }
    }

    /**
     * Shows the dialog's date string plus the weekday, and keeps an ISO-style copy for submitting
     * and for the start-time dialog.
     */
    override fun onSelectDateListener(dateStr: String, calendar: Calendar) {
        startDateTime = DateUtils.longToString(calendar.timeInMillis, "yyyy-MM-dd")
        tv_class_date.text = dateStr + " " + DateUtils.getDayofWeek(startDateTime)

        //通知选择时间的弹框数据更新
        mClassDateDialog.setData(startDateTime)
        isCanCreateCourse()
    }

    /**
     * Zero subjects leave the picker disabled. One subject is chosen automatically while the
     * picker stays disabled. Several subjects enable the picker, load the dialog and preselect the
     * first one. In edit mode the early returns keep the category taken from the course detail.
     */
    override fun showSkuList(model: TeacherSkuBean?) {
        if (model == null || model.data == null) return
        if (model.data!!.isEmpty()) {
            include_subject.isClickable = false
            tv_course_name.alpha = 0.3f
        } else if (model.data!!.size == 1) {//默认显示一个科目，不显示选中科目
            include_subject.isClickable = false
            tv_course_name.alpha = 0.3f
            if (isUpdateCourse(code)) return
            categoryId = model.data!![0].categoryId
            tv_course_name.text = model.data!![0].name
        } else {
            include_subject.isClickable = true
            tv_course_name.alpha = 1f
            mSubjectList = model.data!!
            mChooseCourseDialog.setDate(mSubjectList)
            if (isUpdateCourse(code)) return
            categoryId = model.data!![0].categoryId
            tv_course_name.text = model.data!![0].name
        }
    }

    /**
     * The activity finishes before posting, but the event is still sent so listeners learn that
     * the course was saved.
     */
    override fun addOrUpdateCourseSuccess() {
        ToastUtil.showUpdateToast("课程更新成功！", R.drawable.icon_update_success)
        finish()
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.COURSE_UPDATE_SUCCESS, null, null))
    }

    /**
     * The flag only decides which toast appears; the same off-shelves event is posted and the
     * screen closes in both cases.
     */
    override fun offShelvesSuccess(isOffShelves: Boolean) {
        if (isOffShelves){
            ToastUtil.showOffShelvesToast()
        }else{
            ToastUtil.showUpdateToast("课程更新成功！",R.drawable.icon_update_success)
        }
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.COURSE_OFF_SHELVES_SUCCESS, null, null))
        finish()
    }

    /**
     * Loads the dialog in both modes, but a default is applied only when creating.
     */
    override fun showDurationList(data: DurationListBean?) {
        if (data == null || data.data == null) return
        mKeepTimeList = data.data!!
        mKeepTimeDialog.setDate(mKeepTimeList)

        if (isUpdateCourse(code)) return

        // If several items are marked selected, the last one wins because each match overwrites
        // the previous one.
        mKeepTimeList.forEach {
            if (it.isSelected) {
                durationId = it.key
                tv_keep_time.text = it.`val`
            }
        }
    }

    /**
     * Fills every field from the course detail. startDateTime, given in milliseconds, is formatted
     * three ways: a "MM月dd日" label with the weekday, an "HH:mm" time, and the "yyyy-MM-dd" value
     * used for submitting.
     */
    override fun showCourseDetailResult(data: CourseDetailBean?) {
        data?.let {
            it.data?.let { course ->
                et_create_input.setText(course.title)
                tv_course_name.text = course.categoryName
                tv_class_date.text =
                    DateUtils.longToString(course.startDateTime, "MM月dd日") + " " + DateUtils.getDayofWeek(
                        DateUtils.longToString(course.startDateTime, "yyyy-MM-dd")
                    )
                tv_start_time.text =
                    DateUtils.longToString(course.startDateTime, "HH:mm")
                tv_keep_time.text = course.durationStr
                // With no linkMicInfo the course shows as free and productId keeps its current
                // value.
                if (course.linkMicInfo == null) {
                    tv_fee.text = "免费"
                } else {
                    tv_fee.text = course.linkMicInfo!!.productRemark
                    productId = course.linkMicInfo!!.productId
                }
                categoryId = course.categoryId
                durationId = course.durationId
                startDateTime =
                    DateUtils.longToString(course.startDateTime, "yyyy-MM-dd")
                goStartTime = DateUtils.longToString(course.startDateTime, "HH:mm")
                // Feeds the loaded date to the start-time dialog so a time can be picked without
                // choosing the date again.
                mClassDateDialog.setData(startDateTime)

                isCanCreateCourse()
            }
        }
    }

    override fun showFeeChooseList(data: FeeChooseBean?) {
        // An empty fee list returns before the dialog is loaded, unlike the duration list, so the
        // fee picker keeps showing the "no data" toast.
        if (data == null || data.data == null || data.data!!.isEmpty()) return
        mFeeList = data.data!!
        mCourseFeeChooseDialog.setDate(mFeeList)

        if (isUpdateCourse(code)) return

        mFeeList.forEach {
            if (it.isSelected) {
                productId = it.productId
                tv_fee.text = it.productFeeStr
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.include_subject -> {
                if (mSubjectList.isEmpty()) {
                    ToastUtil.showToast("暂无数据")
                    return
                }
                mChooseCourseDialog.show(supportFragmentManager, "choose_subject")
            }

            R.id.include_course_start_date -> {
                if (TextUtils.isEmpty(startDateTime)) {
                    ToastUtil.showToast("请先选择上课日期")
                    return
                }
                mClassDateDialog.show(supportFragmentManager, "classTime")
            }

            R.id.include_course_keep_time -> {
                if (mKeepTimeList.isEmpty()) {
                    ToastUtil.showToast("暂无数据")
                    return
                }
                // The current selection is handed over before the dialog is shown, so the dialog
                // opens with it.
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

            R.id.tv_create_stop -> {
                //停课下架
                mOffShelvesDialog.show(supportFragmentManager,"stop_course")
            }

            // Checks the fields one at a time and toasts the first one that is missing, so only
            // one message appears per tap.
            R.id.tv_create_course -> {
                if (TextUtils.isEmpty(tv_course_name.text)) {
                    ToastUtil.showToast("未选择科目")
                    return
                }
                if (TextUtils.isEmpty(et_create_input.text.toString().trim())) {
                    ToastUtil.showToast("请输入课程标题")
                    return
                }
                if(et_create_input.text.toString().length < 4){
                    ToastUtil.showToast("标题至少为4个汉字")
                    return
                }
                if (TextUtils.isEmpty(tv_class_date.text)) {
                    ToastUtil.showToast("未选择上课日期")
                    return
                }
                if (TextUtils.isEmpty(tv_start_time.text)) {
                    ToastUtil.showToast("未选择开始时间")
                    return
                }
                if (TextUtils.isEmpty(tv_keep_time.text)) {
                    ToastUtil.showToast("未选择持续时间")
                    return
                }
                // For example, startDateTime "yyyy-MM-dd" and goStartTime "HH:mm" are sent as a
                // single "yyyy-MM-dd HH:mm" string.
                mPresenter.addOrUpdateCourse(
                    code,
                    et_create_input.text.toString().trim(),
                    "$startDateTime $goStartTime",
                    categoryId,
                    durationId,
                    productId,
                    status
                )
            }

        }
    }

    /**
     * Returns true whenever a course code was received, meaning an existing course is being
     * edited.
     */
    private fun isUpdateCourse(code: String): Boolean {
        return !TextUtils.isEmpty(code)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Fewer than 4 characters disables the button at once. Otherwise the full check runs, which
     * trims first, so four spaces pass this test but still leave the button disabled.
     */
    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (s.length >= 4){
            isCanCreateCourse()
        }else{
            tv_create_course.isEnabled = false
            tv_create_course.alpha = 0.3f
        }
    }

    override fun afterTextChanged(et: Editable) {}

    /**
     * Every finger-down hides the keyboard and drops focus from the title field, and the event is
     * still dispatched so the tapped view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            Utils.hideKeyboard(ev, currentFocus, this)
            et_create_input.clearFocus()
        }
        return super.dispatchTouchEvent(ev)
    }
}
