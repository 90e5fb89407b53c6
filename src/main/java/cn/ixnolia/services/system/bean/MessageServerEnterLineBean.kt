/*
 * Like the enter-line row, plus a non-null account string beside the categories.
 */
package cn.ixnolia.services.system.bean

import cn.ixnolia.services.system.http.websocket.CategoryResp

class MessageServerEnterLineBean(val account: String, val categoryList: List<CategoryResp>?) : BaseMessageBean()
