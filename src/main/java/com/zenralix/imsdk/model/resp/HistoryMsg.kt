package com.zenralix.imsdk.model.resp

/**
 * A stored message as the history answer lists it.
 */
data class HistoryMsg(
    val sessionId: String,
    val senderUid: String,
    val msgSeq: Int,
    val msgType: Int,
    val msgBody: String,
    val clientMsgId: String,
    val sendTime: Long,
    val senderNickname: String = "",
    val senderFaceUrl: String = "",
    val faqListTile: String = "",
    val readed: Boolean = false
)
