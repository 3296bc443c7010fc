/*
 * First step of creating or editing a course: it collects a title, a planned lesson count, a
 * subject (sku) and a difficulty level, checks them, and passes them in a Bundle to the course
 * time step through Navigation. A non-empty subjectCode from CreateCoursesActivity selects edit
 * mode: the presenter loads the existing course and an underlined "end" link is shown. Otherwise
 * the lecturer's default sku is requested instead. Presenter callbacks and dialog listeners both
 * write into subjectId and subjectLevelId, and -1 means not yet chosen. The last value written
 * wins, whether it came from a server result or from a user pick.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.graphics.Paint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.navigation.Navigation
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.model.DefaultLectureSkuBean
import com.bellevik.live.modules.teacher.model.QuerySubjectBean
import com.bellevik.live.modules.teacher.model.SkuAllBean
import com.bellevik.live.modules.teacher.model.SubjectLevelBean
import com.bellevik.live.modules.teacher.mvp.contract.CreateCourseOneView
import com.bellevik.live.modules.teacher.mvp.presenter.CreateCourseOnePresenter
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity
import com.bellevik.live.modules.teacher.ui.activity.CreateCoursesActivity
import com.bellevik.live.modules.teacher.ui.dialog.CourseLevelDialog
import com.bellevik.live.modules.teacher.ui.dialog.CourseSampleDialog
import com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog
import com.bellevik.live.modules.teacher.ui.dialog.SelectCourseJDDialog
import com.bellevik.live.modules.teacher.view.tools.InputFilterMinMax
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible
import kotlinx.android.synthetic.main.fragment_create_course_content.view.*
import org.greenrobot.eventbus.EventBus

/**
 * 创建课程。第一步
 */
class CreateCourseContentFragment : BaseFragment<CreateCourseOnePresenter>(), CreateCourseOneView, View.OnClickListener {

    private var mDataBean: QuerySubjectBean.DataBean? = null
    /**
     * tv_next will not proceed while this is still -1. It is set by the subject dialog, the
     * default sku or the loaded course.
     */
    private var subjectId = -1//所属科目
    private var subjectLevelId = -1//课程难度
    /**
     * An empty value means create mode. Any other value is sent back as "subjectCode" in the
     * params and used to end the course.
     */
    private var subjectCode = ""
    /**
     * This uses context!!, so first access must happen while the fragment is attached. Registering
     * the listener in initData creates it.
     */
    private val mSelectCourseJDDialog by lazy {
        SelectCourseJDDialog.newInstance(context!!)
    }
    private val mCourseLevelDialog by lazy {
        CourseLevelDialog.newInstance(context!!)
    }

    private val mCourseSampleDialog by lazy { CourseSampleDialog.newInstance(R.drawable.ic_sample_sel_course) }
    /**
     * Each showAllSkuList call appends to this list without clearing it.
     */
    private val mDataList = mutableListOf<SkuAllBean.SubListBean>()

    override fun createPresenter(): CreateCourseOnePresenter = CreateCourseOnePresenter(this)

    override fun initData() {
        subjectCode = CreateCoursesActivity.subjectCode
        requireView().include_subject.setOnClickListener(this)
        requireView().tv_see_sample.setOnClickListener(this)
        requireView().include_course_level.setOnClickListener(this)
        requireView().tv_next.setOnClickListener(this)
        requireView().tv_over_course.setOnClickListener(this)
        //初始化输入范围
        requireView().et_course_times.filters =
            arrayOf<InputFilter>(InputFilterMinMax("1", "1000"))
        // Both lookups run in either mode. Their results arrive in showAllSkuList and
        // showSubjectLevel.
        presenter?.getAllSkuList()
        presenter?.subjectLevelSelectList()

        //编辑
        if (subjectCode.isNotEmpty()) {
            presenter?.querySubject(subjectCode)
            requireView().tv_over_course.visible()
            // Assigning flags replaces every other paint flag, so anti-aliasing has to be switched
            // back on afterwards.
            requireView().tv_over_course.paint.apply {
                flags = Paint.UNDERLINE_TEXT_FLAG; isAntiAlias = true
            }
        } else {
            //获取默认sku
            presenter?.getLecturerDefaultSku()
            requireView().tv_over_course.gone()
        }


        //课程名称
        mSelectCourseJDDialog.setOnChooseCourseListener { subjectName, i ->
            subjectId = i
            requireView().tv_course_name.text = subjectName
        }

        //课程难度
        mCourseLevelDialog.setOnCourseLevelListener { data ->
            subjectLevelId = data!!.key
            requireView().tv_class_difficult.text = data.`val`
        }
    }

