package com.zenralix.imsdk.model.resp

/**
 * Whether the no-reply timeout tip is on, and its time in minutes.
 */
data class ConfigResp(val timeoutOpen: Boolean, val timeout: Int)
