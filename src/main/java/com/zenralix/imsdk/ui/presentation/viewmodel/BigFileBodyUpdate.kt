/*
 * A no-argument callback that, when invoked, launches a coroutine in the view model's scope on the
 * IO dispatcher and passes the message's clientMsgID and the body held in info.sendBody to
 * IMLocalRepository.findMediaMsgAndUpdateBody.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.TempUploadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BigFileBodyUpdate(
    private val viewModel: ChatScreenViewModel,
    private val message: MessageEntity,
    private val info: TempUploadInfo
) : (() -> Unit) {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            IMLocalRepository.findMediaMsgAndUpdateBody(
                message.clientMsgID,
                info.sendBody.msgBody
            )
        }
    }
}
