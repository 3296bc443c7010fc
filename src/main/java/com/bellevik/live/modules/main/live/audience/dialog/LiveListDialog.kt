/*
 * Shows a ranking page for a live room by hosting a DSWebViewFragment inside a dialog whose size
 * depends on screen orientation. setData puts the room id, type and orientation into the fragment
 * arguments, so they survive recreation. initData reads them back, builds the CommonRank hybrid
 * URL from roomId and type, and adds the web fragment into web_container.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.DialogAudienceWebViewBinding
import com.bellevik.live.modules.main.dsweb.DSWebViewFragment
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.widget.web.WebUrlUtils

/**
 *直播信息排行榜
 */
class LiveListDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAudienceWebViewBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): DialogAudienceWebViewBinding =
        DialogAudienceWebViewBinding.inflate(inflater)

    /**
     * Read by loadAttributes. It is assigned from the arguments in initData, and is 0 when the key
     * is missing.
     */
    var screenOrientation: Int = 0
    override fun loadAttributes() {
        val params = dialog?.window?.attributes
        params?.let {
            // Portrait uses the screen height as the width, at full height and anchored to the
            // bottom end. Landscape height is three quarters of the screen height truncated to an
            // int; a screen height of 1080 gives 810.
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                params.width = UIUtils.getScreenHeight()
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = (UIUtils.getScreenHeight() * 0.75f).toInt()
                params.gravity = Gravity.BOTTOM
            }
            dialog?.window?.attributes = params
        }
    }

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }

    override fun initData() {
        val roomId = arguments?.getString("roomId") ?: ""
        val type = arguments?.getString("type") ?: ""
        screenOrientation = arguments?.getInt("screenOrientation") ?: 0
        super.initView()
        val paramsHybrid: HashMap<String, Any> = HashMap()
        paramsHybrid["roomId"] = roomId
        paramsHybrid["type"] = type
        loadFragment(
            DSWebViewFragment.newInstance(
                url = WebUrlUtils.joinUrl(
                    Common.getHybridUrl("CommonRank"), paramsHybrid
                )
            )
        )
    }

    /**
     * A null fragment is ignored, and one already added is only shown, so it is never added twice.
     * commitAllowingStateLoss does not throw when state has already been saved, but the change can
     * then be lost on restore.
     */
    private fun loadFragment(fgm: Fragment?) {
        fgm?.let {
            if (fgm.isAdded) {
                childFragmentManager
                    .beginTransaction()
                    .show(fgm)
                    .commitAllowingStateLoss()
            } else {
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.web_container, fgm)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * Must be called before initData runs, because the values are read back only from these
     * arguments.
     */
    fun setData(roomId: String, type: String, screenOrientation: Int) {
        arguments = Bundle().apply {
            putString("roomId", roomId)
            putString("type", type)
            putInt("screenOrientation", screenOrientation)
        }
    }

    companion object {
        fun newInstance(): LiveListDialog {
            return LiveListDialog()
        }
    }
}
