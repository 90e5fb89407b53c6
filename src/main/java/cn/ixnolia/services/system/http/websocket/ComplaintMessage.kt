package cn.ixnolia.services.system.http.websocket

/**
 * 投诉留言
 */
data class ComplaintMessage(
    //投诉留言部分
    val id: Long,//留言编号
    val content: String?//留言内容
)
