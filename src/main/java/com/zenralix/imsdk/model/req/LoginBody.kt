package com.zenralix.imsdk.model.req

/**
 * The SDK user as setupSDK gives it; language is langType as a decimal string.
 */
data class LoginBody(
    val identityID: String,
    val sign: String,
    val nickId: String,
    val nickName: String,
    val device: String,
    val source: String,
    val phone: String,
    val email: String,
    val language: String,
    val headIcon: String,
    val groupID: String
)
