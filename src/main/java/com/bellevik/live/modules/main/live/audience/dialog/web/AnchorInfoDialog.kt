/*
 * Shows a bottom dialog that hosts a web page for one room inside a child fragment. setData stores
 * the room id and screen mode in the fragment arguments, and initData reads them back, adds the
 * room id as a query parameter to the profilepopup page URL, and attaches a DSWebViewFragment to
 * web_container. loadAttributes sizes the window from the screen mode that initData copied out of
 * the arguments, so the layout follows the stored mode only when it runs after initData.
 */
package com.bellevik.live.modules.main.live.audience.dialog.web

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
import com.bellevik.live.databinding.DialogWebContainerBinding
import com.bellevik.live.modules.main.dsweb.DSWebViewFragment
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.widget.web.WebUrlUtils

class AnchorInfoDialog :
    BaseDialogFragmentV2<BasePresenter<BaseView>, DialogWebContainerBinding>() {

    /**
     * Set from the arguments in initData. A value of 0 (the default when no mode was stored)
     * selects the half-height layout.
     */
    private var screenOrientation: Int = 0


    companion object {
        fun getInstance() = AnchorInfoDialog()
    }

    override fun getViewBinding(inflater: LayoutInflater) = DialogWebContainerBinding.inflate(inflater)


    override fun loadAttributes() {
        dialog?.window?.attributes?.let {
            // In mode 1 the window is as wide as the screen height, fills the full height, and
            // sits at the bottom-end corner. In any other mode it is full width and half the
            // screen height; for example, a height of 2001 becomes 1000, because toInt truncates
            // 1000.5.
            if (screenOrientation == 1) {
                it.width = UIUtils.getScreenHeight()
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.BOTTOM or Gravity.END
            } else {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = (UIUtils.getScreenHeight() * 0.5f).toInt()
                it.gravity = Gravity.BOTTOM
            }
            dialog?.window?.attributes = it
        }
    }

    fun setData(roomId: String, @RoomModel.ScreenMode screenOrientation: Int) {
        // 通过Bundle
        val params = Bundle()
        params.putString("roomId", roomId)
        params.putInt("screenOrientation", screenOrientation)
        // Call this before the dialog is shown, because initData reads only these arguments.
        // Without them the room id falls back to an empty string and the mode falls back to 0.
        arguments = params;
    }

    override fun initData() {
        val roomId = arguments?.getString("roomId") ?: ""
        screenOrientation = arguments?.getInt("screenOrientation") ?: 0
        super.initView()
        val placeParams = HashMap<String, Any>()
        placeParams["roomId"] = roomId
        val url: String = Common.getUniverseUrl("pages/profilepopup/index")
        loadFragment(DSWebViewFragment.newInstance(WebUrlUtils.joinUrl(url, placeParams)))
    }

    private fun loadFragment(fgm: Fragment?) {
        fgm?.let { // 这里判断是否拿到了要显示的fragment
            // A fragment that is already attached is only made visible. Otherwise it is added to
            // web_container, and commitAllowingStateLoss lets this go through even after the state
            // has been saved.
            if (fgm.isAdded) {// 检测当前fragment是否已被添加
                childFragmentManager.beginTransaction().show(fgm)
                    .commitAllowingStateLoss() // 已添加则显示
            } else {
                childFragmentManager.beginTransaction().add(R.id.web_container, fgm)
                    .commitAllowingStateLoss()// 未添加则添加
            }
        }
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }
}
