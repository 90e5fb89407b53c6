/*
 * Envelope for one message. The command, token and client are required, and every optional Any?
 * payload field stays null until set.
 */
package cn.ixnolia.services.system.http.websocket

data class Container(
    var command: Int,
    var token: String,
    var client: Client,
) {
    //发送的消息
    var message: Any? = null

    //转人工的数据
    var connect: Any? = null

    //后台回复客服页面
    var connectCustomerPage: Any? = null

    //猜你想问开关
    var guessAskChange: Any? = null

    //谁留言的
    var complaintMessage: Any? = null

    //消息
    var data: Any? = null

    //消息已读
    var readMessage: Any? = null

    //专线留言
    var specialLineMessage: Any? = null
    /**
     * Like the other payloads here, this is untyped, so its shape depends on the command.
     */
    var sendQuestionCategory: Any? = null

    //是否在打字留言
    var userEnteringMessage: Any? = null
}
