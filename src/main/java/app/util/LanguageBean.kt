/*
 * Pairs a Locale with a language code string. Only locale can be reassigned.
 */
package app.util

import java.util.Locale

data class LanguageBean(
    var locale: Locale,
    val languageCode: String)
