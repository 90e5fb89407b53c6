/*
 * Reads the clientMsgID that the chat screen left in the previous back stack entry's saved state.
 * It finds that message in the view model's current messages and draws it full screen on black,
 * with a close button on top. MEDIA_MESSAGE is the key both sides use, so the chat must set it
 * before navigating here.
 */
package com.zenralix.imsdk.ui.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.google.gson.Gson
import com.zenralix.imsdk.R
import com.zenralix.imsdk.model.resp.MediaSource
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel
import unnamed.ExoPlayerController

/** The key under which the chat leaves the clientMsgID of the message the viewer shows. */
internal const val MEDIA_MESSAGE = "mediaMessage"

/**
 * The media viewer (route mediaViewer): the image or the playing video of the message the chat
 * opened it for, or its local file while it uploads; close goes back.
 */
@Composable
fun MediaViewer(navController: NavController, viewModel: ChatScreenViewModel, imageLoader: ImageLoader) {
    // The chat screen is the previous entry, so the id is read from that entry's saved state
    // rather than this one's.
    val id = navController.previousBackStackEntry?.savedStateHandle?.get<String>(MEDIA_MESSAGE)
    // With no state yet, or no message with that id, the viewer draws nothing.
    val message = viewModel.uiState.value?.messages?.find { it.clientMsgID == id } ?: return
    val source = Gson().fromJson(message.msgBody, MediaSource::class.java)
    // An empty body parses to null, so a message whose upload is unfinished falls back to its
    // local file path.
    val url = source?.url ?: message.localFile?.path.orEmpty()
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Type 3 is a video; any other message goes to the image branches.
        if (message.msgType == 3) {
            // remember keeps one player across recompositions instead of building a new one each
            // time.
            ExoPlayerView(remember { ExoPlayerController(context, url) })
        } else if (source != null) {
            NormalDecryptedOrNotImageView(source.key, url, Modifier.fillMaxSize(), imageLoader)
        } else {
            AsyncImage(url, null, imageLoader, Modifier.fillMaxSize())
        }
        Image(
            painterResource(R.drawable.media_close), stringResource(R.string.content_description_close),
            Modifier.align(Alignment.TopEnd).padding(16.dp).size(32.dp).clickable { navController.popBackStack() }
        )
    }
}
