/*
 * Logs a websocket error's localized message at error level; an error with a null message is
 * skipped.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import android.util.Log

object ConnectionErrorLogger: Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.localizedMessage?.let {
            Log.e("LbeIM_Websocket", "websocket 出错 ---->>> $it")
        }
    }
}
