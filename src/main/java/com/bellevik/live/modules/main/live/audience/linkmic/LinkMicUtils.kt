/*
 * Shows a remote link-mic participant in the player layout. It turns on the loading overlay, fills
 * in the name and avatar, then asks the server for the relation to that user to decide whether the
 * follow button appears. The follow button's click handler sends a follow request and hides the
 * button on success. Finally it hands the video view to the controller, whose loading callback
 * toggles the overlay and its frame animation. The follow button's tag is the state shared between
 * the reset and the deferred profile fetch.
 */
package com.bellevik.live.modules.main.live.audience.linkmic

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle

import com.bellevik.live.R
import com.bellevik.live.databinding.LayoutLivePlayerBinding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.visible
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.UserProfileModel
import com.bellevik.live.modules.main.live.common.controller.MLVBAudienceController
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Description  连麦工具类
 */
object LinkMicUtils {
  /**
   * @description 开始连麦
   */
  fun startRemoteView(
    mMLVBController: MLVBAudienceController,
    mBinding: LayoutLivePlayerBinding,
    data: AnchorInfo
  ) {
    // The overlay and animation start before playback begins and stay on until the play callback
    // reports loading finished.
    mBinding.loadingBackground.visible()
    if (mBinding.loading.drawable is AnimationDrawable) {
      (mBinding.loading.drawable as AnimationDrawable).start()
    }
    mBinding.tvName.text=data.userName
    // Clearing the tag lets the deferred lookup below run again for the new participant.
    mBinding.tvAttentionAdd.tag=null
    mBinding.ivAvatar.load(data.userAvatar,R.drawable.ic_default_avatar)
    // The lookup runs after queued UI work; if the tag has been set by then, no request is sent.
    mBinding.root.post {
      // 获取用户信息
      if (mBinding.tvAttentionAdd.tag!=null) return@post
      ApiRetrofit.getInstance().apiServer.getUserProfile(HttpParam().apply {
        put("userId",data.userID)
      })
        .subscribeOn(Schedulers.io())  // IO线程处理
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<BaseDataModel<UserProfileModel>>(null,false){
          override fun onSuccess(entity: BaseDataModel<UserProfileModel>?) {
            entity?.data?.let {
              // Stored as the tag until the next call clears it; null data leaves the tag unset
              // and allows a retry.
              mBinding.tvAttentionAdd.tag=it.relation
              // For example, relation "fans" shows the button, while any value other than the two
              // listed hides it.
              if (it.relation=="noth" || it.relation=="fans"){
                mBinding.tvAttentionAdd.visible()
              }else{
                mBinding.tvAttentionAdd.gone()
              }
            }
          }

          override fun onError(msg: String) {
          }

        })
    }

    // Each call replaces the previous listener, so a click always follows the latest participant's
    // userID; on error the button stays visible.
    mBinding.tvAttentionAdd.setOnClickListener {
      ApiRetrofit.getInstance().apiServer.followUser(HttpParam().apply {
        put("targetUserId",data.userID)
      })
        .subscribeOn(Schedulers.io())  // IO线程处理
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<BaseDataModel<String>>(null,false){
          override fun onSuccess(entity: BaseDataModel<String>) {
            ToastUtil.showToast("关注成功")
            mBinding.tvAttentionAdd.gone()
          }

          override fun onError(msg: String) {
          }

        })
    }
    // Playback goes into mBinding.videoPlayer; of the callbacks, only loading changes are acted
    // on.
    mMLVBController.startRemoteView(data, mBinding.videoPlayer, object :
      IMLVBLiveRoomListener.PlayCallback {
      override fun onBegin() {
      }

      override fun onEvent(event: Int, param: Bundle?) {}
      override fun onError(errCode: Int, errInfo: String?) {}
      // Showing restarts the animation, and hiding stops it before removing the overlay, so no
      // frames keep running behind a gone view.
      override fun onLiveLoading(isShow: Boolean) {
        if (isShow) {
          mBinding.loadingBackground.visible()
          if (mBinding.loading.drawable is AnimationDrawable) {
            (mBinding.loading.drawable as AnimationDrawable).start()
          }
        } else {
          if (mBinding.loading.drawable is AnimationDrawable) {
            (mBinding.loading.drawable as AnimationDrawable).stop()
          }
          mBinding.loadingBackground.gone()
        }
      }
    })
  }

}
