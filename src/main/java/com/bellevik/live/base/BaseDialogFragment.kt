/*
 * Subclasses supply a layout id and three setup hooks. The dialog is built with the chosen style,
 * and its window is sized from getGravity() each time it starts. show() and dismiss() catch their
 * own exceptions, so a call at an awkward point in the fragment's lifecycle is printed rather than
 * thrown.
 */
package com.bellevik.live.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bellevik.live.R
import com.bellevik.live.utils.ToastUtil

/**
 * Layout-id dialog base: inflates getContentView() and, once the view is attached (so
 * requireView() works), calls initView, initData and initListener with it. getDialogStyle() and
 * getGravity() work as in BaseDialogFragmentV2 (-1 wraps the content).
 */
abstract class BaseDialogFragment : DialogFragment() {

    protected abstract fun getContentView(): Int

    protected abstract fun initView(view: View)

    protected abstract fun initData(view: View)

    protected abstract fun initListener(view: View)

    protected open fun getDialogStyle(): Int = R.style.HSDialogStyle

    protected open fun getGravity(): Int = -1

    /** True where the caller hands in the content or callbacks, which a copy the system restores lacks: that copy closes unbuilt. */
    protected open fun dismissOnRestore(): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle runs before super.onCreateDialog so the new dialog takes this theme. The stored
        // touch-outside choice is applied here because a setter call made before the dialog
        // existed only kept the field.
        setStyle(STYLE_NORMAL, getDialogStyle())
        return super.onCreateDialog(savedInstanceState).also { it.setCanceledOnTouchOutside(isCanceledOnTouchOutside) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getContentView(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips initView, initData and initListener for that copy.
        if (savedInstanceState != null && dismissOnRestore()) return dismiss()
        initView(view)
        initData(view)
        initListener(view)
    }

    override fun onStart() {
        // This runs before super.onStart(), which shows the dialog, so the size and gravity are
        // already set when it first appears.
        loadAttributes()
        super.onStart()
    }

    protected open fun loadAttributes() {
        val window = dialog?.window ?: return
        val lp = window.attributes ?: return
        // Only the exact values TOP, BOTTOM and CENTER get full width with wrapped height. A
        // combined value such as Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL matches none of them
        // and falls to the full-screen branch.
        when (val gravity = getGravity()) {
            -1 -> {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER -> {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = gravity
            }
            else -> {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        window.attributes = lp
    }

    /** Whether a touch outside closes the dialog (also settable as setCanceledOnTouchOutside). */
    var isCanceledOnTouchOutside: Boolean = true
        /**
         * The JVM name keeps this setter from clashing with the setCanceledOnTouchOutside function
         * below, which has the same Java signature. While there is no dialog yet, only the field
         * changes.
         */
        @JvmName("changeCanceledOnTouchOutside") set(value) {
            field = value
            dialog?.setCanceledOnTouchOutside(value)
        }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        isCanceledOnTouchOutside = cancel
    }

    fun showToast(msg: String?) {
        ToastUtil.showToast(msg)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this fragment from the manager first lets the same instance be shown again
            // while it is still added. commitAllowingStateLoss lets that removal go through even
            // after state is saved.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
