/*
 * Pairs a sequence number with a session; Gson writes sessionId under the key sessionID.
 */
package com.zenralix.imsdk.model.req

import com.google.gson.annotations.SerializedName

data class MarkReadReqBody(
        val seq: Int,
        @SerializedName("sessionID") val sessionId: String
)
