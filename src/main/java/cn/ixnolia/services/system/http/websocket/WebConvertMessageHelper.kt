/*
 * Turns raw chat records from the server into the display beans the chat list renders. It picks
 * each bean class first by sender userType (1 user, 2 agent, 3 robot, 4 system), then by
 * messageType and messageKind. The single-record overload wraps its argument in a list and hands
 * it to the list overload. That overload walks the records in order and appends at most one bean
 * per record; a record whose codes match no branch is dropped without notice. Image, voice and
 * video payloads are JSON string arrays parsed with GsonUtils. Read status comes from two helpers
 * that both need a non-blank customerName and a preference flag read on every call.
 */
package cn.ixnolia.services.system.http.websocket

import app.ui.AppSettings
import app.util.GsonUtils
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.CustomerVideoMessageBean
import cn.ixnolia.services.system.bean.MessageDesBean
import cn.ixnolia.services.system.bean.MessageEvaluateBean
import cn.ixnolia.services.system.bean.MessageGuessBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessagePhotoServerBean
import cn.ixnolia.services.system.bean.MessageReadStatus
import cn.ixnolia.services.system.bean.MessageRebootBean
import cn.ixnolia.services.system.bean.MessageServerBean
import cn.ixnolia.services.system.bean.MessageServerEnterLineBean
import cn.ixnolia.services.system.bean.MessageVoiceBean
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.bean.MyMessageBean
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.MessageDesType
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 消息转换类
 */
object WebConvertMessageHelper {

    /**
     * Reads the preference anew on every call, so a change takes effect for the next converted
     * record; an absent key counts as true.
     */
    private fun showMessageReadStatus(): Boolean {
        return AppSettings.getAppSp().prefs.getBoolean("CS_SHOW_MESSAGE_READ_STATUS", true)
    }

    /**
     * 根据客服已读状态设置消息已读未读，并记录客服名称
     */
    private fun setCustomerReadStatus(data: RespMessageBean, bean: BaseMessageBean) {
        // When no agent name is present the method returns early, so the bean keeps the read
        // status it was built with and gets no customerName.
        if (data.customerName.isNullOrBlank()) {
            return
        }
        // When the preference is off, the read status is left alone but the agent name below is
        // still copied.
        if (showMessageReadStatus()) {
            // Only customerRead == 1 counts as read; any other value, such as 0, gives UNREAD.
            bean.messageReadStatus = if (data.customerRead == 1) {
                MessageReadStatus.READ
            } else {
                MessageReadStatus.UNREAD
            }
        }
        // customerName is known to be non-blank here, so orEmpty only satisfies the nullable type.
        bean.customerName = data.customerName.orEmpty()
    }

    /**
     * 根据用户已读状态设置消息已读未读
     */
    private fun setSelfReadStatus(data: RespMessageBean, bean: BaseMessageBean) {
        // Gated on the agent name just like setCustomerReadStatus, but this method never copies
        // the name onto the bean.
        if (data.customerName.isNullOrBlank()) {
            return
        }
        if (showMessageReadStatus()) {
            // Uses userRead rather than customerRead, because these beans are messages sent by the
            // agent or system and the flag shows whether the user has seen them.
            bean.messageReadStatus = if (data.userRead == 1) {
                MessageReadStatus.READ
            } else {
                MessageReadStatus.UNREAD
            }
        }
    }

    /**
     * The result may be empty when the record matches no branch, or hold one bean.
     */
    fun convertAllMessage(data: RespMessageBean): MutableList<BaseMessageBean> {
        val list = mutableListOf<RespMessageBean>()
        list.add(data)
        return convertAllMessage(list)
    }

