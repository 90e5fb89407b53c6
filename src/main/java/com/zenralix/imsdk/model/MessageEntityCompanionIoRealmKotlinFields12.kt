/*
 * Property reference for MessageEntity.pendingUpload. Both methods cast the receiver to
 * MessageEntity, and set unboxes the value as Boolean, so null fails.
 */
package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageEntityCompanionIoRealmKotlinFields12 : MutablePropertyReference1Impl(MessageEntity::class.java, "pendingUpload", "getPendingUpload()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).pendingUpload
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).pendingUpload = value as Boolean
    }
}
