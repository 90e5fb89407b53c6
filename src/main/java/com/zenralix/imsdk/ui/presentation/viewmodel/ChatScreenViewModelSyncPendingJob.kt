package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.MessageEntity

// Syncs the stored upload state of a pending media message and refreshes it in the list.
internal suspend fun ChatScreenViewModel.syncPendingJob(pending: MessageEntity) {
    // update the pending upload progress in DB.
    IMLocalRepository.findMediaMsgPendingAndUpdateProgress(
        pending.clientMsgID,
        pending.uploadTask
    )
    // find the message in DB.
    val newest = IMLocalRepository.findMsgByClientMsgId(pending.clientMsgID)
    // update in flow.
    updateSingleMessage(newest) { m ->
        m.uploadTask = pending.uploadTask
        // The row freshly read from storage is overlaid with the caller's uploadTask and flagged
        // as pending.
        m.pendingUpload = true
    }
}
