/*
 * Both flags start false and the question list starts empty, so a fresh row is a plain answer
 * list.
 */
package cn.ixnolia.services.system.bean

/**
 * A robot row with a list of questions: a guess-you-ask list (isGuessBean) or answers to choose.
 */
class MessageGuessBean : BaseMessageBean() {
    var question: List<String> = emptyList()
    var isGuessBean: Boolean = false
    var showManualCustomerButton: Boolean = false
}
