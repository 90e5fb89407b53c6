/*
 * Builds one OkHttpClient and a Gson-backed Retrofit ImApi from the domain. The websocket uses the
 * same client as the HTTP calls.
 */
package com.zenralix.imsdk.data.remote

import com.zenralix.imsdk.model.req.FaqReqBody
import com.zenralix.imsdk.model.req.MsgBody
import com.zenralix.imsdk.model.resp.BaseResp
import com.zenralix.imsdk.model.resp.FaqResp
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * The IM server at domain (setupSDK's "http://host:port"): its HTTP API and its websocket (/ws).
 * Calls whose answer has a code other than 0 throw.
 */
class ImApiRepository(domain: String) {
    private val base = (if (domain.startsWith("http")) domain else "http://$domain").trimEnd('/')
    private val client = OkHttpClient()
    val api: ImApi = Retrofit.Builder()
        .baseUrl("$base/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ImApi::class.java)

    suspend fun sendMsg(token: String, session: String, identity: String, body: MsgBody) =
        api.sendMsg(token, session, identity, body).ok()

    /**
     * Any exception, including a network error, becomes null.
     */
    suspend fun faq(session: String, token: String, identity: String, body: FaqReqBody): FaqResp? =
        runCatching { api.faq(session, token, identity, body) }.getOrNull()

    fun connect(token: String, identity: String, listener: WebSocketListener): WebSocket =
        client.newWebSocket(
            Request.Builder().url(base.replaceFirst("http", "ws") + "/ws")
                .header(ImApi.TOKEN, token).header(ImApi.IDENTITY, identity).build(),
            listener
        )

    companion object {
        // Returns the same response on code 0 so calls can chain; any other code throws
        // IOException carrying code and msg.
        fun <T> BaseResp<T>.ok(): BaseResp<T> = if (code == 0) this else throw IOException("IM server: $code $msg")
    }
}
