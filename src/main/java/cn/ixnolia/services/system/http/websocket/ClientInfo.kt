/*
 * Immutable record of one client's account, device, screen, system, area and app details, all as
 * non-null strings.
 */
package cn.ixnolia.services.system.http.websocket

data class ClientInfo(
    val account: String,
    val device_model: String,
    val login_ip: String,
    val screen_wh: String,
    val operating_system: String,
    val operating_system_version: String,
    val device_id: String,
    val area: String,
    val app_version: String,
    val webstie_url: String,
)
