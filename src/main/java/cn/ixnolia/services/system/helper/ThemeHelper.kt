/*
 * Decides between dark and light mode from a stored theme-mode preference and applies a colour
 * theme's matching variant to an activity. Both methods read the same key and treat only the LIGHT
 * and DARK ordinals as explicit choices. Any other stored value follows the system night-mode
 * bits.
 */
package cn.ixnolia.services.system.helper

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import app.ui.AppSettings

import cn.ixnolia.services.system.R

object ThemeHelper {
    fun isDarkMode(activity: Context): Boolean {
        var isDarkMode = false
        // Saved ints are compared with enum ordinals, so reordering ThemeMode changes the meaning
        // of stored values; a missing key reads as 0.
        when (AppSettings.getThemeModeSp().prefs.getInt("KEY_THEME_MODE", 0)) {
            ThemeMode.LIGHT.ordinal -> {
                isDarkMode = false
            }
            ThemeMode.DARK.ordinal -> {
                isDarkMode = true
            }
            else -> {
                // Masks uiMode down to its night bits and tests for UI_MODE_NIGHT_YES.
                isDarkMode = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
        }
        return isDarkMode
    }

    /**
     * Repeats isDarkMode's decision inline, so a change to the mode rule has to be made in both
     * places.
     */
    fun setupTheme(activity: Activity, theme: Theme?) {
        val modeSp = AppSettings.getThemeModeSp()
        var isDarkMode = false
        when (modeSp.prefs.getInt("KEY_THEME_MODE", 0)) {
            ThemeMode.LIGHT.ordinal -> {
                isDarkMode = false
            }
            ThemeMode.DARK.ordinal -> {
                isDarkMode = true
            }
            else -> {
                isDarkMode = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
        }
        // A null theme, or any Theme value not listed here, falls back to the CSSDK style pair.
        val style = when (theme) {
            Theme.Yellow -> {
                if (isDarkMode) R.style.Theme_YELLOW_DARK else R.style.Theme_YELLOW_LIGHT
            }
            Theme.Green -> {
                if (isDarkMode) R.style.Theme_GREEN_DARK else R.style.Theme_GREEN_LIGHT
            }
            Theme.Orange -> {
                if (isDarkMode) R.style.Theme_ORANGE_DARK else R.style.Theme_ORANGE_LIGHT
            }
            Theme.StarbucksGreen -> {
                if (isDarkMode) R.style.Theme_STARBUCKSGREEN_DARK else R.style.Theme_STARBUCKSGREEN_LIGHT
            }
            Theme.LightBlue -> {
                if (isDarkMode) R.style.Theme_LIGHTBLUE_DARK else R.style.Theme_LIGHTBLUE_LIGHT
            }
            Theme.LakeBlue -> {
                if (isDarkMode) R.style.Theme_LAKEBLUE_DARK else R.style.Theme_LAKEBLUE_LIGHT
            }
            Theme.Black -> {
                if (isDarkMode) R.style.Theme_BLACK_DARK else R.style.Theme_BLACK_LIGHT
            }
            else -> {
                if (isDarkMode) R.style.Theme_CSSDK_DARK else R.style.Theme_CSSDK_LIGHT
            }
        }
        // setTheme only affects views inflated afterwards, so this must run before the activity
        // sets its content view.
        activity.run {
            setTheme(style)
        }
    }
}
