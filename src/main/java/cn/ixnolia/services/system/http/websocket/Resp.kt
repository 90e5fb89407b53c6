/*
 * Mutable data class that pairs a text message and integer code with a string payload.
 */
package cn.ixnolia.services.system.http.websocket

data class Resp(
    var message: String,
    var code: Int,
    var data: String
)
