/*
 * Lets the user pick a new avatar or go to nickname editing. The avatar row opens
 * ChoosePictureDialog, whose callback chooses between camera and gallery. Both launch
 * PictureSelector with a square crop under request codes 909 and 188. onActivityResult then logs
 * the path of the first picked image for either code. The name row opens UpdateNicknameActivity.
 */
package com.bellevik.live.modules.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityUpdateInfoBinding
import com.bellevik.live.modules.live.dialog.ChoosePictureDialog
import com.bellevik.live.modules.presenter.UpdateNicknamePresenter
import com.bellevik.live.modules.view.UpdateNicknameView
import com.bellevik.live.utils.Utils
import com.bellevik.live.widget.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.yalantis.ucrop.util.ScreenUtils

class UpdateInfoActivity :
    BaseActivity<UpdateNicknamePresenter, ActivityUpdateInfoBinding>(),
    UpdateNicknameView, View.OnClickListener {

    override fun createPresenter(): UpdateNicknamePresenter {
        return UpdateNicknamePresenter(this)
    }

    /**
     * Created once on first use and then reused; its listener is replaced on every avatar click.
     */
    private val mChoosePictureDialog: ChoosePictureDialog by lazy {
        ChoosePictureDialog.newInstance(this)
    }

    override fun getViewBinding(): ActivityUpdateInfoBinding {
        return ActivityUpdateInfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitle(R.drawable.iv_back, resources.getString(R.string.update_info))
        findViewById<LinearLayout>(R.id.ll_update_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_update_avatar).setOnClickListener(this)
    }

    override fun updateSuccess() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_update_avatar -> {
                mChoosePictureDialog.setCameraGalleryListener {
                    // When the dialog reports the string "909" the camera opens; any other value
                    // opens the gallery.
                    if (it == 909.toString()) {
                        openCamera()
                    } else {
                        openGallery()
                    }
                }
                mChoosePictureDialog.show(supportFragmentManager, "")
            }
            R.id.ll_update_name -> {
                Utils.intenTo(this, UpdateNicknameActivity::class.java)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks return a different result code and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 188 is the request code openGallery passes to forResult; 909 is openCamera's.
                188 -> {
                    // Only the first item of the result list is read.
                    val selectList = PictureSelector.obtainMultipleResult(data)[0]
                    Log.e("图片地址22222", "onActivityResult: " + selectList.path)
                }
                909 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)[0]
                    Log.e("图片地址1111", "onActivityResult: " + selectList.path)
                }
            }
        }
    }

    private fun openCamera() {
        // Crop is enabled with both aspect values from the same dip2px call, giving a 1:1 ratio.
        // Dragging, rotation and the crop grid are turned off.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .isEnableCrop(true)
            .isPreviewImage(true)
            .withAspectRatio(
                ScreenUtils.dip2px(
                    this@UpdateInfoActivity,
                    332f
                ), ScreenUtils.dip2px(this@UpdateInfoActivity, 332f)
            )
            .isDragFrame(false)
            .rotateEnabled(false)
            .showCropGrid(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(909)
    }

    private fun openGallery() {
        // Same crop settings as openCamera, but picks from the gallery and returns under request
        // code 188.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .isEnableCrop(true)
            .isPreviewImage(true)
            .withAspectRatio(
                ScreenUtils.dip2px(
                    this@UpdateInfoActivity,
                    332f
                ), ScreenUtils.dip2px(this@UpdateInfoActivity, 332f)
            )
            .isDragFrame(false)
            .rotateEnabled(false)
            .showCropGrid(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(188)
    }
}
