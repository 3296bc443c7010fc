/*
 * Each call returns a new praise runnable bound to this factory's fragment.
 */
package com.bellevik.live.modules.main.live.audience.fragment

internal class PraiseRunnableFactory(val fragment: LiveFragment) :
    Function0<Runnable> {

    override fun invoke(): Runnable {
        return PraiseRunnable(this)
    }
}
