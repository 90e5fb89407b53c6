/*
 * Hides a dialog by setting the shared showDialog flag to false.
 */
package com.zenralix.imsdk.ui.presentation.screen

import androidx.compose.runtime.MutableState

class ShowDialogFalse(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
