/*
 * Uploads a new avatar image and saves it to the user's profile, reporting the outcome to
 * UpdateHeadView. getCredential first asks the server for upload credentials under the
 * "LECTURER_AVATAR" business code. It hands those credentials and the given image to CosFileUtil.
 * When the upload returns results, it passes the first result's access URL to
 * updateNicknameAvatar, which saves that URL as the avatar. Errors from the credential request,
 * the upload or the profile update each end in uploadHeadImgFail.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.model.CosResultBean
import com.bellevik.live.modules.main.common.mvp.contract.UpdateHeadView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.cos.CosFileUtil
import com.tencent.cos.xml.model.`object`.PutObjectResult

class  UpdateHeadPresenter(baseView: UpdateHeadView) : BasePresenter<UpdateHeadView>(baseView) {
    fun getCredential(imageUrl: String) {
        val param=HttpParam()
        param.put("bizCode","LECTURER_AVATAR")
        requestData(apiServer.getCredential(param), object : BaseObserver<CosResultBean?>(baseView, false) {
            override fun onSuccess(o: CosResultBean?){
                CosFileUtil.uploadFilesAsync(o?.data, imageUrl, "LECTURER_AVATAR", null, object : SuccessFailedCallBack {
                    override fun onSuccess(result: Any?) {
                        // Only the first upload result is used; an empty list ends here without
                        // calling either view method.
                        val cosResultList=result as ArrayList<PutObjectResult>
                        if(cosResultList.isNotEmpty()){
                            updateNicknameAvatar(cosResultList[0].accessUrl)
                        }
                    }

                    override fun onFailed(errorMsg: Any?) {
                        baseView?.uploadHeadImgFail()
                    }

                })
            }

            override fun onError(msg: String) {
                baseView.uploadHeadImgFail()
            }
        })
    }


    fun updateNicknameAvatar(avatar: String) {
        val param=HttpParam()
        param.put("avatar",avatar)
        requestData(apiServer.updateUserInfo(param), object : BaseObserver<BaseModel?>(baseView, false) {
            override fun onSuccess(o: BaseModel?){
                // Passes back the URL that was sent, not a value read from the response.
                baseView?.uploadHeadImgSuccess(avatar)
            }

            override fun onError(msg: String) {
                baseView.uploadHeadImgFail()
            }
        })
    }



}
