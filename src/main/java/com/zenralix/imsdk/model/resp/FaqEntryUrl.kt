package com.zenralix.imsdk.model.resp

/**
 * A knowledge base icon, JSON {key, url} like IconUrl.
 */
data class FaqEntryUrl(val key: String, val url: String)
