/*
 * Submits the user's feedback text. On success it shows a confirmation toast and closes the
 * calling activity; errors go to the view's showError.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import android.app.Activity

import com.bellevik.live.R
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.main.common.mvp.contract.FeedbackView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil

/**
 * Description: 意见反馈Presenter
 */
class FeedBackPresenter(baseView: FeedbackView) : BasePresenter<FeedbackView>(baseView) {

    /**
     * 意见反馈
     */
    fun postLiveOpinion(mActivity: Activity, content: String) {
        val param = HttpParam()
        param["content"] = content
        requestData(apiServer.postLiveOpinion(param), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(model: BaseModel) {
                ToastUtil.showUpdateToast("我们已收到你的反馈，我们会认真查看,感谢配合", R.drawable.icon_update_success)
                // The activity is finished only on success, so after a failure the screen stays
                // open and the user can send again.
                mActivity.finish()
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }


}
