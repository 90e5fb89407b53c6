package com.zenralix.imsdk.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.uploadTask. Set takes an UploadTask or null, so passing
 * null clears the task, and any other type throws ClassCastException.
 */
internal object MessageEntityCompanionIoRealmKotlinFields14 : MutablePropertyReference1Impl(MessageEntity::class.java, "uploadTask", "getUploadTask()Lcom/zenralix/imsdk/model/UploadTask;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).uploadTask
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).uploadTask = value as UploadTask?
    }
}
