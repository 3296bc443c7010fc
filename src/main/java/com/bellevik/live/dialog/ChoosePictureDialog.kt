/*
 * Shows a bottom sheet with camera, gallery and cancel rows. A tap on camera or gallery hands a
 * fixed code string to the callback stored by setCameraGalleryListener, and cancel dismisses the
 * sheet. Every click is then reported to the Sensors Data tracker. If no callback was set, camera
 * and gallery taps do nothing.
 */
package com.bellevik.live.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 相机和相册选择
 */
class ChoosePictureDialog(
    val mContext: Context? = null
) : BaseDialogFragment(), View.OnClickListener {
    override fun getContentView() = R.layout.dialog_choose_picture
    override fun getGravity() = Gravity.BOTTOM
    override fun getDialogStyle() = R.style.BottomSheetDialogStyle
    override fun dismissOnRestore() = true

    private var onCameraGalleryListener: ((String) -> Unit)? = null

    override fun initView(view: View) {
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        // Listeners are attached through requireView(), so this has to run after the dialog's view
        // exists.
        requireView().findViewById<TextView>(R.id.tv_choose_camera).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_choose_gallery).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_choose_cancel).setOnClickListener(this)
    }

    fun setCameraGalleryListener(onCameraGalleryListener: (String) -> Unit) {
        this.onCameraGalleryListener = onCameraGalleryListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_choose_camera -> {//相机
                onCameraGalleryListener?.run {
                    // The camera row passes the string "909" and the gallery row passes "188", so
                    // the receiver tells the two choices apart only by this value.
                    invoke(909.toString())
                }
            }

            R.id.tv_choose_gallery -> {//相册
                onCameraGalleryListener?.run {
                    invoke(188.toString())
                }
            }

            R.id.tv_choose_cancel -> {//取消
                dismiss()
            }
        }
        // Tracking sits after the when block, so it runs for every clicked id, including cancel
        // after dismiss().
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        fun newInstance(mContext: Context): ChoosePictureDialog = ChoosePictureDialog(mContext)
    }
}
