/*
 * Drives a customer-service chat screen: it keeps the message rows in dataList, turns socket
 * frames and EventBus events into changes to those rows, and reports each change to the UI as a
 * ServicesStatus through updateUiStates. initData must run first, because it fetches the OSS key
 * and the config and only then builds webSocketManager, which every send method needs. Frames
 * arrive in the socket callback, which switches on the Command code, updates the serving state
 * (isServer, servingCustomerName, waitingMessageId) and merges rows, matching echoes of the user's
 * own messages by clientMessageId. Outgoing messages first add a local SENDING row under a fresh
 * UUID, compress and upload any media to OSS, then send over the socket. startWaitingForAck marks
 * rows that get no echo within 5 seconds as SENT_FAILED, and the reSend methods retry them.
 */
package cn.ixnolia.services.system.activity.viewmodel

import androidx.lifecycle.viewModelScope

import app.event.EventBus
import app.event.EventObserver
import app.ui.AppSettings
import app.util.GsonUtils
import network.HttpResultObserver

import cn.ixnolia.common.base.BaseViewModel
import cn.ixnolia.common.network.HttpResult
import cn.ixnolia.services.system.R
import cn.ixnolia.services.system.activity.ComplaintResult
import cn.ixnolia.services.system.activity.uistatus.AutoServerWind
import cn.ixnolia.services.system.activity.uistatus.ServicesStatus
import cn.ixnolia.services.system.adapter.AskQuicklyBean
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.bean.CustomerVideoMessageBean
import cn.ixnolia.services.system.bean.MessageDesBean
import cn.ixnolia.services.system.bean.MessageEnterLineBean
import cn.ixnolia.services.system.bean.MessageEvaluateBean
import cn.ixnolia.services.system.bean.MessageGuessBean
import cn.ixnolia.services.system.bean.MessagePhotoBean
import cn.ixnolia.services.system.bean.MessagePhotoServerBean
import cn.ixnolia.services.system.bean.MessageReadStatus.READ
import cn.ixnolia.services.system.bean.MessageRebootBean
import cn.ixnolia.services.system.bean.MessageSendStatus.READY
import cn.ixnolia.services.system.bean.MessageSendStatus.RECEIVED_SUCCEED
import cn.ixnolia.services.system.bean.MessageSendStatus.SENDING
import cn.ixnolia.services.system.bean.MessageSendStatus.SENT_FAILED
import cn.ixnolia.services.system.bean.MessageSendStatus.SENT_SUCCEED
import cn.ixnolia.services.system.bean.MessageServerBean
import cn.ixnolia.services.system.bean.MessageServerTypingBean
import cn.ixnolia.services.system.bean.MessageVoiceBean
import cn.ixnolia.services.system.bean.MineVideoMessageBean
import cn.ixnolia.services.system.bean.MyMessageBean
import cn.ixnolia.services.system.helper.ChatMessageType
import cn.ixnolia.services.system.helper.DedicatedLineMessage
import cn.ixnolia.services.system.helper.EmojiIcons
import cn.ixnolia.services.system.helper.EvaluateMessage
import cn.ixnolia.services.system.helper.MessageDesType.DES
import cn.ixnolia.services.system.helper.RecallOrDel
import cn.ixnolia.services.system.helper.RefirshGuess
import cn.ixnolia.services.system.helper.SendMessage
import cn.ixnolia.services.system.helper.ServerMessage
import cn.ixnolia.services.system.helper.ServerMessageEva
import cn.ixnolia.services.system.helper.VideoHelper
import cn.ixnolia.services.system.helper.oss.OssFileHelper
import cn.ixnolia.services.system.http.HttpCenter
import cn.ixnolia.services.system.http.HttpConfigs
import cn.ixnolia.services.system.http.data.ConfigParams
import cn.ixnolia.services.system.http.netty.Command
import cn.ixnolia.services.system.http.websocket.WebClientService
import cn.ixnolia.services.system.http.websocket.WebCommonHandlerService
import cn.ixnolia.services.system.http.websocket.WebSocketManager

import com.chad.library.adapter.base.entity.node.BaseNode
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * activity, _uiState and addDisposable come from BaseViewModel. The ack timer is kept apart in
 * ackDisposable and disposed in onClearEvent.
 */
class ServicesViewModel : BaseViewModel() {
  /**
   * Assigned only in initWebSocket, which runs after fetchConfigParams answers with either success
   * or failure. Any send, resend or event handler that reaches it before then throws
   * UninitializedPropertyAccessException, as any unset lateinit property does.
   */
  private lateinit var webSocketManager: WebSocketManager

  /**
   * servingCustomerName is set from the first row of a START_SERVER frame. It is cleared on
   * CONNECT_CUSTOMER_PAGE, on either service-ended code, on a SEND_MESSAGE of messageKind 12, 13
   * or 14, and by onCustomerServiceEnded. A non-empty name gates sendTypingMessage,
   * isInCustomerServing and the manual-agent button on guess rows, while
   * addServerTypingMessageNode checks only for null. servingCustomerHead is written only at
   * START_SERVER and is not cleared along with the name.
   */
  var servingCustomerHead: String? = null
  var servingCustomerName: String? = null

  /**
   * Every row the chat shows, in display order. Because it is a CopyOnWriteArrayList, the
   * forEachIndexed passes in the socket callback can insert into it while iterating a snapshot
   * without a ConcurrentModificationException, and the ack timer can scan it from a background
   * thread. Reassigning this var to another list type would lose both.
   */
  var dataList: MutableList<BaseMessageBean> = CopyOnWriteArrayList()

  /**
   * Serving state passed to ServicesStatus.setServer. It is -1 before any session frame, 1 after
   * START_SERVER, and 2 after CONNECT_CUSTOMER_PAGE, a service-ended code or a SEND_MESSAGE of
   * kind 12 to 14. The value 3 is only ever sent to the UI directly and never stored here;
   * sendTextMessage compares against 1.
   */
  private var isServer = -1

  //问题类型
  val askQuicklySubject by lazy(AskQuicklySubjectInitializer)

  /**
   * Emits the ConfigParams body when fetchConfigParams succeeds; on failure nothing is emitted,
   * but the socket is still built.
   */
  val configParamsSubject by lazy(ConfigParamsInitializer)

  //等待转接
  val waitingForServingSubject by lazy(WaitingForServingInitializer)

  //等待转接对话框显示隐藏
  val showWaitingDialogSubject by lazy(ShowWaitingDialogInitializer)

  //ws连接中
  val wsConnectingSubject by lazy(WsConnectingInitializer)

  /**
   * Only the socket callback touches this list. Rows parked here are not in dataList, so the ack
   * timer and the resend lookups cannot see them until START_SERVER puts them back.
   */
  private val sentFailedMessageList by lazy(SentFailedMessageListInitializer)

  /**
   * Id of the pending transfer-wait row, or -1 when none. The socket callback sets it when the
   * first row of a frame is a userType 4, messageKind 9 row whose message decodes to a two-entry
   * string array; startCustomerServing resets it. While it is set, SendMessage and ServerMessage
   * events only ask for the waiting dialog.
   */
  private var waitingMessageId = -1L

  /**
   * Receives the first row of a SEND_QUESTION_CATEGORY frame when that row is a
   * MessageEnterLineBean.
   */
  val enterLineSubject by lazy(EnterLineInitializer)
  /**
   * Emits true on each FREQUENCY_TOO_FAST frame; the rows of such a frame are ignored.
   */
  val fastSubject by lazy(FastSubjectInitializer)

  val complaintStatus by lazy(ComplaintStatusInitializer)

