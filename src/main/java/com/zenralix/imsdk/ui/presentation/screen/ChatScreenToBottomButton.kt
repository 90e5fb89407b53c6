/*
 * Supplies the content for an animated visibility block: a ToBottom control bound to the view
 * model. Its click launches a coroutine on the stored scope. After waiting 59 ms, the coroutine
 * scrolls to the bottom through the view model, resets the received count and clears the shared
 * showToBottomButton flag.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ChatScreenToBottomButton(
    private val viewModel: ChatScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val showToBottomButton: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        ToBottom(viewModel, {
            coroutineScope.launch {
                delay(50 + 9L)
                viewModel.scrollToBottom()
                viewModel.resetRecivCount()
                // The flag is cleared last, so the button stays visible until the scroll and count
                // reset have run.
                showToBottomButton.value = false
            }
        })
    }
}
