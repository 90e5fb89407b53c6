/*
 * One question category: a numeric id and a nullable name, listed by QuestionCategoryResp.
 */
package cn.ixnolia.services.system.http.websocket

data class CategoryResp(
    val id: Long,
    val name: String?,
)
