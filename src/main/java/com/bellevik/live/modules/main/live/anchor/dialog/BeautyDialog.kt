/*
 * A bottom sheet with one beauty toggle. setData puts the starting flag in arguments and keeps the
 * listener. initData sets the toggle from that flag. Each later change updates isBeauty and is
 * passed to Listener.onToggle.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogBeautyBinding

class BeautyDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogBeautyBinding>() {

    private var mListener: Listener? = null

    override fun getDialogStyle() = R.style.NoDimAmountBottomSheetDialogStyle

    override fun getGravity() = Gravity.BOTTOM

    override fun getViewBinding(inflater: LayoutInflater): DialogBeautyBinding =
            DialogBeautyBinding.inflate(inflater)

    /**
     * The flag is stored in arguments, but the listener lives only in this field. Call this before
     * the dialog shows.
     */
    fun setData(isBeauty: Boolean, listener: Listener) {
        val arg = Bundle().apply {
            putBoolean("isBeauty", isBeauty)
        }
        arguments = arg

        mListener = listener
    }

    private var isBeauty: Boolean = false

    override fun initData() {
        super.initData()
        // A missing argument falls back to false.
        isBeauty = arguments?.getBoolean("isBeauty") ?: false
        viewBinding.toggleBeauty.isChecked = isBeauty
    }

    override fun initListener() {
        super.initListener()
        viewBinding.toggleBeauty.setOnCheckedChangeListener { _, isChecked ->
            isBeauty = isChecked
            mListener?.onToggle(isBeauty)
        }
    }

    /**
     * Receives the new toggle state on every change.
     */
    interface Listener {
        fun onToggle(isBeauty: Boolean)
    }
}
