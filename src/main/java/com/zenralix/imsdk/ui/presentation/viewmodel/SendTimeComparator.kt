/*
 * Orders messages by sendTime, earliest first, through compareValues, so a sort is chronological.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity

class SendTimeComparator : Comparator<MessageEntity> {
    override fun compare(o1: MessageEntity, o2: MessageEntity): Int {
        return compareValues(o1.sendTime, o2.sendTime)
    }
}
