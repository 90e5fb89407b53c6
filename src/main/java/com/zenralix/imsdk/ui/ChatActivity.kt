/*
 * Hosts a Compose NavHost with three routes: two show ChatScreen and one shows MediaViewer. All
 * three share the activity's single view model and image loader, which is how the viewer finds a
 * message in the chat's state.
 */
package com.zenralix.imsdk.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil3.ImageLoader
import com.zenralix.imsdk.ui.presentation.components.MediaViewer
import com.zenralix.imsdk.ui.presentation.components.NavRoute
import com.zenralix.imsdk.ui.presentation.screen.ChatScreen
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

/**
 * The chat that LbeSdk.init opens: ChatScreen, and the media viewer it opens. Its view model
 * connects to the IM server as it is created.
 */
class ChatActivity : ComponentActivity() {
    /**
     * viewModels() scopes the instance to the activity, so it survives configuration changes while
     * setContent runs again.
     */
    val viewModel: ChatScreenViewModel by viewModels()
    val imageLoader by lazy { ImageLoader(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = NavRoute.CHAT) {
                composable(NavRoute.CHAT) { ChatScreen(navController, viewModel, imageLoader) }
                // A second route to the same screen; navigating to it builds ChatScreen again with
                // the same view model.
                composable(NavRoute.CUSTOM_REFRESH) { ChatScreen(navController, viewModel, imageLoader) }
                composable(NavRoute.MEDIA_VIEWER) { MediaViewer(navController, viewModel, imageLoader) }
            }
        }
    }
}
