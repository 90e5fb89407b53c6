/*
 * Shows the chat messages as a vertical lazy column that fills its box. The box lambda sets up the
 * list itself. It passes the UI state, view model, navigation controller and image loader on to
 * MessageListContent, which emits the items.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import coil3.ImageLoader

import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

/**
 * This class implements a composable function of BoxScope, so an instance can be passed directly
 * as a box's content lambda. The BoxScope argument itself is never read.
 */
class ChatListContent(
    private val lazyListState: LazyListState,
    private val uiState: State<ChatScreenUiState>,
    private val viewModel: ChatScreenViewModel,
    private val navController: NavController,
    private val imageLoader: ImageLoader
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // The lazyListState passed in lets the caller read or drive the scroll position. With
        // reverseLayout false, the first item sits at the top under 20dp of padding, and items are
        // 4dp apart.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp),
            state = lazyListState,
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            contentPadding = PaddingValues(top = 20.dp),
            content = MessageListContent(uiState, viewModel, navController, imageLoader),
        )
    }
}
