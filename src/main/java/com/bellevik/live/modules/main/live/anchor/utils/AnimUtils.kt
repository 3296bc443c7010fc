/*
 * Builds one keyframed animator that scales and rotates a view together. shakeCall only creates it
 * and does not start it.
 */
package com.bellevik.live.modules.main.live.anchor.utils

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object AnimUtils {

    /**
     * 来电式抖动：先缩小到 scale，再放大并左右摇摆后复原，一次 1 秒。
     * 调用方决定重复次数并负责 start/cancel。
     */
    fun shakeCall(view: View, scale: Float): ObjectAnimator? {
        // Mirrors scale above 1, so scale 0.9 gives big 1.1: the view shrinks by 0.1, then grows
        // by the same 0.1 past its normal size.
        val big = 1f + (1f - scale)
        val scaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, scale), Keyframe.ofFloat(0.2f, scale),
            Keyframe.ofFloat(0.3f, big), Keyframe.ofFloat(0.9f, big), Keyframe.ofFloat(1f, 1f)
        )
        val scaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, scale), Keyframe.ofFloat(0.2f, scale),
            Keyframe.ofFloat(0.3f, big), Keyframe.ofFloat(0.9f, big), Keyframe.ofFloat(1f, 1f)
        )
        // From fraction 0.3 to 0.9 the rotation flips between 3 and -3 degrees every tenth of the
        // animation. Over that span the scale holds at big.
        val rotate = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -3f), Keyframe.ofFloat(0.2f, -3f),
            Keyframe.ofFloat(0.3f, 3f), Keyframe.ofFloat(0.4f, -3f), Keyframe.ofFloat(0.5f, 3f),
            Keyframe.ofFloat(0.6f, -3f), Keyframe.ofFloat(0.7f, 3f), Keyframe.ofFloat(0.8f, -3f),
            Keyframe.ofFloat(0.9f, 3f), Keyframe.ofFloat(1f, 0f)
        )
        // All three holders share one 1000 ms timeline, so a keyframe fraction maps to time by
        // multiplying by 1000. For example, 0.3 is 300 ms and each rotation flip lasts 100 ms.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(1000)
    }
}
