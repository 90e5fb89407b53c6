package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.clientMsgID. Get returns the String, and set casts to
 * non-null String, so a null or non-String value throws.
 */
internal object MessageEntityCompanionIoRealmKotlinFields7 : MutablePropertyReference1Impl(MessageEntity::class.java, "clientMsgID", "getClientMsgID()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).clientMsgID
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).clientMsgID = value as String
    }
}
