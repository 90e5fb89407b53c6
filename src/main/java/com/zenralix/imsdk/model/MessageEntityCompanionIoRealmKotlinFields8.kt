package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.sendTime. Set widens any Number with toLong, so an Int 42
 * becomes 42L and a Double 3.9 becomes 3.
 */
internal object MessageEntityCompanionIoRealmKotlinFields8 : MutablePropertyReference1Impl(MessageEntity::class.java, "sendTime", "getSendTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).sendTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).sendTime = (value as Number).toLong()
    }
}