    override fun showSubjectLevel(data: SubjectLevelBean?) {
        data?.data?.run {
            forEach {
                // If the server marks several items as selected, the last one processed sets the
                // id and label.
                if (it.isSelected) {
                    subjectLevelId = it.key
                    requireView().tv_class_difficult.text = it.`val`
                }
            }
            // The dialog gets the full list only after the preselected item has been applied.
            mCourseLevelDialog.setDate(this)
        }
    }

    override fun finishSubjectSuccess() {
        // Order of steps: open the pay-way list, broadcast CREATE_COURSE_SUCCESS to subscribers,
        // then close the hosting activity.
        Utils.intenTo(CoursePayWayListActivity::class.java)
        //创建成功
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.CREATE_COURSE_SUCCESS, null, null))
        activity?.finish()
    }

    override fun showCourseDetailResult(data: QuerySubjectBean?) {
        data?.data?.run {
            mDataBean = this
            //专题标题
            requireView().et_create_input.setText(title)
            requireView().et_course_times.setText(courseCnt.toString())

            // The last entry of the course's sku list is taken as the subject. An empty list
            // throws IndexOutOfBoundsException.
            subjectId = sku[sku.lastIndex].key
            requireView().tv_course_name.text = sku[sku.lastIndex].`val`
            // Only the id is set here. The difficulty label text is not changed by this method.
            subjectLevelId = level
        }
    }

    override fun showDefaultLectureSkuResult(data: DefaultLectureSkuBean?) {
        data?.data?.run {
            // This applies the same last-entry rule to the default sku list.
            subjectId = get(lastIndex).key
            requireView().tv_course_name.text = get(lastIndex).`val`
        }
    }

    override fun showAllSkuList(data: SkuAllBean?) {
        // The dialog receives the bean even when it is null, before the list is filled.
        mSelectCourseJDDialog.setDate(data)
        data?.data?.run {
            mDataList.addAll(this)
        }
    }

    override fun getContentView(): Int = R.layout.fragment_create_course_content

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_see_sample -> mCourseSampleDialog.show(childFragmentManager, "sample")
            R.id.include_subject -> {
                mSelectCourseJDDialog.show(childFragmentManager, "")
            }
            R.id.include_course_level -> mCourseLevelDialog.show(childFragmentManager, "")
            R.id.tv_next -> {
                if (TextUtils.isEmpty(requireView().et_create_input.text.toString())) {
                    ToastUtil.showToast("请输入专题标题")
                    return
                }
                if (requireView().et_create_input.text.toString().length < 4) {
                    ToastUtil.showToast("专题标题最少为4个字")
                    return
                }
                if (requireView().et_course_times.text.toString().isEmpty()) {
                    ToastUtil.showToast("请填写计划课次")
                    return
                }
                if (subjectId == -1) {
                    ToastUtil.showToast("请选择所属科目")
                    return
                }
                if (subjectLevelId == -1) {
                    ToastUtil.showToast("请选择课程难度")
                    return
                }
                val bundle = Bundle()
                val maps = HashMap<String, Any>()
                maps["subjectCode"] = subjectCode
                maps["title"] = requireView().et_create_input.text.toString().trim()
                // courseCnt is sent as a String, while level and skuId are sent as Int.
                maps["courseCnt"] = requireView().et_course_times.text.toString()
                maps["level"] = subjectLevelId
                maps["skuId"] = subjectId
                // The HashMap goes in as a Serializable under "params".
                bundle.putSerializable("params", maps)
                // "dateList" is added only when a loaded course has a timeList, which happens only
                // in edit mode.
                mDataBean?.timeList?.run {
                    bundle.putParcelableArrayList("dateList", this)
                }
                Navigation.findNavController(v).navigate(
                    R.id.action_createCourseContentFragment_to_courseTimeFragment,
                    bundle
                )

            }
            //结束专题
            R.id.tv_over_course -> {
                // finishSubject is requested only from the confirm callback, using the current
                // subjectCode.
                HintConfirmDialog.newInstance(
                    "结束专题后，将无法在本专题内新建单节课，是否确认？",
                    "确定",
                    false,
                    {
                        presenter?.finishSubject(subjectCode)
                    }
                ).show(childFragmentManager, "overCourse")
            }
        }
    }


}
