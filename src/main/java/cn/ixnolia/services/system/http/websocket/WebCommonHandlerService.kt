/*
 * Turns incoming websocket commands into lists of chat display beans, post-processes batches of
 * beans for display, and fills outgoing containers. handlerMessage switches on the command number
 * and converts container.data into a response type by serializing it to JSON and parsing it back.
 * It then builds description, robot, server, typing or read-receipt beans, and often delegates to
 * WebConvertMessageHelper. handlerMessageList walks a batch and inserts time separators, recall
 * notices and robot evaluation beans, drops filtered photo notices, and moves a pending typing
 * indicator to the end. The object keeps no state of its own, so every call builds a fresh list.
 */
package cn.ixnolia.services.system.http.websocket

import app.ui.AppSettings
import app.util.GsonUtils
import app.util.Logger2
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.MessageDesBean
import cn.ixnolia.services.system.bean.MessageEnterLineBean
import cn.ixnolia.services.system.bean.MessageGuessBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessageRebootBean
import cn.ixnolia.services.system.bean.MessageServerBean
import cn.ixnolia.services.system.bean.MessageServerTypingBean
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.MessageDesType
import cn.ixnolia.services.system.http.netty.Command
import java.text.SimpleDateFormat

object WebCommonHandlerService {

    /**
     * Returns a new list on every call. ERROR, TALK_RECORD, CONNECT_BY_USER_CUSTOMER and unlisted
     * commands add nothing to it, so the caller gets an empty list. Only the
     * CONNECT_BY_USER_CUSTOMER branch uses channel.
     */
    fun handlerMessage(command: Int, container: Container?, channel: WebSocketManager, isOnline: Boolean): ArrayList<BaseMessageBean> {
        val list = arrayListOf<BaseMessageBean>()
        when (command) {
            Command.ERROR -> {
                Logger2.error("netty error command")
            }
            Command.KIND_TIPS -> {
                //接收到消息
                if (container?.data != null) {
                    // The JSON round trip turns whatever object Gson left in data into a typed
                    // RespMessageBean. The guard above makes a null container or null data produce
                    // an empty list instead of a crash.
                    val messageBean = GsonUtils.fromJson(
                        GsonUtils.toJson(container.data!!),
                        RespMessageBean::class.java
                    )
                    val messageList = WebConvertMessageHelper.convertAllMessage(messageBean)
                    list.addAll(messageList)
                }
            }
            Command.SEND_MESSAGE -> {
                // Unlike KIND_TIPS, this branch does not check for null, so a null container or
                // null data throws a NullPointerException here.
                val messageBean = GsonUtils.fromJson(
                    GsonUtils.toJson(container!!.data!!),
                    RespMessageBean::class.java
                )
                // Takes the robot-answer path only when all three hold: problemStatus is nonzero,
                // userType is 3 and the kind is MESSAGE_ANSWER_REBOOT. Every other message goes to
                // the kind switch below.
                if (messageBean.problemStatus != 0 && messageBean.userType == 3 && messageBean.messageKind == ChatMessageType.MESSAGE_ANSWER_REBOOT.type) {
                    val resultBean: BaseMessageBean
                    // Status 2 with a non-null result becomes a multi-choice guess bean. Any other
                    // nonzero status, for example 1, or status 2 with a null result, becomes a
                    // plain robot bean whose problemStatus is reset to 0.
                    if (messageBean.problemStatus == 2 && messageBean.problemResult != null) {
                        resultBean = MessageGuessBean()
                        resultBean.id = messageBean.messageId
                        resultBean.head = messageBean.robotAvatar
                        resultBean.name = messageBean.robotName
                        resultBean.isEnable = messageBean.isEnable
                        resultBean.time = messageBean.createTimeStamp
                        resultBean.type = ChatMessageType.MESSAGE_ANSWER_REBOOT_MULT.type
                        messageBean.problemResult?.let {
                            resultBean.message = it
                        }
                    } else {
                        val rebootBean = MessageRebootBean()
                        resultBean = rebootBean
                        resultBean.id = messageBean.messageId
                        resultBean.head = messageBean.robotAvatar
                        resultBean.name = messageBean.robotName
                        resultBean.time = messageBean.createTimeStamp
                        resultBean.type = ChatMessageType.MESSAGE_ANSWER_REBOOT.type
                        rebootBean.problemStatus = 0
                        messageBean.problemResult?.let {
                            resultBean.message = it
                            rebootBean.problemResult = it
                        }
                    }
                    // Set after both branches because resultBean is typed as the base class, so
                    // either subtype gets userType 3.
                    resultBean.userType = 3
                    list.add(resultBean)
                } else {
                    // The three session-exit kinds become centred description notices backed by
                    // string resources, with no sender data. Every other kind is converted through
                    // the shared helper.
                    when (messageBean.messageKind) {
                        ChatMessageType.MESSAGE_EXIT_SERVER_TO_SERVER.type -> {
                            val desBean = MessageDesBean()
                            desBean.type = ChatMessageType.MESSAGE_DES.type
                            desBean.messageKind = messageBean.messageKind
                            desBean.desType = MessageDesType.DES.type
                            desBean.des = R.string.sdk_services_server_end_to_server
                            list.add(desBean)
                        }
                        ChatMessageType.MESSAGE_EXIT_SERVER_TO_USER.type -> {
                            val desBean = MessageDesBean()
                            desBean.type = ChatMessageType.MESSAGE_DES.type
                            desBean.messageKind = messageBean.messageKind
                            desBean.desType = MessageDesType.DES.type
                            desBean.des = R.string.sdk_services_server_end_to_user
                            list.add(desBean)
                        }
                        ChatMessageType.MESSAGE_EXIT_SERVER_TIME_OUT.type -> {
                            val desBean = MessageDesBean()
                            desBean.type = ChatMessageType.MESSAGE_DES.type
                            desBean.messageKind = messageBean.messageKind
                            desBean.desType = MessageDesType.DES.type
                            desBean.des = R.string.sdk_services_server_end_to_user_time_out
                            list.add(desBean)
                        }
                        else -> {
                            list.addAll(WebConvertMessageHelper.convertAllMessage(messageBean))
                        }
                    }
                }
                Logger2.error("SEND_MESSAGE DATA: $messageBean")
            }
            Command.START_SERVER -> {
                Logger2.error("START_SERVER DATA: ")
                val starServerBean = GsonUtils.fromJson(
                    GsonUtils.toJson(container!!.data!!),
                    RespMessageBean::class.java
                )
                // Builds a server-start bean from the customer name and avatar, with null fields
                // turned into empty strings so the bean never carries null.
                val messageBean = MessageServerBean()
                messageBean.name = starServerBean.customerName ?: ""
                messageBean.head = starServerBean.customerAvatar ?: ""
                list.add(messageBean)
            }
            Command.TALK_RECORD -> {
                Logger2.error("END_SERVER DATA: ")
            }
            Command.SERVICE_HAS_ENDED -> {
                // Does not read container, so this branch works even when container is null.
                val messageBean = MessageDesBean()
                messageBean.type = ChatMessageType.MESSAGE_DES.type
                messageBean.desType = MessageDesType.DES.type
                messageBean.des = R.string.sdk_services_server_you_end_server
                list.add(messageBean)
                Logger2.error("USER_END_SERVER DATA: ")
            }
            Command.ENDED_SERVICE -> {
                val messageBean = MessageDesBean()
                messageBean.type = ChatMessageType.MESSAGE_DES.type
                messageBean.desType = MessageDesType.DES.type
                messageBean.des = R.string.sdk_services_server_end_server
                list.add(messageBean)
                Logger2.error("USER_END_SERVER DATA: ")
            }
            Command.CONNECT_SERVICE -> {
                val messageBean = GsonUtils.fromJson(
                    GsonUtils.toJson(container!!.data!!),
                    RespMessageBean::class.java
                )
                // The notice text comes from messageContent. The timestamp is the local clock at
                // receipt, not any time the server sent.
                val desBean = MessageDesBean()
                desBean.type = ChatMessageType.MESSAGE_DES.type
                desBean.desType = MessageDesType.DES.type
                desBean.message = messageBean.messageContent
                desBean.time = System.currentTimeMillis()
                list.add(desBean)
            }
            Command.SEND_QUESTION_CATEGORY -> {
                //进入分线
                if (container?.data != null) {
                    val questionCategoryResp = GsonUtils.fromJson(
                        GsonUtils.toJson(container.data!!),
                        QuestionCategoryResp::class.java
                    )
                    list.add(MessageEnterLineBean(questionCategoryResp.categoryList))
                }
            }
            Command.CONNECT_BY_USER_CUSTOMER -> {
                // Produces no display beans. It sends a connect request on the given channel using
                // stored preferences, and falls back to -1 for the user id and 0 for the grade and
                // line id when they are absent.
                WebClientService.buildConnectCustomerPageClient(
                    channel,
                    AppSettings.getAppSp().prefs.getLong("USER_USERID", -1),
                    AppSettings.getAppSp().prefs.getInt("KEY_VIP_GRADE", 0),
                    AppSettings.getAppSp().prefs.getInt("KEY_LINE_ID", 0)
                )
                Logger2.error("CONNECT_BY_USER_CUSTOMER KEY_LINE_ID: ${AppSettings.getAppSp().prefs.getInt("KEY_LINE_ID", 0)}")
            }
            Command.CONNECT_CUSTOMER_PAGE -> {
                val connectPage: ConnectCustomerPage =
                    GsonUtils.fromJson(GsonUtils.toJson(container!!.data!!),
                        ConnectCustomerPage::class.java
                    )
                // The history records are converted first. The notice below is appended only when
                // there are more than two records: 3 records add the notice after them, while 2
                // records or an empty or null list add none.
                list.addAll(WebConvertMessageHelper.convertAllMessage(connectPage.record))
                //客服的历史信息
                if (!connectPage.record.isNullOrEmpty() && connectPage.record!!.size > 2) {
                    val messageBean = MessageDesBean()
                    messageBean.type = ChatMessageType.MESSAGE_DES.type
                    messageBean.desType = MessageDesType.DES.type
                    messageBean.des = R.string.sdk_services_server_his_info
                    messageBean.time = System.currentTimeMillis()
                    list.add(messageBean)
                }
                Logger2.error("CONNECT_CUSTOMER_PAGE DATA: 进去客服页")
            }
            Command.MESSAGE_HAD_READ -> {
                if (container?.data != null) {
                    val readMessageList =
                        GsonUtils.fromJson(GsonUtils.toJson(container.data!!),
                            ReadMessageList::class.java
                        )
                    // A read receipt travels as a bare BaseMessageBean that carries only
                    // readMessageIdList. The receiver has to tell it apart by that field, not by
                    // its type.
                    val message = BaseMessageBean()
                    message.readMessageIdList = readMessageList.messageIds
                    list.add(message)
                }
            }
            Command.TYPING_MESSAGE -> {
                if (container?.data != null) {
                    val typingMessageResp: TypingMessageResp = GsonUtils.fromJson(
                        GsonUtils.toJson(container.data!!),
                        TypingMessageResp::class.java
                    )
                    // The typing bean keeps the type from the payload inside its constructor,
                    // while its display type is set to MESSAGE_SERVER_TYPING. The local time is
                    // stamped on it.
                    val messageServerTyping: BaseMessageBean =
                        MessageServerTypingBean(typingMessageResp.type)
                    messageServerTyping.type = ChatMessageType.MESSAGE_SERVER_TYPING.type
                    messageServerTyping.time = System.currentTimeMillis()
                    list.add(messageServerTyping)
                }
            }
            Command.GUESS_ASK_CHANGE -> {
                // Same conversion as KIND_TIPS, but without the null guard, so missing data throws
                // here.
                val messageRevert = GsonUtils.fromJson(
                    GsonUtils.toJson(container!!.data!!),
                    RespMessageBean::class.java
                )
                val messageList = WebConvertMessageHelper.convertAllMessage(messageRevert)
                list.addAll(messageList)
                Logger2.error("GUESS_ASK_CHANGE DATA: $messageRevert")
            }
            else -> {
            }
        }
        return list
    }

