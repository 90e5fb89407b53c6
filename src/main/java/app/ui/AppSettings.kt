/*
 * Hands out four SpUtils instances, each tied to its own store name. Each one is created on the
 * first call to its getter and reused afterwards.
 */
package app.ui

import app.util.SpUtils

object AppSettings {
    /**
     * lazy defaults to synchronized mode, so concurrent first calls still build only one instance.
     */
    private val appSp: Lazy<SpUtils> = lazy { SpUtils.getInstance("APP_SERVER") }
    private val languageSp: Lazy<SpUtils> = lazy { SpUtils.getInstance("KEY_SERVER_LANGUAGE_SP") }
    private val themeModeSp: Lazy<SpUtils> = lazy { SpUtils.getInstance("KEY_THEME_MODE") }
    private val deviceSp: Lazy<SpUtils> = lazy { SpUtils.getInstance("CS_SDK_DEVICE_ID") }

    fun getAppSp(): SpUtils {
        return appSp.value
    }

    fun getLanguageSp(): SpUtils {
        return languageSp.value
    }

    fun getThemeModeSp() : SpUtils {
        return themeModeSp.value
    }

    fun getDeviceSp(): SpUtils {
        return deviceSp.value
    }
}
