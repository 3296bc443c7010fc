/*
 * A full-screen dialog that shows one image resource, loaded through GlideUtils into iv_sample. A
 * tap anywhere on the root view closes it. loadAttributes widens the window to MATCH_PARENT in
 * both directions so the image area covers the screen.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.view.View
import android.view.WindowManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.glide.GlideUtils

/**
 * resId defaults to 0 when the no-argument constructor is used; newInstance always passes one.
 */
class CourseSampleDialog(val resId: Int = 0) : BaseDialogFragment(), View.OnClickListener {


    override fun getContentView(): Int {
        return R.layout.dialog_course_sample
    }

    override fun getDialogStyle(): Int {
        return R.style.HSDialogStyle
    }

    override fun loadAttributes() {
        val attributes = dialog?.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = attributes
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {

        // rootView is the top of the view hierarchy, so a tap anywhere in the window dismisses.
        view.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    override fun initData(view: View) {
        // The image is looked up from requireView(), the fragment's content view.
        GlideUtils.loadResourceImg(context,resId,requireView().findViewById(R.id.iv_sample))
    }

    override fun initListener(view: View) {


    }


    override fun onClick(v: View) {


    }

    companion object {
        fun newInstance(resId:Int): CourseSampleDialog{
            return CourseSampleDialog(resId)
        }
    }

}
