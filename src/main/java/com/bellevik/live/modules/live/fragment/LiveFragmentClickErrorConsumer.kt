/*
 * RxJava error consumer that accepts any throwable, null included, and discards it with no further
 * action.
 */
package com.bellevik.live.modules.live.fragment

import io.reactivex.functions.Consumer

internal class LiveFragmentClickErrorConsumer() : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
        // Errors are ignored.
    }
}
