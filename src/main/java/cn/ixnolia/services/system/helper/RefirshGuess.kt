/*
 * Wraps a single message id in its own value type.
 */
package cn.ixnolia.services.system.helper

data class RefirshGuess(var messageId: Long) {
}
