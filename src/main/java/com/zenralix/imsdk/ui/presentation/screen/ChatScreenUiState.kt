package com.zenralix.imsdk.ui.presentation.screen

import com.zenralix.imsdk.model.MessageEntity

/**
 * The messages the chat screen shows, oldest first.
 */
data class ChatScreenUiState(val messages: List<MessageEntity> = emptyList())