    /**
     * Adds a time-separator bean before nextMessage when the rule below matches. The separator's
     * time is taken from nextMessage.
     */
    private fun addMessageTimeDes(
        list: ArrayList<BaseMessageBean>,
        lastMessage: BaseMessageBean,
        nextMessage: BaseMessageBean
    ) {

        var lastMessageTime = lastMessage.time
        // Makes times milliseconds by appending three zeros to values shorter than 13 digits, so a
        // 10-digit seconds value becomes 13 digits. A time of 0 becomes "0000", which is still 0
        // and therefore fails the positive check below.
        if (lastMessageTime.toString().length < 13) lastMessageTime = (lastMessageTime.toString() + "000").toLong()
        var nextMessageTime = nextMessage.time
        if (nextMessageTime.toString().length < 13) nextMessageTime = (nextMessageTime.toString() + "000").toLong()

        // Adds a separator after any flagged guess bean of MESSAGE_GUESS type, or when both times
        // are positive and the gap exceeds 180000 ms. A gap of 181000 ms adds one. Exactly 180000
        // ms does not.
        if ((lastMessage is MessageGuessBean && lastMessage.isGuessBean && lastMessage.type == ChatMessageType.MESSAGE_GUESS.type)
            || ((lastMessageTime > 0 && nextMessageTime > 0) && nextMessageTime - lastMessageTime > 3 * 60 * 1000)
        ) {
            val desBean = MessageDesBean()
            desBean.type = ChatMessageType.MESSAGE_DES.type
            desBean.desType = MessageDesType.TIME.type
            desBean.time = nextMessageTime
            // Compares calendar days with the default time zone. A message from today shows only
            // hours and minutes, and an older one shows the full year, month, day, hour and
            // minute.
            val messageDate = (SimpleDateFormat("yyyy:MM:dd").format(nextMessageTime))
            val currentDate = (SimpleDateFormat("yyyy:MM:dd").format(System.currentTimeMillis()))
            var timeMessage = ""
            timeMessage = if (messageDate == currentDate) {
                (SimpleDateFormat("HH:mm").format(nextMessageTime))
            } else {
                (SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(nextMessageTime))
            }
            desBean.timeMessage = timeMessage
            list.add(desBean)
        }
    }


