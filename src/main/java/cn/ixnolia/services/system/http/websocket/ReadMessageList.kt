/*
 * Names a user and the ids of the messages read; ids default to null.
 */
package cn.ixnolia.services.system.http.websocket

data class ReadMessageList(
    val userId: String,
    val messageIds: List<Long>? = null
)
