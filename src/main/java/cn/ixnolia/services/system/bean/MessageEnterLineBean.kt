/*
 * A chat row carrying a category list, which may be null.
 */
package cn.ixnolia.services.system.bean

import cn.ixnolia.services.system.http.websocket.CategoryResp

class MessageEnterLineBean(val categoryList: List<CategoryResp>?) : BaseMessageBean()
