/*
 * Checks that EventBus hands each posted value only to observers of its own class. The IO
 * scheduler is swapped for trampoline so delivery finishes before the assertions run. The reset in
 * finally restores the defaults for other tests.
 */
package app.event

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Test

class EventBusTest {
    @Test
    fun deliversEachEventToObserversOfItsType() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val strings = EventBus.instance.observe(String::class.java).test()
            // javaObjectType gives Integer, the class a posted 1 has once it is boxed.
            val numbers = EventBus.instance.observe(Int::class.javaObjectType).test()
            EventBus.instance.post("a")
            EventBus.instance.post(1)
            EventBus.instance.post("b")
            strings.assertValues("a", "b")
            numbers.assertValues(1)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
