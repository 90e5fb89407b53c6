/*
 * Fills a lazy column with one row per message in the UI state. A row goes on the right when its
 * sender uid matches the view model's uid, and on the left otherwise. Each row also starts an
 * effect that marks unread messages from others as read.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil3.ImageLoader
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

class MessageListContent(
    private val uiState: State<ChatScreenUiState>,
    private val viewModel: ChatScreenViewModel,
    private val navController: NavController,
    private val imageLoader: ImageLoader
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // With a null key, rows are keyed by position rather than by message identity.
        lazyColumn.itemsIndexed(
            items = uiState.value.messages,
            key = null
        ) { index, message ->
            val position = if (message.senderUid == viewModel.uid) {
                MessagePosition.RIGHT
            } else {
                MessagePosition.LEFT
            }
            MessageItem(
                messages = uiState.value.messages,
                message = message,
                messagePosition = position,
                viewModel = viewModel,
                navController = navController,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp)
            )
            // The effect reruns whenever the message list changes, so a row whose index now holds
            // another message is checked again.
            LaunchedEffect(uiState.value.messages) {
                //将自己收到的消息标记为已读
                if (index <= uiState.value.messages.size - 1){
                    val checkMessage = uiState.value.messages[index]
                    if (!checkMessage.readed && checkMessage.senderUid != viewModel.uid) {
                        viewModel.markRead(message)
                    }
                }
            }
        }
    }
}
