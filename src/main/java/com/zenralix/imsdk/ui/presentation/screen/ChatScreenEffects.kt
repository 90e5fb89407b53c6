/*
 * Scrolls the chat list to the newest message when a new received event arrives and the
 * jump-to-bottom button is hidden. The scroll waits 100 ms, then reads the current message count.
 * The received-message count is reset right away.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

@Composable
fun chatScreenEffect(
    coroutineScope: CoroutineScope,
    viewModel: ChatScreenViewModel,
    recivedEvent: State<String>,
    showToBottomButton: MutableState<Boolean>,
    lazyListState: LazyListState,
    uiState: State<ChatScreenUiState>
) {
    // The effect restarts only when the event string changes, so repeating the same string does
    // nothing and an empty string is ignored.
    LaunchedEffect(recivedEvent.value) {
        //消息可见时，自动滚动到最新消息
        if (recivedEvent.value.isNotEmpty() && !showToBottomButton.value) {
            coroutineScope.launch {
                // This waits 100 ms before reading uiState, so messages added in that time are
                // counted.
                delay(100)
                if (uiState.value.messages.isNotEmpty()) {
                    // The last index is size minus one, so 12 messages scroll to item 11. The
                    // empty check stops a request for -1.
                    lazyListState.requestScrollToItem(uiState.value.messages.size - 1)
                }
                showToBottomButton.value = false
            }
            // This runs at once, without waiting for the delayed scroll.
            viewModel.resetRecivCount()
        }
    }
}
