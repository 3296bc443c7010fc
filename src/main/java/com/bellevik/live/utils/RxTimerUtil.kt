/*
 * Runs callbacks on the Android main thread after a one-shot delay (timer) or on a fixed 20-tick
 * countdown (interval). Both store their subscription in the shared mDisposable, so cancel stops
 * only whichever one was started most recently. RxAction receives each tick through action and,
 * for timer only, completion through finish.
 */
package com.bellevik.live.utils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object RxTimerUtil {
    /**
     * Overwritten by every timer or interval call, so earlier subscriptions are no longer
     * reachable through cancel and keep running.
     */
    private var mDisposable: Disposable? = null

    fun timer(milliSeconds: Long, rxAction: RxAction?) {

        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    // Kept so onComplete can tell whether this timer is still the one held in
                    // mDisposable.
                    private var ownDisposable: Disposable? = null

                    override fun onSubscribe(disposable: Disposable) {
                        ownDisposable = disposable
                        mDisposable = disposable
                    }

                    override fun onNext(number: Long) {
                        rxAction?.action(number)
                    }

                    override fun onError(e: Throwable) {
                        cancel()
                    }

                    override fun onComplete() {
                        rxAction?.finish()
                        // Disposes only when no later call replaced mDisposable, so an older timer
                        // finishing does not cancel a newer one.
                        if (mDisposable === ownDisposable) {
                            cancel()
                        }
                    }
                })

    }

    fun interval(rxAction: RxAction?) {

        // Emits 1 through 20, the first right away and then one per second, so action sees 20
        // ticks over about 19 seconds; completion is not passed to finish.
        Observable.intervalRange(1, 20, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(disposable: Disposable) {
                        mDisposable = disposable
                    }

                    override fun onNext(number: Long) {
                        rxAction?.action(number)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })

    }

    fun cancel() {
        if (null != mDisposable) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }

    interface RxAction {
        fun action(number: Long)
        fun finish()
    }
}
