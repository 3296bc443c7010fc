/*
 * Creates a new DanmuManager on every call; no instance is cached or reused here.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.manager.DanmuManager

object DanmuManagerProvider : () -> DanmuManager {

    override fun invoke(): DanmuManager {
        return DanmuManager()
    }
}
