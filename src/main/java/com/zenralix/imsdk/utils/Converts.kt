/*
 * Maps server history records, pushed protobuf frames and the user's outgoing bodies onto
 * MessageEntity through one private builder, so all three share the same fields and timestamp
 * conversion. avatar turns the avatar setting into what the screen draws.
 */
package com.zenralix.imsdk.utils

import com.google.gson.Gson
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.proto.IMMsg
import com.zenralix.imsdk.model.req.MsgBody
import com.zenralix.imsdk.model.resp.HistoryMsg
import com.zenralix.imsdk.model.resp.IconUrl
import io.realm.kotlin.types.RealmInstant

/**
 * Builds the local MessageEntity from what the server or the user gives. Local content types
 * (MessageEntity.msgType): 1 text, 2 image, 3 video (body MediaSource JSON), 4 session created
 * (not shown), 5 agent joined (body CsJoinInfo JSON), 6 session ended, 7 queue place (body
 * RankingContent JSON), 8 knowledge bases (body FaqTopic JSON), 9 FAQ list (body FaqDetail JSON
 * array, title in faqListTile), 10 FAQ answer (body LinkText JSON array), 11 transferred to an
 * agent, 13 unsupported.
 */
object Converts {

    /** The local content type of a pushed message: its system part if it carries one, else its body's type. */
    fun protoTypeConvert(msg: IMMsg.MsgEntityToFrontEnd): Int = when {
        // System parts are checked in this order, so a frame carrying several takes the first
        // match. A frame with none keeps its body's msgType unchanged.
        msg.hasCreateSessionMsg() -> 4
        msg.hasAgentUserJoinSessionMsg() -> 5
        msg.hasEndSessionMsg() -> 6
        else -> msg.msgBody.msgType
    }

    fun protoToEntity(lbeSession: String, msg: IMMsg.MsgEntityToFrontEnd): MessageEntity {
        val body = msg.msgBody
        // An empty session id in the body falls back to the current session.
        return entity(body.sessionId.ifEmpty { lbeSession }, body.senderUid, body.msgSeq, protoTypeConvert(msg), body.msgBody, body.clientMsgId, body.sendTime).apply {
            faqListTile = body.faqListTile
            // For an agent-joined frame the name comes from the join part, otherwise from the
            // sender's nickname.
            customerServiceNickname = if (msg.hasAgentUserJoinSessionMsg()) msg.agentUserJoinSessionMsg.username else body.senderNickname
            customerServiceAvatar = body.senderFaceUrl
        }
    }

    fun historyToEntity(msg: HistoryMsg): MessageEntity =
        entity(msg.sessionId, msg.senderUid, msg.msgSeq, msg.msgType, msg.msgBody, msg.clientMsgId, msg.sendTime).apply {
            faqListTile = msg.faqListTile
            customerServiceNickname = msg.senderNickname
            customerServiceAvatar = msg.senderFaceUrl
            // Only history carries read state. The other two builders leave readed at the entity's
            // default.
            readed = msg.readed
        }

    /** The user's own message before it is sent: seq 0 until the server gives one. */
    fun msgBodyToEntity(lbeSession: String, uid: String, body: MsgBody): MessageEntity =
        entity(lbeSession, uid, body.msgSeq, body.msgType, body.msgBody, body.clientMsgId, body.sendTime.toLongOrNull() ?: System.currentTimeMillis())

    /** An avatar setting as the screen shows it: JSON {key, url} gives an IconUrl, else the plain value (a URL) or null. */
    fun avatar(value: String): Any? = when {
        value.isEmpty() -> null
        // Gson throws when a value starting with a brace is not valid JSON.
        value.startsWith("{") -> Gson().fromJson(value, IconUrl::class.java)
        else -> value
    }

    private fun entity(session: String, sender: String, seq: Int, type: Int, body: String, clientMsgId: String, time: Long) =
        MessageEntity().apply {
            sessionId = session
            senderUid = sender
            msgSeq = seq
            msgType = type
            msgBody = body
            clientMsgID = clientMsgId
            sendTime = time
            // 5,123 ms becomes 5 seconds and 123,000,000 nanoseconds.
            timestamp = RealmInstant.from(time / 1000, (time % 1000 * 1_000_000).toInt())
        }
}
