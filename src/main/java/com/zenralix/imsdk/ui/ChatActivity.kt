package com.zenralix.imsdk.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.zenralix.imsdk.ui.presentation.viewmodel.ChatScreenViewModel

/**
 * The chat that LbeSdk.init opens; its view model connects to the IM server as it is created.
 */
class ChatActivity : ComponentActivity() {
    val viewModel: ChatScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sdkInit
    }
}