    /**
     * Called only from the multi-message branch. For a robot answer with a non-empty
     * problemResult, it appends a second robot bean with the same head, name and time, whose
     * message is the result text and whose status is 0.
     */
    private fun addMessageRobotEvaResultDes(
        list: ArrayList<BaseMessageBean>,
        nextMessage: BaseMessageBean
    ) {
        if (nextMessage is MessageRebootBean) {
            if (nextMessage.type == ChatMessageType.MESSAGE_ANSWER_REBOOT.type && nextMessage.messageKind == ChatMessageType.MESSAGE_ANSWER_REBOOT.type && nextMessage.problemResult.isNotEmpty()) {
                val rebootBean =
                    MessageRebootBean().run {
                        head = nextMessage.head
                        name = nextMessage.name
                        time = nextMessage.time
                        type = ChatMessageType.MESSAGE_ANSWER_REBOOT.type
                        message = nextMessage.problemResult
                        problemStatus = 0
                        problemResult = nextMessage.problemResult
                        this
                    }
                list.add(rebootBean)
            }
        }
    }

    /**
     * Appends a "did this help" evaluation prompt under a robot answer that still has status 0 and
     * no result. Because one needs an empty result and the other a non-empty one, this prompt and
     * the result bean above are never both added for the same message.
     */
    private fun addMessageRobotEvaDes(list: ArrayList<BaseMessageBean>, nextMessage: BaseMessageBean) {
        if (nextMessage is MessageRebootBean) {
            if (ChatMessageType.MESSAGE_ANSWER_REBOOT.type == nextMessage.type) {
                if (nextMessage.problemStatus == 0 && nextMessage.messageKind == ChatMessageType.MESSAGE_ANSWER_REBOOT.type && nextMessage.problemResult.isEmpty()) {
                    val messageBean = MessageDesBean()
                    // The prompt's id is derived from the answer's id, so id 5 gives 555.
                    messageBean.id = nextMessage.id * 111
                    messageBean.type = ChatMessageType.MESSAGE_DES.type
                    messageBean.desType = MessageDesType.REBOOT_EVA.type
                    messageBean.des = R.string.sdk_services_server_is_help
                    list.add(messageBean)
                }
            }
        }
    }

