/*
 * Carries one message's body text, sequence, type, source, client id and send time; only msgBody
 * can be reassigned.
 */
package com.zenralix.imsdk.model.req

import com.google.gson.annotations.SerializedName

data class MsgBody(
        @SerializedName("msgBody") var msgBody: String,
        @SerializedName("msgSeq") val msgSeq: Int,
        @SerializedName("msgType") val msgType: Int,
        val source: Int,
        val clientMsgId: String,
        val sendTime: String
)
