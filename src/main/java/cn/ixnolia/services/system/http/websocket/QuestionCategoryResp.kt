package cn.ixnolia.services.system.http.websocket

import com.google.gson.annotations.SerializedName

/**
 * 问题类型
 */
data class QuestionCategoryResp(
    val categoryList: List<CategoryResp>?,
    @SerializedName("vipName")
    val account: String? = null
)
