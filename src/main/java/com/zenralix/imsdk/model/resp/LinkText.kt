package com.zenralix.imsdk.model.resp

/**
 * A piece of a FAQ answer (type 10, a JSON array of these): text, shown as a link when url is set.
 */
data class LinkText(val text: String, val url: String = "")
