/*
 * Scrolls the message list to its last item when a new non-empty to-bottom event arrives. The work
 * runs in a coroutine launched on the stored coroutineScope, not the scope passed to invoke, so
 * invoke returns at once. Inside that coroutine, the button is hidden first, then a 59 ms delay
 * comes before the scroll, and the event is marked handled last.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ChatScreenToBottomEffect(
    private val previousToBottomEvent: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val toBottomEvent: State<String>,
    private val lazyListState: LazyListState,
    private val showToBottomButton: MutableState<Boolean>,
    private val uiState: State<ChatScreenUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only react to a non-empty event that differs from the last handled one
        if (toBottomEvent.value.isNotEmpty() &&
            toBottomEvent.value
                    != previousToBottomEvent.value
        ) {
            coroutineScope.launch {
                showToBottomButton.value = false
                delay(50 + 9L)
                // Messages are read after the delay. An empty list has no last index (size - 1
                // would be -1), so no scroll is requested; with 5 messages the target index is 4.
                if (uiState.value.messages.isNotEmpty()) {
                    lazyListState.requestScrollToItem(uiState.value.messages.size - 1)
                }
                // The event is recorded only inside the coroutine. A call made during the delay
                // still sees the old value and launches another scroll.
                previousToBottomEvent.value = toBottomEvent.value
            }
        }
    }
}
