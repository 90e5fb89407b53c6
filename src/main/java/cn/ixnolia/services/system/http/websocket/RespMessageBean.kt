/*
 * Mutable data class holding one message record with its ids, type codes, content, avatars, names,
 * read flags and creation timestamp.
 */
package cn.ixnolia.services.system.http.websocket

/**
 * Only problemStatus has a default, -1, so callers who pass the later arguments by name can omit
 * it. The eight nullable fields may be null, but the other strings cannot.
 */
data class RespMessageBean(
    var messageId: Long,
    var messageType: Int,
    var messageKind: Int,
    var userType: Int,
    var messageContent: String,
    var problemResult: String?,
    var problemStatus: Int = -1,
    var commentStatus: Int,
    var moreProblemTips: String,
    var userAvatar: String?,
    var userName: String?,
    var customerAvatar: String?,
    var robotAvatar: String,
    var robotName: String,
    var languageType: String,
    var isEnable: Int,
    var createTimeStamp: Long,
    var customerName: String?,
    var clientMessageId: String?,
    var customerRead: Int?,
    var userRead: Int?
)
