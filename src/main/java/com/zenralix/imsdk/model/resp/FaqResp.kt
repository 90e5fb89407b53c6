package com.zenralix.imsdk.model.resp

/**
 * Answer to a FAQ request: code 0 when the entry exists (its answer comes as chat messages).
 */
data class FaqResp(val code: Int, val msg: String)
