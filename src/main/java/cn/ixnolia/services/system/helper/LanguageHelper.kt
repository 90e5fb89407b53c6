package cn.ixnolia.services.system.helper

import android.content.res.Resources

import app.ui.AppSettings

object LanguageHelper {

    fun getLangeuage(): String {
        // A missing key reads as the empty default, which counts as unset here.
        val language = AppSettings.getLanguageSp().getString("KEY_LANGUAGE_CODE_CONIFG", "")
        // Falls back to the system language when no language has been configured
        return if (language.isNullOrEmpty())
            // Only the first entry of the system locale list is used.
            Resources.getSystem().getConfiguration().locales[0].language
        else language
    }
}
