package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.localFile. Set casts to LocalMediaFile?, so null clears the
 * field, while a value of any other type throws ClassCastException.
 */
internal object MessageEntityCompanionIoRealmKotlinFields13 : MutablePropertyReference1Impl(MessageEntity::class.java, "localFile", "getLocalFile()Lcom/zenralix/imsdk/model/LocalMediaFile;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).localFile
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).localFile = value as LocalMediaFile?
    }
}
