/*
 * Stand-in for the customer-service server that cn.ixnolia.services.system talks to: the HTTP API of
 * http/HttpApi.java (envelope {code, data, msg}, string-valued JSON bodies) and the websocket of
 * http/websocket (Container frames, AES + Base64 through the project's CryptUtil), on 127.0.0.1.
 * Users, tokens, messages, queue and ratings are kept in memory; answers come from cs/data.json.
 * The methods under "the human agent" let a test or the example act as the agent.
 * OSS: the SDK's signed PUT /<bucket>/<key> (path style, as it uses for an IP endpoint) stores a file
 * when it carries the STS token that sts_oss issued; GET /<key> serves it, as the bucket's own host does.
 */
package server.cs

import cn.ixnolia.services.system.helper.CryptUtil
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.net.InetAddress
import java.security.MessageDigest
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy

class CsServer {
    /** A frame the server received: command and its payload slot. */
    data class Frame(val userId: Long, val command: Int, val payload: JsonElement?)

    private class User(val id: Long, val userName: String, var nickName: String, val type: Int) {
        var passwordMd5: String? = null
        var email: String? = null
        var openId: String? = null
        var image = ""
        var token = ""
        var socket: WebSocket? = null
        val pending = mutableListOf<String>()
        val history = mutableListOf<JsonObject>()
        var serving = false
        var complained = false
        var typing = false
        var lineId = 0
        var categoryIds: JsonElement? = null
        var guessBatch = 0
        val sentTimes = ArrayDeque<Long>()
    }

    private val data = JsonParser.parseReader(
        javaClass.classLoader!!.getResourceAsStream("cs/data.json")!!.reader()
    ).asJsonObject
    private val texts = data.obj("texts")
    private val problems = data["problems"].asJsonArray.map { it.asJsonObject }
    private val web = MockWebServer()
    private val ids = AtomicLong(1000)
    private val users = mutableListOf<User>()
    private val queue = mutableListOf<Long>()
    val frames = CopyOnWriteArrayList<Frame>()
    private val objects = ConcurrentHashMap<String, ByteArray>()
    private val stsToken = UUID.randomUUID().toString()

    init {
        data["users"].asJsonArray.forEach {
            val u = it.asJsonObject
            addUser(u.str("userName"), u.str("nickName"), 0).passwordMd5 = md5(u.str("password"))
        }
    }

    val host get() = "127.0.0.1:${web.port}"
    val baseUrl get() = "http://$host"
    val wsUrl get() = "ws://$host/websocket"

