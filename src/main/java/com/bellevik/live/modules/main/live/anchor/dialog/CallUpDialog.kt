/*
 * Asks the host to confirm summoning fans for a live room and sends that request. setData stores
 * the roomId that the confirm button later puts into the request. Confirm calls callWxGroupFans on
 * the IO scheduler, handles the result on the main thread with a toast, and dismisses at once
 * without waiting for the reply. Cancel and the close icon both dismiss and record the same
 * cancelCall event. The sheet wraps its content height and sits at the bottom, aligned to the
 * right when screenOrientation is 1.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogCallUpBinding
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.utils.ToastUtil

/**
 * 直播间召唤
 */
class CallUpDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogCallUpBinding>() {

    /**
     * Set only through setData; it stays null if setData was not called before confirm is tapped.
     */
    private var roomId: String? = null

    // 屏幕横竖屏
    var screenOrientation = 0

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun loadAttributes() {
        val dialogWindow = dialog?.window ?: return
        val attributes = dialogWindow.attributes ?: return
        // Orientation 1 takes its width from UIUtils.getScreenHeight(); any other value spans the
        // full width. Both cases keep WRAP_CONTENT height.
        if (screenOrientation == 1) {
            attributes.width = UIUtils.getScreenHeight()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.END or Gravity.BOTTOM
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
        }
        dialogWindow.attributes = attributes
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogCallUpBinding =
        DialogCallUpBinding.inflate(inflater)

    fun setData(roomId: String) {
        this.roomId = roomId
    }

    override fun initListener() {
        super.initListener()
        viewBinding.tvCallCancel.setOnClickListener {
            this.dismiss()
            SensorsUtil.touchClickEvent("cancelCall")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewBinding.tvCallOk.setOnClickListener {
            SensorsUtil.touchClickEvent("confirmCall")
            val param = HttpParam()
            param.put("roomId", roomId)
            ApiRetrofit.getInstance().apiServer.callWxGroupFans(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(null, false) {
                    override fun onError(msg: String) {

                    }

                    override fun onSuccess(model: BaseModel) {
                        ToastUtil.showToast("召唤成功")
                    }

                    // Runs the base handling first, then shows the server's error message in a
                    // toast.
                    override fun onError(errorCode: Int, errorMsg: String) {
                        super.onError(errorCode, errorMsg)
                        ToastUtil.showToast(errorMsg)
                    }
                })
            // Runs right after subscribing, so the dialog closes before the response arrives.
            this.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewBinding.ivClose.setOnClickListener {
            this.dismiss()
            SensorsUtil.touchClickEvent("cancelCall")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
