/*
 * Builds a task that sends an automatic praise through the fragment when run. It acts only if a
 * live model exists and its room is either live or in playback.
 */
package com.bellevik.live.modules.live.fragment

internal class PraiseRunnableFactory(private val fragment: LiveFragment) : () -> Runnable {
    override fun invoke(): Runnable {
        return object : Runnable {
            override fun run() {
                val model = fragment.mLiveModel
                if (model != null) {
                    val room = model.getRoomModel().getRoom()
                    if (room.isLiveIng() || room.isPlayback()) {
                        // 自动点赞
                        fragment.onPraise(true)
                    }
                }
            }
        }
    }
}
