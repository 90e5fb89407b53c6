package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.customerServiceAvatar. Set casts the value to non-null
 * String, so null or a non-String value fails and the field stays unchanged.
 */
internal object MessageEntityCompanionIoRealmKotlinFields16 : MutablePropertyReference1Impl(MessageEntity::class.java, "customerServiceAvatar", "getCustomerServiceAvatar()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).customerServiceAvatar
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).customerServiceAvatar = value as String
    }
}
