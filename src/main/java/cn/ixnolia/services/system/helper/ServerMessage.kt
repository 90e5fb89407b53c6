/*
 * Carries message text with a command code that defaults to -1.
 */
package cn.ixnolia.services.system.helper

data class ServerMessage(var msg: String, var command: Int = -1) {
}
