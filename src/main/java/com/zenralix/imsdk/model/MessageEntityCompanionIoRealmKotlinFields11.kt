/*
 * Property reference for MessageEntity.readed. Get returns the boxed Boolean, and set accepts only
 * a Boolean, so null fails the cast.
 */
package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageEntityCompanionIoRealmKotlinFields11 : MutablePropertyReference1Impl(MessageEntity::class.java, "readed", "getReaded()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).readed
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).readed = value as Boolean
    }
}
