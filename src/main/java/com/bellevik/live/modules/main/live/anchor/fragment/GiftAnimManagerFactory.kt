/*
 * Returns GiftAnimManager.newInstance() on each invocation, as a no-argument function factory.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.common.queue.gift.GiftAnimManager

internal object GiftAnimManagerFactory : () -> GiftAnimManager {
    override fun invoke() = GiftAnimManager.newInstance()
}
