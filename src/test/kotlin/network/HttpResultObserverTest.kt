/*
 * Feeds HttpResultObserver three results and one stream error and records which hook each one
 * reaches. Codes 200 and 0000 go to success, and code 500 goes to failure with the result's
 * message. The IOException reaches failure with an empty message, so the last entry is "failed "
 * with a trailing space.
 */
package network

import cn.ixnolia.common.network.HttpResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class HttpResultObserverTest {
    @Test
    fun codes200And0000SucceedOthersFail() {
        val got = ArrayList<String>()
        val observer = object : HttpResultObserver<HttpResult>() {
            override fun onSubscribe(d: Disposable) {}
            override fun success(data: HttpResult) { got.add("ok " + data.code) }
            override fun failure(msg: String?) { got.add("failed $msg") }
        }
        Observable.just(HttpResult("200", null, null), HttpResult("0000", 1, null), HttpResult("500", null, "busy"))
            .subscribe(observer)
        Observable.error<HttpResult>(IOException("down")).subscribe(observer)
        assertEquals(listOf("ok 200", "ok 0000", "failed busy", "failed "), got)
    }
}
