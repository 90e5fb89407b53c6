/*
 * A no-argument callback that launches a coroutine in the view model's scope on the IO dispatcher.
 * It passes sendBody's clientMsgId and msgBody to IMLocalRepository.findMediaMsgAndUpdateBody, so
 * the ID comes from the body rather than from a message entity.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.model.req.MsgBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplitTrunkBodyUpdate(
    private val viewModel: ChatScreenViewModel,
    private val sendBody: MsgBody
) : (() -> Unit) {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            IMLocalRepository.findMediaMsgAndUpdateBody(
                sendBody.clientMsgId,
                sendBody.msgBody
            )
        }
    }
}
