/*
 * Gives implementers info and error logging through android.util.Log, tagged with the runtime
 * class's simple name.
 */
package com.seltarel.im.util

import android.util.Log

/**
 * Logs under the implementing class's name; the message is only built when it is logged.
 */
interface Logger {
    fun info(message: () -> String) {
        Log.i(javaClass.simpleName, message())
    }

    fun error(message: () -> String) {
        Log.e(javaClass.simpleName, message())
    }
}
