/*
 * Saves a paused upload: the task queued under clientMsgId gets the progress and the queued merge
 * request as JSON, is passed to the local repository, and the reloaded message is refreshed in the
 * view model through PendingUploadMarker.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import android.util.Log
import androidx.compose.runtime.State
import com.google.gson.Gson
import com.zenralix.imsdk.data.local.IMLocalRepository

internal suspend fun resumePendingUpload(
    currentProgress: State<Float>,
    viewModel: ChatScreenViewModel,
    clientMsgId: String,
    taskProgress: State<Float>
) {
    Log.d("CONTINUE_UPLOAD", "暂停上传进度: ${currentProgress.value}")
    val req = viewModel.mergeMultiUploadReqQueue[clientMsgId]
    val task = viewModel.uploadTasks[clientMsgId]
    Log.d("CONTINUE_UPLOAD", "暂停截取 mergeReq ---->>> $req")
    Log.d("CONTINUE_UPLOAD", "暂停截取 uploadTask ---->>> $task")

    // If nothing is queued under clientMsgId, both writes are skipped and null is passed on.
    task?.progress = taskProgress.value
    task?.reqBodyJson = Gson().toJson(req)

    IMLocalRepository.findMediaMsgPendingAndUpdateProgress(clientMsgId, task)
    val storedMessage = IMLocalRepository.findMsgByClientMsgId(clientMsgId)
    viewModel.updateSingleMessage(storedMessage) { entity ->
        PendingUploadMarker(task)(
            entity
        )
    }
}
