/*
 * Extends the chat row with notice fields; desType starts as MessageDesType.DES and timeMessage as
 * empty text.
 */
package cn.ixnolia.services.system.bean

import cn.ixnolia.services.system.helper.MessageDesType

/**
 * A centred notice: des is a string resource, or -1 to show message; desType a MessageDesType.
 */
class MessageDesBean : BaseMessageBean() {
    var des: Int = -1
    var desType: Int = MessageDesType.DES.type
    var timeMessage: String = ""
}
