package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.msgType. Set accepts any Number and narrows it with toInt,
 * so 4294967297L is stored as 1 and 2.9 is stored as 2.
 */
internal object MessageEntityCompanionIoRealmKotlinFields5 : MutablePropertyReference1Impl(MessageEntity::class.java, "msgType", "getMsgType()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).msgType
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).msgType = (value as Number).toInt()
    }
}
