/*
 * Shows the session-timeout notice as a centered grey 12sp caption. Its text comes from a string
 * resource filled with the view model's timeOut value.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenralix.imsdk.R
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

class ChatScreenTimeoutTip(private val viewModel: ChatScreenViewModel): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // stringResource fills the resource's format placeholder with timeOut and uses the current
        // locale's text.
        val text = stringResource(R.string.chat_session_status_3, viewModel.timeOut)
        Text(
            text = text,
            modifier = Modifier.padding(
                top = 14.dp,
                bottom = 14.dp
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(0xFF979797),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400
            )
        )
    }
}
