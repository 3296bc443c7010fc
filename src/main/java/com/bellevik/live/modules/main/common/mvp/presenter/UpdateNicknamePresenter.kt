/*
 * Sends a new nickname to the server's user-info update endpoint and calls updateSuccess on the
 * view once the request succeeds.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.main.common.mvp.contract.UpdateNicknameView
import com.bellevik.live.net.HttpParam

class UpdateNicknamePresenter(baseView: UpdateNicknameView): BasePresenter<UpdateNicknameView>(baseView)  {
    fun updateNicknameAvatar(nickname: String){
        val param=HttpParam()
        // Only the nickname key is put in the request, while the avatar change in
        // UpdateHeadPresenter sends only avatar.
        param.put("nickname",nickname)
        requestData(apiServer.updateUserInfo(param), object : BaseObserver<BaseModel?>(baseView, false) {
            override fun onSuccess(o: BaseModel?) {
                baseView?.updateSuccess()
            }

            // A failed request produces no view callback.
            override fun onError(msg: String) {
            }
        })
    }



}
