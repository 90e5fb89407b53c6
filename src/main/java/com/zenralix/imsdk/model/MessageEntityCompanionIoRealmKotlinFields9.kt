package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.faqListTile. Set casts the value to non-null String, so
 * passing null or another type throws instead of storing it.
 */
internal object MessageEntityCompanionIoRealmKotlinFields9 : MutablePropertyReference1Impl(MessageEntity::class.java, "faqListTile", "getFaqListTile()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).faqListTile
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).faqListTile = value as String
    }
}
