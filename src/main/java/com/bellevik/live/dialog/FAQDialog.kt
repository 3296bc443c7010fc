/*
 * Shows a full-screen bottom sheet that loads the given page in the Tencent SDK WebView and closes
 * from a close button. The WebView's touch listener decides on each event whether the sheet's
 * parent may intercept the gesture. This keeps page scrolling and the container's own handling
 * apart. loadAttributes stretches the dialog window to match its parent in both directions.
 */
package com.bellevik.live.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebView

/**
 * Callers create it through newInstance with a URL; a copy that the system restores has none and closes.
 */
class FAQDialog(val url: String = "") : BaseDialogFragment() {
    override fun getContentView() = R.layout.dialog_sheet_bottom
    override fun getDialogStyle() = R.style.BottomSheetDialogStyle
    override fun dismissOnRestore() = true

    override fun initView(view: View) {
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //webView处于顶部时，将事件交给父容器处理，当webView没处于顶部时，不处理事件
        requireView().findViewById<WebView>(R.id.web_view).setOnTouchListener { v, event ->
            if (requireView().findViewById<WebView>(R.id.web_view).webScrollY == 0) {
                requireView().findViewById<WebView>(R.id.web_view).requestDisallowInterceptTouchEvent(false) //父容器处理拦截事件
            } else {
                requireView().findViewById<WebView>(R.id.web_view).requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event unconsumed, so the WebView still processes it
            // normally.
            false
        }
    }

    override fun loadAttributes() {
        dialog?.window?.attributes?.let { lp ->
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = lp
        }
    }

    override fun initData(view: View) {
        requireView().findViewById<WebView>(R.id.web_view).loadUrl(url)
        // The same url is also passed to the Sensors Data helper after loading starts.
        SensorsDataAutoTrackHelper.loadUrl2(requireView().findViewById<WebView>(R.id.web_view), url)
    }

    companion object {
        fun newInstance(url: String): FAQDialog = FAQDialog(url)
    }
}