  /**
   * Non-null while a one-second ack check is scheduled. startWaitingForAck returns early while it
   * is set, so at most one check runs at a time.
   */
  private var ackDisposable: Disposable? = null

  /**
   * Requests an OSS key and hands the optional function to InitOssObserver. Each upload listener's
   * tokenExpired handler calls this again with a holder of the pending upload's arguments.
   */
  fun initOSS(function: (() -> Unit)? = null) {
    val ossKeyCallback: HttpResultObserver<HttpResult> = InitOssObserver(function, this)
    HttpCenter.getOssKey(ossKeyCallback)
  }

  /**
   * Builds the socket client from the screen's activity and HttpConfigs.WEB_SOCKET. Both
   * fetchConfigParams callbacks call it, so a failed config fetch still opens the socket.
   */
  private fun initWebSocket() {
    webSocketManager =
      WebSocketManager.Builder(activity).setUrl(HttpConfigs.WEB_SOCKET).setWebStatus(object : WebSocketManager.OnWebStatus {
        // Each time the socket opens, it identifies the user by the stored USER_USERID, or -1 when
        // none is stored.
        override fun open() {
          val userBean = AppSettings.getAppSp().prefs
          val userId = userBean.getLong("USER_USERID", -1)
          WebClientService.buildConnectClient(webSocketManager, userId)
        }

        // wsConnectingSubject carries the opposite of isConnected, so it is true while the socket
        // is down.
        override fun statusChanged(isConnected: Boolean) {
          wsConnectingSubject.onNext(!isConnected)
        }

        // The order of checks matters. Codes that return early come first: rate limit,
        // START_SERVER, SERVER_ING, read receipts, typing, recalls and enter-line rows. Next comes
        // the pending-wait case, then session-end state changes that fall through. Last, the
        // frame's first row selects between inserting a reply, patching a guess row or merging
        // every row. A null or empty messageList reaches the end with no UI update, even when
        // isServer changed.
        override fun message(code: Int, messageList: ArrayList<BaseMessageBean>?) {
          if (Command.FREQUENCY_TOO_FAST == code) {
            fastSubject.onNext(true)
            return
          }
          //10连接客服
          if (Command.START_SERVER == code) {
            //是否有失败的消息，有则重新加入列表
            if (sentFailedMessageList.isNotEmpty()) {
              dataList.addAll(sentFailedMessageList)
              sentFailedMessageList.clear()
            }

            // The UI gets setServer(1) without scrolling. The agent's name and head then come from
            // the first row; an empty frame leaves the previous values in place.
            isServer = 1
            val servicesStatus = ServicesStatus()
            servicesStatus.setServer(isServer)
            servicesStatus.setScrollEnd(false)
            updateUiStates(servicesStatus)

            messageList?.getOrNull(0)?.let { message ->
              servingCustomerName = message.name
              servingCustomerHead = message.head
            }

            return
          }
          // setServer(3) goes to the UI only; isServer keeps its value.
          if (Command.SERVER_ING == code) {
            val servicesStatus = ServicesStatus()
            servicesStatus.setRefirshData(false)
            servicesStatus.setServer(3)
            updateUiStates(servicesStatus)
            return
          }
          //消息状态
          if (Command.MESSAGE_HAD_READ == code) {
            // Receipts are applied only while the CS_SHOW_MESSAGE_READ_STATUS preference is true,
            // which is also its default.
            if (showMessageReadStatus()) {
              onMessageListHadRead(messageList)
            }
            return
            //有转接进入队列消息
          } else if (Command.SEND_QUESTION_CATEGORY == code) {
            messageList?.getOrNull(0)?.let { message ->
              if (message is MessageEnterLineBean) {
                enterLineSubject.onNext(message)
                return
              }
            }
          } else if (Command.TYPING_MESSAGE == code) {
            // Typing frames always return here, so they never add rows through the generic path.
            val messageBean = messageList?.getOrNull(0)
            if (messageBean is MessageServerTypingBean) {
              onServerTypingMessage(messageBean)
            }
            return
          } else if (Command.SEND_MESSAGE == code) {
            val messageBean = messageList?.getOrNull(0)
            // A SEND_MESSAGE whose first row has userType 2 and isEnable 3 (the value RecallOrDel
            // also uses for a recall) removes the matching row instead of adding one.
            if (messageBean != null && messageBean.userType == 2 && messageBean.isEnable == 3) {

              onCustomerMessageRecalled(messageBean)
              return
            }
          }
          //等待消息
          if (null != messageList && messageList.isNotEmpty() && messageList.size == 1 && waitingMessageId != -1L) {
            val messageBean = messageList[0]
            if (messageBean.userType == 4 && messageBean.messageKind == 9) {
              val callbackList =
                GsonUtils.fromJsonList(messageBean.message, String::class.java)
              if (callbackList.size == 2) {
                waitingForServingSubject.onNext(callbackList)
              }
              return
            }
          }
          // Rows still SENDING or SENT_FAILED at code 7 move out of dataList into
          // sentFailedMessageList, and are appended again on the next code 10.
          if (Command.CONNECT_CUSTOMER_PAGE == code) {
            // The filter runs before the frame's own rows are merged, so only rows already in the
            // list can move.
            val list = dataList.filter {
              it.messageSendStatus == SENDING || it.messageSendStatus == SENT_FAILED
            }
            if (list.isNotEmpty()) {
              sentFailedMessageList.addAll(list)
              dataList.removeAll(list)
            }

            // Unlike START_SERVER, this does not return: the frame's rows are still merged below,
            // and the final status carries isServer 2.
            isServer = 2
            servingCustomerName = null
          }
          if (Command.SERVICE_HAS_ENDED == code || Command.ENDED_SERVICE == code) {
            isServer = 2
            servingCustomerName = null
          }
          if (Command.SEND_MESSAGE == code) {
            val messageBean = messageList?.getOrNull(0)
            // A SEND_MESSAGE whose first row has messageKind 12, 13 or 14 also ends the session,
            // and that row is still shown.
            if (messageBean?.messageKind == 12 || messageBean?.messageKind == 13 || messageBean?.messageKind == 14) {
              isServer = 2
              servingCustomerName = null
            }
          }
          //遍历메시지값
          messageList?.forEach { messageBean ->
            messageBean.spannableMessage = EmojiIcons.parse(activity, messageBean.message)
            if (messageBean.messageSendStatus == READY) {
              messageBean.messageSendStatus = RECEIVED_SUCCEED
            }
          }
          // Only the first row decides the special cases below. A return inside this inline let
          // leaves message() entirely.
          messageList?.getOrNull(0)?.let { messageBean ->
            if (messageBean.userType == 4 && messageBean.messageKind == 9) {
              val callbackList =
                GsonUtils.fromJsonList(messageBean.message, String::class.java)
              if (callbackList.size == 2) {
                waitingForServingSubject.onNext(callbackList)
                waitingMessageId = messageBean.id
              }
            }
            // A lone MessageRebootBean with a non-empty problemResult is a reply to an existing
            // row with the same id. It is inserted right after that row as userType 3 without
            // avatar, and the adapter is told the new index. Example: the question row with id 50
            // sits at index 4, so the reply goes to index 5 and setChangeAdapterPosition(5) is
            // sent. When no row matches, the frame is dropped, since the return below is
            // unconditional.
            if (messageBean is MessageRebootBean && messageList.size == 1 && messageBean.problemResult.isNotEmpty()) {
              dataList.forEachIndexed { index, baseMessageBean ->

                if (baseMessageBean.id == messageBean.id) {
                  messageBean.userType = 3
                  messageBean.isShowAvatarAndUsername = false
                  dataList.add(index + 1, messageBean)
                  val servicesStatus = ServicesStatus()
                  // The adapter holds its own copy of the rows: an inserted row needs the whole list.
                  servicesStatus.setRefirshData(true)
                  servicesStatus.setScrollEnd(false)
                  servicesStatus.setChangeAdapterPosition(index + 1)
                  updateUiStates(servicesStatus)
                }
              }
              return
            }
            // A lone MessageGuessBean not flagged isGuessBean is inserted the same way after its
            // matching row; it shows the manual-agent button only while no agent is named. Unlike
            // the reboot case, when no row matches, the frame is not dropped but merged as a
            // normal row.
            if (messageBean is MessageGuessBean && messageList.size == 1 && !messageBean.isGuessBean) {
              var isCheck = false
              dataList.forEachIndexed { index, baseMessageBean ->
                if (baseMessageBean.id == messageBean.id) {
                  messageBean.userType = 3
                  messageBean.isShowAvatarAndUsername = false
                  messageBean.showManualCustomerButton = servingCustomerName.isNullOrEmpty()
                  dataList.add(index + 1, messageBean)
                  val servicesStatus = ServicesStatus()
                  // The adapter holds its own copy of the rows: an inserted row needs the whole list.
                  servicesStatus.setRefirshData(true)
                  servicesStatus.setScrollEnd(false)
                  servicesStatus.setChangeAdapterPosition(index + 1)
                  updateUiStates(servicesStatus)
                  isCheck = true
                }
              }
              if (isCheck) {
                return
              }
            }
            // GUESS_ASK_CHANGE copies question, name, type, time and head into the existing guess
            // row with the same id, in place. It always returns, so such a frame never adds a row,
            // even when no row matches.
            if (Command.GUESS_ASK_CHANGE == code) {
              if (messageBean is MessageGuessBean) {
                for (baseMessageBean in dataList) {
                  if (baseMessageBean is MessageGuessBean && baseMessageBean.id == messageBean.id) {
                    baseMessageBean.question = messageBean.question
                    baseMessageBean.name = messageBean.name
                    baseMessageBean.type = messageBean.type
                    baseMessageBean.time = messageBean.time
                    baseMessageBean.head = messageBean.head
                    val servicesStatus = ServicesStatus()
                    servicesStatus.setRefirshData(true)
                    updateUiStates(servicesStatus)
                  }
                }
              }
              return
            }
            // When dataList is empty, the whole frame goes through handlerMessageList in one call
            // and no clientMessageId matching is done. Otherwise each row is matched by
            // clientMessageId. A hit is the echo of a message the user sent, and that local row is
            // updated in place. A miss or a blank id appends the row, with the current list and
            // its last row passed to handlerMessageList.
            if (dataList.size == 0) {
              dataList.addAll(WebCommonHandlerService.handlerMessageList(messageList))
            } else {
              messageList?.forEach { message ->
                var isAddMine = true
                if (!message.clientMessageId.isNullOrBlank()) {
                  val clientMessageId = message.clientMessageId
                  val position = dataList.indexOfFirst {
                    it.clientMessageId == clientMessageId
                  }
                  if (position == -1) {
                    isAddMine = true
                  } else {
                    isAddMine = false
                    updateClientMessage(dataList[position], message)
                  }
                }
                if (isAddMine) {
                  dataList.addAll(
                    WebCommonHandlerService.handlerMessageList(
                      mutableListOf(message), dataList, dataList.getOrNull(dataList.size - 1)
                    )
                  )
                }
              }
            }
            var isAutoServer = false
            // A SEND_MESSAGE whose first row is a MessageEvaluateBean of messageKind 7 with
            // commentStatus 0 adds an AutoServerWind with that row's name, head and id to the
            // final status.
            if (messageBean is MessageEvaluateBean && Command.SEND_MESSAGE == code && messageBean.messageKind == 7 && messageBean.commentStatus == 0) {
              isAutoServer = true
            }

            //隐藏多余的头像
            dataList.forEachIndexed { index, baseMessageBean ->
              if (index != 0) {
                if (baseMessageBean.userType != 0 && dataList[index - 1].userType == baseMessageBean.userType) {
                  baseMessageBean.isShowAvatarAndUsername = false
                }

                // On SEND_MESSAGE, a userType 3, messageKind -1 guess row that directly follows a
                // description row also loses its header.
                if (code == Command.SEND_MESSAGE && baseMessageBean.userType == 3 && baseMessageBean.messageKind == -1 && baseMessageBean is MessageGuessBean) {
                  if (dataList[index - 1] is MessageDesBean) {
                    baseMessageBean.isShowAvatarAndUsername = false
                  }
                }
              }
            }

            // Every merge ends with a full refresh, scrolled to the end, that carries the current
            // isServer.
            val servicesStatus = ServicesStatus()
            servicesStatus.setServer(isServer)
            if (isAutoServer) {
              servicesStatus.setAutoServerWind(AutoServerWind(messageBean.name, messageBean.head, messageBean.id))
            }
            servicesStatus.setRefirshData(true)
            servicesStatus.setScrollEnd(true)
            updateUiStates(servicesStatus)
          }
        }
      }).build()
  }

