/*
 * Reports an ad-related action to the server together with the device's OAID. requestAdsApi sends
 * right away when an OAID is already stored. Otherwise it asks OaidHelper for the device ids, and
 * only a supported, non-empty OAID is saved and then leads to requestApi. requestApi builds the
 * parameters from the action and the stored OAID. It sends them through adsTransform on an IO
 * thread and observes on the main thread, without using the response.
 */
package com.bellevik.live.utils

import android.text.TextUtils
import com.bellevik.live.app.App
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.log.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AdsUtil {
    fun requestAdsApi(action: String) {
        if (!TextUtils.isEmpty(SharePreferenceUtil.getOAID())) {
            requestApi(action)
        } else {
            OaidHelper(object : OaidHelper.AppIdsUpdater {
                override fun onIdsAvalid(isSupport: Boolean, oaid: String?, vaid: String?, aaid: String?) {
                    // If the helper reports no support or an empty OAID, nothing is saved and no
                    // request is sent for this action.
                    if (isSupport && oaid != null && oaid.length > 0) {
                        SharePreferenceUtil.saveOAID(oaid)
                        LogUtils.e("oaid:$oaid")
                        requestApi(action)
                    }
                }
            }).getDeviceIds(App.getContext())
        }
    }

    internal fun requestApi(action: String) {
        val param = HttpParam()
        param.put("action", action)
        // This is read back from preferences, so on the helper path it is the OAID saved just
        // before requestApi was called.
        param.put("oaid", SharePreferenceUtil.getOAID())
        try {
            ApiRetrofit.getInstance().getApiServer().adsTransform(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<BaseModel>(null, false) {
                        override fun onSuccess(t: BaseModel) {}
                        override fun onError(msg: String) {}
                    })
        } catch (e: Exception) {

        }
    }
}
