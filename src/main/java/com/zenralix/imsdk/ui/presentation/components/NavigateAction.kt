/*
 * Wraps navigation to one fixed route as a no-argument callback, so it can be passed wherever an
 * onClick lambda is expected.
 */
package com.zenralix.imsdk.ui.presentation.components

import androidx.navigation.NavController

internal class NavigateAction(
        private val navController: NavController,
        private val navRoute: String
) : () -> Unit {
        override fun invoke() {
                navController.navigate(navRoute)
        }
}