  /**
   * Read at each use, so a changed preference takes effect on the next receipt or echo.
   */
  private fun showMessageReadStatus(): Boolean =
    AppSettings.getAppSp().prefs.getBoolean("CS_SHOW_MESSAGE_READ_STATUS", true)

  /**
   * Each receipt row may list several ids in readMessageIdList. Each id is looked up on its own,
   * and a null list is skipped.
   */
  private fun onMessageListHadRead(messageList: ArrayList<BaseMessageBean>?) {
    messageList?.forEach { message ->
      message.readMessageIdList?.forEach { readMessageId ->
        onMessageHadRead(readMessageId)
      }
    }
  }

  /**
   * Only the first row with the id is considered. Only rows with a non-blank customerName that are
   * not yet READ change, so a repeated receipt posts nothing.
   */
  private fun onMessageHadRead(readMessageId: Long) {
    val position = dataList.indexOfFirst {
      it.id == readMessageId
    }
    if (position == -1) {
      return
    }
    val message = dataList[position]
    if (!message.customerName.isNullOrBlank() && message.messageReadStatus != READ) {
      message.messageReadStatus = READ
      val status = ServicesStatus()
      status.setChangeAdapterPosition(position)
      updateUiStates(status)
    }
  }

  /**
   * Removes the recalled agent row by id while keeping the merge pass's header rule intact. If the
   * row had a non-agent row, or nothing, before it and an agent row after it, that next row gets
   * its avatar and name back. Example: in [user, agent A, agent B], recalling A makes B show its
   * header again. An unknown id does nothing.
   */
  private fun onCustomerMessageRecalled(messageBean: BaseMessageBean) {
    val position = dataList.indexOfFirst {
      it.id == messageBean.id
    }
    if (position == -1) {
      return
    }
    var changePosition = -1
    //如果不是最后一条消息，检查是否需要刷新头像和昵称
    if (position != dataList.size - 1) {
      val preMessage = dataList.getOrNull(position - 1)
      val nextMessage = dataList[position + 1]
      if (!isCustomerMessage(preMessage) && isCustomerMessage(nextMessage)) {
        nextMessage.isShowAvatarAndUsername = true
        changePosition = position + 1
      }
    }

    dataList.removeAt(position)

    val servicesStatus = ServicesStatus()
    servicesStatus.setScrollEnd(false)
    servicesStatus.setRefirshData(true)
    if (changePosition != -1) {
      servicesStatus.setChangeAdapterPosition(changePosition)
    }
    updateUiStates(servicesStatus)
  }

