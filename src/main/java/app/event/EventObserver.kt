/*
 * An Observer base whose onNext forwards each item to event, ignoring completion and errors.
 */
package app.event

import io.reactivex.Observer

abstract class EventObserver<T : Any>: Observer<T> {

    abstract fun event(t: T)
    override fun onComplete() {}

    override fun onError(e: Throwable) {}

    override fun onNext(result: T) {
        event(result)
    }
}
