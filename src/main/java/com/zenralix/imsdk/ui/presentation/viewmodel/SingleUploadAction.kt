/*
 * Supplies a () -> Unit callback that launches an IO coroutine in the view model's scope to write
 * the upload's send body into the cached media message with the same clientMsgID, returning
 * without waiting for the write.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.TempUploadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingleUploadAction(
    private val viewModel: ChatScreenViewModel,
    private val message: MessageEntity,
    private val info: TempUploadInfo
): () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            IMLocalRepository.findMediaMsgAndUpdateBody(
                message.clientMsgID,
                info.sendBody.msgBody
            )// 更新缓存
        }
    }
}
