/*
 * Shows a courseware image in a WebView inside a bottom sheet. setData stores the image URL in the
 * fragment arguments. initData reads it, HTML-escapes it, sets up the WebView and loads a page
 * made of a single img tag that points at that URL. loadAttributes sizes the window from
 * screenOrientation, and the close icon dismisses the sheet.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogCourseWareBinding
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebSettings

/**
 * 查看课件
 */
class CourseWareDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogCourseWareBinding>() {

    // 屏幕横竖屏
    var screenOrientation = 0

    override fun loadAttributes() {

        val dialogWindow = dialog?.window ?: return
        val attributes = dialogWindow.attributes ?: return
        // Orientation 1 gives a full-height panel at the bottom right whose width comes from
        // UIUtils.getScreenHeight(). Any other value gives a full-width sheet 0.75 of the screen
        // height tall; for example, 2000 px gives 1500.
        if (screenOrientation == 1) {
            attributes.width = UIUtils.getScreenHeight()
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.END or Gravity.BOTTOM
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = (UIUtils.getScreenHeight() * 0.75).toInt()
            attributes.gravity = Gravity.BOTTOM
        }
        dialogWindow.attributes = attributes
    }

    companion object {
        fun newInstance(): CourseWareDialog {
            return CourseWareDialog()
        }
    }

    /**
     * Replaces the whole arguments bundle. It must be called before the fragment's state is saved,
     * because a fragment rejects new arguments after that point.
     */
    fun setData(courseWareImg: String) {
        val args = Bundle()
        args.putString("courseWareImg", courseWareImg)
        arguments = args
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogCourseWareBinding =
        DialogCourseWareBinding.inflate(inflater)

    /**
     * The escaping turns quotes, ampersands and angle brackets into entities, so a ' becomes
     * &#39;. This keeps the URL from closing the single-quoted src attribute early.
     */
    override fun initData() {
        super.initData()
        // 转义后再拼入HTML属性
        val courseWareImg = TextUtils.htmlEncode(arguments?.getString("courseWareImg", "") ?: "")
        // 设置缩放比例
        viewBinding.webView.setInitialScale(145)
        viewBinding.webView.apply {
            with(settings) {
                // 单列布局
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // 隐藏缩放控件
                builtInZoomControls = false;
                displayZoomControls = false
                supportZoom = true
                javaScriptEnabled = true
                // Network images must stay unblocked, because the page's only content is the image
                // fetched from the src URL.
                blockNetworkImage = false
            }
            loadDataWithBaseURL(
                null,
                "<img src='${courseWareImg}' />",
                "text/html",
                "utf-8",
                null
            )
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(
                this,
                null,
                "<img src='${courseWareImg}' />",
                "text/html",
                "utf-8",
                null
            );
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.ivClose.setOnClickListener { this.dismiss();SensorsDataAutoTrackHelper.trackViewOnClick(it)}
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

}
