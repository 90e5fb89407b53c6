/*
 * Read state of a row; BaseMessageBean starts every row at NONE.
 */
package cn.ixnolia.services.system.bean

enum class MessageReadStatus {
    NONE,
    READ,
    UNREAD
}
