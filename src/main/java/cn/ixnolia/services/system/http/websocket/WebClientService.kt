/*
 * Builds chat commands and sends them encrypted over a WebSocketManager. Each public build method
 * fills a payload object, picks a Command code and hands both to writeAndFlush. writeAndFlush
 * wraps the payload with the stored token and client details through
 * WebCommonHandlerService.sendHandlerMessage, turns the result into JSON, encrypts it with
 * CryptUtil, sends it and logs the plain JSON. The object keeps no state of its own, and the token
 * is read again from app settings on every send. Errors are caught and printed, so callers get no
 * sign that a send failed.
 */
package cn.ixnolia.services.system.http.websocket

import app.ui.AppSettings
import app.util.GsonUtils
import app.util.Logger2
import cn.ixnolia.services.system.activity.ComplaintResult
import cn.ixnolia.services.system.helper.CryptUtil
import cn.ixnolia.services.system.helper.DedicatedLineMessage
import cn.ixnolia.services.system.helper.DeviceInfoHelper
import cn.ixnolia.services.system.helper.LanguageHelper
import cn.ixnolia.services.system.http.netty.Command
import cn.ixnolia.services.system.http.netty.CommandUtils

object WebClientService {

    private fun writeAndFlush(channel: WebSocketManager,message: Any, command: Int) {
        try {
                // The token is looked up on each call; if none is stored, the empty default is
                // used and the message is still sent.
                val token = AppSettings.getAppSp().getString("USER_KEY_TOKEN", "")
                val container = Container(command = command, token = token, client = buildClient())
                val data = GsonUtils.toJson(WebCommonHandlerService.sendHandlerMessage(
                    command = command,
                    container = container,
                    data = message
                ))
                // Only the encrypted string goes to the channel, so the server must decrypt with
                // the matching CryptUtil scheme.
                val encryptData = CryptUtil.encrypt(data)
                channel.send(encryptData)

                // The log is built after send returns, so a message whose serialization,
                // encryption or send throws is never logged.
                val msg = StringBuilder()
                msg.append("writeAndFlush \n")
                msg.append("data: $data ")
                msg.append("\tcommand: ${CommandUtils.INSTANCE.getCommandMsg(command)}")
                Logger2.debug(msg.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The network field is always the fixed text "4G", whatever connection the device really uses.
     */
    private fun buildClient(): Client {
        return Client(
            DeviceInfoHelper.getClientInfo(),
            "4G",
            LanguageHelper.getLangeuage()
        )
    }

    fun buildHeartbeat(channel: WebSocketManager) {
        writeAndFlush(channel = channel , message = ReqMessageBean(), command = Command.HEARTBEAT)
    }

    fun buildCancelWaitingMessage(channel: WebSocketManager) { //role 取消等待
        writeAndFlush(channel = channel , message = ReqMessageBean(), command = Command.CANCEL_WAITING_FOR_SERVING)
    }

    fun buildComplaintMessage(channel: WebSocketManager, result: ComplaintResult) {
        writeAndFlush(channel = channel , message = ComplaintMessage(result.id, result.content), command = Command.COMPLAINT_MSG)
    }

    fun buildConnectClient(channel: WebSocketManager ,userId:Long) {
        val connect = Connect()
        // Type 1 is always set on this connect payload, the same as in buildReConnectClient.
        connect.setType(1)
        connect.setUserId(userId)
        writeAndFlush(channel = channel , message = connect, command = Command.CONNECT_BY_USER_CUSTOMER)
    }

    fun buildConnectCustomerPageClient(channel: WebSocketManager ,userId:Long,vipType:Int , lineId: Int) {
        val connect = ConnectCustomerPage()
        connect.setUserId(userId)
        connect.setVipType(vipType)
        connect.setLineId(lineId)
        writeAndFlush(channel = channel , message = connect, command = Command.CONNECT_CUSTOMER_PAGE)
    }

    fun buildConnectDedicatedLine(channel: WebSocketManager, result: DedicatedLineMessage) {
        writeAndFlush(channel = channel , message = result, command =Command.TRANSFER_TO_DEDICATED_LINE)
    }

    fun buildConnectService(channel: WebSocketManager) {
        writeAndFlush(channel = channel , message = ReqMessageBean(), command = Command.CONNECT_SERVICE)
    }

    fun buildGuessAskChangeClient(channel: WebSocketManager ,messageId: Long) {
        val guess = GuessAskChange(messageId)
        guess.messageId = messageId
        writeAndFlush(channel = channel , message = guess, command = Command.GUESS_ASK_CHANGE)
    }

    /**
     * Text messages use type 1 and kind 1; guessAskStatus is set to 1 only when isGuessAsk is true
     * and is otherwise left unset.
     */
    fun buildMessageClient(channel: WebSocketManager ,msg: String, isGuessAsk: Boolean, clientMessageId: String) {
        val messageBean = ReqMessageBean()
        messageBean.setType(1)
        messageBean.setKind(1)
        messageBean.setMessageContent(msg)
        messageBean.setClientMessageId(clientMessageId)
        if (isGuessAsk) {
            messageBean.setGuessAskStatus(1)
        }
        writeAndFlush(channel = channel , message = messageBean, command = Command.SEND_MESSAGE)
    }



    fun buildMessagePhotoClient(channel: WebSocketManager ,msg: String, width: Int, height: Int, fileSize: Int, clientMessageId: String) {
        val messageBean = ReqMessageBean()
        messageBean.setType(2)
        messageBean.setKind(1)
        // Photo content is one string shaped like a JSON array of strings; for example msg
        // "a.jpg", width 100, height 50 and fileSize 2048 give ["a.jpg","100","50","2048"].
        messageBean.setMessageContent("[\"" + msg + "\",\"" + width + "\",\"" + height + "\",\"" + fileSize + "\"]")
        messageBean.setClientMessageId(clientMessageId)
        writeAndFlush(channel = channel , message = messageBean, command = Command.SEND_MESSAGE)
    }

    fun buildMessageReadMessage(channel: WebSocketManager, userId: String, messageIdList: List<Long>) {
        writeAndFlush(channel = channel , message = ReadMessageList(userId, messageIdList), command = Command.MESSAGE_HAD_READ)
    }

    fun buildMessageVideoClient(channel: WebSocketManager ,videoUrl: String, width: Int, height: Int, duration: String, thumbnailImgUrl: String, fileSize: Int, clientMessageId: String) {
        val messageBean = ReqMessageBean()
        // Type 4 marks video; its content array holds url, width, height, duration, thumbnail url
        // and file size, in that order.
        messageBean.setType(4)
        messageBean.setKind(1)
        messageBean.setMessageContent("[\"" + videoUrl + "\",\"" + width + "\",\"" + height + "\",\"" + duration + "\",\"" + thumbnailImgUrl + "\",\"" + fileSize + "\"]")
        messageBean.setClientMessageId(clientMessageId)
        writeAndFlush(channel = channel , message = messageBean, command = Command.SEND_MESSAGE)
    }

    fun buildMessageVoiceClient(channel: WebSocketManager ,msg: String, time: String, clientMessageId: String) { //role 语音信息
        val messageBean = ReqMessageBean()
        // Type 3 marks voice, and its content array holds the message and time as two quoted
        // strings.
        messageBean.setType(3)
        messageBean.setKind(1)
        messageBean.setMessageContent("[\"" + msg + "\",\"" + time + "\"]")
        messageBean.setClientMessageId(clientMessageId)
        writeAndFlush(channel = channel , message = messageBean, command = Command.SEND_MESSAGE)
    }

    /**
     * This sends the same Connect payload as buildConnectClient, but with the
     * CONNECT_CUSTOMER_PAGE command in place of CONNECT_BY_USER_CUSTOMER.
     */
    fun buildReConnectClient(channel: WebSocketManager ,userId:Long) {
        val connect = Connect()
        connect.setType(1)
        connect.setUserId(userId)
        writeAndFlush(channel = channel , message = connect, command = Command.CONNECT_CUSTOMER_PAGE)
    }

    /**
     * The category ids are passed in the order given; an empty list is still sent as a command.
     */
    fun buildSendQuestionCategory(channel: WebSocketManager, categoryIdList: List<Long>) {
        writeAndFlush(channel = channel , message = SendQuestionCategory(categoryIdList), command = Command.SEND_QUESTION_CATEGORY)
    }

    fun buildTypingMessage(channel: WebSocketManager, userId: String, type: Int) { //role 客户端正在输入
        writeAndFlush(channel = channel , message = UserEnteringMessage(userId, type), command = Command.TYPING_MESSAGE)
    }
}
