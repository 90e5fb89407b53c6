package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.msgBody. Set accepts only a non-null String; null or any
 * other type fails the cast and leaves the field untouched.
 */
internal object MessageEntityCompanionIoRealmKotlinFields3 : MutablePropertyReference1Impl(MessageEntity::class.java, "msgBody", "getMsgBody()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).msgBody
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).msgBody = value as String
    }
}
