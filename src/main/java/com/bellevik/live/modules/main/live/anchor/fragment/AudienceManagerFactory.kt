/*
 * Builds a new AudienceManager on every call, for use wherever a () -> AudienceManager is
 * expected.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.manager.AudienceManager

/**
 * 创建一个 AudienceManager 的工厂方法
 */
internal object AudienceManagerFactory : () -> AudienceManager {
    override fun invoke(): AudienceManager {
        return AudienceManager()
    }
}
