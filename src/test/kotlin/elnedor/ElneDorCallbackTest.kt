/*
 * Drives ElneDorCallback with canned server replies and network errors and records which callback
 * each one reaches. One Recorder stands in for the OCR identify callback, registered under the key
 * zimOcrIdentifyCallback. The other stands in for the next callback in the chain. JUnit makes a
 * new test instance per method, so the recorders start empty in each test. Calls from several
 * callbacks built in one test pile up in the same list, in call order.
 */
package elnedor

import com.dtf.face.network.APICallback
import com.dtf.face.network.model.OCRInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElneDorCallbackTest {
    private class Recorder : APICallback {
        val calls = mutableListOf<Any?>()
        override fun onSuccess(result: Any?) { calls.add(result) }
        /**
         * Each error is stored as a three-element list, so an assertion can check code, message
         * and source at once.
         */
        override fun onError(code: String?, message: String?, source: String?) { calls.add(listOf(code, message, source)) }
    }

    private val ocr = Recorder()
    private val next = Recorder()

    /**
     * The default start time of now keeps the request fresh. Passing 0 makes the elapsed time
     * decades long, which the last test uses to force expiry.
     */
    private fun callback(startTime: Long = System.currentTimeMillis()) =
        ElneDorCallback("cert1", startTime, mapOf("zimOcrIdentifyCallback" to ocr), next)

    @Test
    fun ocrResponseReachesTheIdentifyCallback() {
        callback().onSuccess(mapOf("data" to """{"retCode":"4000","ocrInfo":"{\"name\":\"A\"}"}"""))
        assertTrue(ocr.calls.single() is OCRInfo)
    }

    @Test
    fun otherCodesAndUnreadableDataAreServerErrors() {
        callback().onSuccess(mapOf("data" to """{"retCode":"4001","retCodeSub":"Z5120","retMessageSub":"blurred"}"""))
        callback().onSuccess(mapOf("data" to "not json"))
        assertEquals(listOf(listOf("Z5120", "blurred", "SERVER"), listOf(null, null, "SERVER")), ocr.calls)
    }

    @Test
    fun networkErrorGoesToNextCallback() {
        callback().onError("-1", "timeout", "NET")
        assertEquals(listOf(listOf("-1", "timeout", "NET")), next.calls)
        assertTrue(ocr.calls.isEmpty())
    }

    @Test
    fun expiredRequestNotifiesNobody() {
        callback(startTime = 0).onSuccess(mapOf("data" to """{"retCode":"4000","ocrInfo":"{}"}"""))
        callback(startTime = 0).onError("-1", "timeout", "NET")
        assertTrue(ocr.calls.isEmpty() && next.calls.isEmpty())
    }
}
