/*
 * Holds the chat screen's state and runs everything behind it. On creation it logs in, reads the
 * timeout config, takes the first session, syncs that session's history from the server into
 * IMLocalRepository and then opens the websocket. The shown list is rebuilt from the local cache
 * by filterLocalMessages, while the single-message helpers patch _uiState directly for sends,
 * uploads and reads. Media goes through upload, which uses uploadInParts for big files and keeps
 * progress, finished parts and running tasks in three maps keyed by clientMsgID. Socket callbacks
 * only record status and hand frames over to viewModelScope.
 */
package com.zenralix.imsdk.ui.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenralix.imsdk.LbeSdk
import com.zenralix.imsdk.data.local.IMLocalRepository
import com.zenralix.imsdk.data.remote.ImApiRepository
import com.zenralix.imsdk.data.remote.ImApiRepository.Companion.ok
import com.google.gson.Gson
import com.zenralix.imsdk.model.LocalMediaFile
import com.zenralix.imsdk.model.MediaMessage
import com.zenralix.imsdk.model.MessageEntity
import com.zenralix.imsdk.model.TempUploadInfo
import com.zenralix.imsdk.model.UploadTask
import com.zenralix.imsdk.model.proto.IMMsg
import com.zenralix.imsdk.model.req.CompleteMultiPartUploadReq
import com.zenralix.imsdk.model.req.ConfigBody
import com.zenralix.imsdk.model.req.FaqReqBody
import com.zenralix.imsdk.model.req.HistoryBody
import com.zenralix.imsdk.model.req.InitMultiPartUploadBody
import com.zenralix.imsdk.model.req.LoginBody
import com.zenralix.imsdk.model.req.MarkReadReqBody
import com.zenralix.imsdk.model.req.MsgBody
import com.zenralix.imsdk.model.req.Pagination
import com.zenralix.imsdk.model.req.Part
import com.zenralix.imsdk.model.req.SeqCondition
import com.zenralix.imsdk.model.resp.MediaSource
import com.zenralix.imsdk.model.resp.Session
import com.zenralix.imsdk.ui.presentation.components.ProgressRequestBody
import com.zenralix.imsdk.ui.presentation.screen.ChatScreenUiState
import com.zenralix.imsdk.utils.Converts
import com.zenralix.imsdk.utils.FileLogger
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import unnamed.join
import unnamed.msgEntityToServer

/**
 * The chat's state and actions. Created with the chat activity after LbeSdk.init: it logs the
 * user in, reads the config and the session, syncs the history into the local cache, shows it
 * and joins the session over the websocket; sdkInit is true once that is done.
 */
class ChatScreenViewModel : ViewModel() {
    /**
     * lbeToken lives in the companion, so all instances share one value. start sets it from the
     * login reply, and every API call passes it.
     */
    companion object {
        var lbeToken: String = ""
        /**
         * Page n covers seqs (n-1)*20+1 through n*20, so page 3 holds seqs 41 to 60.
         */
        const val PAGE_SIZE = 20
        const val ROLE_USER = 1L
        /** Files above this size are uploaded in parts of PART_SIZE bytes. */
        const val BIG_FILE = 10L * 1024 * 1024
        /**
         * PART_SIZE is 5 MiB and BIG_FILE 10 MiB, so a 12 MiB file goes up in three parts of 5, 5
         * and 2 MiB.
         */
        const val PART_SIZE = 5 * 1024 * 1024
    }

    private val exceptionHandler = ChatScreenViewModelExceptionHandler(CoroutineExceptionHandler)

    private val _uiState = MutableLiveData(ChatScreenUiState())
    val uiState: LiveData<ChatScreenUiState> = _uiState
    /** The text being typed; sendText sends it. */
    val inputMsg = MutableLiveData("")
    private val _isConnected = MutableLiveData(false)
    val isConnected: LiveData<Boolean> = _isConnected
    /**
     * Mirrors the last websocket callback. It is written directly from OkHttp's threads, while
     * isConnected is posted to the main thread.
     */
    var connectionStatus = ConnectionStatus.NOT_STARTED
        private set

