/*
 * A shared event bus: post pushes any object into one PublishSubject, and observe filters it by
 * class, delivering on the io scheduler.
 */
package app.event

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class EventBus {

    companion object {
        val instance : EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventBus()
        }
    }

    private val bus : Subject<Any>

    constructor() {
        // Serializing lets post be called from several threads at once; subscribers only see
        // events posted after they subscribe.
        bus = PublishSubject.create<Any>().toSerialized()
    }

    fun <T>  observe(type: Class<T>) : Observable<T> {
        return bus.ofType(type).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }

    fun post(event : Any){
        bus.onNext(event)
    }


}
