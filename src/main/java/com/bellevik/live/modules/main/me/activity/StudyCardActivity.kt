/*
 * Shows a study card built from a study number and a name passed as Intent extras, and shares it
 * as an image to WeChat. To share, the code renders the card's root view to a bitmap and inserts
 * it into the media store. It then turns the returned content URI into a file path and passes that
 * file, a fixed link and a message to GlobalShareUtil.
 */
package com.bellevik.live.modules.main.me.activity

import android.net.Uri
import android.provider.MediaStore
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityStudyCardBinding
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.share.GlobalShareUtil
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File

/**
 * 学习卡，通知书手码
 */
class StudyCardActivity : BaseActivity<BasePresenter<BaseView>, ActivityStudyCardBinding>() {
    override fun getViewBinding(): ActivityStudyCardBinding {
        return ActivityStudyCardBinding.inflate(layoutInflater)
    }

    /**
     * Runs the base status bar setup first, then applies StatusBarUtil.immersive so the base call
     * does not override it.
     */
    override fun setStatusBar(color: Int) {
        super.setStatusBar(color)
        StatusBarUtil.immersive(this)
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

    override fun initData() {
        viewBinding.ivTitleLeft.setOnClickListener {
            finish()
        }
        // Missing extras are not given defaults. String concatenation and templating render a null
        // value as the text "null" on the card.
        val studyNum = intent?.getStringExtra("studyNum")
        val name = intent?.getStringExtra("name")
        viewBinding.tvStudyNum.text="学号：" + studyNum
        viewBinding.tvCardName.text="姓名：$name"

        viewBinding.tvStudyShare.setOnClickListener {
            var bitmap = ImageUtil.view2Bitmap(viewBinding.rootStudy)
            // insertImage returns null when the insert fails. The elvis return then ends the click
            // handler before any URI parsing or sharing.
            var imageUri = Uri.parse(
                MediaStore.Images.Media.insertImage(
                    this.contentResolver,
                    bitmap, null, null
                ) ?: return@setOnClickListener
            )
            // The file path comes from resolving the media store URI through FileUtil, and it is
            // only as valid as that lookup.
            var imageFile = File(FileUtil.getPathFromUri(imageUri))
            GlobalShareUtil.shareAppDownload(
                this, "https://download.app.example/",
                "我收到青竹录取通知书了！！！所有课程免费学习！", imageFile, SHARE_MEDIA.WEIXIN
            )
        }

    }

}
