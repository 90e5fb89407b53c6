/*
 * Pairs a message id with a flag saying whether it is a recall.
 */
package cn.ixnolia.services.system.helper

data class RecallOrDel(var messageId: Long, var isRecall: Boolean) {
}
