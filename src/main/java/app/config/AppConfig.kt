/*
 * Holds chat-wide values in one process-wide object; before the config arrives, title is empty and
 * withdrawTime is zero.
 */
package app.config

/**
 * Values of the chat configuration that several screens read. title and withdrawTime (recall
 * limit in minutes) are set from the server's config when the chat opens.
 */
object AppConfig {
    var title: String = ""
    var withdrawTime: Int = 0
    const val separator = " "
}
