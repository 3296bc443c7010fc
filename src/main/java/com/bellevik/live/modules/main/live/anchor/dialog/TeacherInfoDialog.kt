/*
 * Shows a bottom-sheet card with a teacher's avatar, name, description, and counts of students,
 * courses and works. The caller hands over an AnchorUserInfoBean through refreshData and the
 * layout mode through setScreenOrientation. The base class then runs loadAttributes and initData.
 * refreshData only stores the bean, so it must be called before initData runs for the values to
 * appear. Views are looked up through requireView(), so initData needs the content view to be
 * created.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.live.anchor.model.AnchorUserInfoBean
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.RoundImageView

/**
 * 老师信息
 *
 */
class TeacherInfoDialog : BaseDialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance() = TeacherInfoDialog()
    }

    // 1 = landscape
    private var screenOrientation: Int = 0

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getContentView(): Int {
        return R.layout.dialog_teacher_info
    }

    /**
     * Set by refreshData and read once in initData; it stays null if refreshData is not called.
     */
    private var data: AnchorUserInfoBean? = null

    override fun initListener(view: View) {

    }

    override fun initView(view: View) {
    }

    /**
     * Both modes wrap the height to the card's content. Landscape docks the card at the
     * bottom-right with a width taken from UIUtils.getScreenHeight(), while portrait fills the
     * full width at the bottom.
     */
    override fun loadAttributes() {
        val win = dialog?.window ?: return
        val params: WindowManager.LayoutParams = win.attributes ?: return
        if (screenOrientation == 1) {
            params.width = UIUtils.getScreenHeight()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = (Gravity.END or Gravity.BOTTOM)
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
        }
        win.attributes = params
    }

    override fun initData(view: View) {

        // A null bean or null inner data skips all binding, so the layout keeps its default
        // contents.
        data?.let {

            it.data?.let {

                // The round avatar falls back to ic_default_avatar while loading or when no image
                // can be shown.
                GlideUtils.loadRoundImg(context, it.avatar,
                    R.drawable.ic_default_avatar, requireView().findViewById<RoundImageView>(R.id.iv_teacher_avatar))

                requireView().findViewById<TextView>(R.id.tv_teacher_name).setText(it.name)
                requireView().findViewById<TextView>(R.id.tv_teacher_desc).setText(it.desc)

                // Each count is put in front of a fixed label; for example, followed = 12 gives
                // "12 个学员".
                requireView().findViewById<TextView>(R.id.tv_student_num).setText("${it.followed} 个学员")
                requireView().findViewById<TextView>(R.id.tv_course_num).setText("${it.subCnt} 个课程")
                requireView().findViewById<TextView>(R.id.tv_work_num).setText("${it.workCnt} 个作品")

            }

        }

    }

    /**
     * Takes a RoomModel.ScreenMode value; 1 selects the landscape branch in loadAttributes, and it
     * must be set before the window attributes are applied.
     */
    fun setScreenOrientation(@RoomModel.ScreenMode screenOrientation: Int) {
        this.screenOrientation = screenOrientation
    }

    fun refreshData(data: AnchorUserInfoBean?) {
        this.data = data
    }

    override fun onClick(v: View) {
        dismiss()
    }
}
