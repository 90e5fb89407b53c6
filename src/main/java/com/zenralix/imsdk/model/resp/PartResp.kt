package com.zenralix.imsdk.model.resp

/**
 * The etag of an uploaded part.
 */
data class PartResp(val etag: String)
