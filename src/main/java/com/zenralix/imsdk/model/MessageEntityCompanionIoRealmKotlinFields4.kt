package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.senderUid. Both methods cast the receiver to MessageEntity,
 * and set requires a non-null String, so null fails.
 */
internal object MessageEntityCompanionIoRealmKotlinFields4 : MutablePropertyReference1Impl(MessageEntity::class.java, "senderUid", "getSenderUid()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).senderUid
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).senderUid = value as String
    }
}
