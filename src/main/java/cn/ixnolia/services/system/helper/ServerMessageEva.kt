/*
 * Pairs a server id with an integer evaluation status.
 */
package cn.ixnolia.services.system.helper

data class ServerMessageEva(var serverId: Long, var evaStatus: Int) {
}
