package com.zenralix.imsdk.ui.presentation.viewmodel

import com.zenralix.imsdk.model.req.MsgBody

class SendTextInputAction(
    private val viewModel: ChatScreenViewModel,
    private val sendBody: MsgBody
): () -> Unit {
    /**
     * Used as a () -> Unit callback that only caches sendBody.
     */
    override fun invoke() {
        viewModel.insertCacheMaybeUpdateUI(sendBody, null, false)
    }
}
