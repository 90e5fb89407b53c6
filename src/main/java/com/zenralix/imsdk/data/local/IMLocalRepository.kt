/*
 * Wraps one Realm holding MessageEntity, LocalMediaFile and UploadTask objects. open must run
 * before any other method, because db throws while realm is null. Each change runs in a suspend
 * db.write block that finds a message by clientMsgID and changes the managed object in place.
 * Reads query the open Realm and return copies detached from it.
 */
package com.zenralix.imsdk.data.local

import android.content.Context
import com.zenralix.imsdk.model.LocalMediaFile
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.UploadTask
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

/**
 * The local message cache (Realm, lbe_im.realm in the app's files folder). Messages are found by
 * their clientMsgID; finds hand out unmanaged copies.
 */
object IMLocalRepository {
    private var realm: Realm? = null

    fun open(context: Context) {
        val dir = context.filesDir.absolutePath
        // A still-open Realm whose path lies under this app's files folder is reused, and open
        // returns early. Any other Realm is closed before a new one is opened.
        realm?.let { if (!it.isClosed() && it.configuration.path.startsWith(dir)) return else it.close() }
        realm = Realm.open(
            RealmConfiguration.Builder(setOf(MessageEntity::class, LocalMediaFile::class, UploadTask::class))
                .directory(dir)
                .name("lbe_im.realm")
                .build()
        )
    }

    /**
     * Every method reaches the Realm through this getter, so each one throws IllegalStateException
     * until open has run.
     */
    private val db get() = realm ?: throw IllegalStateException("IMLocalRepository is not open")

    /** Adds the message, or replaces the one with the same clientMsgID. */
    suspend fun insertMessage(message: MessageEntity) {
        db.write {
            // Giving the new object the stored one's primary key makes copyToRealm with
            // UpdatePolicy.ALL overwrite that row. Without it, a second message with the same
            // clientMsgID would be added.
            find(message.clientMsgID)?.let { message._id = it._id }
            copyToRealm(message, UpdatePolicy.ALL)
        }
    }

    fun findMsgByClientMsgId(clientMsgId: String): MessageEntity? =
        db.query<MessageEntity>("clientMsgID == $0", clientMsgId).first().find()?.let { db.copyFromRealm(it) }

    /** The session's messages; findMaxSeq the highest seq among them (0 when none). */
    fun findSessionMessages(sessionId: String): List<MessageEntity> =
        db.copyFromRealm(db.query<MessageEntity>("sessionId == $0", sessionId).find())

    /**
     * The max over msgSeq is null for a session with no messages, and that null maps to 0.
     */
    fun findMaxSeq(sessionId: String): Int =
        db.query<MessageEntity>("sessionId == $0", sessionId).max("msgSeq", Int::class).find() ?: 0

    suspend fun findMsgAndSetSeq(clientMsgId: String, seq: Int) = update(clientMsgId) {
        msgSeq = seq
        sendSuccess = true
    }

    suspend fun findMsgAndSetStatus(clientMsgId: String, success: Boolean) = update(clientMsgId) { sendSuccess = success }

    suspend fun findMsgAndMarkCsRead(sessionId: String, seq: Int) {
        db.write {
            // Marks every message that matches both conditions. With no match the write commits
            // with no change.
            query<MessageEntity>("sessionId == $0 AND msgSeq == $1", sessionId, seq).find().forEach { it.readed = true }
        }
    }

    suspend fun findMediaMsgAndUpdateBody(clientMsgId: String, body: String) = update(clientMsgId) { msgBody = body }

    suspend fun findMediaMsgAndUpdateProgress(clientMsgId: String, task: UploadTask) = update(clientMsgId) { uploadTask = task }

    suspend fun findMediaMsgPendingAndUpdateProgress(clientMsgId: String, task: UploadTask?) = update(clientMsgId) {
        pendingUpload = true
        uploadTask = task
    }

    private fun MutableRealm.find(clientMsgId: String) = query<MessageEntity>("clientMsgID == $0", clientMsgId).first().find()

    private suspend fun update(clientMsgId: String, block: MessageEntity.() -> Unit) {
        // For an unknown clientMsgId the block never runs, and the write commits with no change.
        db.write { find(clientMsgId)?.block() }
    }
}
