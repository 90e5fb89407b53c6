/*
 * Shows a dialog by setting the shared showDialog flag to true.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.runtime.MutableState

class ShowDialogTrue(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
