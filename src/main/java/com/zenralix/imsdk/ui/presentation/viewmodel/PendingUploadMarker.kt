/*
 * Flags a message as pending upload and attaches the given upload task, which may be null.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.UploadTask

class PendingUploadMarker(private val uploadTask: UploadTask?) :
    Function1<MessageEntity, Unit> {
    override fun invoke(m: MessageEntity) {
        m.uploadTask = uploadTask
        m.pendingUpload = true
    }
}
