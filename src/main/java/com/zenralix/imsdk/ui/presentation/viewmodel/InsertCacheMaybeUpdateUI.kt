/*
 * Stores a message locally and resyncs page info for the first session, if a session exists. When
 * updateUI is set, it also refreshes the list, scrolls to the bottom and resets the message's
 * progress to zero.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.MessageEntity
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun ChatScreenViewModel.insertCacheMaybeUpdateUI(
    messageEntity: MessageEntity,
    updateUI: Boolean
) {
    IMLocalRepository.insertMessage(messageEntity)
    if (sessionList.isNotEmpty()) {
        syncPageInfo(sessionList[0])
    }
    if (updateUI) {
        afterSendUpdateList()
        scrollToBottom()
        progressList[messageEntity.clientMsgID] = MutableStateFlow(0f)
    }
}
