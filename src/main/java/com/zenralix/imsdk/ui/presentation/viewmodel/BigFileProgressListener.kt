/*
 * Reports upload progress for one message. Each callback turns deltaSize plus bytesWritten into a
 * fraction of the media file size and pushes it to the message's progress flow on the main
 * dispatcher. It then saves that fraction and the serialized request queue entry on uploadTask,
 * and stores the task through IMLocalRepository on IO.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.TempUploadInfo
import com.zenralix.imsdk.model.UploadTask
import com.zenralix.imsdk.ui.presentation.components.ProgressRequestBody
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BigFileProgressListener(
    private val deltaSize: Ref.LongRef,
    private val info: TempUploadInfo,
    private val viewModel: ChatScreenViewModel,
    private val message: MessageEntity,
    private val uploadTask: UploadTask
) : ProgressRequestBody.Listener {
    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
        // Example: a deltaSize of 4,000,000 plus 1,000,000 bytesWritten over a fileSize of
        // 10,000,000 gives 0.5; contentLength is ignored.
        val progress = (deltaSize.element + bytesWritten) * 1.0 / info.mediaMessage.fileSize
        val progressFlow = viewModel.progressList[message.clientMsgID]
        // Nothing is emitted or stored when no flow is registered for this clientMsgID.
        if (progressFlow != null) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                progressFlow.value = progress.toFloat()
            }
            uploadTask.reqBodyJson =
                Gson().toJson(viewModel.mergeMultiUploadReqQueue[message.clientMsgID])
            uploadTask.progress = progress.toFloat()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                IMLocalRepository.findMediaMsgAndUpdateProgress(message.clientMsgID, uploadTask)
            }
            if (progress.toFloat() == 1f) {
                uploadTask.progress = 1f
            }
        }
    }
}
