/*
 * Shows the course sample layout as a full-screen dialog that closes on any tap. loadAttr
 * stretches the dialog window to match its parent in both directions. A click listener on the root
 * view dismisses it.
 */
package com.bellevik.live.ui.dialog

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment

/**
 * 课程样片
 */
class CourseSampleDialog: BaseDialogFragment(), View.OnClickListener {

	companion object{
		fun newInstance():CourseSampleDialog = CourseSampleDialog()
	}

	override fun initView(view: View) {
		// The listener sits on the root of the view hierarchy, so a tap that no child consumes
		// closes the dialog.
		view.rootView.setOnClickListener {

			dismiss()
		}
	}

	override fun initData(view: View) {
	}

	override fun initListener(view: View) {

	}

	override fun loadAttr() {
		val params: WindowManager.LayoutParams? = dialog?.window?.attributes;
		params?.width = ViewGroup.LayoutParams.MATCH_PARENT
		params?.height = ViewGroup.LayoutParams.MATCH_PARENT

		// Assigning the attributes back applies the new size to the window. With no dialog or
		// window, nothing changes.
		dialog?.window?.attributes = params;
	}

	override fun onClick(v: View) {
	}

	override fun getContentView(): Int =R.layout.dialog_course_sample

	override fun getDialogStyle(): Int =R.style.DialogFragmentStyle
}
