/*
 * Route names that are passed to the navigation controller as destination strings.
 */
package com.zenralix.imsdk.ui.presentation.components

internal object NavRoute {
	
	const val CHAT: String = "chat"
	const val MEDIA_VIEWER: String = "mediaViewer"
	const val CUSTOM_REFRESH = "custRefresh"
}
