/*
 * Shows centered toasts built from custom layouts, keeping at most one on screen by cancelling the
 * toast held in a shared field before showing the next. Each public entry inflates a layout
 * against the current activity, or the application context when none is found. It then fills in
 * text or an icon and passes the view to a private builder that wraps it in a Toast with center
 * gravity and the given duration. The caller shows that Toast and stores it for later cancelling.
 */
package com.bellevik.live.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.app.App

object ToastUtil {
    /**
     * Resolved on every read, so each toast inflates against whichever activity ActivityStack
     * reports at that moment.
     */
    val context: Context
        get() {
            val currentActivity = ActivityStack.currentActivity()
            return currentActivity ?: App.getContext()
        }
    /**
     * The last toast built; the next show call or cancelToast cancels it so toasts never queue up.
     */
    private var toast: Toast? = null

    @JvmStatic
    @JvmOverloads
    fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        // Only a non-null empty string returns early; for null the check yields null rather than
        // true, so a null text goes on and is set on the view.
        if (text?.isEmpty() == true) {
            return
        }
        toast?.cancel()
        val view = getToastView(context, R.layout.toast)
        val textView = view.findViewById<TextView>(R.id.text)
        textView.text = text
        toast = showToast(view, duration)
        toast?.show()
    }

    @JvmStatic
    fun showToast(stringId: Int) {
        try {
            // getString throws for an unknown resource id; the catch only prints the stack trace,
            // so no toast appears.
            showToast(context.getString(stringId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showUpdateToast(text: String, image: Int) {
        toast?.cancel()
        val view = getToastView(context, R.layout.toast_update_course_success)
        val textView = view.findViewById<TextView>(R.id.tv_course_update_tip)
        textView.text = text
        // Puts the image resource as the top drawable; the zeros leave the start, end and bottom
        // slots empty.
        view.findViewById<TextView>(R.id.tv_course_update_tip)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, image, 0, 0)
        toast = showToast(view, Toast.LENGTH_SHORT)
        toast?.show()
    }

    @JvmStatic
    fun showOffShelvesToast() {
        toast?.cancel()
        toast = showToast(
            getToastView(
                context, R.layout.toast_course_offshelves_success
            ), Toast.LENGTH_SHORT
        )
        toast?.show()
    }

     fun cancelToast() {
         toast?.cancel()
    }

    private fun getToastView(context: Context, res: Int): View {
        return LayoutInflater.from(context).inflate(res, null)
    }

    /**
     * Despite its name this only builds and configures the Toast; callers call show() themselves.
     */
    private fun showToast(view: View, duration: Int): Toast {
        val toast = Toast(view.context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = duration
        toast.view = view
        return toast
    }
}
