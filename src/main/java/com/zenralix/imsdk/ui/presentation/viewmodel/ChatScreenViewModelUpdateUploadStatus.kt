/*
 * Function object that sets one fixed UploadTask on any message passed to it, for use as an update
 * lambda.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.UploadTask

internal class ChatScreenViewModelUpdateUploadStatus(private val uploadTask: UploadTask) :
    (MessageEntity) -> Unit {
    override fun invoke(m: MessageEntity) {
        m.uploadTask = uploadTask
    }
}
