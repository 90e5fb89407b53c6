/*
 * Frames the chat input field in a white surface with 12 dp rounded corners and a minimum height.
 * The class is itself a composable function that takes the inner text field. It draws nothing else
 * itself: it passes that field, along with the input text, context, kick-offline message and
 * state, view model and focus manager, to ChatScreenInputContent.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

internal class ChatScreenInputDecorator(
    private val input: State<String>,
    private val context: Context,
    private val kickOfflineMessage: String,
    private val viewModel: ChatScreenViewModel,
    private val kickOffLine: State<Boolean>,
    private val currentFocus: FocusManager,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable (() -> Unit)) {
        // heightIn(42.dp) sets only a minimum, so the surface can grow taller than 42 dp. clip
        // trims the content to the rounded corners.
        Surface(
            modifier = Modifier
                .heightIn(42.dp)
                .clip(RoundedCornerShape(12.dp)),
            color = Color.White
        ) {
            // The constructor values are passed on unchanged and in the same order as the
            // constructor lists them.
            ChatScreenInputContent(
                innerTextField,
                input,
                context,
                kickOfflineMessage,
                viewModel,
                kickOffLine,
                currentFocus,
            )
        }
    }
}
