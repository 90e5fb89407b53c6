/*
 * Copies each emitted Boolean into the jump-to-bottom button state, so the button shows or hides
 * as the flow changes.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

internal class BottomButtonCollector(
    private val focusManager: FocusManager,
    private val showToBottomButton: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a true value clears focus; false leaves focus alone.
        if (value) {
            focusManager.clearFocus()
        }
        showToBottomButton.value = value
    }
}
