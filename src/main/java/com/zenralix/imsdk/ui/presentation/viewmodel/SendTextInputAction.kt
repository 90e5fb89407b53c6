package com.zenralix.imsdk.ui.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.model.req.MsgBody
import com.zenralix.imsdk.utils.Converts
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SendTextInputAction(
    private val viewModel: ChatScreenViewModel,
    private val sendBody: MsgBody
): () -> Unit {
    /**
     * Used as a () -> Unit callback that only caches sendBody. The write starts before invoke
     * returns, so it comes before the seq that the send then sets.
     */
    override fun invoke() {
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.insertCacheMaybeUpdateUI(Converts.msgBodyToEntity(viewModel.lbeSession, viewModel.uid, sendBody), false)
        }
    }
}
