/*
 * Send state of a row; BaseMessageBean starts every row at READY.
 */
package cn.ixnolia.services.system.bean

enum class MessageSendStatus {
    READY,
    SENDING,
    SENT_SUCCEED,
    SENT_FAILED,
    RECEIVED_SUCCEED
}
