/*
 * A bottom-sheet prompt that shows a user's avatar, nickname and signature, with a confirm button
 * and a close icon. Both controls only invoke the caller's callbacks and never dismiss the dialog,
 * so callers must close it. The constructor values are shown in initView. loadAttributes sizes the
 * window from screenOrientation: the value 1 gives a panel anchored to the bottom end, while any
 * other value gives a full-width bottom sheet.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.RoundTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * @description 关注弹框
 */
class LiveFollowDialog(
    private val imageUrl: String = "",
    private val nickname: String = "",
    private val sign: String = "",
    @RoomModel.ScreenMode private val screenOrientation: Int = 0
) :
    BaseDialogFragment(),
    View.OnClickListener {

    /**
     * Both callbacks are optional; a click with none set does nothing except tracking.
     */
    private var onFollowListener: (() -> Unit)? = null
    private var onCancelFollowListener: (() -> Unit)? = null

    companion object {
        fun newInstance(
            imageUrl: String,
            nickname: String,
            sign: String,
            @RoomModel.ScreenMode screenOrientation: Int
        ): LiveFollowDialog {
            return LiveFollowDialog(imageUrl, nickname, sign, screenOrientation)
        }
    }

    override fun loadAttributes() {
        dialog?.window?.attributes?.let {
            // 1 为横屏
            if (screenOrientation == 1) {
                // The width is taken from UIUtils.getScreenHeight() rather than MATCH_PARENT, so
                // in this mode the panel does not span the full width.
                it.width = UIUtils.getScreenHeight()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }
            // Assigning the attributes back to the window is what applies the changed size and
            // gravity.
            dialog?.window?.attributes = it
        }
    }

    /**
     * 取消关注
     */
    fun setCancelFollowListener(onCancelFollowListener: () -> Unit) {
        this.onCancelFollowListener = onCancelFollowListener
    }

    /**
     * 确认关注
     */
    fun setFollowListener(onFollowListener: () -> Unit) {
        this.onFollowListener = onFollowListener
    }

    override fun getContentView(): Int {
        return R.layout.dialog_live_follow
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {
        GlideUtils.loadRoundImg(
            context,
            ImageUtil.getScaleUrl(imageUrl, 71, 71),
            R.drawable.ic_default_avatar,
            requireView().findViewById(R.id.iv_user_pic)
        )
        requireView().findViewById<TextView>(R.id.tv_name).text = nickname
        requireView().findViewById<TextView>(R.id.tv_follow_sign).text = sign
    }

    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        requireView().findViewById<RoundTextView>(R.id.rtv_button).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_follow_delete).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Neither branch calls dismiss; the dialog stays open until the caller closes it.
        when (v.id) {
            //取消关注
            R.id.iv_follow_delete -> onCancelFollowListener?.invoke()
            //确认关注
            R.id.rtv_button -> onFollowListener?.invoke()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
