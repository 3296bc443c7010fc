/*
 * Shows a bottom dialog that hosts a web page fragment listing one room's user details: the
 * DetailedList hybrid URL, with the room id joined in as a parameter. Callers get an instance from
 * getInstance and call setData first, which puts the room id and screen mode into the fragment
 * arguments. initData reads them back, keeps the mode in a field and adds the web fragment to its
 * container. loadAttributes uses the mode to size and position the window, and a close-button
 * click event dismisses it.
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
 * 用户明细列表弹窗
 */
class UserListDetailsDialog :
    BaseDialogFragmentV2<BasePresenter<BaseView>, DialogWebContainerBinding>() {
    // 0：竖向直播间;1：横向直播间;
    private var screenOrientation: Int = 0

    companion object {
        fun getInstance(): UserListDetailsDialog {
            return UserListDetailsDialog()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogWebContainerBinding {
        return DialogWebContainerBinding.inflate(inflater)
    }

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle

    override fun loadAttributes() {
        dialog?.window?.let { window ->
            window.attributes?.apply {
                // Mode 1 gives full height anchored bottom-right, with the width taken from
                // UIUtils.getScreenHeight. Otherwise the window is full width at 75% of that
                // height, truncated, e.g. 2000 gives 1500.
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

    fun setData(roomId: String, @RoomModel.ScreenMode screenOrientation: Int) {
        val bundle = Bundle()
        bundle.putString("roomId", roomId)
        bundle.putInt("screenOrientation", screenOrientation)
        arguments = bundle

    }

    override fun initData() {
        val roomId = arguments?.getString("roomId") ?: ""
        // Missing arguments leave an empty room id and mode 0, the portrait layout, because getInt
        // returns 0 for an absent key.
        screenOrientation = arguments?.getInt("screenOrientation") ?: 0
        super.initView()
        val paramMap: HashMap<String, Any> = HashMap()
        paramMap["roomId"] = "$roomId"
        val url = WebUrlUtils.joinUrl(Common.getHybridUrl("DetailedList"), paramMap)
        loadFragment(DSWebViewFragment.newInstance(url))
    }

    /**
     * Shows the fragment if it is already attached, otherwise adds it into web_container. A null
     * fragment is ignored.
     */
    private fun loadFragment(fgm: Fragment?) {
        if (fgm != null) {
            if (fgm.isAdded) {
                childFragmentManager.beginTransaction().show(fgm).commitAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction().add(R.id.web_container, fgm)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        // Base handling runs first; only the close-button type dismisses the dialog, and any other
        // type is ignored here.
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.DS_WEB_DIALOG_CLOSE_BTN -> {
                dismiss()
            }
            else -> {}
        }
    }
}
