/*
 * Composable that hosts a media3 PlayerView showing the controller's player, filling all available
 * space with the built-in controls hidden.
 */
package com.zenralix.imsdk.ui.presentation.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import unnamed.ExoPlayerController

@Composable
fun ExoPlayerView(playerController: ExoPlayerController) {
	val context = LocalContext.current
	// Keyed on Unit, the effect is set up once when this composable enters composition, and it
	// releases the player when the composable leaves.
	DisposableEffect(Unit) {
		onDispose {
			playerController.release()
		}
	}
	AndroidView(
		factory = { ctx ->
			PlayerView(ctx).apply {
				player = playerController.player
				useController = false
				resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
			}
		},
		modifier =  Modifier.fillMaxSize(),
	)
}
