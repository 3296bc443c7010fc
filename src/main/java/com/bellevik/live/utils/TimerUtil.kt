package com.bellevik.live.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Seconds countdown on the main thread: action(n) for n = seconds … 1, one per second, then
 * finish(). Starting a new countdown or cancel() stops the running one.
 */
object TimerUtil {
    private var disposable: Disposable? = null

    interface TimerAction {
        fun action(time: Long)
        fun finish()
    }

    fun timer(seconds: Int, timerAction: TimerAction) {
        cancel()
        disposable = Observable.intervalRange(0, seconds.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timerAction.action(seconds - it) }, { }, {
                // Keep the last number on screen for its second before finishing.
                disposable = Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { timerAction.finish() }
            })
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
