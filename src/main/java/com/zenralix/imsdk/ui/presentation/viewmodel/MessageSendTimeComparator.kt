package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity

class MessageSendTimeComparator : Comparator<MessageEntity> {
    override fun compare(o: MessageEntity, o1: MessageEntity): Int {
        // Orders by sendTime, oldest first; equal times compare as 0.
        return compareValues(o.sendTime, o1.sendTime)
    }
}
