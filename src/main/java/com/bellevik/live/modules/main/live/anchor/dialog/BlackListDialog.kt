/*
 * Shows a live room's blacklist page inside a bottom sheet. newInstance puts the lecCode into the
 * fragment arguments. initView reads it back, appends it as a query parameter to the URL that
 * Common.getPandaUrl returns for "blacklist", and places an X5WebViewFragment for that URL into
 * web_container. loadAttributes sizes the window from screenOrientation, and the close button
 * dismisses the sheet.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.DialogAnchorWebViewBinding
import com.bellevik.live.modules.main.home.fragment.X5WebViewFragment
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.widget.web.WebUrlUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 直播间黑名单
 */
class BlackListDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAnchorWebViewBinding>() {

    // 屏幕横竖屏
    var screenOrientation = 0

    /**
     * Returns without changes until both the dialog and its window exist. When screenOrientation
     * is 1, the sheet is a full-height panel at the bottom right whose width comes from
     * UIUtils.getScreenHeight(). Any other value gives a full-width sheet three quarters of the
     * screen height tall; for example, 2339 px gives 1754 after toInt truncates 1754.25.
     */
    override fun loadAttributes() {
        val dialogWindow = dialog?.window ?: return
        val attributes = dialogWindow.attributes ?: return
        if (screenOrientation == 1) {
            attributes.width = UIUtils.getScreenHeight()
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.END or Gravity.BOTTOM
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = (UIUtils.getScreenHeight() * 0.75f).toInt()
            attributes.gravity = Gravity.BOTTOM
        }
        dialogWindow.attributes = attributes
    }

    companion object {
        fun newInstance(lecCode: String): BlackListDialog {
            val args = Bundle()
            args.putString("lecCode", lecCode)
            val fragment = BlackListDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorWebViewBinding =
        DialogAnchorWebViewBinding.inflate(inflater)

    override fun initView() {
        // A missing argument becomes an empty string, which is still sent as the lecCode
        // parameter.
        val lecCode = arguments?.getString("lecCode") ?: ""
        val map = HashMap<String, Any>()
        map["lecCode"] = lecCode
        loadFragment(
            X5WebViewFragment.newInstance(
                WebUrlUtils.joinUrl(Common.getPandaUrl("blacklist"), map)
            )
        )
    }

    private fun loadFragment(fgm: Fragment?) {
        if (fgm != null) {
            // Showing a fragment that is already added avoids putting a second copy into the
            // container; a null fragment is ignored.
            if (fgm.isAdded) {
                childFragmentManager.beginTransaction().show(fgm).commitAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction()
                    .add(R.id.web_container, fgm).commitAllowingStateLoss()
            }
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
