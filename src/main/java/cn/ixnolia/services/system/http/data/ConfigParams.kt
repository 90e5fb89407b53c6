/*
 * Holds the system display settings: the title, logos for normal, night and exclusive modes, a
 * status and a withdraw time.
 */
package cn.ixnolia.services.system.http.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills title and nightLogo from the JSON keys systemName and systemNightLogo. Every field is
 * nullable, so absent keys stay null.
 */
data class ConfigParams(
    @SerializedName(value = "systemName") val title: String?, //系统标题
    @SerializedName(value = "systemNightLogo") val nightLogo: String?, //暗夜模式
    val logo: String?,              //普通模式
    val showStatus: Int?,
    val exclusiveLogo: String?,     //独家图标
    val exclusiveNightLogo: String?,//独家暗夜模式图标
    val withdrawTime: Int?
)
