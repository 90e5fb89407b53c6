package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity

/**
 * Orders messages oldest first by sendTime; equal send times compare as zero.
 */
class SendTimeComparator : Comparator<MessageEntity> {
    override fun compare(o1: MessageEntity, o2: MessageEntity): Int {
        val t1 = o1.sendTime;
        val t2 = o2.sendTime;
        return compareValues(t1, t2);
    }
}
