/*
 * Singleton for audio focus. As written, init and releaseTheAudioFocus do nothing,
 * requestTheAudioFocus returns 0, and both fields stay null.
 */
package com.bellevik.live.utils

import android.content.Context
import android.media.AudioManager

object AudioManagerUtil {
    private var mAudioManager: AudioManager? = null
    private var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    fun init(mContext: Context) {
    }

    fun requestTheAudioFocus(): Int {
        return 0
    }

    fun releaseTheAudioFocus() {
    }
}
