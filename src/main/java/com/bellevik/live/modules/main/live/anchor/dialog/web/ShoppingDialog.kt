/*
 * Shows a bottom dialog that hosts a web page fragment for one room's shopping cart: the universe
 * URL for pages/shoppingCart/index, with the room id joined in as a parameter. Callers get an
 * instance from getInstance and call setData before showing it, which stores the room id and
 * screen mode in the fragment arguments. initData reads them back, keeps the mode in a field and
 * attaches the web fragment. loadAttributes sizes the window from that field, and a close-button
 * event dismisses the dialog.
 */
package com.bellevik.live.modules.main.live.anchor.dialog.web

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
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.dsweb.DSWebViewFragment
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.widget.web.WebUrlUtils

/**
 * 购物车显示弹窗
 */
class ShoppingDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogWebContainerBinding>() {
    private var screenOrientation: Int = 0

    companion object {
        fun getInstance(): ShoppingDialog {
            return ShoppingDialog()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogWebContainerBinding {
        return DialogWebContainerBinding.inflate(inflater)
    }

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle

    override fun loadAttributes() {
        dialog?.window?.let { window ->
            window.attributes?.apply {
                if (screenOrientation == 1) {
                    width = UIUtils.getScreenHeight()
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.END or Gravity.BOTTOM
                } else {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = (UIUtils.getScreenHeight() * 0.75f).toInt()
                    gravity = Gravity.BOTTOM
                }
                window.attributes = this
            }
        }
    }

    /**
     * Replaces the whole arguments bundle, so it must be called before the dialog is shown for
     * initData to see these values.
     */
    fun setData(roomId: String, @RoomModel.ScreenMode screenOrientation: Int) {
        val bundle = Bundle()
        bundle.putString("roomId", roomId)
        // 0：竖向直播间;1：横向直播间;
        bundle.putInt("screenOrientation", screenOrientation)
        arguments = bundle
    }

    override fun initData() {
        val roomId = arguments?.getString("roomId") ?: ""
        // With no arguments the room id falls back to an empty string and the mode to 0, which is
        // the portrait layout. getInt also yields 0 when the key is absent.
        screenOrientation = arguments?.getInt("screenOrientation") ?: 0
        super.initView()
        val paramMap: HashMap<String, Any> = HashMap()
        paramMap["roomId"] = "$roomId"
        val url = WebUrlUtils.joinUrl(Common.getUniverseUrl("pages/shoppingCart/index"), paramMap)
        loadFragment(DSWebViewFragment.newInstance(url))
    }

    private fun loadFragment(fgm: Fragment?) {
        // An already attached fragment is only made visible; otherwise it is added into
        // web_container. commitAllowingStateLoss does not throw after state is saved, but the
        // transaction may then be lost on restore.
        fgm?.let {
            if (it.isAdded) {
                childFragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction()
                    .add(R.id.web_container, it)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.DS_WEB_DIALOG_CLOSE_BTN -> {
                dismiss()
            }
            else -> {}
        }
    }
}
