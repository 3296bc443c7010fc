/*
 * Creates a fresh FlowerRegulation on every invocation, for callers that expect a factory
 * function.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.FlowerRegulation

internal class FlowerRegulationFactory() : () -> FlowerRegulation {
    override fun invoke(): FlowerRegulation {
        return FlowerRegulation()
    }
}
