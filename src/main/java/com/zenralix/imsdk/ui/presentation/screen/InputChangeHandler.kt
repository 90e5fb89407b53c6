/*
 * Function objects for the editor's text field. One writes typed text into the view model's
 * inputMsg. The other, on a long press, appends the clipboard text by calling a new
 * InputChangeHandler with a 500-character limit.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

/**
 * Writes what is typed to the view model's input, cut at maxLine characters. Nothing can be typed
 * while the user is kicked offline.
 */
class InputChangeHandler(private val maxLine: Int, private val viewModel: ChatScreenViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        // While kicked offline the change is dropped, so the field keeps its old value. Otherwise
        // take keeps only the first maxLine characters: 600 characters with a maxLine of 500 keep
        // the first 500.
        if (!viewModel.kickOffLine.value) viewModel.inputMsg.value = text.take(maxLine)
    }
}

/** A long press on the input pastes the clipboard's text at its end. */
class PointerHandler(
    private val clipboardManager: ClipboardManager,
    private val viewModel: ChatScreenViewModel
) : suspend (PointerInputScope) -> Unit {
    /**
     * getText gives null when the clipboard holds no text, and then nothing changes.
     */
    override suspend fun invoke(scope: PointerInputScope) = scope.detectTapGestures(onLongPress = {
        clipboardManager.getText()?.let { InputChangeHandler(500, viewModel)(viewModel.inputMsg.value.orEmpty() + it.text) }
    })
}