    fun start(port: Int = 0): CsServer {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/websocket") return MockResponse().withWebSocketUpgrade(socketListener)
                if (request.method == "PUT") return put(path.removePrefix("/$BUCKET/"), request)
                if (request.method == "GET") objects[path.removePrefix("/")]?.let { return MockResponse().setBody(Buffer().write(it)) }
                if (path.startsWith("/list/")) return list(path.split("/")[3], request.getHeader("Host") == host)
                val text = request.body.readUtf8()
                val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
                return synchronized(this@CsServer) { http(path, body, request.getHeader("Authorization")) }
            }
        }
        web.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() = web.shutdown()

    /** The id of the user with this user name, nickname, e-mail or open id. */
    @Synchronized
    fun userId(name: String): Long =
        users.first { name == it.userName || name == it.nickName || name == it.email || name == it.openId }.id

    // ---- HTTP ----

    private fun http(path: String, body: JsonObject, token: String?): MockResponse {
        val user = users.firstOrNull { token != null && it.token == token }
        return when (path.removePrefix("/customer/public/")) {
            "content/check" -> MockResponse().setBody("ok")
            "content/complaintConfig" -> ok(data["complaintReasons"])
            "content/logoConfig" -> ok(data["config"])
            "content/getButton" -> ok(data["buttons"])
            "content/problemCategory" -> ok(JsonArray().apply {
                data["categories"].asJsonArray.forEach { add(it.deepCopy().asJsonObject.apply { addProperty("languageType", language()) }) }
            })
            "content/hotProblem" -> ok(page(body.str("clickIndex").toIntOrNull() ?: 0))
            "content/problemList" -> ok(problemList(problems.filter { it.str("categoryId") == body.str("categoryId") }))
            "content/guessAskClick" -> ok(JsonNull.INSTANCE)
            "content/action" -> action(body)
            "content/environmentConfig" -> json(JsonObject().apply { add("data", obj("languageType" to language())) })
            "content/exit_session" -> {
                users.firstOrNull { it.id.toString() == body.str("userId") }?.let {
                    queue.remove(it.id)
                    it.serving = false
                    send(it, 12, null)
                }
                ok(JsonNull.INSTANCE)
            }
            "content/unReadMessage" -> json(obj("count" to (user?.history?.count { it.int("userType") == 2 && it.int("userRead") == 0 } ?: 0)))
            "content/get_complaint_status" -> ok(JsonPrimitive(users.firstOrNull { it.id.toString() == body.str("userId") }?.complained != true))
            "manage/ossFile/getkey/sts_oss" -> ok(obj(
                "access_key_id" to "local", "access_key_secret" to "local", "security_token" to stsToken,
                "bucketName" to BUCKET, "path" to "admin/", "host" to "$baseUrl/", "requestId" to UUID.randomUUID().toString(),
                "outTime" to OffsetDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx"))
            ))
            "user/pwd_login" -> {
                val u = users.firstOrNull { it.userName == body.str("userName") && it.passwordMd5 == body.str("password") }
                if (u == null) fail(texts.str("wrongPassword")) else ok(login(u))
            }
            "user/email_login" -> ok(login(users.firstOrNull { it.type == 1 && it.email == body.str("email") }
                ?: addUser(body.str("email"), body.str("nickName"), 1).apply { email = body.str("email") }))
            "user/auth_login" -> thirdParty(JsonParser.parseString(CryptUtil.decrypt(body.str("data"))).asJsonObject)
            "user/tripartite_login" -> thirdParty(body)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun put(key: String, request: RecordedRequest): MockResponse {
        // Only the STS token header is checked here, while OSS also verifies the Authorization
        // signature made with the access key secret.
        if (request.getHeader("x-oss-security-token") != stsToken) return MockResponse().setResponseCode(403)
        val bytes = request.body.readByteArray()
        objects[key] = bytes
        return MockResponse().setHeader("ETag", "\"${md5(bytes).uppercase()}\"").setHeader("x-oss-request-id", UUID.randomUUID().toString())
    }

    private fun thirdParty(p: JsonObject): MockResponse {
        val u = users.firstOrNull { it.openId == p.str("openId") }
            ?: addUser(p.str("openId"), p.str("nickName"), 2).apply { openId = p.str("openId") }
        u.nickName = p.str("nickName")
        u.image = p.str("userImage")
        return ok(login(u))
    }

    private fun login(u: User): JsonObject {
        u.token = UUID.randomUUID().toString()
        return obj(
            "uid" to u.id, "userId" to u.id.toString(), "token" to u.token, "loginTime" to Date().toString(),
            "userName" to u.userName, "nickName" to u.nickName, "appUserType" to u.type, "userImage" to u.image,
            "userLevel" to 0, "userGrowthValue" to 0, "languageType" to language()
        ).apply { data.obj("settings").entrySet().forEach { add(it.key, it.value) } }
    }

    /** type 1 rates a robot answer, 2 rates the agent, 3 recalls (isEnable 3) or deletes (2) own message. */
    private fun action(body: JsonObject): MockResponse {
        val id = body.str("messageId").toLongOrNull() ?: 0
        val user = users.firstOrNull { u -> u.history.any { it.long("messageId") == id } } ?: return fail("no message $id")
        val m = user.history.first { it.long("messageId") == id }
        when (body.str("type")) {
            "1" -> {
                val status = body.str("problemStatus").toInt()
                m.addProperty("problemStatus", status)
                send(user, 8, m.deepCopy().apply { addProperty("problemResult", texts.str(if (status == 1) "solved" else "unsolved")) })
            }
            "2" -> {
                m.addProperty("commentStatus", body.str("commentStatus").toInt())
                m.addProperty("serviceStatus", body.str("serviceStatus").toInt())
            }
            "3" -> {
                val isEnable = body.str("isEnable").toInt()
                val ageMinutes = (System.currentTimeMillis() / 1000 - m.long("createTimeStamp")) / 60.0
                if (m.int("userType") != 1) return fail("not your message")
                if (isEnable == 3 && ageMinutes >= data.obj("config").int("withdrawTime")) return fail(texts.str("recallTooLate"))
                m.addProperty("isEnable", isEnable)
            }
        }
        return ok(JsonNull.INSTANCE)
    }

    /**
     * A number's hosts (/list/<mode>/<number>/<secret>): asked on this host, the number lookups'
     * list; asked for another host (libproxyjni's download names the list's own), the downloaded
     * list. An unknown number gets 404.
     */
    private fun list(number: String, lookup: Boolean): MockResponse {
        val hosts = data.obj(if (lookup) "numbers" else "downloads")[number]?.asJsonArray ?: return MockResponse().setResponseCode(404)
        // Closed at the end, as HTTP/1.0 (the download's) reads the body up to the close.
        return json(JsonArray().apply { hosts.forEach { add(it.asString.replace("\$self", host)) } })
            .setSocketPolicy(SocketPolicy.DISCONNECT_AT_END)
    }

    private fun page(index: Int): JsonArray {
        val size = data.int("pageSize")
        return problemList(List(minOf(size, problems.size)) { problems[(index * size + it) % problems.size] })
    }

    private fun problemList(list: List<JsonObject>) = JsonArray().apply {
        list.forEach { add(obj("id" to it.long("id"), "problemContent" to it.str("problemContent"),
            "answerContent" to it.str("answerContent"), "languageType" to language())) }
    }

    private fun language() = data.obj("settings").str("languageType")

    private fun ok(d: JsonElement?) = json(JsonObject().apply { addProperty("code", "200"); add("data", d); addProperty("msg", "success") })

    private fun fail(msg: String) = json(JsonObject().apply { addProperty("code", "500"); add("data", JsonNull.INSTANCE); addProperty("msg", msg) })

    private fun json(e: JsonElement) = MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(e.toString())

    // ---- websocket ----

    private val socketListener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = try {
                JsonParser.parseString(CryptUtil.decrypt(text)).asJsonObject
            } catch (e: Exception) {
                return
            }
            synchronized(this@CsServer) { onFrame(webSocket, frame) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = detach(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = detach(webSocket)
    }

    @Synchronized
    private fun detach(webSocket: WebSocket) {
        users.filter { it.socket == webSocket }.forEach { it.socket = null }
    }

    private fun onFrame(ws: WebSocket, frame: JsonObject) {
        val command = frame.int("command")
        val user = users.firstOrNull { it.token == frame.str("token") } ?: return
        val slot = frame.entrySet().firstOrNull { it.key !in setOf("command", "token", "client") }?.value
        frames.add(Frame(user.id, command, slot))
        val p = slot as? JsonObject ?: JsonObject()
        when (command) {
            6 -> {
                attach(user, ws)
                send(user, 6, obj("userId" to user.id))
            }
            7 -> if (p.has("type")) attach(user, ws) else {
                user.lineId = p.int("lineId")
                if (user.history.isEmpty()) user.history.add(guessRow(user, message(3, 2, "")))
                send(user, 7, obj("recordFlag" to 0, "userId" to user.id, "lineId" to user.lineId, "vipType" to p.int("vipType"))
                    .apply { add("record", JsonArray().apply { user.history.forEach { add(it) } }) })
            }
            8 -> userMessage(user, p)
            9 -> user.history.firstOrNull { it.long("messageId") == p.long("messageId") && it.int("messageKind") == 2 }
                ?.let { send(user, 9, guessRow(user, it)) }
            14 -> enqueue(user)
            16 -> queue.remove(user.id)
            17 -> p["messageIds"]?.asJsonArray?.forEach { id ->
                user.history.filter { it.long("messageId") == id.asLong }.forEach { it.addProperty("userRead", 1) }
            }
            18 -> user.complained = true
            19 -> user.typing = p.int("type") == 1
            40 -> {
                user.categoryIds = p["categoryIds"]
                enqueue(user)
            }
            43 -> {
                user.lineId = p.int("lineId")
                send(user, 42, message(4, 1, texts.str("lineSwitched").format(p.str("name"))))
            }
        }
    }

    private fun attach(user: User, ws: WebSocket) {
        user.socket = ws
        user.pending.removeAll { ws.send(it) }
    }

    private fun send(user: User, command: Int, d: JsonElement?) {
        val frame = JsonObject().apply { addProperty("command", command); add("data", d) }
        val text = CryptUtil.encrypt(frame.toString())
        if (user.socket?.send(text) != true) user.pending.add(text)
    }

    private fun userMessage(user: User, p: JsonObject) {
        val now = System.currentTimeMillis()
        val limit = data.obj("frequency")
        while (user.sentTimes.isNotEmpty() && now - user.sentTimes.first() > limit.int("seconds") * 1000) user.sentTimes.removeFirst()
        if (user.sentTimes.size >= limit.int("count")) return send(user, 44, null)
        user.sentTimes.addLast(now)
        val text = p.str("messageContent")
        val m = message(1, 1, text, p.int("type")).apply {
            addProperty("clientMessageId", p.str("clientMessageId"))
            addProperty("userName", user.nickName)
            addProperty("userAvatar", user.image)
            if (user.serving) {
                addProperty("customerName", data.obj("agent").str("name"))
                addProperty("customerRead", 0)
            }
        }
        user.history.add(m)
        send(user, 8, m)
        if (user.serving || user.id in queue || p.int("type") != 1) return
        if (data["manualPhrases"].asJsonArray.any { text.contains(it.asString, ignoreCase = true) }) return enqueue(user)
        val exact = problems.firstOrNull { it.str("problemContent").equals(text.trim(), ignoreCase = true) }
        val words = text.lowercase().split(Regex("\\W+")).filter { it.length > 3 }
        val near = problems.filter { q -> words.any { q.str("problemContent").lowercase().contains(it) } }
        val answer = when {
            exact != null -> message(3, 3, exact.str("answerContent"))
            near.isNotEmpty() -> message(3, 4, JsonArray().apply { near.forEach { add(it.str("problemContent")) } }.toString())
            else -> message(3, 5, texts.str("noAnswer"))
        }
        user.history.add(answer)
        send(user, 8, answer)
    }

    /** Fills a guess-you-ask row with the next batch of questions. */
    private fun guessRow(user: User, row: JsonObject): JsonObject {
        val list = JsonArray()
        page(user.guessBatch++).forEach { list.add(it.asJsonObject.str("problemContent")) }
        row.addProperty("messageContent", list.toString())
        return row
    }

    private fun enqueue(user: User) {
        if (user.id !in queue) queue.add(user.id)
        waiting(user, queue.indexOf(user.id) + 1, queue.size)
    }

    private fun waiting(user: User, position: Int, count: Int) =
        send(user, 8, message(4, 9, "[\"$position\",\"$count\"]"))

    /** A message in the form of the client's RespMessageBean, every non-null field filled. */
    private fun message(userType: Int, kind: Int, content: String, type: Int = 1) = obj(
        "messageId" to ids.incrementAndGet(), "messageType" to type, "messageKind" to kind, "userType" to userType,
        "messageContent" to content, "problemStatus" to 0, "commentStatus" to 0, "moreProblemTips" to "",
        "robotAvatar" to data.obj("robot").str("avatar"), "robotName" to data.obj("robot").str("name"),
        "languageType" to language(), "isEnable" to 1, "createTimeStamp" to System.currentTimeMillis() / 1000
    )

    private fun agentMessage(userType: Int, kind: Int, content: String) = message(userType, kind, content).apply {
        addProperty("customerName", data.obj("agent").str("name"))
        addProperty("customerAvatar", data.obj("agent").str("avatar"))
    }

    private fun addUser(userName: String, nickName: String, type: Int) =
        User(ids.incrementAndGet(), userName, nickName, type).also { users.add(it) }

    private fun user(userId: Long) = users.first { it.id == userId }

    // ---- the human agent ----

    /** The agent takes the user out of the queue and starts serving (10). */
    @Synchronized
    fun join(userId: Long) {
        val u = user(userId)
        queue.remove(userId)
        u.serving = true
        u.complained = false
        send(u, 10, agentMessage(2, 1, ""))
    }

    /** The agent says text (8); returns the message id. */
    @Synchronized
    fun say(userId: Long, text: String): Long {
        val m = agentMessage(2, 1, text).apply { addProperty("userRead", 0) }
        user(userId).history.add(m)
        send(user(userId), 8, m)
        return m.long("messageId")
    }

    /** The agent uploads a file as [name] and sends it (8): type 2 an image, 4 a video; content [url] + [rest]. */
    @Synchronized
    fun sendFile(userId: Long, name: String, bytes: ByteArray, type: Int, vararg rest: String): String {
        objects["admin/$name"] = bytes
        val url = "$baseUrl/admin/$name"
        val m = agentMessage(2, 1, JsonArray().apply { add(url); rest.forEach { add(it) } }.toString())
        m.addProperty("messageType", type)
        user(userId).history.add(m)
        send(user(userId), 8, m)
        return url
    }

    /** The agent starts or stops typing (19). */
    @Synchronized
    fun typing(userId: Long, on: Boolean) = send(user(userId), 19, obj("type" to if (on) 1 else 2))

    /** The agent reads the user's unread messages (17). */
    @Synchronized
    fun read(userId: Long) {
        val unread = user(userId).history.filter { it.int("userType") == 1 && it.int("customerRead") == 0 && it.has("customerName") }
        unread.forEach { it.addProperty("customerRead", 1) }
        send(user(userId), 17, obj("userId" to userId.toString()).apply {
            add("messageIds", JsonArray().apply { unread.forEach { add(it.long("messageId")) } })
        })
    }

    /** The agent recalls its message (8 with isEnable 3). */
    @Synchronized
    fun recall(userId: Long, messageId: Long) {
        val m = user(userId).history.first { it.long("messageId") == messageId }
        m.addProperty("isEnable", 3)
        send(user(userId), 8, m)
    }

    /** The agent ends the service (13). */
    @Synchronized
    fun end(userId: Long) {
        user(userId).serving = false
        send(user(userId), 13, null)
    }

    /** The agent asks the user to rate the service (8, kind 7); returns the message id. */
    @Synchronized
    fun askRating(userId: Long): Long {
        val m = agentMessage(4, 7, "")
        user(userId).history.add(m)
        send(user(userId), 8, m)
        return m.long("messageId")
    }

    /** The agent offers the lines (categories) to choose from (40). */
    @Synchronized
    fun offerLines(userId: Long) = send(user(userId), 40, JsonObject().apply {
        add("categoryList", data["categories"])
        addProperty("vipName", data.obj("agent").str("name"))
    })

    /** Puts the user in the queue at this position of count (8, kind 9). */
    @Synchronized
    fun queue(userId: Long, position: Int, count: Int) {
        if (userId !in queue) queue.add(userId)
        waiting(user(userId), position, count)
    }

    /** The rating (commentStatus) the user gave to this message. */
    @Synchronized
    fun commentStatus(userId: Long, messageId: Long) =
        user(userId).history.first { it.long("messageId") == messageId }.int("commentStatus")

    /** Whether the user's last typing frame (19) said typing. */
    @Synchronized
    fun isTyping(userId: Long) = user(userId).typing

    /** Whether the user waits in the queue. */
    @Synchronized
    fun isQueued(userId: Long) = userId in queue
}

private const val BUCKET = "cs-media"

private fun md5(s: String) = md5(s.toByteArray())
private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

private fun JsonObject.obj(key: String) = this[key].asJsonObject
private fun JsonObject.str(key: String): String = this[key]?.takeIf { !it.isJsonNull }?.asString ?: ""
private fun JsonObject.int(key: String) = this[key]?.takeIf { !it.isJsonNull }?.asInt ?: 0
private fun JsonObject.long(key: String) = this[key]?.takeIf { !it.isJsonNull }?.asLong ?: 0L

private fun obj(vararg pairs: Pair<String, Any>) = JsonObject().apply {
    pairs.forEach { (k, v) ->
        when (v) {
            is Number -> addProperty(k, v)
            is Boolean -> addProperty(k, v)
            is JsonElement -> add(k, v)
            else -> addProperty(k, v.toString())
        }
    }
}
