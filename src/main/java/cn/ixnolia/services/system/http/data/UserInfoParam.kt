/*
 * Immutable holder of four non-null strings; equality compares all four.
 */
package cn.ixnolia.services.system.http.data

data class UserInfoParam (
    val openId: String,
    val nickName: String,
    val userImage: String,
    val token: String,
)
