/*
 * A chat row adding problemStatus, starting at 0, and problemResult text.
 */
package cn.ixnolia.services.system.bean

class MessageRebootBean : BaseMessageBean() {
    var problemStatus: Int = 0
    var problemResult: String = ""
}
