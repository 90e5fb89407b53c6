/*
 * Wraps another OkHttp request body, passing on its type and length, and counts the bytes it
 * writes so a listener can follow an upload.
 */
package com.zenralix.imsdk.ui.presentation.components

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A request body that tells its listener how many of its bytes have been written so far, at each
 * further hundredth of its length and at its end.
 */
class ProgressRequestBody(private val body: RequestBody, private val listener: Listener) : RequestBody() {
    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        var written = 0L
        var told = 0L
        // The counting sink sits behind an Okio buffer, so it sees bytes only as the buffer emits
        // them, and the final flush delivers whatever is left.
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // A 1,000-byte body reports about every 10 bytes written, and always at the end.
                // Under 100 bytes the hundredth is 0, so every write reports.
                if (written - told >= contentLength() / 100 || written == contentLength()) {
                    told = written
                    listener.onRequestProgress(written, contentLength())
                }
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
