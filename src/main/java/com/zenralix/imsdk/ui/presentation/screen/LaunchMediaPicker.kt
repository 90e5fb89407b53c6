/*
 * Opens the system photo-and-video picker, but only once every requested media permission has been
 * granted; otherwise it asks for the permissions instead.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * As a plain no-argument function it can serve directly as a click handler; the picked URI list
 * goes to whoever created the launcher.
 */
@OptIn(ExperimentalPermissionsApi::class)
class LaunchMediaPicker(
    private val mediaPermissionState: MultiplePermissionsState,
    private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>
) : () -> Unit {
    override fun invoke() {
        // When permissions are missing, this call only requests them and returns, so the picker
        // opens on a later invocation after they are granted.
        if (!mediaPermissionState.allPermissionsGranted) {
            // Logs each permission with its status to standard output before the request.
            println(
                "授权检查--->>> ${
                    mediaPermissionState.permissions.map { "${it.permission}, ${it.status}" }
                } ||||| ${mediaPermissionState.allPermissionsGranted}"
            )
            mediaPermissionState.launchMultiplePermissionRequest()
            return
        }
        launcher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        )
    }
}
