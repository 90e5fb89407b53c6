/*
 * Wraps the language settings under the data field, which may be null.
 */
package cn.ixnolia.services.system.http.data

data class LanguageConfig(
        val data: LanguageData?
)
