package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.sessionId. Get returns the String, and set casts to
 * non-null String, so null or another type fails the cast.
 */
internal object MessageEntityCompanionIoRealmKotlinFields2 : MutablePropertyReference1Impl(MessageEntity::class.java, "sessionId", "getSessionId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).sessionId
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).sessionId = value as String
    }
}
