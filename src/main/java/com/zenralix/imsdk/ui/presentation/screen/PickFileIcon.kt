/*
 * Draws the open-file icon and, keyed on the pick event string, runs PickFilesEffect to turn
 * picked URIs into uploads. The effect reads pickFilesResult when it starts, so the result list
 * has to be set before pickFileEvent changes.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenralix.imsdk.R
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

class PickFileIcon(
    private val pickFileEvent: MutableState<String>,
    private val pickFilesResult: MutableState<List<Uri>>,
    private val context: Context,
    private val uploadImageLimit: String,
    private val uploadVideoLimit: String,
    private val viewModel: ChatScreenViewModel
) : @Composable () -> Unit {
    /**
     * A no-argument composable function, so an instance can fill an icon slot directly.
     */
    @Composable
    override fun invoke() {
        // An empty content description leaves the icon unlabelled for accessibility; 21x16dp plus
        // 5dp padding on every side gives 31x26dp.
        Image(
            painter = painterResource(id = R.drawable.open_file),
            contentDescription = "",
            modifier = Modifier
                .padding(5.dp)
                .size(21.dp, 16.dp)
        )
        // Each change of pickFileEvent.value cancels any running effect and starts a new one;
        // setting the same value again does not rerun it.
        LaunchedEffect(
            pickFileEvent.value,
            PickFilesEffect(
                pickFilesResult, context, uploadImageLimit, uploadVideoLimit, viewModel
            )
        )
    }
}