    // Events: each new event appends "," to the value.
    val toBottom = MutableStateFlow("")
    /**
     * A StateFlow does not emit a value equal to its current one, so growing the string is what
     * lets every event reach collectors.
     */
    val recived = MutableStateFlow("")
    val kickOfflineEvent = MutableStateFlow("")
    val faqNotExistEvent = MutableStateFlow("")
    val kickOffLine = MutableStateFlow(false)
    val isTimeOut = MutableStateFlow(false)
    val timeOutConfigOpen = MutableStateFlow(false)
    /** Messages received since the list was last scrolled to the bottom. */
    val recivCount = MutableStateFlow(0)
    /** Minutes without a reply after an agent's message before the timeout tip shows. */
    var timeOut = 0

    /**
     * progressList holds each upload's progress flow, mergeMultiUploadReqQueue the parts finished
     * so far, and uploadTasks the uploads now running, which keeps resumeUpload from starting a
     * second one.
     */
    val progressList = mutableMapOf<String, MutableStateFlow<Float>>()
    val mergeMultiUploadReqQueue = mutableMapOf<String, CompleteMultiPartUploadReq>()
    val uploadTasks = mutableMapOf<String, UploadTask>()

    var uid = ""
    val nickName = LbeSdk.nickName
    val nickId = LbeSdk.nickId
    var isGuest = false
    val userAvatar: Any? = Converts.avatar(LbeSdk.headIcon)
    /**
     * Set only as the last step of start, so it stays false when any earlier step throws.
     */
    var sdkInit = false
    var lbeSession = ""
    val lbeIdentity = LbeSdk.uid
    var imApiRepository: ImApiRepository? = null
    val fileLogger = FileLogger(LbeSdk.context)

    /** The highest seq of the session that this side knows. */
    var seq = 0
    var remoteLastMsgType = 0
    var sessionList: List<Session> = emptyList()
    var lastCsMessage: MessageEntity? = null
    var timeOutTimer: Job? = null
    var endSession = false
    /** The oldest page shown (pages of PAGE_SIZE seqs, 1 = the oldest). */
    var currentPage = 0
    /**
     * Null before connect and after disConnection.
     */
    private var webSocket: WebSocket? = null

    /**
     * start runs in viewModelScope, so it is cancelled with the view model, and an exception ends
     * it at the failing step.
     */
    init {
        viewModelScope.launch(exceptionHandler) { start() }
    }

    /**
     * The steps depend on their order. The login token is needed by every later call, the session
     * id by the history sync, and the sync sets seq and currentPage before the socket starts
     * delivering frames.
     */
    private suspend fun start() {
        IMLocalRepository.open(LbeSdk.context)
        val repo = ImApiRepository(LbeSdk.domain).also { imApiRepository = it }
        val login = repo.api.login(
            LoginBody(LbeSdk.uid, LbeSdk.sign, nickId, nickName, LbeSdk.device, LbeSdk.source, LbeSdk.phone,
                LbeSdk.email, LbeSdk.language, LbeSdk.headIcon, LbeSdk.groupID)
        ).ok().data
        lbeToken = login.token
        uid = login.uid
        isGuest = login.guest
        // A source that is not a number is sent as 0.
        val config = repo.api.config(lbeToken, ConfigBody(ROLE_USER, LbeSdk.source.toLongOrNull() ?: 0)).ok().data
        timeOut = config.timeout
        timeOutConfigOpen.value = config.timeoutOpen
        sessionList = repo.api.sessions(lbeToken, lbeIdentity, Pagination(1, 10)).ok().data
        // Only the first session of a first page of ten is used. An empty list throws here, so
        // start ends before connecting.
        lbeSession = sessionList[0].sessionId
        fetchHistoryAndSync(sessionList[0])
        connect(repo)
        sdkInit = true
    }

