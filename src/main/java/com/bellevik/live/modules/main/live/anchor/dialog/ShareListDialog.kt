/*
 * Shows a bottom-sheet dialog that hosts a web page for a room's sharing records. newInstance
 * stores the room id in the fragment arguments. initView reads it back and joins it onto the
 * "SharingInfo" hybrid URL with WebUrlUtils.joinUrl. It then puts a DSWebViewFragment for that URL
 * into web_container through the child fragment manager. loadAttributes sizes and docks the window
 * according to screenOrientation, so callers set that field before the window is laid out.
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
import com.bellevik.live.modules.main.dsweb.DSWebViewFragment
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.widget.web.WebUrlUtils

/**
 * 分享记录
 *
 */
class ShareListDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAnchorWebViewBinding>() {

    companion object {
        /**
         * The room id goes into the arguments so it is kept if the system recreates the fragment;
         * initView reads it back under the same "roomId" key.
         */
        fun newInstance(roomId: String) = ShareListDialog().apply {
            val bundle = Bundle().apply {
                putString("roomId", roomId)
            }
            arguments = bundle
        }
    }

    // 1 = landscape
    var screenOrientation: Int = 0

    override fun loadAttributes() {
        val win = dialog?.window ?: return
        val params: WindowManager.LayoutParams = win.attributes ?: return
        // Landscape docks a full-height panel at the bottom-right corner, with its width set from
        // UIUtils.getScreenHeight(). Portrait spans the full width and takes 75% of that height,
        // e.g. 2000 becomes 1500.
        if (screenOrientation == 1) {
            params.width = UIUtils.getScreenHeight()
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = (Gravity.END or Gravity.BOTTOM)
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = (UIUtils.getScreenHeight() * 0.75f).toInt()
            params.gravity = Gravity.BOTTOM
        }
        // The changed params take effect only when they are assigned back to the window.
        win.attributes = params
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorWebViewBinding {
        return DialogAnchorWebViewBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing argument gives an empty room id rather than null, because the map holds only
        // non-null values.
        val roomId = arguments?.getString("roomId") ?: ""
        super.initView()
        val paramsMap: HashMap<String, Any> = HashMap<String, Any>()
        paramsMap["roomId"] = roomId
        loadFragment(DSWebViewFragment.newInstance(WebUrlUtils.joinUrl(Common.getHybridUrl("SharingInfo"), paramsMap)))
    }

    private fun loadFragment(fgm: Fragment?) {
        if (fgm == null) {
            return
        }
        // A fragment that is already added is only shown again, so it is never attached twice.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        if (fgm.isAdded) {
            childFragmentManager.beginTransaction().show(fgm).commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().add(R.id.web_container, fgm).commitAllowingStateLoss()
        }
    }

    override fun initListener() {
        super.initListener()
        // The close icon just dismisses the dialog; the hosted web fragment goes with the dialog's
        // child fragment manager.
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }
}
