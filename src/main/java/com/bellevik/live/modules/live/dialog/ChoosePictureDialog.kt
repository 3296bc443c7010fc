/*
 * Shows a bottom-anchored sheet from the dialog_choose_picture layout with camera, gallery and
 * cancel entries. The caller registers one listener through setCameraGalleryListener. A camera tap
 * passes the listener the string "909", a gallery tap passes the string "188", and cancel only
 * dismisses the sheet.
 */
package com.bellevik.live.modules.live.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_choose_picture.*

/**
 * 选择图片方式
 */
class ChoosePictureDialog(val mContext: Context? = null) :
    BaseDialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance(mContext: Context): ChoosePictureDialog {
            return ChoosePictureDialog(mContext)
        }
    }

    // Stays null until setCameraGalleryListener is called, and until then camera and gallery taps
    // do nothing.
    private var onCameraGalleryListener: ((chooseMode: String) -> Unit)? = null

    fun setCameraGalleryListener(onCameraGalleryListener: (chooseMode: String) -> Unit) {
        this.onCameraGalleryListener = onCameraGalleryListener
    }

    override fun getContentView(): Int {
        return R.layout.dialog_choose_picture
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {
    }

    override fun initData(view: View) {
    }


    override fun initListener(view: View) {
        tv_choose_camera.setOnClickListener(this)
        tv_choose_gallery.setOnClickListener(this)
        tv_choose_cancel.setOnClickListener(this)
    }

    // Camera and gallery taps leave the dialog open, so closing it after a choice is up to the
    // listener's owner.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_choose_camera -> {
                onCameraGalleryListener?.invoke(909.toString())
            }
            R.id.tv_choose_gallery -> {
                onCameraGalleryListener?.invoke(188.toString())
            }
            R.id.tv_choose_cancel -> {
                dismiss()
            }
        }
    }

}
