package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

/**
 * A second property reference over MessageEntity._id, with the same name, signature and behavior
 * as MessageEntityCompanionIoRealmKotlinFields1: get returns the BsonObjectId, and set requires
 * one.
 */
internal object MessageEntityCompanionIoRealmKotlinPrimaryKey1 : MutablePropertyReference1Impl(MessageEntity::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity)._id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity)._id = value as BsonObjectId
    }
}
