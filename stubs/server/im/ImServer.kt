// Stand-in for the IM server that com.zenralix.imsdk talks to (not available): the HTTP JSON
// operations of ImApi and the binary protobuf websocket (/ws), on 127.0.0.1. It keeps users,
// sessions, messages and uploaded files, takes its settings from im/config.json and answers FAQ
// from im/faq.json; a test or the example acts as the agent through the agent* calls.
package server.im

import com.google.gson.Gson
import com.zenralix.imsdk.model.proto.IMMsg
import com.zenralix.imsdk.model.req.CompleteMultiPartUploadReq
import com.zenralix.imsdk.model.req.FaqReqBody
import com.zenralix.imsdk.model.req.HistoryBody
import com.zenralix.imsdk.model.req.LoginBody
import com.zenralix.imsdk.model.req.MarkReadReqBody
import com.zenralix.imsdk.model.req.MsgBody
import com.zenralix.imsdk.model.req.Pagination
import com.zenralix.imsdk.model.resp.BaseResp
import com.zenralix.imsdk.model.resp.ConfigResp
import com.zenralix.imsdk.model.resp.CsJoinInfo
import com.zenralix.imsdk.model.resp.FaqDetail
import com.zenralix.imsdk.model.resp.FaqResp
import com.zenralix.imsdk.model.resp.FaqTopic
import com.zenralix.imsdk.model.resp.HistoryMsg
import com.zenralix.imsdk.model.resp.KnowledgeBaseList
import com.zenralix.imsdk.model.resp.LinkText
import com.zenralix.imsdk.model.resp.LoginResp
import com.zenralix.imsdk.model.resp.MediaSource
import com.zenralix.imsdk.model.resp.MultiPartInitResp
import com.zenralix.imsdk.model.resp.PartResp
import com.zenralix.imsdk.model.resp.RankingContent
import com.zenralix.imsdk.model.resp.SendMsgResp
import com.zenralix.imsdk.model.resp.Session as SessionInfo
import java.net.InetAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import unnamed.agentUserJoinSessionMsg
import unnamed.endSessionMsg
import unnamed.hasReadReceiptMsg
import unnamed.msgBody
import unnamed.msgEntityToFrontEnd
import unnamed.state

class ImServer {
    class Faq(val id: String, val question: String, val answer: String, val link: LinkText? = null)
    class KnowledgeBase(val id: String, val knowledgeBaseName: String, val url: String, val faqs: List<Faq>)
    private class FaqData(val knowledgeBases: List<KnowledgeBase>)

    class User(val identity: String, val token: String, val guest: Boolean) {
        var socket: WebSocket? = null
        val sessions = mutableListOf<Session>()
        val session get() = sessions.last()
    }

    class Session(val id: String) {
        val messages = mutableListOf<HistoryMsg>()
        var userReadSeq = 0
        var agentReadSeq = 0
        var agent = ""
        var queued = false
        var ended = false
    }

    private val gson = Gson()
    private val config = gson.fromJson(resource("im/config.json"), ConfigResp::class.java)
    private val faq = gson.fromJson(resource("im/faq.json"), FaqData::class.java)
    private val users = mutableMapOf<String, User>()
    private val files = mutableMapOf<String, ByteArray>()
    private val multiParts = mutableMapOf<String, MutableMap<Int, ByteArray>>()
    private val web = MockWebServer()

    /** The address to give setupSDK as its domain. */
    val baseUrl: String get() = "http://127.0.0.1:${web.port}"

