/*
 * Holds a message id, a good-or-bad flag and a position as one mutable value object.
 */
package cn.ixnolia.services.system.helper

data class EvaluateMessage(var messageId: Long, var isGood: Boolean, var position: Int) {
}
