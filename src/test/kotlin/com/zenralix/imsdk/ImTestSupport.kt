package com.zenralix.imsdk

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import server.im.ImServer

const val USER_ID = "user-100"

/** Starts the IM stand-in and sets the SDK up against it as setupSDK does. */
fun startImServer(): ImServer {
    val server = ImServer().start()
    LbeSdk.init(ApplicationProvider.getApplicationContext(), "7", "Ann", USER_ID, "sig", "", "", "1", "pixel", "2", "", "g1", server.baseUrl)
    return server
}

/** Runs the main looper until cond holds: the SDK's network answers arrive from other threads. */
fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
