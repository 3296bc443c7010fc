/*
 * When invoked, cancels the follow by passing the live model's lecCode to the fragment's
 * presenter; if the presenter is null, nothing happens.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel

internal class LiveFragmentFollowCancelLambda(
  private val liveModel: LiveAudienceModel,
  private val fragment: LiveFragment,
  private val isFollowed: Boolean,
) : Function0<Unit> {
  override fun invoke() {
    cancelFollow()
  }

  fun cancelFollow() {
    val accessPresenter = fragment.presenter
    if (accessPresenter != null) {
      accessPresenter.cancelFollows(liveModel.lecCode)
    }
  }
}
