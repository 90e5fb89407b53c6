/*
 * A reusable action that clears focus through the given focus manager.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(private val focusManager: FocusManager): Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
