package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.msgSeq. Set converts any Number through toInt, so a Long
 * above Int range keeps only its low 32 bits.
 */
internal object MessageEntityCompanionIoRealmKotlinFields6 : MutablePropertyReference1Impl(MessageEntity::class.java, "msgSeq", "getMsgSeq()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).msgSeq
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).msgSeq = (value as Number).toInt()
    }
}
