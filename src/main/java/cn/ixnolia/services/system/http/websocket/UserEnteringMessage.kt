package cn.ixnolia.services.system.http.websocket

/**
 * 会话来客，进入聊天界面
 */
data class UserEnteringMessage(
    val userId: String,
    val type: Int
)
