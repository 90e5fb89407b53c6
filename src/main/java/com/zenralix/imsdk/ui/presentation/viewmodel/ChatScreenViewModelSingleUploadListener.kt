/*
 * Turns byte-count callbacks from a ProgressRequestBody for one media upload into a fraction and
 * pushes it into the view model's progress flow for that message, keyed by clientMsgID. The flow
 * is written on the main dispatcher. When the fraction reaches exactly 1, a finished UploadTask is
 * also saved through IMLocalRepository on the IO dispatcher. If progressList has no flow for the
 * message, the callback only logs.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.TempUploadInfo
import com.zenralix.imsdk.model.UploadTask
import com.zenralix.imsdk.ui.presentation.components.ProgressRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SingleUploadProgressListener(
    private val info: TempUploadInfo,
    private val viewModel: ChatScreenViewModel,
    private val message: MessageEntity
) : ProgressRequestBody.Listener {
    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
        // Floating-point division, so 512 of 2048 bytes gives 0.25, and a zero length gives NaN or
        // Infinity instead of throwing.
        val progress = bytesWritten * 1.0 / contentLength
        Log.d(
            "LbeIM_UPLOAD",
            "Single upload  ${info.mediaMessage.fileName} ---->>>  bytesWritten: $bytesWritten, $contentLength, progress: $progress"
        )

        val progressFlow = viewModel.progressList[message.clientMsgID]
        if (progressFlow != null) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                progressFlow.value = progress.toFloat()
            }
            // once the upload is complete, persist the finished progress
            if (progress.toFloat() == 1f) {
                val uploadTask = UploadTask().apply {
                    this.progress = 1f
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    IMLocalRepository.findMediaMsgAndUpdateProgress(message.clientMsgID, uploadTask)
                }
            }
        }
    }
}
