/*
 * Finishes the given context when it is an Activity; any other context makes the call do nothing.
 */
package com.zenralix.imsdk.ui.presentation.screen

import android.app.Activity
import android.content.Context

internal class CloseActivityAction(private val ctx: Context): Function0<Unit> {
    override fun invoke() {
        if (ctx is Activity) {
            ctx.finish()
        }
    }
}