    fun start(): ImServer {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@ImServer) { handle(request) }
        }
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = web.shutdown()

    // ---- the agent's side ----

    fun user(identity: String): User = synchronized(this) { users.getValue(identity) }

    /** The agent writes text; push false stores it without sending it to the user. Gives its seq. */
    fun agentSay(identity: String, text: String, push: Boolean = true): Int = synchronized(this) {
        val session = user(identity).session
        val msg = add(session, session.agent.ifEmpty { "agent" }, 1, text, nickname = session.agent)
        if (push) push(identity, frame(msg))
        msg.msgSeq
    }

    /**
     * The agent sends a file as an image (type 2) or a video (type 3); with a key its bytes are
     * served encrypted (AES-CBC, zero IV, in Base64), as the client's DecryptedDecoder reads them.
     */
    fun agentMedia(identity: String, type: Int, name: String, bytes: ByteArray, key: String = "") = synchronized(this) {
        val session = user(identity).session
        push(identity, frame(add(session, session.agent.ifEmpty { "agent" }, type, gson.toJson(store(name, bytes, key)), nickname = session.agent)))
    }

    /** An agent takes the user's session after a transfer. */
    fun agentJoin(identity: String, name: String, faceUrl: String = "") = synchronized(this) {
        val session = user(identity).session
        session.agent = name
        session.queued = false
        val msg = add(session, name, 5, gson.toJson(CsJoinInfo(name, faceUrl)), nickname = name)
        push(identity, frame(msg) { agentUserJoinSessionMsg = agentUserJoinSessionMsg { username = name } })
    }

    /** The agent reads what the user wrote: a read receipt with the seqs read. */
    fun agentRead(identity: String) = synchronized(this) {
        val session = user(identity).session
        val seqs = session.messages.filter { it.senderUid == identity && it.msgSeq > session.agentReadSeq }.map { it.msgSeq.toLong() }
        session.agentReadSeq = session.messages.last().msgSeq
        push(identity, msgEntityToFrontEnd {
            msgType = IMMsg.MsgType.HasReadReceiptMsgType
            hasReadReceiptMsg = hasReadReceiptMsg {
                sessionID = session.id
                seqs.forEach { hasReadSeqs.add(it) }
            }
        })
    }

    fun endSession(identity: String) = synchronized(this) {
        val session = user(identity).session
        session.ended = true
        val end = endSessionMsg { sessionId = session.id }
        push(identity, frame(add(session, session.agent, 6, "", nickname = session.agent)) { endSessionMsg = end })
        push(identity, msgEntityToFrontEnd {
            msgType = IMMsg.MsgType.EndSessionMsgType
            endSessionMsg = end
        })
    }

    /** The user is signed in elsewhere: told so, then its websocket is closed. */
    fun kickOffline(identity: String) = synchronized(this) {
        val user = user(identity)
        push(identity, msgEntityToFrontEnd {
            msgType = IMMsg.MsgType.KickOffLineMsgType
            state = state { code = 1; message = "signed in on another device" }
        })
        user.socket?.close(1000, "kicked")
        user.socket = null
    }

    // ---- HTTP ----

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        if (path == "/ws") return MockResponse().withWebSocketUpgrade(SocketListener())
        if (path.startsWith("/files/")) {
            val bytes = files[path.removePrefix("/files/")] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setBody(Buffer().write(bytes))
        }
        if (path == "/api/sdk/login") {
            val body = read(request, LoginBody::class.java)
            val user = users.getOrPut(body.identityID) { User(body.identityID, UUID.randomUUID().toString(), body.sign.isEmpty()) }
            if (user.sessions.isEmpty() || user.session.ended) newSession(user)
            return json(BaseResp(0, "", LoginResp(user.token, user.identity, user.guest)))
        }
        val user = users.values.find { it.token == request.getHeader("lbeToken") } ?: return json(BaseResp(401, "bad token", null))
        val session = user.sessions.find { it.id == request.getHeader("lbeSession") }
        return when (path) {
            "/api/sdk/config" -> json(BaseResp(0, "", config))
            "/api/session/list" -> {
                val page = read(request, Pagination::class.java)
                val list = user.sessions.reversed().drop(((page.pageNumber - 1) * page.showNumber).toInt()).take(page.showNumber.toInt())
                json(BaseResp(0, "", list.map { SessionInfo(it.id, it.messages.lastOrNull()?.msgSeq ?: 0) }))
            }
            "/api/msg/history" -> {
                val body = read(request, HistoryBody::class.java)
                val found = user.sessions.find { it.id == body.sessionId } ?: return json(BaseResp(1, "no session", null))
                json(BaseResp(0, "", found.messages.filter { it.msgSeq in body.seqCondition.startSeq..body.seqCondition.endSeq }))
            }
            "/api/msg/send" -> {
                val body = read(request, MsgBody::class.java)
                if (session == null || session.ended) return json(BaseResp(1, "session ended", null))
                val msg = add(session, user.identity, body.msgType, body.msgBody, body.clientMsgId, body.sendTime.toLongOrNull())
                json(BaseResp(0, "", SendMsgResp(msg.msgSeq)))
            }
            "/api/msg/read" -> {
                val body = read(request, MarkReadReqBody::class.java)
                val read = user.sessions.find { it.id == body.sessionId } ?: return json(BaseResp(1, "no session", null))
                read.userReadSeq = maxOf(read.userReadSeq, body.seq)
                read.messages.replaceAll { if (it.senderUid != user.identity && it.msgSeq <= body.seq) it.copy(readed = true) else it }
                json(BaseResp(0, "", null))
            }
            "/api/faq" -> faq(user, session, read(request, FaqReqBody::class.java))
            "/api/session/transfer" -> {
                if (session == null || session.ended) return json(BaseResp(1, "session ended", null))
                session.queued = true
                val place = users.values.count { it.sessions.lastOrNull()?.queued == true }
                push(user.identity, frame(add(session, "", 7, gson.toJson(RankingContent(place)))))
                json(BaseResp(0, "", null))
            }
            "/api/upload" -> {
                val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
                MultipartReader(request.body, boundary).use { reader ->
                    val part = reader.nextPart()!!
                    val name = part.headers["Content-Disposition"]!!.substringAfter("filename=\"").substringBefore("\"")
                    json(BaseResp(0, "", store(name, part.body.readByteArray())))
                }
            }
            "/api/upload/multipart/init" -> {
                val id = UUID.randomUUID().toString()
                multiParts[id] = mutableMapOf()
                json(BaseResp(0, "", MultiPartInitResp(id)))
            }
            "/api/upload/multipart/complete" -> {
                val body = read(request, CompleteMultiPartUploadReq::class.java)
                val parts = multiParts.remove(body.uploadId) ?: return json(BaseResp(1, "no upload", null))
                if (body.part.map { it.partNumber }.sorted() != parts.keys.sorted() || body.part.any { etag(parts.getValue(it.partNumber)) != it.etag }) {
                    return json(BaseResp(1, "parts do not match", null))
                }
                val all = Buffer()
                parts.toSortedMap().values.forEach { all.write(it) }
                json(BaseResp(0, "", store(body.name, all.readByteArray())))
            }
            else -> {
                if (request.method == "PUT" && path.startsWith("/api/upload/multipart/")) {
                    val (id, number) = path.removePrefix("/api/upload/multipart/").split("/")
                    val parts = multiParts[id] ?: return json(BaseResp(1, "no upload", null))
                    val bytes = request.body.readByteArray()
                    parts[number.toInt()] = bytes
                    return json(BaseResp(0, "", PartResp(etag(bytes))))
                }
                MockResponse().setResponseCode(404)
            }
        }
    }

    /** Type 1 opens a knowledge base (its questions as a FAQ list), type 2 answers a question (with its link). */
    private fun faq(user: User, session: Session?, body: FaqReqBody): MockResponse {
        if (session == null) return json(FaqResp(1, "no session"))
        if (body.faqType == 1L) {
            val base = faq.knowledgeBases.find { it.id == body.id } ?: return json(FaqResp(1, "no such knowledge base"))
            val list = base.faqs.map { FaqDetail(it.id, it.question) }
            push(user.identity, frame(add(session, "", 9, gson.toJson(list), faqListTile = base.knowledgeBaseName)))
        } else {
            val entry = faq.knowledgeBases.flatMap { it.faqs }.find { it.id == body.id } ?: return json(FaqResp(1, "no such question"))
            push(user.identity, frame(add(session, "", 10, gson.toJson(listOfNotNull(LinkText(entry.answer), entry.link)))))
        }
        return json(FaqResp(0, ""))
    }

    // ---- websocket ----

    private inner class SocketListener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, bytes: ByteString): Unit = synchronized(this@ImServer) {
            val msg = IMMsg.MsgEntityToServer.parseFrom(bytes.toByteArray())
            if (msg.msgType != IMMsg.MsgType.JoinMsgType) return
            val user = users[msg.join.identity]?.takeIf { it.token == msg.join.token }
            if (user == null) {
                webSocket.close(1008, "bad token")
                return
            }
            user.socket = webSocket
            push(user.identity, msgEntityToFrontEnd {
                msgType = IMMsg.MsgType.JoinRespMsgType
                state = state { code = 0 }
                msgBody = msgBody { msgBody = gson.toJson(mapOf("sessionId" to user.session.id, "serverId" to "im-1")) }
            })
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = Unit
    }

    private fun push(identity: String, frame: IMMsg.MsgEntityToFrontEnd) {
        users[identity]?.socket?.send(frame.toByteArray().toByteString())
    }

    private fun frame(msg: HistoryMsg, block: unnamed.MsgEntityToFrontEndKt.Dsl.() -> Unit = {}) = msgEntityToFrontEnd {
        msgType = IMMsg.MsgType.TextMsgType
        msgBody = msgBody {
            sessionId = msg.sessionId
            senderUid = msg.senderUid
            msgSeq = msg.msgSeq
            msgType = msg.msgType
            msgBody = msg.msgBody
            clientMsgId = msg.clientMsgId
            sendTime = msg.sendTime
            senderNickname = msg.senderNickname
            senderFaceUrl = msg.senderFaceUrl
            faqListTile = msg.faqListTile
        }
        block()
    }

    // ---- store ----

    private fun newSession(user: User) {
        val session = Session(UUID.randomUUID().toString()).also { user.sessions += it }
        val bases = faq.knowledgeBases.map { KnowledgeBaseList(it.id, it.url, it.knowledgeBaseName) }
        add(session, "", 8, gson.toJson(FaqTopic(bases)))
    }

    private fun add(
        session: Session, sender: String, type: Int, body: String, clientMsgId: String = UUID.randomUUID().toString(),
        time: Long? = null, nickname: String = "", faqListTile: String = ""
    ): HistoryMsg {
        val msg = HistoryMsg(session.id, sender, session.messages.size + 1, type, body, clientMsgId, time ?: System.currentTimeMillis(),
            nickname, faqListTile = faqListTile)
        session.messages += msg
        return msg
    }

    private fun store(name: String, bytes: ByteArray, key: String = ""): MediaSource {
        val path = UUID.randomUUID().toString() + "/" + name
        files[path] = if (key.isEmpty()) bytes else Base64.getEncoder().encode(
            Cipher.getInstance("AES/CBC/PKCS5Padding")
                .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(ByteArray(16))) }
                .doFinal(bytes)
        )
        return MediaSource(key, "$baseUrl/files/$path")
    }

    private fun etag(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).toByteString().hex()

    private fun <T> read(request: RecordedRequest, type: Class<T>): T = gson.fromJson(request.body.readUtf8(), type)

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun resource(name: String) = ImServer::class.java.classLoader!!.getResource(name)!!.readText()
}
