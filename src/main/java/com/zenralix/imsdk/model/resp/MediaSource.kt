package com.zenralix.imsdk.model.resp

/**
 * Where an uploaded file is: its url, and the key when its bytes are encrypted (empty when not).
 */
data class MediaSource(val key: String, val url: String)
