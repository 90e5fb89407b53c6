/*
 * Draws a fixed row of a 16dp icon and a 12sp status text, padded 16dp sideways and 8dp
 * vertically. It reads no connection state itself, so the caller decides when it shows.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenralix.imsdk.R

/** The banner over the list while the websocket is not connected. */
@Composable
fun ChatScreenBanner() {
    Row(
        modifier = Modifier.padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.network_unavailable), null, Modifier.size(16.dp))
        // The wording comes from the chat_session_status_9 string resource, so it follows the
        // device locale.
        Text(stringResource(R.string.chat_session_status_9), color = Color(0xFFFF6164), fontSize = 12.sp)
    }
}
