/*
 * Holds one CsServer for the whole test run, started on first use. connect points the SDK's host,
 * base URL and web-socket settings at a given server. waitUntil lets tests wait for background
 * work by idling the main looper again and again.
 */
package cn.ixnolia.services.system

import android.os.Looper
import app.util.AppContext
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.HttpConfigs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.cs.CsServer

/** The customer-service stand-in shared by the tests, and the settings that point the SDK at it. */
object CsStandIn {
    val server: CsServer by lazy { CsServer().start() }

    fun connect(to: CsServer = server): CsServer {
        AppContext.application = RuntimeEnvironment.getApplication()
        HttpConfigs.TEST_HOST = to.host
        HttpConfigs.BASE_IP = to.host
        HttpConfigs.BASE_URL = to.baseUrl
        HttpConfigs.WEB_SOCKET = to.wsUrl
        // Called after all four configs are set, so HttpCenter sees the new base URL.
        HttpCenter.setBaseUrl()
        return to
    }
}

/** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling first runs posted work before the condition is tested. The 10 ms sleep gives
        // other threads time between polls.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
