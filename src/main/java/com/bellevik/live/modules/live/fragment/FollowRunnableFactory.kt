/*
 * Builds a task that offers the user a chance to follow the room's anchor. It acts only when the
 * live model, room model and room are all present and the anchor is not yet followed. It then
 * shows a follow dialog with the anchor's avatar, name and description in the fragment's child
 * fragment manager. Confirming asks the fragment to follow before closing, and cancelling just
 * closes.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.dialog.LiveFollowDialog

internal class FollowRunnableFactory(private val fragment: LiveFragment) : () -> Runnable {
    override fun invoke(): Runnable {
        // Each run reads the fragment's live model again, so it reflects the state at run time
        // rather than when the factory was invoked.
        return object : Runnable {
            override fun run() {
                val model = fragment.mLiveModel
                if (model != null) {
                    val clientConfig = model.getClientConfig()
                    val roomModel = model.getRoomModel()
                    if (roomModel != null && !roomModel.isFollowed) {
                        val totalRoom = roomModel.getRoom()
                        if (totalRoom != null) {
                            val anchorAvatar = totalRoom.getAnchorAvatar()
                            val anchorName = totalRoom.getAnchorName()
                            val anchorDesc = totalRoom.getAnchorDesc()
                            // Screen mode stays 0 unless the client is in full screen, in which
                            // case the room's own mode is passed to the dialog.
                            var screenMode = 0
                            if (clientConfig.isFullScreen()) {
                                screenMode = totalRoom.screenMode
                            }
                            val dialog: LiveFollowDialog = LiveFollowDialog.Companion.newInstance(anchorAvatar, anchorName, anchorDesc, screenMode)
                            dialog.setCancelFollowListener {
                                // Dismissal is guarded so it runs only while the dialog is still
                                // attached to a fragment manager.
                                if (dialog.isAdded()) {
                                    dialog.dismiss()
                                }
                            }
                            dialog.setFollowListener {
                                // The follow request goes out before the dialog is closed.
                                fragment.onFollows(type = 3)
                                if (dialog.isAdded()) {
                                    dialog.dismiss()
                                }
                            }
                            dialog.show(fragment.getChildFragmentManager(), "liveFollow")
                        }
                    }
                }
            }
        }
    }
}
