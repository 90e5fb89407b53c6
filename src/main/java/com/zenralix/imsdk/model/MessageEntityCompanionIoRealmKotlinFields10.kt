/*
 * Property reference for MessageEntity.sendSuccess. Set casts the value to Boolean, so a null or
 * non-Boolean value fails the cast instead of being stored.
 */
package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageEntityCompanionIoRealmKotlinFields10 : MutablePropertyReference1Impl(MessageEntity::class.java, "sendSuccess", "getSendSuccess()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).sendSuccess
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).sendSuccess = value as Boolean
    }
}