    /**
     * A null list yields an empty mutable list, and output order follows input order.
     */
    fun convertAllMessage(list: List<RespMessageBean>?): MutableList<BaseMessageBean> {
        val chatList = mutableListOf<BaseMessageBean>()
        list?.let {
            for (bean in it) {
                //消息发送方身份
                when (bean.userType) {
                    //用户
                    1 -> {
                        // messageType for user records: 1 text-like, 2 image, 3 voice, 4 video;
                        // any other value produces no bean.
                        when (bean.messageType) {
                            //文本信息
                            1 -> {
                                //消息类型
                                when (bean.messageKind) {
                                    //文本消息
                                    ChatMessageType.MESSAGE_TEXT.type -> {
                                        // The bean type is copied from messageKind, so it stays
                                        // MESSAGE_TEXT; clientMessageId is carried over as well.
                                        val messageBean = MyMessageBean()
                                        messageBean.id = bean.messageId
                                        bean.userAvatar?.let { messageBean.head = it }
                                        bean.userName?.let { messageBean.name = it }
                                        messageBean.time = bean.createTimeStamp
                                        messageBean.type = bean.messageKind
                                        messageBean.isEnable = bean.isEnable
                                        messageBean.message = bean.messageContent
                                        messageBean.clientMessageId = bean.clientMessageId
                                        setCustomerReadStatus(bean, messageBean)
                                        chatList.add(messageBean)
                                    }
                                    //文字描述消息
                                    ChatMessageType.MESSAGE_DES.type -> {
                                        // A description sent as the user gets neither a read
                                        // status nor a clientMessageId.
                                        val messageBean = MessageDesBean()
                                        messageBean.id = bean.messageId
                                        bean.userAvatar?.let { messageBean.head = it }
                                        bean.userName?.let { messageBean.name = it }
                                        messageBean.time = bean.createTimeStamp
                                        messageBean.type = bean.messageKind
                                        messageBean.isEnable = bean.isEnable
                                        messageBean.message = bean.messageContent
                                        chatList.add(messageBean)
                                    }
                                    //评价消息
                                    ChatMessageType.MESSAGE_SERVER_EVA.type -> {
                                        // An evaluation record carries no content or read status
                                        // onto the bean.
                                        val messageBean = MessageEvaluateBean()
                                        messageBean.id = bean.messageId
                                        bean.userAvatar?.let { messageBean.head = it }
                                        bean.userName?.let { messageBean.name = it }
                                        messageBean.time = bean.createTimeStamp
                                        messageBean.type = bean.messageKind
                                        messageBean.isEnable = bean.isEnable
                                        chatList.add(messageBean)
                                    }
                                    //文字客服消息
                                    ChatMessageType.MESSAGE_SERVER.type -> {
                                        // Unlike the agent branch, userType is not set to 2 here
                                        // and no message text is copied.
                                        val messageBean = MessageServerBean()
                                        messageBean.id = bean.messageId
                                        bean.userAvatar?.let { messageBean.head = it }
                                        bean.userName?.let { messageBean.name = it }
                                        messageBean.isEnable = bean.isEnable
                                        messageBean.time = bean.createTimeStamp
                                        messageBean.type = bean.messageKind
                                        chatList.add(messageBean)
                                    }
                                }
                            }
                            //语音
                            3 -> {
                                // The raw content is kept in message while the parsed parts go to
                                // voiceFile and voiceTime.
                                val messageBean = MessageVoiceBean()
                                messageBean.id = bean.messageId
                                bean.userAvatar?.let { messageBean.head = it }
                                bean.userName?.let { messageBean.name = it }
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = ChatMessageType.MESSAGE_VOICE.type
                                messageBean.message = bean.messageContent
                                messageBean.clientMessageId = bean.clientMessageId
                                try {
                                    // Content is expected as a JSON string array [file, seconds].
                                    // For example, ["a.amr","7.9"] gives voiceFile "a.amr" and
                                    // voiceTime "7", because RoundingMode.DOWN truncates toward
                                    // zero; a missing second entry gives "0".
                                    val parseList =
                                        GsonUtils.fromJsonList(bean.messageContent, String::class.java)
                                    messageBean.voiceFile = parseList.getOrNull(0) ?: ""
                                    messageBean.voiceTime =
                                        BigDecimal(parseList.getOrNull(1) ?: "0")
                                            .setScale(0, RoundingMode.DOWN).toPlainString()
                                } catch (e: Exception) {
                                    // On a failure, fields assigned before the throw keep their
                                    // values and the bean is still added. For example, a
                                    // non-numeric duration leaves voiceFile set but voiceTime at
                                    // its default.
                                    e.printStackTrace()
                                }
                                messageBean.isEnable = bean.isEnable
                                setCustomerReadStatus(bean, messageBean)
                                chatList.add(messageBean)
                            }
                            //图片
                            2 -> {
                                // The bean type is forced to MESSAGE_PHOTO whatever messageKind
                                // holds.
                                val messageBean = MessagePhotoBean()
                                messageBean.id = bean.messageId
                                bean.userAvatar?.let { messageBean.head = it }
                                bean.userName?.let { messageBean.name = it }
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = ChatMessageType.MESSAGE_PHOTO.type
                                messageBean.isEnable = bean.isEnable
                                messageBean.message = bean.messageContent
                                messageBean.clientMessageId = bean.clientMessageId
                                try {
                                    val parseList =
                                        GsonUtils.fromJsonList(bean.messageContent, String::class.java)
                                    // Indexing with [0] throws on an empty array, which the catch
                                    // absorbs, leaving photoFile, width and height at their
                                    // defaults.
                                    messageBean.photoFile = parseList[0]
                                    // For example, ["p.jpg","640","480"] gives 640x480 and
                                    // ["p.jpg"] gives 0x0. A decimal such as "640.0" makes toInt
                                    // throw, so width and height both stay unset.
                                    messageBean.width =
                                        (parseList.getOrNull(1) ?: "0").toInt()
                                    messageBean.height =
                                        (parseList.getOrNull(2) ?: "0").toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                setCustomerReadStatus(bean, messageBean)
                                chatList.add(messageBean)
                            }
                            //视频消息
                            4 -> {
                                // Video records are built by the shared helper, which also appends
                                // the bean.
                                convertMimeVideoMessage(chatList, bean)
                            }
                        }
                    }
                    //客服
                    2 -> {
                        // For each agent messageType the record is kept only when messageKind is
                        // MESSAGE_TEXT; any other kind drops it.
                        when (bean.messageType) {
                            //文本
                            1 -> {
                                //文本消息
                                if (bean.messageKind == ChatMessageType.MESSAGE_TEXT.type) {
                                    // The type is forced to MESSAGE_SERVER and userType to 2, so
                                    // the agent's text renders as a server bubble.
                                    val messageBean = MessageServerBean()
                                    messageBean.id = bean.messageId
                                    messageBean.head = bean.customerAvatar ?: ""
                                    bean.customerName?.let { messageBean.name = it }
                                    messageBean.time = bean.createTimeStamp
                                    messageBean.type = ChatMessageType.MESSAGE_SERVER.type
                                    messageBean.message = bean.messageContent
                                    messageBean.isEnable = bean.isEnable
                                    messageBean.userType = 2
                                    // Agent messages take their read flag from userRead through
                                    // setSelfReadStatus.
                                    setSelfReadStatus(bean, messageBean)
                                    chatList.add(messageBean)
                                }
                            }
                            //图片
                            2 -> {
                                //文本消息
                                if (bean.messageKind == ChatMessageType.MESSAGE_TEXT.type) {
                                    // Image content uses the same [file, width, height] array as
                                    // user images, with the same fallbacks when parsing fails.
                                    val messageBean = MessagePhotoServerBean()
                                    messageBean.id = bean.messageId
                                    messageBean.head = bean.customerAvatar ?: ""
                                    bean.customerName?.let { messageBean.name = it }
                                    messageBean.time = bean.createTimeStamp
                                    messageBean.type = ChatMessageType.MESSAGE_PHOTO_SERVER.type
                                    messageBean.isEnable = bean.isEnable
                                    messageBean.userType = 2
                                    try {
                                        val parseList =
                                            GsonUtils.fromJsonList(bean.messageContent, String::class.java)
                                        messageBean.photoFile = parseList[0]
                                        messageBean.width =
                                            (parseList.getOrNull(1) ?: "0").toInt()
                                        messageBean.height =
                                            (parseList.getOrNull(2) ?: "0").toInt()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    setSelfReadStatus(bean, messageBean)
                                    chatList.add(messageBean)
                                }
                            }
                            //视频消息
                            4 -> {
                                //文本消息
                                if (bean.messageKind == ChatMessageType.MESSAGE_TEXT.type) {
                                    // The helper marks the bean as userType 2 and applies the self
                                    // read status.
                                    convertCustomerServiceVideoMessage(chatList, bean)
                                }
                            }
                        }
                    }
                    //机器人
                    3 -> {
                        // Robot records branch on messageKind alone; messageType is not checked.
                        when (bean.messageKind) {
                            //文本消息
                            ChatMessageType.MESSAGE_TEXT.type, ChatMessageType.MESSAGE_ANSWER_REBOOT.type -> {
                                // problemStatus 2 with a problemResult present gives a
                                // multi-answer guess bean; every other case gives a single robot
                                // answer bean.
                                val messageBean: BaseMessageBean =
                                    if (bean.problemStatus == 2 && bean.problemResult != null) {
                                        //多文本消息
                                        val messageRebootBean = MessageGuessBean()
                                        messageRebootBean.id = bean.messageId
                                        messageRebootBean.head = bean.robotAvatar
                                        messageRebootBean.name = bean.robotName
                                        messageRebootBean.isEnable = bean.isEnable
                                        messageRebootBean.time = bean.createTimeStamp
                                        messageRebootBean.type =
                                            ChatMessageType.MESSAGE_ANSWER_REBOOT_MULT.type
                                        // Here message holds problemResult, not messageContent,
                                        // and question is left unset.
                                        bean.problemResult?.let { messageRebootBean.message = it }
                                        messageRebootBean
                                    } else {
                                        //单文本消息
                                        val messageRebootBean = MessageRebootBean()
                                        messageRebootBean.id = bean.messageId
                                        messageRebootBean.head = bean.robotAvatar
                                        messageRebootBean.name = bean.robotName
                                        messageRebootBean.time = bean.createTimeStamp
                                        messageRebootBean.type =
                                            ChatMessageType.MESSAGE_ANSWER_REBOOT.type
                                        // messageContent is set first and then replaced by
                                        // problemResult when it is non-null. That can only happen
                                        // here when problemStatus is not 2.
                                        messageRebootBean.message = bean.messageContent
                                        messageRebootBean.isEnable = bean.isEnable
                                        messageRebootBean.problemStatus = bean.problemStatus
                                        bean.problemResult?.let { messageRebootBean.message = it }
                                        messageRebootBean.messageKind = bean.messageKind
                                        messageRebootBean
                                    }
                                // Both robot bean shapes are marked userType 3 after the choice is
                                // made.
                                messageBean.userType = 3
                                chatList.add(messageBean)
                            }

                            ChatMessageType.MESSAGE_ANSWER_REBOOT_MULT.type -> {
                                val messageBean = MessageGuessBean()
                                messageBean.id = bean.messageId
                                messageBean.head = bean.robotAvatar
                                messageBean.name = bean.robotName
                                messageBean.isEnable = bean.isEnable
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = bean.messageKind
                                messageBean.userType = 3
                                // Content must be a JSON string array of questions. This parse has
                                // no try block, so any exception from it propagates out of
                                // convertAllMessage and the beans built so far are lost.
                                messageBean.question =
                                    GsonUtils.fromJsonList(
                                        bean.messageContent,
                                        String::class.java
                                    )
                                chatList.add(messageBean)
                            }

                            //无答案文本消息
                            ChatMessageType.MESSAGE_ANSWER_REBOOT_NO.type -> {
                                // A no-answer reply reuses the multi-answer display type but fills
                                // message with the text instead of a question list.
                                val messageBean = MessageGuessBean()
                                messageBean.id = bean.messageId
                                messageBean.head = bean.robotAvatar
                                messageBean.name = bean.robotName
                                messageBean.isEnable = bean.isEnable
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = ChatMessageType.MESSAGE_ANSWER_REBOOT_MULT.type
                                messageBean.userType = 3
                                messageBean.message = bean.messageContent
                                chatList.add(messageBean)
                            }
                            //猜您想问
                            ChatMessageType.MESSAGE_GUESS.type -> {
                                val messageBean = MessageGuessBean()
                                messageBean.id = bean.messageId
                                messageBean.head = bean.robotAvatar
                                messageBean.name = bean.robotName
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = bean.messageKind
                                messageBean.isEnable = bean.isEnable
                                messageBean.userType = 3
                                // isGuessBean separates the guess-you-want-to-ask card from the
                                // other MessageGuessBean uses that share this class.
                                messageBean.isGuessBean = true
                                // The same unguarded array parse as the multi-answer branch, with
                                // the same effect when it throws.
                                messageBean.question =
                                    GsonUtils.fromJsonList(
                                        bean.messageContent,
                                        String::class.java
                                    )
                                chatList.add(messageBean)
                            }
                        }
                    }
                    //只接收文字文本消息
                    4 -> {
                        // System records other than messageType 1 are skipped, and continue moves
                        // on to the next record.
                        if (bean.messageType != 1) {
                            continue
                        }
                        when (bean.messageKind) {
                            //文本消息
                            ChatMessageType.MESSAGE_TEXT.type, ChatMessageType.MESSAGE_ANSWER_REBOOT_NO.type, ChatMessageType.MESSAGE_ANSWER_REBOOT.type -> {
                                // Plain text, robot answer and no-answer kinds from the system all
                                // collapse into a DES-type description showing the raw content.
                                val messageBean = MessageDesBean()
                                messageBean.id = bean.messageId
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = ChatMessageType.MESSAGE_DES.type
                                messageBean.desType = MessageDesType.DES.type
                                messageBean.message = bean.messageContent
                                chatList.add(messageBean)
                            }
                            //消息撤回
                            ChatMessageType.MESSAGE_RETURN.type -> {
                                // A recall notice shows a fixed string resource; the original
                                // content is not copied.
                                val messageBean = MessageDesBean()
                                messageBean.id = bean.messageId
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = ChatMessageType.MESSAGE_DES.type
                                messageBean.desType = MessageDesType.DES.type
                                messageBean.des = R.string.sdk_services_server_wel_recall
                                chatList.add(messageBean)
                            }
                            //人工评价
                            ChatMessageType.MESSAGE_SERVER_EVA.type -> {
                                // commentStatus is carried over so the evaluation card can reflect
                                // its current state; head and name come from the agent fields when
                                // present.
                                val messageBean = MessageEvaluateBean()
                                messageBean.id = bean.messageId
                                bean.customerAvatar?.let { messageBean.head = it }
                                bean.customerName?.let { messageBean.name = it }
                                messageBean.time = bean.createTimeStamp
                                messageBean.type = bean.messageKind
                                messageBean.commentStatus = bean.commentStatus
                                messageBean.messageKind = bean.messageKind
                                chatList.add(messageBean)
                            }
                            //转接新客服
                            ChatMessageType.MESSAGE_TRANSFER_TO_NEW_CUSTOMER.type -> {
                                // Transfer notices show a fixed string resource and keep the
                                // record id and time.
                                val beanDes = MessageDesBean()
                                beanDes.id = bean.messageId
                                beanDes.time = bean.createTimeStamp
                                beanDes.type = ChatMessageType.MESSAGE_DES.type
                                beanDes.desType = MessageDesType.DES.type
                                beanDes.des = R.string.sdk_services_server_transfer_to_new_customer
                                chatList.add(beanDes)
                            }
                            //等待接入
                            ChatMessageType.MESSAGE_WAITING_FOR_SERVING.type -> {
                                // Keeps both the fixed waiting text and the raw content, along
                                // with messageKind and userType 4, for later use by consumers.
                                val beanDes = MessageDesBean()
                                beanDes.id = bean.messageId
                                beanDes.time = bean.createTimeStamp
                                beanDes.type = ChatMessageType.MESSAGE_DES.type
                                beanDes.desType = MessageDesType.DES.type
                                beanDes.des = R.string.sdk_services_server_waiting_tips
                                beanDes.message = bean.messageContent
                                beanDes.messageKind = bean.messageKind
                                beanDes.userType = bean.userType
                                chatList.add(beanDes)
                            }
                            //进线
                            ChatMessageType.MESSAGE_SERVER_ENTER_LINE.type -> {
                                // Content is a JSON object parsed into QuestionCategoryResp
                                // without a try block, so a parse exception propagates out of the
                                // conversion. A null account becomes an empty string.
                                val question =
                                    GsonUtils.fromJson(
                                        bean.messageContent,
                                        QuestionCategoryResp::class.java
                                    )
                                val messageBean =
                                    MessageServerEnterLineBean(
                                        question.account ?: "", question.categoryList
                                    )
                                messageBean.id = bean.messageId
                                messageBean.type = ChatMessageType.MESSAGE_SERVER_ENTER_LINE.type
                                messageBean.time = bean.createTimeStamp
                                chatList.add(messageBean)
                            }
                            //座席转座席
                            ChatMessageType.MESSAGE_EXIT_SERVER_TO_SERVER.type -> {
                                // These three session-end notices get no id or time, unlike the
                                // other system beans.
                                val beanDes = MessageDesBean()
                                beanDes.type = ChatMessageType.MESSAGE_DES.type
                                beanDes.desType = MessageDesType.DES.type
                                beanDes.des = R.string.sdk_services_server_end_to_server
                                chatList.add(beanDes)
                            }
                            //座席转用户、主动结束会话
                            ChatMessageType.MESSAGE_EXIT_SERVER_TO_USER.type -> {
                                // Shows the end-by-user text and, like the other session-end
                                // notices, has no id or time.
                                val beanDes = MessageDesBean()
                                beanDes.type = ChatMessageType.MESSAGE_DES.type
                                beanDes.desType = MessageDesType.DES.type
                                beanDes.des = R.string.sdk_services_server_end_to_user
                                chatList.add(beanDes)
                            }
                            //座席超时
                            ChatMessageType.MESSAGE_EXIT_SERVER_TIME_OUT.type -> {
                                // Shows the agent-timeout text, again with no id or time.
                                val beanDes = MessageDesBean()
                                beanDes.type = ChatMessageType.MESSAGE_DES.type
                                beanDes.desType = MessageDesType.DES.type
                                beanDes.des = R.string.sdk_services_server_end_to_user_time_out
                                chatList.add(beanDes)
                            }
                        }
                    }
                }
            }
        }
        return chatList;
    }


    /**
     * 客服视频消息处理
     */
    private fun convertCustomerServiceVideoMessage(
        chatList: MutableList<BaseMessageBean>,
        bean: RespMessageBean
    ) {
        // Content is expected as [url, width, height, duration, thumbnail]. For example,
        // ["v.mp4","720","1280","15.6","t.jpg"] gives 720x1280 with duration 15, since
        // RoundingMode.DOWN truncates.
        val messageBean = CustomerVideoMessageBean()
        messageBean.id = bean.messageId
        messageBean.head = bean.customerAvatar ?: ""
        bean.customerName?.let { messageBean.name = it }
        messageBean.time = bean.createTimeStamp
        messageBean.type = ChatMessageType.VIDEO_CUSTOMER_SERVICE.type
        // Parse errors are swallowed silently here. Fields set before the failure stay, and the
        // bean is still added with its defaults for the rest.
        try {
            val parseList = GsonUtils.fromJsonList(bean.messageContent, String::class.java)
            messageBean.videoUrl = parseList.getOrNull(0)
            messageBean.width = (parseList.getOrNull(1) ?: "0").toInt()
            messageBean.height = (parseList.getOrNull(2) ?: "0").toInt()
            messageBean.duration =
                BigDecimal(parseList.getOrNull(3) ?: "0")
                    .setScale(0, RoundingMode.DOWN).toInt()
            messageBean.thumbnailImgUrl = parseList.getOrNull(4)

        } catch (_: Exception) {
        }
        messageBean.isEnable = bean.isEnable
        // Marked as agent-sent, and the read flag comes from userRead.
        messageBean.userType = 2
        setSelfReadStatus(bean, messageBean)
        chatList.add(messageBean)
    }

    /**
     * 用户视频消息处理
     */
    private fun convertMimeVideoMessage(
        chatList: MutableList<BaseMessageBean>,
        bean: RespMessageBean
    ) {
        // Same array layout as the agent video. In addition, the raw content is kept in message
        // and clientMessageId is copied.
        val messageBean = MineVideoMessageBean()
        messageBean.id = bean.messageId
        bean.userAvatar?.let { messageBean.head = it }
        bean.userName?.let { messageBean.name = it }
        messageBean.time = bean.createTimeStamp
        messageBean.type = ChatMessageType.VIDEO_MINE.type
        messageBean.isEnable = bean.isEnable
        messageBean.message = bean.messageContent
        messageBean.clientMessageId = bean.clientMessageId
        // As in the agent video helper, any parse error is swallowed and the bean is added with
        // whatever fields were set before it.
        try {
            val parseList = GsonUtils.fromJsonList(bean.messageContent, String::class.java)
            messageBean.videoUrl = parseList.getOrNull(0)
            messageBean.width = (parseList.getOrNull(1) ?: "0").toInt()
            messageBean.height = (parseList.getOrNull(2) ?: "0").toInt()
            messageBean.duration =
                BigDecimal(parseList.getOrNull(3) ?: "0")
                    .setScale(0, RoundingMode.DOWN).toInt()
            messageBean.thumbnailImgUrl = parseList.getOrNull(4)

        } catch (_: Exception) {
        }
        // User-sent video takes its read flag from customerRead and also records the agent name
        // when one is present.
        setCustomerReadStatus(bean, messageBean)
        chatList.add(messageBean)
    }

}
