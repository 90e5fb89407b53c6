package com.zenralix.imsdk.model.resp

/**
 * Body of an agent-joined message (type 5); faceUrl is itself IconUrl JSON.
 */
data class CsJoinInfo(val username: String, val faceUrl: String)
