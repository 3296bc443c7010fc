/*
 * Sends a user-profile update built from the stored session id plus whichever of avatar and
 * nickname are non-empty. It tells the view through updateSuccess once the server call succeeds.
 */
package com.bellevik.live.modules.presenter

import android.text.TextUtils

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.view.UpdateNicknameView
import com.bellevik.live.utils.SharedPreferencesUtil

import java.util.TreeMap

class UpdateNicknamePresenter(baseView: UpdateNicknameView) :
    BasePresenter<UpdateNicknameView>(baseView) {
    fun updateNicknameAvatar(avatar: String, nickname: String) {
        // A TreeMap keeps the parameters sorted by key.
        val param = TreeMap<String, Any>()
        param["sessionId"] = SharedPreferencesUtil.getData("sessionid", "")
        // An empty avatar or nickname is left out rather than sent blank, so a call with only one
        // non-empty value updates just that field.
        if (!TextUtils.isEmpty(avatar)) {
            param["avatar"] = avatar
        }
        if (!TextUtils.isEmpty(nickname)) {
            param["nickname"] = nickname
        }
        requestData(apiServer.updateUserInfo(param),
            object : BaseObserver<BaseModel>(baseView, false) {
                override fun onSuccess(o: BaseModel?) {
                    baseView?.updateSuccess()
                }

                override fun onError(msg: String) {
                }
            })
    }
}
