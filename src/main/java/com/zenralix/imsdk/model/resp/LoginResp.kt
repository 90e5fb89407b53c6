package com.zenralix.imsdk.model.resp

/**
 * The token of the SDK user and its uid (the senderUid of its messages); guest when it has no sign.
 */
data class LoginResp(val token: String, val uid: String, val guest: Boolean)
