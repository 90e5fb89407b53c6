/*
 * A callback that marks the given message as no longer pending upload and copies over the captured
 * message's uploadTask.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity

class PendingUploadClearer(
    private val message: MessageEntity
) : ((MessageEntity) -> Unit) {
    override fun invoke(m: MessageEntity) {
        m.pendingUpload = false
        m.uploadTask = message.uploadTask
    }
}