  /**
   * Server text, server photo and customer video beans count as agent rows; null does not.
   */
  private fun isCustomerMessage(messageBean: BaseMessageBean?): Boolean =
    messageBean is MessageServerBean || messageBean is MessagePhotoServerBean || messageBean is CustomerVideoMessageBean

  /**
   * typingType 1 adds one typing row unless one already exists, 2 removes it, and any other value
   * is ignored.
   */
  private fun onServerTypingMessage(messageBean: MessageServerTypingBean) {
    when (messageBean.typingType) {
      1 -> {
        //正在输入
        val index = findServerTypingMessageIndex()
        if (index != -1) {
          return
        }
        addServerTypingMessageNode(messageBean)
      }
      2 -> {
        //输入完成
        removeServerTypingMessageNode()
      }
    }
  }

  /**
   * Removes only the first typing row; nothing is posted when there is none.
   */
  private fun removeServerTypingMessageNode() {
    val index = findServerTypingMessageIndex()
    if (index == -1) {
      return
    }
    dataList.removeAt(index)
    val servicesStatus = ServicesStatus().apply {
      setScrollEnd(false)
      setRefirshData(true)
    }
    updateUiStates(servicesStatus)
  }

  fun onCustomerServiceEnded() {
    removeServerTypingMessageNode()
    // Ended by the user: finish() must not ask again before the socket's 12 arrives.
    servingCustomerName = null
  }

  private fun findServerTypingMessageIndex(): Int = dataList.indexOfFirst {
    it is MessageServerTypingBean
  }

  /**
   * No typing row is added unless a name is set; an empty-string name passes this check.
   */
  private fun addServerTypingMessageNode(messageBean: MessageServerTypingBean) {
    if (servingCustomerName == null) {
      return
    }
    dataList.addAll(
      WebCommonHandlerService.handlerMessageList(
        mutableListOf(messageBean), dataList, dataList.getOrNull(dataList.size - 1)
      )
    )
    val status = ServicesStatus()
    status.setScrollEnd(true)
    status.setRefirshData(true)
    updateUiStates(status)
  }

  /**
   * Builds the user's own text row before sending it. The id stays 0 until the echo brings the
   * real one, head and name come from preferences, and SENDING lets the ack timer fail the row
   * after 5 seconds. The clientMessageId is the key later used by the echo and by resend.
   */
  private fun buildClientTextMessage(msg: String, isGuessQuestionn: Boolean, clientMessageId: String) {
    val messageBean = MyMessageBean()
    messageBean.id = 0
    messageBean.head = AppSettings.getAppSp().getString("KEY_USERHEAD", "")
    messageBean.name = AppSettings.getAppSp().getString("USER_USERNAME", "")
    messageBean.time = System.currentTimeMillis()
    messageBean.type = ChatMessageType.MESSAGE_TEXT.type
    messageBean.isEnable = 1
    messageBean.spannableMessage = EmojiIcons.parse(activity, msg)
    messageBean.message = msg
    messageBean.clientMessageId = clientMessageId
    messageBean.messageSendStatus = SENDING
    messageBean.isGuessQuestion = isGuessQuestionn
    dataList.addAll(WebCommonHandlerService.handlerMessageList(mutableListOf(messageBean), dataList, dataList.getOrNull(dataList.size - 1)))
    val status = ServicesStatus().apply {
      setRefirshData(true)
      setScrollEnd(true)
    }
    updateUiStates(status)
  }

  /**
   * Same shape as the text row, with the local file shown before the upload. isEnd becomes true
   * only for the value 1.
   */
  private fun buildClientImageMessage(
    imagePath: String,
    imageWidth: Int,
    imageHeight: Int,
    isEnd: Int,
    clientMessageId: String
  ) {
    val messageBean = MessagePhotoBean()
    messageBean.id = 0
    messageBean.head = AppSettings.getAppSp().getString("KEY_USERHEAD", "")
    messageBean.name = AppSettings.getAppSp().getString("USER_USERNAME", "")
    messageBean.time = System.currentTimeMillis()
    messageBean.type = ChatMessageType.MESSAGE_PHOTO.type
    messageBean.isEnable = 1
    messageBean.localFilePath = imagePath
    messageBean.width = imageWidth
    messageBean.height = imageHeight
    messageBean.isEnd = isEnd == 1
    messageBean.clientMessageId = clientMessageId
    messageBean.messageSendStatus = SENDING
    dataList.addAll(WebCommonHandlerService.handlerMessageList(mutableListOf(messageBean), dataList, dataList.getOrNull(dataList.size - 1)))
    val status = ServicesStatus().apply {
      setRefirshData(true)
      setScrollEnd(true)
    }
    updateUiStates(status)
  }

  /**
   * duration must be a decimal integer string, or toInt throws NumberFormatException before any
   * row is added.
   */
  private fun buildClientVideoMessage(
    videoPath: String,
    thumbnailImgPath: String,
    duration: String,
    imageWidth: Int,
    imageHeight: Int,
    isEnd: Int,
    clientMessageId: String
  ) {
    val messageBean = MineVideoMessageBean()
    messageBean.id = 0
    messageBean.head = AppSettings.getAppSp().getString("KEY_USERHEAD", "")
    messageBean.name = AppSettings.getAppSp().getString("USER_USERNAME", "")
    messageBean.time = System.currentTimeMillis()
    messageBean.type = ChatMessageType.VIDEO_MINE.type
    messageBean.isEnable = 1
    messageBean.localVideoPath = videoPath
    messageBean.localThumbnailImgPath = thumbnailImgPath
    messageBean.duration = duration.toInt()
    messageBean.width = imageWidth
    messageBean.height = imageHeight
    messageBean.isEnd = isEnd == 1
    messageBean.clientMessageId = clientMessageId
    messageBean.messageSendStatus = SENDING
    messageBean.downloadingProgress = 100
    dataList.addAll(WebCommonHandlerService.handlerMessageList(mutableListOf(messageBean), dataList, dataList.getOrNull(dataList.size - 1)))
    val status = ServicesStatus().apply {
      setRefirshData(true)
      setScrollEnd(true)
    }
    updateUiStates(status)
  }

  /**
   * The duration is kept in voiceTime as the given string.
   */
  private fun buildClientAudioMessage(audioPath: String, audioDuration: String, clientMessageId: String) {
    val messageBean = MessageVoiceBean()
    messageBean.id = 0
    messageBean.head = AppSettings.getAppSp().getString("KEY_USERHEAD", "")
    messageBean.name = AppSettings.getAppSp().getString("USER_USERNAME", "")
    messageBean.time = System.currentTimeMillis()
    messageBean.type = ChatMessageType.MESSAGE_VOICE.type
    messageBean.isEnable = 1
    messageBean.localFilePath = audioPath
    messageBean.voiceTime = audioDuration
    messageBean.clientMessageId = clientMessageId
    messageBean.messageSendStatus = SENDING
    dataList.addAll(WebCommonHandlerService.handlerMessageList(mutableListOf(messageBean), dataList, dataList.getOrNull(dataList.size - 1)))
    val status = ServicesStatus().apply {
      setRefirshData(true)
      setScrollEnd(true)
    }
    updateUiStates(status)
  }

