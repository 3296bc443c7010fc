/*
 * A bottom sheet with two seek bars: one sets the voice capture volume and one sets the volume of
 * all music tracks. Both start from levels stored in SharePreferenceUtil. Each progress change is
 * applied to the passed audio effect manager and saved back, so the next opening shows the last
 * level. With no manager, changes are only saved. The window's size and position depend on
 * screenOrientation.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogAdjustSoundBinding
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.liteav.audio.TXAudioEffectManagerImpl

/**
 * Both parameters have defaults, so the class also has a no-argument constructor. An instance
 * built that way has no manager and uses the full-width layout.
 */
class AdjustSoundDialog(private val manager: TXAudioEffectManagerImpl? = null, private val screenOrientation: Int = 0) : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogAdjustSoundBinding>(), View.OnClickListener {

    override fun getViewBinding(inflater: LayoutInflater): DialogAdjustSoundBinding =
            DialogAdjustSoundBinding.inflate(inflater)

    override fun getDialogStyle() = R.style.BottomSheetDialogStyle

    override fun getGravity() = Gravity.BOTTOM

    override fun dismissOnRestore() = true

    override fun initView() {}

    override fun loadAttributes() {
        dialog?.window?.attributes?.run {

            // Orientation 1 uses the screen height as the width and anchors bottom-end. Any other
            // value spans the full width at the bottom.
            if (this@AdjustSoundDialog.screenOrientation == 1) {
                width = UIUtils.getScreenHeight()
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM or Gravity.END
            } else {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }

            // The edited attributes are assigned back so the window applies them.
            dialog?.window?.attributes = this
        }
    }

    override fun initData() {
        // Progress is restored before the listeners are attached, so these two assignments neither
        // call the manager nor save again.
        viewBinding.seekbarAnchorVolumn.progress = SharePreferenceUtil.getPeopleVolume()
        viewBinding.seekbarBgmVolumn.progress = SharePreferenceUtil.getBGMVolume()
        viewBinding.seekbarAnchorVolumn.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Tracking fires once when a drag ends, not on every progress step.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so programmatic progress changes are also applied and
                // saved. The raw progress value goes straight to the manager.
                manager?.setVoiceCaptureVolume(progress) //人声大小
                SharePreferenceUtil.savePeopleVolume(progress)
            }
        })

        viewBinding.seekbarBgmVolumn.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                manager?.setAllMusicVolume(progress)//所有音轨的音量
                SharePreferenceUtil.saveBGMVolume(progress)
            }
        })
    }

    override fun initListener() {
        viewBinding.ivCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_cancel -> {
               dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {

        /**
         * Unlike the constructor, the factory requires a non-null manager.
         */
        fun newInstance(manager: TXAudioEffectManagerImpl, screenOrientation: Int): AdjustSoundDialog {
            return AdjustSoundDialog(manager, screenOrientation)
        }

    }

}
