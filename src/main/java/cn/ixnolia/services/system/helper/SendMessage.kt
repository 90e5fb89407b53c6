/*
 * Pairs outgoing message text with its ChatMessageType.
 */
package cn.ixnolia.services.system.helper

data class SendMessage(var msg: String, var messageType: ChatMessageType) {
}
