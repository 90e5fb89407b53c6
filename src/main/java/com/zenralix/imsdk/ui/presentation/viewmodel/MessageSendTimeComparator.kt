/*
 * Orders messages by ascending sendTime through compareValues, so equal times compare as 0.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity

class MessageSendTimeComparator : Comparator<MessageEntity> {
    override fun compare(o1: MessageEntity, o2: MessageEntity): Int {
        return compareValues(o1.sendTime, o2.sendTime)
    }
}
