package com.zenralix.imsdk.ui.presentation.screen

/** The side a message shows on: LEFT for the agent's, RIGHT for the user's own. */
enum class MessagePosition { LEFT, RIGHT }
