/*
 * Supplies a fresh FlowerRegulation on each invocation, for use wherever a no-argument factory is
 * expected.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.manager.FlowerRegulation

internal object FlowerRegulationFactory : () -> FlowerRegulation {
    override fun invoke(): FlowerRegulation {
        return FlowerRegulation()
    }
}
