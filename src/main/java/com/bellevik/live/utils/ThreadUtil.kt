/*
 * Runs runnables off the caller's thread on one cached thread pool shared by all callers, created
 * on first use; null runnables are ignored.
 */
package com.bellevik.live.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtil {
    /**
     * Creates the pool on first access and returns that same pool afterwards.
     */
    private val executorService: ExecutorService?
        get() {
            if (null == executors) {
                executors = Executors.newCachedThreadPool()
            }

            return executors
        }

    private var executors: ExecutorService? = null

    fun execute(runnable: Runnable?) {
        if (runnable == null) return
        val executorService = this.executorService
        if (executorService != null) {
            executorService.execute(runnable)
        } else {
            Thread(runnable).start()
        }
    }
}
