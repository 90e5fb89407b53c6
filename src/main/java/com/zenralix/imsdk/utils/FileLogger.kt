/*
 * Each call opens the file, appends one line of epoch milliseconds, tag and message, and closes it
 * on the calling thread.
 */
package com.zenralix.imsdk.utils

import android.content.Context
import java.io.File

/**
 * Appends log lines to lbe_im.log in the app's files folder.
 */
class FileLogger(context: Context) {
    private val file = File(context.filesDir, "lbe_im.log")

    fun log(tag: String, msg: String) {
        file.appendText("${System.currentTimeMillis()} $tag $msg\n")
    }
}