    private fun connect(repo: ImApiRepository) {
        setStatus(ConnectionStatus.CONNECTING)
        webSocket = repo.connect(lbeToken, lbeIdentity, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                setStatus(ConnectionStatus.OPENED)
                // Serialised to bytes and sent as a binary frame as soon as the socket opens,
                // carrying the token and identity from login.
                val joinFrame = msgEntityToServer {
                    msgType = IMMsg.MsgType.JoinMsgType
                    join = join {
                        token = lbeToken
                        identity = lbeIdentity
                    }
                }
                webSocket.send(joinFrame.toByteArray().toByteString())
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                setStatus(ConnectionStatus.RECEIVED)
                // viewModelScope runs on the main thread, so the frame's handling can set
                // _uiState.value, which this callback's OkHttp thread could not.
                viewModelScope.launch(exceptionHandler) { handleOnMessageReceived(bytes.toByteArray()) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                setStatus(ConnectionStatus.CLOSING)
                // Answers the server's close with the same code, so OkHttp can finish the close
                // handshake and then call onClosed.
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = setStatus(ConnectionStatus.CLOSED)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                ConnectionErrorLogger(t)
                setStatus(ConnectionStatus.FAILED)
            }
        })
    }

    private fun setStatus(status: ConnectionStatus) {
        connectionStatus = status
        // postValue is used because the websocket callbacks run off the main thread. Only OPENED
        // and RECEIVED count as connected.
        _isConnected.postValue(status == ConnectionStatus.OPENED || status == ConnectionStatus.RECEIVED)
    }

    fun disConnection() {
        // Code 1000 is a normal closure. The status is set to CLOSED at once rather than waiting
        // for onClosed.
        webSocket?.close(1000, null)
        webSocket = null
        setStatus(ConnectionStatus.CLOSED)
    }

    /** Fetches the session's messages after the highest seq cached, caches them and shows the list. */
    suspend fun fetchHistoryAndSync(session: Session) {
        val repo = imApiRepository ?: return
        // Only messages above the highest cached seq are fetched. With 30 cached, the request
        // covers seq 31 up to Int.MAX_VALUE; SeqCondition takes the upper bound first, as in
        // loadHistory.
        val from = IMLocalRepository.findMaxSeq(session.sessionId)
        val history = repo.api.history(lbeToken, session.sessionId, lbeIdentity,
            HistoryBody(SeqCondition(Int.MAX_VALUE, from + 1), session.sessionId)).ok().data
        history.forEach { IMLocalRepository.insertMessage(Converts.historyToEntity(it)) }
        // With 30 cached and history reaching 42, seq becomes 42. An empty history keeps the
        // larger of the old seq and 30.
        seq = maxOf(seq, from, history.maxOfOrNull { it.msgSeq } ?: 0)
        syncPageInfo(session)
        filterLocalMessages()
    }

    /** The first time, shows from the page of the latest seq on. */
    fun syncPageInfo(session: Session) {
        // Runs only while currentPage is 0. With seq 45 and latestSeq 47, (47 + 19) / 20 gives
        // page 3. An empty session gives 0, which maxOf raises to 1.
        if (currentPage == 0) currentPage = maxOf(1, (maxOf(seq, session.latestSeq) + PAGE_SIZE - 1) / PAGE_SIZE)
    }

    /** Shows the cached messages from currentPage on, and those not sent yet. */
    suspend fun filterLocalMessages() {
        // On page 3, from is 40, so messages with seq 41 and up are shown.
        val from = (currentPage - 1) * PAGE_SIZE
        val messages = IMLocalRepository.findSessionMessages(lbeSession)
            .filter { it.msgSeq == 0 || it.msgSeq > from }
            .sortedWith(MessageSendTimeComparator())
        _uiState.value = ChatScreenUiState(messages)
    }

    /** Fetches the messages of currentPage from the server again, then shows the list. */
    suspend fun loadHistory() {
        val repo = imApiRepository ?: return
        repo.api.history(lbeToken, lbeSession, lbeIdentity,
            HistoryBody(SeqCondition(currentPage * PAGE_SIZE, (currentPage - 1) * PAGE_SIZE + 1), lbeSession)).ok().data
            .forEach { IMLocalRepository.insertMessage(Converts.historyToEntity(it)) }
        filterLocalMessages()
    }

    /** On resume: syncs when the server has messages this side has not seen. */
    suspend fun checkNeedSyncRemote() {
        val repo = imApiRepository ?: return
        val session = repo.api.sessions(lbeToken, lbeIdentity, Pagination(1, 10)).ok().data.firstOrNull() ?: return
        // Only the current session is synced, and only when the server's latest seq is above seq.
        if (session.sessionId == lbeSession && session.latestSeq > seq) fetchHistoryAndSync(session)
    }

    suspend fun afterSendUpdateList() = filterLocalMessages()

    fun addSingleMsgToUI(message: MessageEntity) {
        // Any entry with the same clientMsgID is removed first, so adding a message again moves it
        // to the end instead of duplicating it.
        val messages = _uiState.value!!.messages.filter { it.clientMsgID != message.clientMsgID }
        _uiState.value = ChatScreenUiState(messages + message)
    }

    /** Applies block to message and shows it in place of the listed one with its clientMsgID. */
    fun updateSingleMessage(message: MessageEntity?, block: (MessageEntity) -> Unit) {
        if (message == null) return
        block(message)
        // block changes the message object itself. The list keeps its order, and a message not
        // already listed is not added.
        _uiState.value = ChatScreenUiState(_uiState.value!!.messages.map { if (it.clientMsgID == message.clientMsgID) message else it })
    }

    fun markMsgReadFromUI(sessionId: String, seqs: List<Long>) {
        val messages = _uiState.value!!.messages
        // Sets readed on the listed objects themselves. The list is then copied into a new
        // ChatScreenUiState so LiveData emits a new value.
        messages.filter { it.sessionId == sessionId && it.msgSeq.toLong() in seqs }.forEach { it.readed = true }
        _uiState.value = ChatScreenUiState(messages.toList())
    }

    /** Sends the typed text. */
    fun sendText() {
        val text = inputMsg.value.orEmpty().trim()
        // Blank text, or text sent while kicked offline, is dropped without clearing the input.
        if (text.isEmpty() || kickOffLine.value) return
        // Type 1 is text. A random UUID identifies the message until the server gives it a seq.
        val body = MsgBody(text, 0, 1, LbeSdk.source.toIntOrNull() ?: 0, UUID.randomUUID().toString(), System.currentTimeMillis().toString())
        viewModelScope.launch(exceptionHandler) { sendMessage(SendTextInputAction(this@ChatScreenViewModel, body), body) {} }
    }

    /**
     * Shows a picked image or video at once, uploads it with its progress in progressList (in
     * parts when it is big, going on from the parts in mergeMultiUploadReqQueue), then sends it.
     */
    suspend fun preInsertUpload(media: MediaMessage) {
        imApiRepository ?: return
        // Type 2 is image and 3 is video, matching the local types in Converts.
        val body = MsgBody("", 0, if (media.isImage) 2 else 3, LbeSdk.source.toIntOrNull() ?: 0, UUID.randomUUID().toString(), System.currentTimeMillis().toString())
        val task = UploadTask()
        val message = Converts.msgBodyToEntity(lbeSession, uid, body).apply {
            localFile = LocalMediaFile().apply {
                fileName = media.fileName
                path = media.path
                size = media.fileSize
                // Strictly greater, so a file of exactly 10 MiB goes up in one request.
                isBigFile = media.fileSize > BIG_FILE
                mimeType = media.mime
                width = media.width
                height = media.height
            }
            uploadTask = task
        }
        // Registered before the upload starts, so a resumeUpload call for the same message returns
        // at once.
        uploadTasks[body.clientMsgId] = task
        insertCacheMaybeUpdateUI(message, true)
        upload(TempUploadInfo(body, media), message, task)
    }

    /** Goes on with a paused upload from the parts done (kept in its uploadTask), then sends it. */
    suspend fun resumeUpload(message: MessageEntity) {
        val id = message.clientMsgID
        val local = message.localFile ?: return
        // An upload already running for this message is left alone.
        if (id in uploadTasks) return
        val task = message.uploadTask ?: UploadTask()
        uploadTasks[id] = task
        if (id !in mergeMultiUploadReqQueue) {
            // When the finished parts are not in memory, they are rebuilt from the task's saved
            // JSON. A null result leaves uploadInParts to start a new multipart upload.
            Gson().fromJson(task.reqBodyJson, CompleteMultiPartUploadReq::class.java)?.let { mergeMultiUploadReqQueue[id] = it }
        }
        // uploadInParts stops while the listed copy has pendingUpload set, so the listed message
        // is updated through PendingUploadClearer before upload runs.
        updateSingleMessage(message, PendingUploadClearer(message))
        IMLocalRepository.insertMessage(message)
        // getOrPut keeps one progress flow per clientMsgID, which the screen and later runs share.
        SplitProgressEmitter(task.progress.toDouble(), progressList.getOrPut(id) { MutableStateFlow(0f) })()
        val media = MediaMessage(File(local.path), local.fileName, message.msgType == 2, local.mimeType, local.width, local.height, local.path, fileSize = local.size)
        upload(TempUploadInfo(MsgBody("", 0, message.msgType, LbeSdk.source.toIntOrNull() ?: 0, id, message.sendTime.toString()), media), message, task)
    }

    /** Uploads the media and sends it; stops, to go on later, when the message is paused. */
    private suspend fun upload(info: TempUploadInfo, message: MessageEntity, task: UploadTask) {
        val repo = imApiRepository ?: return
        val media = info.mediaMessage
        val body = info.sendBody
        try {
            // A null from uploadInParts means a pause. The return still runs the finally block,
            // which frees the message for a later resumeUpload.
            media.mediaSource = if (message.localFile!!.isBigFile) uploadInParts(repo, message, info, task) ?: return else {
                val file = ProgressRequestBody(media.file.asRequestBody(media.mime.toMediaTypeOrNull()), SingleUploadProgressListener(info, this, message))
                repo.api.upload(lbeToken, MultipartBody.Part.createFormData("file", media.fileName, file)).ok().data
            }
            body.msgBody = Gson().toJson(media.mediaSource)
            if (message.localFile!!.isBigFile) SplitTrunkBodyUpdate(this, body)() else SingleUploadAction(this, message, info)()
            // Progress is set to 1 only after the media body is built. A failure leaves the last
            // value in place.
            task.progress = 1f
            updateSingleMessage(message) {
                MsgBodyCopier(info)(it)
                ChatScreenViewModelUpdateUploadStatus(task)(it)
            }
            sendMessage(SenMessageFromMediaOne, body, SenMessageFromMediaOne)
        } catch (e: Exception) {
            Log.e("LbeIM_UPLOAD", "upload of ${media.fileName} failed", e)
            // On failure the cached message is marked as not sent, and the list is rebuilt from
            // the cache.
            IMLocalRepository.findMsgAndSetStatus(body.clientMsgId, false)
            afterSendUpdateList()
        } finally {
            // Always removed, whether the upload succeeded, failed or paused, so the message can
            // be resumed.
            uploadTasks.remove(body.clientMsgId)
        }
    }

    /** The uploaded file, or null when the message was paused before its last part. */
    private suspend fun uploadInParts(repo: ImApiRepository, message: MessageEntity, info: TempUploadInfo, task: UploadTask): MediaSource? {
        val media = info.mediaMessage
        val id = message.clientMsgID
        // Without saved parts, a new multipart upload is opened and its uploadId kept, with an
        // empty part list.
        var req = mergeMultiUploadReqQueue[id]
            ?: CompleteMultiPartUploadReq(repo.api.initMultiPart(lbeToken, InitMultiPartUploadBody(media.fileSize, media.fileName, media.mime)).ok().data.uploadId, media.fileName, emptyList())
        // With 3 parts done, 15,728,640 bytes are skipped and the next part is number 4. done is
        // passed to BigFileProgressListener as a shared holder.
        val done = Ref.LongRef().apply { element = req.part.size.toLong() * PART_SIZE }
        media.file.inputStream().use { input ->
            input.skip(done.element)
            while (true) {
                // Reads up to 5 MiB, so the last part may be shorter. An empty read means the end
                // of the file.
                val chunk = input.readNBytes(PART_SIZE)
                if (chunk.isEmpty()) break
                // The parts are saved before the pause check, so a pause keeps every finished
                // part. A pause stops the loop only between parts, never inside one.
                mergeMultiUploadReqQueue[id] = req
                if (_uiState.value!!.messages.any { it.clientMsgID == id && it.pendingUpload }) return null
                val number = req.part.size + 1
                val etag = repo.api.uploadPart(lbeToken, req.uploadId, number, ProgressRequestBody(chunk.toRequestBody(), BigFileProgressListener(done, info, this, message, task))).ok().data.etag
                // Each finished part adds its number and etag, which completeMultiPart needs in
                // the final request.
                req = req.copy(part = req.part + Part(number, etag))
                done.element += chunk.size
            }
        }
        // The full list is stored before completing, so a failed completion can be retried from
        // the same parts.
        mergeMultiUploadReqQueue[id] = req
        return repo.api.completeMultiPart(lbeToken, req).ok().data
    }

    /** Tells the server the user has read message (and those before it). */
    fun markRead(message: MessageEntity) {
        val repo = imApiRepository ?: return
        viewModelScope.launch(exceptionHandler) {
            // The server is told first. If that call throws, the cache and the list stay unread.
            repo.api.markRead(lbeToken, lbeSession, lbeIdentity, MarkReadReqBody(message.msgSeq, lbeSession)).ok()
            IMLocalRepository.findMsgAndMarkCsRead(lbeSession, message.msgSeq)
            updateSingleMessage(message) { it.readed = true }
        }
    }

    /** Asks for a knowledge base (faqType 1) or a FAQ's answer (2); the answer comes as messages. */
    fun faq(body: FaqReqBody) {
        viewModelScope.launch(exceptionHandler) {
            val resp = requestFaq(body)
            // A null reply or a non-zero code both fire faqNotExistEvent.
            if (resp == null || resp.code != 0) faqNotExistEvent.value = faqNotExistEvent.value + ","
        }
    }

    /** Asks for a human agent; the queue place and the agent's joining come as messages. */
    fun turnCustomerService() {
        val repo = imApiRepository ?: return
        viewModelScope.launch(exceptionHandler) { repo.api.transfer(lbeToken, lbeSession, lbeIdentity).ok() }
    }

    /** Shows the timeout tip when the user has not answered within timeOut minutes. */
    fun scheduleTimeoutJob() {
        // Cancelling the previous timer keeps at most one running, so each call restarts the
        // count.
        timeOutTimer?.cancel()
        timeOutTimer = viewModelScope.launch {
            // A timeOut of 5 waits 300,000 ms. A timeOut of 0 sets isTimeOut at once.
            delay(timeOut * 60_000L)
            isTimeOut.value = true
        }
    }

    fun scrollToBottom() {
        toBottom.value = toBottom.value + ","
    }

    fun resetRecivCount() {
        recivCount.value = 0
    }

    fun clearInput() {
        inputMsg.value = ""
    }

    override fun onCleared() {
        Log.d("LbeIM_Websocket", "view model cleared")
        // Closes the socket so it does not outlive the view model.
        disConnection()
    }
}
