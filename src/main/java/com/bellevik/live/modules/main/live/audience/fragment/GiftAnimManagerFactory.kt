/*
 * Function object that returns a new GiftAnimManager from its newInstance call whenever it is
 * invoked.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.common.queue.gift.GiftAnimManager

internal object GiftAnimManagerFactory : () -> GiftAnimManager {
    override fun invoke(): GiftAnimManager {
        return GiftAnimManager.newInstance()
    }
}
