/*
 * On each run, shows a short toast with the given message if the kicked-offline state is true, and
 * otherwise switches to customer service.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

internal class KickOfflineAction(
    private val ctx: Context,
    private val kickOfflineMessage: String,
    private val viewModel: ChatScreenViewModel,
    private val kickOffLine: State<Boolean>,
): Function0<Unit> {
    override fun invoke() {
        // The state is read at call time, so later changes apply without rebuilding the action.
        if (kickOffLine.value) {
            Toast.makeText(ctx, kickOfflineMessage, Toast.LENGTH_SHORT).show()
        } else {
            viewModel.turnCustomerService()
        }
    }
}
