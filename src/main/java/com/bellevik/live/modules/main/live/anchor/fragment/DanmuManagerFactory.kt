/*
 * Creates a new DanmuManager on each invocation, as a no-argument function.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.audience.manager.DanmuManager

internal object DanmuManagerFactory : () -> DanmuManager {
    override fun invoke() = DanmuManager()
}
