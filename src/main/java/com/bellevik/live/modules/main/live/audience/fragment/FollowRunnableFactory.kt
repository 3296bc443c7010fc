/*
 * Produces a new FollowRunnable bound to this factory's fragment on every call.
 */
package com.bellevik.live.modules.main.live.audience.fragment

class FollowRunnableFactory(
    val fragment: LiveFragment
) : () -> Runnable {

    override fun invoke(): Runnable {
        return FollowRunnable(this)
    }
}
