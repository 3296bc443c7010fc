/*
 * Sends one praise through the fragment, but only when the model and activity exist,
 * picture-in-picture is off, and the room is live or in playback.
 */
package com.bellevik.live.modules.main.live.audience.fragment

internal class PraiseRunnable(private val factory: PraiseRunnableFactory) : Runnable {

    override fun run() {
        val mLiveAudienceModel = factory.fragment.mLiveAudienceModel ?: return
        val activity = factory.fragment.liveActivity ?: return
        if (activity.isInPIPMode()) {
            return
        }
        if (mLiveAudienceModel.roomModel.room.isLiveIng || mLiveAudienceModel.roomModel.room.isPlayback) {
            factory.fragment.onPraise(true)
        }
    }
}
