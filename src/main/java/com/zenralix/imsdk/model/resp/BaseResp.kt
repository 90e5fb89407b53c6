package com.zenralix.imsdk.model.resp

/**
 * The IM server's answer: code 0 is success, any other code fails with msg.
 */
data class BaseResp<T>(val code: Int, val msg: String, val data: T)
