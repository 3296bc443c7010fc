/*
 * Callback for the follow button. It asks the fragment to follow with source 3, reaching the
 * fragment through the FollowRunnable's factory, then dismisses the dialog if it is still added.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.LiveFollowDialog
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel

class FollowDismissLambda(
    private val dialog: LiveFollowDialog,
    private val liveModel:LiveAudienceModel,
    private val owner: FollowRunnable
) : () -> Unit {

    override fun invoke() {
        owner.outer.fragment.onFollows(source = 3)
        if (dialog.isAdded)
            dialog.dismiss()
    }
}
