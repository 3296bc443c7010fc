/*
 * Shows a bottom-anchored follow prompt with a user's avatar, nickname and sign, and passes taps
 * on its button and its delete icon to callbacks that the caller registers. The constructor values
 * are read in initView to fill the views, and the screen-mode value picks the window layout in
 * loadAttr. The dialog never dismisses itself on either tap, so the registered callbacks decide
 * what happens next.
 */
package com.bellevik.live.modules.live.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.live.model.RoomModel
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.widget.RoundTextView

/**
 * The default values give the class a no-argument constructor, which Android uses when it
 * recreates a fragment; an instance made that way shows empty text and has a screenOrientation of
 * 0.
 */
class LiveFollowDialog(
        private val imageUrl: String = "",
        private val nickname: String = "",
        private val sign: String = "",
        @RoomModel.ScreenMode private val screenOrientation: Int = 0
) : BaseDialogFragment(), View.OnClickListener {
    private var onCancelFollowListener: (() -> Unit)? = null
    private var onFollowListener: (() -> Unit)? = null

    override fun loadAttr() {
        // Only a screenOrientation of exactly 1 takes the landscape branch; 0 and every other
        // value fall to the full-width bottom layout.
        dialog?.window?.attributes?.let {
            // Landscape: anchor to the bottom end, as wide as the screen height
            if (screenOrientation == 1) {
                it.width = UIUtils.getScreenHeight()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }
            // Assigning the params back is what makes the window apply the new size and gravity.
            dialog?.window?.attributes = it
        }
    }

    fun setCancelFollowListener(onCancelFollowListener: () -> Unit) {
        this.onCancelFollowListener = onCancelFollowListener
    }

    fun setFollowListener(onFollowListener: () -> Unit) {
        this.onFollowListener = onFollowListener
    }

    override fun getContentView() = R.layout.dialog_live_follow

    override fun dismissOnRestore() = true

    override fun getDialogStyle() = R.style.BottomSheetDialogStyle

    override fun getGravity() = Gravity.BOTTOM

    override fun initView(view: View) {
        // ImageUtil rewrites the avatar URL to ask for a 71 by 71 image before it is displayed.
        val scaleUrl = ImageUtil.getScaleUrl(imageUrl, 71, 71)
        GlideImageUtil.displayImage(scaleUrl, requireView().findViewById(R.id.iv_user_pic), 100)
        requireView().findViewById<TextView>(R.id.tv_name).text = nickname
        requireView().findViewById<TextView>(R.id.tv_follow_sign).text = sign
    }

    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        requireView().findViewById<RoundTextView>(R.id.rtv_button).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_follow_delete).setOnClickListener(this)
    }

    /**
     * Either listener may be unset, and then the tap does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rtv_button -> {
                onFollowListener?.invoke()
            }
            R.id.iv_follow_delete -> {
                onCancelFollowListener?.invoke()
            }
        }
    }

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
}
