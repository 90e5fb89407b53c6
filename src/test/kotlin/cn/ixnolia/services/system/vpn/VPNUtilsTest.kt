/*
 * Tests how VPNUtils picks a host and how ServicesSDK.setIP uses that pick for a login. check runs
 * startCheck with a host list and a number and waits for its callback. dead is a local port that
 * no test server listens on. HttpConfigs.GET_HOST_URL points the number-based lookups at the
 * CsStandIn server.
 */
package cn.ixnolia.services.system.vpn

import cn.ixnolia.services.system.CsStandIn
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.ServicesSDK
import cn.ixnolia.services.system.helper.DeviceInfoHelper
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.HttpConfigs
import cn.ixnolia.services.system.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VPNUtilsTest {
    /** The host startCheck picks, and its error message. */
    private fun check(hosts: List<String>, number: String): Pair<String?, String?> {
        val vpn = VPNUtils()
        vpn.setParams(hosts, number, null, "vpn", "secret")
        var picked: String? = null
        var done = false
        vpn.startCheck {
            picked = it
            done = true
        }
        waitUntil { done }
        return picked to vpn.errorMsg()
    }

    @Test
    fun picksTheFirstHostAnsweringOkThenAHostOfTheNumbersList() {
        val server = CsStandIn.connect()
        val context = RuntimeEnvironment.getApplication()
        DeviceInfoHelper.init(context)
        HttpConfigs.GET_HOST_URL = server.baseUrl
        val dead = "127.0.0.1:9"

        // With the dead host listed first, the live host is still picked, so a failing host does
        // not end the check.
        assertEquals(server.host, check(listOf(dead, server.host), "0").first)
        // No listed host answers, so the host comes from number "12" through the server's lookup.
        assertEquals(server.host, check(listOf(dead), "12").first)
        // With number "0" and no host answering, the result is an empty host and the host network
        // error.
        assertEquals("" to context.getString(R.string.sdk_services_check_host_network_error), check(listOf(dead), "0"))
        // Number "34" with no host answering fails with the number network error and the number
        // appended in brackets.
        assertEquals("" to context.getString(R.string.sdk_services_check_number_network_error) + "(34)", check(listOf(dead), "34"))
    }

    @Test
    fun withoutANumberListTheListDownloadedThroughTheIpsGivesTheHost() {
        val server = CsStandIn.connect()
        val context = RuntimeEnvironment.getApplication()
        ServicesSDK.init(context)
        HttpConfigs.GET_HOST_URL = server.baseUrl
        val dead = "127.0.0.1:9"
        // BASE_URL points at the dead port, so a login can reach the server only through the
        // BASE_IP that setIP's check sets.
        HttpConfigs.BASE_URL = "http://$dead"
        HttpCenter.setBaseUrl()
        /** Logs a visitor in after setIP's host check; null on success, else the failure's message. */
        fun login(number: String): String? {
            // Each login first runs setIP with only the dead host plus the live host in the IP
            // list. The login succeeds only if that check finds a host.
            ServicesSDK.setIP(listOf(dead), number, listOf(server.host), "vpn", "secret")
            var result: String? = "pending"
            ServicesSDK.loginVisitor("dl$number", "dl$number@example.com", object : ServicesSDK.LoginBack {
                override fun success() { result = null }
                override fun failure(message: String?) { result = message }
            })
            waitUntil { result != "pending" }
            return result
        }

        assertEquals(null, login("56"))
        // After the successful login, BASE_IP holds the server's host.
        assertEquals(server.host, HttpConfigs.BASE_IP)
        // Number "78" finds no host, so the login fails with the services network error followed
        // by "(78)".
        assertEquals(context.getString(R.string.sdk_services_check_services_network_error) + "(78)", login("78"))
    }
}