  /**
   * Compression runs on the io scheduler, and the send runs on the main thread. A null compressed
   * path and any error both fall back to the original file, so the upload is attempted either way.
   */
  private fun compressImageAndSendMessage(
    imagePath: String, imageWidth: Int, imageHeight: Int, isEnd: Int, clientMessageId: String
  ) {
    val disposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
      if (emitter.isDisposed) {
        return@ObservableOnSubscribe
      }
      VideoHelper.compressImage(activity, imagePath) { compressedPath ->
        emitter.onNext(compressedPath ?: imagePath)
        emitter.onComplete()
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ compressedPath ->
      sendImageMessage(compressedPath, imageWidth, imageHeight, isEnd, clientMessageId)
    }, {
      sendImageMessage(imagePath, imageWidth, imageHeight, isEnd, clientMessageId)
    })
    addDisposable(disposable)
  }

  private fun compressVideoAndSendMessage(
    videoPath: String, thumbnailImgPath: String, duration: String, imageWidth: Int, imageHeight: Int, isEnd: Int, clientMessageId: String
  ) {
    // compressVideo runs synchronously on the io scheduler. On any error, the uncompressed video
    // is sent instead.
    val disposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
      if (emitter.isDisposed) {
        return@ObservableOnSubscribe
      }
      emitter.onNext(VideoHelper.compressVideo(activity, videoPath))
      emitter.onComplete()
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ compressedPath ->
      sendVideoMessage(compressedPath, thumbnailImgPath, duration, imageWidth, imageHeight, isEnd, clientMessageId)
    }, {
      sendVideoMessage(videoPath, thumbnailImgPath, duration, imageWidth, imageHeight, isEnd, clientMessageId)
    })
    addDisposable(disposable)
  }

  /**
   * A random UUID per message. It must stay the same across compression, upload, socket send, echo
   * and resend, because each of them finds the row by it.
   */
  private fun buildClientMessageId(): String = UUID.randomUUID().toString()

  /**
   * With isValidation true and isServer == 1, text containing the manual customer service phrase
   * is not sent; the UI only receives server state 3. Otherwise, with isValidation true, a local
   * SENDING row is added and the ack loop started before sending.
   */
  private fun sendTextMessage(msg: String, isValidation: Boolean, isGuessQuestionn: Boolean) {
    if (msg.contains(activity.getString(R.string.sdk_services_server_manual_customer_service)) && isServer == 1
      && isValidation
    ) {
      val servicesStatus = ServicesStatus().apply {
        setRefirshData(false)
        setServer(3)
      }
      updateUiStates(servicesStatus)
      return
    }

    // The id is generated even when no local row is made, so an echo carrying it finds no match
    // and is appended as a new row.
    val clientMessageId = buildClientMessageId()
    if (isValidation) {
      buildClientTextMessage(msg, isGuessQuestionn, clientMessageId)
      startWaitingForAck()
    }
    WebClientService.buildMessageClient(webSocketManager, msg, isGuessQuestionn, clientMessageId)
  }

  /**
   * The upload key is the stored user id, an underscore, a random UUID and .mp3, and no progress
   * is shown for audio. The row with this clientMessageId must be a MessageVoiceBean, or the cast
   * in success throws ClassCastException.
   */
  internal fun sendAudioMessage(audioPath: String, audioDuration: String, clientMessageId: String) {
    val audioKey = "${AppSettings.getAppSp().prefs.getLong("USER_USERID", -1)}_${UUID.randomUUID()}.mp3"
    OssFileHelper.uploadFile(audioKey, audioPath, object : OssFileHelper.OnUploadListener {
      override fun uploading(currentSize: Int) {
      }

      // Upload failure marks the row SENT_FAILED directly. No socket send happens, so the ack
      // timer is not involved.
      override fun failure() {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            it.messageSendStatus = SENT_FAILED
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }
      }

      // The remote URL is stored on the row before sending, so reSendAudioMessage can skip the
      // upload later.
      override fun success(remoteUrl: String) {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            (it as MessageVoiceBean).voiceFile = remoteUrl
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }

        startWaitingForAck()
        WebClientService.buildMessageVoiceClient(webSocketManager, remoteUrl, audioDuration, clientMessageId)
      }

      // An expired token renews the OSS key, passing a holder with the same path, duration and
      // clientMessageId, so the retry targets the same row.
      override fun tokenExpired() {
        initOSS(SendAudioTokenExpired(this@ServicesViewModel, audioPath, audioDuration, clientMessageId))
      }
    })
  }

  /**
   * Same flow as audio with a .jpg key. The difference is that every progress callback stores the
   * uploaded size on the MessagePhotoBean and posts that row's index.
   */
  internal fun sendImageMessage(imagePath: String, imageWidth: Int, imageHeight: Int, isEnd: Int, clientMessageId: String) {
    val imgKey = "${AppSettings.getAppSp().prefs.getLong("USER_USERID", -1)}_${UUID.randomUUID()}.jpg"
    OssFileHelper.uploadFile(imgKey, imagePath, object : OssFileHelper.OnUploadListener {
      override fun uploading(currentSize: Int) {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            (it as MessagePhotoBean).uploadingProgress = currentSize
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }
      }

      override fun failure() {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            it.messageSendStatus = SENT_FAILED
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }
      }

      // photoFile is stored before the send, so reSendImageMessage can resend the URL without
      // uploading again.
      override fun success(remoteUrl: String) {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            (it as MessagePhotoBean).photoFile = remoteUrl
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }
        startWaitingForAck()
        WebClientService.buildMessagePhotoClient(
          webSocketManager, remoteUrl, imageWidth, imageHeight, isEnd, clientMessageId
        )
      }

      override fun tokenExpired() {
        initOSS(SendImageTokenExpired(this@ServicesViewModel, imagePath, imageWidth, imageHeight, isEnd, clientMessageId))
      }
    })
  }

  /**
   * A single uploadVideo call uploads the video and its thumbnail under two separate keys. Success
   * returns both URLs, which are stored on the MineVideoMessageBean before the socket send.
   */
  internal fun sendVideoMessage(
    videoPath: String, thumbnailImgPath: String, duration: String, imageWidth: Int, imageHeight: Int, isEnd: Int, clientMessageId: String
  ) {
    val videoKey = "${AppSettings.getAppSp().prefs.getLong("USER_USERID", -1)}_${UUID.randomUUID()}.mp4"
    val imgKey = "${AppSettings.getAppSp().prefs.getLong("USER_USERID", -1)}_${UUID.randomUUID()}.jpg"
    OssFileHelper.uploadVideo(videoKey, videoPath, imgKey, thumbnailImgPath, object : OssFileHelper.OnUploadVideoListener {
      override fun uploading(currentSize: Int) {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            (it as MineVideoMessageBean).uploadingProgress = currentSize
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }
      }

      override fun failure() {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            it.messageSendStatus = SENT_FAILED
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }
      }

      override fun success(remoteVideoFile: String, remoteImgFile: String) {
        dataList.indexOfFirst {
          if (it.clientMessageId == clientMessageId) {
            val videoBean = it as MineVideoMessageBean
            videoBean.videoUrl = remoteVideoFile
            videoBean.thumbnailImgUrl = remoteImgFile
            return@indexOfFirst true
          }
          return@indexOfFirst false
        }.let { changePosition ->
          if (changePosition != -1) {
            val status = ServicesStatus()
            status.setChangeAdapterPosition(changePosition)
            updateUiStates(status)
          }
        }
        startWaitingForAck()
        WebClientService.buildMessageVideoClient(
          webSocketManager, remoteVideoFile, imageWidth, imageHeight, duration, remoteImgFile, isEnd, clientMessageId
        )
      }

      override fun tokenExpired() {
        initOSS(SendVideoTokenExpired(this@ServicesViewModel, videoPath, thumbnailImgPath, duration, imageWidth, imageHeight, isEnd, clientMessageId))
      }
    })
  }

  /**
   * This overload, without a clientMessageId, starts a new send. The internal overload that takes
   * one is the upload step, which resend also reaches.
   */
  private fun sendVideoMessage(
    videoPath: String, thumbnailImgPath: String, duration: String, imageWidth: Int, imageHeight: Int, isEnd: Int
  ) {
    val clientMessageId = buildClientMessageId()
    buildClientVideoMessage(videoPath, thumbnailImgPath, duration, imageWidth, imageHeight, isEnd, clientMessageId)
    compressVideoAndSendMessage(videoPath, thumbnailImgPath, duration, imageWidth, imageHeight, isEnd, clientMessageId)
  }

  /**
   * A new image send adds the row first, so the picture shows at once, then compresses and
   * uploads.
   */
  private fun sendImageMessage(imagePath: String, imageWidth: Int, imageHeight: Int, isEnd: Int) {
    val clientMessageId = buildClientMessageId()
    buildClientImageMessage(imagePath, imageWidth, imageHeight, isEnd, clientMessageId)
    compressImageAndSendMessage(imagePath, imageWidth, imageHeight, isEnd, clientMessageId)
  }

  /**
   * Public entry that always validates, so the manual-agent phrase check applies and a local row
   * is added.
   */
  fun sendTextMessage(msg: String, isGuessQuestionn: Boolean) {
    sendTextMessage(msg, true, isGuessQuestionn)
  }

  /**
   * Audio is uploaded without compression.
   */
  fun sendAudioMessage(audioPath: String, audioDuration: String) {
    val clientMessageId = buildClientMessageId()
    buildClientAudioMessage(audioPath, audioDuration, clientMessageId)
    sendAudioMessage(audioPath, audioDuration, clientMessageId)
  }

  /**
   * complaintStatus receives the Boolean body of the reply; failures emit nothing.
   */
  fun fetchComplaintStatus() = HttpCenter.fetchComplaintStatus(
    AppSettings.getAppSp().prefs.getLong("USER_USERID", -1L).toString(),
    object : HttpResultObserver<HttpResult>() {
      override fun onSubscribe(d: Disposable) {
        addDisposable(d)
      }

      override fun success(result: HttpResult) {
        complaintStatus.onNext(result.getBody(Boolean::class.java))
      }

      override fun failure(msg: String?) {
      }
    }
  )

  fun sendQuestionCategory(categoryIdList: List<Long>) {
    WebClientService.buildSendQuestionCategory(webSocketManager, categoryIdList)
  }

  /**
   * A receipt for one message, sent with the stored user id as a string ("-1" when none is
   * stored).
   */
  fun sendMessageRead(messageId: Long) {
    WebClientService.buildMessageReadMessage(
      webSocketManager,
      AppSettings.getAppSp().prefs.getLong("USER_USERID", -1).toString(),
      listOf(messageId)
    )
  }
  /**
   * Sends 1 while typing and 2 when done, the same values onServerTypingMessage reads from the
   * agent.
   */
  fun sendTypingMessage(isTyping: Boolean) {
    if (servingCustomerName.isNullOrEmpty()) {
      //仅实施转接客服情况下进行发送
      return
    }
    WebClientService.buildTypingMessage(
      webSocketManager,
      AppSettings.getAppSp().prefs.getLong("USER_USERID", -1).toString(),
      if (isTyping) 1 else 2
    )
  }

  /**
   * Each picked item becomes its own message with a fresh clientMessageId. isEnd is 1 only for the
   * item at the last index; with three items, index 2 gets 1 and the others get 0. Images or
   * videos whose measured width or height is 0, and items of any other mime type, are skipped with
   * no row.
   */
  fun sendMediaListMessage(fileList: ArrayList<LocalMedia>) {
    fileList.forEachIndexed { index, media ->
      if (PictureMimeType.isHasImage(media.mimeType)) {
        val mediaExtraInfo = MediaUtils.getImageSize(activity, media.realPath)
        val imagePath = media.realPath
        val imageWidth = mediaExtraInfo.width
        val imageHeight = mediaExtraInfo.height
        val isEnd = index == fileList.size - 1
        if (imageWidth != 0 && imageHeight != 0) {
          sendImageMessage(imagePath, imageWidth, imageHeight, if (isEnd) 1 else 0)
        }
      } else if (PictureMimeType.isHasVideo(media.mimeType)) {
        val mediaExtraInfo = MediaUtils.getVideoSize(activity, media.realPath)
        val videoPath = media.realPath
        val imageWidth = mediaExtraInfo.width
        val imageHeight = mediaExtraInfo.height
        val isEnd = index == fileList.size - 1

        if (imageWidth != 0 && imageHeight != 0) {
          val duration = VideoHelper.getVideoDuration(videoPath)
          sendVideoMessage(
            videoPath, media.videoThumbnailPath, duration, imageWidth, imageHeight, if (isEnd) 1 else 0
          )
        }
      }
    }
  }

  fun sendComplaintMessage(complaintResult: ComplaintResult) {
    WebClientService.buildComplaintMessage(webSocketManager, complaintResult)
  }

  /**
   * Removes the wait row recorded in waitingMessageId and clears the wait, which lifts the block
   * on SendMessage and ServerMessage events. With no wait pending it does nothing; when the row is
   * already gone, only the id is cleared.
   */
  fun startCustomerServing() {
    if (waitingMessageId == -1L) {
      return
    }
    val index = dataList.indexOfFirst {
      it.id == waitingMessageId
    }
    if (index != -1) {
      dataList.removeAt(index)
      val status = ServicesStatus()
      status.setRefirshData(true)
      status.setScrollEnd(false)
      updateUiStates(status)
    }
    waitingMessageId = -1L
  }

  fun sendCancelWaitingServingMessage() {
    // The wait is cleared locally right after the cancel is sent, without waiting for a reply.
    WebClientService.buildCancelWaitingMessage(webSocketManager)
    startCustomerServing()
  }

  /**
   * Resets the row's time to now, so the ack timer's 5 seconds start over, and sends again under
   * the original clientMessageId so the echo still matches the same row. A null clientMessageId
   * becomes an empty string.
   */
  fun reSendTextMessage(messageBean: BaseMessageBean) {
    val msg = messageBean.message
    val isGuessQuestionn = messageBean.isGuessQuestion == true
    val clientMessageId = messageBean.clientMessageId ?: ""
    dataList.indexOfFirst {
      if (it.clientMessageId == clientMessageId) {
        it.time = System.currentTimeMillis()
        it.messageSendStatus = SENDING
        return@indexOfFirst true
      }
      return@indexOfFirst false
    }.let {
      if (it != -1) {
        val status = ServicesStatus()
        status.setChangeAdapterPosition(it)
        updateUiStates(status)
      }
    }
    startWaitingForAck()
    WebClientService.buildMessageClient(webSocketManager, msg, isGuessQuestionn, clientMessageId)
  }

  /**
   * A non-blank voiceFile means the earlier upload worked, so only the socket send is repeated
   * with that URL. Otherwise the local file is uploaded again.
   */
  fun reSendAudioMessage(messageBean: MessageVoiceBean) {
    val voiceFile = messageBean.voiceFile ?: ""
    val audioPath = messageBean.localFilePath ?: ""
    val audioDuration = messageBean.voiceTime
    val clientMessageId = messageBean.clientMessageId ?: ""
    dataList.indexOfFirst {
      if (it.clientMessageId == clientMessageId) {
        it.time = System.currentTimeMillis()
        it.messageSendStatus = SENDING
        return@indexOfFirst true
      }
      return@indexOfFirst false
    }.let {
      if (it != -1) {
        val status = ServicesStatus()
        status.setChangeAdapterPosition(it)
        updateUiStates(status)
      }
    }
    if (voiceFile.isNotBlank()) {
      startWaitingForAck()
      WebClientService.buildMessageVoiceClient(webSocketManager, voiceFile, audioDuration, clientMessageId)
    } else {
      sendAudioMessage(audioPath, audioDuration, clientMessageId)
    }
  }

  /**
   * Same split as audio: resend the uploaded photoFile, or compress and upload the local file
   * again.
   */
  fun reSendImageMessage(messageBean: MessagePhotoBean) {
    val photoFile = messageBean.photoFile ?: ""
    val imagePath = messageBean.localFilePath ?: ""
    val imageWidth = messageBean.width
    val imageHeight = messageBean.height
    val isEnd = if (messageBean.isEnd) 1 else 0
    val clientMessageId = messageBean.clientMessageId ?: ""
    dataList.indexOfFirst {
      if (it.clientMessageId == clientMessageId) {
        it.time = System.currentTimeMillis()
        it.messageSendStatus = SENDING
        return@indexOfFirst true
      }
      return@indexOfFirst false
    }.let {
      if (it != -1) {
        val status = ServicesStatus()
        status.setChangeAdapterPosition(it)
        updateUiStates(status)
      }
    }
    if (photoFile.isNotBlank()) {
      startWaitingForAck()
      WebClientService.buildMessagePhotoClient(webSocketManager, photoFile, imageWidth, imageHeight, isEnd, clientMessageId)
    } else {
      compressImageAndSendMessage(imagePath, imageWidth, imageHeight, isEnd, clientMessageId)
    }
  }

  /**
   * Only videoUrl decides the branch. If it is set, it is sent with the stored thumbnail URL;
   * otherwise video and thumbnail are compressed and uploaded again.
   */
  fun reSendVideoMessage(messageBean: MineVideoMessageBean) {
    val videoUrl = messageBean.videoUrl ?: ""
    val videoPath = messageBean.localVideoPath ?: ""
    val imageWidth = messageBean.width
    val imageHeight = messageBean.height
    val duration = messageBean.duration.toString()
    val thumbnailImgUrl = messageBean.thumbnailImgUrl ?: ""
    val thumbnailImgPath = messageBean.localThumbnailImgPath ?: ""
    val isEnd = if (messageBean.isEnd) 1 else 0
    val clientMessageId = messageBean.clientMessageId ?: ""
    dataList.indexOfFirst {
      if (it.clientMessageId == clientMessageId) {
        it.time = System.currentTimeMillis()
        it.messageSendStatus = SENDING
        return@indexOfFirst true
      }
      return@indexOfFirst false
    }.let {
      if (it != -1) {
        val status = ServicesStatus()
        status.setChangeAdapterPosition(it)
        updateUiStates(status)
      }
    }
    if (videoUrl.isNotBlank()) {
      startWaitingForAck()
      WebClientService.buildMessageVideoClient(
        webSocketManager, videoUrl, imageWidth, imageHeight, duration, thumbnailImgUrl, isEnd, clientMessageId
      )
    } else {
      compressVideoAndSendMessage(
        videoPath, thumbnailImgPath, duration, imageWidth, imageHeight, isEnd, clientMessageId
      )
    }
  }

  /**
   * Polls once a second while any row is SENDING. Each tick scans dataList on the timer's
   * background thread. A SENDING row whose time is 5000 ms or more in the past becomes
   * SENT_FAILED, and its index is posted on the main thread. Example: one row that is 5,100 ms old
   * at a tick is failed; it was SENDING during that scan, so the timer runs once more, and the
   * next tick finds nothing and stops.
   */
  private fun startWaitingForAck() {
    // Callers during a running poll rely on the next tick picking up their row, since every tick
    // scans the whole list.
    if (ackDisposable != null) {
      return
    }

    ackDisposable = Observable.timer(1, TimeUnit.SECONDS)
      .map {
        var isWaitingAck = false
        val list = dataList.mapIndexedNotNull { index, baseMessageBean ->
          if (baseMessageBean.messageSendStatus == SENDING) {
            isWaitingAck = true
            if (System.currentTimeMillis() - baseMessageBean.time >= 5000) {
              baseMessageBean.messageSendStatus = SENT_FAILED
              index
            } else null
          } else null
        }
        isWaitingAck to list
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        it.second.forEach { changePosition ->
          val status = ServicesStatus()
          status.setChangeAdapterPosition(changePosition)
          updateUiStates(status)
        }
        // The field is nulled before calling startWaitingForAck again, because the early return at
        // its top would otherwise block the restart.
        if (!it.first) {
          ackDisposable?.dispose()
          ackDisposable = null
        } else {
          ackDisposable?.dispose()
          ackDisposable = null
          startWaitingForAck()
        }
      }, {
        // An error during a tick restarts the poll the same way.
        ackDisposable?.dispose()
        ackDisposable = null
        startWaitingForAck()
      })
  }

  /**
   * Merges a server echo into the user's local row. The row takes the server's id, head, name and
   * time and becomes SENT_SUCCEED, which removes it from the ack timer's scan. For media rows, the
   * echo's message is a JSON string array: voice and photo take entry 0, and video takes entry 0
   * as the video URL and entry 4 as the thumbnail.
   */
  private fun updateClientMessage(oldMessage: BaseMessageBean, newMessage: BaseMessageBean) {
    oldMessage.id = newMessage.id
    oldMessage.head = newMessage.head
    oldMessage.name = newMessage.name
    oldMessage.time = newMessage.time
    oldMessage.messageSendStatus = SENT_SUCCEED
    when (oldMessage.type) {
      ChatMessageType.MESSAGE_VOICE.type -> {
        // A parse or cast failure in any of these branches is swallowed and leaves the earlier
        // URL. For photos, an empty array throws on [0] and is caught the same way.
        try {
          val remoteFileList =
            GsonUtils.fromJsonList(newMessage.message, String::class.java)
          (oldMessage as MessageVoiceBean).voiceFile = remoteFileList.getOrNull(0) ?: ""
        } catch (e: Exception) {
        }
      }
      ChatMessageType.MESSAGE_PHOTO.type -> {
        try {
          val remoteFileList =
            GsonUtils.fromJsonList(newMessage.message, String::class.java)
          (oldMessage as MessagePhotoBean).photoFile = remoteFileList[0]
        } catch (e: Exception) {
        }
      }
      ChatMessageType.VIDEO_MINE.type -> {
        try {
          val remoteFileList =
            GsonUtils.fromJsonList(newMessage.message, String::class.java)
          (oldMessage as MineVideoMessageBean).videoUrl = remoteFileList.getOrNull(0)
          oldMessage.thumbnailImgUrl = remoteFileList.getOrNull(4)
        } catch (e: Exception) {
        }
      }
    }
    // customerName is always copied, and onMessageHadRead needs it non-blank before marking the
    // row READ.
    oldMessage.customerName = newMessage.customerName
    if (showMessageReadStatus()) {
      oldMessage.messageReadStatus = newMessage.messageReadStatus
    }
  }

  /**
   * Starts three requests at once: the OSS key, the config params and the quick-question list.
   * Only the config reply, through either callback, builds the socket.
   */
  override fun initData() {
    initOSS()
    HttpCenter.fetchConfigParams(object : HttpResultObserver<HttpResult>() {
      override fun onSubscribe(d: Disposable) {
        addDisposable(d)
      }

      override fun success(result: HttpResult) {
        configParamsSubject.onNext(result.getBody(ConfigParams::class.java))
        initWebSocket()
      }

      override fun failure(msg: String?) {
        initWebSocket()
      }
    })

    //问题列表
    HttpCenter.getAskQuickly(object : HttpResultObserver<HttpResult>() {
      override fun onSubscribe(d: Disposable) {
        addDisposable(d)
      }

      override fun success(result: HttpResult) {
        // A null body list makes the !! throw inside this callback.
        val bodyList = result.getBodyList(AskQuicklyBean::class.java)!!

        // With a non-empty CS_SDK_OPEN_ID, the full list is emitted. With an empty one, only
        // entries of type 2 are emitted, and nothing at all when none have that type.
        val csSdkOpenId = AppSettings.getAppSp().getString("CS_SDK_OPEN_ID", "")
        if (!csSdkOpenId?.isNullOrEmpty()!!) {
          askQuicklySubject.onNext(bodyList)
          return
        }

        val list = bodyList.filter { bean ->
          bean.type == 2
        }
        if (list.isNullOrEmpty()) {
          return
        }
        askQuicklySubject.onNext(list)
      }

      override fun failure(msg: String?) {
      }
    })
  }

  /**
   * Passes the message id, the rating and this view model to MessageCommentObserver, which handles
   * the reply.
   */
  fun messageComment(status: Int, isRobot: Boolean, messageId: Long) {
    val observer = MessageCommentObserver(messageId, status, this)
    HttpCenter.messageComment(status, isRobot, messageId, observer)
  }

  /**
   * Subscribes to the EventBus events, and each subscription hands its disposable to
   * addDisposable.
   */
  override fun initObserver() {
    EventBus.instance.observe(SendMessage::class.java).subscribe(object : EventObserver<SendMessage>() {
      override fun event(sendMessage: SendMessage) {
        // While a transfer wait is pending, no text goes out and the UI is asked to show the
        // waiting dialog instead.
        if (waitingMessageId != -1L) {
          showWaitingDialogSubject.onNext(true)
          return
        }
        // Both branches call the public two-argument sendTextMessage, so the second argument is
        // isGuessQuestionn, not isValidation. Plain text is sent as a non-guess and guess text as
        // a guess, both validated and with a local row. Other message types are ignored.
        when (sendMessage.messageType) {
          ChatMessageType.MESSAGE_TEXT -> {
            sendTextMessage(sendMessage.msg, false)
          }
          ChatMessageType.MESSAGE_GUESS -> {
            sendTextMessage(sendMessage.msg, true)
          }
          else -> {}
        }
      }

      override fun onSubscribe(disposable: Disposable) {
        addDisposable(disposable)
      }
    })
    EventBus.instance.observe(RefirshGuess::class.java).subscribe(object : EventObserver<RefirshGuess>() {
      override fun event(value: RefirshGuess) {
        WebClientService.buildGuessAskChangeClient(webSocketManager, value.messageId)
      }

      override fun onSubscribe(disposable: Disposable) {
        addDisposable(disposable)
      }
    })
    // Every row with the id gets isEnable 3 on recall or 2 on delete, but only the last matching
    // row is removed. On recall, a description row with the recall notice takes its index. A full
    // refresh is posted even when no row matched.
    EventBus.instance.observe(RecallOrDel::class.java).subscribe(object : EventObserver<RecallOrDel>() {
      override fun event(value: RecallOrDel) {
        var changePosition = -1
        for ((position, item) in dataList.withIndex()) {
          if (item.id == value.messageId) {
            item.isEnable = if (value.isRecall) 3 else 2
            changePosition = position
          }
        }
        if (changePosition != -1) {
          dataList.removeAt(changePosition)
          if (value.isRecall) {
            var bean = MessageDesBean()
            bean.type = ChatMessageType.MESSAGE_DES.type
            bean.desType = DES.type
            bean.des = R.string.sdk_services_server_recall_info
            dataList.add(changePosition, bean)
          }
        }
        val servicesStatus = ServicesStatus()
        servicesStatus.setScrollEnd(false)
        servicesStatus.setRefirshData(true)
        updateUiStates(servicesStatus)
      }

      override fun onSubscribe(disposable: Disposable) {
        addDisposable(disposable)
      }
    })
    // On the main thread, as the socket's rows are added there.
    EventBus.instance.observe(EvaluateMessage::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(object : EventObserver<EvaluateMessage>() {
      // Rates the question row: the MessageRebootBean with that id and an empty problemResult,
      // which excludes inserted replies, gets problemStatus 1 for good or 2 for bad. Then one row
      // after it is removed: the next row if it is a MessageDesBean, otherwise the row two places
      // on. Example: with the rated row at 4 and row 5 not a description, row 6 is removed.
      override fun event(value: EvaluateMessage) {
        var changePosition = -1
        for ((position, item) in dataList.withIndex()) {
          if (value.messageId == item.id) {
            if (item is MessageRebootBean && item.problemResult.isNullOrEmpty()) {
              item.problemStatus = if (value.isGood) 1 else 2
              changePosition = position
            }
          }
        }
        if (changePosition != -1) {
          changePosition += if (dataList.getOrNull(changePosition + 1) is MessageDesBean) {
            1
          } else {
            2
          }
          // A rated row with no rows after it has nothing to remove.
          if (changePosition < dataList.size) dataList.removeAt(changePosition)
          val servicesStatus = ServicesStatus()
          servicesStatus.setScrollEnd(false)
          updateUiStates(servicesStatus)
        }
      }

      override fun onSubscribe(disposable: Disposable) {
        addDisposable(disposable)
      }
    })
    // While a wait is pending, this only asks for the dialog. A command other than -1 asks the
    // server to connect an agent. For -1, the manual-agent phrase is sent as text, which the
    // public sendTextMessage turns into server state 3, without sending, when isServer is 1.
    EventBus.instance.observe(ServerMessage::class.java).subscribe(object : EventObserver<ServerMessage>() {
      override fun event(serverMessage: ServerMessage) {
        if (waitingMessageId != -1L) {
          showWaitingDialogSubject.onNext(true)
          return
        }
        if (serverMessage.command != -1) {
          WebClientService.buildConnectService(webSocketManager)
        } else {
          val msg = activity.getString(R.string.sdk_services_server_manual_customer_service)
          sendTextMessage(msg, false)
        }
      }

      override fun onSubscribe(disposable: Disposable) {
        addDisposable(disposable)
      }
    })
    EventBus.instance.observe(DedicatedLineMessage::class.java)
      .subscribe(object : EventObserver<DedicatedLineMessage>() {
        override fun event(value: DedicatedLineMessage) {
          WebClientService.buildConnectDedicatedLine(webSocketManager, value)
        }

        override fun onSubscribe(disposable: Disposable) {
          addDisposable(disposable)
        }
      })
    EventBus.instance.observe(ServerMessageEva::class.java).subscribe(object : EventObserver<ServerMessageEva>() {
      override fun event(value: ServerMessageEva) {
        // applyServerMessageEva runs on Dispatchers.IO inside viewModelScope, so it is off the
        // main thread and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
          applyServerMessageEva(value)
        }
      }

      override fun onSubscribe(disposable: Disposable) {
        addDisposable(disposable)
      }
    })
  }

  /**
   * Stops a pending ack poll. ackDisposable is left non-null, so startWaitingForAck returns early
   * after this.
   */
  override fun onClearEvent() {
    super.onClearEvent()
    ackDisposable?.dispose()
  }

  /**
   * Every ServicesStatus in this class passes through here, and each assignment replaces the
   * previous state.
   */
  internal fun updateUiStates(servicesStatus: ServicesStatus) {
    _uiState.value = servicesStatus
  }

  /**
   * True from a START_SERVER whose first row carries a name until the session ends, either by a
   * frame or by onCustomerServiceEnded.
   */
  fun isInCustomerServing(): Boolean {
    return !servingCustomerName.isNullOrEmpty()
  }
}
