/*
 * Lets the user change their avatar and nickname from one screen. Tapping the avatar row shows
 * ChoosePictureDialog, whose callback sets openType and opens PictureSelector with a square crop.
 * MyResultCallback then previews the cropped file and passes its path to the presenter, which
 * answers through uploadHeadImgSuccess or uploadHeadImgFail. Tapping the nickname row starts
 * UpdateNicknameActivity for a result, and onActivityResult re-reads the nickname from
 * UserManager. Leaving by the title back button or the system back posts an UPDATE_USER_INFO
 * ClickEvent that carries the cached avatar and the displayed nickname.
 */
package com.bellevik.live.modules.main.me.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityUpdateInfoBinding
import com.bellevik.live.dialog.ChoosePictureDialog
import com.bellevik.live.model.UserProfileModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.mvp.contract.UpdateHeadView
import com.bellevik.live.modules.main.common.mvp.presenter.UpdateHeadPresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.GlideEngine
import com.bellevik.live.widget.RoundImageView
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yalantis.ucrop.util.ScreenUtils
import org.greenrobot.eventbus.EventBus

class UpdateInfoActivity : BaseActivity<UpdateHeadPresenter, ActivityUpdateInfoBinding>(),
    UpdateHeadView, View.OnClickListener {

    /**
     * GALLERY and CAMERA are the two values openType takes, and SUCCESS is the request code for
     * the nickname screen.
     */
    companion object {
        const val GALLERY = 1
        const val CAMERA = 2
        const val SUCCESS = 99
    }

    /**
     * Written by the dialog callback just before openCameraOrGallery reads it, and defaults to the
     * gallery.
     */
    private var openType = GALLERY

    /**
     * 图库或拍照对话框
     */
    private val mChoosePictureDialog by lazy {
        // Built on the first avatar tap and reused after that, so its listener is set again on
        // every tap.
        ChoosePictureDialog.newInstance(this)
    }

    override fun createPresenter(): UpdateHeadPresenter {
        return UpdateHeadPresenter(this)
    }

    override fun getViewBinding(): ActivityUpdateInfoBinding {
        return ActivityUpdateInfoBinding.inflate(layoutInflater)
    }

    /**
     * Shows the values cached in UserManager when the screen opens, and the later steps keep that
     * cache and these views in step.
     */
    override fun initData() {
        initTitle(R.drawable.iv_back, resources.getString(R.string.update_info))
        findViewById<LinearLayout>(R.id.ll_update_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_update_avatar).setOnClickListener(this)
        GlideUtils.loadRoundImg(
            this,
            UserManager.manager.userInfo.avatar,
            R.drawable.ic_default_avatar,
            findViewById<RoundImageView>(R.id.iv_update_avatar)
        )
        findViewById<TextView>(R.id.tv_nick_name).text = UserManager.manager.userInfo.nickname
    }

    /**
     * Avatar comes from the UserManager cache, which uploadHeadImgSuccess updates, and nickname
     * comes from the TextView, which onActivityResult refreshes. The event is posted before super
     * so subscribers get it before the screen closes.
     */
    override fun onClickTitleLeft(v: View?) {
        EventBus.getDefault().post(
            ClickEvent(
                ClickEvent.Type.UPDATE_USER_INFO,
                null,
                UserProfileModel().apply {
                    avatar = UserManager.manager.userInfo.avatar
                    nickName = findViewById<TextView>(R.id.tv_nick_name).text.toString().trim()
                })
        )
        super.onClickTitleLeft(v)
    }

    /**
     * Sends the same payload as onClickTitleLeft, so both ways out report identical data.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(
            ClickEvent(
                ClickEvent.Type.UPDATE_USER_INFO,
                null,
                UserProfileModel().apply {
                    avatar = UserManager.manager.userInfo.avatar
                    nickName = findViewById<TextView>(R.id.tv_nick_name).text.toString().trim()
                })
        )
        super.onBackPressed()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_update_avatar -> {
                // 选择图片
                mChoosePictureDialog.apply {
                    // A callback value equal to "909" selects the camera, and any other value
                    // selects the gallery; the dialog is dismissed after the picker is launched.
                    setCameraGalleryListener {
                        openType = if (it == "909") CAMERA else GALLERY
                        openCameraOrGallery()
                        mChoosePictureDialog.dismiss()
                    }
                }
                mChoosePictureDialog.show(supportFragmentManager, "")
            }
            R.id.ll_update_name -> {
                // 修改名字
                startActivityForResult(
                    Intent(this, UpdateNicknameActivity::class.java),
                    SUCCESS
                )
            }
            else -> {}
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Ignores requestCode and resultCode and simply re-reads the cache, so a cancelled edit shows
     * the unchanged name. UpdateNicknameActivity writes the new name to UserManager before it
     * returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<TextView>(R.id.tv_nick_name).text = UserManager.manager.userInfo.nickname
    }

    /**
     * Hides the loading indicator that MyResultCallback showed before the upload.
     */
    override fun uploadHeadImgFail() {
        hideLoading()
        ToastUtil.showToast("上传失败")
    }

    /**
     *  上传头像成功
     */
    override fun uploadHeadImgSuccess(avatar: String) {
        // Only the cache changes here, because the avatar view already shows the local crop; the
        // new value goes out in the exit event.
        UserManager.manager.userInfo.avatar = avatar
        hideLoading()
        ToastUtil.showToast("更新成功")
    }

    /**
     * 拍照或从图库中选择图片
     */
    private fun openCameraOrGallery() {
        // Yields null for any openType other than the two constants, and then the whole chain and
        // the picker are skipped.
        val model: PictureSelectionModel? = when (openType) {
            GALLERY -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            CAMERA -> PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
            else -> null
        }
        // One image, cropped, with both sides of the ratio set to 332dp in pixels, so the crop is
        // always 1:1 whatever the screen density.
        model?.isWeChatStyle(true)
            ?.isEnableCrop(true)
            ?.isPreviewImage(true)
            ?.maxSelectNum(1)
            ?.withAspectRatio(
                ScreenUtils.dip2px(this, 332f),
                ScreenUtils.dip2px(this, 332f)
            ) // 宽高比
            ?.isDragFrame(false) // 裁剪框是否可拖拽
            ?.rotateEnabled(false) // 裁剪是否可旋转图片
            ?.showCropFrame(true) // 是否显示裁剪边框
            ?.showCropGrid(false) // 是否显示裁剪矩形网格
            ?.cutOutQuality(90)    // 裁剪输出质量
            ?.showCropGrid(false) // 是否显示裁剪矩形网格
            ?.imageEngine(GlideEngine.createGlideEngine())
            ?.forResult(MyResultCallback())
    }

    /**
     * An inner class, so it can reach the activity's views and mPresenter.
     */
    inner class MyResultCallback : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            if (result.isNotEmpty()) {
                // Uses cutPath because cropping is enabled, and uses only the first item because
                // maxSelectNum is 1.
                val headImgPath = result[0].cutPath

                GlideUtils.loadRoundImg(
                    this@UpdateInfoActivity,
                    headImgPath,
                    R.drawable.ic_default_avatar,
                    findViewById<RoundImageView>(R.id.iv_update_avatar)
                )

                // The loading indicator stays up until the presenter calls back one of the two
                // upload methods, which hide it.
                mPresenter.getCredential(headImgPath)
                showLoading()
            } else {
                ToastUtil.showToast("获取图片失败")
            }
        }

        /**
         * A cancel needs no cleanup, since no loading indicator has been shown yet.
         */
        override fun onCancel() {
        }
    }
}
