package ui

import android.view.View
import app.ui.ClickThrottle

/** Kotlin form of ClickThrottle.setThrottledClickListener. */
fun View.setThrottledClickListener(action: () -> Unit, seconds: Int = 1) =
    ClickThrottle.setThrottledClickListener(this, { action() }, seconds)
