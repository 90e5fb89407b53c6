/*
 * Builder.build creates the manager and connects at once. OkHttp calls the listener on its own
 * threads; every event is re-posted to a main-looper handler. Each handler method first drops
 * events from a closed manager or from a socket that is no longer current. Opening starts the
 * heartbeat loop, a drop stops it and schedules a fresh connect, and close on ON_DESTROY cancels
 * everything pending.
 */
package cn.ixnolia.services.system.http.websocket

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.AppSettings
import app.util.GsonUtils
import cn.ixnolia.services.system.bean.BaseMessageBean
import cn.ixnolia.services.system.helper.CryptUtil
import cn.ixnolia.services.system.http.netty.Command
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The chat's websocket. Frames are Base64(AES(JSON Container)) both ways; each received frame is
 * handed to WebCommonHandlerService and its rows to OnWebStatus, on the main thread. While open it
 * sends a heartbeat; when the connection drops it reconnects and re-attaches the user (command 7),
 * until the activity that built it is destroyed.
 */
class WebSocketManager private constructor(context: Context, private val url: String, private val webStatus: OnWebStatus?) {

    /**
     * All three run on the main thread. statusChanged(true) fires on every open and false on every
     * drop; message gets the command and whatever row list the handler service returned, possibly
     * null.
     */
    interface OnWebStatus {
        fun open()
        fun statusChanged(isConnected: Boolean)
        fun message(code: Int, messageList: ArrayList<BaseMessageBean>?)
    }

    class Builder(private val context: Context) {
        private var url = ""
        private var webStatus: OnWebStatus? = null

        fun setUrl(url: String) = apply { this.url = url }

        fun setWebStatus(webStatus: OnWebStatus) = apply { this.webStatus = webStatus }

        fun build() = WebSocketManager(context, url, webStatus).apply { connect() }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The socket of the latest connect; callbacks whose socket differs come from a replaced
     * attempt and are ignored.
     */
    private var webSocket: WebSocket? = null
    /**
     * False until the first open, which alone calls webStatus.open(); every later open re-attaches
     * the user instead.
     */
    private var hasOpened = false
    private var closed = false

    /**
     * CONNECTING, then OPEN; on a drop it is CLOSED or FAILURE only while statusChanged(false)
     * runs, then RECONNNECT until the next open.
     */
    var status = ConnectStatus.CONNECTING
        private set

    private val heartbeat = object : Runnable {
        override fun run() {
            WebClientService.buildHeartbeat(this@WebSocketManager)
            // Reschedules itself, so one beat goes out every 30 s, the first 30 s after the open;
            // onLost and close remove it.
            handler.postDelayed(this, HEARTBEAT_MS)
        }
    }

    /**
     * Only a context that is a LifecycleOwner gets this ON_DESTROY observer, which is the only
     * caller of close().
     */
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) close()
        })
    }

    private fun connect() {
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                handler.post { onOpen(webSocket) }
            }

            // Decrypting and parsing run on OkHttp's thread; a frame that fails either is dropped
            // without notice.
            override fun onMessage(webSocket: WebSocket, text: String) {
                val container = try {
                    GsonUtils.fromJson(CryptUtil.decrypt(text), Container::class.java)
                } catch (e: Exception) {
                    return
                }
                handler.post { onContainer(webSocket, container) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                handler.post { onLost(webSocket, ConnectStatus.CLOSED) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                handler.post { onLost(webSocket, ConnectStatus.FAILURE) }
            }
        })
    }

    private fun onOpen(socket: WebSocket) {
        if (closed || socket != webSocket) return
        status = ConnectStatus.OPEN
        webStatus?.statusChanged(true)
        if (hasOpened) {
            // Reads the stored user id, -1 when none is saved, and sends it with the reconnect
            // command.
            WebClientService.buildReConnectClient(this, AppSettings.getAppSp().prefs.getLong("USER_USERID", -1))
        } else {
            hasOpened = true
            webStatus?.open()
        }
        handler.postDelayed(heartbeat, HEARTBEAT_MS)
    }

    private fun onContainer(socket: WebSocket, container: Container) {
        // Heartbeat replies end here, reaching neither the handler service nor webStatus.
        if (closed || socket != webSocket || container.command == Command.HEARTBEAT) return
        val list = WebCommonHandlerService.handlerMessage(container.command, container, this, status == ConnectStatus.OPEN)
        webStatus?.message(container.command, list)
    }

    private fun onLost(socket: WebSocket, lost: ConnectStatus) {
        if (closed || socket != webSocket) return
        handler.removeCallbacks(heartbeat)
        status = lost
        webStatus?.statusChanged(false)
        status = ConnectStatus.RECONNNECT
        // Retries with no cap on attempts: a failure at 0 s reconnects at 3 s, and a second
        // failure then retries at about 6 s.
        handler.postDelayed({ if (!closed) connect() }, RECONNECT_MS)
    }

    fun send(text: String) {
        webSocket?.send(text)
    }

    private fun close() {
        closed = true
        status = ConnectStatus.CLOSED
        // Drops the heartbeat, a scheduled reconnect and any posted events not yet run; events
        // arriving later see closed.
        handler.removeCallbacksAndMessages(null)
        webSocket?.close(1000, null)
    }

    companion object {
        private const val HEARTBEAT_MS = 30_000L
        private const val RECONNECT_MS = 3_000L
        private val client by lazy { OkHttpClient() }
    }
}
