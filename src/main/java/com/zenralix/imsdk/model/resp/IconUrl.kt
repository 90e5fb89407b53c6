package com.zenralix.imsdk.model.resp

/**
 * An image given as JSON {key, url}; a non-empty key means the image bytes are encrypted.
 */
data class IconUrl(val key: String, val url: String)
