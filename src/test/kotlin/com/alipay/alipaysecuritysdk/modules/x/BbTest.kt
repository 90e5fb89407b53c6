/*
 * Runs the detection started by bb.b().a with a fixed config. It checks what the listener heard
 * and whether a request was added to ah.posted. The string set for TDynamicDetectSwitch in
 * GlobalConfig decides whether the detection runs.
 */
package com.alipay.alipaysecuritysdk.modules.x

import androidx.test.core.app.ApplicationProvider
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BbTest {
    /**
     * A cmd 3 config whose dynamicTrace and dynamicNum values must come back as the posted
     * request's bizMap.
     */
    private val config = """{"os":"Android","cmd":3,"type":"dynamicCheck","dynamicTrace":"tr1","dynamicNum":"7"}"""

    /** Runs the detection with switch TDynamicDetectSwitch and returns what the listener heard. */
    private fun detect(globalSwitch: String): Pair<Boolean, String?> {
        GlobalConfig.setGlobalSwitch("TDynamicDetectSwitch", globalSwitch)
        ai.a().a = ApplicationProvider.getApplicationContext()
        val heard = CompletableFuture<Pair<Boolean, String?>>()
        bb.b().a("app", config) { ok, result -> heard.complete(ok to result) }
        // Waits up to 30 seconds for the listener; get throws a TimeoutException if it is never
        // called.
        return heard.get(30, TimeUnit.SECONDS)
    }

    @Test
    fun checkRunsAndItsResultIsPosted() {
        // The list's size before detection gives the index of the request this run adds, whatever
        // earlier tests posted.
        val before = ah.posted.size
        val (ok, result) = detect("4")
        assertTrue(ok)
        val request = ah.posted[before]
        assertEquals(result, request.dataMap["dynamicData"])
        assertEquals(mapOf("dynamicTrace" to "tr1", "dynamicNum" to "7"), request.bizMap)
        // The posted token must equal the local token held for "app".
        assertEquals(ai.a().c.getLocalToken("app"), request.token)
    }

    @Test
    fun switchBitForTheCommandSkipsIt() {
        val before = ah.posted.size
        // With switch "9" the listener hears false and null, and nothing is posted.
        assertEquals(false to null, detect("9"))
        assertEquals(before, ah.posted.size)
    }
}
