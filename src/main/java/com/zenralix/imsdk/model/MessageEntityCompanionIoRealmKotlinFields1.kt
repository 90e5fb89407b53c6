/*
 * Wraps MessageEntity's _id as a mutable property reference. Both methods cast the receiver, so
 * any other receiver type throws ClassCastException, and set requires a BsonObjectId.
 */
package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

internal object MessageEntityCompanionIoRealmKotlinFields1 : MutablePropertyReference1Impl(MessageEntity::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity)._id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity)._id = value as BsonObjectId
    }
}
