/*
 * Holds default effect values and installs MyViewFactory2 on a context's LayoutInflater. Call it
 * before that inflater inflates anything, since an inflater accepts only one Factory2.
 */
package com.bellevik.live.github.touchEffects

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.LayoutInflaterCompat

object TouchEffectsManager {
    const val defaultPressedColor = 1023410176
    const val defaultNormalColor = 1023410176
    const val defaultScaleRate = 0.95f

    fun installViewFactory(mContext: Context) {
        val factory = MyViewFactory2()
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(mContext), factory)
    }
}
