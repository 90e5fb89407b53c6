package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.customerServiceNickname. Get returns the current String,
 * and set casts to non-null String, so a null value fails instead of clearing the field.
 */
internal object MessageEntityCompanionIoRealmKotlinFields15 : MutablePropertyReference1Impl(MessageEntity::class.java, "customerServiceNickname", "getCustomerServiceNickname()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).customerServiceNickname
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).customerServiceNickname = value as String
    }
}
