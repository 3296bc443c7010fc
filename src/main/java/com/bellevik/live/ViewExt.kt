package com.bellevik.live

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bellevik.live.utils.shence.SensorsUtil
import com.bumptech.glide.Glide

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("visibleView")
fun visible(view: View?) {
    view?.visible()
}

@JvmName("goneView")
fun gone(view: View?) {
    view?.gone()
}

@JvmName("invisibleView")
fun invisible(view: View?) {
    view?.invisible()
}

/**
 * Loads an image URL; placeholder (when not 0) shows while loading and on failure or a null URL.
 */
fun ImageView.load(url: String?, @DrawableRes placeholder: Int = 0) {
    val request = Glide.with(this).load(url)
    if (placeholder != 0) {
        request.placeholder(placeholder).error(placeholder).into(this)
    } else {
        request.into(this)
    }
}

fun ImageView.load(@DrawableRes resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/** Reports a tap on this view to analytics under eventName. */
fun View.touchEvent(eventName: String) {
    SensorsUtil.trackAppEvent(eventName)
}

@JvmName("touchEventView")
fun touchEvent(view: View, eventName: String) {
    view.touchEvent(eventName)
}
