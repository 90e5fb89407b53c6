/*
 * A chat row adding an integer commentStatus that starts at 0.
 */
package cn.ixnolia.services.system.bean

class MessageEvaluateBean : BaseMessageBean() {
    var commentStatus: Int = 0
}
