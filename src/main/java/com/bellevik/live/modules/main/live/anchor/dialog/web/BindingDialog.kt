/*
 * Shows a bottom dialog that hosts a web page fragment for one room: the LotsList hybrid URL, with
 * the room id joined in as a parameter. Callers get an instance from getInstance and then call
 * setData, which stores the room id and screen mode in the fragment arguments. initData reads
 * those arguments back, keeps the mode in a field and adds the web fragment to the container.
 * loadAttributes uses that field to size and place the window, and a close-button click event
 * dismisses the dialog.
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
 * 绑定链接弹窗
 */
class BindingDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogWebContainerBinding>() {
    /**
     * Screen mode copied from the arguments in initData; in loadAttributes, 1 selects the
     * landscape layout and any other value the portrait one. Until initData runs it stays 0.
     */
    private var screenOrientation: Int = 0

    companion object {
        fun getInstance(): BindingDialog {
            return BindingDialog()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogWebContainerBinding {
        return DialogWebContainerBinding.inflate(inflater)
    }

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle

    override fun loadAttributes() {
        dialog?.window?.let { window ->
            window.attributes?.apply {
                // Landscape takes full height anchored bottom-right, with the width taken from
                // UIUtils.getScreenHeight. Portrait takes full width and 75% of that height,
                // truncated, so 1920 gives 1440.
                if (screenOrientation == 1) {
                    width = UIUtils.getScreenHeight()
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.END or Gravity.BOTTOM
                } else {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = (UIUtils.getScreenHeight() * 0.75f).toInt()
                    gravity = Gravity.BOTTOM
                }
                // Reassigning the attributes makes the window apply the changed fields.
                window.attributes = this
            }
        }
    }

    fun setData(roomId: String, @RoomModel.ScreenMode screenOrientation: Int) {
        val bundle = Bundle()
        bundle.putString("roomId", roomId)
        //0：竖向直播间;1：横向直播间;
        bundle.putInt("screenOrientation", screenOrientation)
        arguments = bundle

    }

    override fun initData() {
        val roomId = arguments?.getString("roomId") ?: ""
        screenOrientation = arguments?.getInt("screenOrientation") ?: 0
        super.initView()
        val paramMap: HashMap<String, Any> = HashMap()
        paramMap["roomId"] = "$roomId"
        val url = WebUrlUtils.joinUrl(Common.getHybridUrl("LotsList"), paramMap)
        loadFragment(DSWebViewFragment.newInstance(url))
    }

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
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.DS_WEB_DIALOG_CLOSE_BTN -> {
                dismiss()
            }
            else -> {}
        }
    }
}
