/*
 * Carries a nullable language type string, reached through LanguageConfig.data.
 */
package cn.ixnolia.services.system.http.data

data class LanguageData(
        val languageType: String?
)
