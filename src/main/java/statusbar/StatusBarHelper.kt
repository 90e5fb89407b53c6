/*
 * Sets bar colours and icon contrast on an activity's window. setStatusBar also adds layout flags
 * so the content extends under the status bar. setNavigationBar changes only colour and contrast,
 * and setupNavigationBar is the same call under another name.
 */
package statusbar

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarHelper {
    /**
     * Colours the status bar and lets the content draw beneath it (BaseActivity pads for it);
     * lightBar = dark icons on a light bar.
     */
    fun setStatusBar(activity: Activity, color: Int, lightBar: Boolean) {
        val window = activity.window
        // The new flags are ORed into the decor view's current ones, so flags set elsewhere
        // survive; the suppression covers the deprecated flag API.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }

    fun setNavigationBar(activity: Activity, color: Int, lightBar: Boolean) {
        val window = activity.window
        window.navigationBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = lightBar
    }

    fun setupNavigationBar(activity: Activity, color: Int, lightBar: Boolean) = setNavigationBar(activity, color, lightBar)
}
