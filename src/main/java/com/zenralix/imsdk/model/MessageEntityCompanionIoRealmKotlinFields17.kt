package com.zenralix.imsdk.model

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for MessageEntity.timestamp. Set casts to RealmInstant?, so null is accepted
 * as a value, while any other type throws ClassCastException before the field changes.
 */
internal object MessageEntityCompanionIoRealmKotlinFields17 : MutablePropertyReference1Impl(MessageEntity::class.java, "timestamp", "getTimestamp()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MessageEntity).timestamp
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MessageEntity).timestamp = value as RealmInstant?
    }
}