    /**
     * 图片消息后跟描述消息，且图片消息第4项为"0"时过滤
     */
    private fun filterSystemMessage(lastMessage: BaseMessageBean?, nextMessage: BaseMessageBean?): Boolean {
        // Applies only to a photo bean directly followed by a plain DES-type description. Any
        // other pair returns false and is kept.
        if (lastMessage != null && lastMessage is MessagePhotoBean && nextMessage is MessageDesBean) {
            if (lastMessage.message.isNotEmpty() && nextMessage.desType == MessageDesType.DES.type) {
                // The photo message is parsed as a JSON list of strings. A list with fewer than
                // four items falls back to "1", which keeps the description.
                val thirdPart =
                    GsonUtils.fromJsonList(lastMessage.message, String::class.java).getOrNull(3)
                        ?: "1"
                return thirdPart == "0"
            }
        }
        return false
    }

    /**
     * With no previous list and no previous message, a single-item batch goes straight through the
     * fallback branch, and a larger batch goes through the per-item branch.
     */
    fun handlerMessageList(data: List<BaseMessageBean>): ArrayList<BaseMessageBean> {
        return handlerMessageList(data, null, null)
    }

    /**
     * Returns a new list and does not modify data. The previous-message argument is used only when
     * data has exactly one item.
     */
    fun handlerMessageList(
        data: List<BaseMessageBean>,
        messageList: MutableList<BaseMessageBean>?,
        lastMessage: BaseMessageBean?
    ): ArrayList<BaseMessageBean> {
        val messages = arrayListOf<BaseMessageBean>()
        data.forEachIndexed { index, nextMessage ->
            when {
                // A batch of two or more handles recalls per item. A single item with a known
                // previous message is checked against it. Anything else is added as it is. A
                // single item's isEnable is therefore never examined.
                data.size > 1 -> {
                    when (nextMessage.isEnable) {
                        // isEnable 2 drops the message completely, and 3 replaces it with a recall
                        // notice. In both cases no evaluation beans follow.
                        2 -> { //撤回隐藏
                        }
                        3 -> {
                            //显示撤回
                            val messageBean = MessageDesBean()
                            messageBean.type = ChatMessageType.MESSAGE_DES.type
                            messageBean.desType = MessageDesType.DES.type
                            messageBean.des = R.string.sdk_services_server_recall_info
                            messages.add(messageBean)
                        }
                        else -> {
                            //非以上，正常处理
                            if (index != 0 && index != data.size - 1) {
                                // Filtering and time separators apply only to items strictly
                                // between the first and the last. With 4 items, indices 1 and 2
                                // are compared with data[index - 1], even when that predecessor
                                // was hidden or recalled, and index 3 is not compared.
                                val lastMessage = data[index - 1]
                                // Returning to the label skips only this item, like continue, and
                                // the loop goes on with the next one.
                                if (filterSystemMessage(lastMessage, nextMessage)) return@forEachIndexed //过滤
                                addMessageTimeDes(messages, lastMessage, nextMessage)
                            }
                            messages.add(nextMessage)
                            // The order is message, then evaluation prompt, then result bean, so
                            // these beans always follow their answer.
                            addMessageRobotEvaDes(messages, nextMessage)
                            //添加机器人满意度的结果
                            addMessageRobotEvaResultDes(messages, nextMessage)
                        }
                    }
                }
                lastMessage != null -> {
                    // This single-message path never adds the evaluation result bean, only the
                    // prompt.
                    if (!filterSystemMessage(lastMessage, nextMessage)){
                        addMessageTimeDes(messages, lastMessage, nextMessage)
                        messages.add(nextMessage)
                        addMessageRobotEvaDes(messages, nextMessage)
                    }
                }
                else -> {
                    messages.add(nextMessage)
                    addMessageRobotEvaDes(messages, nextMessage)
                }
            }
        }
        //正在输入提示
        var lastTipsMessage = messageList?.firstOrNull { it is MessageServerTypingBean }
        // Only the first typing bean found is moved. It is removed from the caller's messageList
        // and appended last, so the indicator stays below the newly handled messages.
        if (lastTipsMessage != null) {
            messageList?.remove(lastTipsMessage)
            messages.add(lastTipsMessage)
        }
        return messages
    }


    /**
     * Stores the outgoing payload in the single container field that matches the command and
     * returns the same container instance. ERROR only logs, and unlisted commands return the
     * container unchanged.
     */
    fun sendHandlerMessage(
        command: Int,
        container: Container,
        data: Any
    ): Container {
        when (command) {
            Command.ERROR -> {
                Logger2.error("netty error command")
            }
            Command.SEND_MESSAGE -> {
                container.message = data
            }
            Command.CONNECT_BY_USER_CUSTOMER -> {
                container.connect = data
            }
            Command.CONNECT_CUSTOMER_PAGE -> {
                container.connectCustomerPage = data
            }
            Command.TYPING_MESSAGE -> {
                container.userEnteringMessage = data
            }
            Command.COMPLAINT_MSG -> {
                container.complaintMessage = data
            }
            Command.GUESS_ASK_CHANGE -> {
                container.guessAskChange = data
            }
            Command.MESSAGE_HAD_READ -> {
                container.readMessage = data
            }
            Command.TRANSFER_TO_DEDICATED_LINE -> {
                container.specialLineMessage = data
            }
            Command.SEND_QUESTION_CATEGORY -> {
                container.sendQuestionCategory = data
            }
            else -> {
            }
        }
        return container
    }
}
