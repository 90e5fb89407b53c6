/*
 * Shows a long toast with kickOfflineMessage when the kick-offline event string holds a new
 * non-empty value. It then records that value in previousKickOffLineEvent, so each distinct event
 * toasts once.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ChatScreenKickOfflineEffect(
    private val previousKickOffLineEvent: MutableState<String>,
    private val context: Context,
    private val kickOfflineMessage: String,
    private val kickOffLineEvent: State<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empty values are ignored. A value equal to the last recorded one is also ignored, so
        // repeat calls with an unchanged event do nothing.
        if (kickOffLineEvent.value.isNotEmpty() &&
            kickOffLineEvent.value
                    != previousKickOffLineEvent.value
        ) {
            Toast.makeText(
                context,
                kickOfflineMessage,
                Toast.LENGTH_LONG
            ).show()
            previousKickOffLineEvent.value = kickOffLineEvent.value
        }
    }
}
