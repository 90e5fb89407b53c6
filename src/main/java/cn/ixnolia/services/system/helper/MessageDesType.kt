/*
 * The numbers are the values desType holds, so rows are matched on type; here each equals the
 * constant's ordinal.
 */
package cn.ixnolia.services.system.helper

/**
 * Kinds of notice row (MessageDesBean.desType): plain text, a time label, the robot-answer rating
 * prompt, and a text whose "[]" marks are filled from the JSON list in message.
 */
enum class MessageDesType(val type: Int) {
    DES(0),
    TIME(1),
    REBOOT_EVA(2),
    PLACEHOLDER_DES(3)
}
