/*
 * When run, prompts the viewer to follow the anchor. A LiveFollowDialog is built from the anchor's
 * avatar, name, description and current screen mode, but only when the room is not yet followed
 * and the activity is not in picture-in-picture. Cancel only closes the dialog, while follow runs
 * the fragment's follow flow and then closes it.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.LiveFollowDialog

class FollowRunnable(
    val outer: FollowRunnableFactory
) : Runnable {

    override fun run() {
        outer.fragment.mLiveAudienceModel?.apply liveModel@{
            val roomModel = roomModel
            if (null != roomModel && !roomModel.isFollowed) {
                val liveActivity = outer.fragment.liveActivity
                // A null activity does not equal false, so no dialog is shown when the fragment
                // has no activity.
                if (liveActivity?.isInPIPMode() == false) {
                    roomModel.room?.apply {
                        LiveFollowDialog.newInstance(
                            anchorAvatar,
                            anchorName,
                            anchorDesc,
                            currentScreenMode
                        ).apply {
                            setCancelFollowListener(CancelFollowDismissLambda(this))
                            setFollowListener(
                                FollowDismissLambda(
                                    this,
                                    this@liveModel,
                                    this@FollowRunnable
                                )
                            )
                            show(outer.fragment.childFragmentManager, "liveFollow")
                        }
                    }
                }
            }
        }
    }

}
