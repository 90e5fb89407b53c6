package com.zenralix.imsdk.model.resp

/**
 * A chat session with the seq of its latest message.
 */
data class Session(val sessionId: String, val latestSeq: Int)
