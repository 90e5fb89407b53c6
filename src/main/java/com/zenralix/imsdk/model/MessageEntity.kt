/*
 * Realm object for one cached message. IMLocalRepository finds messages by clientMsgID, while _id
 * stays the Realm primary key. The UI reads msgType, msgSeq, sendSuccess, readed and pendingUpload
 * to choose what it draws.
 */
package com.zenralix.imsdk.model

import com.zenralix.imsdk.utils.Converts
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * A chat message as the local cache keeps it. msgType is the content type (see Converts).
 * A message being sent has msgSeq 0; a sent one gets the server's seq; a failed one has
 * sendSuccess false. readed: for own messages the agent has read them, for others the user has.
 */
class MessageEntity : RealmObject {
    /**
     * A new ObjectId for each instance; insertMessage replaces it with the stored row's id so the
     * row is updated in place.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var sessionId: String = ""
    var msgBody: String = ""
    var senderUid: String = ""
    var msgType: Int = 0
    var msgSeq: Int = 0
    var clientMsgID: String = ""
    var sendTime: Long = 0
    var faqListTile: String = ""
    /**
     * Defaults to true, so a new message with msgSeq 0 shows as still sending rather than failed.
     */
    var sendSuccess: Boolean = true
    var readed: Boolean = false
    var pendingUpload: Boolean = false
    var localFile: LocalMediaFile? = null
    var uploadTask: UploadTask? = null
    var customerServiceNickname: String = ""
    var customerServiceAvatar: String = ""
    var timestamp: RealmInstant? = null

    /** customerServiceAvatar as the screen shows it (see Converts.avatar). Not stored. */
    val csAvatar: Any?
        get() = Converts.avatar(customerServiceAvatar)
}
