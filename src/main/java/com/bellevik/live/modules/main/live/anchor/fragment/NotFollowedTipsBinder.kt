/*
 * Shows the not-followed notice text and schedules its removal through the fragment's
 * tipsRemoveRunnable and handler. Removal happens after the message's interval in seconds, or at
 * once on click.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.databinding.LayoutLiveUserListTipsBinding
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMNotFollowed

/**
 * <pre>
 *     desc   : 未关注后的提示信息自动消失
 * </pre>
 */
class NotFollowedTipsBinder(
    private val model: IMBase,
    private val fragment: AnchorLivingFragment,
    private val message: HSMessage,
) : (LayoutLiveUserListTipsBinding) -> Unit {

    override fun invoke(binding: LayoutLiveUserListTipsBinding) {
        val runnable = fragment.tipsRemoveRunnable
        runnable?.let {
            // Removing the pending callback first restarts the countdown, so a new notice gets its
            // full interval. For example, an interval of 5 posts the runnable after 5000 ms.
            fragment.handler.removeCallbacks(it)
            // 开始倒计时
            fragment.handler.postDelayed(
                it,
                ((this.model as IMNotFollowed).interval * 1000L)
            )
        }

        binding.root.text = (this.model as IMNotFollowed).notice
        binding.root.setOnClickListener {
            // 马上执行
            fragment.tipsRemoveRunnable?.let { removeRunnable ->
                fragment.handler.post(removeRunnable)
            }
        }
    }
}
