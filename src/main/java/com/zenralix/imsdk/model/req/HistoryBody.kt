/*
 * Pairs a session id with a SeqCondition range; annotations fix both JSON keys.
 */
package com.zenralix.imsdk.model.req

import com.google.gson.annotations.SerializedName

data class HistoryBody(
        @SerializedName("seqCondition") val seqCondition: SeqCondition,
        @SerializedName("sessionId") val sessionId: String
)
