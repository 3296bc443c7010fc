/*
 * Shows or hides the link-mic entry points together: the link-mic icon in the fragment's view and
 * the root of the tips layout.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.widget.ImageView
import com.bellevik.live.R
import com.bellevik.live.databinding.LayoutLiveLinkmicTipsBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.visible

@Suppress("DEPRECATED_IDENTITY_EQUALS")
internal class LiveFragmentLinkMicStatusLambda(
  private val showLinkMic: Boolean,
  private val liveModel: LiveAudienceModel,
  private val fragment: LiveFragment,
  private val status: String,
) : Function1<LayoutLiveLinkmicTipsBinding, Unit> {
  override fun invoke(mBinding: LayoutLiveLinkmicTipsBinding) {
    // Both are visible only when showLinkMic is true and the user is not already in link-mic; for
    // example, showLinkMic true with isLinkMicIng true hides both.
    if (showLinkMic && !liveModel.clientConfig.isLinkMicIng) {
      fragment.visible(fragment.view!!.findViewById<ImageView>(R.id.iv_fun_link_mic))
      mBinding.root.visible()
    } else {
      fragment.gone(fragment.view!!.findViewById<ImageView>(R.id.iv_fun_link_mic))
      mBinding.root.gone()
    }
  }
}
